/*
 * Fills the seven view fields of UserMoreInfoActivity by looking up each id in a source view, and
 * nulls them again in unbind. Each lookup goes through ButterKnife's findRequiredViewAsType, which
 * throws if the id is absent or the view has another type; the quoted field name is used in that
 * error.
 */
package com.lorneria.businesscircle.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class UserMoreInfoActivity_ViewBinding implements Unbinder {
    private UserMoreInfoActivity target;

    @UiThread
    public UserMoreInfoActivity_ViewBinding(UserMoreInfoActivity target) {
        // The one-argument form searches the activity window's decor view, so the content view
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserMoreInfoActivity_ViewBinding(UserMoreInfoActivity target, View source) {
        this.target = target;


        target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
        target.rl_from = Utils.findRequiredViewAsType(source, R.id.rl_from, "field 'rl_from'", RelativeLayout.class);
        target.rl_no = Utils.findRequiredViewAsType(source, R.id.rl_no, "field 'rl_no'", RelativeLayout.class);
        target.rl_friend = Utils.findRequiredViewAsType(source, R.id.rl_friend, "field 'rl_friend'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserMoreInfoActivity target = this.target;
        // target is cleared before the fields, so unbind works once and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.headLayout = null;
        target.tv_num = null;
        target.tv_no = null;
        target.tv_from = null;
        target.rl_from = null;
        target.rl_no = null;
        target.rl_friend = null;
    }
}
