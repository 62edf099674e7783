package com.dorvizo.donco.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.yanzhenjie.permission.bridge.BridgeService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * AndPermission asks through its bridge service and bridge activity, which the manifest declares. Robolectric
 * neither binds a service nor shows the system's permission dialog: this binds the bridge service found from the
 * manifest, as Android would, and answers the bridge activity's request as a user who refuses.
 */
public final class Permissions {

    private Permissions() {
    }

    /** Lets AndPermission reach its bridge service; call before the screen asks. */
    public static void bridge() {
        Application app = RuntimeEnvironment.getApplication();
        // The action must match the bridge service the manifest declares; if none matches,
        // resolveService gives null and this throws.
        Intent bind = new Intent(app.getPackageName() + ".andpermission.bridge").setPackage(app.getPackageName());
        ServiceInfo service = app.getPackageManager().resolveService(bind, 0).serviceInfo;
        // Registers the service's binder for this intent, so the app's bindService call connects
        // without a real bind.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(service.packageName, service.name),
                Robolectric.setupService(BridgeService.class).onBind(bind));
    }

    /** Opens the bridge activity the request started and refuses every permission it asks for. */
    public static void deny() {
        // Takes and consumes the activity the permission request started; deny must come after the
        // screen has asked.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity bridge = Robolectric.buildActivity(com.yanzhenjie.permission.bridge.BridgeActivity.class, request)
                .setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(bridge).getLastRequestedPermission();
        // One result per permission asked, all set to denied.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        bridge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }
}
