/*
 * Shows one month of alliance wallet figures as a line chart with summary text fields above it.
 * initialize sets the current month, styles the chart and asks the server for that month; an
 * EventBus NewDateEvent swaps the month and asks again. Each reply is decoded and parsed into a
 * bean whose list becomes mList, which fills the text fields, the chart points and their date
 * labels. Tapping a point looks up the item at the same index in mList. So date must be set before
 * each request, and mList must be set before entries exist.
 */
package com.lorneria.businesscircle.fragment.order

import android.content.Intent
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import butterknife.OnClick
import com.github.mikephil.charting.components.XAxis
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
import com.lorneria.businesscircle.bean.data.NewDateEvent
import com.lorneria.businesscircle.bean.data.XAxisValueFormatter
import com.lorneria.businesscircle.bean.order.TranferInfoBean
import com.lorneria.businesscircle.fragment.BaseFragment
import com.lorneria.businesscircle.net.Constants
import com.lorneria.businesscircle.utils.EncryptionUtils
import com.lorneria.businesscircle.utils.LogUtils
import com.lorneria.businesscircle.utils.ShareUtils
import com.lorneria.businesscircle.widget.MyMarkerView
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.fragment_month_chart.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * 联盟钱包月账
 */
class MonthChartFragment : BaseFragment(), OnChartGestureListener,
    OnChartValueSelectedListener {
    /**
     * The one data set on the chart; later loads reuse it and only swap its values, so the styling
     * in setData is applied just once.
     */
    var set1: LineDataSet? = null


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
     * Entry x equals the list index because initChartData builds entries with x = i; tapping the
     * third point gives x = 2.0 and shows mList[2]. The total in tv_close_money is not touched
     * here.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (e != null) {
            tv_real_money.text = mList!![e.x.toInt()].money
            tv_fee_money.text = mList!![e.x.toInt()].fee
            tv_acconut_money.text = mList!![e.x.toInt()].real_money
            tv_regulation_money.text = mList!![e.x.toInt()].transfer_amount
            tv_account_money.text = mList!![e.x.toInt()].account_safe_fee
        }
    }

    override fun onNothingSelected() {

    }

    private var param1: String? = null
    private var param2: String? = null
    /**
     * dft gives year-month-day, dft2 gives the compact year-month sent to the server, and dft3
     * reads the dashed year-month carried by NewDateEvent.
     */
    var dft = SimpleDateFormat("yyyyMMdd")
    var dft2 = SimpleDateFormat("yyyyMM")
    var dft3 = SimpleDateFormat("yyyy-MM")
    /**
     * The month for the next request, in dft2's compact form; getOrderChartData reads it when
     * building the body.
     */
    var date: String? = null
    /**
     * Stays null until the first reply that contains "success"; it is replaced wholesale on each
     * later reply.
     */
    private var mList: List<TranferInfoBean.DataBean.InfoBean.ListBean>? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_month_chart
    }

    /**
     * Registration here pairs with unregistering in onDestroy, so events reach this fragment for
     * its whole lifetime, not only while its view is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The month must be set before the request reads it, and initChart runs first so the listeners
     * and axis settings are in place when the data arrives.
     */
    override fun initialize() {
        date = dft2.format(Date())
        initChart()
        getOrderChartData()
    }

    /**
     * Delivered on the main thread; the dashed month from the event is reparsed with dft3 and
     * reformatted with dft2 before the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getDataInfo(data: NewDateEvent) {//月账
        date = dft2.format(dft3.parse(data.date))
        getOrderChartData()

    }

    /**
     * Turns a compact year-month into year-month-day; the day comes out as the first of the month,
     * and an unparseable input gives an empty string.
     */
    private fun getTranferDate(mDate: String): String {
        try {
            var date = dft2.parse(mDate)
            return dft.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 月账数据
     */
    private fun getOrderChartData() {
        // The request body is built as JSON and then wrapped by EncryptionUtils.getParams under
        // the "daily_report_details" action. If building it fails, map stays null and the post
        // below still runs.
        val obj = JSONObject()
        var map: Map<String, String>? = null
        try {
            // The stored id is sent as an integer; a non-numeric value throws
            // NumberFormatException, caught below like a JSONException.
            val locationId = Integer.valueOf(ShareUtils.getSlid())
            obj.put("location_id", locationId.toInt())
            obj.put("ifmonth", 1)
            obj.put("date", date)
            LogUtils.e("订单的参数", obj.toString())
            map = EncryptionUtils.getParams("daily_report_details", obj.toString())

        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        // The request is tagged with this fragment, so OkGo can group it with any other request
        // made under the same tag.
        OkGo.post<String>(Constants.USER_INFO)
            .tag(this)
            .params(map)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    // The body is decoded first. Only a result containing the text "success" is
                    // parsed; any other result leaves the current list, text fields and chart as
                    // they are.
                    val result = EncryptionUtils.getResult(response.body())
                    LogUtils.e("月账的信息", "" + result)
                    if (result.contains("success")) {
                        val bean = Gson().fromJson(
                            result,
                            TranferInfoBean::class.java
                        )
                        initContent(bean)
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }

                override fun onFinish() {
                    super.onFinish()
                }
            })
    }

    /**
     * Replaces mList with the new month's items and then rebuilds the chart from them.
     */
    private fun initContent(tranferInfoBean: TranferInfoBean) {
        mList = tranferInfoBean.data.info.list
        // The cards show the first item until a point is tapped; an empty list leaves them blank.
        tv_real_money.text = mList!!.firstOrNull()?.money
        tv_fee_money.text = mList!!.firstOrNull()?.fee
        tv_acconut_money.text = mList!!.firstOrNull()?.real_money
        tv_regulation_money.text = mList!!.firstOrNull()?.transfer_amount
        tv_account_money.text = mList!!.firstOrNull()?.account_safe_fee
        // The bean's sum is shown as is through toString.
        tv_close_money.text = tranferInfoBean.data.info.sum.toString()
        initChartData()
    }

    private fun initChartData() {
        val items = ArrayList<Entry>()
        var x = 0
        // dateLabels holds the date label for each point; slot i matches Entry x = i, and the same
        // array feeds the axis formatter and the marker.
        val dateLabels = arrayOfNulls<String>(mList!!.size)
        // Each money string is read with toFloat, so a value that is not a number throws here.
        for (i in 0 until mList!!.size) {
            dateLabels[x] = mList!![i].dates
            val money = mList!![i].money.toFloat()
            items.add(Entry(x.toFloat(), money))
            x++
        }
        // The formatter is set again on every load so the axis labels follow the current month's
        // dates.
        mLineChar.xAxis.valueFormatter = XAxisValueFormatter(dateLabels)
        mLineChar.xAxis.setDrawAxisLine(false)
        mLineChar.xAxis.setDrawGridLines(false)
        mLineChar.xAxis.position = (XAxis.XAxisPosition.BOTTOM)
        mLineChar.xAxis.yOffset = (10f)
        mLineChar.xAxis.setTextColor(resources.getColor(R.color.account_text))
        // The marker gets the same label array, so its date matches the axis label for each point.
        val mv = MyMarkerView(activity, R.layout.layout_marker, dateLabels)
        mLineChar.marker = mv

        setData(items)

        // Each load replays a two-second animation along the x axis.
        mLineChar.animateX(2000)
        mLineChar.invalidate()
    }

    private fun setData(values: ArrayList<Entry>) {
        // When the chart already holds a data set, only the values are swapped. The data and the
        // chart are both notified so ranges and the axis are recalculated; otherwise a styled set
        // is created once.
        if (mLineChar.data != null && mLineChar.data.dataSetCount > 0) {
            set1 = mLineChar.data.getDataSetByIndex(0) as LineDataSet
            set1!!.values = values
            mLineChar.data.notifyDataChanged()
            mLineChar.notifyDataSetChanged()
        } else {
            set1 = LineDataSet(values, "收入金额")
            set1!!.color = resources.getColor(R.color.app_main_bg)
            set1!!.setCircleColor(resources.getColor(R.color.app_main_bg))
            set1!!.lineWidth = (2f)
            set1!!.circleRadius = (5f)
            set1!!.setHighLightColor(resources.getColor(R.color.app_main_bg))
            set1!!.setDrawCircleHole(true)
            set1!!.circleHoleRadius = (2f)
            set1!!.setDrawValues(false)
            set1!!.valueTextSize = (10f)
            set1!!.setDrawFilled(true)
            set1!!.formLineWidth = (0f)
            set1!!.formLineDashEffect = (DashPathEffect(floatArrayOf(10f, 5f), 0f))
            set1!!.formSize = (15f)

            set1!!.mode = (LineDataSet.Mode.CUBIC_BEZIER)

            // The fill color depends on the SDK level: the app's chart color from JELLY_BEAN_MR2
            // up, black below it.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                set1!!.fillColor = (resources.getColor(R.color.app_main_low_chart))
            } else {
                set1!!.fillColor = (Color.BLACK)
            }

            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1!!) // add the datasets

            // create a data object with the datasets
            val data = LineData(dataSets)
            data.valueTextSize = (9f)
            data.setDrawValues(false)
            mLineChar.data = data
        }
        mLineChar.invalidate()
    }

    @OnClick(R.id.ll_account_detail)
    fun exchangeDetail() {
        // Opens the exchange screen with no extras, so it does not get the month being shown.
        startActivity(
            Intent(
                activity,
                AllianceExchangeActivity::class.java
            )
        )
    }

    @OnClick(R.id.ll_income_detail)
    fun incomeDetail() {
        // Opens the income screen with no extras, in the same way as exchangeDetail.
        startActivity(
            Intent(
                activity,
                AllianceIncomeActivity::class.java
            )
        )
    }

    /**
     * Touch stays on so points can be selected, but drag, scale and pinch are off, so the chart
     * stays fixed. Both value axes and the legend are hidden.
     */
    private fun initChart() {

        mLineChar.setOnChartGestureListener(this)

        mLineChar.setOnChartValueSelectedListener(this)

        mLineChar.setDrawGridBackground(true)
        mLineChar.description.isEnabled = (false)
        mLineChar.setTouchEnabled(true)
        mLineChar.setDragEnabled(false)
        mLineChar.setScaleEnabled(false)
        mLineChar.setPinchZoom(false)
        mLineChar.setDrawBorders(false)
        mLineChar.setGridBackgroundColor(resources.getColor(R.color.color_bg_delete))
        val leftAxis = mLineChar.axisLeft
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawZeroLine(false)
        leftAxis.setDrawLabels(false)
        leftAxis.isEnabled = (false)
        leftAxis.textColor = (resources.getColor(R.color.login_hintt))
        // Fixes the bottom of the value range at zero, so the filled curve rises from a zero
        // baseline.
        leftAxis.axisMinimum = (0f)


        val rightAxis = mLineChar.axisRight
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.isEnabled = (false)


        val legend = mLineChar.legend
        legend.isEnabled = (false)

    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): MonthChartFragment {
            // The two strings go into the arguments bundle and are read back into param1 and
            // param2 in onCreate.
            return MonthChartFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
        }
    }
}
