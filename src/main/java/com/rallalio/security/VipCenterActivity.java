/*
 * Lets the user pick a VIP plan and pay for it through Alipay or WeChat Pay, then refreshes the
 * membership details on screen. onCreate wires the views, registers with WeChat, and loads user
 * info, the plan list and the enabled payment methods through HttpEngine. The plan list fills
 * infoBeanList and presets selectedIndex; the item listener updates that index and both pay paths
 * read it. A pay click asks the server for an order with the selected plan's amount and id, then
 * hands the order to the matching SDK. Success arrives either as status 9000 on mHandler or as a
 * WxPaySuccess EventBus event, and both set isPaySuccess, which lets back close the screen without
 * the exit dialog.
 */
package com.rallalio.security;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallalio.mylibrary.bean.AliPayResponse;
import com.rallalio.mylibrary.bean.PayConfigResponse;
import com.rallalio.mylibrary.bean.PayResult;
import com.rallalio.mylibrary.bean.PayType;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.bean.WeChartPayResponse;
import com.rallalio.mylibrary.bean.WxPaySuccess;
import com.rallalio.mylibrary.net.HttpEngine;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.security.adapter.VipDetailAdapter;
import com.rallalio.security.dialog.NoVipTipsDialog;
import com.rallalio.security.util.AppUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipCenterActivity extends AppCompatActivity {

    /**
     * One id serves the API creation, the registerApp call on WeChat's refresh broadcast and the
     * appId of each PayReq.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private RecyclerView recycleView;
    private ImageView imgBack,aliSelected,wechatSelected;
    private TextView tvPay,aliPayMoney,wechatPayMoney,tvRechargeLevel,mTvExpiredTime,tvVipLevel;
    private VipDetailAdapter vipDetailAdapter;

    /**
     * Null until getPayConfig returns a non-empty list; item clicks and both pay buttons index
     * into it with selectedIndex.
     */
    private List<PayConfigResponse.InfoBean> infoBeanList;
    private int selectedIndex;
    /**
     * Either "ali" or "wechat"; any value other than "ali" sends the pay button down the WeChat
     * path.
     */
    private String payWay = "ali";
    private  RelativeLayout aliLayout,wechatLayout;
    /**
     * Set by either payment success path. While it is false, both back and the back icon show
     * NoVipTipsDialog instead of closing.
     */
    private boolean isPaySuccess = false;


    /**
     * initView runs first because the later calls use its views and adapter. regToWx must run
     * before any pay click so that api is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center);
        initView();
        regToWx();
        refreshVipInfo();
        getVipDetail();
        initListener();
        getPayType();

    }

    private void initListener() {
        vipDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The loop keeps exactly one plan selected, sets both price labels from it and
                // then redraws the adapter. Example: tapping position 0 after the default of 2
                // clears plan 2's flag and shows plan 0's Alipay and WeChat amounts.
                selectedIndex = position;
                tvRechargeLevel.setText("充值: " + infoBeanList.get(selectedIndex).getName());
                for (int i = 0; i < infoBeanList.size(); i++) {
                    if (i == position) {
                        infoBeanList.get(position).setSelected(true);
                        aliPayMoney.setText("¥" + infoBeanList.get(position).getAlipay_amount());
                        wechatPayMoney.setText("¥" + infoBeanList.get(position).getWechat_amount());
                    } else {
                        infoBeanList.get(i).setSelected(false);
                    }
                }
                vipDetailAdapter.notifyDataSetChanged();
            }
        });
        // The Alipay and WeChat rows act as a pair of radio buttons: each sets payWay and swaps
        // the two selection icons.
        aliLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payWay = "ali";
                wechatSelected.setBackgroundResource(R.mipmap.vip_unselected);
                aliSelected.setBackgroundResource(R.mipmap.vip_selected);
            }
        });

        wechatLayout.setOnClickListener(view -> {
            payWay = "wechat";
            wechatSelected.setBackgroundResource(R.mipmap.vip_selected);
            aliSelected.setBackgroundResource(R.mipmap.vip_unselected);

        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payWay.equals("ali")) {
                    aliPay();
                } else {
                    wechatPay();
                }

            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPaySuccess){
                    finish();
                }else {
                    showExitTipsDialog();
                }
            }
        });
    }

    /**
     * Follows the same rule as the back icon: without a completed payment the exit dialog appears,
     * and only its cancel button finishes the screen.
     */
    @Override
    public void onBackPressed() {
        if (isPaySuccess){
            super.onBackPressed();
        }else {
            showExitTipsDialog();
        }
    }

    private void initView() {
        // Matched by the unregister call in onDestroy; this registration lets wxPaySuccess receive
        // the WeChat result event.
        EventBus.getDefault().register(this);
        imgBack = findViewById(R.id.imgBack);
        aliPayMoney = findViewById(R.id.tvAliAmount);
        wechatPayMoney = findViewById(R.id.tvWechatAmount);
        aliLayout = findViewById(R.id.aliLayout);
        wechatLayout = findViewById(R.id.wechatLayout);
        wechatPayMoney = findViewById(R.id.tvWechatAmount);
        tvRechargeLevel = findViewById(R.id.tvRechargeLevel);
        aliSelected = findViewById(R.id.aliSelected);
        wechatSelected = findViewById(R.id.wechatSelected);
        tvVipLevel = findViewById(R.id.tvVipLevel);
        mTvExpiredTime = findViewById(R.id.mTvExpiredTime);
        tvPay = findViewById(R.id.tvPay);
        recycleView = findViewById(R.id.recycleView);
        vipDetailAdapter = new VipDetailAdapter();
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView.setAdapter(vipDetailAdapter);


        aliSelected.setBackgroundResource(R.mipmap.vip_selected);
        wechatSelected.setBackgroundResource(R.mipmap.vip_unselected);


        // Shows the non-member text from the cached flag before the network reply in
        // refreshVipInfo arrives, which may overwrite it.
        if (!SPUtils.isVip(this)) {
            tvVipLevel.setText("开通VIP，解锁所有功能与资源，没有自动续费，请放心购买");
            mTvExpiredTime.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * When two types come back, both methods stay available. Any other count uses only the first
     * entry's code: one row is hidden and payWay is forced to the remaining method. Example: a
     * single entry with code "ALIPAY" matches regardless of case, hides the WeChat row and selects
     * Alipay.
     */
    private void getPayType() {
        HttpEngine.getPayType(new BaseObserver<List<PayType>>() {
            @Override
            public void onSuccess(List<PayType> payTypes) {

                if (payTypes.size() == 2) {
                    vipDetailAdapter.setHasAli(true);
                    vipDetailAdapter.setHasWx(true);
                    // This return skips the redraw below, and both layouts keep their initial
                    // visibility.
                    return;
                } else {
                    if (payTypes.get(0).getCode().equalsIgnoreCase("alipay")) {
                        vipDetailAdapter.setHasAli(true);
                        vipDetailAdapter.setHasWx(false);
                        aliLayout.setVisibility(View.VISIBLE);
                        wechatLayout.setVisibility(View.GONE);
                        payWay = "ali";
                        wechatSelected.setBackgroundResource(R.mipmap.vip_unselected);
                        aliSelected.setBackgroundResource(R.mipmap.vip_selected);
                    } else {
                        vipDetailAdapter.setHasAli(false);
                        vipDetailAdapter.setHasWx(true);
                        aliLayout.setVisibility(View.GONE);
                        wechatLayout.setVisibility(View.VISIBLE);
                        payWay = "wechat";
                        wechatSelected.setBackgroundResource(R.mipmap.vip_selected);
                        aliSelected.setBackgroundResource(R.mipmap.vip_unselected);
                    }
                }
                vipDetailAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String s) {

            }
        });
    }


    /**
     * A failure shows the server message as a toast. An empty or missing list leaves infoBeanList
     * as it was and passes that to the adapter.
     */
    private void getVipDetail() {

        HttpEngine.getPayConfig(new MyObserver<PayConfigResponse>(this) {
            @Override
            public void onFail(String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(PayConfigResponse payConfigResponse) {

                if (payConfigResponse.getInfo() != null && payConfigResponse.getInfo().size() > 0) {
                    infoBeanList = payConfigResponse.getInfo();
                    // The third plan (index 2) is the default. It is marked selected and shown,
                    // and selectedIndex and the three labels are set from it, just as a tap on
                    // position 2 would do.
                    infoBeanList.get(2).setSelected(true);
                    infoBeanList.get(2).setShow(true);
                    selectedIndex = 2;
                    aliPayMoney.setText("¥" + infoBeanList.get(selectedIndex).getAlipay_amount());
                    wechatPayMoney.setText("¥" + infoBeanList.get(selectedIndex).getWechat_amount());
                    tvRechargeLevel.setText("充值: " + infoBeanList.get(selectedIndex).getName());
                }

                vipDetailAdapter.setList(infoBeanList);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread. It mirrors the Alipay 9000 branch by reloading membership and
     * marking the payment as done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPaySuccess(WxPaySuccess wxPaySuccess) {
        refreshVipInfo();
        isPaySuccess = true;
    }

    /**
     * Sends the selected plan's Alipay amount and id; launchAliPay receives the order info that
     * the server returns.
     */
    private void aliPay() {

        HttpEngine.aliPay(infoBeanList.get(selectedIndex).getAlipay_amount(), infoBeanList.get(selectedIndex).getId(), new BaseObserver<AliPayResponse>() {
            @Override
            public void onSuccess(AliPayResponse aliPayResponse) {
                launchAliPay(aliPayResponse);
            }

            @Override
            public void onFail(String s) {
                ToastUtils.show(s);
            }
        });
    }


    /**
     * Follows the same pattern with the WeChat amount; the server reply carries the signed fields
     * that are copied into a PayReq.
     */
    private void wechatPay() {

        HttpEngine.pay(infoBeanList.get(selectedIndex).getWechat_amount(), infoBeanList.get(selectedIndex).getId(), new BaseObserver<WeChartPayResponse>() {
            @Override
            public void onSuccess(WeChartPayResponse weChartPayResponse) {
                launchWechatPay(weChartPayResponse);
            }

            @Override
            public void onFail(String s) {
                ToastUtils.show(s);
            }
        });
    }


    /**
     * 支付宝支付业务
     */
    private void launchAliPay(AliPayResponse aliPayResponse) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(VipCenterActivity.this);
                // payV2 waits for the Alipay flow to end and returns its result map. That is why
                // it runs on this worker thread, and why the map is handed to mHandler as message
                // 1000.
                Map<String, String> result = alipay.payV2(aliPayResponse.getInfo(), true);
                Message msg = new Message();
                msg.what = 1000;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may update views. Only message 1000 is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 从服务端刷新会员信息
                    refreshVipInfo();
                    isPaySuccess = true;

                }
            }
        }
    };

    /**
     * Builds the request from the server's prepay fields, with packageValue fixed to "Sign=WXPay".
     * The outcome is not read here; this screen learns of success only through the event handled
     * by wxPaySuccess.
     */
    private void launchWechatPay(WeChartPayResponse weChartPayResponse) {
        PayReq request = new PayReq();
        request.appId = WX_APP_ID;
        request.partnerId = weChartPayResponse.getPartnerid();
        request.prepayId = weChartPayResponse.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = weChartPayResponse.getNoncestr();
        request.timeStamp = weChartPayResponse.getTimestamp();
        request.sign = weChartPayResponse.getSign();
        api.sendReq(request);
    }


    private void refreshVipInfo() {
        HttpEngine.getUserInfo(new BaseObserver<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse userInfoResponse) {
                // A non-zero is_vip shows the expiry time and the server's text and caches the
                // flag through SPUtils. A zero value only resets the labels and leaves the cache
                // unchanged.
                if (userInfoResponse.getIs_vip() != 0) {
                    mTvExpiredTime.setVisibility(View.VISIBLE);
                    mTvExpiredTime.setText("到期时间:" +AppUtils.formatTime(userInfoResponse.getVip_due_time()));
                    tvVipLevel.setText(userInfoResponse.getVip_text());
                    SPUtils.setVip(VipCenterActivity.this, userInfoResponse.getIs_vip());
                } else {
                    tvVipLevel.setText("开通VIP，解锁所有功能与资源，没有自动续费，请放心购买");
                    mTvExpiredTime.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFail(String s) {
                ToastUtils.show(s);
            }
        });
    }


    private IWXAPI api; //微信支付api
    private void regToWx() {
        // The receiver registers the app id again each time WeChat sends the refresh action in the
        // filter.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        //监听微信启动广播，收到后注册到微信
        registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(WX_APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }


    /**
     * Cancel finishes the screen; the sure callback has no action, so the activity stays open.
     * commitAllowingStateLoss lets the dialog be added even after the activity state is saved,
     * without throwing.
     */
    private void showExitTipsDialog() {
        NoVipTipsDialog noVipTipsDialog = new NoVipTipsDialog();
        noVipTipsDialog.setDialogClickInterface(new NoVipTipsDialog.DialogClickInterface() {
            @Override
            public void cancelIsClick() {
                finish();
            }

            @Override
            public void sureIsClick() {

            }
        });
        getSupportFragmentManager()
                .beginTransaction()
                .add(noVipTipsDialog, "dialog")
                .commitAllowingStateLoss();
    }


}
