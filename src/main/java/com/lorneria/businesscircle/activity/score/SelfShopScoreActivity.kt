/*
 * Hosts three ScoreModifyFragment pages behind a tab strip and a ViewPager, with a date label that
 * follows the chosen period. initViewPager creates the fragments and the inner adapter, then joins
 * the tab strip to the pager. Two listeners, one on each side, mirror the selection onto the other
 * widget and rewrite the label. Titles and fragments are matched by index through the adapter.
 */
package com.lorneria.businesscircle.activity.score

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.app.BaseActivity
import com.lorneria.businesscircle.fragment.score.ScoreModifyFragment
import com.lorneria.businesscircle.utils.DateUtil
import com.lorneria.businesscircle.utils.StatuBarUtil
import kotlinx.android.synthetic.main.activity_self_shop_score.*
import java.text.SimpleDateFormat
import java.util.Date

class SelfShopScoreActivity : BaseActivity() {
    override fun initialize() {
        StatuBarUtil.setImmersiveTransparentStatusBar(this)
        initViewPager()
    }
    /**
     * Built in initViewPager; index 0 is shown with a day label, 1 with a week label and 2 with a
     * year-month label.
     */
    val mFragments = ArrayList<Fragment>()
    /**
     * Read by getPageTitle with pager positions, so its length must be at least mFragments.size or
     * the adapter throws ArrayIndexOutOfBoundsException.
     */
    val mTitles = arrayOf("今日","本周","本月")
    var myPagerAdapter: MyPagerAdapter? = null
    /**
     * format gives the opening day label; format2 drops the day and is used only for the third
     * tab.
     */
    var format = SimpleDateFormat("yyyy-MM-dd")
    var format2: SimpleDateFormat = SimpleDateFormat("yyyy-MM")
    var date = Date()
    private fun initViewPager() {
        mFragments.add(ScoreModifyFragment.newInstance("",""))
        mFragments.add(ScoreModifyFragment.newInstance("",""))
        mFragments.add(ScoreModifyFragment.newInstance("",""))
        myPagerAdapter =MyPagerAdapter(supportFragmentManager)
        viewpager.adapter = myPagerAdapter
        // A limit of 2 across three pages keeps all fragments alive at once, so none is recreated
        // on a tab switch.
        viewpager.offscreenPageLimit = 2
        tablayout.setViewPager(viewpager)
        viewpager.currentItem = 0
        tablayout.currentTab = 0
        // Shown before any selection; afterwards, tab 0 text comes from DateUtil.getTody rather
        // than this formatter.
        tv_date_select.text = format.format(Date())
        tablayout.setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                // Moving the pager also triggers onPageSelected when the page changes, so the
                // label is written by both listeners.
                viewpager.currentItem = position
                if (position == 0) {
                    tv_date_select.text = DateUtil.getTody()
                } else if (position == 1) {
                    tv_date_select.text = DateUtil.getWeek(DateUtil.getTody())
                } else {
                    tv_date_select.text = format2.format(Date())
                }
            }
        })
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Runs after a swipe or a programmatic page change: syncs the tab indicator and
            // repeats the label rules of onTabSelect, which must be kept identical.
            override fun onPageSelected(position: Int) {
                tablayout.currentTab = position
                if (position == 0) {
                    tv_date_select.text = DateUtil.getTody()
                } else if (position == 1) {
                    tv_date_select.text = DateUtil.getWeek(DateUtil.getTody())
                } else {
                    tv_date_select.text = format2.format(Date())
                }
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_self_shop_score
    }

    inner class MyPagerAdapter(fm : FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * The page count follows the fragment list; titles are not checked against it.
         */
        override fun getCount(): Int = mFragments.size
        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }
        override fun getItem(position: Int): Fragment = mFragments[position]

    }
}
