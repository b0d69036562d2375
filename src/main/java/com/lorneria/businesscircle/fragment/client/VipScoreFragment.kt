/*
 * Shows a list of score-use records for one user at one store, loaded over HTTP. newInstance
 * stores the user and store ids in the arguments bundle, and onCreate reads them back. initialize
 * attaches RecordAdapter to the RecyclerView, registers the refresh listener and then starts an
 * automatic refresh. That refresh calls getListData, which sends both ids as a GET request and
 * parses the JSON into VipUseScoreBean. A success code replaces the adapter rows or shows a cached
 * empty view, while any other code or an error shows a toast, and onFinish stops the refresh
 * indicator.
 */
package com.lorneria.businesscircle.fragment.client

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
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
import com.lorneria.businesscircle.bean.vip.Data1
import com.lorneria.businesscircle.bean.vip.VipUseScoreBean
import com.lorneria.businesscircle.fragment.BaseFragment
import com.lorneria.businesscircle.net.Constants
import com.lorneria.businesscircle.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.ArrayList
import java.util.HashMap

/**
 * Bundle keys: newInstance writes the user id under param1 and the store id under param2, and
 * onCreate reads them back in that order.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Use the [VipScoreFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class VipScoreFragment : BaseFragment() {
    /**
     * Starts empty and is handed to the adapter in initialize, then replaced by reference with
     * each successful response's list.
     */
    var mlist: ArrayList<Data1> = ArrayList()
    lateinit var mAdapter: RecordAdapter
    var mPage=1
    /**
     * Stays null when no arguments were set, and getListData then sends the text "null", because
     * toString on a null String gives that.
     */
    private var user_id:String?=null

    private var store_id:String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            user_id=it.getString(ARG_PARAM1)
            store_id=it.getString(ARG_PARAM2)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_vip_score
    }
    /**
     * The layout manager and adapter must be attached before the refresh starts, and the listener
     * must be registered before autoRefresh, or the first load never reaches getListData.
     */
    override fun initialize() {
        requireView().findViewById<RecyclerView>(R.id.recyclerview)!!.layoutManager=LinearLayoutManager(activity)
        mAdapter= RecordAdapter(mlist)
        mAdapter.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerview))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                getListData()
            }


        })
        // autoRefresh triggers onRefresh, so the list loads as soon as the view is set up.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.autoRefresh()
    }

    fun getListData() {
        var params = HashMap<String, String>()
        params["store_id"] = store_id.toString()
        params["user_id"] = user_id.toString()
        // tag(this) keys the request to this fragment, so OkGo can cancel it by tag.
        OkGo.get<String>(Constants.USE_SCORE_LIST)
            .tag(this)
            .params(params)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {

                    var res = response.body()
                    Log.e("会员积分列表", res)
                    val bean = Gson().fromJson(res, VipUseScoreBean::class.java)
                    // Code 0 marks success; for any other code only the server's message is shown,
                    // and the current rows stay as they are.
                    if (bean.code == 0) {
                        val data = bean.data
                        mlist = data as ArrayList<Data1>
                        if (mlist.isNotEmpty()) {
                            // setNewData swaps the adapter's backing list for the new one and
                            // redraws.
                            mAdapter.setNewData(mlist)
                        } else {
                            // An empty result clears the old rows first, so stale records never
                            // show beside the placeholder.
                            mAdapter.data.clear()
                            mAdapter.setEmptyView(getEmptyView(true, "暂无数据"))
                            mAdapter.notifyDataSetChanged()

                        }
                    } else {
                        ToastUtils.showText(activity, bean.message)
                    }


                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    ToastUtils.showText(activity, response.message())
                }

                // Runs after both onSuccess and onError, so the pull-to-refresh spinner stops
                // whatever the outcome.
                override fun onFinish() {
                    super.onFinish()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()

                }
            })

    }
    private var emptyView: View? = null
    /**
     * Inflates the view only on the first call, and every later call returns the cached view
     * unchanged. For example, a first call with true and a later call with false and different
     * text both yield the full-screen view with the first text.
     */
    protected fun getEmptyView(
        isFullScreen: Boolean,
        emptyContent: String?
    ): View? {
        if (emptyView == null) {
            val layoutInflater: LayoutInflater = LayoutInflater.from(activity)
            emptyView = layoutInflater.inflate(R.layout.recycler_empty_layout, null)
            val textView: TextView? = emptyView?.findViewById(R.id.tv_content)
            val rlEmpty: RelativeLayout? = emptyView?.findViewById(R.id.rl_empty)
            // Full-screen mode fills the parent; otherwise the height is fixed at 100 pixels.
            val layoutParams: ViewGroup.LayoutParams = if (isFullScreen) {
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            } else {
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    100
                )
            }
            rlEmpty?.layoutParams = layoutParams
            textView?.text = emptyContent
        }

        return emptyView
    }
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment VipScoreFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            VipScoreFragment().apply {
                // Passing the ids through arguments lets the fragment get them back after the
                // system recreates it.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
    class RecordAdapter(list: ArrayList<Data1>) : BaseQuickAdapter<Data1, BaseViewHolder>(R.layout.item_record_vip,list){
        override fun convert(helper: BaseViewHolder?, item: Data1?) {
            var name=helper?.getView<TextView>(R.id.tv_name_type)
            var date=helper?.getView<TextView>(R.id.tv_date)
            var price=helper?.getView<TextView>(R.id.tv_score)
            name?.text=item?.title
            date?.text=item?.used_at
            // Prefixes the score with a minus sign: a score of 20 shows "-20", and a null item
            // shows "-null".
            price?.text="-${item?.score}"
        }

    }
}
