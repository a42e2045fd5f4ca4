/*
 * Manages DirBean records for picture folders (type 0) and video folders (type 1) and creates the
 * matching directories under FileUtil.PIC or FileUtil.VIDEO. The two list getters create a default
 * folder the first time they find none, and record that in UserConfigHelper so it happens once.
 * likeUnder builds the LIKE pattern that the picture and video helpers use to select files below a
 * folder path.
 */
package com.rallalio.security.db;

import android.content.Context;

import com.rallalio.security.R;
import com.rallalio.security.bean.DirBean;
import com.rallalio.security.util.FileUtil;
import com.rallalio.security.util.UserConfigHelper;

import java.util.List;

import org.litepal.LitePal;

public class DirDbHelper {

    public static List<DirBean> getPicDirList(Context context) {
        List<DirBean> dirBeans = LitePal.where("type = ? ", "0").find(DirBean.class);
        // Because of the flag check, once the default folder has been created, deleting every
        // picture folder leaves the list empty rather than recreating the default.
        if (dirBeans.size() == 0 && !UserConfigHelper.isCreatedDefaultPicDir(context)) {
            String defaultPicDir = context.getResources().getString(R.string.defaultPicDir);
            String newDirPath = FileUtil.PIC + "/" + defaultPicDir;
            FileUtil.createDir(newDirPath);
            DirBean dirBean = new DirBean();
            dirBean.type = 0;
            dirBean.dirPath = newDirPath;
            dirBean.dirName = defaultPicDir;
            dirBean.save();
            // The new bean is appended to the list the query already returned, so the caller sees
            // it without a second query.
            dirBeans.add(dirBean);
            UserConfigHelper.setCreatedDefaultPicDir(context, true);
        }
        return dirBeans;
    }

    public static List<DirBean> getVideoDirList(Context context) {
        List<DirBean> dirBeans = LitePal.where("type = ? ", "1").find(DirBean.class);
        if (dirBeans.size() == 0 && !UserConfigHelper.isCreatedDefaultVideoDir(context)) {
            String defaultVideoDir = context.getResources().getString(R.string.defaultVideoDir);
            String newDirPath = FileUtil.VIDEO + "/" + defaultVideoDir;
            FileUtil.createDir(newDirPath);
            DirBean dirBean = new DirBean();
            dirBean.type = 1;
            dirBean.dirPath = newDirPath;
            dirBean.dirName = defaultVideoDir;
            dirBean.save();
            dirBeans.add(dirBean);
            UserConfigHelper.setCreatedDefaultVideoDir(context, true);
        }
        return dirBeans;
    }

    /** The LIKE pattern, with '\' as its escape, for every path under dirPath. */
    static String likeUnder(String dirPath) {
        // Backslashes are doubled first so the escapes added for '%' and '_' are not themselves
        // doubled; for example /p_1 becomes /p\_1/%.
        return dirPath.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "/%";
    }

    public static DirBean getDirById(long dirId) {
        return LitePal.find(DirBean.class, dirId);
    }

    public static List<DirBean> getDirByPath(String path) {
        return LitePal.where("dirpath = ? ", path).find(DirBean.class);
    }

    public static void addPicDir(String dirName) {
        String newDirPath = FileUtil.PIC + "/" + dirName;
        FileUtil.createDir(newDirPath);
        DirBean dirBean = new DirBean();
        dirBean.type = 0;
        dirBean.dirPath = newDirPath;
        dirBean.dirName = dirName;
        dirBean.save();
    }

    public static void addVideoDir(String dirName) {
        String newDirPath = FileUtil.VIDEO + "/" + dirName;
        FileUtil.createDir(newDirPath);
        DirBean dirBean = new DirBean();
        dirBean.type = 1;
        dirBean.dirPath = newDirPath;
        dirBean.dirName = dirName;
        dirBean.save();
    }

    /**
     * Only the DirBean row is deleted here; this method does not touch the directory on disk.
     */
    public static void deleteDir(long dirId) {
        LitePal.delete(DirBean.class ,dirId);
    }
}
