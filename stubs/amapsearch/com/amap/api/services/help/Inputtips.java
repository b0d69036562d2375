/*
 * Stand-in for AMap search SDK's Inputtips (the search SDK is not served, and the workplace has no
 * network or AMap key): suggests places from the local place list (stubs/amapsearch/assets/amapsearch_pois.json, see
 * core.LocalPoiData) whose name contains the typed keyword (ignoring case), limited to the query's
 * city when one is given, in file order, at most 10. requestInputtipsAsyn() answers on the main
 * thread, later (posted): onGetInputtips(tips, 1000); an empty keyword gives an empty list; an
 * unreadable data file gives (empty list, AMapException.CODE_AMAP_DATA_UNAVAILABLE).
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LocalPoiData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private static final int MAX_TIPS = 10;

    private final Context context;
    private final InputtipsQuery query;
    private InputtipsListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        main.post(new Runnable() {
            @Override
            public void run() {
                List<Tip> tips = new ArrayList<>();
                int code = AMapException.CODE_AMAP_SUCCESS;
                if (query == null) {
                    code = AMapException.CODE_AMAP_INVALID_PARAMS;
                } else if (!query.getKeyword().isEmpty()) {
                    try {
                        for (LocalPoiData.Place p : LocalPoiData.load(context)) {
                            if (tips.size() < MAX_TIPS
                                    && LocalPoiData.containsIgnoreCase(p.name, query.getKeyword())
                                    && LocalPoiData.inCity(p, query.getCity())) {
                                tips.add(new Tip(p.id, p.name, p.province + (p.city.equals(p.province) ? "" : p.city) + p.district, p.address, p.point));
                            }
                        }
                    } catch (IOException e) {
                        code = AMapException.CODE_AMAP_DATA_UNAVAILABLE;
                    }
                }
                if (listener != null) {
                    listener.onGetInputtips(tips, code);
                }
            }
        });
    }
}
