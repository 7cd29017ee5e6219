// Stand-in for beautifylib's com.yyx.beautifylib.model.BLPickerParam: opens the image picker (BLPhotoPickActivity)
// for up to maxCount images. startActivity answers under request code 4099 (0x1003), startActivity2 under 4100.
package com.yyx.beautifylib.model;

import android.app.Activity;
import android.content.Intent;

import com.yyx.beautifylib.ui.BLPhotoPickActivity;

public class BLPickerParam {
    public static final int REQUEST_CODE_PHOTO_PICKER = 0x1003;
    public static final int REQUEST_CODE_PHOTO_PICKER2 = 0x1004;

    private BLPickerParam() {
    }

    public static void startActivity(Activity activity, int maxCount) {
        open(activity, maxCount, REQUEST_CODE_PHOTO_PICKER);
    }

    public static void startActivity2(Activity activity, int maxCount) {
        open(activity, maxCount, REQUEST_CODE_PHOTO_PICKER2);
    }

    private static void open(Activity activity, int maxCount, int requestCode) {
        Intent intent = new Intent(activity, BLPhotoPickActivity.class);
        intent.putExtra(BLPhotoPickActivity.EXTRA_MAX_COUNT, Math.max(1, maxCount));
        activity.startActivityForResult(intent, requestCode);
    }
}
