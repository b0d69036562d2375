/*
 * Shows a paged list of nearby stores that the user narrows with a three-tab drop-down menu:
 * category, distance and sort order. onCreate calls init, which runs initData to build the filter
 * lists and their popup views before the menu is put together. It then requests page 1. Each
 * filter tap changes one of the shared fields (cate/sub_cate, distance or order), resets mPage to
 * 1 and reloads. Reaching the list end asks for the next page with the same fields. Each request
 * records a sequence number, so responses that arrive after a newer refresh has started are
 * ignored, and setData either replaces or appends rows.
 */
package com.lorneria.businesscircle.activity.nearshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.BaseActivity;
import com.lorneria.businesscircle.adapter.nearshop.AllFoodAdapter;
import com.lorneria.businesscircle.adapter.nearshop.DistanceAdapter;
import com.lorneria.businesscircle.adapter.nearshop.NearDetailAdapter;
import com.lorneria.businesscircle.adapter.nearshop.SortAdapter;
import com.lorneria.businesscircle.bean.nearshop.BucessCirclebean;
import com.lorneria.businesscircle.bean.nearshop.NearDetailsBean;
import com.lorneria.businesscircle.bean.nearshop.NearShopbean;
import com.lorneria.businesscircle.bean.nearshop.Sortbean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the back-button click handler and as the list adapter's load-more listener.
 */
public class NearDesialActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private AllFoodAdapter allFoodAdapter;
    private DistanceAdapter distanceAdapter;
    private SortAdapter sortAdapter;

    private NearDetailAdapter mAdapter;

    /**
     * Replaced in initData by the intent's parcelable list, so the empty list here is only a
     * placeholder before that.
     */
    private List<NearShopbean.DataBean.SubCateBean> fooddata = new ArrayList<>();

    /**
     * Starts null, so the list adapter begins empty. Each successful response then overwrites it
     * with that response's page only, not the whole list shown.
     */
    private List<NearDetailsBean.DataBean.ListBean> mList;

    private List<Sortbean> sortData = new ArrayList<>();
    private List<BucessCirclebean> distanceData = new ArrayList<>();
    private List<View> popupViews = new ArrayList<>();
    private DropDownMenu mDropDownMenu;

    RecyclerView contentView;
    private LinearLayoutManager mLinearmanager;

    /**
     * These three filters are sent as they are in every request, and each stays an empty string
     * until its popup is used. distance holds the chosen label text itself, for example "3km".
     */
    private String distance = "";
    private String cate = "";
    private String order = "";
    /**
     * Next page number to request. It goes up only after a successful response that is not an
     * empty refresh.
     */
    private int mPage = 1;
    /**
     * Increased only by refreshes. A load-more keeps the current value, so it is dropped if a
     * refresh starts before it answers.
     */
    private int mRequestSeq;

    /**
     * A page with fewer rows than this is taken as the last page.
     */
    private static int PAGE_SIZE = 25;
    private String catename = "";
    private String latitude;
    private String longitude;

    private RelativeLayout rl_head;
    private ImageView iv_back;

    /**
     * The order matters: init finds iv_back before setListener uses it, and the views exist before
     * the first request fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_desial);
        StatuBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white),1);
        init();
        setListener();
        mPage = 1;
        initSelectorData(true);
    }

    /**
     * Tab titles, filled in initData. Their order must match popupViews: 0 is category, 1 is
     * distance, 2 is sort.
     */
    private List<String> headers = new ArrayList<>();
    /**
     * Sub-category id from the "id" extra, defaulting to 0. It is sent as text in the request.
     */
    private int sub_cate;

    private void init() {
        rl_head = findViewById(R.id.rl_head);
        mDropDownMenu = (DropDownMenu)this. findViewById(R.id.menu);
        iv_back=(ImageView)findViewById(R.id.iv_back);
        mLinearmanager = new LinearLayoutManager(this);
        mAdapter = new NearDetailAdapter(mList);


        // Must run before setDropDownMenu below, because it fills headers and popupViews.
        initData();

        // Built in code and handed to the drop-down menu as its content area under the tabs.
        contentView = new RecyclerView(this);
        contentView.setLayoutManager(mLinearmanager);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,//宽
                ViewGroup.LayoutParams.MATCH_PARENT));//高
        contentView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, contentView);

        contentView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's current data, so the position matches what is
                // shown, including appended pages.
                NearDetailsBean.DataBean.ListBean item = (NearDetailsBean.DataBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(NearDesialActivity.this, NearShopDetailActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
        // The menu pairs headers and popupViews by index, so both lists must already be complete
        // here.
        mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);

        rl_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(NearDesialActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });
        

    }

    private void initData () {


        // Shown once here. It is dismissed in onFinish of whichever request finishes, including
        // stale ones.
        CustomProgressDialog.showLoading(NearDesialActivity.this, "正在加载..");
        //美食数据
        fooddata = getIntent().getParcelableArrayListExtra("data");
        // The initial category comes from the launching intent; a later category tap overwrites
        // it.
        cate=getIntent().getStringExtra("cate_id");
                sub_cate = getIntent().getIntExtra("id",0);
                catename = getIntent().getStringExtra("name");


        // The first tab starts with the category name passed in, not a fixed label.
        headers.add(catename);
        //附近
        headers.add("附近");
        //排序
        headers.add("智能排序");
        //距离数据
        BucessCirclebean km1 = new BucessCirclebean();
        BucessCirclebean km3 = new BucessCirclebean();
        BucessCirclebean km5 = new BucessCirclebean();
        BucessCirclebean km10 = new BucessCirclebean();
        BucessCirclebean km = new BucessCirclebean();


        // These names are both the row labels and the distance values sent to the server.
        km1.setName("1km");
        km3.setName("3km");
        km5.setName("5km");
        km10.setName("10km");
        km.setName("全城");

        distanceData.add(km1);
        distanceData.add(km3);
        distanceData.add(km5);
        distanceData.add(km10);
        distanceData.add(km);

        //创建排序数据
        Sortbean def = new Sortbean();
        Sortbean dis = new Sortbean();
        Sortbean good = new Sortbean();
        Sortbean newest = new Sortbean();
        Sortbean mCount = new Sortbean();

        def.setName("默认");
        dis.setName("距离");
        good.setName("好评");
        newest.setName("最新");
        mCount.setName("会员数");

        // The code, not the display name, is what gets sent as the order parameter.
        def.setCode("default");
        dis.setCode("distance");
        good.setCode("avg_point");
        newest.setCode("newest");
        mCount.setCode("member_count");
        sortData.add(def);
        sortData.add(dis);
        sortData.add(good);
        sortData.add(newest);
        sortData.add(mCount);


        allFoodAdapter = new AllFoodAdapter(fooddata);
        sortAdapter = new SortAdapter(sortData);
        distanceAdapter = new DistanceAdapter(distanceData);


        RecyclerView topSelectView = new RecyclerView(this);

        topSelectView.setLayoutManager(new LinearLayoutManager(this));
        topSelectView.setAdapter(allFoodAdapter);//顶部分类美食列表
        topSelectView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                NearShopbean.DataBean.SubCateBean bean = (NearShopbean.DataBean.SubCateBean) adapter.getData().get(position);
                // A sub-category row supplies both ids, so picking one can also move to another
                // parent category.
                cate = bean.getCate_id();
                sub_cate = bean.getId();
                mPage = 1;
                initSelectorData(true);


                mDropDownMenu.setTabText(bean.getName());
                mDropDownMenu.closeMenu();
            }
        });


        RecyclerView typeView = new RecyclerView(this);
        typeView.setLayoutManager(new LinearLayoutManager(this));
        typeView.setAdapter(distanceAdapter);//距离

        typeView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BucessCirclebean bean = (BucessCirclebean) adapter.getData().get(position);
                distance = bean.getName();
                mPage = 1;
                initSelectorData(true);

                // Row 0 ("1km") sets the tab back to the header text "附近", while distance is still
                // set to "1km". Every other row shows its own label.
                mDropDownMenu.setTabText(position == 0 ? headers.get(1) : bean.getName());
                mDropDownMenu.closeMenu();
            }
        });


        RecyclerView sortView = new RecyclerView(this);
        sortView.setLayoutManager(new LinearLayoutManager(this));
        sortView.setAdapter(sortAdapter);//智能排序
        sortView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Sortbean bean = (Sortbean) adapter.getData().get(position);
                order=bean.getCode();
                mPage=1;
                initSelectorData(true);
                mDropDownMenu.setTabText(bean.getName());
                mDropDownMenu.closeMenu();

            }
        });
        // Added in the same order as headers: category, distance, sort.
        popupViews.add(topSelectView);
        popupViews.add(typeView);
        popupViews.add(sortView);


    }

    private void setListener () {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick (View v) {
        switch (v.getId()) {


            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Builds the request from the current filter fields and mPage, then posts it. Refreshes (true)
     * replace the list, and load-mores (false) append to it.
     */
    private void initSelectorData (final boolean isrefresh) {
        // Coordinates are read again on every call, so each page uses the latest stored location.
        latitude = ShareUtils.getLautide();
        longitude = ShareUtils.getlongtide();
        if (isrefresh) {
            mRequestSeq++;
        }
        // Captured for the callbacks. A response is applied only if no refresh has started since
        // this request.
        final int seq = mRequestSeq;
        JSONObject js = new JSONObject();
        // Stays null if building the JSON throws, and the post still goes out.
        Map<String, String> params = null;
        try {
            js.put("controller", "stores")
                    .put("latitude", latitude)
                    .put("longitude", longitude)
                    .put("cate_id", cate+"")
                    .put("sub_cate_id", sub_cate+"")
                    .put("order", order)
                    .put("distance", distance)
                    .put("page", mPage+"")
                    .put("page_size", PAGE_SIZE)
                    .put("location_id", ShareUtils.getSlid())
            ;

            LogUtils.e("附近的店的参数", js.toString());

            params = EncryptionUtils.getParams("stores", js.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }


        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess (Response<String> response) {
                        // A stale response changes nothing, although onFinish still runs.
                        if (seq != mRequestSeq) {
                            return;
                        }
                        String results = EncryptionUtils.getResult(response.body());
                        LogUtils.e("附近的店的筛选", results);

                        // Only a text check on the decoded body; when it lacks "success" nothing
                        // is updated, and a pending load-more is marked as failed.
                        if (results.contains("success")) {
                            NearDetailsBean nearDetailsBean = new Gson().fromJson(results, NearDetailsBean.class);
                            // Only this page's rows, possibly null or empty.
                            mList = nearDetailsBean.getData().getList();
                            if (isrefresh) {
                                // An empty refresh clears the rows and shows the empty view. mPage
                                // stays 1 and loadMoreEnd is not called.
                                if (mList == null || mList.isEmpty()) {
                                    mAdapter.getData().clear(); //clear adapter data
                                    mAdapter.setEmptyView(getEmptyView(true,"暂无数据"));
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // For example, page 1 with 25 rows sets mPage to 2, so the
                                    // next load-more asks for page 2.
                                    mPage++;
                                    setData(isrefresh, mList);
                                }
                            } else {
                                // Even an empty or null page advances mPage. setData then sees a
                                // size of 0 and ends loading.
                                mPage++;
                                setData(isrefresh, mList);
                            }
                        } else if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError (Response<String> response) {
                        super.onError(response);
                        if (seq != mRequestSeq) {
                            return;
                        }
                        // A failed refresh runs with mPage reset to 1, so only load-mores are
                        // marked as failed.
                        if (mPage > 1) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish () {
                        super.onFinish();
                        CustomProgressDialog.stopLoading();
                    }
                });
    }


    /**
     * Size is 0 for null, so a null page ends load-more without adding rows.
     */
    private void setData (boolean isRefresh, List<NearDetailsBean.DataBean.ListBean> list) {
        int size;
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }
        if (isRefresh) {
            // The refresh path reaches this only with a non-empty list, because the empty case is
            // handled in the callback.
            mAdapter.setNewData(list);
        } else {
            if (size > 0) {
                mAdapter.addData(list);
            }
        }
        // For example, 25 rows keeps load-more on and 10 rows ends it. isRefresh is passed as the
        // flag, so a single short refresh page is handled differently from a short later page.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }


    @Override
    public void onLoadMoreRequested () {
        // Uses the current filters and mPage without changing the request sequence.
        initSelectorData(false);
    }

    @Override
    protected View getEmptyView(boolean isFullScreen,String type) {
        // Cached in the inherited field, so only the first call's isFullScreen and text are used.
        // Later calls return the same view unchanged.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.recycler_empty_layout, null);
            TextView textView = emptyView.findViewById(R.id.tv_content);
            RelativeLayout rl=emptyView.findViewById(R.id.rl_empty);
            rl.setLayoutParams(isFullScreen?new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT):new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100));
            textView.setText(type);

            return emptyView;

        } else {

            return emptyView;
        }

    }
}
