/*
 * Presents three XwScoreFragment pages in a ViewPager tied to a tab strip, plus a label that shows
 * the current day, week or month. initViewPager fills the fragment list, sets the inner adapter
 * and binds the tab strip. A tab listener and a page listener then each push the selection to the
 * other widget and refresh the label. The adapter pairs mFragments with mTitles by position.
 */
package com.lorneria.businesscircle.activity.score

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.app.BaseActivity
import com.lorneria.businesscircle.fragment.score.XwScoreFragment
import com.lorneria.businesscircle.utils.DateUtil
import com.lorneria.businesscircle.utils.StatuBarUtil
import kotlinx.android.synthetic.main.activity_xw_shop_all_score.*
import java.text.SimpleDateFormat
import java.util.Date

class XwShopAllScoreActivity : BaseActivity() {
    override fun initialize() {
        StatuBarUtil.setImmersiveTransparentStatusBar(this)
        initViewPager()
    }
    /**
     * Populated once in initViewPager; positions 0, 1 and 2 get day, week and year-month labels in
     * the listeners below.
     */
    val mFragments = ArrayList<Fragment>()
    /**
     * Looked up by getPageTitle at each pager position; a fragment list longer than three would
     * index past its end and throw.
     */
    val mTitles = arrayOf("今日","本周","本月")
    var myPagerAdapter: MyPagerAdapter? = null
    /**
     * format renders the full date for the first label; format2 keeps year and month only, for tab
     * 2.
     */
    var format = SimpleDateFormat("yyyy-MM-dd")
    var format2: SimpleDateFormat = SimpleDateFormat("yyyy-MM")
    var date = Date()
    private fun initViewPager() {
        mFragments.add(XwScoreFragment.newInstance("",""))
        mFragments.add(XwScoreFragment.newInstance("",""))
        mFragments.add(XwScoreFragment.newInstance("",""))
        myPagerAdapter = MyPagerAdapter(supportFragmentManager)
        viewpager.adapter = myPagerAdapter
        // Two offscreen pages on each side covers all three, so every fragment stays attached
        // while the screen is open.
        viewpager.offscreenPageLimit = 2
        tablayout.setViewPager(viewpager)
        viewpager.currentItem = 0
        tablayout.currentTab = 0
        // Initial text for tab 0; once a tab is chosen, tab 0 uses DateUtil.getTody instead of
        // this formatter.
        tv_date_select.text = format.format(Date())
        tablayout.setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                // Setting the page triggers onPageSelected below when the page actually changes,
                // so the label is then set a second time.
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

            // Covers swipes: updates the tab indicator, then sets the label by the same position
            // rules as onTabSelect, so the two must change together.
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
        return R.layout.activity_xw_shop_all_score
    }

    inner class MyPagerAdapter(fm : FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * The count is taken from the fragment list, not from the title array.
         */
        override fun getCount(): Int = mFragments.size
        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }
        override fun getItem(position: Int): Fragment = mFragments[position]

    }
}
