/*
 * Shows the "my tasks" screen as a tab strip over a view pager that holds one page, the fragment
 * for tasks the user published. initialize fills parallel lists of fragments and titles and gives
 * them to the nested pager adapter. It then links the tab strip to the pager, and setTabsValue
 * styles the strip.
 */
package com.lorneria.businesscircle.activity.task;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.fragment.task.MyPublishFragment;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lorneria.businesscircle.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 任务
 */

public class MyTaskActivity extends BaseActivity {

@BindView(R.id.head_layout)
    HeadLayout headLayout;
@BindView(R.id.tab)
    PagerSlidingTabStrip tabLayout;
@BindView(R.id.viewPager)
    ViewPager viewPager ;

    @Override
    protected void initialize() {
        headLayout.setTitle("我的任务");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Fragments and titles are parallel lists: the title at index i labels the fragment at
        // index i, so the two lists must grow together.
        ArrayList<Fragment> arrayList = new ArrayList<>();
        List<String> stringList = new ArrayList<>();
        stringList.add("我发布的");

        arrayList.add(MyPublishFragment.newInstance("","image"));

        AbFragmentPagerAdapter fragmentPagerAdapter = new AbFragmentPagerAdapter(getSupportFragmentManager(), arrayList, stringList);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Keeps every page alive offscreen; with one fragment the limit is 1.
        viewPager.setOffscreenPageLimit(arrayList.size());
        tabLayout.setViewPager(viewPager);
        setTabsValue();

    }


    private void setTabsValue() {
        // The display metrics turn dp and sp into pixels. Example: at density 3 the 2.5 dp
        // indicator becomes 7.5 px and the 0.5 dp underline becomes 1.5 px, and 18 sp at scaled
        // density 3 gives 54 px, truncated to an int.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 设置Tab底部线的高度
        tabLayout.setIndicatorHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, dm));
        // 设置Tab Indicator的颜色
        tabLayout.setIndicatorColorResource(R.color.app_main);
        tabLayout.setIndicatorinFollowerTv(false);
        tabLayout.setMsgToastPager(true);
        // 设置Tab标题文字的大小
        tabLayout.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, dm));
        // 设置选中Tab文字的颜色
        tabLayout.setSelectedTextColorResource(R.color.app_main);
        // 设置Tab底部分割线的高度
        tabLayout.setUnderlineHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, dm));
        // 设置Tab底部分割线的颜色
        tabLayout.setUnderlineColorResource(R.color.type_back);
        // 取消点击Tab时的背景色
        tabLayout.setTabBackground(0);
        // 设置Tab是自动填充满屏幕的
        tabLayout.setShouldExpand(true);
    }



    /**
     * Pager adapter over a fixed fragment list that it holds by reference, so getCount and getItem
     * read whatever that list contains.
     */
    public class AbFragmentPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mFragmentList = null;
        private int currentPageIndex = 0;
        private List<String> titles = null;

        public AbFragmentPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragmentList, List<String> titles) {
            super(fragmentManager);
            this.mFragmentList = fragmentList;
            this.titles = titles;
        }


        @Override
        public CharSequence getPageTitle(int position) {

            // A missing or empty title list falls back to the superclass title; otherwise the
            // title list must be at least as long as the fragment list.
            if (titles == null || titles.size() <= 0) {
                return super.getPageTitle(position);
            }

            return titles.get(position);
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            // Removes only the page's view from the container; the fragment stays in
            // mFragmentList, and getItem hands back the same instance.
            view.removeView(mFragmentList.get(position).getView());

        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A position past the end falls back to the first fragment.
            if (position < mFragmentList.size()) {
                return mFragmentList.get(position);
            }
            return mFragmentList.get(0);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_task;
    }
}
