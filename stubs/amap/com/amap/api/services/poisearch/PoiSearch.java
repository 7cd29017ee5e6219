// Stand-in for the AMap search SDK's com.amap.api.services.poisearch.PoiSearch. Searches the local POI data
// (com/amap/api/services/poi/pois.json) instead of AMap's server: keyword/category filter, optional circular bound,
// nearest first, first page of 20. The answer reaches the listener on the main looper with code 1000 (success).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poi.PoiData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PoiSearch {
    /** The first page only, as the SDK's default query gives. */
    private static final int PAGE_SIZE = 20;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;

        public Query(String query, String category) {
            this.query = query == null ? "" : query;
            this.category = category == null ? "" : category;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        /** A circle of radius metres around center. */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PoiResult result = search(q, b);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                        }
                    }
                });
            }
        }, "PoiSearch").start();
    }

    private static PoiResult search(Query q, final SearchBound b) {
        ArrayList<PoiItem> hits = new ArrayList<PoiItem>();
        for (JSONObject o : PoiData.all()) {
            String name = o.optString("name");
            String type = o.optString("type");
            if (q.query.length() > 0 && !name.contains(q.query) && !type.contains(q.query)) {
                continue;
            }
            if (q.category.length() > 0 && !type.contains(q.category)) {
                continue;
            }
            double lat = o.optDouble("lat");
            double lng = o.optDouble("lng");
            PoiItem item = new PoiItem(o.optString("id"), new LatLonPoint(lat, lng), name,
                    o.optString("street") + o.optString("num"));
            if (b != null) {
                double d = PoiData.distance(b.center.getLatitude(), b.center.getLongitude(), lat, lng);
                if (d > b.radius) {
                    continue;
                }
                item.setDistance((int) Math.round(d));
            }
            hits.add(item);
        }
        if (b != null) {
            Collections.sort(hits, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem x, PoiItem y) {
                    return x.getDistance() - y.getDistance();
                }
            });
        }
        return new PoiResult(q, new ArrayList<PoiItem>(hits.subList(0, Math.min(PAGE_SIZE, hits.size()))));
    }
}
