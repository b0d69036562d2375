/*
 * Hosts a three-page ViewPager with a sliding tab strip, where each page is a
 * BussinessCircleFragment built with a different number. The activity also has buttons to leave,
 * to open a search screen and to start an upload. When a new intent reaches the running activity,
 * or a started activity returns result code 100, it posts the string "publish" on the default
 * EventBus. initialize builds the pager, and the adapter reads the fragment list and the title
 * array by the same index.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.fragment.bosscircle.BussinessCircleFragment;
import com.lorneria.businesscircle.utils.FadeInOutPageTransformer;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

//商圈页面
public class BussinessCircleActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.iv_take_photo)
    ImageView iv_take_photo;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    MyPagerAdapter myPagerAdapter;
    /**
     * Filled once in initViewPager. Its order fixes the page order and must match mTitles index
     * for index.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();//数据

    /**
     * One title per page; getPageTitle indexes this array with the adapter position.
     */
    private final String[] mTitles = {
            "商友", "关注", "发现"
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bussiness_circle;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached when the activity receives a new intent instead of being created again. It posts
        // the same event that onActivityResult posts for result code 100.
        EventBus.getDefault().post("publish");
        Logger.e("发布成功了");
    }

    @Override
    protected void initialize() {
        Logger.e("新的页面开始了");
        initViewPager();
    }

    private void initViewPager() {
        // The three pages differ only in the first argument; their order here is the tab order.
        mFragments.add(BussinessCircleFragment.newInstance(100, ""));
        mFragments.add(BussinessCircleFragment.newInstance(200, ""));
        mFragments.add(BussinessCircleFragment.newInstance(400, ""));
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        // The tab strip reads its titles from the pager's adapter, so this call must follow
        // setAdapter.
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
        //切换动画
        viewPager.setPageTransformer(true, new FadeInOutPageTransformer());
        // The limit is 3, the title count, so from any page the other two stay within range and
        // none of the three fragments is destroyed when tabs switch.
        viewPager.setOffscreenPageLimit(mTitles.length);
    }

    @OnClick(R.id.iv_back)
    public void tofinish() {
        finish();
    }

    @OnClick(R.id.iv_take_photo)
    public void takephoto() {
        Intent intent = new Intent(BussinessCircleActivity.this, ImageUploadActivity.class);
        intent.putExtra("upload", 30);//从朋友圈发起的上传
        // Request code 200 is not checked when the result comes back.
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested, so any activity started from here that finishes with 100
        // triggers the post.
        if (resultCode == 100) {
            EventBus.getDefault().post("publish");
            Logger.e("发布成功了");
        }
    }

    @OnClick(R.id.rl_search)
    public void toSearch() {
        startActivity(new Intent(this, SearchTopicListActivity.class));
        // Called right after startActivity so the fade pair replaces the default transition for
        // this switch.
        this.overridePendingTransition(R.anim.basepopup_fade_in, R.anim.basepopup_fade_out);
    }

    /**
     * Returns the fragments built in initViewPager instead of creating new ones.
     * FragmentPagerAdapter calls getItem only for a position whose fragment is not already
     * attached.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws ArrayIndexOutOfBoundsException if mFragments ever holds more entries than
            // mTitles.
            return mTitles[position];
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
