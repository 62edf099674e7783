package unnamed;

public interface PermissionRequest2 {
    public PermissionRequest2 setGrantedAction(com.yanzhenjie.permission.a<Void> grantedAction);

    /**
     * Give permissions hint functions.
     */
    public PermissionRequest2 setRationale(com.yanzhenjie.permission.e<Void> rationale);

    public PermissionRequest2 setDeniedAction(com.yanzhenjie.permission.a<Void> deniedAction);

    public void start();
}
