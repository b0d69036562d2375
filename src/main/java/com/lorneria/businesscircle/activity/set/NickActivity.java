/*
 * Edits the user's nickname: the current name arrives in the "info" extra and prefills the field,
 * and the header's save action posts the trimmed text as an update_info request. When the reply
 * contains "success", the new name is stored through ShareUtils and returned to the caller in the
 * "nick" extra with result code 3. A loading dialog covers the request and is dismissed when the
 * request finishes or the screen is destroyed.
 */
package com.lorneria.businesscircle.activity.set;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.user.PersonInfoBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Map;

/**
 * 昵称修改
 */
public class NickActivity extends BaseActivity {

    @BindView(R.id.headlayout)
    HeadLayout headLayout;
    @BindView(R.id.et_nick)
    EditText et_nick;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    /**
     * Nickname passed in by the caller; when it is null the field keeps its layout default.
     */
    String nickName;

    @Override
    protected void initialize() {
        nickName=getIntent().getStringExtra("info");
        if (nickName!=null){
            et_nick.setText(nickName);
        }

        headLayout.setTitle("修改昵称");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        headLayout.setCaozuo("保存");
        headLayout.getCaozuoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only leading and trailing spaces are removed before sending; no other check runs
                // on the name.
                String trim = et_nick.getText().toString().trim();

                // The whole bean is serialized, so the controller and employee id set below travel
                // with the name.
                PersonInfoBean infoBean = new PersonInfoBean();
                infoBean.setName(trim);
                //别忘了这两个属性
                infoBean.setController("account");
                infoBean.setEmployee_id(ShareUtils.getAccountid());
                setUserNick(infoBean);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick;
    }

    /**
     * 提交新昵称，成功后保存并返回
     */
    private void setUserNick(PersonInfoBean personInfoBean) {
        CustomProgressDialog.showLoading(this, "正在保存", false);
        Map<String, String> map = null;
        try {
            // Gson writes the bean's fields by name and by default leaves out fields that are
            // null.
            String jsonInfo = new Gson().toJson(personInfoBean);
            LogUtils.e("更新个人信息", jsonInfo);

            map = EncryptionUtils.getParams("update_info", jsonInfo.toString());


        } catch (Exception e1) {
            e1.printStackTrace();
            CustomProgressDialog.stopLoading();
        }


        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("更新好友信息", result);
                        // Only a reply containing "success" saves the name and closes the screen;
                        // any other reply leaves it open with the typed name.
                        if (result.contains("success")) {
                            Intent intent=new Intent();
                            intent.putExtra("nick",personInfoBean.getName());
                            ShareUtils.setNickName(personInfoBean.getName());
                            setResult(3,intent);

                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismissed here so the dialog closes after both successful and failed
                        // requests.
                        CustomProgressDialog.stopLoading();
                    }

                });
    }

    /**
     * Also closes the dialog if the screen is destroyed while a request is still pending.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomProgressDialog.stopLoading();
    }
}
