/*
 * Adds an "authentication" header to every outgoing OkHttp request. The header is built from the
 * app id, the distribution channel and the app secret, plus the user id and access token when a
 * login is stored.
 */
package com.rallalio.mylibrary.net.intercepter;

import android.text.TextUtils;

import com.rallalio.mylibrary.BuildConfig;
import com.rallalio.mylibrary.MyLibraryApp;
import com.rallalio.mylibrary.channel.WalleChannelReader;
import com.rallalio.mylibrary.util.Base64Utils;
import com.rallalio.mylibrary.util.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request;
        String channel = WalleChannelReader.getChannel(MyLibraryApp.getApplication());
        // An empty or missing channel falls back to a fixed default name, so the header always has
        // a channel segment.
        if (TextUtils.isEmpty(channel)){
            channel = "vivo";
        }
        if (SPUtils.isLogin(MyLibraryApp.getApplication())){
            String token = SPUtils.getAccessToken(MyLibraryApp.getApplication());
            int uid = SPUtils.getUid(MyLibraryApp.getApplication());
           // In the logged-in form, the fields are joined with "-" in the order id, channel,
           // secret, uid, token, passed through Base64Utils.encodeToString and prefixed with "user
           // ". The trim strips any surrounding whitespace from the encoded text.
           request = chain.request().newBuilder()
                   .addHeader("authentication", "user " + Base64Utils.encodeToString( BuildConfig.APP_ID + "-"+ channel + "-" + BuildConfig.APP_SECRIT + "-" + uid +"-"  + token).trim())
                   .build();
        }else{
            request = chain.request().newBuilder()
                    .addHeader("authentication", "user " + Base64Utils.encodeToString( BuildConfig.APP_ID + "-"+ channel + "-" + BuildConfig.APP_SECRIT ).trim())
                    .build();
        }
        return chain.proceed(request);
    }
}
