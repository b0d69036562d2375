/*
 * Lets an employee add to or spend from a member's balance after confirming an SMS code sent to
 * the member's bound phone. The member arrives as a serialized VipDetailBean, and only its first
 * data entry is used. sendCode requests the code and starts a countdown of about a minute that
 * disables the resend link. rechargeMoney validates the form, posts to Constants.USER_INFO and,
 * when the reply contains "success", hands off to MoneyStatusActivity with type 1. The radio group
 * sets switch_recharge, which picks both the request mode and the message shown afterwards.
 */
package com.lorneria.businesscircle.activity.client

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.activity.balance.MoneyStatusActivity
import com.lorneria.businesscircle.app.BaseActivity
import com.lorneria.businesscircle.bean.VipDetailBean
import com.lorneria.businesscircle.net.Constants
import com.lorneria.businesscircle.utils.EncryptionUtils
import com.lorneria.businesscircle.utils.GlideUtils
import com.lorneria.businesscircle.utils.LogUtils
import com.lorneria.businesscircle.utils.ShareUtils
import com.lorneria.businesscircle.utils.ToastUtils
import com.lorneria.businesscircle.view.CustomProgressDialog
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_vip_re_charge.*
import org.json.JSONException
import org.json.JSONObject

class VipReChargeActivity : BaseActivity() {
    lateinit var vipInfobean: VipDetailBean
    var switch_recharge = 1//1.充值  2.消费
    override fun getLayoutId(): Int {
        return R.layout.activity_vip_re_charge
    }

    override fun initialize() {
        setStatusBarStyle(true, R.color.app_gray_bg)
        headlayout.setBackColor(R.color.app_gray_bg)
        headlayout.ivClick(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        // The activity needs this extra: without it the non-null cast throws, and every later read
        // goes through data[0].
        vipInfobean = intent.getSerializableExtra("vip") as VipDetailBean
        GlideUtils.setAvatarNoAnimator(this, vipInfobean.data[0].img, iv_head)
        tv_name.text = vipInfobean.data[0].real_name
        tv_banlance.text = "可用余额¥${vipInfobean.data[0].money_sum}"
        tv_phone.text = "账户已绑定手机号  ${vipInfobean.data[0].tel}"
        bt_sure.setOnClickListener {
            rechargeMoney()
        }
        tv_send_code.setOnClickListener {
            sendCode()
        }

        // Only radio1 and radio2 change the mode; any other id keeps the current value, which
        // starts at 1.
        rg_recharge.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radio1 -> {
                    switch_recharge = 1
                }
                R.id.radio2 -> {
                    switch_recharge = 2
                }
            }
        }
    }

    fun rechargeMoney() {
        val money = et_excharge_money.text.toString()
        val addMoney = et_add_money.text.toString()
        val phone = vipInfobean.data[0].tel
        val code = et_code.text.toString()
        // Checks run in order: amount, gift amount, then code. The first empty field shows a toast
        // and stops, so nothing is sent until all three are filled. The amounts go out as the
        // typed text, not as numbers.
        if (money == "") {
            ToastUtils.showText(this@VipReChargeActivity, "请输入充值的金额")
            et_excharge_money.requestFocus()
            return
        }
        if (addMoney == "") {
            ToastUtils.showText(this@VipReChargeActivity, "请输入赠送金额")
            et_add_money.requestFocus()
            return
        }
        if (code == "") {
            ToastUtils.showText(this@VipReChargeActivity, "请输入短信验证码")
            return
        }
        // Blocks a second submit while this request runs; onFinish turns it back on whatever the
        // outcome.
        bt_sure.isEnabled = false
        var params: Map<String, String>? = null
        var json: JSONObject = JSONObject()
        try {
            json.put("cid", vipInfobean.data[0].id)
            // The employee and store ids come from the saved login; the phone is the member's, the
            // one the code was sent to.
            json.put("employeeId", ShareUtils.getAccountid())
            json.put("store_id", ShareUtils.getSlid())
            json.put("money", money)
            json.put("addmoney", addMoney)
            json.put("switch_recharge", switch_recharge)
            json.put("phone", phone)
            json.put("code", code)
            LogUtils.e("充值",json.toString())
            // The JSON is packed under the action name recharge_amount; sendCode uses the same
            // endpoint with send_message.
            params = EncryptionUtils.getParams("recharge_amount", json.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        OkGo.post<String>(Constants.USER_INFO)
            .tag(this)
            .params(params)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    // EncryptionUtils.getResult turns the body into the result text before
                    // parsing. msg is read from data.msg before the success check, so the failure
                    // toast can show the server's message.
                    var result = EncryptionUtils.getResult(response.body())
                    LogUtils.e("充值",result)
                    var jsonobj = JSONObject(result)
                    var msg = (jsonobj.get("data") as JSONObject).get("msg").toString()
                    // Success is a substring test on the whole result text, not a field
                    // comparison.
                    if (result.contains("success")) {
                        val intent = Intent(this@VipReChargeActivity, MoneyStatusActivity::class.java)
                        intent.putExtra("type", 1)
                        intent.putExtra("money", money)
                        // switch_recharge is 1 or 2 here, so exactly one message is attached, and
                        // MoneyStatusActivity shows it because type is 1.
                        when (switch_recharge) {
                            1 -> {
                                intent.putExtra("msg", "充值成功")
                            }
                            2 -> {
                                intent.putExtra("msg", "消费成功")
                            }
                        }
                        startActivity(intent)
                        finish()
                    } else {
                        ToastUtils.showText(this@VipReChargeActivity, msg)
                    }

                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }

                override fun onFinish() {
                    super.onFinish()
                    bt_sure.isEnabled = true
                }
            })
    }

    /**
     * 获取验证码
     */
    private fun sendCode() {
        // The phone comes from the member record, not the form, so the code always goes to the
        // bound number. An empty number stops before any request.
        var phone=vipInfobean.data[0].tel
        if (TextUtils.isEmpty(vipInfobean.data[0].tel)) {
            ToastUtils.showText(this@VipReChargeActivity, "未绑定手机号")
            return
        }

        var params: Map<String, String>? = null
        try {
            var json = JSONObject()
            json.put("phone", phone)
            params = EncryptionUtils.getParams("send_message", json.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            CustomProgressDialog.stopLoading()
        }
        OkGo.post<String>(Constants.USER_INFO)
            .tag(this)
            .params(params)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    val result = EncryptionUtils.getResult(response.body())
                    Logger.e("发送验证码", result)
                    // Only a successful reply starts the countdown and disables the link; a
                    // failure leaves it enabled for another try.
                    if (result.contains("success")) {
                        mTimer.start()
                        tv_send_code.isEnabled = false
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

    // 计时器
    var mTimer: TimeCount = TimeCount(61000, 1000)

    /**
     * Cancelling first stops the timer from updating the link's views after the activity is gone.
     */
    override fun onDestroy() {
        mTimer.cancel()
        super.onDestroy()
    }

    // 计时器
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Restores the link's text, colour and enabled state once the 61-second timer runs out.
         */
        override fun onFinish() {// 计时完毕
            tv_send_code.setText("获取验证码")
            tv_send_code.setTextColor(resources.getColor(R.color.app_main_bg))
            tv_send_code.isEnabled = true
        }

        override fun onTick(arg0: Long) {// 计时过程
            // Shows whole seconds left minus one. With 30500 ms remaining, 30500 / 1000 is 30, so
            // the label reads 29.
            tv_send_code.setText((arg0.toInt() / 1000 - 1).toString() + "秒后重新获取")
            tv_send_code.setTextColor(resources.getColor(R.color.account_text))
        }
    }
}
