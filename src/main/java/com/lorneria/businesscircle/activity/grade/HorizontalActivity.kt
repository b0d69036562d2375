/*
 * Shows a menu of rows and opens a different score or shop-list screen for whichever row is
 * tapped. initialize sets up the header and makes this activity the one click listener for all
 * nine rows. onClick then maps the tapped view's id to the activity it starts. The header's back
 * arrow finishes the screen, and its search icon has a listener that does nothing.
 */
package com.lorneria.businesscircle.activity.grade

import android.content.Intent
import android.view.View

import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.activity.nearshop.NearShopListActivity
import com.lorneria.businesscircle.activity.score.AllScoreActivity
import com.lorneria.businesscircle.activity.score.AllianceScoreActivity
import com.lorneria.businesscircle.activity.score.LiveAllScoreActivity
import com.lorneria.businesscircle.activity.score.OnlineSelfShopScoreActivity
import com.lorneria.businesscircle.activity.score.OnlineShopScoreActivity
import com.lorneria.businesscircle.activity.score.RobateScoreActivity
import com.lorneria.businesscircle.activity.score.SelfShopScoreActivity
import com.lorneria.businesscircle.activity.score.XwShopAllScoreActivity
import com.lorneria.businesscircle.app.BaseActivity
import kotlinx.android.synthetic.main.activity_horizontal.*

class HorizontalActivity : BaseActivity(), View.OnClickListener {
    // Every row shares this activity as its listener, so a new row needs both a setOnClickListener
    // call here and a matching branch in onClick, or its taps are ignored.
    override fun initialize() {
        setStatusBarStyle(true, R.color.app_gray_bg)
        headview.setTitle("异业联盟")
        headview.ivClick {
            finish()
        }
        headview.setMoreIcon(R.mipmap.lf_score_search)
        headview.setMoreOnLick {
        }
        headview.setBackColor(R.color.app_gray_bg)
        rl_near_shop.setOnClickListener(this)
        rl_shop_score.setOnClickListener(this)
        rl_alliance_score.setOnClickListener(this)
        rl_rebate_score.setOnClickListener(this)
        rl_xiaowei_score.setOnClickListener(this)
        rl_all_score.setOnClickListener(this)
        rl_bussiness_score.setOnClickListener(this)
        rl_life_score.setOnClickListener(this)

        rl_online_shop_all_score.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The listener signature allows a null view; a null view gives a null id, the when block
        // is skipped and nothing opens.
        val id = v?.id
        if (id != null) {
            // Each branch starts its target with a plain explicit Intent carrying no extras, and
            // this screen stays on the back stack beneath it; any other id matches no branch and
            // does nothing.
            when (id) {
                //附近商家
                R.id.rl_near_shop -> {
                    startActivity(Intent(this, NearShopListActivity::class.java))
                }
                //自营商家积分
                R.id.rl_shop_score -> {
                    startActivity(Intent(this, SelfShopScoreActivity::class.java))
                }
                //联盟商家积分
                R.id.rl_alliance_score -> {
                    startActivity(Intent(this, AllianceScoreActivity::class.java))
                }
                R.id.rl_all_score -> {
                    startActivity(Intent(this, AllScoreActivity::class.java))
                }
                //返利积分
                R.id.rl_rebate_score -> {
                    startActivity(Intent(this, RobateScoreActivity::class.java))
                }
                //乐享天地
                R.id.rl_life_score -> {
                    startActivity(Intent(this, LiveAllScoreActivity::class.java))

                }
                //商业地产
                R.id.rl_bussiness_score -> {
                    startActivity(Intent(this, OnlineSelfShopScoreActivity::class.java))
                }
                R.id.rl_xiaowei_score -> {
                    startActivity(Intent(this, XwShopAllScoreActivity::class.java))
                }
                //线上商城
                R.id.rl_online_shop_all_score -> {
                    startActivity(Intent(this, OnlineShopScoreActivity::class.java))
                }
            }
        }
    }

    // Gives BaseActivity the layout that holds headview and the rl_ rows that initialize binds
    // through the synthetic imports.
    override fun getLayoutId(): Int {
        return R.layout.activity_horizontal
    }
}
