/*
 * Stand-in for the ADVANCE.AI liveness detection SDK (ai.advance.liveness.lib): holds the last
 * detection result. The stand-in LivenessActivity records a failure (no camera here); a host or a
 * test hands in what a device would produce with setSuccess(..) or setFailure(..).
 */
package ai.advance.liveness.lib;

import android.graphics.Bitmap;

public class LivenessResult {
    private static boolean success;
    private static String livenessId;
    private static Bitmap livenessBitmap;
    private static String errorCode;
    private static String errorMsg;

    private LivenessResult() {
    }

    public static synchronized void setSuccess(String livenessId, Bitmap livenessBitmap) {
        LivenessResult.success = true;
        LivenessResult.livenessId = livenessId;
        LivenessResult.livenessBitmap = livenessBitmap;
        LivenessResult.errorCode = null;
        LivenessResult.errorMsg = null;
    }

    public static synchronized void setFailure(String errorCode, String errorMsg) {
        LivenessResult.success = false;
        LivenessResult.livenessId = null;
        LivenessResult.livenessBitmap = null;
        LivenessResult.errorCode = errorCode;
        LivenessResult.errorMsg = errorMsg;
    }

    public static synchronized boolean isSuccess() {
        return success;
    }

    public static synchronized String getLivenessId() {
        return livenessId;
    }

    public static synchronized Bitmap getLivenessBitmap() {
        return livenessBitmap;
    }

    public static synchronized String getErrorCode() {
        return errorCode;
    }

    public static synchronized String getErrorMsg() {
        return errorMsg;
    }
}
