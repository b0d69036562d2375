/*
 * Part of the stand-in for the AMap search SDK (not served, and the workplace has no network): the
 * place list both PoiSearch and Inputtips answer from. It is read from the app's asset
 * "amapsearch_pois.json" (stubs/amapsearch/assets): {"pois":[{"id","name","type","address","province","city","district",
 * "lat","lon"}]}, where "type" is "category;subcategory" (e.g. "生活服务;便民服务").
 */
package com.amap.api.services.core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class LocalPoiData {

    public static final String ASSET = "amapsearch_pois.json";

    /** One place of the data file. */
    public static final class Place {
        public String id;
        public String name;
        public String type;
        public String address;
        public String province;
        public String city;
        public String district;
        public LatLonPoint point;
    }

    private LocalPoiData() {
    }

    public static List<Place> load(Context context) throws IOException {
        InputStream in = context.getAssets().open(ASSET);
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            JSONArray arr = new JSONObject(buf.toString("UTF-8")).getJSONArray("pois");
            List<Place> out = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                Place p = new Place();
                p.id = o.optString("id");
                p.name = o.optString("name");
                p.type = o.optString("type");
                p.address = o.optString("address");
                p.province = o.optString("province");
                p.city = o.optString("city");
                p.district = o.optString("district");
                p.point = new LatLonPoint(o.getDouble("lat"), o.getDouble("lon"));
                out.add(p);
            }
            return out;
        } catch (JSONException e) {
            throw new IOException("bad " + ASSET + ": " + e.getMessage(), e);
        } finally {
            in.close();
        }
    }

    /** True when city is empty or names the place's city or province (e.g. "杭州", "杭州市", "浙江省"). */
    public static boolean inCity(Place p, String city) {
        if (city == null || city.trim().isEmpty()) {
            return true;
        }
        String c = city.trim();
        return p.city.contains(c) || (!p.city.isEmpty() && c.contains(p.city)) || p.province.contains(c);
    }

    public static boolean containsIgnoreCase(String text, String part) {
        return text != null && text.toLowerCase().contains(part.toLowerCase());
    }
}
