/*
 * Shows one member's detail screen and lets staff freeze or unfreeze that member's account. The
 * member list entry arrives as the "listBean" extra, and its id and user_id drive two requests: a
 * GET that loads the full detail and a POST that toggles the account state. The loaded detail is
 * kept in vipDetailBean and drawn by initContent, which also decides from the server's isdisable
 * value whether isOpen is true. The freeze dialog reads isOpen for its wording, openCard reads it
 * for the request value, and a successful toggle flips it. Most of the navigation buttons pass
 * parts of the loaded detail to other screens, so they do nothing until it has arrived.
 */
package com.lorneria.businesscircle.activity.client

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.google.gson.Gson
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.activity.FklbActivity
import com.lorneria.businesscircle.app.BaseActivity
import com.lorneria.businesscircle.bean.VipDetailBean
import com.lorneria.businesscircle.bean.VipUserListBean
import com.lorneria.businesscircle.net.Constants
import com.lorneria.businesscircle.utils.GlideUtils
import com.lorneria.businesscircle.utils.SystemUtils
import com.lorneria.businesscircle.utils.ToastUtils
import com.lorneria.businesscircle.view.AlertDialog
import com.lorneria.businesscircle.view.CustomProgressDialog
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import kotlinx.android.synthetic.main.activity_vip_manager_detail.*

import org.json.JSONObject

class VipManagerDetailActivity : BaseActivity(), View.OnClickListener {


    /**
     * Placeholder instance only; initialize replaces it with the entry passed in the intent before
     * any request reads its id or user_id.
     */
    var vipInfoBean = VipUserListBean.DataBean.ListBean()
    var isdisable = ""
    /**
     * True while the account-freeze button offers to freeze. It stays true until the detail loads,
     * so a tap before then asks "确定冻结该账户？".
     */
    var isOpen = true
    /**
     * Set only by a successful detail response. onClick checks isInitialized before every branch
     * that reads it, because touching an unset lateinit property throws.
     */
    lateinit var vipDetailBean:VipDetailBean

    override fun getLayoutId(): Int = R.layout.activity_vip_manager_detail

    override fun initialize() {
        // The cast requires the caller to put a serializable ListBean under "listBean". A missing
        // extra gives null, and the non-null cast then throws.
        vipInfoBean = intent.getSerializableExtra("listBean") as VipUserListBean.DataBean.ListBean
        setStatusBarStyle(true, R.color.app_gray_bg)
        headlayout.ivClick(View.OnClickListener { finish() })
        headlayout.setBackColor(R.color.app_gray_bg)
        headlayout.setTitle("会员详情")
        // The request starts before the listeners are registered, but its callback runs later, so
        // no click can reach a result that is only half set up.
        getVipInfoDetail()
        tv_recharge_score.setOnClickListener(this)
        tv_second_card_manager.setOnClickListener(this)
        tv_recharge_money.setOnClickListener(this)
        tv_account_cold.setOnClickListener(this)
        ll_balance.setOnClickListener(this)
        ll_score.setOnClickListener(this)
        rl_top_info.setOnClickListener(this)
        // This lambda replaces the listener set a few lines above, so taps on this view open the
        // confirmation dialog and never reach onClick.
        tv_account_cold.setOnClickListener{
            AlertDialog(this).builder()
                    .setMsg(if (isOpen) "确定冻结该账户？" else "确定解冻该账户？")
                    .setPositiveButton("确定", View.OnClickListener {
                        // The request is sent only after the positive button confirms; the
                        // negative button just closes the dialog.
                        openCard()
                    })
                    .setNegativeButton("取消", View.OnClickListener { }).show()
        }
    }


    /**
     * Every field comes from data[0], so the response must hold at least one element or indexing
     * throws.
     */
    fun initContent(vipDetailBean: VipDetailBean) {
        GlideUtils.setAvatarNoAnimator(this,vipDetailBean.data[0].img,iv_client_head)
        tv_client_name.text = vipDetailBean.data[0].real_name
        tv_balance_money.text = vipDetailBean.data[0].money_sum.toString()
        tv_balance_score.text = vipDetailBean.data[0].score_sum.toString()
        tv_balance_quan.text = vipDetailBean.data[0].coupon_sum.toString()
        tv_pay_money.text = vipDetailBean.data[0].order_sum
        tv_pay_times.text = vipDetailBean.data[0].order_times
        tv_pay_num.text = vipDetailBean.data[0].online_order_times
        tv_exit_money_num.text = vipDetailBean.data[0].refund_order_times
        tv_excharge_times.text = vipDetailBean.data[0].recharge_times
        tv_client_order_money.text = vipDetailBean.data[0].avg_price
        tv_tell.text = vipDetailBean.data[0].tel
        // "1" maps to the open state: recharge and second-card actions are shown and the button
        // offers "账户冻结". Any other value, including null, takes the frozen branch.
        if (vipDetailBean.data[0].isdisable == "1"){
            isOpen = true
            tv_recharge_money.visibility = View.VISIBLE
            tv_recharge_score.visibility = View.VISIBLE
            tv_second_card_manager.visibility = View.VISIBLE
            tv_account_cold.visibility = View.VISIBLE
            tv_account_cold.text = "账户冻结"
            tv_frezz.visibility = View.GONE
            var drawable = ContextCompat.getDrawable(activity, R.mipmap.bs_cold)
            if (drawable != null) {
                // setCompoundDrawables draws the drawable with its current bounds, so they are set
                // here to its minimum size. Without bounds the icon would not show at a usable
                // size.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            }
            tv_account_cold.setCompoundDrawables(null, drawable, null, null)
            // Leaves a 3dp gap between the top icon and the button text.
            tv_account_cold.compoundDrawablePadding = SystemUtils.dp2px(activity,3)
        }else{
            isOpen = false
            tv_recharge_money.visibility = View.GONE
            tv_recharge_score.visibility = View.GONE
            tv_second_card_manager.visibility = View.GONE
            tv_account_cold.visibility = View.VISIBLE
            tv_account_cold.text = "账户解冻"
            tv_frezz.visibility = View.VISIBLE
            var drawable = ContextCompat.getDrawable(activity, R.mipmap.lf_unfrezz)
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            }
            tv_account_cold.setCompoundDrawables(null, drawable, null, null)
            tv_account_cold.compoundDrawablePadding = SystemUtils.dp2px(activity,3)
        }
        // An empty or null age hides the age label. Otherwise the unit is appended, so "30"
        // displays as "30岁".
        if (TextUtils.isEmpty(vipDetailBean.data[0].age)){
            tv_client_year.visibility = View.GONE
        }else{
            tv_client_year.text = vipDetailBean.data[0].age + "岁"
        }

        // Only the exact strings "男" and "女" pick an icon; any other value, such as an empty
        // string, hides the sex icon.
        if (vipDetailBean.data[0].sex == "男"){
            iv_sex.setImageResource(R.mipmap.bs_man)
        }else if (vipDetailBean.data[0].sex == "女"){
            iv_sex.setImageResource(R.mipmap.bs_women)
        }else{
            iv_sex.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_recharge_money -> {
                if (!::vipDetailBean.isInitialized) return
                val intent = Intent(this, VipReChargeActivity::class.java)
                intent.putExtra("vip", vipDetailBean)
                startActivity(intent)
            }
            R.id.tv_recharge_score -> {
                if (!::vipDetailBean.isInitialized) return
                val intent = Intent(this, VipScoreRechargeActivity::class.java)
                intent.putExtra("vip", vipDetailBean)
                startActivity(intent)
            }
            R.id.ll_balance -> {
                if (!::vipDetailBean.isInitialized) return
                // The balance record screen gets the member's user_id for its record lists.
                startActivity(Intent(this,VipBalanceRecordActivity::class.java).putExtra("user_id",vipDetailBean.data[0].user_id))
            }
            R.id.ll_score -> {
                if (!::vipDetailBean.isInitialized) return
                val intent = Intent(this, VipScoreRecordActivity::class.java)
                intent.putExtra("user_id",vipDetailBean.data[0].user_id)
                // The current score_sum goes out as "use" and all_score_sum as "score_num", so the
                // record screen gets both the remaining and the total score.
                intent.putExtra("use",vipDetailBean.data[0].score_sum)
                intent.putExtra("score_num",vipDetailBean.data[0].all_score_sum)
                startActivity(intent)
            }
            R.id.tv_second_card_manager -> {
                // the attached cards of this member's card type, each consumed by a scan
                startActivity(Intent(this, FklbActivity::class.java).putExtra("id", vipInfoBean.type_id))
            }
            R.id.rl_top_info -> {
                // Opens the profile screen with no extras, so that screen gets nothing about this
                // member from here.
                startActivity(Intent(this,VipInfoActivity::class.java))
            }
        }

    }

    /**
     * 获取会员详情
     */
    fun getVipInfoDetail() {
        // The progress dialog shown here is closed in onFinish, which runs after either onSuccess
        // or onError.
        CustomProgressDialog.showLoading(this)
        val params: HashMap<String, String> = HashMap()
        params.put("id", vipInfoBean.id)
        params.put("user_id", vipInfoBean.user_id)
        // The request is tagged with this activity, so requests made from this screen can be
        // handled as a group.
        OkGo.get<String>(Constants.VIP_DETAIL)
                .tag(this)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var result = response.body()
                        Log.e("登录信息", result)
                        var vip = Gson().fromJson<VipDetailBean>(result, VipDetailBean::class.java)
                        // Only code "0" counts as success. Any other code leaves vipDetailBean
                        // unset and shows the server's message instead.
                        if (vip.code == "0") {
                            vipDetailBean = vip
                            initContent(vipDetailBean)
                        } else {
                            ToastUtils.showText(this@VipManagerDetailActivity, vip.message)
                        }
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        ToastUtils.showText(this@VipManagerDetailActivity, response.message())
                    }

                    override fun onFinish() {
                        super.onFinish()
                        CustomProgressDialog.stopLoading()
                    }
                })
    }

    /**
     * 冻结或解冻会员账户
     */
    fun openCard() {
        // Sends the same id and user_id pair as the detail request, plus a flag taken from the
        // current isOpen state.
        val params: HashMap<String, String> = HashMap()
        params.put("id", vipInfoBean.id)
        params.put("user_id", vipInfoBean.user_id)
        // isOpen true sends "1" and false sends "0"; the value is read at send time, before the
        // success handler flips it.
        if (isOpen){
            params.put("isdisable", "1")
        }else{
            params.put("isdisable", "0")
        }

        OkGo.post<String>(Constants.VIP_OPEN)
                .tag(this)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var result = response.body()
                        Log.e("登录信息", result)
                        // getString throws JSONException when "code" or "message" is missing, so
                        // the response must contain both keys.
                        val jsonObject = JSONObject(result)
                        var code = jsonObject.getString("code")
                        var message = jsonObject.getString("message")
                        if (code == "0") {
                            // The branch is chosen by the state before the toggle. An open account
                            // (isOpen true) is redrawn as frozen: recharge actions hidden, the
                            // frozen marker shown and the button switched to "账户解冻".
                            if (isOpen){
                                tv_recharge_money.visibility = View.GONE
                                tv_recharge_score.visibility = View.GONE
                                tv_second_card_manager.visibility = View.GONE
                                tv_account_cold.visibility = View.VISIBLE
                                var drawable = ContextCompat.getDrawable(activity, R.mipmap.lf_unfrezz)
                                tv_account_cold.text = "账户解冻"
                                tv_frezz.visibility = View.VISIBLE
                                if (drawable != null) {
                                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                                }
                                tv_account_cold.setCompoundDrawables(null, drawable, null, null)
                                tv_account_cold.compoundDrawablePadding = SystemUtils.dp2px(activity,3)

                            }else{
                                tv_recharge_money.visibility = View.VISIBLE
                                tv_recharge_score.visibility = View.VISIBLE
                                tv_second_card_manager.visibility = View.VISIBLE
                                tv_account_cold.text = "账户冻结"
                                tv_frezz.visibility = View.GONE
                                tv_account_cold.visibility = View.VISIBLE
                                var drawable = ContextCompat.getDrawable(activity, R.mipmap.bs_cold)
                                if (drawable != null) {
                                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                                }
                                tv_account_cold.setCompoundDrawables(null, drawable, null, null)
                                tv_account_cold.compoundDrawablePadding = SystemUtils.dp2px(activity,3)
                            }
                            // Flipped only after a successful response, so a failed toggle leaves
                            // the UI and the dialog wording unchanged. For example, true becomes
                            // false, and the next dialog asks "确定解冻该账户？".
                            isOpen = !isOpen
                        } else {
                            ToastUtils.showText(this@VipManagerDetailActivity, message)
                        }
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        ToastUtils.showText(this@VipManagerDetailActivity, response.message())
                    }

                    // Closes the shared progress dialog after either outcome; openCard itself does
                    // not open one.
                    override fun onFinish() {
                        super.onFinish()
                        CustomProgressDialog.stopLoading()
                    }
                })
    }

}
