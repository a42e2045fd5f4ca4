/*
 * String keys that name button click events across the app, grouped by screen: update and
 * settings, account and login, practice and courses, home tab and music player, then third-party
 * login and payment. Each value is a plain string, so matching against it is exact and
 * case-sensitive.
 */
package com.rallalio.security.event;

public class MobclickEvent {

    /**
     * Each value here repeats its constant name letter for letter; renaming a constant without
     * changing its string keeps the same key going out.
     */
    public final static String BUTTON_UPDATE = "BUTTON_UPDATE"; // 版本更新搜集
    public final static String BUTTON_TERMS = "BUTTON_TERMS"; // 隐私条款
    public final static String BUTTON_SETTING = "BUTTON_SETTING"; // 设置

    /**
     * Account keys: logging in and out, password change, verification code, and the about, user
     * agreement and privacy pages.
     */
    public final static String BUTTON_LOGOUT = "BUTTON_LOGOUT"; // 退出登录
    public final static String BUTTON_LOG_IN = "BUTTON_LOG_IN"; // 登录
    public final static String BUTTON_FACEBOOK_LOG_IN = "BUTTON_FACEBOOK_LOG_IN"; // 通过Facebook登录成功
    public final static String BUTTON_UPDATE_PASSWORD = "BUTTON_UPDATE_PASSWORD"; // 修改密码
    public final static String BUTTON_SEND_CODE = "BUTTON_SEND_CODE"; // 发送验证码
    public final static String BUTTON_ABOUT = "BUTTON_ABOUT"; // 关于我们
    public final static String BUTTON_CLICK_HERE = "BUTTON_CLICK_HERE"; // 点击这
    public final static String BUTTON_XIEYI = "BUTTON_XIEYI"; // 用户协议
    public final static String BUTTON_ZHENGCE = "BUTTON_ZHENGCE"; // 隐私政策

    /**
     * Keys for practice modes, offline courses, statistics, payment and the music entry, plus the
     * extra login and sign-up entries.
     */
    public final static String BUTTON_START_BREATHE = "BUTTON_START_BREATHE"; // 开始呼吸
    public final static String BUTTON_MEDITATE = "BUTTON_MEDITATE"; // 冥想
    public final static String BUTTON_SLEEP = "BUTTON_SLEEP"; // 睡眠
    public final static String BUTTON_BODY_RELAX = "BUTTON_BODY_RELAX"; // 身体放松
    public final static String BUTTON_CHILD_COURSE = "BUTTON_CHILD_COURSE"; // 线下宝妈课程
    public final static String BUTTON_MASTER_COURSE = "BUTTON_MASTER_COURSE"; // 线下高手班
    public final static String BUTTON_BREATHE = "BUTTON_BREATHE"; // 呼吸
    public final static String BUTTON_STATISTICAL = "BUTTON_STATISTICAL"; // 统计
    public final static String BUTTON_STATISTICAL_SHARE = "BUTTON_STATISTICAL_SHARE"; //  统计分享
    public final static String BUTTON_PAY_INFO = "BUTTON_PAY_INFO"; // 付费信息
    public final static String BUTTON_PAY = "BUTTON_PAY"; // 立即支付
    public final static String BUTTON_MUSIC = "BUTTON_MUSIC"; // 音乐
    public final static String BUTTON_MUSIC_SHARE_1 = "BUTTON_MUSIC_SHARE_1"; // 在分享界面时进行分享
    public final static String BUTTON_MORE_LOG_IN = "BUTTON_MORE_LOG_IN"; // 更多登录
    public final static String BUTTON_MORE_SIGN_UP = "BUTTON_MORE_SIGN_UP"; // 更多注册

    /**
     * Home tab and music player controls; the MUISC spelling is part of each string value, so any
     * code matching these keys must use it as written.
     */
    public final static String BUTTON_HOME = "BUTTON_HOME"; // 底部tab首页
    public final static String BUTTON_HOME_FRIST = "BUTTON_HOME_FRIST"; // 首页第一个呼吸练习
    public final static String BUTTON_HOME_SECOND = "BUTTON_HOME_SECOND"; // 首页第二个呼吸练习
    public final static String BUTTON_MORE = "BUTTON_MORE"; // 更多
    public final static String BUTTON_MUISC_PLAY = "BUTTON_MUISC_PLAY"; // 开始播放音乐
    public final static String BUTTON_MUISC_JIN_15 = "BUTTON_MUISC_JIN_15"; // 进15秒
    public final static String BUTTON_MUISC_TUI_15 = "BUTTON_MUISC_TUI_15"; // 退15秒
    public final static String BUTTON_MUISC_PAUSED = "BUTTON_MUISC_PAUSED"; // 恢复音乐播放状态-暂停
    public final static String BUTTON_MUISC_RESUME = "BUTTON_MUISC_RESUME"; // 恢复音乐播放状态-恢复播放
    public final static String BUTTON_MUISC_CLOSE = "BUTTON_MUISC_CLOSE"; // 关闭
    public final static String BUTTON_MUISC_MENU = "BUTTON_MUISC_MENU"; // 划出全部课程
    public final static String BUTTON_MUISC_COLLECTION = "BUTTON_MUISC_COLLECTION"; // 收藏
    public final static String BUTTON_MUISC_DOWNLOAD = "BUTTON_MUISC_DOWNLOAD"; // 下载
    public final static String BUTTON_MUISC_SHARE = "BUTTON_MUISC_SHARE"; // 分享

    /**
     * Unlike every key above, these three values are lowercase and differ from their constant
     * names, so comparing them with an uppercase form fails.
     */
    public final static String BUTTON_LOGIN_WECHAT = "button_login_wechat"; // 微信登录
    public final static String BUTTON_PAY_ALIPAY = "button_pay_alipay"; // 支付宝支付
    public final static String BUTTON_PAY_WX = "button_pay_wx"; // 微信支付

}
