/*
 * Shows three score pages, for today, this week and this month, in a swipeable pager under a tab
 * strip. A date label names the period of the visible page. initialize first makes the status bar
 * transparent and then builds the pager. A tab tap moves the pager and a swipe moves the tab, and
 * both paths rewrite the label in the same way. Each page is a separate AllianceAllScoreFragment
 * built with the same empty arguments.
 */
package com.lorneria.businesscircle.activity.score

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager

import com.flyco.tablayout.listener.OnTabSelectListener
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.app.BaseActivity
import com.lorneria.businesscircle.fragment.score.AllianceAllScoreFragment
import com.lorneria.businesscircle.utils.DateUtil
import com.lorneria.businesscircle.utils.StatuBarUtil

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_all_score.*

class AllScoreActivity : BaseActivity() {
    var myPagerAdapter: MyPagerAdapter? = null
    val mFragments = ArrayList<Fragment>()
    // getPageTitle reads these titles by index, so there must be one title for each fragment.
    val mTitles = arrayOf("今日", "本周", "本月")
    var format = SimpleDateFormat("yyyy-MM-dd")
    var format2 = SimpleDateFormat("yyyy-MM")
    var date = Date()

    /**
     * 初始化
     */
    override fun initialize() {
        StatuBarUtil.setImmersiveTransparentStatusBar(this)
        initViewPager()
    }

    private fun initViewPager() {
        mFragments.add(AllianceAllScoreFragment.newInstance("", ""))
        mFragments.add(AllianceAllScoreFragment.newInstance("", ""))
        mFragments.add(AllianceAllScoreFragment.newInstance("", ""))
        myPagerAdapter = MyPagerAdapter(supportFragmentManager)
        viewpager.adapter = myPagerAdapter
        // With three pages, a limit of 2 keeps every page alive from any position, so no page is
        // rebuilt while switching.
        viewpager.offscreenPageLimit = 2
        tablayout.setViewPager(viewpager)
        viewpager.currentItem = 0
        tablayout.currentTab = 0
        // Matches what tab 0 shows, since the pager opens on the first page.
        tv_date_select.text = format.format(Date())
        tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewpager.currentItem = position
                if (position == 0) {
                    tv_date_select.text = DateUtil.getTody()
                } else if (position == 1) {
                    // DateUtil.getWeek derives the week label from today's date string.
                    tv_date_select.text = DateUtil.getWeek(DateUtil.getTody())
                } else {
                    // Page 2, and any later position, shows the current year and month as yyyy-MM.
                    tv_date_select.text = format2.format(Date())
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps the tab strip in step when the page changes, whether by a swipe or through
                // onTabSelect above.
                tablayout.currentTab = position
                if (position == 0) {
                    tv_date_select.text = DateUtil.getTody()
                } else if (position == 1) {
                    tv_date_select.text = DateUtil.getWeek(DateUtil.getTody())
                } else {
                    tv_date_select.text = format2.format(Date())
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * ViewPager的适配器
     * Fragment
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            // Returns the prebuilt fragment for the page. The count comes from mFragments, which
            // must be filled before the adapter is set.
            return mFragments[position]
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_all_score
    }
}
