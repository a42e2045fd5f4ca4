// Stand-in for the Tencent QQ connect SDK (com.tencent.tauth), which the registries here do not
// serve: the callback that receives the result of a QQ sign-in.
package com.tencent.tauth;

public interface IUiListener {
    /**
     * response is a JSONObject with openid, nickname and figureurl (the avatar URL).
     */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
