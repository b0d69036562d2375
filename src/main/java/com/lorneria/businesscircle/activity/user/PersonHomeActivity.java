package com.lorneria.businesscircle.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.fragment.PersonHomeFragment;
import com.lorneria.businesscircle.utils.GlideUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * A person's home page: their avatar and name over their posts ({@link PersonHomeFragment}).
 * Extras: account (the employee id whose posts are listed), type, avatar, name. The fragment loads
 * its first page on the EventBus String "refresh", posted once its view is up.
 */
public class PersonHomeActivity extends BaseActivity {

    private boolean loaded;

    public static void start(Context context, String account, int type, String avatar, String name) {
        Intent intent = new Intent(context, PersonHomeActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("type", type);
        intent.putExtra("avatar", avatar);
        intent.putExtra("name", name);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_home;
    }

    @Override
    protected void initialize() {
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_name)).setText(intent.getStringExtra("name"));
        GlideUtils.setAvatarNoAnimator(this, intent.getStringExtra("avatar"), (ImageView) findViewById(R.id.iv_avatar));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, PersonHomeFragment.newInstance(intent.getStringExtra("account"), ""))
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!loaded) {
            loaded = true;
            EventBus.getDefault().post("refresh");
        }
    }
}
