/*
 * Shows local pictures in a RecyclerView: each row loads its image file with Glide, opens a
 * preview screen on tap and carries an optional selection checkbox. Checked state is stored on
 * each PictureBean rather than in the views, so it survives row recycling. User toggles and
 * selectAll both report to the single OnCheckStateChangeListener, and the host then reads the
 * selection through getSelectPictures. One adapter-wide flag, changed through isShowCheckBox,
 * shows or hides the checkbox on every row.
 */
package com.rallalio.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jayfeng.lesscode.core.LogLess;
import com.rallalio.security.R;
import com.rallalio.security.bean.PictureBean;
import com.rallalio.security.ui.picture.ImagePreViewActivity;
import com.rallalio.security.util.UtilTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    /**
     * Held by reference, not copied, so isChecked changes made here are visible to whoever
     * supplied the list; setData replaces the reference.
     */
    private List<PictureBean> mPictureBeanList;
    /**
     * Stays false until isShowCheckBox(true) is called, so checkboxes start hidden.
     */
    private boolean isShowCheckBox;
    /**
     * Invoked with no arguments after a user checkbox tap and after selectAll.
     */
    private final OnCheckStateChangeListener mOnCheckStateChangeListener;


    public PictureAdapter(Context context, List<PictureBean> pictureBeanList, OnCheckStateChangeListener onCheckStateChangeListener) {
        this.mContext = context;
        this.mPictureBeanList = pictureBeanList;
        this.mOnCheckStateChangeListener = onCheckStateChangeListener;
    }





    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pic1, parent, false);
        return new PictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PictureViewHolder viewHolder = (PictureViewHolder) holder;
        PictureBean pictureBean = mPictureBeanList.get(position);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.default_picture_dir)   //等待的占位符
                .error(R.mipmap.default_picture_dir)         //error的占位符
                .centerCrop();
        // The path is wrapped in a File so Glide reads from local storage; the two log lines
        // record the path and whether it exists, which helps explain when the placeholder shows
        // instead of the picture.
        File file = new File(pictureBean.picPath);
        LogLess.$d("PictureAdapter-getPath->"+file.getPath());
        LogLess.$d("PictureAdapter-exists->"+file.exists());
        Glide.with(mContext)
                .load(file)
                .apply(requestOptions)
                .into(viewHolder.iv_pic);

        viewHolder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that UtilTool.isFastClick reports as too quick are dropped, so one burst of
                // taps starts only one preview.
                if (UtilTool.isFastClick()) return;
                ImagePreViewActivity.startActivity(mContext, pictureBean.getId());
            }
        });

        // The state is set before the new listener is attached; on a recycled holder this call can
        // still reach the listener from the previous binding, and the isPressed check below makes
        // that call do nothing.
        viewHolder.cb_pic.setChecked(pictureBean.isChecked);
        viewHolder.cb_pic.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);
        viewHolder.cb_pic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change made by a user touch is stored; without this, programmatic
                // setChecked calls during rebinding would write into whichever bean the old
                // listener captured.
                if (!buttonView.isPressed()) return;
                pictureBean.isChecked = isChecked;
                mOnCheckStateChangeListener.onCheckChanged();
            }
        });
    }

    public void isShowCheckBox(boolean isShow) {
        this.isShowCheckBox = isShow;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list in adapter order; it is empty when nothing is checked.
     */
    public List<PictureBean> getSelectPictures() {
        List<PictureBean> selectPictures = new ArrayList<>();
        for (PictureBean pictureBean : mPictureBeanList) {
            if (pictureBean.isChecked) selectPictures.add(pictureBean);
        }
        return selectPictures;
    }

    /**
     * Every bean is updated first, then all rows are rebound, and the listener is told once rather
     * than once per item.
     */
    public void selectAll(boolean isAll) {
        for (PictureBean pictureBean : mPictureBeanList) {
            pictureBean.isChecked = isAll;
        }
        notifyDataSetChanged();
        mOnCheckStateChangeListener.onCheckChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return mPictureBeanList == null ? 0 : mPictureBeanList.size();
    }

    public void setData(List<PictureBean> pictureList) {
        this.mPictureBeanList = pictureList;
        notifyDataSetChanged();
    }

    class PictureViewHolder extends RecyclerView.ViewHolder{
        private final ImageView iv_pic;
        private final CheckBox cb_pic;

        public PictureViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            cb_pic = itemView.findViewById(R.id.cb_pic);
        }
    }

    public interface OnCheckStateChangeListener{
        void onCheckChanged();
    }
}
