/*
 * Receives WeChat's answer to a sign-in request and hands it through the WeChat SDK to onReq or
 * onResp, then closes itself. Only a successful SendAuth answer goes further: its code is
 * exchanged with the app server through HttpEngine.getAccessToken. The screen stays open until the
 * server answers.
 */
package com.rallalio.security.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.net.HttpEngine;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.security.util.Constants;
import com.rallalio.security.util.QqUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat starts this screen with the answer to MainActivity's sign-in request. An accepted
 * sign-in logs in to the app server with WeChat's code and ends as the QQ sign-in does
 * (QqUtils.saveLogin).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When handleIntent returns false no answer was handled, so the screen closes here instead
        // of staying open with nothing to do.
        if (!WXAPIFactory.createWXAPI(this, Constants.APP_ID, true).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or denied sign-in, or an answer of another kind, closes the screen without
        // calling the server.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        // Whether the server call succeeds or fails, the screen finishes.
        HttpEngine.getAccessToken(((SendAuth.Resp) resp).code, new MyObserver<LoginResponse>(this) {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                QqUtils.saveLogin(WXEntryActivity.this, loginResponse);
                finish();
            }

            @Override
            public void onFail(String message) {
                ToastUtils.show(message);
                finish();
            }
        });
    }
}
