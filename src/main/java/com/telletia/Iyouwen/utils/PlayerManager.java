package com.telletia.Iyouwen.utils;

import android.app.Activity;

import com.telletia.Iyouwen.weight.ijkplayer.IjkVideoView;

/**
 * Drives the IjkVideoView with the given id in the activity's layout.
 */
public class PlayerManager {

    private final IjkVideoView videoView;

    public PlayerManager(Activity activity, int videoViewId) {
        videoView = (IjkVideoView) activity.findViewById(videoViewId);
    }

    /** Opens the file or URL; start() begins playback. */
    public void play(String path) {
        videoView.setVideoPath(path);
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void stop() {
        videoView.stopPlayback();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }
}
