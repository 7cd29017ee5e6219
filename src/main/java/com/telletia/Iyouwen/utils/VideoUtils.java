package com.telletia.Iyouwen.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;
import java.util.Locale;
import java.util.Vector;

/**
 * The video files of a folder and their thumbnails.
 */
public class VideoUtils {

    private static final String[] VIDEO_EXT = {".mp4", ".3gp", ".avi", ".mkv", ".flv", ".mov", ".rmvb", ".wmv", ".m3u8"};

    /** Names of the video files directly in the folder; empty when it doesn't exist. */
    public static Vector<String> GetVideoFileName(String fileAbsolutePath) {
        Vector<String> names = new Vector<>();
        File[] files = new File(fileAbsolutePath).listFiles();
        if (files == null) {
            return names;
        }
        for (File file : files) {
            if (file.isFile() && isVideo(file.getName())) {
                names.add(file.getName());
            }
        }
        return names;
    }

    private static boolean isVideo(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String ext : VIDEO_EXT) {
            if (lower.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    /** A frame of the video as a small picture, or null when the file can't be read. */
    @SuppressWarnings("deprecation")
    public static Bitmap getVideoThumbnail(String videoPath) {
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
