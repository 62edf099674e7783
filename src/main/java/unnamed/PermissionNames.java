/*
 * Turns Android permission strings into Chinese group names for display. transform maps each
 * permission through nameOf and keeps only the first occurrence of each name. Several permissions
 * from one group therefore appear once, in the order they first appear.
 */
package unnamed;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限转成给用户看的中文名称（同一组的权限只出现一次）
 */
public class PermissionNames {

    public static List<String> transform(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        // Null input gives an empty, modifiable list instead of null.
        if (permissions == null) {
            return names;
        }
        for (String permission : permissions) {
            String name = nameOf(permission);
            // Example: [READ_CONTACTS, CAMERA, GET_ACCOUNTS] becomes two names, contacts then
            // camera, because GET_ACCOUNTS maps to the contacts name already added.
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    private static String nameOf(String permission) {
        // Switching on a String throws NullPointerException for a null element in the list.
        switch (permission) {
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                return "日历";
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
                return "通讯录";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "位置信息";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.ADD_VOICEMAIL:
            case Manifest.permission.USE_SIP:
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
                return "电话";
            case Manifest.permission.BODY_SENSORS:
                return "身体传感器";
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_WAP_PUSH:
            case Manifest.permission.RECEIVE_MMS:
                return "短信";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储空间";
            // An unknown permission falls back to its raw permission string, which still takes
            // part in duplicate removal.
            default:
                return permission;
        }
    }
}
