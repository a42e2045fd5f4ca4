/*
 * Shows ScanFileInfo entries as audio rows in R.layout.item_audio_select, binding them through
 * BaseQuickAdapter's convert. Tapping a row's selection marker flips the entry's selected flag and
 * adds it to or removes it from selectedList. getSelectedFiles returns that live list, and only
 * the tapped row is redrawn.
 */
package com.rallalio.security.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.security.R;
import com.rallalio.security.bean.ScanFileInfo;

import java.util.ArrayList;
import java.util.List;

public class AudioSelectAdapter extends BaseQuickAdapter<ScanFileInfo, BaseViewHolder> {
    /**
     * Holds entries in the order they were tapped; only the marker listener changes it, so entries
     * already flagged selected when they arrive are not in it.
     */
    private List<ScanFileInfo> selectedList = new ArrayList<>();

    public AudioSelectAdapter() {
        super(R.layout.item_audio_select);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ScanFileInfo scanFileInfo) {
        baseViewHolder.setText(R.id.fileName, scanFileInfo.getFileName());
        baseViewHolder.setText(R.id.fileSizeAndTime, scanFileInfo.getFileSize() + " | " + scanFileInfo.getFileTime());
        ImageView fileIconView = baseViewHolder.getView(R.id.fileIcon);
        if (scanFileInfo.isSelected()) {
            baseViewHolder.setImageResource(R.id.imgSelected, R.mipmap.file_selected);
        } else {
            baseViewHolder.setImageResource(R.id.imgSelected, R.mipmap.file_unselected);
        }
        // isPlaying picks the animated play_gif or the static audio_icon for the file icon.
        if (scanFileInfo.isPlaying()) {
            Glide.with(getContext()).load(R.drawable.play_gif).into(fileIconView);
        } else {
            Glide.with(getContext()).load(R.mipmap.audio_icon).into(fileIconView);
        }
        baseViewHolder.getView(R.id.imgSelected).setOnClickListener(view -> {
            // 选中状态变化
            if (scanFileInfo.isSelected()) {
                scanFileInfo.setSelected(false);
                selectedList.remove(scanFileInfo);
            } else {
                scanFileInfo.setSelected(true);
                selectedList.add(scanFileInfo);
            }
            // getItemPosition looks up the entry's current index, so the right row is redrawn even
            // if the list has shifted since binding.
            notifyItemChanged(getItemPosition(scanFileInfo));
        });
    }

    public List<ScanFileInfo> getSelectedFiles() {
        return selectedList;
    }
}
