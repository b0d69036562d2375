/*
 * Builds each wallet request as an ordered form map that starts with userId and thirdToken. Each
 * public method adds its own fields, then calls post with an action name and a model class. post
 * turns null values into empty strings and sends the form through OkGo. It parses the string body
 * with Gson and routes the result to the callback. The Context parameters play no part in the
 * request.
 */
package com.velnetor.normallib.wallet.http;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velnetor.normallib.base.http.OkHttpModelCallBack;
import com.velnetor.normallib.wallet.http.model.CardListResponse;
import com.velnetor.normallib.wallet.http.model.CheckResponse;
import com.velnetor.normallib.wallet.http.model.CityListResponse;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The wallet's requests: form posts to {base}/api/wallet/{action}, where base is the system property
 * app.base_url_new (the app's server); the JSON reply is parsed into the model.
 */
public class WalletHttpManager {

    static String url(String action) {
        // The property is read on each call, so a change takes effect on the next request. The
        // "deposit" action posts to the base followed by "/api/wallet/deposit".
        return System.getProperty("app.base_url_new", "http://dapi.app.example") + "/api/wallet/" + action;
    }

    public static void checkUser(Context context, String userId, String thirdToken, String userName, String userIcon,
                                 OkHttpModelCallBack<CheckResponse> callBack) {
        // user() returns a fresh LinkedHashMap, so the shared fields come first and each later
        // field keeps its insertion order in the form.
        Map<String, String> params = user(userId, thirdToken);
        params.put("userName", userName);
        params.put("userIcon", userIcon);
        post("check", params, CheckResponse.class, callBack);
    }

    public static void getAccountInfo(Context context, String userId, String thirdToken,
                                      OkHttpModelCallBack<CardListResponse> callBack) {
        post("account_info", user(userId, thirdToken), CardListResponse.class, callBack);
    }

    public static void getCities(Context context, String userId, String thirdToken, String provinceCode,
                                 OkHttpModelCallBack<CityListResponse> callBack) {
        Map<String, String> params = user(userId, thirdToken);
        params.put("provinceCode", provinceCode);
        post("city_list", params, CityListResponse.class, callBack);
    }

    /**
     * money goes out unchanged as "amount"; type and mode go out as decimal strings, so mode 1 is
     * sent as "1".
     */
    public static void deposit(Context context, String userId, String thirdToken, String bankCardNo, String money, int type,
                               String provinceCode, String provinceName, String cityCode, String cityName, String subBankName,
                               String pwd, int mode, OkHttpModelCallBack<CheckResponse> callBack) {
        Map<String, String> params = user(userId, thirdToken);
        params.put("bankCardNo", bankCardNo);
        params.put("amount", money);
        params.put("type", String.valueOf(type));
        params.put("provinceCode", provinceCode);
        params.put("provinceName", provinceName);
        params.put("cityCode", cityCode);
        params.put("cityName", cityName);
        params.put("subBankName", subBankName);
        params.put("transPwd", pwd);
        params.put("mode", String.valueOf(mode));
        post("deposit", params, CheckResponse.class, callBack);
    }

    private static Map<String, String> user(String userId, String thirdToken) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("userId", userId);
        params.put("thirdToken", thirdToken);
        return params;
    }

    private static <T> void post(String action, Map<String, String> params, final Class<T> type,
                                 final OkHttpModelCallBack<T> callBack) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Every key is always sent; a withdrawal without a branch, for example, posts
            // provinceCode as an empty string.
            if (e.getValue() == null) e.setValue("");
        }
        OkGo.<String>post(url(action)).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                T model;
                try {
                    // A new Gson parses each reply. An empty body yields a null model, which then
                    // reaches onSuccess.
                    model = new Gson().fromJson(response.body(), type);
                } catch (RuntimeException e) {
                    // A malformed body becomes onFail with the exception text. The return keeps
                    // onSuccess from also running.
                    callBack.onFail(e.toString());
                    return;
                }
                callBack.onSuccess(model);
            }

            @Override
            public void onError(Response<String> response) {
                // Transport errors and error responses reach the caller only as onFail with OkGo's
                // message for the response.
                callBack.onFail(response.message());
            }
        });
    }
}
