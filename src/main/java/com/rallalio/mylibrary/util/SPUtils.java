/*
 * Persists app flags and user session data in Android SharedPreferences through static get/set
 * pairs, and every call opens the named preference file again. Login state, access token, uid,
 * user name, and the VIP, ad, recommendation and permission-prompt flags share the "user" file.
 * The first-open flag lives in "emotion", and the two used-once flags live in "has_use" and
 * "gif_has_use". Every writer uses apply(), which updates the in-memory copy at once and writes to
 * disk in the background, so a getter called right after its setter sees the new value. Each
 * getter returns a fixed default when its key is absent, and clearUser resets the whole "user"
 * file.
 */
package com.rallalio.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    //存放是否首次进入APP信息
    public static void setIsFirstOpen(Context context, boolean isFirst) {
        // Writes to the "emotion" file, not "user", so clearUser leaves the first-open flag
        // untouched.
        SharedPreferences share = context.getSharedPreferences("emotion", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean("firstOpen", isFirst);
        editor.apply();
    }

    public static boolean isVip(Context context){
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Defaults to false, so a user with no stored flag, or one read after clearUser, is
        // treated as non-VIP.
        return share.getBoolean("isVip", false);
    }
    public static boolean isAdShow(Context context) {
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Ads count as shown (true) until setAdShow stores false, and clearUser brings that
        // default back.
        return share.getBoolean("isAdShow", true );
    }

    public static void setAdShow(Context context, boolean isAdShow) {
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        share.edit()
                .putBoolean("isAdShow", isAdShow )
                .apply();
    }

    public static boolean isTuiJianShow(Context context) {
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Like isAdShow, this defaults to true when no value is stored.
        return share.getBoolean("isTuiJianShow", true );
    }

    public static void setTuiJianShow(Context context, boolean isTuiJianShow) {
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        share.edit()
                .putBoolean("isTuiJianShow", isTuiJianShow )
                .apply();
    }


    public static void setVip(Context context, int vip){
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // An int is stored as a boolean: any nonzero value, such as 1 or -1, becomes true, and
        // only 0 becomes false.
        share.edit()
                .putBoolean("isVip", vip != 0 )
                .apply();
    }

    //存放权限提示信息
    public static void setPermissionIsShow(Context context, boolean isShow) {
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        // Stored under "has_permission" in the "user" file, so clearUser also resets it to
        // isPermissionShow's false default.
        editor.putBoolean("has_permission", isShow);
        editor.apply();
    }

    public static boolean isPermissionShow(Context context) {
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        return share.getBoolean("has_permission", false);
    }


    

    //存放是否已使用过一次
    public static void setHasUseOnce(Context context, boolean isFirst) {
        SharedPreferences share = context.getSharedPreferences("has_use", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        // The "has_use" and "gif_has_use" files both use the key "has_use_one", but they are
        // separate files, so the two flags never overwrite each other.
        editor.putBoolean("has_use_one", isFirst);
        editor.apply();
    }

    //获取是否已使用过一次
    public static boolean isUseOnce(Context context){
        SharedPreferences share = context.getSharedPreferences("has_use", Context.MODE_PRIVATE);
        return share.getBoolean("has_use_one", false);
    }

    //获取GIF是否已使用过一次
    public static boolean isGifUseOnce(Context context){
        SharedPreferences share = context.getSharedPreferences("gif_has_use", Context.MODE_PRIVATE);
        return share.getBoolean("has_use_one", false);
    }

    //存放GIF是否已使用过一次
    public static void setGifHasUseOnce(Context context, boolean isFirst) {
        SharedPreferences share = context.getSharedPreferences("gif_has_use", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean("has_use_one", isFirst);
        editor.apply();
    }

    //获取用户名
    public static String getUserName(Context context) {
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Returns an empty string rather than null when no name has been stored.
        return share.getString("userName", "");
    }

    //存放用户名
    public static void setUserName(Context context, String userName) {
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        share.edit()
                .putString("userName", userName)
                .apply();
    }

    //判断是否是第一次进入APP
    public static boolean getIsFirstOpen(Context context) {
        SharedPreferences share = context.getSharedPreferences("emotion", Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install reports a first open until setIsFirstOpen(context,
        // false) is called.
        return share.getBoolean("firstOpen", true);
    }

    //判断是否登录
    public static boolean isLogin(Context context) {
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        return share.getBoolean("isLogin", false);
    }


    //存放登陆信息
    public static void setHasLogin(Context context, boolean isLogin) {
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean("isLogin", isLogin);
        editor.apply();
    }


    //存放访问Token
    public static void setAccessToken(Context context, String token) {
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString("accessToken", token);
        editor.apply();
    }

    //获取访问Token
    public static String getAccessToken(Context context) {
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        return share.getString("accessToken", "");
    }

    //存放uid
    public static void setUid(Context context, int uid) {
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putInt("uid", uid);
        editor.apply();
    }

    //获取访问uid
    public static int getUid(Context context) {
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // 0 is returned when no uid is stored, and it comes back again after clearUser.
        return share.getInt("uid", 0);
    }

    //清空登陆
    public static void clearUser(Context context) {
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Removes every key in "user", not just login data, so the VIP, ad, recommendation and
        // permission flags all fall back to their getter defaults. The "emotion", "has_use" and
        // "gif_has_use" files are left as they are.
        share.edit().clear().apply();
    }
}
