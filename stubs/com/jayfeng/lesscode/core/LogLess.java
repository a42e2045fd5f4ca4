// Stand-in for lesscode's com.jayfeng.lesscode.core.LogLess (not served by the registries here): debug logging under
// the tag given to $, when logging was enabled there.
package com.jayfeng.lesscode.core;

import android.util.Log;

public final class LogLess {
    private LogLess() {
    }

    public static void $d(String message) {
        if ($.config != null && $.config.log) Log.d($.config.tag, message);
    }
}
