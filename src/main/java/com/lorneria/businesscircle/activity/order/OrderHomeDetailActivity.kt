/*
 * Shows the shop's order overview as two swipeable pages, a daily and a monthly chart, under a tab
 * strip with a date label above them. initialize builds the pages, links the tabs and the pager so
 * each follows the other, and registers with EventBus; onDestroy unregisters, so the two calls
 * must stay paired. Tapping the date label opens CalendarviewActivity. A String posted back over
 * EventBus arrives in getDate, which jumps to the daily page and passes the date on to the charts
 * inside a NewDateEvent.
 */
package com.lorneria.businesscircle.activity.order

import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View

import butterknife.OnClick

import com.flyco.tablayout.listener.OnTabSelectListener
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.app.BaseActivity
import com.lorneria.businesscircle.bean.data.NewDateEvent
import com.lorneria.businesscircle.fragment.order.DayChartFragment
import com.lorneria.businesscircle.fragment.order.MonthChartFragment
import com.lorneria.businesscircle.utils.DateUtil
import com.lorneria.businesscircle.utils.ShareUtils

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_order_home_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 订单概览详情页面
 *
 *
 */
class OrderHomeDetailActivity : BaseActivity() {

    var myPagerAdapter: MyPagerAdapter? = null
    val mFragments = ArrayList<Fragment>()
    /**
     * MyPagerAdapter.getPageTitle reads these titles by index, so there must be one entry for each
     * fragment in mFragments.
     */
    val mTitles = arrayOf("日报", "月报")
    var format = SimpleDateFormat("yyyy-MM-dd")
    var format2 = SimpleDateFormat("yyyy-MM")
    var date = Date()

    /**
     * One instance is reused for every post, and getDate overwrites its date each time before
     * posting it.
     */
    private val newDateEvent = NewDateEvent()

    /**
     * Activity要绑定的布局ID
     *
     * @return 返回绑定的布局ID
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_order_home_detail
    }

    /**
     * 初始化
     */
    override fun initialize() {
        EventBus.getDefault().register(this)

        // Chooses the starting page: 0 opens the daily report and 1 the monthly one. If the extra
        // is missing, it falls back to 0.
        val position = intent.getIntExtra("position", 0)
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        tv_title.text = ShareUtils.getShopName()
        tv_date_select.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(activity, CalendarviewActivity::class.java)
                startActivity(intent)
            }
        })
        mFragments.add(DayChartFragment.newInstance("", ""))
        mFragments.add(MonthChartFragment.newInstance("", ""))
        myPagerAdapter = MyPagerAdapter(supportFragmentManager)
        viewpager.adapter = myPagerAdapter
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild a chart.
        viewpager.offscreenPageLimit = 2
        tablayout.setViewPager(viewpager)
        viewpager.currentItem=position
        tablayout.currentTab=position
        // Starting on page 1 shows DateUtil.getMonth(). Any other position shows today's date as
        // yyyy-MM-dd.
        tv_date_select.text=if (position==1) DateUtil.getMonth() else format.format(Date())
        tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Setting the pager item fires onPageSelected below, which sets the tab and the
                // label again, so a tab tap and a swipe leave the screen in the same state.
                viewpager.currentItem = position
                if (position==0){
                    tv_date_select.text=DateUtil.getTody()
                }else if (position==1){
                    tv_date_select.text=DateUtil.getMonth()
                }else{
                    // Positions past 1 show the current year and month as yyyy-MM.
                    tv_date_select.text=format2.format(Date())
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                tablayout.currentTab = position
                if (position==0){
                    tv_date_select.text=DateUtil.getTody()
                }else if (position==1){
                    tv_date_select.text=DateUtil.getMonth()
                }else{
                    tv_date_select.text=format2.format(Date())
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }

    /**
     * Runs on the main thread because it touches views. EventBus matches events by parameter type,
     * so any String posted to the default bus arrives here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getDate(date: String?) {
        // When the page changes, switching to page 0 calls onPageSelected, which writes today's
        // date to the label. Setting the text afterwards keeps the picked date instead.
        viewpager.setCurrentItem(0)
        tablayout.currentTab=0
        tv_date_select.text = date
        // Sends the picked date on wrapped in a NewDateEvent, so subscribers of that type receive
        // it. Because the wrapper is not a String, this handler does not receive its own post.
        newDateEvent.date = date
        EventBus.getDefault().post(newDateEvent)
    }

    /**
     * Does the same thing as the click listener set on tv_date_select in initialize.
     */
    @OnClick(R.id.tv_date_select)
    fun selectDate() {
        val intent = Intent(activity, CalendarviewActivity::class.java)
        startActivity(intent)
    }


    /**
     * ViewPager的适配器
     * Fragment
     */
    inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            // The page count follows mFragments, which initialize fills before it attaches this
            // adapter.
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            // Returns the instance built in initialize rather than creating a new one, so each
            // page keeps the same fragment object.
            return mFragments[position]
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initialize. Without it, the bus keeps a reference to the
        // destroyed activity and keeps calling getDate.
        EventBus.getDefault().unregister(this)
    }
}
