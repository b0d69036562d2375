/*
 * Binds UserAliasActivity's view fields to views found by id and clears them again in unbind. A
 * constructor call fills all six fields, and a single unbind nulls them.
 */
package com.lorneria.businesscircle.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class UserAliasActivity_ViewBinding implements Unbinder {
  private UserAliasActivity target;

  @UiThread
  public UserAliasActivity_ViewBinding(UserAliasActivity target) {
    // With no source view given, views are searched from the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAliasActivity_ViewBinding(UserAliasActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, so a
    // layout change fails at bind time.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
    target.et_alias = Utils.findRequiredViewAsType(source, R.id.et_alias, "field 'et_alias'", EditText.class);
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAliasActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.et_alias = null;
    target.et_company_name = null;
    target.et_phone = null;
    target.et_content = null;
    target.iv_content = null;
  }
}
