// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClient. The "device" position comes from
// the system properties iyouwen.lat / iyouwen.lng / iyouwen.city (default: People's Square, Shanghai); the address
// parts come from the nearest entry of the local POI data. Fixes reach the listener on the main looper, once or
// every interval until stopLocation().
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.poi.PoiData;

import org.json.JSONObject;

public class AMapLocationClient {
    static final double DEFAULT_LAT = 31.2304;
    static final double DEFAULT_LNG = 121.4737;
    static final String DEFAULT_CITY = "上海市";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locate();
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        if (context == null) {
            // The context is only checked for null and never kept, whereas the real client uses it
            // to reach the device's location services.
            throw new IllegalArgumentException("Context参数不能为null");
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener参数不能为null");
        }
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(tick);
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    /** One fix from the configured position. */
    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(System.getProperty("iyouwen.lat", String.valueOf(DEFAULT_LAT)).trim());
            lng = Double.parseDouble(System.getProperty("iyouwen.lng", String.valueOf(DEFAULT_LNG)).trim());
        } catch (NumberFormatException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_INVALID_PARAMETER);
            location.setErrorInfo("invalid iyouwen.lat/iyouwen.lng: " + e.getMessage());
            return location;
        }
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            location.setErrorCode(AMapLocation.ERROR_CODE_INVALID_PARAMETER);
            location.setErrorInfo("coordinates out of range: " + lat + "," + lng);
            return location;
        }
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The real SDK reports a measured accuracy; this stub gives a fixed 550 m in
        // Battery_Saving mode and 30 m otherwise.
        location.setAccuracy(option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Battery_Saving ? 550f : 30f);
        location.setCity(System.getProperty("iyouwen.city", DEFAULT_CITY));
        JSONObject poi = PoiData.nearest(lat, lng, 1000);
        if (poi != null) {
            location.setDistrict(poi.optString("district"));
            location.setStreet(poi.optString("street"));
            location.setStreetNum(poi.optString("num"));
            location.setAoiName(poi.optString("name"));
        }
        return location;
    }
}
