/*
 * Looks up each widget field of AddEmployeeActivity in a view tree, casts each view to its
 * declared type, and wires three clickable views to activity methods through ButterKnife's
 * debouncing listener. The constructor fills the activity's fields and keeps the three clickable
 * views in fields of its own. unbind later nulls the activity fields and detaches those listeners.
 * Construction must happen after the activity's content view is set, because every lookup is
 * required and throws when an id is missing.
 */
package com.lorneria.businesscircle.activity.employeeManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.HeadLayout;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;

/**
 * target is non-null from construction until unbind, and its null value is what makes a second
 * unbind throw.
 */
public class AddEmployeeActivity_ViewBinding implements Unbinder {
    private AddEmployeeActivity target;

    /**
     * These views are kept only so unbind can remove their listeners. The matching activity fields
     * are nulled first, so they cannot be used for this.
     */
    private View btDeleteView;
    private View llPostView;
    private View tvSendCloudCodeView;

    /**
     * Uses the window's decor view as the search root, so a view anywhere in the activity's window
     * can be matched by id.
     */
    @UiThread
    public AddEmployeeActivity_ViewBinding(AddEmployeeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddEmployeeActivity_ViewBinding(final AddEmployeeActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, which is needed both as a plain View for the listener
        // and as a typed cast for the activity field.
        View view;
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", HeadLayout.class);
        target.et_employee_id = Utils.findRequiredViewAsType(source, R.id.et_employee_id, "field 'et_employee_id'", EditText.class);
        target.et_employee_name = Utils.findRequiredViewAsType(source, R.id.et_employee_name, "field 'et_employee_name'", EditText.class);
        target.et_login_pass = Utils.findRequiredViewAsType(source, R.id.et_login_pass, "field 'et_login_pass'", EditText.class);
        target.cb_pass = Utils.findRequiredViewAsType(source, R.id.cb_pass, "field 'cb_pass'", CheckBox.class);
        target.tv_post_type = Utils.findRequiredViewAsType(source, R.id.tv_post_type, "field 'tv_post_type'", TextView.class);
        target.et_employee_real_name = Utils.findRequiredViewAsType(source, R.id.et_employee_real_name, "field 'et_employee_real_name'", EditText.class);
        target.et_employee_phone = Utils.findRequiredViewAsType(source, R.id.et_employee_phone, "field 'et_employee_phone'", EditText.class);
        target.recycler_code = Utils.findRequiredViewAsType(source, R.id.recycler_code, "field 'recycler_code'", RecyclerView.class);
        // The lookup and the cast are two steps. The uncast view gets the listener and is
        // remembered, while the cast result goes into the field. The description names both the
        // field and the method, so an error for a missing id points at both.
        view = Utils.findRequiredView(source, R.id.bt_delete, "field 'bt_delete' and method 'deleteEmployeeData'");
        target.bt_delete = Utils.castView(view, R.id.bt_delete, "field 'bt_delete'", BorderTextView.class);
        btDeleteView = view;
        // ButterKnife's debouncing listener ignores a repeat click until the earlier one has been
        // handled, so a fast double tap calls deleteEmployeeData only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteEmployeeData();
            }
        });
        target.switch_use = Utils.findRequiredViewAsType(source, R.id.switch_use, "field 'switch_use'", SwitchButton.class);
        // The field switch_circle is bound to the id switch_use_circle. Only the id decides which
        // view is found; the field name does not have to match it.
        target.switch_circle = Utils.findRequiredViewAsType(source, R.id.switch_use_circle, "field 'switch_circle'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.ll_post, "field 'll_post' and method 'jumpPostActivity'");
        target.ll_post = Utils.castView(view, R.id.ll_post, "field 'll_post'", LinearLayout.class);
        llPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpPostActivity();
            }
        });
        target.et_phone_code = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'et_phone_code'", EditText.class);
        target.tv_sendCode = Utils.findRequiredViewAsType(source, R.id.tv_sendCode, "field 'tv_sendCode'", TextView.class);
        // The id tv_send_CloudCode differs in case from the field tv_send_cloudCode. The lookup
        // uses the id, and the string only appears in the error message.
        view = Utils.findRequiredView(source, R.id.tv_send_CloudCode, "field 'tv_send_cloudCode' and method 'sendCloudCode'");
        target.tv_send_cloudCode = Utils.castView(view, R.id.tv_send_CloudCode, "field 'tv_send_cloudCode'", TextView.class);
        tvSendCloudCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendCloudCode();
            }
        });
        target.et_cloud_code = Utils.findRequiredViewAsType(source, R.id.et_cloud_code, "field 'et_cloud_code'", EditText.class);
        target.et_employee_cloud = Utils.findRequiredViewAsType(source, R.id.et_employee_cloud, "field 'et_employee_cloud'", EditText.class);
        target.et_pay_device = Utils.findRequiredViewAsType(source, R.id.et_pay_device, "field 'et_pay_device'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before clearing the field, so the rest of the method can still
        // reach the activity while the binding already counts as cleared.
        AddEmployeeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the widget fields drops the activity's references into the view tree.
        target.headLayout = null;
        target.et_employee_id = null;
        target.et_employee_name = null;
        target.et_login_pass = null;
        target.cb_pass = null;
        target.tv_post_type = null;
        target.et_employee_real_name = null;
        target.et_employee_phone = null;
        target.recycler_code = null;
        target.bt_delete = null;
        target.switch_use = null;
        target.switch_circle = null;
        target.ll_post = null;
        target.et_phone_code = null;
        target.tv_sendCode = null;
        target.tv_send_cloudCode = null;
        target.et_cloud_code = null;
        target.et_employee_cloud = null;
        target.et_pay_device = null;

        // Each listener holds the final target and would keep calling into the activity after
        // unbind, so it is removed from the remembered view.
        btDeleteView.setOnClickListener(null);
        btDeleteView = null;
        llPostView.setOnClickListener(null);
        llPostView = null;
        tvSendCloudCodeView.setOnClickListener(null);
        tvSendCloudCodeView = null;
    }
}
