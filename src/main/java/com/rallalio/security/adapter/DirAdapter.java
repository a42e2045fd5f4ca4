/*
 * Lists DirBean folders in R.layout.item_dir, each with a rounded thumbnail, the folder name and a
 * count of its items. While binding, each row queries PictureDbHelper or VideoDbHelper by dirPath,
 * depending on dirBean.type. It uses the first result as the thumbnail and the list size as the
 * count. Tapping the row opens PictureActivity or VideoActivity with the folder id, and tapping
 * the menu icon opens a RenameAlbumDialog for that bean.
 */
package com.rallalio.security.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.rallalio.security.R;
import com.rallalio.security.bean.DirBean;
import com.rallalio.security.bean.PictureBean;
import com.rallalio.security.bean.VideoBean;
import com.rallalio.security.db.PictureDbHelper;
import com.rallalio.security.db.VideoDbHelper;
import com.rallalio.security.dialog.RenameAlbumDialog;
import com.rallalio.security.ui.picture.PictureActivity;
import com.rallalio.security.ui.video.VideoActivity;
import com.rallalio.security.util.UtilTool;

import java.io.File;
import java.util.List;

public class DirAdapter extends RecyclerView.Adapter {



    private final Context mContext;
    /**
     * Held by reference; null is treated as empty by getItemCount, and setData swaps in a new
     * list.
     */
    private List<DirBean> mDirBeanList;

    public DirAdapter(Context context, List<DirBean> dirBeanList) {
        mContext = context;
        mDirBeanList = dirBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dir, parent, false);
        return new DirViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DirViewHolder dirViewHolder = (DirViewHolder) holder;
        final DirBean dirBean = mDirBeanList.get(position);
        // If no item is found, thumb stays empty and selects the placeholder image below, and size
        // stays 0.
        String thumb = "";
        int size = 0;
        // Type 0 goes to pictures; any other value is handled as video, both here and in the click
        // listener below.
        if(dirBean.type == 0){
            // The database is read on every bind, so scrolling a row back into view repeats the
            // query; the count text is the list's size, for example "5" for five pictures.
            List<PictureBean> pictureBeans = PictureDbHelper.getPictureListByDir(dirBean.dirPath);
            if (pictureBeans.size() > 0) {
                thumb = pictureBeans.get(0).picPath;
            }
            size = pictureBeans.size();
            dirViewHolder.tv_dir_num.setText(size + "");
        }else {
            List<VideoBean> videoList = VideoDbHelper.getVideoListByDir(dirBean.dirPath);
            if (videoList.size() > 0) {
                // Glide can decode a frame from a local video file, so the first video's path also
                // serves as the thumbnail.
                thumb = videoList.get(0).videoPath;
            }

            size = videoList.size();
            dirViewHolder.tv_dir_num.setText(size + "");
        }

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.default_picture_dir);
        // Crops to fill first, then rounds the corners with a 28 px radius; rounding before
        // cropping would let the crop cut the rounded corners away.
        requestOptions.transforms(new CenterCrop(),new RoundedCorners(28));

        // With no thumbnail, the placeholder resource itself is loaded through the same crop and
        // rounding, so it matches the other rows.
        if (TextUtils.isEmpty(thumb)) {
            Glide.with(mContext)
                    .load(R.mipmap.default_picture_dir)
                    .apply(requestOptions)
                    .into(dirViewHolder.iv_dir);
        } else {
            Glide.with(mContext)
                    .load(new File(thumb))
                    .apply(requestOptions)
                    .into(dirViewHolder.iv_dir);
        }
        dirViewHolder.tv_dir_name.setText(dirBean.dirName);
        dirViewHolder.ll_dir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilTool.isFastClick()) {
                    return;
                }
                // The folder id, not its path, is what the next screen receives.
                if (dirBean.type == 0) {
                    PictureActivity.startActivity(mContext, dirBean.getId());
                } else {
                    VideoActivity.startActivity(mContext, dirBean.getId());
                }
            }
        });

        dirViewHolder.iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilTool.isFastClick()) {
                    return;
                }
                // The dialog is given the bean for this row, as captured at bind time.
                showRenameDialog(mContext,dirBean);
            }
        });
    }

    private void showRenameDialog(Context context, DirBean dirBean) {
        RenameAlbumDialog renameAlbumDialog = new RenameAlbumDialog(context,dirBean);
        renameAlbumDialog.show();
    }

    @Override
    public int getItemCount() {
        return mDirBeanList == null ? 0 : mDirBeanList.size();
    }

    /**
     * Replaces the list and rebinds every row, which reruns the database queries for each visible
     * row.
     */
    public void setData(List<DirBean> dirBeanList) {
        mDirBeanList = dirBeanList;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views once so that binding does not repeat findViewById.
     */
    class DirViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_dir;
        private final TextView tv_dir_name;
        private final TextView tv_dir_num;
        private final View ll_dir;
        private final ImageView iv_menu;

        public DirViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_dir = itemView.findViewById(R.id.iv_dir);
            tv_dir_name = itemView.findViewById(R.id.tv_dir_name);
            tv_dir_num = itemView.findViewById(R.id.tv_dir_num);
            ll_dir = itemView.findViewById(R.id.ll_dir);
            iv_menu = itemView.findViewById(R.id.iv_menu);
        }
    }
}
