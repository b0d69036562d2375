/*
 * Lets a store operator give or consume points for a member whose details arrive as a serialized
 * VipDetailBean under the "vip" extra. initialize fills the header from the first data entry and
 * wires three listeners: the send-code text requests an SMS code for the member's bound phone, the
 * radio group picks the request type, and the confirm button posts the score change. A successful
 * change opens MoneyStatusActivity and closes this screen. The shared countdown timer throttles
 * code requests and is cancelled on destroy.
 */
package com.lorneria.businesscircle.activity.client

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.activity.balance.MoneyStatusActivity
import com.lorneria.businesscircle.app.BaseActivity
import com.lorneria.businesscircle.bean.VipDetailBean
import com.lorneria.businesscircle.net.Constants
import com.lorneria.businesscircle.utils.GlideUtils
import com.lorneria.businesscircle.utils.LogUtils
import com.lorneria.businesscircle.utils.ShareUtils
import com.lorneria.businesscircle.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_vip_score_recharge.*
import org.json.JSONObject

class VipScoreRechargeActivity : BaseActivity() {
    /**
     * Reads the "vip" extra before any listener is registered, so vipInfobean is set by the time a
     * click can reach rechargeMoney or sendCode. Every lookup uses data entry 0, so the list needs
     * at least one element.
     */
    override fun initialize() {
        setStatusBarStyle(true, R.color.app_gray_bg)
        headlayout.setBackColor(R.color.app_gray_bg)
        headlayout.ivClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        vipInfobean = intent.getSerializableExtra("vip") as VipDetailBean
        GlideUtils.setAvatarNoAnimator(this, vipInfobean.data.get(0).img, iv_head)
        tv_name.text = vipInfobean.data.get(0).real_name
        tv_banlance.text = "当前积分" + vipInfobean.data.get(0).score_sum
        tv_phone.text = "账户已绑定手机号  " + vipInfobean.data.get(0).tel
        bt_sure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                rechargeMoney()
            }
        })
        tv_send_code.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                sendCode()
            }
        })
        rg_recharge.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Only the two known radio ids change the type; any other id leaves the previous
                // value in place.
                when (checkedId) {
                    R.id.radio1 -> switch_recharge = 1
                    R.id.radio2 -> switch_recharge = 2
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Request type sent as "type": 1 is the default and matches radio1, and 2 comes from radio2.
     */
    var switch_recharge = 1
    /**
     * Validates the score and code fields in that order, stopping at the first empty one, then
     * posts both with the member id, store id and operator account id.
     */
    fun rechargeMoney() {
        var score = et_excharge_score.text.toString()
        var tel = vipInfobean.data.get(0).tel
        var code = et_code.text.toString()
        if (TextUtils.isEmpty(score)) {
            ToastUtils.showText(this, "请输入积分个数")
            et_excharge_score.requestFocus()
            return
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showText(this, "请输入短信验证码")
            return
        }
        var data = HashMap<String, String>()
        // The mobile sent here is the member's bound phone, the one the code was sent to.
        data.put("type", switch_recharge.toString())
        data.put("mobile", tel)
        data.put("code", code)
        data.put("score", score)
        data.put("user_id", vipInfobean.data.get(0).id)
        data.put("store_id", ShareUtils.getSlid())
        data.put("send_user_id", ShareUtils.getAccountid())
        // Captured before the async call so the result message matches what was sent, even if the
        // radio selection changes while the request is pending.
        val sentType = switch_recharge
        // Disabled to block a second submit while this request is in flight; onFinish re-enables
        // it after either success or error.
        bt_sure.isEnabled = false
        OkGo.post<String>(Constants.PUBLISH_SCORE).tag(this).params(data).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                var res = response.body()
                LogUtils.e("充值", res)
                var json = JSONObject(res)
                var msg = json.get("message").toString()
                // The code may come as a number or a string; 0 means success, as in sendCode.
                if (json.optInt("code", -1) == 0) {
                    var intent = Intent(this@VipScoreRechargeActivity, MoneyStatusActivity::class.java)
                    intent.putExtra("type", 1)
                    intent.putExtra("money", score)
                    // The success message follows the type that was sent with the request.
                    when (sentType) {
                        1 -> {
                            intent.putExtra("msg", "赠送成功")
                        }

                        2 -> {
                            intent.putExtra("msg", "消费成功")
                        }
                        else -> {
                        }
                    }
                    startActivity(intent)
                    finish()
                } else {
                    ToastUtils.showText(this@VipScoreRechargeActivity, msg)
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                ToastUtils.showText(this@VipScoreRechargeActivity, "请求失败，请检查网络后确认充值结果")
            }

            override fun onFinish() {
                super.onFinish()
                bt_sure.isEnabled = true
            }
        })
    }

    /**
     * Runs 61 seconds in 1-second steps; the extra second pairs with the minus one in onTick so
     * the label counts down from about 60 to 0.
     */
    var mTimer = TimeCount(1000 * 60 + 1000, 1000)

    lateinit var vipInfobean: VipDetailBean
    private fun sendCode() {
        var tel = vipInfobean.data.get(0).tel
        if (TextUtils.isEmpty(vipInfobean.data.get(0).tel)) {
            ToastUtils.showText(this, "未绑定手机号")
            return
        }
        var data = HashMap<String, String>()
        data.put("mobile", tel)
        OkGo.post<String>(Constants.SEND_CODE).tag(this).params(data).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                var res = response.body()
                var json = JSONObject(res)
                // Only code 0 starts the countdown and disables the send button; other codes show
                // the server message and leave the button usable.
                var code = json.getInt("code")
                var msg = json.getString("message")
                if (code == 0) {
                    mTimer.start()
                    tv_send_code.isEnabled = false
                } else {
                    ToastUtils.showText(getActivity(), msg)
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                ToastUtils.showText(getActivity(), "验证码发送失败，请检查网络")
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    /**
     * Drives the send-code label: each tick shows the remaining seconds, and finishing resets the
     * text and colour and re-enables the label for another request.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            tv_send_code.text ="获取验证码"
            tv_send_code.setTextColor(resources.getColor(R.color.app_main_bg))
            tv_send_code.isEnabled = true
        }

        override fun onTick(millisUntilFinished: Long) {
            // Worked example: 61000 ms left gives 61 - 1 = 60, and 1500 ms left gives 1 - 1 = 0.
            tv_send_code.text = ((millisUntilFinished.toInt() / 1000) - 1).toString() + "秒后重新获取"
            tv_send_code.setTextColor(resources.getColor(R.color.account_text))
        }
    }
    override fun onDestroy() {
        // Stops pending ticks so they do not update views of a destroyed activity.
        mTimer.cancel()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_score_recharge
    }

}
