package com.rallalio.security.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.net.HttpEngine;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * QQ login: signs in through the QQ SDK, then logs in to the app server with the QQ name, avatar
 * and openid. On success the login is stored as the phone login stores it and a LoginResponse is
 * posted on EventBus, which MainActivity listens for.
 */
public class QqUtils {
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final QqUtils INSTANCE = new QqUtils();

    /**
     * The listener of the sign-in in progress, which onActivityResult hands results to.
     */
    private IUiListener listener;

    public static QqUtils getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        listener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject json = (JSONObject) response;
                HttpEngine.qqLogin(json.optString("nickname"), json.optString("figureurl"), json.optString("openid"),
                        new MyObserver<LoginResponse>(activity) {
                            @Override
                            public void onSuccess(LoginResponse loginResponse) {
                                saveLogin(activity, loginResponse);
                            }

                            @Override
                            public void onFail(String message) {
                                ToastUtils.show(message);
                            }
                        });
            }

            @Override
            public void onError(UiError error) {
                ToastUtils.show(error.errorMessage);
            }

            @Override
            public void onCancel() {
            }
        };
        Tencent.createInstance(QQ_APP_ID, activity).login(activity, listener);
    }

    /**
     * Stores a sign-in's login as the phone login stores it and posts it for MainActivity. The
     * WeChat sign-in (wxapi.WXEntryActivity) ends the same way.
     */
    public static void saveLogin(Context context, LoginResponse loginResponse) {
        SPUtils.setHasLogin(context, true);
        SPUtils.setAccessToken(context, loginResponse.getAccess_token());
        SPUtils.setUid(context, loginResponse.getClient().getId());
        SPUtils.setVip(context, loginResponse.getClient().getIs_vip());
        EventBus.getDefault().post(loginResponse);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }
}
