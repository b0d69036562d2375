/*
 * Shows the outcome of a payment from a type, an amount and an optional message passed as intent
 * extras. Both the back arrow and the complete button close the screen.
 */
package com.lorneria.businesscircle.activity.balance

import android.view.View
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.app.BaseActivity
import com.lorneria.businesscircle.utils.AudioUtils
import kotlinx.android.synthetic.main.activity_money_status.*

class MoneyStatusActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_money_status
    }

    override fun initialize() {
        AudioUtils.getInstance().init(this)
        val type = intent.getIntExtra("type", 0)
        val money = intent.getStringExtra("money")
        val msg = intent.getStringExtra("msg")
        headlayout.ivClick(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        // Type 0 is the default when the extra is missing. It shows a fixed success label and
        // speaks the amount through AudioUtils, which was set up first. Type 1 shows the caller's
        // msg instead, and any other type keeps the layout's label.
        when (type) {
            0 -> {
                tv_money_type.text = "收银成功"
                AudioUtils.getInstance().speakText("省钱付收款$money" + "元")
            }
            1 -> tv_money_type.text = msg
        }
        tv_money.text = "¥$money"
        tv_complete.setOnClickListener{
            finish()
        }
    }
}
