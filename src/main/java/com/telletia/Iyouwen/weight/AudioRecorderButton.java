/*
 * A press-and-hold button that records an AMR clip through the SDK's AudioRecorder. Pressing down
 * starts recording, lifting the finger completes it, and a cancelled gesture completes it with the
 * cancel flag set. When a recording succeeds, the recorder callback passes the file, its length in
 * milliseconds and its type to the OnGetFile listener stored by getAudioRecorderFile. The
 * isSuccess flag is reset on each press and cleared by the fail and cancel callbacks. On release
 * the button checks it and shows a failure toast instead of completing the recording.
 */
package com.telletia.Iyouwen.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.io.File;

/**
 * 音频录制
 */

public class AudioRecorderButton extends Button {
    /**
     * Built once in init and shared by the touch handler and the max-time callback, which both
     * complete the same recording.
     */
    AudioRecorder recorder;
    OnGetFile onGetFile;

    //用来标示录音成功
    boolean isSuccess = true;
    Context context;

    public AudioRecorderButton(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        setText("按住说话");
        recorder = new AudioRecorder(context, RecordType.AMR, 6000, new IAudioRecordCallback() {

            /**
             * recorder 初始化 完成
             */
            @Override
            public void onRecordReady() {

            }

            /**
             * 开始录音
             *
             * @param audioFile 录音文件
             * @param recordType 文件类型
             */
            @Override
            public void onRecordStart(File audioFile, RecordType recordType) {

            }

            /**
             * 录音结束
             *
             * @param audioFile 录音文件
             * @param audioLength 录音时长(毫秒)
             * @param recordType 录音文件格式
             */
            @Override
            public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
                // Needs getAudioRecorderFile to have been called first; otherwise onGetFile is
                // null and this call throws.
                onGetFile.getFile(audioFile, audioLength, recordType);
            }

            /**
             * 录音失败
             *
             */
            @Override
            public void onRecordFail() {
                // Clearing the flag makes the next ACTION_UP show the failure toast instead of
                // completing the recording.
                isSuccess = false;
            }

            /**
             * 用户取消录音
             *
             */
            @Override
            public void onRecordCancel() {
                isSuccess = false;
            }

            /**
             * 达到最大录音时间
             *
             * @param totalTime 最大录音时长
             */
            @Override
            public void onRecordReachedMaxTime(int totalTime) {
                //结束录音 也就是走上面的回调
                recorder.completeRecord(false);
            }
        });
    }

    /**
     * Only DOWN, UP and CANCEL are acted on; every event still goes to super so the Button keeps its
     * pressed state and click handling.
     */
    @Override
    /**一定要监听TouchEvent*/
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setText("松手发送");
                //准备录制
                isSuccess = true;
                // The flag is reset before startRecord, so a failure from an earlier press does
                // not block this one.
                recorder.startRecord();
                break;

            case MotionEvent.ACTION_UP:
                setText("按住说话");

                //如果录制失败或者用户取消了录音
                if (!isSuccess) {
                    ToastUtils.showSingleToast("录音失败");
                    // Returns early without calling completeRecord, so nothing is delivered to the
                    // listener for this press.
                    return super.onTouchEvent(event);
                }

                //结束录制
                if (recorder.isRecording()) {
                    // Passing false completes rather than cancels, unlike the true used for
                    // ACTION_CANCEL, so a finished recording reaches onRecordSuccess.
                    recorder.completeRecord(false);
                }

                break;

            case MotionEvent.ACTION_CANCEL:
                setText("按住说话");
                if (recorder.isRecording()) {
                    // A gesture cancelled by the system or a parent view discards the recording
                    // because the cancel flag is true.
                    recorder.completeRecord(true);
                }
                break;

        }
        return super.onTouchEvent(event);
    }

    //通过这个方法传录制文件
    public void getAudioRecorderFile(OnGetFile onGetFile) {
        // Stores the receiver that onRecordSuccess calls; it should be set before the first
        // recording finishes.
        this.onGetFile = onGetFile;
    }

    /**
     * 获取录音文件接口
     */
    public interface OnGetFile {
        void getFile(File file, long audioLength, RecordType recordType);
    }

}
