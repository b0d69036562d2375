/*
 * Shows the details of one task record that the starting intent carries under the key "listBean".
 * initialize reads the serializable bean, sets the header title and a back action that finishes
 * the activity, and then initContent copies the bean's string fields into the bound text views.
 * getLayoutId names the layout that holds those views.
 */
package com.lorneria.businesscircle.activity.task;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.task.MyTaskGetListBean;
import com.lorneria.businesscircle.view.HeadLayout;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class TaskDetailActivity extends BaseActivity {
    /**
     * Set once in initialize; initContent reads it without a null check, so the intent must carry
     * this extra.
     */
    private MyTaskGetListBean.DataBean.ListBean listBean;
    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    @BindView(R.id.headImageView)
    HeadImageView headImageView;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_userid)
    TextView tv_userid;
    @BindView(R.id.tv_provide)
    TextView tv_provider;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tv_use_order)
    TextView tv_user_order;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected void initialize() {
        // The cast requires the extra to be exactly this nested bean type; any other serializable
        // value throws ClassCastException here.
        listBean = (MyTaskGetListBean.DataBean.ListBean) getIntent().getSerializableExtra("listBean");
        headLayout.setTitle("任务详情");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs after listBean is assigned, because initContent reads it directly.
        initContent();
    }

    /**
     * Each field follows one rule: TextUtils.isEmpty is true for both null and "", and in that
     * case the view gets an empty string; otherwise the value is shown. For example, price "12"
     * shows "¥ 12", while a null price shows nothing. tv_shop_name, tv_grade and headImageView are
     * not set here.
     */
    private void initContent() {
        if (!TextUtils.isEmpty(listBean.price))
            tv_price.setText("¥ " + listBean.price);
        else
            tv_price.setText("");
        if (!TextUtils.isEmpty(listBean.ctime))
            tv_date.setText(listBean.ctime);
        else
            tv_date.setText("");
        if (!TextUtils.isEmpty(listBean.user_id))
            tv_userid.setText(listBean.user_id);
        else
            tv_userid.setText("");
        // score_time is the value shown in the tv_provider view.
        if (!TextUtils.isEmpty(listBean.score_time))
            tv_provider.setText(listBean.score_time);
        else
            tv_provider.setText("");
        if (!TextUtils.isEmpty(listBean.score_onum))
            tv_order.setText(listBean.score_onum);
        else
            tv_order.setText("");
        // task_onum goes to tv_user_order, which is bound to layout id tv_use_order.
        if (!TextUtils.isEmpty(listBean.task_onum))
            tv_user_order.setText(listBean.task_onum);
        else
            tv_user_order.setText("");
    }
}
