package com.rallalio.mylibrary.bean;

/**
 * EventBus event posted when a WeChat payment succeeds.
 */
public class WxPaySuccess {
}
