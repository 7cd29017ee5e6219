/*
 * Lets the user pick a nearby place: the map shows the device location, an asynchronous POI search
 * within 1000 metres of a point passed in the Intent fills a list, and tapping a row returns that
 * place to the caller. onCreate sets up the map and reads the extras, then initView starts the
 * search. onPoiSearched fills stringList and attaches the adapter, and the item click reads the
 * same list by position. Each Activity lifecycle callback is forwarded to the MapView.
 */
package com.telletia.Iyouwen.ui.amap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.MapAddressListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MapActivity  extends Activity implements AMap.OnPOIClickListener,PoiSearch.OnPoiSearchListener {
    MapView mMapView;
    AMap aMap;
    /**
     * Holds search results in arrival order; the adapter and the item click both index into it, so
     * a row position equals a list index.
     */
    List<PoiItem> stringList;
    ListView maplistview;
    /**
     * Search centre read from the Intent extras; both default to 0 when an extra is missing, which
     * gives a point at (0, 0).
     */
    double jingdu,weidu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        mMapView= (MapView) findViewById(R.id.mMapView);
        maplistview = (ListView) findViewById(R.id.maplistview);
        /**
         * 必须调用该方法
         */
        mMapView.onCreate(savedInstanceState);
        aMap=mMapView.getMap();
        /**
         * 自定义定位小蓝点
         * */
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//定位一次，且将视角移动到地图中心点
        myLocationStyle.interval(5000);//设置定位的间隔时间
        // initView later calls dingwei, which calls setMyLocationStyle again, so the type and
        // interval that take effect are the ones set there, not these.
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        getIntents();
        initView();
    }


    private void getIntents() {
        jingdu=getIntent().getDoubleExtra("jingdu",0);
        weidu=getIntent().getDoubleExtra("weidu",0);
    }

    private void initView() {
        dingwei();
        // Created before the search starts so that onPoiSearched has a list to append to.
        stringList=new ArrayList<PoiItem>();
        // Empty keyword and type, so the query is limited only by the circular bound set below.
        PoiSearch.Query poiSearch = new PoiSearch.Query("", "");
        PoiSearch poiSearch1=new PoiSearch(this,poiSearch);
        // LatLonPoint takes latitude first, so weidu is used as latitude and jingdu as longitude;
        // the bound is a 1000 m radius around that point.
        LatLonPoint lng= new LatLonPoint(weidu,jingdu);
        poiSearch1.setBound(new PoiSearch.SearchBound(lng, 1000));
        poiSearch1.setOnPoiSearchListener(this);
        poiSearch1.searchPOIAsyn();
        maplistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent=new Intent();
                // The caller receives the PoiItem's toString() under the key "address", not the
                // item itself.
                intent.putExtra("address",stringList.get(position).toString());
               setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    /**
     * 定位
     * */
    private void dingwei() {
        //初始化定位蓝点样式类
        MyLocationStyle myLocationStyle = new MyLocationStyle();
//连续定位，定位点依照设备方向旋转。
        myLocationStyle.myLocationType(4);
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。

        aMap.setMyLocationStyle(myLocationStyle);

        // Zoom level 14 is applied at once, before any location fix arrives.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));//设置地图放大比例

        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView must be told of each lifecycle step; here it releases its map resources.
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

    @Override
    public void onPOIClick(Poi poi) {
        Log.e("MapActivity_onPOIClick",poi.toString());
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A non-success code or a missing result only logs and returns, leaving the list empty and
        // no adapter set, so nothing is listed.
        if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null || poiResult.getPois() == null) {
            Log.e("MapActivity_poiResult", "search failed: " + i);
            return;
        }
        Log.e("MapActivity_poiResult",poiResult.getPois().toString());
        for (int k=0;k<poiResult.getPois().size();k++){
            stringList.add(poiResult.getPois().get(k));
        }
        // A new adapter wrapping the same stringList is set on each successful callback.
        maplistview.setAdapter(new MapAddressListAdapter(stringList,this));
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        Log.e("MapActivity",poiItem.toString());
    }
}
