/*
 * Reposts a topic with the user's comment. initialize reads a CircleBean ListBean from the "list"
 * intent extra and shows its name, content and icon. A tap on publish builds an UplaodImageBean
 * from the typed text, the topic id as parent_id, the stored longitude and latitude and an empty
 * image list. That bean is sent as the encrypted "publish_topic" action to the topic controller.
 * On a success reply the screen sets result 100, posts "share" on the default EventBus and
 * finishes; the loading dialog shown at send time is closed in onFinish in every case.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import org.greenrobot.eventbus.EventBus;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.bosscircle.CircleBean;
import com.lorneria.businesscircle.bean.bosscircle.UplaodImageBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Map;

/**
 * 话题分享
 */
public class ShareTopicActivity extends BaseActivity {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_publish)
    BorderTextView tv_publish;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * These fields are copied from the topic in initialize. parentId is later sent as parent_id,
     * and name, content and avatar fill the preview.
     */
    private String name;
    private String parentId;
    private String content;
    private String avatar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_topic;
    }

    @Override
    protected void initialize() {
        // The "list" extra must be present; a missing one gives null, and the getId call then
        // throws.
        CircleBean.DataBean.ListBean list = (CircleBean.DataBean.ListBean) getIntent().getSerializableExtra("list");
        parentId = list.getId();
        name = list.getName();
        content = list.getContent();
        avatar = list.getIcon();
        tv_name.setText(name);
        tv_content.setText(content);
        GlideUtils.setImageAvatar(ShareTopicActivity.this, avatar, iv_avatar);
    }


    @OnClick(R.id.tv_publish)
    public void publish() {
        initData();
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        finish();
    }


    /**
     * 分享话题
     */
    private void initData() {
        // Reads the comment text with its surrounding whitespace trimmed.
        String content = et_content.getText().toString().trim();
        CustomProgressDialog.showLoading(ShareTopicActivity.this);
        UplaodImageBean bean = new UplaodImageBean();
        bean.setEmployee_id(ShareUtils.getAccountid());
        bean.setContent(content);
        bean.setParent_id(parentId);
        bean.setIs_relation_location(2);
        bean.setLongitude(ShareUtils.getlongtide());
        bean.setLatitude(ShareUtils.getLautide());
        // An empty list rather than null makes Gson write "images" as an empty array, since Gson
        // leaves out null fields by default.
        bean.setImages(new ArrayList<>());
        String json = new Gson().toJson(bean);
        LogUtils.e("发布的参数", json);

        Map<String, String> map = EncryptionUtils.getParams("publish_topic", json);
        // Here the controller goes in the query string, while the action name and the JSON body go
        // through the encrypted params.
        OkGo.<String>post(Constants.NEAR_SHOP_INFO + "?controller=topic")
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = EncryptionUtils.getResult(response.body());

                        // Success is judged by the decrypted body containing "success"; any other
                        // reply just ends with onFinish closing the dialog.
                        if (body.contains("success")) {
                            CustomProgressDialog.stopLoading();
                            ToastUtils.toast("发布成功");
                            // A caller that started this screen for a result receives code 100,
                            // and String subscribers on the default EventBus receive "share".
                            setResult(100);
                            EventBus.getDefault().post("share");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a toast is shown on error; the loading dialog is closed by
                        // onFinish, which runs next.
                        ToastUtils.toast("发布失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        CustomProgressDialog.stopLoading();
                    }
                });
    }
}
