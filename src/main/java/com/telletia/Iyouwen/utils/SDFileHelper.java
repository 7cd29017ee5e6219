/*
 * Writes a byte array as a file in the imgDownload folder on external storage and shows the result
 * in a toast using the context given to the constructor; savePicture has an empty body.
 */
package com.telletia.Iyouwen.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

//android  图片保存到sd卡的方法
public class SDFileHelper {

    private Context context;


    public SDFileHelper() {

    }


    public SDFileHelper(Context context) {
        this.context = context;
    }


    public void savePicture(String picturename, String url) {

    }


    public void savaFileToSD(String filename, byte[] filecontent) throws Exception {


        //如果sd卡已挂载
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            // The folder is created with mkdirs when missing, and a file with the same name is
            // overwritten.
            String filePath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/imgDownload";


            File dir  =new File(filePath);
            if (!dir.exists()){
                dir.mkdirs();//文件夹不存在就创建
            }
            String fileFullPath = filePath+"/"+filename;


            // try-with-resources closes the stream; a write failure is thrown from savaFileToSD
            // and the success toast is not shown.
            try (FileOutputStream output  = new FileOutputStream(fileFullPath)) {
                output.write(filecontent);
            }

            // Needs the context from the one-argument constructor; the no-argument constructor
            // leaves it null.
            Toast.makeText(context,"图片已成功保存到"+filePath,Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(context,"SD卡不存在或者不可读写",Toast.LENGTH_SHORT).show();
        }

    }

}
