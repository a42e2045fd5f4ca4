/*
 * An abstract activity that wraps every screen in a shared frame built from activity_base, with a
 * toolbar and a centre container for the screen's own layout. onCreate loads the base layout
 * through the overridden setContentView, which stores the toolbar widgets, then builds one loading
 * dialog. When a subclass later calls setContentView with its own layout, that layout is added to
 * the centre container, the toolbar becomes the support action bar and the subclass's setActionBar
 * hook runs. Subclasses must call super.onCreate before their own setContentView, because the
 * container and widget fields stay null until the base layout is set.
 */
package com.rallalio.security.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.loading.LoadingDialog;
import com.rallalio.security.R;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set only when the base layout is loaded; adding a screen layout while it is still null
     * throws NullPointerException.
     */
    private LinearLayout contentView = null;
    private ImageView mLeftImgView;
    private ImageView mRightImgView;
    private TextView mRightTxtView;
    private ImageView mTitleImgView;
    private LoadingDialog mLoadingDlg;
    private ImageView mHeadImgView;
    private TextView mTitleView;
    private Toolbar mToolbar;
    private RelativeLayout rl_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through the overridden setContentView's base-layout branch, so the widget fields
        // are filled before any subclass content is added.
        setContentView(R.layout.activity_base);
        initLoadingDlg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog left showing when its activity is destroyed leaks its window, so a visible
        // dialog is closed here.
        if (mLoadingDlg != null && mLoadingDlg.isShowing()) {
            mLoadingDlg.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void setContentView(int layoutResID) {
        // Only the base layout takes this branch; the return keeps it from also being added as a
        // child of its own centre container.
        if (R.layout.activity_base == layoutResID) {
            super.setContentView(layoutResID);
            contentView = findViewById(R.id.layout_center);
            mToolbar = findViewById(R.id.toolbar);
            rl_title = findViewById(R.id.rl_title);
            mTitleView = findViewById(R.id.toolbar_title);
            mTitleImgView = findViewById(R.id.img_title);
            mHeadImgView = findViewById(R.id.img_head);
            mLeftImgView = findViewById(R.id.leftImg);
            mRightImgView = findViewById(R.id.rightImg);
            mRightTxtView = findViewById(R.id.rightText);
            // Clears any children the base XML puts in the centre area, so the subclass layout is
            // its only content.
            contentView.removeAllViews();
            return;
        }
        // Any other layout is inflated into the base layout's content area
        View v = LayoutInflater.from(this).inflate(layoutResID, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.addView(v, lp);
        // The built-in title is hidden so the only title shown is the custom toolbar_title view.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Runs after the toolbar is installed, so the hook can safely call setToolbarTitle,
        // setLeftImg and the other toolbar setters.
        setActionBar();
    }


    /**
     * true makes the toolbar VISIBLE and false makes it GONE, so it takes no space. Before the
     * base layout is set the call does nothing.
     */
    public void isShowToolbar(boolean flag) {
        if (mToolbar == null) {
            return;
        }
        if (flag) {
            mToolbar.setVisibility(View.VISIBLE);
        } else {
            mToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * resId is a colour resource id, not a colour value. It is resolved through
     * getResources().getColor before it is applied.
     */
    public void setToolbarBackground(int resId) {
        if (rl_title == null) {
            return;
        }
        rl_title.setBackgroundColor(getResources().getColor(resId));
    }

    public abstract void setActionBar();

    /**
     * Has no null check, so it must be called only after the base layout is set.
     */
    public void setToolbarTitle(String title) {
        mTitleView.setText(title);
    }

    /**
     * Changes the custom title view instead of the framework title. The argument is a colour
     * value, unlike the resource ids taken by setToolbarBackground and setRightText.
     */
    @Override
    public void setTitleColor(int color) {
        mTitleView.setTextColor(color);
    }

    /**
     * visible is a View visibility constant. The image and listener are set only for VISIBLE, so
     * setLeftImg(0, View.GONE, null) just hides the view and keeps its earlier image and listener.
     */
    public void setLeftImg(int resID, int visible, View.OnClickListener listener) {
        if (visible == View.VISIBLE) {
            mLeftImgView.setImageResource(resID);
            mLeftImgView.setOnClickListener(listener);
        }
        mLeftImgView.setVisibility(visible);
    }

    public void setRightImg(int resID, int visible, View.OnClickListener listener) {
        if (visible == View.VISIBLE) {
            mRightImgView.setImageResource(resID);
            mRightImgView.setOnClickListener(listener);
        }
        mRightImgView.setVisibility(visible);
    }

    /**
     * txtColorId is a colour resource id. As with the image setters, hiding leaves the old text,
     * colour and listener in place.
     */
    public void setRightText(int txtColorId, String txtStr, int visible, View.OnClickListener listener) {
        if (visible == View.VISIBLE) {
            mRightTxtView.setText(txtStr);
            mRightTxtView.setTextColor(getResources().getColor(txtColorId));
            mRightTxtView.setOnClickListener(listener);
        }
        mRightTxtView.setVisibility(visible);
    }

    public void setTitleImg(int resID, int visible) {
        if (visible == View.VISIBLE)
            mTitleImgView.setImageResource(resID);

        mTitleImgView.setVisibility(visible);
    }

    /**
     * The dialog is created once and reused by every show method. Back can cancel it, but a touch
     * outside it cannot.
     */
    private void initLoadingDlg() {
        LoadingDialog.Builder builder =
                new LoadingDialog.Builder(this);
        builder.setCancelable(true);
        builder.setCancelOutside(false);
        builder.setMessage(getString(R.string.loading));
        builder.setShowMessage(true);
        mLoadingDlg = builder.create();
    }

    /**
     * Resets cancelable to true on each call, which undoes showStableLoadingDlg. true shows the
     * dialog only if it is hidden; false always dismisses it.
     */
    public void showLoadingDlg(boolean isShow) {
        mLoadingDlg.setCancelable(true);
        if (isShow && !mLoadingDlg.isShowing()) {
            mLoadingDlg.show();
        } else if (!isShow) {
            mLoadingDlg.dismiss();
        }
    }

    /**
     * If the dialog is already showing, only its message changes, so calling this repeatedly
     * updates the text without opening it again.
     */
    public void showLoadingDlg(String str) {
        mLoadingDlg.setCancelable(true);
        if (!mLoadingDlg.isShowing()) {
            mLoadingDlg.show(str);
        } else {
            mLoadingDlg.setMessage(str);
        }
    }

    /**
     * Like showLoadingDlg(String), but Back cannot close the dialog. It stays until
     * showLoadingDlg(false) or onDestroy dismisses it.
     */
    public void showStableLoadingDlg(String str) {
        mLoadingDlg.setCancelable(false);
        if (!mLoadingDlg.isShowing()) {
            mLoadingDlg.show(str);
        } else {
            mLoadingDlg.setMessage(str);
        }
    }

    public View getRightView() {
        return mRightImgView;
    }
}
