/*
 * Loads the shop's online points-to-cash setting into one text field when the view is created, and
 * sends the edited value back when save is tapped. A single post method serves both requests. It
 * always sends the controller and the shop location id, and adds the field value only for the save
 * action. On success it either shows a toast or fills the field. The field reference must be set
 * before either request runs, because the load writes it and the save reads it.
 */
package com.lorneria.businesscircle.fragment.alliance;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线上商城通兑积分设置：读出联盟卡配置里的线上抵现比例(getUnionCardCfg 的 olscoretocash)，保存用 setUnionCardCfg。
 */
public class ShopScoreFragment extends Fragment {

    private EditText etOnline;

    public static ShopScoreFragment newInstance(String param1, String param2) {
        return new ShopScoreFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_score, container, false);
        etOnline = view.findViewById(R.id.et_online_money);
        view.findViewById(R.id.tv_save).setOnClickListener(v -> post("setUnionCardCfg"));
        // This request is issued only after the field and the save button are wired, so the load
        // response has a field to fill.
        post("getUnionCardCfg");
        return view;
    }

    private void post(String action) {
        JSONObject js = new JSONObject();
        try {
            js.put("controller", "stores").put("location_id", ShareUtils.getSlid());
            // Only the save action carries the value, and because of the trim a typed " 0.5 " is
            // sent as "0.5".
            if (action.equals("setUnionCardCfg")) {
                js.put("olscoretocash", etOnline.getText().toString().trim());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this)
                .params(EncryptionUtils.getParams(action, js.toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        // The isAdded check drops a response that arrives after the fragment has
                        // left its activity. The success check is a plain substring test on the
                        // decrypted text.
                        if (!isAdded() || !result.contains("success")) {
                            return;
                        }
                        if (action.equals("setUnionCardCfg")) {
                            ToastUtils.toast("保存成功");
                            return;
                        }
                        try {
                            JSONObject data = new JSONObject(result).optJSONObject("data");
                            // A missing data object clears the field, and a missing key also gives
                            // an empty string through optString.
                            etOnline.setText(data == null ? "" : data.optString("olscoretocash"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
