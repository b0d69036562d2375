/*
 * Fills EmployeeListActivity's four view fields from a view tree and throws if any id is missing.
 * No click listeners are attached, so unbind only nulls the fields; a second unbind throws because
 * target is already null.
 */
package com.lorneria.businesscircle.activity.employeeManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmployeeListActivity_ViewBinding implements Unbinder {
    private EmployeeListActivity target;

    @UiThread
    public EmployeeListActivity_ViewBinding(EmployeeListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmployeeListActivity_ViewBinding(EmployeeListActivity target, View source) {
        this.target = target;

        target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        // The field recyclerView is bound to the id recycler, and refreshLayout to refreshlayout;
        // the id, not the field name, picks the view.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before clearing it, so the fields can still be nulled through
        // the local.
        EmployeeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headLayout = null;
        target.tv_search = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
