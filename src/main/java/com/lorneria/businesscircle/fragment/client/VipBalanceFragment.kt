/*
 * Shows score records for one user and store in a pull-to-refresh list. newInstance puts the two
 * ids into the arguments, and onCreate reads them back. initialize wires the refresh listener,
 * binds RecordAdapter to the recycler view and starts an automatic refresh. Every refresh runs
 * getListData, which sends a GET request, parses the reply into VipScoreBean, and then either
 * fills the adapter or shows a cached empty view.
 */
package com.lorneria.businesscircle.fragment.client

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.bean.vip.Data
import com.lorneria.businesscircle.bean.vip.VipScoreBean
import com.lorneria.businesscircle.fragment.BaseFragment
import com.lorneria.businesscircle.net.Constants
import com.lorneria.businesscircle.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.fragment_vip_balance.*

import java.util.ArrayList
import java.util.HashMap

/**
 * param1 carries the user id and param2 the store id, as read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [BaseFragment] subclass.
 * Use the [VipBalanceFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class VipBalanceFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_vip_balance
    /**
     * Both ids stay null when the fragment has no arguments.
     */
    private var user_id: String? = null
    private var store_id: String? = null

    var mlist: ArrayList<Data> = ArrayList()
    var mPage: Int = 1
    /**
     * Assigned only in initialize, which must therefore run before any getListData callback
     * touches the adapter.
     */
    lateinit var mAdapter: RecordAdapter

    /**
     * Built on first use by getEmptyView and reused afterwards.
     */
    private var emptyView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            user_id = it.getString(ARG_PARAM1)
            store_id = it.getString(ARG_PARAM2)
        }
    }

    override fun initialize() {
        // Each pull-down reloads the whole list; the page is never advanced.
        refresh_layout.setOnRefreshListener {
            getListData()
        }
        recyclerview.layoutManager = LinearLayoutManager(activity)
        // The adapter starts with this list. Later reassignments of mlist reach the adapter only
        // through setNewData.
        mAdapter = RecordAdapter(mlist)
        mAdapter.bindToRecyclerView(recyclerview)

        // Shows the spinner and fires the refresh listener, so the first load takes the same path
        // as a manual pull.
        refresh_layout.autoRefresh()
    }

    /**
     * 列表首页数据
     */
    fun getListData() {
        val params = HashMap<String, String>()
        // toString on a null id gives the text "null", so both parameters are always sent.
        params["store_id"] = store_id.toString()
        params["user_id"] = user_id.toString()
        // The request is tagged with this fragment, so OkGo can cancel it by that tag.
        val gt = OkGo.get<String>(Constants.SCORE_LIST)
            .tag(this)
            .params(params)
        gt.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val body = response.body()
                Log.e("会员积分列表", body)

                val bean: VipScoreBean = Gson().fromJson<VipScoreBean>(body, VipScoreBean::class.java)

                // Only code 0 is treated as success; any other code shows the server's message as
                // a toast.
                if (bean.code == 0) {

                    // Gson builds List fields as ArrayList, so the cast normally succeeds. A
                    // missing data field falls back to a new empty list.
                    mlist = bean.data as? ArrayList<Data> ?: ArrayList()
                    if (mlist == null || mlist.isEmpty()) {
                        // Clearing the data before setting emptyView and notifying makes the
                        // adapter show the empty page instead of the old rows.
                        mAdapter.data.clear()
                        mAdapter.emptyView = getEmptyView(true, "暂无数据")
                        mAdapter.notifyDataSetChanged()
                    } else {
                        mAdapter.setNewData(mlist)
                    }
                } else {
                    ToastUtils.showText(activity, bean.message)
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                ToastUtils.showText(activity, response.message())
            }

            // onFinish runs after both success and error, so the refresh spinner always stops.
            override fun onFinish() {
                super.onFinish()
                refresh_layout.finishRefresh()
            }
        })


    }

    /**
     * Fills each item_record_vip row with a record's title, creation time and score.
     */
    class RecordAdapter(list: ArrayList<Data>) : BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_record_vip, list) {
        override fun convert(helper: BaseViewHolder?, item: Data?) {
            val tv_name_type: TextView? = helper?.getView(R.id.tv_name_type)
            val tv_name_date = helper?.getView<TextView>(R.id.tv_date)
            val tv_price = helper?.getView<TextView>(R.id.tv_price)

            // A null item leaves the text views empty.
            tv_name_type?.text = item?.title
            tv_name_date?.text = item?.created_at
            tv_price?.text = item?.score
        }

    }

    /**
     * 获取到缺省页面
     */
    protected fun getEmptyView(isFullScreen: Boolean, emptyContent: String?): View? {
        // Arguments only take effect on the first call. For example, getEmptyView(true, "暂无数据")
        // followed by getEmptyView(false, "x") still returns the full-screen view with the first
        // text.
        if (emptyView == null) {
            val inflater: LayoutInflater = LayoutInflater.from(activity)
            // The view is inflated without a parent, so sizing is set explicitly on rl_empty
            // below.
            emptyView  = inflater.inflate(R.layout.recycler_empty_layout, null)
            val tvContent:TextView? = emptyView?.findViewById(R.id.tv_content)
            val rlEmpty:RelativeLayout? = emptyView?.findViewById(R.id.rl_empty)
            // The half-screen height of 100 is in pixels, not dp.
            val layoutParams = if (isFullScreen) RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)   // 全屏的缺省页面
            else RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)            // 半屏的缺省页面
            rlEmpty?.layoutParams = layoutParams
            tvContent?.text = emptyContent
        }
        return emptyView
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                VipBalanceFragment().apply {
                    // The ids are kept in the arguments Bundle so that onCreate can read them
                    // back.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
