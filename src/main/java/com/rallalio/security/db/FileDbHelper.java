/*
 * Stores and retrieves FileBean records through LitePal. addFile moves a file by copying
 * originFilePath to newFilePath and deleting the original. It then saves a record with both paths
 * and the given name, size and time strings; the lookup and delete methods act by row id.
 */
package com.rallalio.security.db;

import com.rallalio.security.bean.FileBean;
import com.rallalio.security.util.FileUtil;

import java.util.List;

import org.litepal.LitePal;

public class FileDbHelper {

    public static List<FileBean> getAllFileList() {
        return LitePal.findAll(FileBean.class);
    }

    public static FileBean getFileById(long fileId) {
        return LitePal.find(FileBean.class, fileId);
    }

    public static void addFile(String newFilePath, String originFilePath, String fileName, String fileSize, String fileTime) {
        FileUtil.copyFile(originFilePath, newFilePath);
        FileUtil.deleteFile(originFilePath);
        FileBean fileBean = new FileBean();
        fileBean.originFilePath = originFilePath;
        fileBean.filePath = newFilePath;
        fileBean.fileName = fileName;
        fileBean.fileSize = fileSize;
        fileBean.fileTime = fileTime;
        fileBean.save();
    }

    public static void deleteFile(long fileId) {
        LitePal.delete(FileBean.class ,fileId);
    }
}
