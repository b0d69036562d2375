package com.lorneria.businesscircle.activity.task;

import android.view.View;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.fragment.task.TaskFragment;
import com.lorneria.businesscircle.view.HeadLayout;

/**
 * 全部的订单页
 */
public class CoopOrderActivity extends BaseActivity {
    @BindView(R.id.head_layout)
    HeadLayout headLayout;
    private String hall_id;

    @Override
    protected void initialize() {
        headLayout.setTitle("完成列表");
        // The hall id comes from the "hall" extra and may be null if that extra is absent.
        hall_id = getIntent().getStringExtra("hall");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A new TaskFragment is added only when the container holds none. commitAllowingStateLoss
        // commits even after state is saved, so this add can be lost on restore.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content,
                    TaskFragment.newInstance(hall_id, "")).commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coop_order;
    }

}
