/*
 * Posts a JSON object through OkGo to one of two URLs, with EncryptionUtils.getParams building the
 * form from the action and the JSON text. The callback receives the body run through
 * EncryptionUtils.getResult, together with the action. getModuleData and the three-argument
 * getOldModuleData use the one static callBack, so whichever caller set it last receives their
 * results; the four-argument form takes its own callback.
 */
package com.lorneria.businesscircle.utils;

import android.content.Context;

import com.lorneria.businesscircle.net.Constants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

/**
 * 加密请求：getModuleData 发到 module.php，getOldModuleData 发到 index.php；
 * 结果解密后连同 action 交给回调。
 */
public class OkhttpManager {

    public interface OKHttpResultCallBack {
        void onSuccess(String json, String action);

        void onFails(Response<String> response);

        void onFinish();
    }

    private static OKHttpResultCallBack callBack;

    public static void setOkhttpRequestCallBack(OKHttpResultCallBack okHttpResultCallBack) {
        callBack = okHttpResultCallBack;
    }

    /**
     * callBack is read now and captured by the request, so replacing it later does not redirect a
     * request already sent.
     */
    public static void getModuleData(Context context, JSONObject jsonObject, String action) {
        request(context, Constants.NEAR_SHOP_INFO, jsonObject, action, callBack);
    }

    public static void getOldModuleData(Context context, JSONObject jsonObject, String action) {
        request(context, Constants.USER_INFO, jsonObject, action, callBack);
    }

    public static void getOldModuleData(Context context, JSONObject jsonObject, String action, OKHttpResultCallBack resultCallBack) {
        request(context, Constants.USER_INFO, jsonObject, action, resultCallBack);
    }

    private static void request(Context context, String url, JSONObject jsonObject, final String action, final OKHttpResultCallBack resultCallBack) {
        // Tagging with the context lets OkGo cancel these requests by that tag.
        OkGo.<String>post(url).tag(context)
                .params(EncryptionUtils.getParams(action, jsonObject.toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (resultCallBack != null) {
                            // Passing the action back lets one callback tell which request
                            // answered.
                            resultCallBack.onSuccess(EncryptionUtils.getResult(response.body()), action);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (resultCallBack != null) {
                            resultCallBack.onFails(response);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (resultCallBack != null) {
                            resultCallBack.onFinish();
                        }
                    }
                });
    }
}
