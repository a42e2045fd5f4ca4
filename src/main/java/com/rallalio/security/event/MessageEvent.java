package com.rallalio.security.event;

/**
 * Event carried on RxBus: what is one of the EventConstants codes, arg1 and obj are optional data.
 */
public class MessageEvent {
    public int what;
    public int arg1;
    public Object obj;

    public MessageEvent(int what) {
        this.what = what;
    }
}
