/*
 * Shows the detail page for one nearby shop, whose id arrives as the "id" intent extra. On
 * creation the activity binds its views and posts an encrypted detail request. The response is
 * decrypted, parsed with Gson and passed to initContent, which fills the text rows, the rating
 * bar, the logo, the horizontal image strip and a one-page review pager. The stored bean and phone
 * number are shared state: onClick reads them to dial the shop or to open related screens with the
 * shop id. Until a successful response arrives, the bean is null and most rows ignore clicks.
 */
package com.lorneria.businesscircle.activity.nearshop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cb.ratingbar.CBRatingBar;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.BaseActivity;
import com.lorneria.businesscircle.bean.nearshop.NearShopDetailsBean;
import com.lorneria.businesscircle.fragment.AppraiseFragment;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.DataUtils;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lorneria.businesscircle.view.PagerSlidingTabStrip;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NearShopDetailActivity extends BaseActivity implements View.OnClickListener {
    private HeadLayout headLayout;
    private PagerSlidingTabStrip tabLayout;
    private ViewPager viewPager;
    private TextView tv_shopname;
    private ImageView iv_tell;
    /**
     * Set from the response in initContent and read by callPhone. It stays null until data loads,
     * and callPhone handles that case with a toast.
     */
    private String phone;
    private TextView tv_grade;
    private TextView tv_price;
    private CBRatingBar ratingBar;
    private TextView tv_shopTime;
    private TextView tv_money;
    private ImageView shoplogo;
    /**
     * Not assigned before the adapter is built in initView. The strip's images are supplied later
     * through setNewData in initContent.
     */
    private List<String> imgList;
    private LinearLayoutManager hLinearLayout;
    private RecyclerView shopCircle;
    private NearShopCirCleAdapter shopcircleAdapter;
    private String longitude;
    private String latitude;
    private RelativeLayout rl_contact;
    private RelativeLayout rl_sell;
    private TextView tv_grade_price;
    private RelativeLayout rl_grade_price;
    private TextView tv_line_grade;
    private TextView tv_sell;
    private TextView tv_contact;
    private TextView tv_address;
    private TextView tv_distance;
    private TextView tv_grade_date;
    private TextView tv_all_price_date;
    private TextView tv_yx_money;
    /**
     * Null until a response containing "success" is parsed. onClick uses this to decide which rows
     * may react.
     */
    private NearShopDetailsBean nearShopDetailsbean;
    /**
     * Shop id taken from the launching intent. It is sent in the detail request and forwarded to
     * SolicitActivity.
     */
    private String id;
    private RelativeLayout rl_alliance;
    private TextView tv_shopNum;
    private TextView tv_shopNum2;
    private LinearLayout ll_circle;
    private RelativeLayout rl_alliance_shop;
    private TextView tv_lock_money;
    private RelativeLayout rl_shop_grade_price;
    private TextView tv_shop_grade_price;
    private TextView tv_vip_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_shop_detail);
        // Both status bar helpers run before initView, so the white status bar is in place before
        // any content is bound.
        StatuBarUtil.setImmersiveStatusBar(this,true);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white),1);
        initView();
    }

    private void initView() {
        // Read before the request is built, because initDetailsData puts this id into the request
        // JSON.
        id = getIntent().getStringExtra("id");
        shopCircle = (RecyclerView) findViewById(R.id.recycler_shopcircle);
        hLinearLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        shopCircle.setLayoutManager(hLinearLayout);
        shopcircleAdapter = new NearShopCirCleAdapter(imgList);
        shopcircleAdapter.bindToRecyclerView(shopCircle);
        headLayout = (HeadLayout) findViewById(R.id.layout_headlayout);
        shoplogo = (ImageView) findViewById(R.id.iv_logo);
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabLayout = (PagerSlidingTabStrip) findViewById(R.id.tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tv_shopname = (TextView) findViewById(R.id.tv_shopname);
        tv_grade = (TextView) findViewById(R.id.grade);
        tv_price = (TextView) findViewById(R.id.tv_price);
        ratingBar = (CBRatingBar) findViewById(R.id.rating);
        // The server's average point is plotted against a maximum of 5. For example, "4.5" fills
        // four and a half stars in initContent.
        ratingBar.setStarMaxProgress(5.0f);
        tv_shopTime = (TextView) findViewById(R.id.tv_time);
        tv_money = (TextView) findViewById(R.id.tv_sell_balance);
        iv_tell = (ImageView) findViewById(R.id.iv_tell);
        tv_grade_price = (TextView) findViewById(R.id.tv_grade_price);
        tv_grade_date = (TextView) findViewById(R.id.tv_yx_data);
        tv_yx_money = (TextView) findViewById(R.id.tv_yx_money);
        tv_lock_money = ((TextView) findViewById(R.id.tv_lock_money));
        tv_vip_num = ((TextView) findViewById(R.id.tv_vip_num));
        rl_grade_price = (RelativeLayout) findViewById(R.id.rl_grade_price);
        rl_contact = (RelativeLayout) findViewById(R.id.rl_contact);
        rl_sell = (RelativeLayout) findViewById(R.id.rl_sell);
        tv_line_grade = (TextView) findViewById(R.id.tv_line_grade_price);
        tv_sell = (TextView) findViewById(R.id.tv_sell_num);
        tv_contact = (TextView) findViewById(R.id.tv_contanct);
        rl_shop_grade_price = (RelativeLayout) findViewById(R.id.rl_shop_grade_price);
        tv_shop_grade_price = (TextView) findViewById(R.id.tv_shop_grade_price);
        tv_all_price_date = (TextView) findViewById(R.id.tv_all_grade_price);
        // Both the phone icon and the sell row work before data loads; the other registered rows
        // depend on the bean (see onClick).
        iv_tell.setOnClickListener(this);
        rl_sell.setOnClickListener(this);
        rl_contact.setOnClickListener(this);
        rl_grade_price.setOnClickListener(this);
        tv_address = (TextView) findViewById(R.id.tv_location);
        tv_distance = (TextView) findViewById(R.id.tv_disatance);
        ll_circle = (LinearLayout) findViewById(R.id.ll_circle);
        rl_alliance = (RelativeLayout) findViewById(R.id.rl_shop_alliance);
        rl_alliance_shop = (RelativeLayout) findViewById(R.id.rl_alliance_shop);
        tv_shopNum = (TextView) findViewById(R.id.tv_shop_right);
        tv_shopNum2 = (TextView) findViewById(R.id.tv_shop_right2);
        rl_alliance_shop.setOnClickListener(this);
        rl_alliance.setOnClickListener(this);
        rl_shop_grade_price.setOnClickListener(this);
        //初始化数据
        initDetailsData();
        // The request in initDetailsData is asynchronous, so this normally runs before the
        // response builds the pager in initViewPager.
        tabLayout.setVisibility(View.GONE);
    }

    /**
     * 给viewpager绑定数据
     */
    private void initViewPager(NearShopDetailsBean bean) {
        // The pager holds exactly one page, the review fragment built from the loaded bean, with
        // one matching title.
        ArrayList<Fragment> fragments = new ArrayList<>();
        List<String> title = new ArrayList<>();
        title.add("用户评价");
        AppraiseFragment appraiseFragment = AppraiseFragment.newInstance(bean);
        fragments.add(appraiseFragment);
        AbFragmentPagerAdapter adapter = new AbFragmentPagerAdapter(getSupportFragmentManager(), fragments, title);
        //给viewpager设置适配器
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With a single page this limit has no neighbour to keep, but it also holds if more
        // fragments are added to the list.
        viewPager.setOffscreenPageLimit(1);
        // The adapter must be set on the pager before the strip is attached, because the strip
        // reads titles and counts from it. The styling in setTabsValue is applied after that.
        tabLayout.setViewPager(viewPager);
        setTabsValue();
    }

    private void setTabsValue() {
        // Display metrics turn dp and sp into pixels. For example, 2.5dp at density 2.0 gives 5px,
        // and 15sp at scaled density 3.0 gives 45px, which the int cast then truncates.
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // 设置Tab Indicator的高度
        tabLayout.setIndicatorHeight(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2.5f, dm));
        // 设置Tab Indicator的颜色
        tabLayout.setIndicatorColorResource(R.color.app_main);
        tabLayout.setIndicatorinFollowerTv(false);
        tabLayout.setMsgToastPager(true);
        // 设置Tab标题文字的大小
        tabLayout.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 15, dm));
        // 设置选中Tab文字的颜色
        tabLayout.setSelectedTextColorResource(R.color.app_main);
        // 设置Tab底部线的高度
        tabLayout.setUnderlineHeight(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabLayout.setUnderlineColorResource(R.color.white);
        tabLayout.setTabBackground(0);
        tabLayout.setShouldExpand(false);
    }

    /**
     * Serves a fixed list of fragments and titles handed in by initViewPager. The lists are kept
     * by reference, not copied.
     */
    public class AbFragmentPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> mFragmentList = null;
        private int currentPageIndex = 0;
        private List<String> titles = null;

        /**
         * 构造函数
         */
        public AbFragmentPagerAdapter(FragmentManager fm,
                                      ArrayList<Fragment> fragments, List<String> titles) {
            super(fm);
            mFragmentList = fragments;
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // With no titles, the base adapter's default title is used. Otherwise the index is
            // assumed to be in range of the titles list.
            if (titles != null && titles.size() > 0) {
                return titles.get(position);
            } else {
                return super.getPageTitle(position);
            }
        }

        /**
         * 删除条目
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the fragment's view from the container. The superclass method is not
            // called, so the base adapter's own removal step is not run.
            container.removeView(mFragmentList.get(position).getView());
        }

        /**
         * 获取条目数量
         */
        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * 获取条目
         */
        @Override
        public Fragment getItem(int position) {
            // An out-of-range position falls back to the first fragment. For example, position 3
            // with one fragment returns index 0, so an empty list would still throw.
            if (position < mFragmentList.size()) {
                return mFragmentList.get(position);

            } else {
                return mFragmentList.get(0);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Before data loads, only the phone icon and the sell row pass through. Every other id
        // returns here, because their cases call getData() on the bean.
        if (nearShopDetailsbean == null && v.getId() != R.id.iv_tell && v.getId() != R.id.rl_sell) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_tell:
                // Uses the phone field, which is null before the response arrives. callPhone then
                // shows its "not found" toast.
                callPhone(phone);
                break;
            case R.id.rl_sell:
                Intent intentsell = new Intent(this, SolicitActivity.class);
                // Only needs the id from the intent, which is why this row works without loaded
                // data.
                intentsell.putExtra("id", id);
                startActivity(intentsell);
                break;
            case R.id.rl_contact:
                Intent intent = new Intent(this, ContactListActivity.class);
                // The contact list gets the id from the server data, not the intent id.
                intent.putExtra("shopid", nearShopDetailsbean.getData().getId());
                startActivity(intent);
                break;
            case R.id.rl_grade_price:
                Intent cooperaIntent = new Intent(this, CooperaActivity.class);
                cooperaIntent.putExtra("shop", nearShopDetailsbean.getData());
                startActivity(cooperaIntent);
                break;
            case R.id.rl_shop_alliance:
                Intent allianceIntent = new Intent(this, ShopListActivity.class);
                // Both alliance rows open the same list screen. They differ only in the action key
                // and the title, matching the two counts shown in initContent.
                allianceIntent.putExtra("action", "out_score_stores");
                allianceIntent.putExtra("shopid", nearShopDetailsbean.getData().getId());
                allianceIntent.putExtra("title", "商家联盟");
                startActivity(allianceIntent);
                break;
            case R.id.rl_alliance_shop:
                Intent allianceShopIntent = new Intent(this, ShopListActivity.class);
                allianceShopIntent.putExtra("action", "in_score_stores");
                allianceShopIntent.putExtra("shopid", nearShopDetailsbean.getData().getId());
                allianceShopIntent.putExtra("title", "联盟商家");
                startActivity(allianceShopIntent);
                break;

            default:
                break;
        }
    }

    public void callPhone(String phone) {
        // Covers both null and empty numbers, so nothing is launched without a number.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toast("未找到手机号码");
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 请求详情接口
     */
    private void initDetailsData() {
        // The dialog stays up until onFinish runs, after either success or error.
        CustomProgressDialog.showLoading(this, "正在加载");
        // The stored coordinates go into the request so the server can return the distance used by
        // getDistance.
        latitude = ShareUtils.getLautide();
        longitude = ShareUtils.getlongtide();
        Map<String, String> params = null;
        JSONObject json = new JSONObject();
        try {
            json.put("controller", "stores")
                    .put("latitude", latitude)
                    .put("longitude", longitude)
                    .put("id", id)
                    .put("page_size", 3)
                    .put("employee_id", ShareUtils.getAccountid());
            LogUtils.e("附近的详情参数", json.toString());
            // The JSON is wrapped by getParams under the method name "detail". If building the
            // JSON throws, params stays null and the post still goes out.
            params = EncryptionUtils.getParams("detail", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Tagging with the activity groups the request under this screen in OkGo.
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body must be decoded first. The "success" test is a plain substring
                        // match on the decoded text, not a parsed status field.
                        String result = EncryptionUtils.getResult(response.body());
                        Logger.e("附近的店详情页===>" + result);
                        // When the check fails, nothing is bound and the bean stays null, yet the
                        // loading dialog still closes in onFinish.
                        if (result.contains("success")) {
                            NearShopDetailsBean nearShopDetailsBean = new Gson().fromJson(result, NearShopDetailsBean.class);
                            initContent(nearShopDetailsBean);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        CustomProgressDialog.stopLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Errors are only logged, so the screen keeps its layout defaults and the
                        // click guard stays active.
                        LogUtils.e("附近的店详情错误的数据", response.getException() + "");
                    }
                });
    }

    private void initContent(NearShopDetailsBean nearShopDetailsBean) {
        // Stored before any view is filled, so the click guard in onClick lets the rows react from
        // this point on.
        this.nearShopDetailsbean = nearShopDetailsBean;
        // Float.valueOf throws NumberFormatException if the average point is empty or not numeric,
        // stopping the rest of the binding.
        ratingBar.setStarProgress(Float.valueOf(nearShopDetailsBean.getData().getAvg_point()));
        tv_address.setText(nearShopDetailsBean.getData().getAddress());
        tv_price.setText("人均¥" + nearShopDetailsBean.getData().getRef_avg_price());
        tv_grade.setText("" + nearShopDetailsBean.getData().getAvg_point() + "分");
        tv_money.setText("锁定营销余额：" + nearShopDetailsBean.getData().getLock_money() + "元");
        tv_shopTime.setText("营业时间：  " + nearShopDetailsBean.getData().getOpen_time());
        tv_shopname.setText(nearShopDetailsBean.getData().getName());
        // getDistance also parses the distance string, with the same kind of failure on
        // non-numeric input.
        tv_distance.setText("距你" + getDistance(nearShopDetailsBean.getData().getDistance()));
        tv_shopNum.setText(nearShopDetailsBean.getData().getOut_score_stores_num() + "个门店与他合作");
        tv_shopNum2.setText("他合作的门店" + nearShopDetailsBean.getData().getIn_score_stores_num() + "个");
        GlideUtils.setImageCover(this, nearShopDetailsBean.getData().getPreview(), shoplogo);
        phone = nearShopDetailsBean.getData().getTel();
        tv_lock_money.setText("¥" + nearShopDetailsBean.getData().getLock_money());
        tv_yx_money.setText("¥" + nearShopDetailsBean.getData().getBalance_money());
        // An empty cash value is replaced by a fixed label instead of a blank row.
        tv_line_grade.setText(nearShopDetailsBean.getData().getOnline_score_to_cash().equals("") ? "未开放" : nearShopDetailsBean.getData().getOnline_score_to_cash());
        String score_value_str = nearShopDetailsBean.getData().getScore_value_str();
        tv_shop_grade_price.setText(nearShopDetailsBean.getData().getScore_value_str());
        tv_all_price_date.setText(nearShopDetailsBean.getData().getLocation_score_effective_days());
        tv_grade_date.setText(nearShopDetailsBean.getData().getScore_effective_days());
        tv_vip_num.setText(nearShopDetailsBean.getData().getMember_count());
        // The contact row is shown only when there is a contact number, and it is shown again
        // explicitly if a later response has one.
        if (TextUtils.isEmpty(nearShopDetailsBean.getData().getContact_tel())) {
            rl_contact.setVisibility(View.GONE);
        }else {
            rl_contact.setVisibility(View.VISIBLE);
            tv_contact.setText(nearShopDetailsBean.getData().getContact_tel());
        }

        // This replaces the adapter's data, which was set up without images in initView.
        shopcircleAdapter.setNewData(nearShopDetailsBean.getData().getTopic_images());
        // The pager is built only here, so the review fragment always receives the loaded bean.
        initViewPager(nearShopDetailsBean);
    }

    private String getDistance(String distanceMetres) {
        // The server sends the distance as a string in metres, and Double.valueOf throws if it is
        // empty or not numeric. The value is always divided by 1000 before formatting; for
        // example, 2500 becomes 2.5 and 800 becomes 0.8, both shown with "km".
        double distance = Double.valueOf(distanceMetres);
        if (distance < 1000) {
            return DataUtils.getDoubleToString(distance / 1000) + "km";
        } else if (distance >= 1000) {
            return DataUtils.getDoubleToString(distance / 1000) + "km";
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses image loads on the application-context Glide instance as the page is torn down.
        Glide.with(getApplicationContext()).pauseRequests();
    }
}
