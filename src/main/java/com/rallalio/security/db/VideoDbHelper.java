/*
 * Stores and queries VideoBean records and the video files they point to, following the same steps
 * as the picture helper. Folder queries use the escaped prefix pattern from DirDbHelper.likeUnder.
 * getVideoNum walks the folders from DirDbHelper.getVideoDirList, which may create the default
 * video folder on first use.
 */
package com.rallalio.security.db;

import android.content.Context;

import com.rallalio.security.bean.DirBean;
import com.rallalio.security.bean.VideoBean;
import com.rallalio.security.util.FileUtil;

import java.util.List;

import org.litepal.LitePal;

public class VideoDbHelper {

    public static List<VideoBean> getVideoList() {
        return LitePal.findAll(VideoBean.class);
    }

    public static  VideoBean getVideoById(long videoId) {
        return LitePal.find(VideoBean.class, videoId);
    }

    /**
     * Prefix match on dirPath + "/", so videos in subfolders of dirPath match too; a "_" or "%"
     * in dirPath matches only itself.
     */
    public static List<VideoBean> getVideoListByDir(String dirPath) {
        return LitePal.where("videopath like ? escape '\\'", DirDbHelper.likeUnder(dirPath)).find(VideoBean.class);
    }

    public static void deleteVideosByDir(String dirPath) {
        List<VideoBean> videoBeans = LitePal.where("videopath like ? escape '\\'", DirDbHelper.likeUnder(dirPath)).find(VideoBean.class);
        for (VideoBean videoBean : videoBeans) {
            // The record is deleted first; the file path is then read from the already loaded
            // bean.
            videoBean.delete();
            FileUtil.deleteFile(videoBean.videoPath);
        }
    }

    /**
     * Copies videoPath to newVideoPath, deletes the source, then saves a record keeping the old
     * path in orginVideoPath.
     */
    public static void addVideo(String newVideoPath, String videoPath, String videoName) {
        FileUtil.copyFile(videoPath, newVideoPath);
        FileUtil.deleteFile(videoPath);
        VideoBean videoBean = new VideoBean();
        videoBean.orginVideoPath = videoPath;
        videoBean.videoPath = newVideoPath;
        videoBean.videoName = videoName;
        videoBean.save();
    }

    public static void deleteVideo(long videoId) {
        LitePal.delete(VideoBean.class ,videoId);
    }

    /**
     * The count is the sum of getVideoListByDir sizes over all video folders; for example, folders
     * holding 2 and 3 videos give 5, and no folders give 0.
     */
    public static int getVideoNum(Context context) {
        int videoNum = 0;
        List<DirBean> dirBeans = DirDbHelper.getVideoDirList(context);
        if (dirBeans != null && dirBeans.size() > 0) {
            for (DirBean dirBean : dirBeans) {
                List<VideoBean> videoBeans = getVideoListByDir(dirBean.dirPath);
                if (videoBeans != null && videoBeans.size() > 0) {
                    for (VideoBean videoBean : videoBeans) {
                        videoNum++;
                    }
                }
            }
        }
        return videoNum;
    }
}
