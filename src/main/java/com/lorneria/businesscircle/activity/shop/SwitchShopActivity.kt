/*
 * Lets the user pick one of the stored shop locations and switches the session to it. initialize
 * parses the saved shop list JSON into Locationbean rows and shows them with one checkbox each. A
 * row click marks only that row checked and passes its id to getShopData. That method posts an
 * encrypted switch_location request; when the reply text contains "success" it overwrites the
 * stored profile values, clears three account and token caches, calls
 * ActivityManager.getInstance().finishAll() and opens Main2Activity.
 */
package com.lorneria.businesscircle.activity.shop

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.activity.Main2Activity
import com.lorneria.businesscircle.app.BaseActivity
import com.lorneria.businesscircle.bean.order.Locationbean
import com.lorneria.businesscircle.bean.user.LoginBean
import com.lorneria.businesscircle.net.Constants
import com.lorneria.businesscircle.utils.ActivityManager
import com.lorneria.businesscircle.utils.DemoCache
import com.lorneria.businesscircle.utils.EncryptionUtils
import com.lorneria.businesscircle.utils.LogUtils
import com.lorneria.businesscircle.utils.Preferences
import com.lorneria.businesscircle.utils.ShareUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_switch_shop.*
import org.json.JSONException
import org.json.JSONObject

/**
 * 门店切换
 */
class SwitchShopActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_switch_shop

    var mAdapter: SearchShopAdapter? = null
    /**
     * The same list instance is given to the adapter, so changing isCheck on these items changes
     * what the list draws.
     */
    var mList: List<Locationbean>? = null

    override fun initialize() {

        val gson = Gson()
        val type = object : TypeToken<List<Locationbean>>() {

        }.type
        // The shop list is turned into text with toString() and parsed by Gson as a JSON array of
        // Locationbean.
        mList = gson.fromJson(ShareUtils.getShopList().toString(), type)
        Log.e("新的门店信息", ShareUtils.getShopList().toString())
        mRecycler.layoutManager = LinearLayoutManager(this@SwitchShopActivity)
        mAdapter = SearchShopAdapter(mList)
        mAdapter?.bindToRecyclerView(mRecycler)
        mAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                // Every row is unchecked first and then only the clicked row is set, so at most
                // one row stays checked after a click. The full redraw is needed because the row
                // that was checked before can be anywhere in the list.
                val datas = adapter?.getData() as List<Locationbean>
                for (locationbean in datas) {
                    locationbean.isCheck = false
                }
                (adapter.data[i] as Locationbean).isCheck = true
                mAdapter?.notifyDataSetChanged()
                // The request is sent on every click, including a click on the row that is already
                // checked.
                getShopData(datas[i].id)
            }
        })
        headlayout.setTitle("门店切换")
        headlayout.ivClick { finish() }
    }


    class SearchShopAdapter : BaseQuickAdapter<Locationbean, BaseViewHolder> {
        constructor(data: List<Locationbean>?) : super(R.layout.item_shop, data)

        /**
         * Each bind sets the checkbox from item.isCheck, so a reused row view never keeps the
         * checked state of the row it showed before.
         */
        override fun convert(helper: BaseViewHolder, item: Locationbean) {
            val tvShop = helper.getView<TextView>(R.id.tv_shop_name)
            val cbShop = helper.getView<CheckBox>(R.id.cb_shop)
            tvShop.setText(item.name)
            cbShop.isChecked = item.isCheck


        }


    }
    private fun getShopData(locationId: String) {
        var params: Map<String, String>? = null
        var  param=JSONObject()
        try {
            // The clicked row's id is sent as location_id.
            param.put("location_id",locationId)
                    .put("controller","basic")
            LogUtils.e("联盟收入",param.toString())
            // If building the JSON throws, params stays null and the request is still posted
            // without those parameters.
            params = EncryptionUtils.getParams("switch_location", param.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }



        // The request is tagged with the activity, so OkGo can cancel it by that tag.
        OkGo.post<String>(Constants.NEAR_SHOP_INFO).tag(this).params(params).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                // If the response is null, the !! throws here.
                val result = EncryptionUtils.getResult(response!!.body())
                LogUtils.e("新登录", result)
                // This is a substring test on the whole decoded text, not a check of a parsed
                // field. Any other reply leaves the stored state unchanged and shows nothing to
                // the user.
                if (result.contains("success")) {
                    val gson = Gson()
                    val loginBean = gson.fromJson(result, LoginBean::class.java)
                    // If the reply has no data object, the !! throws here, before any value is
                    // stored.
                    val data = loginBean.data!!
                    val supplier_id = data.supplier_id
                    // supplier_id, shop_name and cate_name are written through the editor. The
                    // name and category are also written again by the setters below.
                    ShareUtils.getEdit().putString("supplier_id", supplier_id).putString("shop_name", data.name).putString("cate_name", data.cate_name).apply()
                    ShareUtils.setSlid(data.slid)
                    ShareUtils.setCateName(data.cate_name)
                    ShareUtils.setLogo(data.preview)
                    ShareUtils.setShopName(data.name)
                    ShareUtils.setSYY(data.realname)

                    val gson1 = Gson()
                    // The new location list is serialized back to JSON and stored.
                    ShareUtils.setShopListInfo(gson1.toJson(data.locations))
                    ShareUtils.setAccount(data.mobile)
                    ShareUtils.setLocation(data.city_name)
                    ShareUtils.getEdit().putBoolean("logined", true).apply()
                    ShareUtils.setUserType(data.user_profession_name)
                    ShareUtils.setSelfCode(data.self_code)
                    LogUtils.e("头像=====》", data.icon)
                    ShareUtils.setUserIcon(data.icon)
                    // Empty strings are saved as the cached account, user account and user token.
                    DemoCache.setAccount("")
                    Preferences.saveUserAccount("")
                    Preferences.saveUserToken("")
                    ShareUtils.setAccountid(data.employee_id)
                    ShareUtils.setSno(data.sno)
                    ShareUtils.setNickName(data.realname)
                    ShareUtils.setLoginState(true)
                    ShareUtils.setQrCode(data.qrcode_url)
                    // finishAll is called before the new screen is started, and Main2Activity is
                    // then started from this activity's context.
                    ActivityManager.getInstance().finishAll()


                    val intent = Intent(this@SwitchShopActivity, Main2Activity::class.java)
                    startActivity(intent)
                }

            }

            // On an error or when the request finishes, only the base callback runs, so a failed
            // switch shows nothing and leaves the selection as it was.
            override fun onError(response: Response<String>?) {
                super.onError(response)
            }

            override fun onFinish() {
                super.onFinish()
            }

        })
    }


}
