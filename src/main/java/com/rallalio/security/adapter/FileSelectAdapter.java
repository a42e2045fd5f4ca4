/*
 * Binds scanned ScanFileInfo entries to R.layout.item_file_select rows through BaseQuickAdapter's
 * convert. Each row shows a type icon, a name, a "size | time" line and a selection marker.
 * Tapping the marker flips the entry's selected flag, adds it to or removes it from selectedList,
 * and redraws only that row. getSelectedFiles returns that same list, not a copy.
 */
package com.rallalio.security.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.security.R;
import com.rallalio.security.bean.ScanFileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择文件Adapter
 */
public class FileSelectAdapter extends BaseQuickAdapter<ScanFileInfo, BaseViewHolder> {
    /**
     * Holds entries in tap order; only the marker listener changes it, so entries already flagged
     * selected when they arrive are not included.
     */
    private List<ScanFileInfo> selectedList = new ArrayList<>();

    public FileSelectAdapter() {
        super(R.layout.item_file_select);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ScanFileInfo scanFileInfo) {
        baseViewHolder.setText(R.id.fileName, scanFileInfo.getFileName());
        baseViewHolder.setText(R.id.fileSizeAndTime, scanFileInfo.getFileSize() + " | " + scanFileInfo.getFileTime());
        // Cases match lower-case text only, so the icon depends on the exact case getSuffix
        // returns; any unlisted type gets icon_zip.
        String headStr = scanFileInfo.getSuffix();
        switch (headStr) {
            case "xls":
            case "xlsx":
                baseViewHolder.setImageResource(R.id.fileIcon, R.mipmap.xls_xlsx);
                break;
            case "doc":
            case "docx":
                baseViewHolder.setImageResource(R.id.fileIcon, R.mipmap.doc_docx);
                break;
            case "pdf":
                baseViewHolder.setImageResource(R.id.fileIcon, R.mipmap.pdf);
                break;
            case "txt":
                baseViewHolder.setImageResource(R.id.fileIcon, R.mipmap.txt);
                break;
            default:
                baseViewHolder.setImageResource(R.id.fileIcon, R.mipmap.icon_zip);
                break;
        }
        // The marker image is read from the entry's flag, so a row redrawn by notifyItemChanged
        // shows the state set by the tap.
        if (scanFileInfo.isSelected()) {
            baseViewHolder.setImageResource(R.id.imgSelected, R.mipmap.file_selected);
        } else {
            baseViewHolder.setImageResource(R.id.imgSelected, R.mipmap.file_unselected);
        }
        baseViewHolder.getView(R.id.imgSelected).setOnClickListener(view -> {
            // 选中状态变化
            if (scanFileInfo.isSelected()) {
                scanFileInfo.setSelected(false);
                // remove matches through ScanFileInfo's equals. An entry is added only when its
                // flag was false, so repeated taps alternate and do not add it twice.
                selectedList.remove(scanFileInfo);
            } else {
                scanFileInfo.setSelected(true);
                selectedList.add(scanFileInfo);
            }
            notifyItemChanged(getItemPosition(scanFileInfo));
        });
    }

    public List<ScanFileInfo> getSelectedFiles() {
        return selectedList;
    }
}
