package com.velnetor.normallib.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.velnetor.normallib.base.fragment.LoadingDialogFragment;
import com.velnetor.normallib.wallet.deposit.DepositFragment;

/**
 * Hosts the withdrawal page (DepositFragment) for a user: extras mode (0 with a fee, 1 quick), userId and
 * thirdToken. It is the LoadingListener the page's submit expects of its activity.
 */
public class DepositActivity extends FragmentActivity implements LoadingDialogFragment.LoadingListener {

    public static void start(Activity activity, int mode, String userId, String thirdToken) {
        activity.startActivity(new Intent(activity, DepositActivity.class)
                .putExtra("mode", mode).putExtra("userId", userId).putExtra("thirdToken", thirdToken));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提现");
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.custom);
        setContentView(content);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.custom, DepositFragment.newInstance(intent.getIntExtra("mode", 0),
                            intent.getStringExtra("userId"), intent.getStringExtra("thirdToken")))
                    .commit();
        }
    }

    /** The withdrawal request goes on when its loading dialog is cancelled; its reply still arrives. */
    @Override
    public void onLoadingCancel() {
    }
}
