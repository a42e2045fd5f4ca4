package com.rallalio.mylibrary.bean;

/**
 * info is the signed order string handed to the Alipay SDK.
 */
public class AliPayResponse {
    private String info;

    public String getInfo() {
        return info;
    }
}
