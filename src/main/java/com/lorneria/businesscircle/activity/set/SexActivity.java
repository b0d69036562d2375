/*
 * Lets the user pick one of three gender options, saves the choice to the server and returns it to
 * the calling screen. initialize copies the current gender string into data, and initGender parses
 * it into the int gender and ticks the matching check image through genderCheck. Row clicks in
 * onClick change gender and re-tick. The header's action view builds a PersonInfoBean from gender,
 * the account id and controller "account" and passes it to setUserSex. When the reply contains
 * "success", setUserSex sets result code 2 with the gender in the "sex" extra and finishes.
 */
package com.lorneria.businesscircle.activity.set;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.user.PersonInfoBean;
import com.lorneria.businesscircle.bean.user.PersonalInfoBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

import java.util.Map;

public class SexActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.head_layout)
    HeadLayout headLayout;
    @BindView(R.id.male_layout)
    RelativeLayout maleLayout;
    @BindView(R.id.female_layout)
    RelativeLayout femaleLayout;
    @BindView(R.id.other_layout)
    RelativeLayout otherLayout;
    @BindView(R.id.other_check)
    ImageView otherCheck;
    @BindView(R.id.male_check)
    ImageView maleCheck;
    @BindView(R.id.female_check)
    ImageView femaleCheck;
    /**
     * Current selection as a GenderEnum integer value, written by initGender and onClick and read
     * when the save is built.
     */
    private int gender;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sex;
    }

    /**
     * Profile handed in by the caller; only its gender is read here.
     */
    PersonalInfoBean.DataBean persondate;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if the activity ends while a save is still in flight.
        CustomProgressDialog.stopLoading();
    }

    @Override
    protected void initialize() {
        // The "info" extra carries the current gender, the starting selection.
        persondate = getIntent().getParcelableExtra("info");
        // Null when no profile extra was passed; initGender treats that like an empty string and
        // selects UNKNOWN.
        data = persondate != null ? persondate.getGender() : null;
        headLayout.setTitle("性别");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headLayout.setCaozuo("确定");
        headLayout.getCaozuoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PersonInfoBean personInfoBean = new PersonInfoBean();
                // The int is sent as a string, e.g. selecting the female row sends
                // GenderEnum.FEMALE.getValue() followed by "".
                personInfoBean.setGender(gender + "");
                personInfoBean.setEmployee_id(ShareUtils.getAccountid());
                personInfoBean.setController("account");
                setUserSex(personInfoBean);
            }
        });

        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
        otherLayout.setOnClickListener(this);

        // Has to run after data is assigned above, because it parses data.
        initGender();


    }

    /**
     * Gender as the raw string from the profile, parsed once by initGender.
     */
    String data;

    /**
     * A gender equal to one of the three enum values ticks exactly one image; any other value
     * leaves all three unticked.
     */
    private void genderCheck(int gender) {
        otherCheck.setBackgroundResource(gender == GenderEnum.UNKNOWN.getValue() ? R.drawable.nim_contact_checkbox_checked_green : R.drawable.nim_checkbox_not_checked);
        maleCheck.setBackgroundResource(gender == GenderEnum.MALE.getValue() ? R.drawable.nim_contact_checkbox_checked_green : R.drawable.nim_checkbox_not_checked);
        femaleCheck.setBackgroundResource(gender == GenderEnum.FEMALE.getValue() ? R.drawable.nim_contact_checkbox_checked_green : R.drawable.nim_checkbox_not_checked);
    }

    /**
     * Serializes the bean with Gson, wraps it through EncryptionUtils.getParams under the action
     * "update_info", and posts it to Constants.NEAR_SHOP_INFO; the dialog opened here is closed in
     * onFinish.
     */
    private void setUserSex(final PersonInfoBean personInfoBean) {
        CustomProgressDialog.showLoading(SexActivity.this, "正在保存", false);
        Map<String, String> requestParams = null;
        try {
            String jsonInfo = new Gson().toJson(personInfoBean);
            LogUtils.e("更新个人信息", jsonInfo);
            requestParams = EncryptionUtils.getParams("update_info", jsonInfo.toString());
        } catch (Exception e) {
            e.printStackTrace();
            CustomProgressDialog.stopLoading();
        }

        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(requestParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The raw body is passed through EncryptionUtils.getResult, and success is
                        // judged only by the substring "success" in that result.
                        String body = EncryptionUtils.getResult(response.body());
                        LogUtils.e("更新好友信息", body);
                        if (body.contains("success")) {
                            Intent intent = new Intent();
                            // The caller gets the gender string that was sent, not the int.
                            intent.putExtra("sex",personInfoBean.getGender());

                            // The caller has to match result code 2 to read the "sex" extra.
                            setResult(2,intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showText(getActivity(),"网络连接错误！");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, so the dialog closes either way.
                        CustomProgressDialog.stopLoading();
                    }
                });
    }

    private void initGender() {
        // Empty or null selects UNKNOWN; otherwise the string is parsed, e.g. "2" becomes 2.
        gender = TextUtils.isEmpty(data) ? GenderEnum.UNKNOWN.getValue() : Integer.parseInt(data);
        genderCheck(gender);
    }

    @Override
    public void onClick(View v) {
        // A row click only changes the local selection; nothing is saved until the header action
        // is tapped.
        switch (v.getId()) {
            case R.id.male_layout:
                gender = GenderEnum.MALE.getValue();
                genderCheck(gender);
                break;
            case R.id.female_layout:
                gender = GenderEnum.FEMALE.getValue();
                genderCheck(gender);
                break;
            case R.id.other_layout:
                gender = GenderEnum.UNKNOWN.getValue();
                genderCheck(gender);

                break;
        }
    }
}
