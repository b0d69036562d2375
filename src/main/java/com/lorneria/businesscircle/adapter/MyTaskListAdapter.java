/*
 * Shows one of two lists held in a single task-list bean, chosen once by the is_join flag passed
 * to the constructor: the recive list when true, the send list otherwise. getItemCount and
 * onBindViewHolder branch on the same flag, so positions always index the list that was counted.
 * Each row shows a store name, a money amount prefixed with a yuan sign, a price and a finished
 * count. Row clicks go through onClick to an optional external listener that receives the row
 * view.
 */
package com.lorneria.businesscircle.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.MyTaskListBean;

public class MyTaskListAdapter extends RecyclerView.Adapter<MyTaskListAdapter.ViewHolder> implements View.OnClickListener {

   /**
    * Holds both lists; only the one selected by is_join is read, and that one must be non-null.
    */
   private MyTaskListBean.DataBean dataBean;
   /**
    * Fixed at construction; there is no setter, so switching lists needs a new adapter.
    */
   private boolean is_join;
   private OnClickListener onClickListener;

   public MyTaskListAdapter(MyTaskListBean.DataBean dataBean, boolean is_join) {
      this.dataBean = dataBean;
      this.is_join = is_join;
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_task_item, parent, false);
      view.setOnClickListener(this);
      return new ViewHolder(view);
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      if (is_join) {
         // A null element skips every setter below, leaving the holder's text views untouched.
         MyTaskListBean.DataBean.ReciveBean dataBean = this.dataBean.recive.get(position);
         if (dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.location_name)) {
               holder.tvStoreName.setText(dataBean.location_name);
            } else {
               holder.tvStoreName.setText("");
            }
            if (!TextUtils.isEmpty(dataBean.get_money)) {
               // Adds the currency prefix to the raw string, e.g. a get_money of "12.5" shows as
               // "¥ 12.5"; price and finish_num are shown unformatted.
               holder.tvGetPrice.setText("¥ " + dataBean.get_money);
            } else {
               holder.tvGetPrice.setText("");
            }
            if (!TextUtils.isEmpty(dataBean.price)) {
               holder.tvSinglePrice.setText(dataBean.price);
            } else {
               holder.tvSinglePrice.setText("");
            }
            if (!TextUtils.isEmpty(dataBean.finish_num)) {
               holder.tvCompletedNum.setText(dataBean.finish_num);
            } else {
               holder.tvCompletedNum.setText("");
            }
         }
      } else {
         // Same four fields as the recive branch, read from a SendBean; the two element types are
         // separate classes, so the code is written out twice.
         MyTaskListBean.DataBean.SendBean dataBean = this.dataBean.send.get(position);
         if (dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.location_name)) {
               holder.tvStoreName.setText(dataBean.location_name);
            } else {
               holder.tvStoreName.setText("");
            }
            if (!TextUtils.isEmpty(dataBean.get_money)) {
               holder.tvGetPrice.setText("¥ " + dataBean.get_money);
            } else {
               holder.tvGetPrice.setText("");
            }
            if (!TextUtils.isEmpty(dataBean.price)) {
               holder.tvSinglePrice.setText(dataBean.price);
            } else {
               holder.tvSinglePrice.setText("");
            }
            if (!TextUtils.isEmpty(dataBean.finish_num)) {
               holder.tvCompletedNum.setText(dataBean.finish_num);
            } else {
               holder.tvCompletedNum.setText("");
            }
         }
      }
   }

   public interface OnClickListener {
      void click(View v);
   }

   /**
    * May be called before or after the list is shown; until it is set, clicks are ignored.
    */
   public void setOnClickListener(OnClickListener onClickListener) {
      this.onClickListener = onClickListener;
   }

   @Override
   public void onClick(View v) {
      if (onClickListener != null) {
         onClickListener.click(v);
      }
   }

   @Override
   public int getItemCount() {
      if (is_join) {
         return this.dataBean.recive.size();
      }
      return this.dataBean.send.size();
   }

   /**
    * Caches the four text views per inflated row so binding doesn't look them up again.
    */
   class ViewHolder extends RecyclerView.ViewHolder {

      private TextView tvStoreName;
      private TextView tvGetPrice;
      private TextView tvSinglePrice;
      private TextView tvCompletedNum;

      public ViewHolder(View itemView) {
         super(itemView);
         // The explicit casts assume each ID in my_task_item is a TextView; any other view type
         // would fail here with a ClassCastException.
         tvStoreName = (TextView) itemView.findViewById(R.id.tv_store_name);
         tvGetPrice = (TextView) itemView.findViewById(R.id.tv_get_price);
         tvSinglePrice = (TextView) itemView.findViewById(R.id.tv_single_price);
         tvCompletedNum = (TextView) itemView.findViewById(R.id.tv_completed_num);
      }
   }

}
