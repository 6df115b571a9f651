/*
 * Stand-in for the ADVANCE.AI liveness detection SDK (ai.advance.liveness.lib): init and the
 * camera-permission switch are no-ops; there is no detection engine here.
 */
package ai.advance.liveness.lib;

import android.app.Application;

public class GuardianLivenessDetectionSDK {

    private GuardianLivenessDetectionSDK() {
    }

    public static void init(Application application, String accessKey, String secretKey, Market market) {
    }

    public static void letSDKHandleCameraPermission() {
    }
}
