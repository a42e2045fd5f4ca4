/*
 * Shows a remote ad image as a tappable, closable overlay. Each new view starts hidden and at once
 * requests an ad through HttpEngine.getAdverting. On success it loads the image into a full-size
 * ImageView, stores the ad's type and url in entity, and becomes visible. A tap on the image opens
 * the ad's link or store page, chosen by entity.type, and then reports the tap through
 * HttpEngine.statistical. The small close button in the top-end corner only hides the view, and
 * loadDialogAd builds one and pins it to a parent's bottom-end corner.
 */
package com.rallalio.security.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.rallalio.mylibrary.bean.AdEntity;
import com.rallalio.mylibrary.bean.AdvertingResponse;
import com.rallalio.mylibrary.net.HttpEngine;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.security.App;
import com.rallalio.security.R;

import java.util.List;

public class AdView extends FrameLayout {
    private ImageView icon;
    private ImageView close;
    /**
     * Stays null until the ad request succeeds, so taps made before then do nothing.
     */
    private AdEntity entity;
    private int type = 2;

    public AdView(@NonNull Context context) {
        this(context, null);
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (null != attrs) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AdView);
            // Reads the first attribute of the AdView styleable and keeps 2 when it is not set.
            type = attributes.getInt(0, 2);
            attributes.recycle();
        }
        init();
        // Stays hidden until the ad request's onSuccess makes it visible; after a failed request
        // it never appears.
        setVisibility(GONE);
    }

    private void init() {
        icon = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        icon.setLayoutParams(layoutParams);
        addView(icon);

        close = new ImageView(getContext());
        LayoutParams closeParams = new LayoutParams(DeviceUtils.dip2px(20), DeviceUtils.dip2px(20));
        closeParams.gravity = Gravity.END;
        close.setImageResource(R.mipmap.ad_close);
        close.setLayoutParams(closeParams);
        // Added after the image, so the 20dp close button is drawn above it and takes taps in the
        // top-end corner.
        addView(close);

        icon.setOnClickListener(v -> {
            if (null == entity) return;
            if (entity.type == 1) {
                Uri uri = Uri.parse(entity.url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With no browser or app store to take the link, the tap opens nothing.
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (entity.type == 2) {
                Uri uri = Uri.parse("market://details?id=" + entity.url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Reached for every tap once an ad is loaded, including types other than 1 and 2 that
            // open nothing; both results are ignored.
            HttpEngine.statistical(entity.type, Build.MODEL, Build.BRAND, Build.VERSION.SDK_INT, Build.VERSION.RELEASE, new BaseObserver<List<Object>>() {
                @Override
                public void onSuccess(List<Object> data) {

                }

                @Override
                public void onFail(String errMsg) {

                }
            });
        });
        close.setOnClickListener(view -> setVisibility(View.GONE));
        // Every AdView, including each one made by loadDialogAd, sends its own request.
        HttpEngine.getAdverting(new BaseObserver<AdvertingResponse>() {
            @Override
            public void onSuccess(AdvertingResponse data) {
                entity = new AdEntity();
                // The view always shows getImage, whatever the ad type; only entity.image differs
                // by type.
                Glide.with(App.getInstance())
                        .load(data.getInfo().getImage())
                        .into(icon);
                setVisibility(VISIBLE);
                // Type 1 keeps image, type 3 takes the banner image, and any other type takes the
                // home image.
                if (data.getInfo().getType() == 1) {
                    entity.image = data.getInfo().getImage();
                } else if (data.getInfo().getType() == 3) {
                    entity.image = data.getInfo().getImage_banner();
                } else {
                    entity.image = data.getInfo().getImage_home();
                }
                entity.type = data.getInfo().getType();
                entity.url = data.getInfo().getUrl();
            }

            @Override
            public void onFail(String errMsg) {

            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }


    public static void loadDialogAd(Context context, ViewGroup viewGroup) {
        loadDialogAd(context, viewGroup, 80, 180);
    }

    public static void loadDialogAd(Context context, ViewGroup viewGroup, int size, int bottom) {
        AdView adView = new AdView(context);
        // Sizes go through the screen density, so at density 2.0 the default 80dp square becomes
        // 160px and the 180dp bottom margin becomes 360px.
        LayoutParams layoutParams = new LayoutParams(DeviceUtils.dip2px(size), DeviceUtils.dip2px(size));
        layoutParams.bottomMargin = DeviceUtils.dip2px(bottom);
        // Gravity and margin are FrameLayout parameters, placing the ad in the parent's
        // bottom-right corner in left-to-right layouts.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        adView.setLayoutParams(layoutParams);
        viewGroup.addView(adView);
    }
}
