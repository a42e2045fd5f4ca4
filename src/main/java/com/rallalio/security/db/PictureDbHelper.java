/*
 * Stores and queries PictureBean records and the image files they point to. Folder-scoped queries
 * match picPath against the pattern from DirDbHelper.likeUnder. getPicNum counts pictures across
 * the folders returned by DirDbHelper.getPicDirList, which can create the default picture folder
 * as a side effect.
 */
package com.rallalio.security.db;

import android.content.Context;

import com.rallalio.security.bean.DirBean;
import com.rallalio.security.bean.PictureBean;
import com.rallalio.security.util.FileUtil;

import java.util.List;

import org.litepal.LitePal;

public class PictureDbHelper {


    public static List<PictureBean> getPictureList() {
        return LitePal.findAll(PictureBean.class);
    }

    public static  PictureBean getPictureById(long pictureId) {
        return LitePal.find(PictureBean.class, pictureId);
    }

    /**
     * The LIKE pattern dirPath + "/%" matches paths under that folder, including subfolders. For
     * example, "/a/b" matches "/a/b/x.jpg" and "/a/b/c/y.jpg" but not "/a/bc/x.jpg". A "_" or "%"
     * in dirPath is escaped, so "/a_b" does not match "/axb/x.jpg".
     */
    public static List<PictureBean> getPictureListByDir(String dirPath) {
        // The ESCAPE clause names backslash, matching the escapes likeUnder inserts; without it,
        // '_' and '%' in a path would act as wildcards again.
        return LitePal.where("picpath like ? escape '\\'", DirDbHelper.likeUnder(dirPath)).find(PictureBean.class);
    }

    public static void deletePicturesByDir(String dirPath) {
        List<PictureBean> pictureBeans = LitePal.where("picpath like ? escape '\\'", DirDbHelper.likeUnder(dirPath)).find(PictureBean.class);
        for (PictureBean pictureBean : pictureBeans) {
            // The row is deleted before the file, and the file is then removed using the path
            // still held in the loaded bean.
            pictureBean.delete();
            FileUtil.deleteFile(pictureBean.picPath);
        }
    }

    /**
     * The picture is moved, not copied: the original at picturePath is deleted once copied, and
     * its old path is kept in orginPicPath.
     */
    public static void addPicture(String newPicturePath, String picturePath, String fileName) {
        FileUtil.copyFile(picturePath, newPicturePath);
        FileUtil.deleteFile(picturePath);
        PictureBean pictureBean = new PictureBean();
        pictureBean.orginPicPath = picturePath;
        pictureBean.picPath = newPicturePath;
        pictureBean.picName = fileName;
        pictureBean.save();
    }

    public static void deletePicture(long pictureId) {
        LitePal.delete(PictureBean.class ,pictureId);
    }

    public static int getPicNum(Context context) {
        int picNum = 0;
        List<DirBean> dirBeans = DirDbHelper.getPicDirList(context);
        if (dirBeans != null && dirBeans.size() > 0) {
            for (DirBean dirBean : dirBeans) {
                List<PictureBean> pictureBeans = getPictureListByDir(dirBean.dirPath);
                if (pictureBeans != null && pictureBeans.size() > 0) {
                    for (PictureBean pictureBean : pictureBeans) {
                        picNum++;
                    }
                }
            }
        }
        return picNum;
    }
}
