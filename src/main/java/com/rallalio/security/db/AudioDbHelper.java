/*
 * Stores and retrieves AudioBean records through LitePal's static API. addAudio moves a file into
 * its new location by copying, then deleting the source. It then saves a record holding both the
 * old and new paths with the given name, size and time strings.
 */
package com.rallalio.security.db;

import com.rallalio.security.bean.AudioBean;
import com.rallalio.security.util.FileUtil;

import java.util.List;

import org.litepal.LitePal;

public class AudioDbHelper {

    public static List<AudioBean> getAllAudioList() {
        return LitePal.findAll(AudioBean.class);
    }

    public static  AudioBean getAudioById(long audioId) {
        return LitePal.find(AudioBean.class, audioId);
    }

    public static void addAudio(String newFilePath, String filePath, String fileName, String fileSize, String fileTime) {
        FileUtil.copyFile(filePath, newFilePath);
        FileUtil.deleteFile(filePath);
        AudioBean audioBean = new AudioBean();
        audioBean.originFilePath = filePath;
        audioBean.filePath = newFilePath;
        audioBean.fileName = fileName;
        audioBean.fileSize = fileSize;
        audioBean.fileTime = fileTime;
        audioBean.save();
    }

    public static void deleteAudio(long audioId) {
        LitePal.delete(AudioBean.class ,audioId);
    }
}
