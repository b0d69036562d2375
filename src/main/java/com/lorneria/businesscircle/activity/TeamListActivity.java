/*
 * Lists the user's teams of one type, chosen by the "type" extra that start() puts in. initialize
 * reads the teams from TeamService and shows each as its name followed by its member count. An
 * empty view appears when there are none.
 */
package com.lorneria.businesscircle.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.view.HeadLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * 群列表：类型 131073 为普通群(讨论组)，131074 为高级群；每行群名与人数。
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
        // Anything other than TYPE_ADVANCED, including a missing extra, selects normal teams.
        boolean advanced = getIntent().getIntExtra("type", TYPE_NORMAL) == TYPE_ADVANCED;
        headLayout.setTitle(advanced ? "高级群" : "讨论组");
        headLayout.ivClick(v -> finish());
        List<String> rows = new ArrayList<>();
        // The Block call returns the list directly, so the teams are read during initialize before
        // the adapter is set.
        for (Team team : NIMClient.getService(TeamService.class).queryTeamListByTypeBlock(advanced ? TeamTypeEnum.Advanced : TeamTypeEnum.Normal)) {
            // A row reads like "name(3人)" for a team of three members.
            rows.add(team.getName() + "(" + team.getMemberCount() + "人)");
        }
        ListView list = findViewById(R.id.lv_team);
        list.setEmptyView(findViewById(R.id.tv_empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
