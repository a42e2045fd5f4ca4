package com.rallalio.mylibrary.bean;

/**
 * An offered pay method: code "alipay" or "wechat".
 */
public class PayType {
    private String code;

    public String getCode() {
        return code;
    }
}
