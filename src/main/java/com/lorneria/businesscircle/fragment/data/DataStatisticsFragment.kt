/*
 * Shows a business statistics screen for one period (the "day", "week" or "month" string passed as
 * param1): money and count figures, a line chart of store marketing amounts, and a two-tab pager
 * of income and exchange child fragments. A pull-to-refresh starts initChartData(date), which
 * posts a JSON request through EncryptionUtils and OkGo. A successful reply is parsed into
 * NewDatabean, re-posted on EventBus inside an EventBusbean and, while the view exists, written
 * into the text views and the chart. A NewDateEvent from EventBus stores a new date and triggers
 * the same refresh. The fragment stays registered on EventBus from onCreate until onDestroy.
 */
package com.lorneria.businesscircle.fragment.data

import android.content.Intent
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View

import com.flyco.tablayout.listener.OnTabSelectListener
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils
import com.google.gson.Gson
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.activity.alliance.AllianceExchangeActivity
import com.lorneria.businesscircle.activity.alliance.AllianceIncomeActivity
import com.lorneria.businesscircle.activity.alliance.MyShopBalanceActivity
import com.lorneria.businesscircle.activity.alliance.ReBateListActivity
import com.lorneria.businesscircle.activity.balance.SelfShopBalanceActivity
import com.lorneria.businesscircle.bean.EventBusbean
import com.lorneria.businesscircle.bean.data.NewDatabean
import com.lorneria.businesscircle.bean.data.NewDateEvent
import com.lorneria.businesscircle.bean.data.XAxisValueFormatter
import com.lorneria.businesscircle.fragment.BaseFragment
import com.lorneria.businesscircle.net.Constants
import com.lorneria.businesscircle.utils.EncryptionUtils
import com.lorneria.businesscircle.utils.LogUtils
import com.lorneria.businesscircle.utils.ShareUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.fragment_data_statistics.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own chart gesture, value selection and click listener, so initChart and initialize
 * hand this to the chart and to the five row views.
 */
class DataStatisticsFragment : BaseFragment(), OnChartGestureListener, OnChartValueSelectedListener, View.OnClickListener {

    /**
     * Period key compared with "day", "week" and "month" when the request is built, and copied
     * into each posted EventBusbean.
     */
    private var mParam1: String? = null
    private var mParam2: String? = null
    /**
     * Holds the chart's single dataset; setData either creates it or fetches it back from the
     * chart's data.
     */
    var set1: LineDataSet? = null

    // 标签定义
    private val mTitles_3 = arrayOf("联盟收入", "联盟支出")
    /**
     * Filled in initialize in tab order: income first, exchange second.
     */
    private val mFragments = ArrayList<Fragment>()
    /**
     * Registration here pairs with the unregister in onDestroy, so events can arrive while no view
     * exists; this is why the handlers check refresh and view for null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mParam1 = arguments!!.getString("param1")
            mParam2 = arguments!!.getString("param2")
        }

        EventBus.getDefault().register(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_data_statistics
    }

    /**
     * Builds both child fragments with the same period string and wires the row clicks. It keeps
     * the tab strip and pager in step both ways: selecting a tab moves the pager, and swiping the
     * pager moves the tab.
     */
    override fun initialize() {
        mFragments.add(IncomeDataFragment.newInstance(mParam1, ""))
        mFragments.add(ExchangeDataFragment.newInstance(mParam1, ""))
        rl_shop_sell.setOnClickListener(this)
        rl_alliance_commision.setOnClickListener(this)
        rl_pull_client.setOnClickListener(this)
        rl_alliance_income.setOnClickListener(this)
        rl_alliance_exchange.setOnClickListener(this)
        tl_alliance.setTabData(mTitles_3)
        noviewpager.adapter = MyPagerAdapter(childFragmentManager)
        tl_alliance.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                noviewpager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        noviewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                tl_alliance.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        tl_alliance.currentTab = 0//默认联盟收入
        // autoRefresh starts the refresh before its listener is set just below, so loading the
        // first data depends on the refresh view firing the listener after this call; initChart
        // must also run before data arrives so the styling is in place.
        refresh.autoRefresh()
        initChart()
        refresh.setOnRefreshListener {

            // Reads the date field at refresh time, so a date stored by getDataInfo just before
            // its autoRefresh is the one sent.
            initChartData(date)
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Each statistics row opens its detail activity; ids not listed fall through and do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            //店铺营销
            R.id.rl_shop_sell -> startActivity(Intent(activity, MyShopBalanceActivity::class.java))
            //联盟收入
            R.id.rl_alliance_income -> startActivity(Intent(activity, AllianceIncomeActivity::class.java))
            //联盟兑换
            R.id.rl_alliance_exchange -> startActivity(Intent(activity, AllianceExchangeActivity::class.java))
            //返佣明细
            R.id.rl_alliance_commision -> startActivity(Intent(activity, ReBateListActivity::class.java))
            //拉客户赚钱
            R.id.rl_pull_client -> startActivity(Intent(activity, SelfShopBalanceActivity::class.java))
        }
    }

    var format = SimpleDateFormat("yyyy-MM-dd")
    var format2 = SimpleDateFormat("yyyy-MM")
    /**
     * Set once when the fragment is built, so a month request always names the month of creation,
     * formatted by format2 as yyyy-MM.
     */
    private val seleDate = Date()
    /**
     * Empty until a NewDateEvent arrives; while it is empty, a day request carries no begin_date
     * or end_date.
     */
    var date = ""
    /**
     * Builds the request body and posts it. With period "day" and a date set, the body holds
     * employee_id, controller "money", day 1, and begin_date and end_date both equal to that date.
     * Period "month" gets month from format2 plus day 7. Period "week" gets only day 7 beyond the
     * common keys.
     */
    private fun initChartData(date: String) {
        var obj = JSONObject()
        var params: Map<String, String>? = null

        try {
            obj.put("employee_id", ShareUtils.getAccountid()).put("controller", "money")
            if (mParam1 == "day") {
                obj.put("day", 1)
                if (!TextUtils.isEmpty(date)) {
                    obj.put("begin_date", date)
                    obj.put("end_date", date)
                }

            } else if (mParam1 == "week") {
            } else if (mParam1 == "month") {
                obj.put("month", format2.format(seleDate))
            }
            // The other periods ask for the last 7 days; the "day" period keeps its 1.
            if (mParam1 != "day") obj.put("day", 7)
            LogUtils.e("新的数据", obj.toString())
            // The JSON text and the method string go to EncryptionUtils.getParams, and its map is
            // what OkGo sends; if a JSONException is thrown before this line, params stays null.
            params = EncryptionUtils.getParams("income_statistics191126", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Tags the request with this fragment so OkGo can find it by tag.
        OkGo.post<String>(Constants.NEAR_SHOP_INFO).tag(this).params(params).execute(
            object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    var result = EncryptionUtils.getResult(response.body())
                    LogUtils.e("新数据===》", result)
                    // Success is judged by a plain substring test on the text returned by
                    // getResult, before any parsing.
                    if (result.contains("success")) {
                        var newDatabean = Gson().fromJson(result, NewDatabean::class.java)

                        val dataBean = EventBusbean()
                        dataBean.type = mParam1
                        dataBean.`object` = newDatabean
                        // The event is posted before the view check, so subscribers receive the
                        // data even when this fragment's own view is gone.
                        EventBus.getDefault().post(dataBean)
                        if (view != null)
                            setContentData(newDatabean)
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }

                // Runs after both success and error, so the refresh indicator stops either way;
                // refresh is null once the synthetic view is released.
                override fun onFinish() {
                    super.onFinish()
                    if (refresh != null)
                        refresh.finishRefresh()
                }

            }

        )
    }

    /**
     * Copies five groups of the reply (store marketing, union commission, task income, union
     * income, union spending) into their text views, each with money, location count and total. It
     * then stores the chart rows and redraws the chart. mList must be set before the no-argument
     * initChartData runs, because that method reads it.
     */
    private fun setContentData(newDatabean: NewDatabean) {
        tv_sell_money.text = newDatabean.data.store_marketing.money
        tv_sell_vip_num.text = newDatabean.data.store_marketing.location_count
        tv_recevie_shop_num.text = newDatabean.data.store_marketing.total
        tv_commision_money.text = newDatabean.data.union_commission.money
        tv_commision_shop.text = newDatabean.data.union_commission.location_count
        tv_commison_num.text = newDatabean.data.union_commission.total
        tv_pull_client_commision.text = newDatabean.data.task_income.money
        tv_cooper_shop.text = newDatabean.data.task_income.location_count
        tv_complete_num.text = newDatabean.data.task_income.total
        tv_income_commison_num.text = newDatabean.data.union_income.location_count
        tv_income_money.text = newDatabean.data.union_income.money
        tv_income_num.text = newDatabean.data.union_income.total
        tv_exchange_commison_num.text = newDatabean.data.union_spending.location_count
        tv_exchange_money.text = newDatabean.data.union_spending.money
        tv_exchange_num.text = newDatabean.data.union_spending.total
        mList = newDatabean.data.store_marketing_chart
        initChartData()

    }

    /**
     * Points at the last reply's chart rows; null until the first successful reply.
     */
    private var mList: List<NewDatabean.DataBean.Store_marketing_chart>? = null
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }


    /**
     * Turns mList into chart points: index i becomes x, the row's money string parsed as a float
     * becomes y, and the row's date becomes the label at index i. For example, rows (dateA,
     * "12.5") and (dateB, "30") give Entry(0, 12.5) and Entry(1, 30), labelled dateA and dateB. A
     * money string that is not a number throws NumberFormatException.
     */
    private  fun initChartData() {
        val values = ArrayList<Entry>()

        val xValues = arrayOfNulls<String>(mList!!.size);
        for (i in mList!!.indices) {
            xValues[i] = mList!![i].date
            val money = mList!![i].money.toFloat()
            values.add(Entry(i.toFloat(), money))
        }
        // The formatter receives the label array indexed the same way as the entries' x values.
        line_chart.getXAxis().setValueFormatter(XAxisValueFormatter(xValues))
        line_chart.getXAxis().setDrawAxisLine(false)//不显示X轴
        line_chart.getXAxis().setDrawGridLines(false)//不显示网格
        line_chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM)
        line_chart.getXAxis().textColor= resources.getColor(R.color.account_text)

        setData(values)

        // Animates the line along the x axis over 2000 milliseconds on every refresh.
        line_chart.animateX(2000)
        line_chart.invalidate()
    }

    var VORDIPLOM_COLORS: IntArray = intArrayOf(

        Color.rgb(192, 255, 140), Color.rgb(255, 247, 140), Color.rgb(255, 208, 140),
        Color.rgb(140, 234, 255), Color.rgb(255, 140, 157)
    )

    /**
     * On the first call, creates and styles one dataset. Later calls keep that styled dataset and
     * only swap its values. They then tell both the LineData and the chart that the data changed,
     * so the bounds are recalculated.
     */
    private fun setData(values: ArrayList<Entry>) {

        if (line_chart.getData() != null && line_chart.getData().getDataSetCount() > 0) {
            set1 = line_chart.getData().getDataSetByIndex(0) as LineDataSet
            set1!!.setValues(values)
            line_chart.getData().notifyDataChanged()
            line_chart.notifyDataSetChanged()
        } else {
            // create a dataset
             set1 =  LineDataSet (values,"收入金额")

            // 折线的样式
            set1!!.color = resources.getColor(R.color.app_main_bg)
            set1!!.setCircleColor(resources.getColor(R.color.app_main_bg))
            set1!!.lineWidth=2f/*折线的宽度*/
            set1!!.circleRadius=5f/*改点的圆点大小*/
            set1!!.setDrawCircleHole(true)/*设置圆点是否空心*/
            set1!!.circleHoleRadius=2f
            set1!!.setDrawValues(false)/*设置值的显示*/
            set1!!.valueTextSize=10f/*设置值的大小*/
            set1!!.setDrawFilled(true)/*设置有底部阴影*/
            set1!!.formLineWidth=0f
            set1!!.formLineDashEffect=DashPathEffect(floatArrayOf(10f, 5f), 0f)
            set1!!.formSize=15f
            set1!!.setMode(LineDataSet.Mode.CUBIC_BEZIER)/* 设置曲线 */

            // The colour fill under the line is used from API 18 on; older versions get a black
            // fill.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                set1!!.fillColor=resources.getColor(R.color.app_main_low_chart)/*填充折线下方底部颜色*/
            } else {
                set1!!.fillColor=Color.BLACK
            }

            val dataSets =  ArrayList<ILineDataSet>()
            dataSets.add(set1!!); // add the data sets

            // create a data object with the data sets
            val data =  LineData(dataSets)

            // set data
            data.setValueTextSize(9f)
            // Values stay hidden at both the dataset and the data level, so the text size settings
            // only matter if drawing is turned back on.
            data.setDrawValues(false)
            line_chart.setData(data)
        }
        line_chart.invalidate()

    }

    /**
     * Sets chart-wide styling once, before any data arrives. Touch stays on, but drag, scale and
     * pinch are off, so the chart takes taps yet cannot be moved or zoomed.
     */
    private fun initChart() {
        line_chart.setOnChartGestureListener(this)
        line_chart.setOnChartValueSelectedListener(this)
        line_chart.setDrawGridBackground(false)
        line_chart.getDescription().setEnabled(false)
        // enable touch gestures
        line_chart.setTouchEnabled(true)

        // disable scaling and dragging
        line_chart.setDragEnabled(false)
        line_chart.setScaleEnabled(false)

        // if disabled, scaling can be done on x- and y-axis separately
        line_chart.setPinchZoom(false)
        line_chart.setDrawBorders(false)
        val leftAxis = line_chart.axisLeft
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        leftAxis.setDrawAxisLine(false)
        leftAxis.textColor = resources.getColor(R.color.login_hintt)
        // Keeps the y axis starting at zero whatever the amounts are.
        leftAxis.axisMinimum = 0f
        val rightAxis = line_chart.axisRight
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)
        // Only the left axis draws labels; the right one is disabled as well as stripped of its
        // line and grid.
        rightAxis.setEnabled(false)
        val legend = line_chart.legend
        legend.setEnabled(false)


    }

    /**
     * The selection and gesture callbacks below are required by the listener interfaces registered
     * in initChart, and they do nothing.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onNothingSelected() {

    }

    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {

    }

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {

    }

    override fun onChartLongPressed(me: MotionEvent?) {

    }

    override fun onChartDoubleTapped(me: MotionEvent?) {

    }

    override fun onChartSingleTapped(me: MotionEvent?) {

    }

    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {

    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {

    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {

    }

    /**
     * Serves titles and pages from two lists by the same position, so mTitles_3 and mFragments
     * must keep the same order; the page count follows mFragments.
     */
    private inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm) {
        override fun getPageTitle(position: Int): CharSequence {
            return mTitles_3[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments.get(position)
        }

        override fun getCount(): Int {
            return mFragments.size
        }
    }

    /**
     * Stores the new date for the refresh listener and starts a refresh, which ends in
     * initChartData(date). It is skipped when the view, and with it refresh, is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun getDataInfo(data: NewDateEvent) {
        date = data.date
        if (refresh != null)
            refresh.autoRefresh()

        // UI updates must run on MainThread
    }


    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): DataStatisticsFragment {
            val fragment = DataStatisticsFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }
}
