/*
 * Shows a daily settlement report as a line chart plus summary labels, for the location id that
 * ShareUtils provides. initialize sets up the chart, sets date to today and requests the report.
 * Each later NewDateEvent on the EventBus moves date to the first day of the chosen month and
 * requests the report again. Each request builds a JSON body, sends it through EncryptionUtils to
 * Constants.USER_INFO, and parses a reply containing "success" into TranferInfoBean. The parsed
 * list is kept in mList, which both chart building and point selection read, and an entry's x
 * value is always its index in that list.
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
import com.lorneria.businesscircle.utils.ToastUtils
import com.lorneria.businesscircle.widget.MyMarkerView
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.fragment_day_chart.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own chart gesture and value listener. Of these callbacks only onValueSelected does
 * any work; the gesture callbacks and onNothingSelected are empty.
 */
class DayChartFragment : BaseFragment(), OnChartGestureListener, OnChartValueSelectedListener {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Rows from the last parsed reply; null until the first one arrives. Index i here matches
     * chart x value i and label xVals[i].
     */
    private var mList: List<TranferInfoBean.DataBean.InfoBean.ListBean>? = null
    /**
     * The chart's single data set, created and styled on the first setData call and reused after
     * that.
     */
    var set1: LineDataSet? = null
    /**
     * Format of the date sent in the request; dft2 and dft3 read the month and event forms.
     */
    var dft = SimpleDateFormat("yyyyMMdd")
    var dft2 = SimpleDateFormat("yyyyMM")
    var dft3 = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Request date in dft form, read by getOrderChartData; it becomes an empty string if
     * getTranferDate fails to parse.
     */
    var date: String? = null
    override fun getLayoutId(): Int = R.layout.fragment_day_chart


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so getDataInfo can be called at any point
        // between the two.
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
     * initChart runs first so the listeners and axis settings are in place before any data is
     * drawn. date must be set before getOrderChartData, which reads the field.
     */
    override fun initialize() {
        initChart()
        iv_close_toast.setOnClickListener {
            // Shows a short hint in Chinese giving the daily settlement formula.
            ToastUtils.showText(activity, "日账结算=交易金额-手续费")
        }
        date = dft.format(Date())
        getOrderChartData()
    }

    // Reloads the report for the month of the selected date
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(ParseException::class)
    fun getDataInfo(data: NewDateEvent) {
        // The incoming date is in yyyy-MM-dd form and is cut down to year and month digits, then
        // set to the first day of that month, so the whole month is requested again.
        date = getTranferDate(dft2.format(dft3.parse(data.date)))
        getOrderChartData()
    }

    /**
     * Parses a six-digit year-month string and formats it with the eight-digit pattern. The parsed
     * date has no day, so it falls on day 1 and the result always ends in "01". On a parse error
     * it prints the trace and returns "".
     */
    private fun getTranferDate(mDate: String): String {


        try {
            val date = dft2.parse(mDate)
            return dft.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }


    private fun getOrderChartData() {
        var listParam = JSONObject()
        // Stays null if building the JSON or parsing the id throws; the post below runs either
        // way.
        var params: Map<String, String>? = null

        try {
            // Integer.valueOf throws NumberFormatException if the stored id is not numeric. That
            // exception is caught below like a JSONException.
            listParam.put("location_id",  Integer.valueOf(ShareUtils.getSlid()))
            // ifmonth is always 0 here, even when date has been moved to the first of a month.
            listParam.put("ifmonth", 0)
            listParam.put("date", date)
            LogUtils.e("订单的参数",listParam.toString())
            // Wraps the action name and the JSON text into encrypted form fields.
            params = EncryptionUtils.getParams("daily_report_details", listParam.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        // Tagging the request with the fragment lets OkGo find it by this tag later.
        OkGo.post<String>(Constants.USER_INFO)
                .tag(this)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // Decrypts the body. Success is judged by a plain substring match, so any
                        // reply text containing "success" goes on to Gson.
                        val result = EncryptionUtils.getResult(response.body())
                        LogUtils.e("日账的信息", "" + result)
                        if(result.contains("success")){
                            val tranferInfoBean = Gson().fromJson<TranferInfoBean>(result, TranferInfoBean::class.java)
                            initContent(tranferInfoBean)
                        }


                    }

                    // onError and onFinish only call super, so a failed request leaves the labels
                    // and chart as they were.
                    override fun onError(response: Response<String>) {
                        super.onError(response)
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }
                })
    }

    /**
     * The summary labels start with the first list entry. Tapping a chart point later replaces
     * them with that point's entry. An empty list leaves them blank and clears the chart.
     */
    private fun initContent(tranferInfoBean: TranferInfoBean) {
        mList=tranferInfoBean.data.info.list
        tv_real_money.text=mList!!.firstOrNull()?.money
        tv_fee_money.text=mList!!.firstOrNull()?.fee
        tv_acconut_money.text=mList!!.firstOrNull()?.real_money
        tv_regulation_money.text=mList!!.firstOrNull()?.transfer_amount
        tv_account_money.text=mList!!.firstOrNull()?.account_safe_fee
        // The sum is shown even when the list is empty.
        tv_close_money.text=tranferInfoBean.data.info.sum.toString()
        if (mList!!.isEmpty()) mLineChar.clear() else initChartData()
    }

    /**
     * Builds one point per row, with x set to the row index and y to its money parsed as a float.
     * Rows with money "12.5", "0" and "30" give points (0,12.5), (1,0) and (2,30). xVals keeps
     * each row's dates under the same index for the axis labels and the marker.
     */
    private fun initChartData() {
        val values = ArrayList<Entry>()
        val length = mList!!.size
        val xVals = arrayOfNulls<String>(length)
        var i = 0
        while (i < length) {
            xVals[i] = mList?.get(i)?.dates
            val money = mList!![i].money
            // Float.parseFloat throws NumberFormatException on text that is not a number; this
            // method does not catch it.
            val value = java.lang.Float.parseFloat(money)
            values.add(Entry(i.toFloat(), value))
            i++
        }
        val xAxis = mLineChar.xAxis
        xAxis.valueFormatter = XAxisValueFormatter(xVals)
        mLineChar.xAxis.setDrawAxisLine(false)
        mLineChar.xAxis.setDrawGridLines(false)
        mLineChar.xAxis.position = XAxis.XAxisPosition.BOTTOM

        xAxis.yOffset = 10f
        mLineChar.xAxis.textColor = resources.getColor(R.color.account_text)
        // The marker gets the same label array as the axis, so a highlighted point can show its
        // date.
        val marker = MyMarkerView(this.activity, R.layout.layout_marker, xVals)
        mLineChar.marker = marker
        setData(values)
        // Animates the x axis over 2000 ms, drawing the line from left to right.
        mLineChar.animateX(2000)
        mLineChar.invalidate()
    }

    /**
     * The first call creates and styles set1 and attaches it as the chart's data. Later calls only
     * swap in the new values and tell both the data and the chart about the change, so styling is
     * applied just once.
     */
    private fun setData(values: ArrayList<Entry>) {
        if (mLineChar.data != null && mLineChar.data.dataSetCount > 0) {
            set1 = mLineChar.data.getDataSetByIndex(0) as LineDataSet
            set1!!.values = values
            mLineChar.data.notifyDataChanged()
            mLineChar.notifyDataSetChanged()
        } else {
            set1 = LineDataSet(values, "收入金额")
            set1!!.color = resources.getColor(R.color.app_main_bg)
            set1!!.setCircleColor(resources.getColor(R.color.app_main_bg))
            set1!!.lineWidth = 2f
            set1!!.circleRadius = 5f
            set1!!.highLightColor = resources.getColor(R.color.app_main_bg)
            set1!!.setDrawCircleHole(true)
            set1!!.circleHoleRadius = 2f
            set1!!.setDrawValues(false)
            set1!!.valueTextSize = 10f
            set1!!.setDrawFilled(true)
            set1!!.formLineWidth = 0f
            set1!!.formLineDashEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
            set1!!.formSize = 15f
            set1!!.mode = LineDataSet.Mode.CUBIC_BEZIER
            // Uses the resource fill colour on JELLY_BEAN_MR2 and above, and black on older
            // versions.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                set1!!.fillColor = resources.getColor(R.color.app_main_low_chart)
            } else {
                set1!!.fillColor = Color.BLACK
            }
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1!!)
            val data = LineData(dataSets)
            data.setValueTextSize(9f)
            data.setDrawValues(false)
            mLineChar.data = data
        }
        mLineChar.invalidate()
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

    @OnClick(R.id.tv_alliance_exchange)
    fun exchangeDetail() {
        startActivity(Intent(activity, AllianceExchangeActivity::class.java))
    }


    @OnClick(R.id.tv_alliance_income)
    fun incomeDetail() {
        startActivity(Intent(activity, AllianceIncomeActivity::class.java))
    }

    /**
     * Entries were created with x equal to their row index, so e.x.toInt() recovers that row in
     * mList. It refreshes the same five labels as initContent but leaves the sum alone.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (e != null) {
            tv_real_money.text=mList!![e.x.toInt()].money
            tv_fee_money.text=mList!![e.x.toInt()].fee
            tv_acconut_money.text=mList!![e.x.toInt()].real_money
            tv_regulation_money.text=mList!![e.x.toInt()].transfer_amount
            tv_account_money.text=mList!![e.x.toInt()].account_safe_fee
        }
    }

    override fun onNothingSelected() {
    }

    /**
     * Touch stays enabled so taps can select values, while dragging, scaling and pinch zoom are
     * turned off. Both y axes and the legend are hidden. The left axis minimum of 0 keeps the
     * lowest y value drawn at zero, so negative money amounts would be drawn below the visible
     * range.
     */
    private fun initChart() {
        mLineChar.setOnChartGestureListener(this)
        mLineChar.setOnChartValueSelectedListener(this)
        mLineChar.setDrawGridBackground(true)
        mLineChar.description.isEnabled = false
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
        leftAxis.isEnabled = false
        leftAxis.textColor = resources.getColor(R.color.login_hintt)
        leftAxis.axisMinimum = 0f
        val rightAxis = mLineChar.axisRight
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)

        rightAxis.isEnabled = false
        val legend = mLineChar.legend
        legend.isEnabled = false

    }

    /**
     * Stores both strings in the arguments bundle under "param1" and "param2", the keys onCreate
     * reads back.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): DayChartFragment =
                DayChartFragment().apply {
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }
}
