/*
 * Shows one stored picture, looked up by the row id passed in through startActivity. setActionBar
 * loads the PictureBean from PictureDbHelper and sets the title and back button. initView then
 * loads the file at the picture's path into the image view with Glide, so picBean must already be
 * set when initView runs.
 */
package com.rallalio.security.ui.picture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rallalio.security.R;
import com.rallalio.security.base.BaseActivity;
import com.rallalio.security.bean.PictureBean;
import com.rallalio.security.db.PictureDbHelper;

import java.io.File;

/**
 * 描述 图片预览界面
 */
public class ImagePreViewActivity extends BaseActivity implements View.OnClickListener {

    private PictureBean picBean;

    public static void startActivity(Context context, long picId) {
        Intent intent = new Intent(context, ImagePreViewActivity.class);
        intent.putExtra("picId", picId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview1);
        initView();
    }

    @Override
    public void setActionBar() {
        // A missing extra falls back to id 0.
        picBean = PictureDbHelper.getPictureById(getIntent().getLongExtra("picId",0l));
        // Long names keep only their last 11 characters, e.g. holiday_pic.jpeg (16 characters)
        // becomes ay_pic.jpeg; names of 11 or fewer stay whole.
        setToolbarTitle(picBean.picName.length() > 11 ? picBean.picName.substring(picBean.picName.length()-11) : picBean.picName);
        setLeftImg(R.mipmap.ic_back, View.VISIBLE, (view) -> finish());
    }

    public void initView() {

        ImageView iv_pic = findViewById(R.id.iv_pic);

        // The same image shows while loading and when the file cannot be loaded; centerCrop fills
        // the view and may cut off the edges.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_picture_dir)
                .error(R.mipmap.default_picture_dir)
                .centerCrop();

        Glide.with(this)
                .load(new File(picBean.picPath))
                .apply(options)
                .into(iv_pic);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }

}
