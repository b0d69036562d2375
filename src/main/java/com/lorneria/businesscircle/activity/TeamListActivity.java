package com.lorneria.businesscircle.activity;

import android.content.Context;
import android.content.Intent;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.view.HeadLayout;

/**
 * 群列表：类型 131073 为普通群(讨论组)，131074 为高级群。云信替身里没有群，列表为空。
 */
public class TeamListActivity extends BaseActivity {

    public static final int TYPE_NORMAL = 131073;
    public static final int TYPE_ADVANCED = 131074;

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, TeamListActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_list;
    }

    @Override
    protected void initialize() {
        HeadLayout headLayout = findViewById(R.id.head_layout);
        headLayout.setTitle(getIntent().getIntExtra("type", TYPE_NORMAL) == TYPE_ADVANCED ? "高级群" : "讨论组");
        headLayout.ivClick(v -> finish());
    }
}
