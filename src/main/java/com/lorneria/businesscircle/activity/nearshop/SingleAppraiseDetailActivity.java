/*
 * Shows a single review together with the merchant's reply, for the review id passed in the
 * Intent. initView binds every view and then calls initData. initData posts the id and the saved
 * coordinates to the stores controller with the comment_detail action. When the response parses to
 * a non-null bean, initContent fills in the reviewer, shop, distance, both ratings, the reply and
 * the photo grid. Tapping a grid photo opens a full-screen preview at that photo.
 */
package com.lorneria.businesscircle.activity.nearshop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.cb.ratingbar.CBRatingBar;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.BaseActivity;
import com.lorneria.businesscircle.adapter.nearshop.AppraiseReplyAdapter;
import com.lorneria.businesscircle.adapter.nearshop.AppraiseGrideAdapter;
import com.lorneria.businesscircle.bean.nearshop.AppraiseReplyBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.DataUtils;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lorneria.businesscircle.view.MyGridView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个评价的详情
 */

public class SingleAppraiseDetailActivity extends BaseActivity {
    private String latitude;
    private String longitude;
    /**
     * Review id from the launching Intent, sent as the request's id.
     */
    private String id;
    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_date;
    private TextView tv_shopname;
    private TextView tv_distance;
    private CBRatingBar cbRatingBar;
    private HeadImageView headImageView;
    private ImageView headImageView_shop;
    private TextView tv_type;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLinearlayout;
    private List<AppraiseReplyBean> mList;
    private AppraiseReplyAdapter replyAdapter;
    private HeadLayout headLayout;
    private List<String> photoList;
    private MyGridView gridview;
    private TextView tv_name_reply;
    private TextView tv_content_reply;
    private TextView tv_date_reply;
    private HeadImageView tv_avatar_reply;
    private CBRatingBar cbShopRatingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_appraise_detail);
        StatuBarUtil.setImmersiveStatusBar(this,true);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 1);
        initView();
    }

    private void initView() {
        id = getIntent().getStringExtra("id");
        headLayout = (HeadLayout) findViewById(R.id.headLayout);
        headLayout.setTitle("评价详情");
        headLayout.setTvColor(getResources().getColor(R.color.name_text));
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_name= (TextView) findViewById(R.id.tv_name);
        tv_content= (TextView) findViewById(R.id.tv_content);
        tv_date= (TextView) findViewById(R.id.tv_date);
        tv_shopname= (TextView) findViewById(R.id.tv_shopname);
        cbRatingBar= (CBRatingBar) findViewById(R.id.rating);
        cbShopRatingBar= (CBRatingBar) findViewById(R.id.shop_rating);
        tv_distance= (TextView) findViewById(R.id.tv_distance);
        headImageView= (HeadImageView) findViewById(R.id.iv_headview);
        headImageView_shop= (ImageView) findViewById(R.id.iv_shop_logo);
        tv_type= (TextView) findViewById(R.id.tv_type);
        tv_avatar_reply= (HeadImageView) findViewById(R.id.reply_headview);
        tv_name_reply= (TextView) findViewById(R.id.tv_reply_name);
        // The reply author label is fixed text here rather than a value from the response.
        tv_name_reply.setText("商家回复");
        tv_content_reply= (TextView) findViewById(R.id.tv_reply_content);
        tv_date_reply= (TextView) findViewById(R.id.tv_reply_date);
        gridview = (MyGridView) findViewById(R.id.grideview);

        initData();
    }

    private void initData() {
        // Coordinates are read fresh from ShareUtils for this one request.
        latitude = ShareUtils.getLautide();
        longitude = ShareUtils.getlongtide();
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            jsonObject.put("controller", "stores")
                    .put("id", id)
                    .put("latitude",latitude)
                    .put("longitude",longitude);
            LogUtils.e("附近的店的参数", jsonObject.toString());
            params = EncryptionUtils.getParams("comment_detail", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("评价的详情",result);
                        AppraiseReplyBean appraiseReplyBean=new Gson().fromJson(result,AppraiseReplyBean.class);
                        // Only a non-null bean reaches initContent; otherwise the views keep their
                        // layout defaults.
                        if (appraiseReplyBean!=null){
                            initContent(appraiseReplyBean);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors get only the default callback handling, so the screen stays
                        // unfilled and no message is shown.
                        super.onError(response);
                    }

                });
    }

    /**
     * Every value comes from getData() and its location_info, so the response must contain both
     * for this method to complete.
     */
    private void initContent(AppraiseReplyBean appraiseReplyBean) {
        tv_name.setText(appraiseReplyBean.getData().getUser_name());
        tv_date.setText(appraiseReplyBean.getData().getCreate_time_format());
        String content = appraiseReplyBean.getData().getContent();
        tv_content.setText(content);
        // The raw distance is formatted by getDistance, which picks metres or kilometres, and is
        // shown after the label.
        tv_distance.setText("距你"+getDistance(appraiseReplyBean.getData().getLocation_info().getDistance()));
        tv_type.setText(appraiseReplyBean.getData().getLocation_info().getDeal_cate_name());
        tv_shopname.setText(appraiseReplyBean.getData().getLocation_info().getName());

        tv_date_reply.setText(appraiseReplyBean.getData().getReply_time_format());
        tv_content_reply.setText(appraiseReplyBean.getData().getReply_content());
        // Both bars use a five-star scale; the review's point sets the first and the shop's
        // avg_point sets the second.
        cbRatingBar.setStarMaxProgress(5);
        cbRatingBar.setStarProgress(Float.valueOf(appraiseReplyBean.getData().getPoint()));
        cbShopRatingBar.setStarMaxProgress(5);
        cbShopRatingBar.setStarProgress(Float.valueOf(appraiseReplyBean.getData().getLocation_info().getAvg_point()));
        GlideUtils.setImageSimpleNoImage(this,appraiseReplyBean.getData().getLocation_info().getPreview(),headImageView_shop);
        GlideUtils.setImageAvatar(this,appraiseReplyBean.getData().getUser_avatar(),headImageView);
        // The reply avatar shows the shop's preview image, the same image used for the shop logo
        // above.
        GlideUtils.setImageSimple(this,appraiseReplyBean.getData().getLocation_info().getPreview(),tv_avatar_reply);


        // Declared final so the click listener below can hand the same list to the previewer.
        final List<String> imgList = appraiseReplyBean.getData().getImages_cache();
        // 预览图片（高清大图，可放大缩小拖曳，带手势密度）
        AppraiseGrideAdapter adapter = new AppraiseGrideAdapter(this, imgList);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the previewer at the tapped position over the whole image list, with
                // drag-to-close and a page indicator and without a download button.
                ImagePreview.getInstance()
                        .setContext(SingleAppraiseDetailActivity.this)
                        .setIndex(position)
                        .setEnableDragClose(true)
                        .setShowDownButton(false)
                        .setShowIndicator(true)
                        .setImageList(imgList)
                        .start();
            }
        });



    }

    /**
     * 获取距离的方法
     */
    private String getDistance(double finalDistance) {
        // Values under 1000 get an m suffix; larger values are divided by 1000 and get km, so 2500
        // becomes 2.5 before formatting. NaN passes neither test and returns this empty string.
        String distance = "";
        if (finalDistance < 1000) {
            distance = DataUtils.getDoubleToString(finalDistance) + "m";
        } else if (finalDistance >= 1000) {
            finalDistance=finalDistance/1000;
            distance = DataUtils.getDoubleToString(finalDistance) + "km";
        }
        return distance;
    }

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the base class teardown.
        super.onDestroy();
    }
}
