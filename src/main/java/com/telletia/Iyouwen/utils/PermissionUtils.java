/*
 * Helps with Android runtime permissions: checking one permission according to the SDK level,
 * requesting one permission or a group, and testing microphone access before Android 6.0 by
 * actually recording. From API 23 the check goes through ContextCompat. Below 23 only RECORD_AUDIO
 * is really tested, through checkRecorderPermission, and every other permission is reported as
 * granted. The PermissionsResponseListener callbacks have empty bodies.
 */
package com.telletia.Iyouwen.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.telletia.Iyouwen.base.BaseActivity;

/*权限工具类*/
public class PermissionUtils implements PermissionsResponseListener {

    /*判断是否获取6.0或以到权限*/
    public static boolean hasPermissionsOfKitkat(Activity context, String permission) {
        boolean b = true;
        // Equivalent to SDK_INT >= M.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M || Build.VERSION.SDK_INT > Build.VERSION_CODES.M) { // 如果6.0或以上的
            Log.e("6.0或以上的=", "" + checkSelfPermission(context, permission));
            return checkSelfPermission(context, permission);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // 如果6.0以下的，录音权限单独检测，其余直接返回true
            // Only RECORD_AUDIO matches; any other permission drops out of the switch to b, which
            // is still true.
            switch (permission) {
                case Manifest.permission.RECORD_AUDIO:
                    Log.e("6.0一下录音的=", "" + checkRecorderPermission());
                    return checkRecorderPermission();

            }
        }
        return b;
    }

    /*检验某一个权限是否已经获取*/
    public static boolean checkSelfPermission(Activity activity, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /*权限申请*/
    public static void requestPermissions(Activity activity, @NonNull String permission, int requestCode) {
        //检测 是否需要解释为什么申请此权限
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                permission)) {
            // The result reaches the activity's onRequestPermissionsResult under requestCode.
            ActivityCompat.requestPermissions(activity,
                    new String[]{permission},//申请的权限，因为权限是数组，所以需要添加一个括号
                    requestCode);//请求码
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{permission},//申请的权限，因为权限是数组，所以需要添加一个括号
                    requestCode);//请求码
        }
    }

    /*判断是否需要解释 第一次请求权限时，用户拒绝了，下一次：shouldShowRequestPermissionRationale()返回的是true
    可以根据这个值，解释原因给用户*/
    public static void requestPermissionsGroup(BaseActivity activity, @NonNull String[] groups, int code) {
        //自己保存的解释标记
        boolean shouldRationale = false;
        // The flag becomes true if any permission in the group would show a rationale; the whole
        // group is requested as one array under one code.
        for (String group : groups) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, group)) {
                shouldRationale = true;
            }
        }
        if (!shouldRationale) {
            ActivityCompat.requestPermissions(activity, groups, code);
        } else {
            ActivityCompat.requestPermissions(activity, groups, code);
        }
    }

    /**
     * 检查录音权限（6.0以下）
     *
     * @return true 有权限   false 无权限
     */
    public static boolean checkRecorderPermission() {
        // Becomes true only when a read actually returns audio data.
        boolean hasPermission = false;
        // 音频获取源
        int audioSource = MediaRecorder.AudioSource.MIC;
        // 设置采样率,44100是目前的标准,但是某些设备仍然支持22050，16000，11025
        int sampleRateInHz = 44100;
        // 设置音频的录制的声道CHANNEL_IN_STEREO为双声道，CHANNEL_IN_MONO为单声道
        int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
        // 音频数据格式:PCM 16位每个样本
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        // 缓冲区字节大小
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        // Opens the microphone at 44100 Hz, stereo, 16-bit PCM; whether recording really starts
        // decides the result.
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
        try {
            // An IllegalStateException is printed, the recorder stays out of the recording state,
            // and the method then reports no permission.
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        //根据开始录音判断是否有录音权限
        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            byte[] bytes = new byte[1024];
            // 能读到数据才算有权限
            int readSize = audioRecord.read(bytes, 0, 1024);

            // readSize must be positive and not ERROR_INVALID_OPERATION, so reading zero bytes
            // counts as no permission.
            if (readSize != AudioRecord.ERROR_INVALID_OPERATION && readSize > 0) {
                // A recorder that has already stopped is left alone; otherwise it is stopped and
                // released, and either way permission is reported.
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                    hasPermission = true;
                } else {
                    //关闭录音，释放资源
                    audioRecord.stop();
                    audioRecord.release();
                    hasPermission = true;
                }
            }
        }
        // Released on every path so the microphone is given up before returning.
        audioRecord.release();
        return hasPermission;
    }

    @Override
    public void onPermissionsSuccess(int requestCode) {

    }

    @Override
    public void onPermissionsError(int requestCode) {

    }

    @Override
    public void onPermissionsClose(int requestCode) {

    }
}
