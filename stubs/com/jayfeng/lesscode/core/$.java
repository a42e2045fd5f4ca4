// Stand-in for lesscode's com.jayfeng.lesscode.core.$ (not served by the registries here): the setup that LogLess and
// ToastLess use, built once by the application: $.getInstance().context(ctx).log(enabled, tag).build().
package com.jayfeng.lesscode.core;

import android.content.Context;

public final class $ {
    static $ config;
    Context context;
    boolean log;
    String tag;

    private $() {
    }

    public static $ getInstance() {
        return new $();
    }

    public $ context(Context context) {
        this.context = context;
        return this;
    }

    public $ log(boolean enabled, String tag) {
        this.log = enabled;
        this.tag = tag;
        return this;
    }

    /** Makes this setup the one in use. */
    public void build() {
        config = this;
    }
}
