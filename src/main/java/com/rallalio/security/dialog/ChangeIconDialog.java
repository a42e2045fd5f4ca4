/*
 * Shows a modal progress dialog whose loading image spins endlessly. Neither an outside tap nor
 * Back closes it, so the caller must dismiss it itself.
 */
package com.rallalio.security.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.rallalio.security.R;

/**
 * 图标更换进度dialog
 */
public class ChangeIconDialog extends Dialog {

    public ChangeIconDialog(Context context) {
        super(context, R.style.MaterialDesignDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);//点击外部不可dismiss
        setCanceledOnTouchOutside(false);// 点击其他地方不能取消
        setCancelable(false);// 按返回键不能取消
        setContentView(R.layout.dialog_changeicon);
        ImageView iv_loading=findViewById(R.id.iv_loading);

        // The pivot sits at half the view's own width and height, so the image turns about its
        // centre rather than its top-left corner.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(2000);//设置动画持续时间
        // With the linear interpolator and infinite repeats, the image makes one full turn every
        // 2000 ms at constant speed, with no easing at each restart.
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotateAnimation.setStartOffset(10);//执行前的等待时间
        iv_loading.setAnimation(rotateAnimation);
    }

}
