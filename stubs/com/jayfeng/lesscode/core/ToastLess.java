// Stand-in for lesscode's com.jayfeng.lesscode.core.ToastLess (not served by the registries here): a short toast with
// the context given to $.
package com.jayfeng.lesscode.core;

import android.widget.Toast;

public final class ToastLess {
    private ToastLess() {
    }

    public static void $(String message) {
        Toast.makeText($.config.context, message, Toast.LENGTH_SHORT).show();
    }
}
