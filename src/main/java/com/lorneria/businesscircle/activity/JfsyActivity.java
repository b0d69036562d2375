/*
 * A points-use record screen that inherits list loading and filtering from JfffActivity. It
 * supplies only what differs: the title, the request action name, how a reply is parsed into a
 * Page, and the adapter type for its rows.
 */
package com.lorneria.businesscircle.activity;

import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.adapter.JfsyListAdapter;
import com.lorneria.businesscircle.bean.JfsyBeans;

import java.util.List;

/**
 * 积分使用记录：与积分发放记录(JfffActivity)同一列表与筛选，换标题、动作(biz_user_score_use_log)、回复和行。
 */
public class JfsyActivity extends JfffActivity {

    @Override
    protected String recordTitle() {
        return "积分使用记录";
    }

    @Override
    protected String recordAction() {
        return "biz_user_score_use_log";
    }

    @Override
    protected Page parsePage(String s) {
        JfsyBeans bean = new Gson().fromJson(s, JfsyBeans.class);
        // Returns null when the reply or its data is missing. A missing total object gives a null
        // total, while the list is still passed on.
        return bean == null || bean.data == null ? null : new Page(bean.data.total == null ? null : bean.data.total.total, bean.data.list);
    }

    /**
     * The cast holds as long as the rows passed in are those built by parsePage above.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected RecyclerView.Adapter<?> newAdapter(List<?> rows) {
        return new JfsyListAdapter(this, (List<JfsyBeans.DataBean.ListBean>) rows);
    }

    /**
     * This only adds the rows to the adapter's data list; no notify call is made here.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void append(RecyclerView.Adapter<?> adapter, List<?> rows) {
        ((JfsyListAdapter) adapter).getData().addAll((List<JfsyBeans.DataBean.ListBean>) rows);
    }
}
