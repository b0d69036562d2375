/*
 * Shows one of three settings fragments in rl_content, chosen by the "type" extra that
 * startActivity puts on the intent, and sets a header title to match. The back icon closes the
 * screen, and the header's action text is set to 说明.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.fragment.alliance.CooperSetFragment;
import com.lorneria.businesscircle.fragment.alliance.ProfessionScoreFragment;
import com.lorneria.businesscircle.fragment.alliance.ShopScoreFragment;
import com.lorneria.businesscircle.view.HeadLayout;

public class AllianceSetMainActivity extends BaseActivity {

    @BindView(R.id.head_layout)
    HeadLayout headLayout;

    /**
     * These three values are the only type strings initialize acts on. Callers should pass one of
     * them to startActivity.
     */
    public static String COOP_SET = "cooper_set";
    public static String COOPER_SCORE = "cooper_score";
    public static String SHOP_SCORE = "shop_score";

    /**
     * The manager and transaction are assigned only in the branch that matches type, so both stay
     * null when type matches no constant.
     */
    FragmentTransaction fragmentTransaction;

    FragmentManager fragmentManager;

    /**
     * Exactly one fragment is added, chosen by type, and only when rl_content holds none yet, so a
     * recreated screen keeps the restored one. A type that matches none of the three constants adds
     * no fragment and sets no title.
     */
    @Override
    protected void initialize() {
        // getStringExtra returns null when the extra is missing, and type.equals would then throw
        // NullPointerException. The launching intent must therefore carry a non-null "type", as
        // startActivity sets it from its argument.
        String type = getIntent().getStringExtra("type");
        if (type.equals(COOP_SET)) {
            headLayout.setTitle("商友圈联盟合作设置");
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            if (fragmentManager.findFragmentById(R.id.rl_content) == null) {
                // commitAllowingStateLoss lets the add go through even after the activity's state
                // was saved. The cost is that such an add can be missing if the activity is later
                // restored from that saved state. The tag "coop" names the fragment for tag
                // lookups.
                fragmentTransaction.add(R.id.rl_content, CooperSetFragment.newInstance("", ""), "coop").commitAllowingStateLoss();
            }
        } else if (type.equals(COOPER_SCORE)) {
            headLayout.setTitle("行业通兑积分设置");
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            if (fragmentManager.findFragmentById(R.id.rl_content) == null) {
                // Same pattern as the first branch, with ProfessionScoreFragment under the tag
                // "profession".
                fragmentTransaction.add(R.id.rl_content, ProfessionScoreFragment.newInstance("", ""), "profession").commitAllowingStateLoss();
            }
        } else if (type.equals(SHOP_SCORE)) {
            headLayout.setTitle("线上商城通兑积分设置");
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            if (fragmentManager.findFragmentById(R.id.rl_content) == null) {
                // Same pattern again, with ShopScoreFragment under the tag "shop".
                fragmentTransaction.add(R.id.rl_content, ShopScoreFragment.newInstance("", ""), "shop").commitAllowingStateLoss();
            }
        }
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The action text is set whichever type arrived, including one that matched no branch.
        headLayout.setCaozuo("说明");
        headLayout.getCaozuoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Puts type under the key "type", the same key initialize reads, and starts the activity from
     * the given context.
     */
    public static void startActivity(Context context, String type) {
        Intent intent = new Intent(context, AllianceSetMainActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alliance_set_main;
    }
}
