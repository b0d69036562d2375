/*
 * Takes an amount from an on-screen keypad, then scans a payment code and charges that code for
 * the amount. onNumClick edits txtMoney, and onGetMoney checks the amount, stores it in mPrice and
 * opens CaptureActivity. onActivityResult passes the scanned "value" to gatherMoney. gatherMoney
 * builds a one-line CollectPayParam order, encrypts it with EncryptionUtils under "jiesuan" and
 * sends it with OkGo. mPrice must be set by onGetMoney before gatherMoney runs, and a successful
 * charge opens MoneyStatusActivity and clears the amount.
 */
package com.lorneria.businesscircle.activity.newpay

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.activity.CaptureActivity
import com.lorneria.businesscircle.activity.balance.MoneyStatusActivity
import com.lorneria.businesscircle.app.BaseActivity
import com.lorneria.businesscircle.bean.market.CollectPayParam
import com.lorneria.businesscircle.net.Constants
import com.lorneria.businesscircle.utils.DeviceUtils
import com.lorneria.businesscircle.utils.EncryptionUtils
import com.lorneria.businesscircle.utils.LogUtils
import com.lorneria.businesscircle.utils.ShareUtils
import com.lorneria.businesscircle.utils.ToastUtils
import com.lorneria.businesscircle.view.CustomProgressDialog
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import java.text.SimpleDateFormat

import kotlinx.android.synthetic.main.activity_gather_monry.*

import org.json.JSONException
import org.json.JSONObject

class GatherMoneyActivity : BaseActivity() {

    /**
     * Gives a 14-digit timestamp, and gatherMoney adds four random digits to make an 18-character
     * order number.
     */
    var sqf = SimpleDateFormat("yyyyMMddHHmmss")

    /**
     * Holds the amount as Double.toString text, so an input of "5" is stored as "5.0".
     */
    var mPrice = ""

    fun onClose(v:View){
        finish()
    }

    fun onNumClick(v: View) {
        // llClear deletes the last character, tvClear empties the field, and any other view is
        // treated as a keypad key whose label is its character.
        if (v.id == R.id.llClear) {
            if (txtMoney.text.length > 0) {
                txtMoney!!.text = txtMoney.text.toString().substring(0, txtMoney.text.length - 1)
            }
        } else if (v.id == R.id.tvClear) {
            txtMoney.text = ""

        } else {
            // The checks below run in order. For example, once the field holds "3.14" there are
            // two digits after the point (4 - 1 - 1 = 2), so further keys are ignored.
            val str = (v as TextView).text.toString()
            // A lone "0" is replaced by the next digit, so "0" then "5" gives "5", while "0" then
            // "." falls through and gives "0.".
            if (txtMoney!!.text.toString() == "0" && str != ".") {
                txtMoney!!.text = str
            } else if (txtMoney!!.text.toString() == "" && str == ".") {
                // A leading decimal point is ignored, so the text never starts with ".".
                txtMoney!!.text = ""
            } else if (txtMoney!!.text.toString().contains(".") && str == ".") {
                // A second decimal point is ignored.
                txtMoney!!.text = txtMoney!!.text
            } else if (txtMoney!!.text.contains(".") && txtMoney!!.text.length - txtMoney!!.text.indexOf(".") - 1 >= 2) {
                // at most two decimal places
                txtMoney!!.text = txtMoney!!.text
            } else
                txtMoney!!.append(str)
        }
    }

    fun onGetMoney(v:View){
        try {
            // An empty field throws here and gets the invalid-amount toast.
            val money = txtMoney!!.text.toString().toDouble()
            // Values under one cent, such as "0.00", are rejected before any scan starts.
            if (money < 0.01) {
                ToastUtils.showText(this, "至少0.01收款")
                return
            }
            mPrice = money.toString() + ""
        } catch (e:Exception){
            ToastUtils.showText(this, "请输入正确的金额")
            return
        }

        // Request code 100 is not checked in onActivityResult; only the result code decides.
        startActivityForResult(Intent(this, CaptureActivity::class.java), 100)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gather_monry
    }

    override fun initialize() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only CaptureActivity's RESULT_CODE starts a charge; a cancelled scan or any other code
        // does nothing, and the entered amount stays for a retry.
        if (resultCode == CaptureActivity.RESULT_CODE) {
            gatherMoney(data?.getStringExtra("value"))
        }

    }

    fun gatherMoney(code: String?) {

        // Every price, money and cost field is filled with mPrice, so the single item line and the
        // single payment line each equal the order total, and all discount fields are zero.
        val json = CollectPayParam()

        val menuDetailBeans = ArrayList<CollectPayParam.MenudetailBean>()

        val paydetailBeans = ArrayList<CollectPayParam.PaydetailBean>()

        json.setSlid(ShareUtils.getSlid())
        json.setSupplier_id(ShareUtils.getSupplierId())
        json.setOnum(sqf.format(System.currentTimeMillis()) + getRandomNum(4))
        json.setPrice(mPrice)
        // seconds, shifted back by 8 hours
        json.setOtime((System.currentTimeMillis() / 1000 - 28800).toInt())
        json.setMoney(mPrice)
        json.setYh_money(0.0)
        json.setMd_money(0)
        json.setMl_money(0)
        json.setUname(ShareUtils.getSno())
        // The stored slid must be non-null and numeric, or this line throws before any request is
        // sent.
        json.setLocalid(Integer.valueOf(ShareUtils.getSlid()!!))
        json.setType(0)

        val menuDetailBean = CollectPayParam.MenudetailBean()

        val paydetailBean = CollectPayParam.PaydetailBean()

        menuDetailBean.setPid("0")
        menuDetailBean.setIs_taocan("0")
        menuDetailBean.setPnum("1.0")
        menuDetailBean.setPprice(mPrice)
        menuDetailBean.setPmoney(mPrice)
        menuDetailBean.setPchengben(mPrice)
        menuDetailBean.setSku("")
        menuDetailBean.setWsno(ArrayList<String>())
        menuDetailBean.setKouwei(ArrayList<String>())

        // Carries the scanned payment code, which is null if the scan result had no "value" extra.
        paydetailBean.setBarcode(code)
        paydetailBean.setZffs("")
        paydetailBean.setMoney(mPrice)

        menuDetailBeans.add(menuDetailBean)
        paydetailBeans.add(paydetailBean)

        json.setMenudetail(menuDetailBeans)
        json.setPaydetail(paydetailBeans)
        json.setZdbs(DeviceUtils.getPhoneSign(this))

        json.setZpid("")
        json.setZhuotai_id("")
        json.setMaketerId("")
        json.setGuest_num(0)
        json.setOrderid(0)


        // The loading dialog stays up until onFinish.
        CustomProgressDialog.showLoading(this)

        var params: Map<String, String>? = null
        try {
            val data = Gson().toJson(json)
            LogUtils.e("订单的参数", data.toString())
            params = EncryptionUtils.getParams("jiesuan", data)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        OkGo.get<String>(Constants.USER_INFO)
                .tag(this)
                .params(params)
                .execute(object : StringCallback() {

                    override fun onSuccess(response: Response<String>) {
                        // The reply is decoded first, and success is judged only by "success"
                        // appearing anywhere in the text.
                        val result = EncryptionUtils.getResult(response.body())
                        LogUtils.e("收款的信息", "" + result)
                        if (result.contains("success")) {

                            val intent = Intent(this@GatherMoneyActivity, MoneyStatusActivity::class.java)
                            intent.putExtra("type", 0)
                            intent.putExtra("money", mPrice)
                            intent.putExtra("msg", "收款成功")
                            startActivity(intent)

                            // Clearing both the amount and the display means the next charge needs
                            // a fresh amount and scan.
                            mPrice = ""
                            txtMoney.text = mPrice

                        }else{
                            // A failed reply is read as JSON with the message under data.msg, and
                            // that message is shown.
                            val msg = JSONObject(result).getJSONObject("data").getString("msg")
                            ToastUtils.showText(this@GatherMoneyActivity, msg)
                        }

                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                    }

                    override fun onFinish() {
                        super.onFinish()
                        // onFinish runs after both success and error, so the dialog closes either
                        // way.
                        CustomProgressDialog.stopLoading()
                    }
                })

    }

    /**
     * Builds num digits, each 0–9 from truncating Math.random() * 10. Leading zeros are kept, and
     * a num of 0 gives "".
     */
    fun getRandomNum(num: Int): String? {
        val str = StringBuilder()
        for (i in 0 until num) {
            str.append((Math.random() * 10).toInt())
        }
        return str.toString()
    }
}
