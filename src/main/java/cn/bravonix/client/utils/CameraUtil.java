/*
 * Handles the camera runtime permission in two steps: checkCameraPermission either confirms the
 * permission or asks for it, and the Activity passes its permission result to
 * onCameraPermissionResult, which recognises it by REQUEST_CAMERA_PERMISSION.
 */
package cn.bravonix.client.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 相机权限：已授权时直接可用，否则先申请，结果在 onRequestPermissionsResult 里交给 onCameraPermissionResult
 */
public class CameraUtil {

    /** FragmentActivity 的权限请求码只能用低 8 位 */
    public static final int REQUEST_CAMERA_PERMISSION = 0x31;

    /**
     * @return 已有相机权限为 true；否则发起申请并返回 false
     */
    public static boolean checkCameraPermission(Activity activity) {
        // If the permission is already granted, the caller can go ahead without a dialog.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous; its answer arrives later in the Activity's
        // onRequestPermissionsResult, so this call returns false at once.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                REQUEST_CAMERA_PERMISSION);
        return false;
    }

    /**
     * @return 是本类发起的申请且用户同意时为 true；拒绝时提示
     */
    public static boolean onCameraPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes return false without a toast, so a caller can try its own handlers
        // next.
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return false;
        }
        // Only the first result is checked, since the request asks for one permission; an empty
        // result, as when the request is interrupted, counts as a refusal and shows the toast.
        if (grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        CommonUtils.showToast("请在设置中打开相机权限");
        return false;
    }
}
