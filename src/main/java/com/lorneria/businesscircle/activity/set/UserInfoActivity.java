/*
 * Shows the profile of the employee stored by ShareUtils.getAccountid. The nickname is filled from
 * the cached value first, then loadInfo fetches the profile and fills avatar, nickname, gender and
 * signature. Each row opens an editor with startActivityForResult. onActivityResult picks the
 * field by result code and updates both info and the row, so later sex and sign editors receive
 * the edits made so far.
 */
package com.lorneria.businesscircle.activity.set;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.user.PersonalInfoBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料：头像、昵称、性别、个性签名；各项进入 NickActivity / SexActivity / SignActivity 修改，
 * 带回结果后刷新。
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * The only request code used; the edited field is told apart by result code instead.
     */
    private static final int REQUEST_EDIT = 1;

    private ImageView ivAvatar;
    private TextView tvNick;
    private TextView tvSex;
    private TextView tvSign;
    /**
     * Starts as an empty bean, so the sex and sign editors get a non-null object even before
     * loadInfo answers.
     */
    private PersonalInfoBean.DataBean info = new PersonalInfoBean.DataBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initialize() {
        HeadLayout headLayout = findViewById(R.id.head_layout);
        headLayout.setTitle("个人资料");
        headLayout.ivClick(v -> finish());
        ivAvatar = findViewById(R.id.iv_avatar);
        tvNick = findViewById(R.id.tv_nick);
        tvSex = findViewById(R.id.tv_sex);
        tvSign = findViewById(R.id.tv_sign);
        // The cached nickname shows immediately and is replaced only by a non-empty realname from
        // the server.
        tvNick.setText(ShareUtils.getnickName());
        findViewById(R.id.rl_nick).setOnClickListener(v -> startActivityForResult(
                new Intent(this, NickActivity.class).putExtra("info", tvNick.getText().toString()), REQUEST_EDIT));
        findViewById(R.id.rl_sex).setOnClickListener(v -> startActivityForResult(
                new Intent(this, SexActivity.class).putExtra("info", info), REQUEST_EDIT));
        findViewById(R.id.rl_sign).setOnClickListener(v -> startActivityForResult(
                new Intent(this, SignActivity.class).putExtra("info", info), REQUEST_EDIT));
        loadInfo();
    }

    private void loadInfo() {
        String json;
        try {
            // If building the JSON fails, nothing is requested and the rows keep their initial
            // values.
            json = new JSONObject().put("controller", "account").put("employee_id", ShareUtils.getAccountid()).toString();
        } catch (JSONException e) {
            return;
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this)
                .params(EncryptionUtils.getParams("get_info", json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        // A response without "success", or with null data, leaves the page
                        // unchanged and shows no message.
                        if (!result.contains("success")) {
                            return;
                        }
                        PersonalInfoBean bean = new Gson().fromJson(result, PersonalInfoBean.class);
                        if (bean.getData() == null) {
                            return;
                        }
                        // Replaces the local bean. From here on the editors receive the server's
                        // values plus any later edits.
                        info = bean.getData();
                        GlideUtils.setAvatarNoAnimator(UserInfoActivity.this, info.getIcon(), ivAvatar);
                        if (!TextUtils.isEmpty(info.getRealname())) {
                            tvNick.setText(info.getRealname());
                        }
                        showSex();
                        tvSign.setText(info.getSign());
                    }
                });
    }

    private void showSex() {
        String gender = info.getGender();
        // The gender string is compared with each GenderEnum value written as decimal text. null
        // or any other string shows 其他.
        if (String.valueOf(GenderEnum.MALE.getValue()).equals(gender)) {
            tvSex.setText("男");
        } else if (String.valueOf(GenderEnum.FEMALE.getValue()).equals(gender)) {
            tvSex.setText("女");
        } else {
            tvSex.setText("其他");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent changes nothing, whatever its code.
        if (data == null) {
            return;
        }
        // requestCode is not checked; the result code alone selects the field: 3 nickname, 2
        // gender, 6 signature. Any other code is ignored.
        switch (resultCode) {
            case 3:
                info.setRealname(data.getStringExtra("nick"));
                tvNick.setText(info.getRealname());
                break;
            case 2:
                info.setGender(data.getStringExtra("sex"));
                showSex();
                break;
            case 6:
                info.setSign(data.getStringExtra("sign"));
                tvSign.setText(info.getSign());
                break;
        }
    }
}
