/*
 * Plays a recorded audio file through the NetEase IM AudioPlayer and tells one listener when
 * playback ends. The constructor only prepares the player for filePath. chatPlayStart plays it on
 * the music stream and chatPlayStop halts it, and of the player's callbacks only onCompletion is
 * passed on.
 */
package com.telletia.Iyouwen.utils;

import android.content.Context;
import android.media.AudioManager;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;

/**
 * 录音播放
 * */
public class ChatOnPlay {
    AudioPlayer player;
    OnCompletionLisener onCompletionLisener;

    public ChatOnPlay(Context context,String filePath) {
        player = new AudioPlayer(context, filePath, new OnPlayListener() {

            @Override
            public void onPrepared() {

            }

            @Override
            public void onCompletion() {
                // Called without a null test, so setOnCompletionLisener must be called before
                // playback can finish.
                onCompletionLisener.onCompletion();
            }

            @Override
            public void onInterrupt() {

            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onPlaying(long l) {

            }


        });
    }

    public void chatPlayStart(){
        // With STREAM_MUSIC, the media volume controls playback loudness.
        player.start(AudioManager.STREAM_MUSIC);
    }
    public void chatPlayStop(){
        player.stop();
    }

    public boolean isPlaying(){
        return player.isPlaying();
    }


    public void setOnCompletionLisener(OnCompletionLisener onCompletionLisener) {
        this.onCompletionLisener = onCompletionLisener;
    }

    public interface  OnCompletionLisener{
        void onCompletion();
    }
}
