package com.telletia.Iyouwen.weight.AudioRecorderview;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.nimlib.sdk.media.record.RecordType;

import java.io.File;

/**
 * 按住说话 button of the chat screens: the recording itself is done by the older
 * weight.AudioRecorderButton (press to record, release to send); this one reports a finished
 * recording as its length in seconds and its file path.
 */
public class AudioRecorderButton extends com.telletia.Iyouwen.weight.AudioRecorderButton {

    public AudioRecorderButton(Context context) {
        super(context);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioFinishRecorderListener(final AudioFinishRecorderListener listener) {
        getAudioRecorderFile(new OnGetFile() {
            @Override
            public void getFile(File file, long audioLength, RecordType recordType) {
                listener.onFinish(audioLength / 1000f, file.getAbsolutePath());
            }
        });
    }

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }
}
