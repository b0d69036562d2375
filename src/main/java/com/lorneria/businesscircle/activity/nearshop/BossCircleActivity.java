/*
 * Lists nearby shops grouped by category. onCreate styles the screen, shows a loading dialog,
 * wires the header's back icon and calls getNearShop. getNearShop posts a "cate" request and, on a
 * usable reply, gives the ListContainer both the category list and a matching list of TypeBean
 * labels built by getTypeData. The dialog is closed in the request's onFinish. getFoodAdapter and
 * getTypeAdapter return the two adapters held by the container, so other code holding this
 * activity can reach them.
 */
package com.lorneria.businesscircle.activity.nearshop;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.BaseActivity;
import com.lorneria.businesscircle.adapter.nearshop.FoodAdapter;
import com.lorneria.businesscircle.adapter.nearshop.TypeAdapter;
import com.lorneria.businesscircle.bean.nearshop.NearShopbean;
import com.lorneria.businesscircle.bean.nearshop.TypeBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lorneria.businesscircle.view.ListContainer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近的店
 */
public class BossCircleActivity extends BaseActivity {

    private HeadLayout headMain;
    private ListContainer listContainer;
    private List<NearShopbean.DataBean> mList;
    private String latitude;
    private String longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boss_circle);
        StatuBarUtil.setImmersiveStatusBar(this, true);//设置沉浸状态栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 1);
        headMain = (HeadLayout) findViewById(R.id.head);
        // The dialog stays up until the request's onFinish runs, which follows both success and
        // error.
        CustomProgressDialog.showLoading(this, "正在加载..", false);
        headMain.setTitle("附近的店");
        headMain.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listContainer = (ListContainer) findViewById(R.id.listcontainer);

        getNearShop();
    }

    public FoodAdapter getFoodAdapter() {
        // Returns the container's field as it stands, so the result reflects whatever adapter the
        // container holds at call time.
        return listContainer.foodAdapter;
    }

    public TypeAdapter getTypeAdapter() {
        return listContainer.typeAdapter;
    }

    private void getNearShop() {
        latitude = ShareUtils.getLautide();
        longitude = ShareUtils.getlongtide();
        //调用商家店铺的接口
        JSONObject jsonObject = new JSONObject();
        Map<String, String> maps = null;
        try {
            jsonObject.put("controller", "stores");
            maps = EncryptionUtils.getParams("cate", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(maps)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        String result = EncryptionUtils.getResult(data);
                        LogUtils.e("附近的店的数据", result);

                        Gson gson = new Gson();
                        NearShopbean shopbean = gson.fromJson(result, NearShopbean.class);
                        // Gson yields null for empty text, and a reply without data also stops
                        // here, leaving the container untouched.
                        if (shopbean == null || shopbean.getData() == null) {
                            return;
                        }
                        mList = shopbean.getData();
                        // The raw categories and their name-only labels are passed together; both
                        // lists share the same order and length.
                        listContainer.setAddClick(mList,getTypeData(mList));

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Placed in onFinish, so the dialog closes after a successful reply and
                        // after a failed one.
                        CustomProgressDialog.stopLoading();
                    }
                });
    }

    /**
     * Builds one TypeBean per category, copying only the name and keeping the order; three
     * categories give three labels, and an empty list gives an empty list.
     */
    private List<TypeBean> getTypeData(List<NearShopbean.DataBean> mList){
        List<TypeBean> tags = new ArrayList<>();
        for(NearShopbean.DataBean dataBean : mList){
            TypeBean typeBean = new TypeBean();
           typeBean.setName(dataBean.getName());
            tags.add(typeBean);
        }
        return tags;
    }

    private void setShopType(List<NearShopbean.DataBean> data) {

        List<TypeBean> tags = new ArrayList<>();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
