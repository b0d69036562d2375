/*
 * Hosts a three-tab pager of circle feeds plus shortcuts to posting an image and to topic search.
 * initialize builds one BussinessCircleFragment per title, hands them to MyPagerAdapter on the
 * child fragment manager, and links the pager to the sliding tab strip. View fields are filled by
 * ButterKnife from the layout given by getLayoutId. When the upload screen returns result code
 * 100, the fragment broadcasts the string "publish" on EventBus.
 */
package com.lorneria.businesscircle.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.lorneria.businesscircle.activity.bosscircle.ImageUploadActivity;
import com.lorneria.businesscircle.activity.bosscircle.SearchTopicListActivity;
import com.lorneria.businesscircle.fragment.bosscircle.BussinessCircleFragment;
import com.lorneria.businesscircle.utils.FadeInOutPageTransformer;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tab_layout)    SlidingTabLayout tabLayout;
    @BindView(R.id.iv_take_photo)    ImageView iv_take_photo;
    @BindView(R.id.rl_search)    RelativeLayout rl_search;
    @BindView(R.id.view_pager)    ViewPager viewPager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles; their order must match the order fragments are added in initViewPager, because
     * the adapter indexes both by position.
     */
    private final String[] mTitles = {
            "商友", "附近",     "发现",
    };
    MyPagerAdapter myPagerAdapter;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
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
    }

    @Override
    protected void initialize() {
        initViewPager();
    }

    /**
     * Appends to mFragments without clearing it, so it relies on being run once per instance. The
     * number passed to each feed fragment is the only thing that tells the three tabs apart.
     */
    private void initViewPager() {
        mFragments.add(BussinessCircleFragment.newInstance(100,""));//商友
        mFragments.add(BussinessCircleFragment.newInstance(300,""));//附近
        mFragments.add(BussinessCircleFragment.newInstance(400,""));//发现
        // The child fragment manager ties the pages to this fragment's lifecycle instead of the
        // activity's.
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        // The tab strip reads its titles from the adapter, so the adapter must be set before this
        // call.
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
        viewPager.setPageTransformer(true, new FadeInOutPageTransformer());
        // With a limit of 3, the title count, all three pages stay alive while swiping between
        // tabs.
        viewPager.setOffscreenPageLimit(mTitles.length);
    }

    @OnClick(R.id.iv_take_photo)    public void  takephoto(){
        Intent intent=new Intent(getActivity(), ImageUploadActivity.class);
        // The request code 200 is not checked on return; onActivityResult looks only at the result
        // code.
        intent.putExtra("upload",30);//标记是发布文章还是别的
        startActivityForResult(intent,200);
    }
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
       // Only result code 100 counts as a successful post; any other result, including a cancel,
       // is ignored.
       if (resultCode==100){
           EventBus.getDefault().post("publish");
           Logger.e("发布成功了");
       }
    }

    @OnClick(R.id.rl_search)    public void toSearch(){
        startActivity(new Intent(getActivity(), SearchTopicListActivity.class));
        // Replaces the default activity transition with fades; it must follow startActivity
        // directly to take effect.
        getActivity().overridePendingTransition(R.anim.basepopup_fade_in,R.anim.basepopup_fade_out);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bussiness_circle;
    }

    /**
     * Serves the prebuilt fragments; FragmentPagerAdapter calls getItem only for positions it
     * holds no fragment for yet, so the same instances are reused.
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
            // Assumes mFragments and mTitles have equal length, since getCount comes from
            // mFragments.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
