/*
 * Runs login by phone number and SMS code. init starts an async fetch of the two agreement
 * addresses, builds the consent line with two tappable links, and wires the buttons. Asking for a
 * code needs an 11-character number and, once the server accepts, starts a 60-second countdown.
 * Logging in needs the phone, the code and the agreement toggle selected; on success it posts a
 * LoginResponse on EventBus, saves the token, uid and VIP flag through SPUtils, and finishes the
 * host activity. The two address fields are shared by the network callback and the link handlers.
 */
package com.rallalio.security.login;

import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallalio.mylibrary.base.BaseFragment;
import com.rallalio.mylibrary.bean.AgreeMentResponse;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.bean.PhoneLoginResponse;
import com.rallalio.mylibrary.net.HttpEngine;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.net.util.NetWorkUtil;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.security.H5Activity;
import com.rallalio.security.R;
import com.rallalio.security.databinding.FragmentPhoneLoginBinding;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class PhoneLoginFragment extends BaseFragment<FragmentPhoneLoginBinding> {

    /**
     * Addresses for the two agreement pages, written only by getAgreementInfo's success callback;
     * null means not yet loaded, and the link handlers then show a toast instead.
     */
    private String privavyPolicy;
    private String userAgreement;

    @Override
    protected void init() {
        // Starts the async fetch of agreement URLs; the links read the fields at click time, so
        // they open only once the addresses have arrived.
        getAgreementInfo();
        initAgreeMent();
        initListener();
    }

    /**
     * The timer runs 60,000 ms with a tick about every 1,000 ms, and only onFinish enables the
     * button again.
     */
    final void startCountDown() {
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining time; for example, 59,980 ms shows as
                // 59 seconds.
                binding.getCodeTv.setText("还剩" + (millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                binding.getCodeTv.setText("获取!!!");
                binding.getCodeTv.setEnabled(true);
            }
        }.start();
        // No new code can be asked for while the countdown runs.
        binding.getCodeTv.setEnabled(false);
    }

    private void initAgreeMent() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("我已阅读并同意");
        spannableStringBuilder.append(getString(R.string.app_name));

        // Each link's start is read before its text is appended and its end after, so the span
        // covers the bracketed title exactly. EXCLUSIVE_EXCLUSIVE keeps text appended later, such
        // as 和, outside the span.
        int userIndexStart = spannableStringBuilder.length();
        spannableStringBuilder.append("《用户协议》");
        int userIndexEnd = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opening the page needs the network and the address that getAgreementInfo
                // fetched; without them only a toast is shown.
                if (!NetWorkUtil.currentNetConn(requireActivity()) || userAgreement == null) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }

                H5Activity.startH5Activity(requireActivity(), "用户协议", userAgreement);
            }
        }, userIndexStart, userIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color)), userIndexStart, userIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("和");
        // The privacy link uses the same span pattern, placed after the 和 separator.
        int privacyIndexStart = spannableStringBuilder.length();
        spannableStringBuilder.append("《隐私协议》");
        int privacyIndexEnd = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!NetWorkUtil.currentNetConn(requireActivity()) || privavyPolicy == null) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }
                H5Activity.startH5Activity(requireActivity(), "隐私协议", privavyPolicy);
            }
        }, privacyIndexStart, privacyIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color)), privacyIndexStart, privacyIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.userTipsTv.setText(spannableStringBuilder);
        // ClickableSpan reacts to taps only when the TextView uses LinkMovementMethod; without
        // this line both links do nothing when tapped.
        binding.userTipsTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void getAgreementInfo() {
        HttpEngine.getAgreementInfo(new BaseObserver<AgreeMentResponse>() {
            @Override
            public void onSuccess(AgreeMentResponse response) {
                // Both fields are overwritten together; a response carrying null for either one
                // leaves that link showing the toast.
                privavyPolicy = response.getPrivacy_policy();
                userAgreement = response.getUser_agreement();
            }

            @Override
            public void onFail(String message) {
                // On failure the fields stay null, so both links keep showing the network toast.
                ToastUtils.show(message);
            }
        });
    }

    private void initListener() {
        // The agreement control is toggled through its selected state by hand, and login reads
        // isSelected, not a checked state.
        binding.agreeCheck.setOnClickListener(v -> binding.agreeCheck.setSelected(!binding.agreeCheck.isSelected()));
        binding.getCodeTv.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.phoneEdit.getText())) {
                ToastUtils.show("请输入手机号");
                return;
            }
            // Only the length is checked: exactly 11 characters passes, while 10 or 12 show the
            // error toast.
            if (binding.phoneEdit.getText().toString().length() != 11) {
                ToastUtils.show("请输入正确手机号");
                return;
            }
            HttpEngine.getCode(binding.phoneEdit.getText().toString(), new MyObserver<List<Object>>(requireActivity()) {
                @Override
                public void onFail(String message) {
                    ToastUtils.show(message);
                }

                @Override
                public void onSuccess(List<Object> response) {
                    ToastUtils.show("发送成功");
                    // The countdown starts only after the server accepts, so a failed request
                    // leaves the button enabled for a retry.
                    startCountDown();
                }
            });
        });

        binding.loginTv.setOnClickListener(v -> {
            // Checks run in the order phone, code, agreement and stop at the first failure; login
            // does not repeat the 11-character check.
            if (TextUtils.isEmpty(binding.phoneEdit.getText().toString())) {
                ToastUtils.show("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(binding.codeEdit.getText().toString())) {
                ToastUtils.show("请输入验证码");
                return;
            }
            if (!binding.agreeCheck.isSelected()) {
                ToastUtils.show("请同意相关用户协议");
                return;
            }

            HttpEngine.phoneLogin(binding.phoneEdit.getText().toString(), binding.codeEdit.getText().toString(), new MyObserver<PhoneLoginResponse>(requireActivity()) {
                @Override
                public void onSuccess(PhoneLoginResponse response) {
                    ToastUtils.show("登陆成功");
                    // The event is posted before saveLoginUser, so moving these lines changes what
                    // a handler reading SPUtils right away can see.
                    EventBus.getDefault().post(new LoginResponse());
                    saveLoginUser(response);
                    // The host activity closes only after the login values are saved.
                    requireActivity().finish();
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.show(message);
                }
            });
        });
    }

    /**
     * Writes the logged-in flag, token, uid and VIP flag; getClient() must be non-null, or reading
     * its id throws a NullPointerException.
     */
    private void saveLoginUser(PhoneLoginResponse loginResponse) {
        SPUtils.setHasLogin(requireActivity(), true);
        SPUtils.setAccessToken(requireActivity(), loginResponse.getAccess_token());
        SPUtils.setUid(requireActivity(), loginResponse.getClient().getId());
        SPUtils.setVip(requireActivity(), loginResponse.getClient().getIs_vip());
    }
}
