/*
 * Handles a denied permission request for MainActivity by showing a PermissionTipDialog on the
 * activity's host. Any callbacks not overridden here keep PermissionUtils.PermissionCallback's
 * behaviour.
 */
package com.dorvizo.donco.main.ui.home.activity;

import java.util.List;

import unnamed.PermissionTipDialog;
import unnamed.PermissionUtils;

class MainPermissionCallback extends PermissionUtils.PermissionCallback {

    final MainActivity activity;

    MainPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> denied) {
        new PermissionTipDialog(activity.getActivity(), true).showDialog();
    }
}
