/*
 * Permission callback that starts the owner's update download once permissions are granted; on
 * denial it keeps the inherited no-op.
 */
package unnamed;

import java.util.List;

class PermissionCallbackAdapter extends PermissionUtils.PermissionCallback {

    final UpdateManager owner;

    PermissionCallbackAdapter(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted(List<String> permissions) {
        owner.downloadUpdate();
    }
}
