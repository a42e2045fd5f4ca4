package com.rallalio.mylibrary.bean;

/**
 * Result of the WeChat and QQ logins, shaped like PhoneLoginResponse. An empty instance is also
 * posted on EventBus as the "logged in" signal.
 */
public class LoginResponse {
    private String access_token;
    private PhoneLoginResponse.ClientBean client;

    public String getAccess_token() {
        return access_token;
    }

    public PhoneLoginResponse.ClientBean getClient() {
        return client;
    }
}
