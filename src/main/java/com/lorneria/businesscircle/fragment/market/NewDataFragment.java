/*
 * Hosts a tabbed ViewPager of data pages with a date label above it. initViewPager puts a single
 * DataSelectorFragment in the page list and links the tab strip and pager, so selecting either
 * moves the other and rewrites the label by position; the label starts at today's date. Tapping
 * the date row opens CalendarviewActivity. Any String posted on the default EventBus becomes the
 * label, resets to the first page and is re-posted wrapped in a NewDateEvent. The fragment
 * registers with EventBus in onCreate and unregisters in onDetach.
 */
package com.lorneria.businesscircle.fragment.market;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.order.CalendarviewActivity;
import com.lorneria.businesscircle.bean.data.NewDateEvent;
import com.lorneria.businesscircle.fragment.BaseFragment;
import com.lorneria.businesscircle.fragment.alliance.DataSelectorFragment;
import com.lorneria.businesscircle.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NewDataFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewDataFragment extends BaseFragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    /**
     * The adapter takes its count from mFragments but its titles from mTitles by index, so every
     * page added needs a title at the same index or getPageTitle goes out of bounds.
     */
    MyPagerAdapter myPagerAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "全部"
    };

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tv_date_select)
    TextView tv_date_select;
    /**
     * format gives year-month-day and format2 gives year-month only; both are used to write the
     * date label.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM");
    Date date = new Date();
    /**
     * One instance is reused for every post; getDate overwrites its date each time, so a
     * subscriber that keeps it sees the latest value.
     */
    private NewDateEvent newDateEvent = new NewDateEvent();
    public NewDataFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewDataFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static NewDataFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle so they survive fragment recreation; onCreate reads them
        // back.
        NewDataFragment fragment = new NewDataFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }


        // Makes getDate a subscriber; paired with unregister in onDetach.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initialize() {
        initViewPager();


    }

    private void initViewPager() {
        // Appends rather than replaces, so each extra call of initViewPager adds another page.
        mFragments.add(DataSelectorFragment.newInstance("",""));
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());

        viewpager.setAdapter(myPagerAdapter);
        // Keeps up to two pages on each side of the current one alive instead of destroying them.
        viewpager.setOffscreenPageLimit(2);
        // The tab strip builds its tabs from the pager's adapter, so the adapter must be set
        // first.
        tabLayout.setViewPager(viewpager);

        viewpager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
        tv_date_select.setText(format.format(new Date()));

        // Maps position to label: 0 shows DateUtil.getTody(), 1 shows DateUtil.getWeek of today,
        // and any other position shows the current year-month. onPageSelected repeats the same
        // mapping, so tapping a tab and swiping both show the same label.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
                if (position == 0){
                    tv_date_select.setText(DateUtil.getTody());
                }else if (position == 1){
                    tv_date_select.setText(DateUtil.getWeek(DateUtil.getTody()));
                }else {
                    tv_date_select.setText(format2.format(new Date()));
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab indicator when the page changes by swiping.
                tabLayout.setCurrentTab(position);

                if (position == 0){
                    tv_date_select.setText(DateUtil.getTody());
                }else if (position == 1){
                    tv_date_select.setText(DateUtil.getWeek(DateUtil.getTody()));
                }else {
                    tv_date_select.setText(format2.format(new Date()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // EventBus throws if the same object registers twice, so this must run before a later
        // onCreate registers again.
        EventBus.getDefault().unregister(this);

    }
    /**
     * Runs on the main thread because it touches views; it receives every String event on the
     * default bus. It sets the label, returns to the first page, then re-posts the date inside
     * newDateEvent for other subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDate(String date) {
        tv_date_select.setText(date);

        viewpager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
        newDateEvent.setDate(date);
        EventBus.getDefault().post(newDateEvent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.layout_data_new;
    }

    @OnClick(R.id.lin_date_select)
    public void selectDate(){

        startActivity(new Intent(getActivity(), CalendarviewActivity.class));
    }


    /**
     * FragmentPagerAdapter keeps created pages in the child FragmentManager and calls getItem only
     * when a position has no fragment yet; getItem then returns the instance already held in
     * mFragments.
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
