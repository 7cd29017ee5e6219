/*
 * Loads bitmaps from resources or files, reads image dimensions, saves a bitmap to external
 * storage, and lets the user pick a gallery photo or take one with the camera. choosePic shows a
 * popup whose album and camera choices start system activities for result, with request codes 1001
 * and 1002. For the camera case the output file path is kept in the static picPath, so the
 * activity's result handling can find the photo. The context passed in must be an Activity, since
 * it is cast to one to start these.
 */
package com.telletia.Iyouwen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;

import com.telletia.Iyouwen.weight.PicturePopupwindow;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

/**
 * @content:图片工具
 */

public class BitmapUtil {
    /**
     * decodeResource returns null when the resource cannot be decoded as an image.
     */
    public static Drawable getImageDrawabl(Context context, int vu) {
        Resources r = context.getResources();
        Bitmap bMap = BitmapFactory.decodeResource(r, vu);
        Drawable drawable = new BitmapDrawable(bMap);
        return drawable;
    }

    public static Bitmap getImageBitmap(Context context,int vu) {
        Resources r = context.getResources();
        Bitmap bMap = BitmapFactory.decodeResource(r, vu);
        return bMap;
    }


    public static Bitmap pathToImage(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The popup sits at the top-left of the window holding view (NO_GRAVITY with offset 0,0).
     * Album and camera start their request and then dismiss it, and cancel only dismisses.
     */
    public static void choosePic(final Context context, View view){
        final PicturePopupwindow fragmentPopupwindow = new PicturePopupwindow(context);
        fragmentPopupwindow.setFocusable(true);
        fragmentPopupwindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        fragmentPopupwindow.setOnTextClickListener(new PicturePopupwindow.OnTextClickListener() {
            @Override
            public void albumClick() {
                SysPhotoAlbum(context);
                fragmentPopupwindow.dismiss();
            }

            @Override
            public void cameraClick() {
                SysCamera(context);
                fragmentPopupwindow.dismiss();
            }

            @Override
            public void cancelClick() {
                fragmentPopupwindow.dismiss();
            }
        });
    }

    /**
     * The picked image comes back to the Activity's onActivityResult with request code 1001.
     */
    public static void SysPhotoAlbum(Context context) {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity)context).startActivityForResult(i, 1001);
    }
    /**
     * Path of the file the latest camera request asked the camera to write; each camera request
     * overwrites it.
     */
    public static String picPath;
    private static void SysCamera(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 系统常量， 启动相机的关键
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // 指定调用相机拍照后的照片的储存路径
       String  timeString = DateFormat.format("yyyyMMdd_hhmmss",Calendar.getInstance(Locale.CHINA))
                .toString() + ".png";
        final String pathPrefix = getPhotopath();
       // The camera writes its photo here through EXTRA_OUTPUT and the result arrives with request
       // code 1002, so the handler reads picPath to locate the file.
       picPath = pathPrefix + timeString;
        Uri imgUri = Uri.fromFile(new File(picPath));

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);

        ((Activity) context).startActivityForResult(intent, 1002);
    }

    /**
     * Returns the Camera folder under external storage, creating it first when absent so the
     * camera can write into it.
     */
    private static String getPhotopath() {
        String fileName = "";
        String path = Environment.getExternalStorageDirectory() + "/Camera/";

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path + fileName;
    }

    /**
     * Returns {width, height} in pixels while reading only the header, not the pixels.
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        /**
         * 最关键在此，把options.inJustDecodeBounds = true;
         * 这里再decodeFile()，返回的bitmap为空，但此时调用options.outHeight时，已经包含了图片的高了
         */
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options); // 此时返回的bitmap为null
        /**
         *options.outHeight为原始图片的高
         */
       int[] a =  {options.outWidth, options.outHeight};
       // A size of 0 means the bounds were not read, for example for a missing or undecodable
       // file, so both fall back to 400.
       if (a[0]==0||a[1]==0){
           a = new int[]{400, 400};
       }

        return  a;
    }

    /**
     * 保存bitmap
     * @param bitmap
     * @return 保存失败时为null
     */
    public static File saveBitmapFile(Bitmap bitmap){
        // Every call writes the same 01.jpg in the Camera folder, replacing the previous file, at
        // JPEG quality 100.
        File file=new File(Environment.getExternalStorageDirectory()+"/Camera/01.jpg");//将要保存图片的路径
        // try-with-resources closes the stream on both the success and the failure path before
        // returning.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }
}
