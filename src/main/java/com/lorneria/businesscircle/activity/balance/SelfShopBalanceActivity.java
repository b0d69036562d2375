/*
 * Shows the task cooperation screen: it titles the header, closes on the back icon and places a
 * TaskCooperFragment in fl_content. The fragment is added only when that container is empty.
 */
package com.lorneria.businesscircle.activity.balance;

import android.view.View;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.fragment.task.TaskCooperFragment;
import com.lorneria.businesscircle.view.HeadLayout;

public class SelfShopBalanceActivity extends BaseActivity {

    @BindView(R.id.headLayout)
    HeadLayout headLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_shop_balance;
    }

    @Override
    protected void initialize() {
        // The header title is the only text set here; all list content comes from the fragment.
        headLayout.setTitle("合作任务");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Adds the fragment only when fl_content is empty, since a recreated activity restores
        // the previous one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            // commit schedules the add rather than running it at once, so the fragment appears
            // after initialize returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, TaskCooperFragment.newInstance(" ", "")).commit();
        }
    }
}
