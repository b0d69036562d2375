/*
 * Shows one day's money and score totals for the shop, fetched from a server for a chosen date.
 * The chosen day lives in `date` as "yyyy.MM.dd". The previous-day and next-day buttons and the
 * month picker each change it and then call getOrderListData. That method converts the date to
 * "yyyy-MM-dd", builds encrypted params and posts them, and on a success reply passes the parsed
 * HomeOrderBean to initContent to fill the views. A loading dialog opens before each request and
 * closes when the request finishes or the screen is destroyed.
 */
package com.lorneria.businesscircle.activity.order

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.hanks.htextview.evaporate.EvaporateTextView
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.activity.balance.BalanceAccountActivity
import com.lorneria.businesscircle.app.BaseActivity
import com.lorneria.businesscircle.bean.order.HomeOrderBean
import com.lorneria.businesscircle.net.Constants
import com.lorneria.businesscircle.utils.ArithUtil
import com.lorneria.businesscircle.utils.DateUtil
import com.lorneria.businesscircle.utils.EncryptionUtils
import com.lorneria.businesscircle.utils.LogUtils
import com.lorneria.businesscircle.utils.ShareUtils
import com.lorneria.businesscircle.view.BorderTextView
import com.lorneria.businesscircle.view.CustomProgressDialog
import com.lorneria.businesscircle.view.datepicker.DateFormatUtils
import com.lorneria.businesscircle.view.datepicker.NewCustomDatePicker
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class AccountDetailActivity : BaseActivity() {
    private var mDatePicker: NewCustomDatePicker? = null
    /**
     * Collected total from the last render, as a string. initContent skips the animation when the
     * new total matches it. It starts empty, so the first load always animates.
     */
    var lastdata = ""
    /**
     * Selected day in dft's format; set to today in initialize before any request reads it.
     */
    var date: String? = null
    /**
     * dft is the state and display format and dft2 the request format, so "2019.08.01" is sent as
     * "2019-08-01".
     */
    var dft = SimpleDateFormat("yyyy.MM.dd")
    var dft2 = SimpleDateFormat("yyyy-MM-dd")

    override fun getLayoutId(): Int {
        return R.layout.fragment_account_detail
    }

    override fun initialize() {
        findViewById<TextView>(R.id.tv_title)!!.text = ShareUtils.getShopName()

        findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener { finish() }

        // The screen opens on today, and the first load at the end of initialize uses this value.
        date = getTody()

        findViewById<EvaporateTextView>(R.id.tv_recevier_data)!!.animateText(date)

        // The picker is rebuilt on every tap, so its end bound is the current time. It opens
        // preset to the date text currently shown.
        findViewById<RelativeLayout>(R.id.rl_date)!!.setOnClickListener {
            initMonthPicker(findViewById<EvaporateTextView>(R.id.tv_recevier_data)!!)
            mDatePicker?.show(findViewById<EvaporateTextView>(R.id.tv_recevier_data)!!.text as String)
        }

        // Steps back one day and reloads; no lower bound is checked on this path.
        findViewById<TextView>(R.id.tv_front_day)!!.setOnClickListener {
            date = frontDay(date)
            findViewById<EvaporateTextView>(R.id.tv_recevier_data)!!.animateText(date)
            getOrderListData()
        }

        // Steps forward one day. If that passes today, a toast is shown and frontDay undoes the
        // step, so `date` stays at today and nothing reloads. Both values are parsed with dft to
        // midnight, so the comparison is by whole days.
        findViewById<TextView>(R.id.tv_last_day)!!.setOnClickListener {
            date = lastDay(date)
            try {
                val chosenDay = dft.parse(date)
                val today = dft.parse(getTody())
                if (chosenDay.time > today.time) {
                    ToastUtils.showShort("日期截止到今日")
                    date = frontDay(date)
                } else {
                    findViewById<EvaporateTextView>(R.id.tv_recevier_data)!!.animateText(date)
                    getOrderListData()
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        // Opens the balance account screen; this screen's state is untouched.
        findViewById<BorderTextView>(R.id.bt_draw_money)!!.setOnClickListener{
           val intent = Intent(activity, BalanceAccountActivity::class.java)
            startActivity(intent)
        }

        getOrderListData()
    }

    private fun getOrderListData() {
        CustomProgressDialog.showLoading(this)
        // Reformats the selected day for the server, e.g. "2019.08.01" becomes "2019-08-01".
        val requestDate = dft2.format(dft.parse(date))
        val jsObj = JSONObject()
        var params: Map<String, String> ? = null
        try {
            // The shop id is stored as a string and sent as an int. A non-numeric value throws
            // NumberFormatException, caught below like a JSONException.
            jsObj.put("location_id", Integer.valueOf(ShareUtils.getSlid()).toInt())
            jsObj.put("date", requestDate)
            LogUtils.e("订单的参数", jsObj.toString())
            // The request action is "daily_report", and the JSON body is passed to EncryptionUtils
            // to build the form params.
            params = EncryptionUtils.getParams("daily_report", jsObj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        OkGo.post<String>(Constants.USER_INFO)
            .tag(this)
            .params(params)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    val body = response.body()
                    // The body is decoded by EncryptionUtils.getResult before the success check.
                    val result = EncryptionUtils.getResult(body)
                    LogUtils.e("首页订单列表的信息", "$result")
                    // Only a result containing "success" is parsed. Any other reply shows a
                    // message and leaves the previous figures in place.
                    if (result.contains("success")) {
                        val homeOrderBean = Gson().fromJson(result, HomeOrderBean::class.java)
                        initContent(homeOrderBean)
                    } else {
                        ToastUtils.showShort("获取数据失败")
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }

                // onFinish runs after both success and error, so the dialog closes either way.
                override fun onFinish() {
                    super.onFinish()
                    CustomProgressDialog.stopLoading()
                }
            })
    }

     fun initContent(homeOrderBean: HomeOrderBean) {
        val money = homeOrderBean.data.daysInfo.info.total_money.toDouble()
        val score = homeOrderBean.data.scoreInfo.total_money.toDouble()
        val collectTotal = ArithUtil.add(money, score)
        if (collectTotal > 0) {
            findViewById<LinearLayout>(R.id.ll_top)!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_collect)!!.visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_top)!!.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_collect)!!.visibility = View.GONE
        }
        // The total is animated only when it changed since the last render. Reloading the same day
        // with 12.5 again leaves the text still.
        if (collectTotal.toString().trim() != lastdata) {
            findViewById<EvaporateTextView>(R.id.tv_collect_money)!!.animateText(collectTotal.toString().trim())
        }
        findViewById<TextView>(R.id.tv_date_detail)!!.text = "(" + homeOrderBean.data.daysInfo.date + "数据)"
        findViewById<TextView>(R.id.tv_date_detail2)!!.text = "(" + homeOrderBean.data.daysInfo.date + "数据)"

        findViewById<TextView>(R.id.tv_plan_money)!!.text = homeOrderBean.data.daysInfo.info.total_money
        findViewById<TextView>(R.id.tv_pay_score)!!.text = homeOrderBean.data.scoreInfo.total_money

        // The daysInfo money figures get a "¥" prefix; the score figures below are shown as
        // received.
        findViewById<TextView>(R.id.tv_real_money)!!.text = "¥" + homeOrderBean.data.daysInfo.info.total_money
        findViewById<TextView>(R.id.tv_fee_money)!!.text = "¥" + homeOrderBean.data.daysInfo.info.fee
        findViewById<TextView>(R.id.tv_acconut_money)!!.text = "¥" +homeOrderBean.data.daysInfo.info.money

        findViewById<TextView>(R.id.tv_real_score)!!.text = homeOrderBean.data.scoreInfo.total_money
        findViewById<TextView>(R.id.tv_fee_score)!!.text = homeOrderBean.data.scoreInfo.fee
        findViewById<TextView>(R.id.tv_acconut_score_money)!!.text = homeOrderBean.data.scoreInfo.money
        // Double.toString yields no surrounding spaces, so this matches the trimmed string
        // compared above.
        lastdata = collectTotal.toString()
    }

    /**
     * Range runs from 2019.08.01 to now with time precision shown. The target text is first set to
     * the current time.
     */
    private fun initDatePicker(textView: EvaporateTextView) {
        val beginTimestamp = DateFormatUtils.str2Long("2019.08.01", true)
        val endTimestamp = System.currentTimeMillis()

        textView.text = DateFormatUtils.long2Str(endTimestamp, true)
        mDatePicker = NewCustomDatePicker(activity, object : NewCustomDatePicker.Callback {
            override fun onTimeSelected(timestamp: Long) {
                // The block is only created here, never invoked
                val showDate = {
                    val dateTime = DateFormatUtils.long2Str(timestamp, true)
                    textView.animateText(dateTime + " " + DateUtil.getWeekOfDate(dateTime))
                }

            }
        }, beginTimestamp, endTimestamp)
        mDatePicker?.setCancelable(false)
        mDatePicker?.setCanShowPreciseTime(true)
        mDatePicker?.setScrollLoop(false)
        mDatePicker?.setCanShowAnim(false)

    }

    /**
     * Non-cancelable day picker from 2019-08-01 up to now, without time. A selection replaces
     * `date`, shows it, and reloads the figures.
     */
    private fun initMonthPicker(textView: EvaporateTextView) {
        val beginTimestamp = DateFormatUtils.str2Long("2019-08-01", false)
        val endTimestamp = System.currentTimeMillis()
        mDatePicker = NewCustomDatePicker(activity, object : NewCustomDatePicker.Callback {
            override fun onTimeSelected(timestamp: Long) {
                date = DateFormatUtils.long2Str2(timestamp, false)
                textView.animateText(date)
                getOrderListData()
            }
        }, beginTimestamp, endTimestamp)
        mDatePicker?.setCancelable(false)
        mDatePicker?.setCanShowPreciseTime(false)
        mDatePicker?.setScrollLoop(false)
        mDatePicker?.setCanShowAnim(false)

    }

    /**
     * Adds one day through Calendar, so month and year roll over: "2019.07.31" becomes
     * "2019.08.01". An unparseable input returns "".
     */
    private fun lastDay(date: String?): String {
        val sdf = SimpleDateFormat("yyyy.MM.dd")
        var aftDate = ""
        try {
            val parsedDate = sdf.parse(date)
            val calendar = Calendar.getInstance()
            calendar.time = parsedDate
            calendar.add(Calendar.DATE, 1) //把日期往后增加一天.整数往后推,负数往前移动
            aftDate = sdf.format(calendar.time)   //这个时间就是日期往后推一天的结果
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return aftDate
    }

    /**
     * Subtracts one day through Calendar: "2019.08.01" becomes "2019.07.31". An unparseable input
     * returns "".
     */
    private fun frontDay(date: String?): String {
        val sdf = SimpleDateFormat("yyyy.MM.dd")
        var beforeDate = ""
        try {
            val parsedDate = sdf.parse(date)
            val calendar = Calendar.getInstance()
            calendar.time = parsedDate
            calendar.add(Calendar.DATE, -1) //把日期往前移动一天
            beforeDate = sdf.format(calendar.time)   //这个时间就是日期往前推一天的结果
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return beforeDate
    }

    /**
     * Today in the device's default time zone, in the same pattern as dft, so the next-day check
     * compares like with like.
     */
    fun getTody(): String? {
        val sdf = SimpleDateFormat("yyyy.MM.dd")
        return sdf.format(Date())
    }

    /**
     * Closes the loading dialog in case a request is still pending when the screen goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        CustomProgressDialog.stopLoading()
    }

}
