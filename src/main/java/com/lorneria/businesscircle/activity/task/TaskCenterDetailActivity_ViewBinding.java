/*
 * Binds each view a TaskCenterDetailActivity needs to the matching field on that activity and
 * wires two click handlers, then undoes both on unbind. Each id is looked up with
 * Utils.findRequiredViewAsType, which throws if the view is absent or has the wrong class, so the
 * layout must contain every id listed. The views for tv_request and iv_tell are also kept in this
 * object's own fields, so unbind can detach their listeners later. Binding happens once per
 * instance, and unbind may be called only once.
 */
package com.lorneria.businesscircle.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.BorderTextView;

public class TaskCenterDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private TaskCenterDetailActivity target;
    /**
     * The view behind tv_request, kept only so unbind can remove its click listener.
     */
    private View view2131298468;
    /**
     * The view behind iv_tell, kept for the same reason as view2131298468.
     */
    private View view2131296940;

    @UiThread
    public TaskCenterDetailActivity_ViewBinding(TaskCenterDetailActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the window when this runs, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskCenterDetailActivity_ViewBinding(final TaskCenterDetailActivity target, View source) {
        this.target = target;

        View view;
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        // The layout id publish_status differs from the field name tv_publish_status; the quoted
        // description names the field, so a failed lookup reports which field could not be filled.
        target.tv_publish_status = Utils.findRequiredViewAsType(source, R.id.publish_status, "field 'tv_publish_status'", BorderTextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_task_desc = Utils.findRequiredViewAsType(source, R.id.tv_task_desc, "field 'tv_task_desc'", TextView.class);
        target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
        target.single_reward = Utils.findRequiredViewAsType(source, R.id.single_reward, "field 'single_reward'", TextView.class);
        target.tv_person_num = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tv_person_num'", TextView.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        target.tv_agency = Utils.findRequiredViewAsType(source, R.id.tv_agency, "field 'tv_agency'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
        target.tv_publish_time = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'tv_publish_time'", TextView.class);
        target.tv_open_time = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tv_open_time'", TextView.class);
        target.tv_stop_time = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tv_stop_time'", TextView.class);
        target.tv_lock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tv_lock'", TextView.class);
        // The lookup and the cast are split here so the raw view can be stored for unbinding
        // before the listener is attached; the description names both the field and the method
        // commitData.
        view = Utils.findRequiredView(source, R.id.tv_request, "field 'tv_request' and method 'commitData'");
        target.tv_request = Utils.castView(view, R.id.tv_request, "field 'tv_request'", TextView.class);
        view2131298468 = view;
        // The debouncing listener drops a click that arrives before the previous debounced click
        // has been released, so a quick double tap calls commitData only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.commitData();
            }
        });
        // The id tv_disatance is spelled as the layout declares it, while the field is
        // tv_distance.
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_disatance, "field 'tv_distance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_tell, "field 'iv_tell' and method 'tellPhone'");
        target.iv_tell = Utils.castView(view, R.id.iv_tell, "field 'iv_tell'", ImageView.class);
        view2131296940 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tellPhone();
            }
        });
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.tv_shopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tv_shopname'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskCenterDetailActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so even if a later step throws, this binding
        // counts as used.
        this.target = null;

        target.iv_back = null;
        target.iv_cover = null;
        target.tv_publish_status = null;
        target.tv_name = null;
        target.tv_task_desc = null;
        target.tv_reward = null;
        target.single_reward = null;
        target.tv_person_num = null;
        target.tv_complete = null;
        target.tv_agency = null;
        target.tv_time = null;
        target.tv_sort = null;
        target.tv_publish_time = null;
        target.tv_open_time = null;
        target.tv_stop_time = null;
        target.tv_lock = null;
        target.tv_request = null;
        target.tv_distance = null;
        target.iv_tell = null;
        target.tv_location = null;
        target.iv_logo = null;
        target.tv_shopname = null;

        // The anonymous listeners capture target, so removing them stops these views from keeping
        // the activity reachable after unbind.
        view2131298468.setOnClickListener(null);
        view2131298468 = null;
        view2131296940.setOnClickListener(null);
        view2131296940 = null;
    }
}
