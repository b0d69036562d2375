/*
 * Shows store marketing and alliance commission figures, plus links to related list screens.
 * initialize wires the click listeners and pull-to-refresh, and each refresh calls initChartData.
 * That method builds a JSON request, turns it into form parameters with EncryptionUtils and posts
 * it with OkGo. When the decoded reply contains "success", Gson parses it into a NewDatabean and
 * setContentData copies six values into the text views. onFinish stops the refresh indicator
 * whether the call succeeded or failed.
 */
package com.lorneria.businesscircle.activity.market

import android.content.Intent
import android.view.View

import com.google.gson.Gson
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.activity.alliance.MyShopBalanceActivity
import com.lorneria.businesscircle.activity.alliance.ReBateListActivity
import com.lorneria.businesscircle.activity.client.ClientManagerActivity
import com.lorneria.businesscircle.activity.client.ClientPayRecordListActivity
import com.lorneria.businesscircle.app.BaseActivity
import com.lorneria.businesscircle.bean.data.NewDatabean
import com.lorneria.businesscircle.net.Constants
import com.lorneria.businesscircle.utils.EncryptionUtils
import com.lorneria.businesscircle.utils.LogUtils
import com.lorneria.businesscircle.utils.ShareUtils
import com.lorneria.businesscircle.utils.StatuBarUtil
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_vip_market.*

import org.json.JSONException
import org.json.JSONObject

class VipMarketActivity : BaseActivity(), View.OnClickListener {
    override fun initialize() {
        StatuBarUtil.setImmersiveStatusBar(this, true)
        // Starts a refresh when the screen opens; the request itself is sent only from the refresh
        // listener registered below.
        refresh.autoRefresh()
        rl_shop_sell.setOnClickListener(this)
        rl_alliance_commision.setOnClickListener(this)
        tv_vip_manager.setOnClickListener(this)
        tv_vip_record.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        refresh.setOnRefreshListener {
            initChartData()
        }

    }

    /**
     * Each branch opens its target with a plain Intent carrying no extras; the back view just
     * finishes this screen.
     */
    override fun onClick(v: View) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.rl_shop_sell -> {
                startActivity(Intent(getActivity(), MyShopBalanceActivity::class.java))
            }
            R.id.rl_alliance_commision -> {
                startActivity(Intent(getActivity(), ReBateListActivity::class.java))
            }
            R.id.tv_vip_manager -> {
                startActivity(Intent(getActivity(), ClientManagerActivity::class.java))
            }
            R.id.tv_vip_record -> {
                startActivity(Intent(getActivity(), ClientPayRecordListActivity::class.java))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_market
    }

    private fun initChartData() {
        // The payload carries the account id from ShareUtils, a controller name and a day value of
        // 7; put returns the same object, so the first two calls chain.
        var linejson = JSONObject()
        // Stays null when a JSONException is thrown; the post below is then still sent, built from
        // the null map.
        var paramsMap: Map<String, String>? = null
        try {
            linejson.put("employee_id", ShareUtils.getAccountid())
                .put("controller", "money")
            linejson.put("day", 7)
            LogUtils.e("新的数据", linejson.toString())
            // Combines the method name with the JSON text to make the form parameters the post
            // carries.
            paramsMap = EncryptionUtils.getParams(
                "income_statistics191126",
                linejson.toString()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Tagging with this activity lets OkGo cancel the request by that tag.
        OkGo.post<String>(Constants.NEAR_SHOP_INFO)
            .tag(this).params(paramsMap)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    // The body goes through EncryptionUtils.getResult before it is read; the
                    // success check is a plain substring match on that text, not a parsed status
                    // field.
                    val resultStr = EncryptionUtils.getResult(response.body())
                    LogUtils.e("新数据===》", resultStr)
                    if (resultStr.contains("success")) {
                        // setContentData reads data.store_marketing and data.union_commission with
                        // no null checks, so a successful reply must contain both objects.
                        val newDatabean = Gson().fromJson(resultStr, NewDatabean::class.java)
                        setContentData(newDatabean)
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }

                // Runs after both success and error, so the refresh indicator always stops; the
                // check covers the refresh view lookup returning null.
                override fun onFinish() {
                    super.onFinish()
                    if (refresh != null) {
                        refresh.finishRefresh()
                    }
                }
            })
    }

    /**
     * The values are assigned through the text property, which takes a CharSequence, so they
     * appear exactly as received, with no formatting.
     */
    private fun setContentData(newDatabean: NewDatabean) {
        tv_sell_money.text = newDatabean.data.store_marketing.money
        tv_sell_vip_num.text = newDatabean.data.store_marketing.location_count
        tv_recevie_shop_num.text = newDatabean.data.store_marketing.total

        tv_commision_money.text = newDatabean.data.union_commission.money
        tv_commision_shop.text = newDatabean.data.union_commission.location_count
        tv_commison_num.text = newDatabean.data.union_commission.total
    }

}
