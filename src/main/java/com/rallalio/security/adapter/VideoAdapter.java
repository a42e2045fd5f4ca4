/*
 * Shows local videos in a RecyclerView: each row gets a Glide-loaded thumbnail from the video
 * file, opens the player on tap and carries an optional selection checkbox. Each VideoBean stores
 * its own checked flag, so selection survives row recycling. User toggles and selectAll notify the
 * single OnCheckStateChangeListener, after which the host can collect the selection through
 * getSelectVideos. Checkbox visibility is one flag for all rows, set through isShowCheckBox.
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
import com.rallalio.security.bean.VideoBean;
import com.rallalio.security.ui.video.VideoPlayerActivity;
import com.rallalio.security.util.UtilTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    /**
     * Kept by reference; setData swaps the whole list, and any flags already set on the beans
     * carry over.
     */
    private List<VideoBean> mVideoBeanList;
    /**
     * False at construction, so the checkboxes stay hidden until isShowCheckBox(true).
     */
    private boolean isShowCheckBox;
    private final OnCheckStateChangeListener mOnCheckStateChangeListener;


    public VideoAdapter(Context context, List<VideoBean> videoBeanList, OnCheckStateChangeListener onCheckStateChangeListener) {
        this.mContext = context;
        this.mVideoBeanList = videoBeanList;
        this.mOnCheckStateChangeListener = onCheckStateChangeListener;
    }





    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses item_pic with the same iv_pic and cb_pic ids that VideoViewHolder looks up.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pic, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        VideoBean videoBean = mVideoBeanList.get(position);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.default_picture_dir)   //等待的占位符
                .error(R.mipmap.default_picture_dir)         //error的占位符
                .centerCrop();
        // Glide is handed the video file itself and decodes a still frame from it; when that fails
        // the error drawable is shown.
        File file = new File(videoBean.videoPath);
        LogLess.$d("PictureAdapter-getPath->"+file.getPath());
        LogLess.$d("PictureAdapter-exists->"+file.exists());
        Glide.with(mContext)
                .load(file)
                .apply(requestOptions)
                .into(viewHolder.iv_pic);

        viewHolder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored so that only one player screen opens per burst.
                if (UtilTool.isFastClick()) return;
                VideoPlayerActivity.startActivity(mContext,videoBean.getId());
            }
        });

        // The bean's flag is applied before the new listener replaces the old one, so a recycled
        // holder's previous listener may fire here; the isPressed guard keeps that from altering
        // the old bean.
        viewHolder.cb_pic.setChecked(videoBean.isChecked);
        viewHolder.cb_pic.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);
        viewHolder.cb_pic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Programmatic changes, including those from rebinding after selectAll, are
                // skipped; only a touch updates the bean and the listener.
                if (!buttonView.isPressed()) return;
                videoBean.isChecked = isChecked;
                mOnCheckStateChangeListener.onCheckChanged();
            }
        });
    }

    public void isShowCheckBox(boolean isShow) {
        this.isShowCheckBox = isShow;
        notifyDataSetChanged();
    }

    /**
     * Collects checked beans in list order into a new list; the result is empty when none are
     * checked.
     */
    public List<VideoBean> getSelectVideos() {
        List<VideoBean> selectVideos = new ArrayList<>();
        for (VideoBean videoBean : mVideoBeanList) {
            if (videoBean.isChecked) selectVideos.add(videoBean);
        }
        return selectVideos;
    }

    /**
     * Sets every flag, rebinds all rows, then sends a single notification, for example one call
     * for a list of 20 videos.
     */
    public void selectAll(boolean isAll) {
        for (VideoBean videoBean : mVideoBeanList) {
            videoBean.isChecked = isAll;
        }
        notifyDataSetChanged();
        mOnCheckStateChangeListener.onCheckChanged();
    }


    @Override
    public int getItemCount() {
        // Reports zero rows while no list has been supplied.
        return mVideoBeanList == null ? 0 : mVideoBeanList.size();
    }

    public void setData(List<VideoBean> pictureList) {
        this.mVideoBeanList = pictureList;
        notifyDataSetChanged();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_pic;
        private final CheckBox cb_pic;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            cb_pic = itemView.findViewById(R.id.cb_pic);
        }
    }

    public interface OnCheckStateChangeListener{
        void onCheckChanged();
    }
}
