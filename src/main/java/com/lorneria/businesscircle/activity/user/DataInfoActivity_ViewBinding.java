/*
 * Fills the view fields of a DataInfoActivity from its layout and nulls them on unbind. Lookups go
 * through Utils.findRequiredViewAsType, which throws when an id is missing or the view has a
 * different class, so the layout must contain all nine ids. The one-argument constructor searches
 * the window's decor view. Listeners are attached by the activity itself, not here, so unbind only
 * clears fields and may run once.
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
import com.netease.nim.uikit.common.ui.widget.SwitchButton;

public class DataInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; its null state afterwards is what blocks a second unbind.
     */
    private DataInfoActivity target;

    @UiThread
    public DataInfoActivity_ViewBinding(DataInfoActivity target) {
        // The decor view is the search root, so the activity's layout must already be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DataInfoActivity_ViewBinding(DataInfoActivity target, View source) {
        this.target = target;

        target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
        target.rl_alias = Utils.findRequiredViewAsType(source, R.id.rl_alias, "field 'rl_alias'", RelativeLayout.class);
        target.tv_alias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'tv_alias'", TextView.class);
        // The layout id rl_intro fills the field rl_introduction; the quoted description names the
        // field for error messages.
        target.rl_introduction = Utils.findRequiredViewAsType(source, R.id.rl_intro, "field 'rl_introduction'", RelativeLayout.class);
        target.switch_nolet_see = Utils.findRequiredViewAsType(source, R.id.switch_no_let_see, "field 'switch_nolet_see'", SwitchButton.class);
        target.switch_no_see = Utils.findRequiredViewAsType(source, R.id.switch_no_see, "field 'switch_no_see'", SwitchButton.class);
        // switch_excuse and switch_top must be SwitchButton instances, because the activity calls
        // setCheck and setOnChangedListener on them.
        target.switch_excuse = Utils.findRequiredViewAsType(source, R.id.switch_excuse, "field 'switch_excuse'", SwitchButton.class);
        target.switch_top = Utils.findRequiredViewAsType(source, R.id.switch_top, "field 'switch_top'", SwitchButton.class);
        // The layout id iv_delete_friend must be a TextView; the activity's onClick matches this
        // id to start deleting the friend.
        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete_friend, "field 'iv_delete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DataInfoActivity target = this.target;
        // A repeated call throws here instead of nulling the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding counts as used even if a later assignment
        // fails.
        this.target = null;

        target.headLayout = null;
        target.rl_alias = null;
        target.tv_alias = null;
        target.rl_introduction = null;
        target.switch_nolet_see = null;
        target.switch_no_see = null;
        target.switch_excuse = null;
        target.switch_top = null;
        target.iv_delete = null;
    }
}
