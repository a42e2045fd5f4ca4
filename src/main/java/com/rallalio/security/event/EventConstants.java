/*
 * Integer event codes, 1 through 7, one per kind of change or action, such as a password change, a
 * login and a VIP info update.
 */
package com.rallalio.security.event;

public class EventConstants {

    public final static int PICTURE_CHANGED = 1;
    public final static int VIDEO_CHANGED = 2;
    public final static int MODEL_CHANGED = 3;
    public final static int PASSWORD_CHANGED = 4;
    public final static int LOGIN_SUCCSE = 5;
    // 更新vip信息
    public final static int UPDATE_VIP_INFO = 6;
    public final static int FILE_CHANGED = 7;
}
