/*
 * Gson fills this envelope on each call, and BaseObserver checks code to pass data to onSuccess or
 * msg to onFail.
 */
package com.rallalio.mylibrary.net;

/**
 * The server's wrapper {"code":200,"msg":"...","data":...}; code 200 means success.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
