/*
 * Wraps each ApiService call in a static method that subscribes a caller-supplied observer. The
 * network work runs on the RxJava io scheduler and results are delivered on the Android main
 * thread. Every method shares one ApiService instance, created from RetrofitServiceManager when
 * the class is first loaded. Callers never get the observable back; results, errors and completion
 * all arrive through the observer.
 */
package com.rallalio.mylibrary.net;

import com.rallalio.mylibrary.bean.AdvertingResponse;
import com.rallalio.mylibrary.bean.AgreeMentResponse;
import com.rallalio.mylibrary.bean.AliPayResponse;
import com.rallalio.mylibrary.bean.CustomerServiceResponse;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.bean.PayConfigResponse;
import com.rallalio.mylibrary.bean.PayType;
import com.rallalio.mylibrary.bean.PhoneLoginResponse;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.bean.WeChartPayResponse;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.observer.MyObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class HttpEngine {
    /**
     * Built once during class initialization. If RetrofitServiceManager throws here, the class
     * fails to initialize and none of its methods can be used.
     */
    private static ApiService apiService = RetrofitServiceManager.getInstance().create(ApiService.class);
    private static CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Applies the threading every request shares: subscribeOn(io) keeps the HTTP call off the main
     * thread, and observeOn(mainThread) moves emissions there so the observer can touch views. The
     * Disposable is not stored here; it reaches only the observer's onSubscribe.
     */
    private static <T> void setSubscribe(Observable<BaseResponse<T>> observable, BaseObserver<T> baseObserver) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     *  获取access_token
     */
    public static void getAccessToken(String code, BaseObserver<LoginResponse> baseObserver) {
        setSubscribe(apiService.getAccessToken(code), baseObserver);
    }
    /**
     * Fixes pay_type to "wechat" and decodes the reply as WeChartPayResponse; aliPay posts to the
     * same endpoint with "alipay".
     */
    public static void  pay( String amount, int vip,BaseObserver<WeChartPayResponse> baseObserver){
        setSubscribe(apiService.pay(amount,"wechat",vip),baseObserver);
    }
    public static void aliPay(String amount, int vip, BaseObserver<AliPayResponse> baseObserver){
        setSubscribe(apiService.aliPay(amount,"alipay",vip),baseObserver);
    }
    /**
     * Takes a MyObserver instead of a BaseObserver. Because it is passed to setSubscribe,
     * MyObserver must be a subtype of BaseObserver.
     */
    public static void getPayConfig(MyObserver<PayConfigResponse> baseObserver){
        setSubscribe(apiService.getPayConfig(),baseObserver);
    }

    public static void getPayType(BaseObserver<List<PayType>> baseObserver){
        setSubscribe(apiService.getPayType(),baseObserver);
    }

    public static void getUserInfo(BaseObserver<UserInfoResponse> baseObserver){
        setSubscribe(apiService.getUserInfo(),baseObserver);
    }

    public static void getAgreementInfo(BaseObserver<AgreeMentResponse> baseObserver){
        setSubscribe(apiService.getAgreementInfo(),baseObserver);
    }
    public static void getCustomerService(BaseObserver<CustomerServiceResponse> baseObserver){
        setSubscribe(apiService.getCustomerService(),baseObserver);
    }
    public static void uploadImages(List<MultipartBody.Part> files, BaseObserver<Object> baseObserver){
        setSubscribe(apiService.uploadImages(files),baseObserver);
    }
    public static void getCode(String mobile, MyObserver<List<Object>> baseObserver){
        setSubscribe(apiService.getCode(mobile),baseObserver);
    }

    /**
     * Pairs with getCode, which posts the same mobile to the sms endpoint. Nothing here links the
     * two calls, so the caller supplies the code it received.
     */
    public static void phoneLogin(String mobile, String code, MyObserver<PhoneLoginResponse> baseObserver){
        setSubscribe(apiService.mobileLogin(mobile,code),baseObserver);
    }
    public static void qqLogin(String username, String avatar, String openid,
                                  MyObserver<LoginResponse> baseObserver){
        setSubscribe(apiService.qqLogin(username,avatar,openid),baseObserver);
    }

    public static void getAdverting(BaseObserver<AdvertingResponse> baseObserver){
        setSubscribe(apiService.getAdverting(),baseObserver);
    }

    /**
     * Passes the device fields straight through as form fields; form encoding sends type and
     * sdkInt as text.
     */
    public static void statistical(int type,String model,String brand,int sdkInt,String release,
                               BaseObserver<List<Object>> baseObserver){
        setSubscribe(apiService.statistical(type,model,brand,sdkInt,release),baseObserver);
    }
}
