/*
 * Keeps one shared picker that remembers the chosen province and the last loaded city list between
 * calls. The usual order is showButtomPop(0) to pick a province, which stores its code. loadCities
 * then fetches that province's cities and shows them as showButtomPop(1). Each getInstance call
 * replaces the context and province list on the existing instance. Destroy drops the instance, so
 * the next getInstance starts with no chosen province and no cities.
 */
package com.velnetor.normallib.wallet.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.velnetor.normallib.base.http.OkHttpModelCallBack;
import com.velnetor.normallib.base.utils.ToastUtil;
import com.velnetor.normallib.wallet.http.WalletHttpManager;
import com.velnetor.normallib.wallet.http.model.CityListResponse;
import com.velnetor.normallib.wallet.http.model.Province2;

import java.util.ArrayList;
import java.util.List;

/**
 * The branch province / city picker of the withdrawal page: a list dialog of the provinces (type 0) or of
 * the cities of the province picked last (type 1, loaded from the server). One shared instance, released
 * by Destroy().
 */
public class SelectSubBankUtils {

    public interface OnSelectSubBank {
        void onClick(String item, String code);
    }

    /**
     * Static, so the chosen province and loaded cities last until Destroy, across every caller.
     */
    private static SelectSubBankUtils instance;
    private Context context;
    private List<Province2> provinces;
    private String provinceCode;
    /**
     * Starts empty, so a city list shown before any successful load has no items.
     */
    private List<CityListResponse.City> cities = new ArrayList<CityListResponse.City>();

    public static SelectSubBankUtils getInstance(Context context, List<Province2> provinces) {
        if (instance == null) {
            instance = new SelectSubBankUtils();
        }
        // Overwritten on every call even when the instance already exists. Dialogs and toasts
        // always use the context from the most recent call.
        instance.context = context;
        instance.provinces = provinces;
        return instance;
    }

    public static void Destroy() {
        instance = null;
    }

    /**
     * Any type other than 0 shows the cities. The listener receives the picked row's name and code
     * from lists built in the same order.
     */
    public void showButtomPop(int type, final OnSelectSubBank listener) {
        final List<String> names = new ArrayList<String>();
        final List<String> codes = new ArrayList<String>();
        if (type == 0) {
            // A null province list gives an empty dialog instead of an error.
            if (provinces != null) {
                for (Province2 p : provinces) {
                    names.add(p.provinceName);
                    codes.add(p.provinceCode);
                }
            }
        } else {
            for (CityListResponse.City c : cities) {
                names.add(c.cityName);
                codes.add(c.cityCode);
            }
        }
        final boolean province = type == 0;
        new AlertDialog.Builder(context)
                .setTitle(province ? "选择省" : "选择市")
                .setItems(names.toArray(new String[0]), (d, which) -> {
                    if (province) {
                        // Only a province pick changes the stored code. Picking a city leaves it,
                        // so a later loadCities asks again for the same province.
                        provinceCode = codes.get(which);
                    }
                    listener.onClick(names.get(which), codes.get(which));
                })
                .show();
    }

    /** Loads the cities of the province picked last, then shows them. */
    public void loadCities(String userId, String thirdToken, final OnSelectSubBank listener) {
        // Before any province is picked provinceCode is null, which post sends as an empty string.
        WalletHttpManager.getCities(context, userId, thirdToken, provinceCode, new OkHttpModelCallBack<CityListResponse>() {
            @Override
            public void onSuccess(CityListResponse response) {
                if (response != null && response.isSuccess()) {
                    // A missing city list is stored as empty, so the dialog that follows opens
                    // with no rows, not a crash.
                    cities = response.cityList == null ? new ArrayList<CityListResponse.City>() : response.cityList;
                    showButtomPop(1, listener);
                } else if (response != null) {
                    ToastUtil.showToast(context, response.respmsg);
                }
            }

            @Override
            public void onFail(String message) {
                // Any transport or parse failure shows a fixed network-error message; the message
                // from the request layer is not shown.
                ToastUtil.showToast(context, "网络异常，请稍后重试");
            }
        });
    }
}
