/*
 * Shows a contact's extra profile rows on one screen. onCreate inflates the layout, binds the view
 * fields through ButterKnife and styles the status bar, then initView fills the rows from the
 * launching intent. The "friend" parcelable supplies the common-friends count, the signature and
 * the add-source name. The signature row is hidden when the signature is empty. The friend and
 * source rows are hidden when the "account" extra matches the account held by DemoCache. Clicking
 * the header's icon finishes the activity.
 */
package com.lorneria.businesscircle.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.user.FriendBean;
import com.lorneria.businesscircle.utils.DemoCache;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.view.HeadLayout;

public class UserMoreInfoActivity extends AppCompatActivity {
    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.rl_from)
    RelativeLayout rl_from;
    @BindView(R.id.rl_no)
    RelativeLayout rl_no;
    @BindView(R.id.rl_friend)
    RelativeLayout rl_friend;
    FriendBean.DataBean friendBean;
    String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_more_info);
        // Binding must follow setContentView because ButterKnife looks the ids up in the inflated
        // layout, and initView below relies on these fields being filled.
        ButterKnife.bind(this);
        StatuBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 1);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // Without a "friend" extra, friendBean stays null and the three text rows keep whatever
        // the layout defines.
        friendBean = intent.getParcelableExtra("friend");
        account = intent.getStringExtra("account");
        //设置数据
        if (friendBean != null) {
            if (TextUtils.isEmpty(friendBean.getSign())) {
                rl_no.setVisibility(View.GONE);
            } else {
                rl_no.setVisibility(View.VISIBLE);
            }
            // Appending "" turns the count into a String, so setText shows it as text.
            tv_num.setText(friendBean.getCommon_friends_count() + "");
            tv_no.setText(friendBean.getSign());
            tv_from.setText(friendBean.getAdd_from_name());
        }
        //设置用户Layout显示
        if (TextUtils.equals(account, DemoCache.getAccount())) {
            rl_friend.setVisibility(View.GONE);
            rl_from.setVisibility(View.GONE);
        } else {
            rl_friend.setVisibility(View.VISIBLE);
            rl_from.setVisibility(View.VISIBLE);
        }
        headLayout.setTitle("社交资料");

        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
