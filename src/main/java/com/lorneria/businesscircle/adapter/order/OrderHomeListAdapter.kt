/*
 * Binds HomeOrderBean items to item_home_order rows through BaseQuickAdapter. For each row,
 * convert looks up the row's text views and registers tv_name_order as a clickable child view, so
 * taps on it go to the adapter's item-child-click listener.
 */
package com.lorneria.businesscircle.adapter.order

import android.annotation.SuppressLint
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.bean.order.HomeOrderBean

@SuppressLint("SetTextI18n")
class OrderHomeListAdapter(data: List<HomeOrderBean>?) : BaseQuickAdapter<HomeOrderBean, BaseViewHolder>(R.layout.item_home_order, data) {


    override fun convert(helper: BaseViewHolder?, item: HomeOrderBean?) {
        val tv_pay_status = helper?.getView<TextView>(R.id.tv_pay_order)
        val tv_date = helper?.getView<TextView>(R.id.tv_home_date)
        val tv_type = helper?.getView<TextView>(R.id.tv_type_pay_order)
        val tv_shop_name = helper?.getView<TextView>(R.id.tv_shop_name)
        val tv_price = helper?.getView<TextView>(R.id.tv_price_pay_order)
        val tv_name_order = helper?.getView<TextView>(R.id.tv_name_order)
        // The !! requires BaseQuickAdapter to always pass a non-null holder. Registering here
        // means every bound row reports taps on tv_name_order.
        helper!!.addOnClickListener(R.id.tv_name_order)

    }
}
