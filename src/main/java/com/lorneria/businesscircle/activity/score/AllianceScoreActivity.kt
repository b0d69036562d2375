/*
 * Presents alliance scores over three periods, today, this week and this month, as pages of a
 * pager driven by a tab strip. A label shows the period of the current page. initialize sets an
 * immersive transparent status bar and then calls initViewPager. initViewPager fills the fragment
 * list, attaches the adapter and adds tab and page listeners that keep the tab, the page and the
 * label in agreement. Each of the three pages is its own ScoreAllianceFragment, created with
 * identical empty arguments.
 */
package com.lorneria.businesscircle.activity.score

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager

import com.flyco.tablayout.listener.OnTabSelectListener
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.app.BaseActivity
import com.lorneria.businesscircle.fragment.score.ScoreAllianceFragment
import com.lorneria.businesscircle.utils.DateUtil
import com.lorneria.businesscircle.utils.StatuBarUtil

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_alliance_score.*

/**
 * 联盟积分页面
 */
class AllianceScoreActivity : BaseActivity() {
    var myPagerAdapter: MyPagerAdapter? = null
    private val mFragments = ArrayList<Fragment>()
    // getPageTitle indexes these titles in step with mFragments, so adding a page without a title
    // here throws an exception.
    private val mTitles = arrayOf("今日", "本周", "本月")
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
        // The fragments must be added before the adapter is attached, because getCount reads this
        // list.
        mFragments.add(ScoreAllianceFragment.newInstance("", ""))
        mFragments.add(ScoreAllianceFragment.newInstance("", ""))
        mFragments.add(ScoreAllianceFragment.newInstance("", ""))
        myPagerAdapter = MyPagerAdapter(supportFragmentManager)
        viewpager.adapter = myPagerAdapter
        // Keeps both neighbours of the current page alive. With three pages, no page is destroyed
        // while switching.
        viewpager.offscreenPageLimit = 2
        tablayout.setViewPager(viewpager)
        viewpager.currentItem = 0
        tablayout.currentTab = 0
        // The pager opens on page 0, so the label starts as today's date in yyyy-MM-dd.
        tv_date_select.text = format.format(Date())
        tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Moving the pager also fires onPageSelected, which sets the same label again.
                viewpager.currentItem = position
                if (position == 0) {
                    tv_date_select.text = DateUtil.getTody()
                } else if (position == 1) {
                    // The week label comes from passing today's date string to DateUtil.getWeek.
                    tv_date_select.text = DateUtil.getWeek(DateUtil.getTody())
                } else {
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
                // Needed for swipes, which would otherwise leave the tab strip pointing at the old
                // page.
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
            return mFragments[position]
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_alliance_score
    }
}
