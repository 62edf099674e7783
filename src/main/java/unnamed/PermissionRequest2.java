/*
 * Declares a fluent permission request: the granted, rationale and denied setters each return the
 * request, so the calls can be chained and end with start().
 */
package unnamed;

public interface PermissionRequest2 {
    public PermissionRequest2 setGrantedAction(com.yanzhenjie.permission.Action<Void> grantedAction);

    /**
     * Give permissions hint functions.
     */
    public PermissionRequest2 setRationale(com.yanzhenjie.permission.Rationale<Void> rationale);

    public PermissionRequest2 setDeniedAction(com.yanzhenjie.permission.Action<Void> deniedAction);

    public void start();
}
