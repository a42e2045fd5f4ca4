/*
 * Binds a list of AudioBean records to rows of R.layout.audio_item, each showing a name, a "size |
 * time" line, an icon and a checkbox. The adapter keeps the caller's list by reference and writes
 * state straight into its beans. Checkbox taps and selectAll set isChecked and then fire
 * OnCheckStateChangeListener, while setPlayState sets isPlaying and rebinds so the playing row
 * shows an animated icon. Row taps go to the OnItemClickInterface, which must be set before the
 * first tap. getSelectFiles reads the checked beans back, and audioRelease frees the player that
 * playAudio stores.
 */
package com.rallalio.security.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jayfeng.lesscode.core.LogLess;
import com.rallalio.security.R;
import com.rallalio.security.bean.AudioBean;
import com.rallalio.security.util.AudioPlayer;
import com.rallalio.security.util.UtilTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    /**
     * Held by reference, not copied: setData swaps it and getData hands it out, so changes made by
     * the caller and by this adapter are seen by both. It may be null, which getItemCount treats
     * as empty.
     */
    private List<AudioBean> mAudioBeanList;
    private final OnCheckStateChangeListener mOnCheckStateChangeListener;

    /**
     * When false, every row's checkbox is GONE; isShowCheckBox(boolean) changes it and rebinds all
     * rows.
     */
    private boolean isShowCheckBox;

    /**
     * Called with the bean and its position when a row is tapped; onClick calls it without a null
     * check, so it must be set before rows can be tapped.
     */
    private OnItemClickInterface onItemClickInterface;

    public void setOnItemClickInterface(OnItemClickInterface onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }

    public AudioAdapter(Context context, List<AudioBean> audioBeanList, OnCheckStateChangeListener onCheckStateChangeListener) {
        mContext = context;
        mAudioBeanList = audioBeanList;
        mOnCheckStateChangeListener = onCheckStateChangeListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.audio_item, parent, false);
        return new AudioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // This cast holds because onCreateViewHolder only ever creates AudioViewHolder.
        AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
        final AudioBean audioBean = mAudioBeanList.get(position);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.default_picture_dir)
                .error(R.mipmap.default_picture_dir)
                .centerCrop();
        File file = new File(audioBean.filePath);
        LogLess.$d("PictureAdapter-getPath->" + file.getPath());
        LogLess.$d("PictureAdapter-exists->" + file.exists());
        // The listener captures this binding's bean and position, and rebinding a recycled row
        // replaces it, so a tap reports the bean currently shown. Taps for which
        // UtilTool.isFastClick() returns true are dropped.
        audioViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilTool.isFastClick()) {
                    return;
                }
                onItemClickInterface.onItemClick(audioBean, position);
            }
        });

        // isPlaying picks the icon: the animated play_gif while the bean plays, the static
        // audio_icon otherwise; Glide replaces any earlier request on the recycled ImageView.
        if (audioBean.isPlaying) {
            Log.e("devuser", "111111111");

            Glide.with(mContext).load(R.drawable.play_gif).into(audioViewHolder.fileIcon);
        } else {
            Log.e("devuser", "22222222222");

            Glide.with(mContext).load(R.mipmap.audio_icon).into(audioViewHolder.fileIcon);
        }

        audioViewHolder.fileName.setText(audioBean.fileName);
        audioViewHolder.fileSizeAndTime.setText(audioBean.fileSize + " | " + audioBean.fileTime);
        // setChecked runs before the new listener is attached, so it can fire the listener left
        // from the row's previous bean; the isPressed check below ignores that change.
        audioViewHolder.cb_pic.setChecked(audioBean.isChecked);
        audioViewHolder.cb_pic.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);

        String headStr = audioBean.fileName.substring(
                audioBean.fileName.indexOf(".") + 1).toLowerCase();

        audioViewHolder.cb_pic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a user touch gets past this point; changes from setChecked during binding,
                // including the rebind after selectAll, leave the button unpressed and return
                // here.
                if (!buttonView.isPressed()) {
                    return;
                }
                //修改选择状态
                audioBean.isChecked = isChecked;
                mOnCheckStateChangeListener.onCheckChanged();
            }
        });
    }

    /**
     * Set only by playAudio and null until then, which audioRelease checks before releasing.
     */
    AudioPlayer audioPlayer;

    public void isShowCheckBox(boolean isShow) {
        this.isShowCheckBox = isShow;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list of the beans whose isChecked is true, in list order; it is empty when
     * nothing is checked.
     */
    public List<AudioBean> getSelectFiles() {
        List<AudioBean> audioBeanList = new ArrayList<>();
        for (AudioBean audioBean : mAudioBeanList) {
            if (audioBean.isChecked) {
                audioBeanList.add(audioBean);
            }
        }
        return audioBeanList;
    }

    /**
     * 释放音频
     */
    public void audioRelease(){
        if(audioPlayer != null){
            audioPlayer.release();
        }
    }

    /**
     * 全选
     */
    public void selectAll(boolean isSelectAll) {
        // Writes the flag into every bean, rebinds all rows so the checkboxes show it, then
        // notifies the listener once for the whole batch.
        for (AudioBean audioBean : mAudioBeanList) {
            audioBean.isChecked = isSelectAll;
        }
        notifyDataSetChanged();
        mOnCheckStateChangeListener.onCheckChanged();
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {

        private final ImageView fileIcon;
        private final TextView fileName;
        private final TextView fileSizeAndTime;
        private final CheckBox cb_pic;

        public AudioViewHolder(@NonNull View itemView) {
            super(itemView);
            fileIcon = itemView.findViewById(R.id.fileIcon);
            fileName = itemView.findViewById(R.id.fileName);
            fileSizeAndTime = itemView.findViewById(R.id.fileSizeAndTime);
            cb_pic = itemView.findViewById(R.id.cb_pic);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mAudioBeanList == null ? 0 : mAudioBeanList.size();
    }

    public void setData(List<AudioBean> audioBeanList) {
        // Stores the given list itself and rebinds every row, with no diffing.
        mAudioBeanList = audioBeanList;
        notifyDataSetChanged();
    }

    public List<AudioBean> getData() {
        return mAudioBeanList;
    }

    /**
     * 音频播放完成和出错都切换状态
     */
    private void setPlayState(int playPosition,boolean isPlaying){
        // Clearing every bean first leaves at most one row marked playing. For example, with three
        // beans and playPosition 1, isPlaying true leaves only index 1 true, and false leaves
        // none. playPosition must be a valid index of the current list.
        for (AudioBean audioBean:mAudioBeanList){
            audioBean.isPlaying = false;
        }
        mAudioBeanList.get(playPosition).isPlaying = isPlaying;
        notifyDataSetChanged();
    }

    /**
     * 音频播放逻辑
     */
    private void playAudio(AudioBean audioBean,int position){
        // Kept in the field so that audioRelease can release the same player later.
        audioPlayer = AudioPlayer.getPlayer();
        // Tapping the file that is already playing pauses it and clears its row's flag; in every
        // other case this bean's path is passed to play.
        if (audioPlayer.isPlaying()&& audioPlayer.getPath().equals(audioBean.filePath)) {
            audioPlayer.pause();
            setPlayState(position, false);
        }else {
            audioPlayer.play(audioBean.filePath);
            // A new callback is set on each play. Completion and error both clear the flag at the
            // position captured here, while duration, progress and trial events are ignored.
            audioPlayer.setAudioCallback(new AudioPlayer.AudioCallback() {
                @Override
                public void playComplete() {
                    setPlayState(position, false);
                }

                @Override
                public void playError(String msg) {
                    setPlayState(position, false);
                }
                @Override
                public void playDuration(int millisecond) {
                }
                @Override
                public void playProgress(int millisecond, int progress) {
                }
                @Override
                public void playTrial() {

                }
            });
        }
    }

    /**
     * Fired after a user taps a checkbox and after selectAll, so the owner can recount with
     * getSelectFiles.
     */
    public interface OnCheckStateChangeListener {

        void onCheckChanged();
    }

    /**
     * Receives the tapped bean and the position it was bound at.
     */
    public interface OnItemClickInterface {
        void onItemClick(AudioBean audioBean,int position);
    }
}
