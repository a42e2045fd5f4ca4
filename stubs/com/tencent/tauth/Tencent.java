// Stand-in for the Tencent QQ connect SDK (com.tencent.tauth), which the registries here do not
// serve. The QQ sign-in service is not rebuilt: login completes the sign-in at once and hands back
// an openid, a nickname and an avatar URL. The openid is a UUID kept per install in this
// stand-in's own SharedPreferences.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /**
     * Signs in at once and calls listener.onComplete with {openid, nickname, figureurl}.
     */
    public void login(Activity activity, IUiListener listener) {
        SharedPreferences sp = context.getSharedPreferences("tencent_standin_" + appId, Context.MODE_PRIVATE);
        String openid = sp.getString("openid", null);
        if (openid == null) {
            openid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            sp.edit().putString("openid", openid).apply();
        }
        try {
            JSONObject response = new JSONObject();
            response.put("openid", openid);
            response.put("nickname", "QQ用户" + openid.substring(0, 6));
            response.put("figureurl", "");
            listener.onComplete(response);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage()));
        }
    }

    /**
     * Sign-in here completes at once in login, so no result comes back through onActivityResult:
     * nothing is handed on.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
