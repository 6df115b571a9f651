// Stand-in for the Alipay payment SDK (see the class comment).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay payment SDK's PayTask (a billing service, not rebuilt here). No payment
 * can be made on this machine, so every payment answers resultStatus "6001" (not paid); only a
 * test's own call to {@link #setNextResultStatus} can make the next answer "9000" (paid).
 */
public class PayTask {
    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus == null ? "6001" : nextResultStatus;
            nextResultStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        // On success the result here just echoes orderInfo, whereas the Alipay SDK returns its own
        // signed response string.
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "9000".equals(status) ? "" : "payment not completed");
        return result;
    }
}
