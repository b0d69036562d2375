/*
 * Shows three swipeable pages titled 今日, 本周 and 本月, each a SelfShopScoreFragment, under a tab
 * strip, with a label for the period of the current page. initialize sets the status bar and then
 * builds the pager. MyPagerAdapter reads pages and titles from the activity's lists. Tapping a tab
 * and swiping both lead to the same label logic, so the tabs, the pager and the label stay in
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
import com.lorneria.businesscircle.fragment.score.SelfShopScoreFragment
import com.lorneria.businesscircle.utils.DateUtil
import com.lorneria.businesscircle.utils.StatuBarUtil

import kotlinx.android.synthetic.main.activity_online_self_shop_score.*

import java.text.SimpleDateFormat
import java.util.Date

class OnlineSelfShopScoreActivity : BaseActivity() {

    var myPagerAdapter: MyPagerAdapter? = null

    val mFragments = ArrayList<Fragment>()
    /**
     * Looked up by position, so this must stay the same length as mFragments, which sets getCount.
     */
    val mTitles = arrayOf("今日", "本周", "本月")
    /**
     * format is the day pattern for the first label only; format2 shows only year and month, for
     * the month page.
     */
    var format = SimpleDateFormat("yyyy-MM-dd")
    var format2 = SimpleDateFormat("yyyy-MM")

    var date:Date = Date()

    override fun getLayoutId(): Int {
     return R.layout.activity_online_self_shop_score
    }

    override fun initialize() {
        StatuBarUtil.setImmersiveTransparentStatusBar(this)
        initViewPager()
    }
    private fun initViewPager() {
        // The three pages share identical empty arguments; the selected period is not passed to
        // them.
        mFragments.add(SelfShopScoreFragment.newInstance("", ""))
        mFragments.add(SelfShopScoreFragment.newInstance("", ""))
        mFragments.add(SelfShopScoreFragment.newInstance("", ""))

        myPagerAdapter= MyPagerAdapter(supportFragmentManager)
        //设置adapter
        viewpager.adapter = myPagerAdapter
        // With three pages, a limit of 2 keeps all three fragments alive whichever page is shown.
        viewpager.offscreenPageLimit=2
        //必须先设置ViewPager,才能附加TabLayout(其实就是根据ViewPager的)
        tablayout.setViewPager(viewpager)
        // Set before any listener exists, so no callback runs and the default label is written by
        // hand below.
        viewpager.currentItem = 0
        tablayout.currentTab = 0
        //设置默认日期
        tv_date_select.text = format.format(Date())
        //tab 切换时同步 ViewPager，并按今日/本周/本月更新日期
        tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // This triggers onPageSelected, which sets the label first; this chain then
                // overwrites it, so keep both chains matching.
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
                // Keeps the tabs in step on a swipe; positions above 1 take the month branch.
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
