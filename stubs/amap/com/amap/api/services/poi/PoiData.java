// Part of the AMap search SDK stand-in (com.amap.api.services): the local POI data (pois.json beside this file)
// that PoiSearch and the location stand-in answer from, in place of AMap's map server.
package com.amap.api.services.poi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class PoiData {
    private static List<JSONObject> all;

    private PoiData() {
    }

    /** Every record of pois.json (id, name, type, lat, lng, city, district, street, num). */
    public static synchronized List<JSONObject> all() {
        if (all == null) {
            List<JSONObject> list = new ArrayList<JSONObject>();
            try (InputStream in = PoiData.class.getResourceAsStream("pois.json")) {
                if (in != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    JSONArray array = new JSONArray(out.toString("UTF-8"));
                    for (int i = 0; i < array.length(); i++) {
                        list.add(array.getJSONObject(i));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("pois.json unreadable", e);
            }
            all = list;
        }
        return all;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000d * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The record nearest to the point within maxMetres, or null. */
    public static JSONObject nearest(double lat, double lng, double maxMetres) {
        JSONObject best = null;
        double bestDistance = maxMetres;
        for (JSONObject o : all()) {
            double d = distance(lat, lng, o.optDouble("lat"), o.optDouble("lng"));
            if (d <= bestDistance) {
                best = o;
                bestDistance = d;
            }
        }
        return best;
    }
}
