/*
 * Shows a full-screen map with a marker at a place given in the Intent, and frames the camera to
 * include both that place and a point held in Finals. onCreate reads the extras, creates the map,
 * adds the marker, sets up the location layer, then moves the camera. A back control finishes the
 * screen, and a label shows the weizi text when it is given. Missing coordinates fall back to
 * -1001, which switches the camera to a plain zoom and shows a toast.
 */
package com.telletia.Iyouwen.ui.amap;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.ToastUtils;

public class ShowMapActivity extends Activity {
    @BindView(R.id.mMapView)
    MapView mMapView;
    @BindView(R.id.mapFanhui)
    LinearLayout mapFanhui;
    @BindView(R.id.mapWeizi)
    TextView mapWeizi;
    AMap aMap;

    /**
     * Both are -1001 when the extra is absent; onCreate compares them against that value.
     */
    double zMap_weidu, zMap_jingdu;
    LatLng o_latLng, z_latLng;
    LatLngBounds latLngBounds;
    String weizi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.showmap_activity);
        // Must follow setContentView so that the annotated views exist when they are bound.
        ButterKnife.bind(this);
        zMap_weidu = getIntent().getDoubleExtra("zMap_weidu", -1001);   //纬度
        zMap_jingdu = getIntent().getDoubleExtra("zMap_jingdu", -1001);    //经度
        weizi=  getIntent().getStringExtra("weizi");
        /**
         * 必须调用该方法
         */
        mMapView.onCreate(savedInstanceState);
        // getMap is read only after mMapView.onCreate has run.
        aMap = mMapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // The marker is placed from the raw extras before the -1001 check, with an icon from a
        // mipmap resource; draggable lets the user move it.
        aMap.addMarker(new MarkerOptions().position(new LatLng(zMap_weidu, zMap_jingdu))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.duifangweizhi))).draggable(true));//在地图上添加marker
        /**
         * 自定义定位小蓝点
         * */
        setLocationStyle();


        // Both extras must differ from -1001; if either one is missing, the else branch runs.
        if (zMap_weidu != -1001 && zMap_jingdu != -1001) {

            z_latLng = new LatLng(Finals.Map_weidu, Finals.Map_jingdu);
            o_latLng = new LatLng(zMap_weidu, zMap_jingdu);
            // Bounds spanning the Finals point and the target point, so that both appear on
            // screen.
            latLngBounds = LatLngBounds.builder().include(z_latLng).include(o_latLng).build();
            // The 14 here is padding in pixels around the bounds, not a zoom level as in the
            // zoomTo call below.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 14));
        } else {
            ToastUtils.showToast("\u83b7\u53d6\u4f4d\u7f6e\u4fe1\u606f\u5f02\u5e38");
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        }
        mapFanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // weizi is null when the extra is absent, which leaves the label's layout text in place.
        if (weizi !=null){
            mapWeizi.setText(weizi);
        }
    }

    private void setLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//定位一次，且将视角移动到地图中心点
        // The accuracy circle's stroke and fill both come from the c_00000000 colour resource.
        myLocationStyle.strokeColor(getResources().getColor(R.color.c_00000000));
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.c_00000000));
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);

    }

}
