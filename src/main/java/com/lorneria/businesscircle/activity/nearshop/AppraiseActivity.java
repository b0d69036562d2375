/*
 * Shows a shop's reviews as four swipeable tabs, each an AppraiseListFragment built from the same
 * shop id (the intent's "id" extra) and its own filter key. onCreate sets the layout and status
 * bar, then initView reads the id, titles the header and makes its back icon finish the activity.
 * initViewPager then builds titles and fragments in matching order, hands them to the inner pager
 * adapter, attaches the tab strip and styles it. initData posts a "comments" request for the shop
 * and parses the decoded reply into an Appraisbean.
 */
package com.lorneria.businesscircle.activity.nearshop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.BaseActivity;
import com.lorneria.businesscircle.bean.nearshop.Appraisbean;
import com.lorneria.businesscircle.fragment.AppraiseListFragment;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lorneria.businesscircle.view.PagerSlidingTabStrip;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户评价
 */
public class AppraiseActivity extends BaseActivity {

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabLayout;
    private String shopid;
    private HeadLayout headLayout;
    private String latitude;
    private String longitude;
    private int tag;
    private int loacationId;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise);
        StatuBarUtil.setImmersiveStatusBar(this, true);//设置沉浸状态栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 1);
        initView();
    }

    private void initView() {
        // Read before initViewPager runs, because every fragment is created with this id; if the
        // intent has no "id" extra the fragments receive null.
        shopid = getIntent().getStringExtra("id");
        tabLayout = (PagerSlidingTabStrip) findViewById(R.id.tabsDrwer);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        headLayout = (HeadLayout) findViewById(R.id.head);
        headLayout.setTitle("用户评价");
        headLayout.setTvColor(getResources().getColor(R.color.name_text));
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initViewPager();
    }

    private void initViewPager() {
        // Titles and fragments are paired by index, so a new tab must be appended to both lists at
        // the same spot; position 2, for example, is labelled "低分" and loads the "low_score"
        // filter.
        ArrayList<Fragment> fragmentArrayList = new ArrayList<Fragment>();
        List<String> listTitle = new ArrayList<>();
        listTitle.add("全部");
        listTitle.add("晒图");
        listTitle.add("低分");
        listTitle.add("最新");
        fragmentArrayList.add(AppraiseListFragment.newInstance(shopid, "default"));
        fragmentArrayList.add(AppraiseListFragment.newInstance(shopid, "image"));
        fragmentArrayList.add(AppraiseListFragment.newInstance(shopid, "low_score"));
        fragmentArrayList.add(AppraiseListFragment.newInstance(shopid, "newest"));
        AbFragmentPagerAdapter pagerAdapter = new AbFragmentPagerAdapter(getSupportFragmentManager(), fragmentArrayList, listTitle);
        viewPager.setAdapter(pagerAdapter);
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

        // With four fragments the limit is 4, which keeps every page within range of whichever
        // page is current.
        viewPager.setOffscreenPageLimit(fragmentArrayList.size());//预加载全部页面
        // Called after setAdapter, so the strip is attached to a pager whose adapter and titles
        // are already in place.
        tabLayout.setViewPager(viewPager);
        setTabsValue();
    }

    private void setTabsValue() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // applyDimension turns 2.5dp into pixels for this screen; at density 3.0 that gives 7.5px.
        tabLayout.setIndicatorHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, metrics));//底部指示器高度
        tabLayout.setIndicatorColorResource(R.color.app_main);//指示器颜色
        tabLayout.setIndicatorinFollowerTv(false);
        tabLayout.setMsgToastPager(true);
        // The 15sp size is converted to pixels and then truncated by the int cast; at a scaled
        // density of 2.75, 41.25 becomes 41.
        tabLayout.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, metrics));//设置标题字体

        tabLayout.setSelectedTextColorResource(R.color.app_main); //设置标题选中时字体颜色
        tabLayout.setUnderlineHeight(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0.5f, metrics)); //底部高度
        tabLayout.setUnderlineColorResource(R.color.type_back);//底部颜色

        tabLayout.setTabBackground(0);//取消点击或选中的阴影
        tabLayout.setShouldExpand(true);//tab和身体框一样宽
    }


    /**
     * Sends the shop id as location_id with controller "stores", under the action name "comments",
     * to the same endpoint the other shop screens use, and tags the request with this activity.
     */
    private void initData() {

        JSONObject jsonObject = new JSONObject();

        Map<String, String> maps = null;
        try {
            jsonObject.put("controller", "stores")
                    .put("location_id", shopid);
            LogUtils.e("附近的店的参数", jsonObject.toString());
            maps = EncryptionUtils.getParams("comments", jsonObject.toString());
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
                        // The raw body goes through EncryptionUtils.getResult first, and Gson
                        // parses the returned text, not the body itself.
                        String result = EncryptionUtils.getResult(data);
                        LogUtils.e("评价的筛选", result);
                        Gson gson = new Gson();
                        Appraisbean appraisbean = gson.fromJson(result, Appraisbean.class);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Keeps references to the caller's lists, so the page count and the titles are read from those
     * same lists.
     */
    public class AbFragmentPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mFragmentList = null;
        private int currentPageIndex = 0;
        private List<String> titles = null;

        public AbFragmentPagerAdapter(FragmentManager fm,
                                      ArrayList<Fragment> fragmentList, List<String> titles) {
            super(fm);
            mFragmentList = fragmentList;
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A null or empty titles list falls back to the default title; a non-empty list must
            // have an entry for every position, or get throws.
            if (titles != null && titles.size() > 0) {
                return titles.get(position);
            } else {
                return super.getPageTitle(position);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //继承自FragmentPagerAdapter的时候，这里只需要移除掉ViewPager中指定position的视图
            container.removeView(mFragmentList.get(position).getView());
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // An out-of-range position returns the first fragment; asking for position 5 with four
            // fragments gives the "default" tab.
            if (position < mFragmentList.size()) {
                return mFragmentList.get(position);
            } else {
                return mFragmentList.get(0);
            }
        }

    }
}
