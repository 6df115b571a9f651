/*
 * Stand-in for the ADVANCE.AI liveness detection SDK (ai.advance.liveness.sdk.activity): stands
 * for the camera screen. With no camera here it records a failed result in LivenessResult and
 * finishes with RESULT_OK, as the SDK does after a detection attempt.
 */
package ai.advance.liveness.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

import ai.advance.liveness.lib.LivenessResult;

public class LivenessActivity extends Activity {
    public static final String ERROR_CODE_NO_CAMERA = "NO_CAMERA";
    public static final String ERROR_MSG_NO_CAMERA = "Liveness detection needs a camera, and none is available";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LivenessResult.setFailure(ERROR_CODE_NO_CAMERA, ERROR_MSG_NO_CAMERA);
        setResult(RESULT_OK);
        finish();
    }
}
