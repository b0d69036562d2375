/*
 * Form for the alliance cooperation setting. The save button first checks that both the points
 * field and the commission field are filled. save() then posts them together with the store IDs
 * and toasts the outcome. Nothing is loaded into the fields beforehand, so each save sends only
 * what was typed.
 */
package com.lorneria.businesscircle.fragment.alliance;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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
 * 商友圈联盟合作设置：消耗积分与返佣金额，保存为 save_bc2p_score_cfg(type 1)。
 */
public class CooperSetFragment extends Fragment {

    public static CooperSetFragment newInstance(String param1, String param2) {
        return new CooperSetFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cooper_set, container, false);
        EditText etGrade = view.findViewById(R.id.et_grade_num);
        EditText etMoney = view.findViewById(R.id.et_money_num);
        view.findViewById(R.id.tv_save).setOnClickListener(v -> {
            String grade = etGrade.getText().toString().trim();
            String money = etMoney.getText().toString().trim();
            // Only emptiness is checked, after trimming. The text is sent as typed, so non-numeric
            // input reaches the server unchanged.
            if (TextUtils.isEmpty(grade)) {
                ToastUtils.toast("请输入消耗积分");
            } else if (TextUtils.isEmpty(money)) {
                ToastUtils.toast("请输入返佣金额");
            } else {
                save(grade, money);
            }
        });
        return view;
    }

    private void save(String grade, String money) {
        JSONObject js = new JSONObject();
        try {
            // Example: points 100 and commission 5 produce scoretocash "100" and fanyong "5" as
            // strings, next to integer supplier_id and slid, xf_slid 0 and type 1. A non-numeric
            // stored ID is only logged, and the request still goes out.
            js.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId())).put("slid", Integer.valueOf(ShareUtils.getSlid()))
                    .put("xf_slid", 0).put("scoretocash", grade).put("fanyong", money).put("type", 1);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.USER_INFO).tag(this)
                .params(EncryptionUtils.getParams("save_bc2p_score_cfg", js.toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        // Success means the body, after EncryptionUtils.getResult, contains the
                        // word success. Any other reply, including an error message from the
                        // server, shows the same failure toast.
                        ToastUtils.toast(result.contains("success") ? "设置成功" : "设置失败");
                    }
                });
    }
}
