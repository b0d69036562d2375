/*
 * Shows a shop's home dashboard and feeds it from two sources: a daily-report request and an
 * EventBus subscription. initialize registers with EventBus, shows the stored shop name, routes
 * every tile click to the single onClick dispatcher and starts the report request. The request
 * puts the stored location id and yesterday's date into JSON, passes it through EncryptionUtils,
 * posts it with OkGo tagged with this fragment, and on a matching reply parses HomeOrderBean into
 * the summary views. onDestroy undoes the setup by closing the loading dialog, cancelling requests
 * carrying this tag and unregistering from EventBus.
 */
package com.lorneria.businesscircle.fragment.order

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.activity.CaptureActivity
import com.lorneria.businesscircle.activity.Main2Activity
import com.lorneria.businesscircle.activity.market.VipMarketActivity
import com.lorneria.businesscircle.activity.nearshop.NearShopListActivity
import com.lorneria.businesscircle.activity.newpay.GatherMoneyActivity
import com.lorneria.businesscircle.activity.newpay.PayCodeActivity
import com.lorneria.businesscircle.activity.grade.HorizontalActivity
import com.lorneria.businesscircle.activity.order.OrderSearchActivity
import com.lorneria.businesscircle.activity.order.AccountDetailActivity
import com.lorneria.businesscircle.activity.order.OrderHomeDetailActivity
import com.lorneria.businesscircle.activity.shop.SwitchShopActivity
import com.lorneria.businesscircle.adapter.order.OrderHomeListAdapter
import com.lorneria.businesscircle.bean.order.HomeOrderBean
import com.lorneria.businesscircle.bean.order.Locationbean
import com.lorneria.businesscircle.bean.order.OrderListBean
import com.lorneria.businesscircle.fragment.BaseFragment
import com.lorneria.businesscircle.net.Constants
import com.lorneria.businesscircle.utils.ArithUtil
import com.lorneria.businesscircle.utils.EncryptionUtils
import com.lorneria.businesscircle.utils.LogUtils
import com.lorneria.businesscircle.utils.ShareUtils
import com.lorneria.businesscircle.utils.ToastUtils
import com.lorneria.businesscircle.view.CustomProgressDialog
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.lf_home_page.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Bundle keys that newInstance writes and onCreate reads back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class OrderHomeFragment : BaseFragment(), View.OnClickListener {




    private var param1: String? = null
    private var param2: String? = null

    /**
     * If the fragment has no arguments Bundle, both params stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.lf_home_page
    }

    /**
     * The EventBus registration made here is undone in onDestroy, and EventBus throws if the same
     * subscriber is registered twice.
     */
    override fun initialize() {


        EventBus.getDefault().register(this)


        tv_shopname.setText(ShareUtils.getShopName())
        lin_shop.setOnClickListener(this)
        lin_cashiering.setOnClickListener(this)
        lin_collection.setOnClickListener(this)
        lin_writeoff.setOnClickListener(this)
        lin_finance.setOnClickListener(this)
        lin_vip.setOnClickListener(this)
        lin_near.setOnClickListener(this)
        lin_union.setOnClickListener(this)
        lin_query.setOnClickListener(this)
        tv_more_order.setOnClickListener(this)
        tv_more_order_month.setOnClickListener(this)
        tv_more_order_trade.setOnClickListener(this)

        // The report request starts only after every listener is set, so the dashboard tiles work
        // while the loading dialog is shown.
        getOrderListData()
    }

    var mActivity: Main2Activity? = null
    private var mAdapter: OrderHomeListAdapter? = null
    private var isrefresh: Boolean = false


    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, which lets this method change
     * views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getOrderDay(listbean :List<OrderListBean.DataBean.ListBean>){
        // Only the first list entry is shown as the latest trade, and an empty list hides the
        // whole trade block.
        if (listbean.isNotEmpty()){
            ll_trade.visibility= View.VISIBLE
            tv_date_trade.setText(listbean[0].create_at)
            // The money value is appended unchanged after the yen sign, so "12.5" shows as
            // "¥12.5".
            tv_money_trade.setText("¥"+listbean[0].money)
            tv_type_pay.setText(listbean[0].zffs)
            tv_num_order_trade.setText("订单号："+listbean[0].onum)

        }else{
            ll_trade.visibility= View.GONE
        }
    }



    private var currentStart: Long = 0
    private var currentEnd: Long = 0


    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")


    var startTime: String? = null
    var endTime: String? = null
    var realname: String? = null

    var maxid: String? = null
    var date: String? = null


    var shoperName: String? = null

    var upArrow: Drawable? = null



    var format = SimpleDateFormat("yyyy-MM-dd")


    var monthTime: String? = null

    var simpleDateFormatv = SimpleDateFormat("yyyy-MM-dd")
    private val seleDate = Date()


    private var mList: List<HomeOrderBean>? = null
    var page = 1


    var shooperid: String? = null
    var payTypeid: String? = null
    var locationList: List<Locationbean>? = null


    var dft = SimpleDateFormat("yyyy-MM-dd")
    var dft2 = SimpleDateFormat("yyyy-MM-dd HH:mm")

    /**
     * Reads the text with dft2 and writes it back with dft, dropping the time. Parsing starts at
     * the beginning of the string and ignores trailing text, so a value that also has seconds
     * gives the same date. A string that does not begin in dft2's pattern returns an empty string.
     */
    fun getDate(mDate: String?): String? {

        try {
            val date = dft2.parse(mDate)
            return dft.format(date)

        } catch (e1: ParseException) {
            e1.printStackTrace()
            return ""
        }

    }

    /**
     * 查询首页前一天的营业数据
     */
    private fun getOrderListData() {
        // The dialog opened here is closed in onFinish, which OkGo calls after success or error,
        // and also in onDestroy.
        CustomProgressDialog.showLoading(activity)
        var jsonObj: JSONObject?
        var params: Map<String, String>? = null
        try {
            jsonObj = JSONObject()
            // Integer.valueOf throws NumberFormatException on a null, empty or non-numeric stored
            // id; it is caught below together with JSONException, and the request is still sent
            // without parameters.
            val slid = Integer.valueOf(ShareUtils.getSlid())
            jsonObj!!.put("location_id", slid)
            // Yesterday is now minus 86,400,000 ms (24 h), computed as a Long. dft formats it as
            // year-month-day in the device's default time zone.
            val time = System.currentTimeMillis() - (24 * 60 * 60 * 1000)
            val yesterday = dft.format(time)
            jsonObj!!.put("date", yesterday)

            LogUtils.e("订单的参数", jsonObj!!.toString())

            // The JSON text goes to EncryptionUtils.getParams together with the action name
            // "daily_report", which produces the form parameters.
            params = EncryptionUtils.getParams("daily_report", jsonObj!!.toString())

        } catch (e1: JSONException) {
            e1.printStackTrace()
        } catch (e1: NumberFormatException) {
            e1.printStackTrace()
        }

        // The request is sent even if building the parameters failed, in which case params is
        // still null.
        OkGo.post<String>(Constants.USER_INFO)
                .params(params)
                .tag(this)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // The reply body is passed through EncryptionUtils.getResult before it is
                        // checked.
                        val result = EncryptionUtils.getResult(response.body())
                        LogUtils.e("首页订单列表的信息", "" + result)
                        // This is a substring test, so any reply containing "success" anywhere is
                        // parsed, and any other reply is dropped without a message.
                        if (result.contains("success")) {
                            var homeOrderBean = Gson().fromJson(result, HomeOrderBean::class.java)
                            setContent(homeOrderBean)
                        }
                    }

                    // On a failure nothing is shown to the user, and only onFinish closes the
                    // dialog.
                    override fun onError(response: Response<String>) {
                        super.onError(response)
                    }

                    override fun onFinish() {
                        super.onFinish()
                        CustomProgressDialog.stopLoading()
                    }
                })
    }

    /**
     * The amount line combines daysInfo's total_money with scoreInfo's total_money using
     * ArithUtil.add on their Double values. For example, "100.5" and "20" become 100.5 and 20.0
     * before they are combined.
     */
    fun setContent(homeOrderBean: HomeOrderBean) {

        tv_date_order.setText(homeOrderBean.data.daysInfo.date)


        tv_money_order.setText("¥" + ArithUtil.add(homeOrderBean.data.daysInfo.info.total_money.toDouble(), homeOrderBean.data.scoreInfo.total_money.toDouble()).toString())
        // The second line uses only daysInfo, showing the credited amount and the fee as they
        // arrive.
        tv_num_order.setText("实际到账： " + homeOrderBean.data.daysInfo.info.money +"  手续费:"+ homeOrderBean.data.daysInfo.info.fee)
    }

    override fun onDestroy() {
        super.onDestroy()
        CustomProgressDialog.stopLoading()
        // Cancels only the requests that were sent with .tag(this), which here is the daily-report
        // request.
        OkGo.getInstance().cancelTag(this)

        EventBus.getDefault().unregister(this)

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.

         * 首页支付首页
         * @param param1 Parameter 1.
         * *
         * @param param2 Parameter 2.
         * *
         * @return A new instance of fragment OrderHomeFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): OrderHomeFragment {
            val fragment = OrderHomeFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Dispatches on the clicked view's id. A null view or an unlisted id matches no branch and
     * does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lin_shop//切换门店
            -> {
                startActivity(Intent(activity, SwitchShopActivity::class.java))
            }

            R.id.lin_cashiering  //收银
            -> {
                startActivity(Intent(activity, GatherMoneyActivity::class.java))
            }


            R.id.lin_collection  //收款
            -> {
                startActivity(Intent(activity, PayCodeActivity::class.java))
            }
            R.id.lin_writeoff  //核销
            -> {
                startActivity(Intent(activity, CaptureActivity::class.java))
            }
            R.id.lin_finance
            -> {
                // Instead of starting an activity, this clicks the host's llContact view, which is
                // reached through Main2Activity.getInstance(). tv_more_order_trade below does the
                // same.
                Main2Activity.getInstance().llContact.performClick()

            }
            R.id.lin_vip  //会员
            -> {
                startActivity(Intent(activity, VipMarketActivity::class.java))
            }
            R.id.lin_near  //附近门店
            -> {
                startActivity(Intent(activity, NearShopListActivity::class.java))
            }
            R.id.lin_union  //异业联盟
            -> {
                startActivity(Intent(activity, HorizontalActivity::class.java))
            }
            R.id.lin_query  //订单
            -> {
                startActivity(Intent(activity, OrderSearchActivity::class.java))
            }
            R.id.tv_more_order_trade
            -> {
                Main2Activity.getInstance().llContact.performClick()
            }

            R.id.tv_more_order//查看订单详情
            -> {
                startActivity(Intent(activity, AccountDetailActivity::class.java))
            }
            R.id.tv_more_order_month//月报：订单概览的月报页
            -> {
                // Opens OrderHomeDetailActivity with the extra "position" set to 1.
                startActivity(Intent(activity, OrderHomeDetailActivity::class.java).putExtra("position", 1))
            }
        }
    }

}
