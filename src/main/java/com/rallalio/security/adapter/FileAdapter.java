/*
 * Binds FileBean documents to R.layout.file_item rows that show a type icon, a name, a "size |
 * time" line and an optional checkbox. Icons come from the file name's extension, and tapping a
 * row hands filePath to SystemOpenUtil.openFile. Checkbox taps write isChecked into the bean and
 * fire OnCheckStateChangeListener. selectAll and isShowCheckBox change every row and then rebind.
 * getSelectFiles collects the checked beans in list order. The adapter works on the caller's list
 * directly, so bean changes are visible outside it.
 */
package com.rallalio.security.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.jayfeng.lesscode.core.LogLess;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.security.R;
import com.rallalio.security.bean.FileBean;
import com.rallalio.security.util.SystemOpenUtil;
import com.rallalio.security.util.UtilTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter {


    private final Context mContext;
    /**
     * May be null, which getItemCount counts as zero rows; setData swaps in a new list without
     * copying it.
     */
    private List<FileBean> mFileBeanList;
    private final OnCheckStateChangeListener mOnCheckStateChangeListener;

    /**
     * Controls checkbox visibility for every row; false hides the boxes with GONE.
     */
    private boolean isShowCheckBox;

    public FileAdapter(Context context, List<FileBean> fileBeanList, OnCheckStateChangeListener onCheckStateChangeListener) {
        mContext = context;
        mFileBeanList = fileBeanList;
        mOnCheckStateChangeListener = onCheckStateChangeListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.file_item, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        final FileBean fileBean = mFileBeanList.get(position);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.default_picture_dir)
                .error(R.mipmap.default_picture_dir)
                .centerCrop();
        // Used only to log the path and whether the file exists on each bind.
        File file = new File(fileBean.filePath);
        LogLess.$d("PictureAdapter-getPath->" + file.getPath());
        LogLess.$d("PictureAdapter-exists->" + file.exists());
        // A tap opens the stored copy at filePath; originFilePath was deleted on import. Any exception
        // from opening it becomes a toast instead of a crash.
        fileViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilTool.isFastClick()) {
                    return;
                }
                // 打开文件、
                try {
                    // 打开文件系统中的文档
                    SystemOpenUtil.openFile(mContext, fileBean.filePath);
                } catch (Exception e) {
                    // 处理异常，如文件不存在或无法打开
                    ToastUtils.show("抱歉,您手机暂没有打开此文件应用");
                }
            }
        });

        fileViewHolder.fileName.setText(fileBean.fileName);
        fileViewHolder.fileSizeAndTime.setText(fileBean.fileSize + " | " + fileBean.fileTime);
        // Set before the new listener is attached, so the old listener from a recycled row may
        // fire; the isPressed check below ignores it.
        fileViewHolder.cb_pic.setChecked(fileBean.isChecked);
        fileViewHolder.cb_pic.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);

        // The type is everything after the last dot, lower-cased, so "Report.v2.PDF" gives "pdf".
        // A name with no dot makes lastIndexOf return -1, so the whole name is used.
        String headStr = fileBean.fileName.substring(
                fileBean.fileName.lastIndexOf(".") + 1).toLowerCase();

        // Cases match exactly after the toLowerCase above. For example, "a.DOCX" gives "docx" and
        // the doc icon, while an unlisted type or a dot-less name such as "readme" falls to
        // icon_zip.
        switch (headStr) {
            // 文件图标的选择
            case "xls":
            case "xlsx":
                fileViewHolder.fileIcon.setImageResource(R.mipmap.xls_xlsx);
                break;
            case "doc":
            case "docx":
                fileViewHolder.fileIcon.setImageResource(R.mipmap.doc_docx);
                break;
            case "pdf":
                fileViewHolder.fileIcon.setImageResource(R.mipmap.pdf);
                break;
            case "txt":
                fileViewHolder.fileIcon.setImageResource(R.mipmap.txt);
                break;
            default:
                fileViewHolder.fileIcon.setImageResource(R.mipmap.icon_zip);
                break;
        }

        fileViewHolder.cb_pic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a touch changes the bean; a setChecked call during binding, including the
                // rebind after selectAll, leaves the button unpressed and returns here.
                if (!buttonView.isPressed()) {
                    return;
                }
                //修改选择状态
                fileBean.isChecked = isChecked;
                mOnCheckStateChangeListener.onCheckChanged();
            }
        });
    }

    public void isShowCheckBox(boolean isShow) {
        this.isShowCheckBox = isShow;
        notifyDataSetChanged();
    }

    /**
     * Returns a new list, in display order, of the beans with isChecked set; it is empty when
     * nothing is checked.
     */
    public List<FileBean> getSelectFiles() {
        List<FileBean> fileBeanList = new ArrayList<>();
        for (FileBean fileBean : mFileBeanList) {
            if (fileBean.isChecked) {
                fileBeanList.add(fileBean);
            }
        }
        return fileBeanList;
    }


    /**
     * 全选
     */
    public void selectAll(boolean isSelectAll) {
        // Sets every bean, rebinds all rows so the boxes show the new state, then calls the
        // listener once for the batch.
        for (FileBean fileBean : mFileBeanList) {
            fileBean.isChecked = isSelectAll;
        }
        notifyDataSetChanged();
        mOnCheckStateChangeListener.onCheckChanged();
    }

    class FileViewHolder extends RecyclerView.ViewHolder {

        private final ImageView fileIcon;
        private final TextView fileName;
        private final TextView fileSizeAndTime;
        private final CheckBox cb_pic;

        public FileViewHolder(@NonNull View itemView) {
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
        return mFileBeanList == null ? 0 : mFileBeanList.size();
    }

    /**
     * Stores the given list itself and rebinds every row.
     */
    public void setData(List<FileBean> fileBeanList) {
        mFileBeanList = fileBeanList;
        notifyDataSetChanged();
    }

    /**
     * Fired after a user taps a checkbox and after selectAll, so the owner can recount with
     * getSelectFiles.
     */
    public interface OnCheckStateChangeListener {

        void onCheckChanged();
    }
}
