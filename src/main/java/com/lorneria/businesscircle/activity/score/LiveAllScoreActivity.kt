/*
 * Shows three swipeable pages titled 今日, 本周 and 本月, each a LiveAllScoreFragment, under a tab
 * strip, with a label for the period of the current page. initialize sets the status bar and then
 * builds the pager. MyPagerAdapter serves pages and titles from the activity's own lists. A tab
 * tap and a swipe both lead to the same label update, so the tabs, the pager and the label stay in
 * step.
 */
package com.lorneria.businesscircle.activity.score

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager

import com.flyco.tablayout.listener.OnTabSelectListener
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.app.BaseActivity
import com.lorneria.businesscircle.fragment.score.LiveAllScoreFragment
import com.lorneria.businesscircle.utils.DateUtil
import com.lorneria.businesscircle.utils.StatuBarUtil

import kotlinx.android.synthetic.main.activity_live_all_score.*

import java.text.SimpleDateFormat
import java.util.Date

class LiveAllScoreActivity : BaseActivity() {

    var myPagerAdapter: MyPagerAdapter? = null

    val mFragments = ArrayList<Fragment>()
    /**
     * Indexed by page position, so this must have as many entries as mFragments, which sets
     * getCount.
     */
    val mTitles = arrayOf("今日", "本周", "本月")

    /**
     * format is the full day pattern, used only for the first label; format2 is year and month
     * only, used for the month page.
     */
    var format = SimpleDateFormat("yyyy-MM-dd")
    var format2 = SimpleDateFormat("yyyy-MM")

    var date:Date = Date()
    override fun getLayoutId(): Int {
     return R.layout.activity_live_all_score
    }

    override fun initialize() {
        StatuBarUtil.setImmersiveTransparentStatusBar(this)
        initViewPager()
    }
    private fun initViewPager() {
        // All three pages get the same empty arguments; nothing here passes the selected period to
        // them.
        mFragments.add(LiveAllScoreFragment.newInstance("", ""))
        mFragments.add(LiveAllScoreFragment.newInstance("", ""))
        mFragments.add(LiveAllScoreFragment.newInstance("", ""))
        myPagerAdapter= MyPagerAdapter(supportFragmentManager)
        //设置adapter
        viewpager.adapter = myPagerAdapter
        // With three pages, a limit of 2 keeps every page's neighbours alive, so all three
        // fragments stay created.
        viewpager.offscreenPageLimit=2
        //必须先设置ViewPager,才能附加TabLayout(其实就是根据ViewPager的)
        tablayout.setViewPager(viewpager)
        // No listener is attached yet, so nothing fires here and the label must be set by hand
        // below.
        viewpager.currentItem = 0
        tablayout.currentTab = 0
        //设置默认日期
        tv_date_select.text = format.format(Date())
        //tab 切换时同步 ViewPager，并按今日/本周/本月更新日期
        tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // This also fires onPageSelected, which writes the label first; this chain runs
                // after it, so keep the two chains identical.
                viewpager.currentItem = position
                if (position==0){
                    tv_date_select.text = DateUtil.getTody()
                }else if (position==1){
                    tv_date_select.text = DateUtil.getWeek(DateUtil.getTody())
                }else{
                    tv_date_select.text = format2.format(Date())
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }
            override fun onPageSelected(position: Int) {
                // Syncs the tabs on a swipe; any position above 1 falls into the month branch.
                tablayout.currentTab = position
                if (position==0){
                    tv_date_select.text = DateUtil.getTody()
                }else if (position==1){
                    tv_date_select.text = DateUtil.getWeek(DateUtil.getTody())
                }else{
                    tv_date_select.text = format2.format(Date())
                }
            }
        })
    }

    inner class MyPagerAdapter internal constructor(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }

}
