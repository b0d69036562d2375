/*
 * Shows a screen titled with a fixed personal-info heading whose back arrow closes it. It sets no
 * data on any other view.
 */
package com.lorneria.businesscircle.activity.client

import android.view.View
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.app.BaseActivity
import kotlinx.android.synthetic.main.activity_vip_info.*

class VipInfoActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_info
    }

    override fun initialize() {
        headlayout.setTitle("个人信息")
        headlayout.ivClick(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }
}
