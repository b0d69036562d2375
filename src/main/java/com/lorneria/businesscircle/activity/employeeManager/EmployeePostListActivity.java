/*
 * Supplies the layout activity_employee_post_list to BaseActivity. initialize does nothing, so the
 * bound headLayout and recyclerView show only what that layout itself defines, with no title or
 * list content set.
 */
package com.lorneria.businesscircle.activity.employeeManager;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.view.HeadLayout;

public class EmployeePostListActivity extends BaseActivity {
    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_employee_post_list;
    }

    @Override
    protected void initialize() {

    }
}
