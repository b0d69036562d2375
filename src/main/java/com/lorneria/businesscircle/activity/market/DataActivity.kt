/*
 * Shows data statistics in a tabbed pager with a date label the user can change. initialize
 * registers with the default EventBus, wires the back and date views, then builds the pager with
 * one DataStatisticsFragment and one tab title. Tapping the date row opens CalendarviewActivity;
 * any String posted on the bus reaches getDate, which shows it, returns to the first page and
 * reposts it inside a NewDateEvent for other subscribers. The registration made in initialize is
 * undone in onDestroy.
 */
package com.lorneria.businesscircle.activity.market

import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View

import com.flyco.tablayout.listener.OnTabSelectListener
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.activity.order.CalendarviewActivity
import com.lorneria.businesscircle.app.BaseActivity
import com.lorneria.businesscircle.bean.data.NewDateEvent
import com.lorneria.businesscircle.fragment.data.DataStatisticsFragment
import com.lorneria.businesscircle.utils.DateUtil
import com.lorneria.businesscircle.utils.StatuBarUtil
import kotlinx.android.synthetic.main.activity_data.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.ArrayList
import java.util.Date

class DataActivity : BaseActivity(), View.OnClickListener {

    /**
     * mFragments and mTitles are read by the same page position: getCount uses mFragments.size
     * while getPageTitle indexes mTitles, so each added fragment needs a matching title or
     * getPageTitle throws an index error.
     */
    private val mFragments = ArrayList<Fragment>()
    private val mTitles = arrayOf("全部")
    var format = java.text.SimpleDateFormat("yyyy-MM-dd")
    var format2 = java.text.SimpleDateFormat("yyyy-MM")
    var date = Date()
    var myPagerAdapter: MyPagerAdapter? = null
    /**
     * A single event object is reused for every post; getDate overwrites its date each time, so a
     * subscriber that keeps the object will see later dates replace earlier ones.
     */
    private val newDateEvent = NewDateEvent()


    override fun getLayoutId(): Int {
        return R.layout.activity_data
    }

    override fun initialize() {
        StatuBarUtil.setImmersiveTransparentStatusBar(this)
        StatuBarUtil.setImmersiveStatusBar(this, true)
        // Must run before any date is posted for getDate to receive it; onDestroy unregisters, so
        // the bus stops calling this activity once it is destroyed.
        EventBus.getDefault().register(this)
        ll_date.setOnClickListener(this@DataActivity)
        iv_back.setOnClickListener(this)
        initViewPager()
    }

    private fun initViewPager() {
        mFragments.add(DataStatisticsFragment.newInstance("", ""))

        myPagerAdapter = MyPagerAdapter(supportFragmentManager)

        viewpager.adapter = myPagerAdapter
        viewpager.offscreenPageLimit = 2
        // setViewPager builds the tabs from the adapter's page titles, so the adapter has to be
        // assigned to viewpager first, as it is above.
        tablayout.setViewPager(viewpager)
        viewpager.currentItem = 0
        tablayout.currentTab = 0
        // The label starts at today's date in year-month-day form until a tab change or a posted
        // date replaces it.
        tv_date_select.setText(format.format(Date()))

        // The tab listener and the page listener below keep tab and page in step, and both choose
        // the label by position: 0 shows today, 1 shows DateUtil.getWeek of today, and any other
        // position shows the current month through format2.
        tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewpager.currentItem = position
                if (position == 0) {
                    tv_date_select.text = DateUtil.getTody()
                } else if (position == 1) {
                    tv_date_select.text = DateUtil.getWeek(DateUtil.getTody())
                } else {
                    tv_date_select.text = format2.format(Date())
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })

        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Mirrors a swipe onto the tab strip; its label logic repeats onTabSelect, so a change
            // to one must be made in both.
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

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * ThreadMode.MAIN delivers on the main thread so the views can be updated here; any String
     * posted on the default bus reaches this method while the activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getDate(date: String?) {
        tv_date_select.setText(date)
        viewpager.currentItem = 0
        tablayout.currentTab = 0
        // Reposting as a NewDateEvent, not a String, keeps getDate from receiving its own post and
        // looping.
        newDateEvent.setDate(date)
        EventBus.getDefault().post(newDateEvent)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_date -> {
                startActivity(Intent(getActivity(), CalendarviewActivity::class.java))
            }
            R.id.iv_back -> {
                finish()
            }
        }
    }

    /**
     * Inner so that it can read mTitles and mFragments; it returns the same fragment instances
     * held in mFragments and creates none.
     */
    inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm) {
        //页卡标题
        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }
    }
}
