// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served by the registries here). Payment is not
// rebuilt: payV2 always answers unpaid, resultStatus "6001" (user cancelled), never "9000", so a purchase never completes.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** The result map has the keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
