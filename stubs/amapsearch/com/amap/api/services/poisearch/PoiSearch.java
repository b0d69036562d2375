/*
 * Stand-in for AMap search SDK's PoiSearch (the search SDK is not served, and the workplace has no
 * network or AMap key): searches the local place list (stubs/amapsearch/assets/amapsearch_pois.json, see
 * core.LocalPoiData). searchPOIAsyn() answers on the main thread, later (posted), through
 * OnPoiSearchListener.onPoiSearched(result, code):
 *  - keyword: kept when the name, address or type contains it (ignoring case); empty = any;
 *  - type: "|"-separated categories, kept when the place's type contains one of them; empty = any;
 *  - city: kept when the place's city/province names it; empty = everywhere;
 *  - bound: kept within radius metres of the centre, sorted by distance when asked;
 *  - page: pageNum is 0-based, pageSize defaults to 20.
 * code is AMapException.CODE_AMAP_SUCCESS (1000), or CODE_AMAP_DATA_UNAVAILABLE with a null result
 * when the data file cannot be read.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPoiData;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 0;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword.trim();
            this.type = type == null ? "" : type.trim();
            this.city = city == null ? "" : city.trim();
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize > 0 ? pageSize : 20;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(0, pageNum);
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        main.post(new Runnable() {
            @Override
            public void run() {
                PoiResult result = null;
                int code;
                if (query == null) {
                    code = AMapException.CODE_AMAP_INVALID_PARAMS;
                } else {
                    try {
                        result = search(LocalPoiData.load(context));
                        code = AMapException.CODE_AMAP_SUCCESS;
                    } catch (IOException e) {
                        code = AMapException.CODE_AMAP_DATA_UNAVAILABLE;
                    }
                }
                if (listener != null) {
                    listener.onPoiSearched(result, code);
                }
            }
        });
    }

    private PoiResult search(List<LocalPoiData.Place> places) {
        final List<PoiItem> found = new ArrayList<>();
        Set<String> otherCities = new LinkedHashSet<>();
        for (LocalPoiData.Place p : places) {
            if (!matchesKeyword(p) || !matchesType(p)) {
                continue;
            }
            if (!LocalPoiData.inCity(p, query.city)) {
                otherCities.add(p.city);
                continue;
            }
            int distance = -1;
            if (bound != null && bound.center != null) {
                distance = (int) Math.round(bound.center.distanceTo(p.point));
                if (distance > bound.radius) {
                    continue;
                }
            }
            found.add(new PoiItem(p.id, p.point, p.name, p.address, p.city, distance));
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Integer.compare(a.getDistance(), b.getDistance());
                }
            });
        }
        int from = Math.min(found.size(), query.pageNum * query.pageSize);
        int to = Math.min(found.size(), from + query.pageSize);
        int pageCount = (found.size() + query.pageSize - 1) / query.pageSize;
        List<String> suggestions = found.isEmpty() ? new ArrayList<>(otherCities) : new ArrayList<String>();
        return new PoiResult(query, new ArrayList<>(found.subList(from, to)), suggestions, pageCount);
    }

    private boolean matchesKeyword(LocalPoiData.Place p) {
        String k = query.keyword;
        return k.isEmpty() || LocalPoiData.containsIgnoreCase(p.name, k)
                || LocalPoiData.containsIgnoreCase(p.address, k) || LocalPoiData.containsIgnoreCase(p.type, k);
    }

    private boolean matchesType(LocalPoiData.Place p) {
        if (query.type.isEmpty()) {
            return true;
        }
        for (String t : query.type.split("\\|")) {
            if (!t.trim().isEmpty() && p.type.contains(t.trim())) {
                return true;
            }
        }
        return false;
    }
}
