/*
 * Shows three ScoreRobateFragment pages in a ViewPager under a tab strip, with a date label above
 * them. initViewPager builds the fragment list, attaches the inner adapter and links the tab strip
 * to the pager. It then registers two listeners that keep the tab, the page and the label in step,
 * whichever side the user touches. The adapter reads mFragments and mTitles by the same index, so
 * the two must stay the same length.
 */
package com.lorneria.businesscircle.activity.score

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.app.BaseActivity
import com.lorneria.businesscircle.fragment.score.ScoreRobateFragment
import com.lorneria.businesscircle.utils.DateUtil
import com.lorneria.businesscircle.utils.StatuBarUtil
import kotlinx.android.synthetic.main.activity_robate_score.*
import java.text.SimpleDateFormat
import java.util.Date

class RobateScoreActivity : BaseActivity() {
    override fun initialize() {
        StatuBarUtil.setImmersiveTransparentStatusBar(this)
        initViewPager()
    }

    /**
     * Filled once in initViewPager; positions 0, 1 and 2 match the day, week and month labels
     * chosen in the listeners below.
     */
    val mFragments = ArrayList<Fragment>()
    /**
     * getPageTitle indexes this array with pager positions, so a fourth fragment without a fourth
     * title makes it throw ArrayIndexOutOfBoundsException.
     */
    val mTitles = arrayOf("今日","本周","本月")
    var myPagerAdapter: MyPagerAdapter? = null
    /**
     * format builds the full-day label shown before any tab is picked; format2 keeps only year and
     * month, for the third tab.
     */
    var format = SimpleDateFormat("yyyy-MM-dd")
    var format2: SimpleDateFormat = SimpleDateFormat("yyyy-MM")
    var date = Date()
    private fun initViewPager() {
        mFragments.add(ScoreRobateFragment.newInstance("",""))
        mFragments.add(ScoreRobateFragment.newInstance("",""))
        mFragments.add(ScoreRobateFragment.newInstance("",""))
        myPagerAdapter = MyPagerAdapter(supportFragmentManager)
        viewpager.adapter = myPagerAdapter
        // With three pages, a limit of 2 keeps every fragment attached, so switching tabs never
        // rebuilds one.
        viewpager.offscreenPageLimit = 2
        tablayout.setViewPager(viewpager)
        viewpager.currentItem = 0
        tablayout.currentTab = 0
        // Starting label for tab 0; later selections of tab 0 take their text from
        // DateUtil.getTody instead.
        tv_date_select.text = format.format(Date())
        tablayout.setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                // Changing the page here also fires onPageSelected below when the page differs,
                // which sets the tab and writes the same label a second time.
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

            // Handles swipes: moves the tab indicator, then applies the same position-to-label
            // rules as onTabSelect, so both branches must be edited together.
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
        return R.layout.activity_robate_score
    }

    inner class MyPagerAdapter(fm : FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * The count comes from the fragment list, not from the title array.
         */
        override fun getCount(): Int = mFragments.size
        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }
        override fun getItem(position: Int): Fragment = mFragments[position]

    }
}
