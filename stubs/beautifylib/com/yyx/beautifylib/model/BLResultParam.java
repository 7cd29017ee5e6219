// Stand-in for beautifylib's com.yyx.beautifylib.model.BLResultParam: the picker's answer, the chosen image paths,
// sent back under the extra "result_param".
package com.yyx.beautifylib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BLResultParam implements Parcelable {
    public static final String KEY = "result_param";

    private final ArrayList<String> imageList;

    public BLResultParam(List<String> imageList) {
        this.imageList = new ArrayList<String>(imageList);
    }

    protected BLResultParam(Parcel in) {
        imageList = in.createStringArrayList();
    }

    public List<String> getImageList() {
        return imageList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(imageList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BLResultParam> CREATOR = new Creator<BLResultParam>() {
        @Override
        public BLResultParam createFromParcel(Parcel in) {
            return new BLResultParam(in);
        }

        @Override
        public BLResultParam[] newArray(int size) {
            return new BLResultParam[size];
        }
    };
}
