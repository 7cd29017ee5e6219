// Stands in for the Netease IM SDK: audio/video calls as a plain device stand-in (no media flows), driving the app's call code path.
package com.netease.nimlib.sdk.avchat.model;

import java.util.HashMap;
import java.util.Map;

/** Engine settings by key. */
public class AVChatParameters {
    public static final String KEY_AUDIO_DTX_ENABLE = "audio_dtx_enable";
    public static final String KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER = "audio_effect_acoustic_echo_canceler";
    public static final String KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR = "audio_effect_noise_suppressor";
    public static final String KEY_DEVICE_DEFAULT_ROTATION = "device_default_rotation";
    public static final String KEY_SESSION_MULTI_MODE_USER_ROLE = "session_multi_mode_user_role";
    public static final String KEY_VIDEO_QUALITY = "video_quality";

    private final Map<String, Object> values = new HashMap<String, Object>();

    public void setInteger(String key, int value) {
        values.put(key, value);
    }

    public Map<String, Object> values() {
        return values;
    }
}
