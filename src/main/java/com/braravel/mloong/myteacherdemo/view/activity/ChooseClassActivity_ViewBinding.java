/*
 * Binds ChooseClassActivity's seven view fields under a root view and routes clicks on the back
 * and confirm views to the activity's onViewClicked. It keeps those two views so unbind can detach
 * their listeners after nulling every field.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class ChooseClassActivity_ViewBinding implements Unbinder {
    private ChooseClassActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View view2131886550;
    private View view2131886553;

    @UiThread
    public ChooseClassActivity_ViewBinding(ChooseClassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseClassActivity_ViewBinding(final ChooseClassActivity target, View source) {
        this.target = target;

        target.roomList = Utils.findRequiredViewAsType(source, R.id.room_list, "field 'roomList'", ListView.class);
        View view;
        // Fetched uncast first because the same view is both stored in the field and given a
        // listener. The description names both uses for error reporting.
        view = Utils.findRequiredView(source, R.id.activity_message_back, "field 'activityMessageBack' and method 'onViewClicked'");
        target.activityMessageBack = Utils.castView(view, R.id.activity_message_back, "field 'activityMessageBack'", ImageView.class);
        view2131886550 = view;
        // Forwards to onViewClicked, which tells the two views apart by id. The debouncing base
        // class drops a second click arriving immediately after a first, so a double tap cannot
        // post twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_my_sure, "field 'activityMySure' and method 'onViewClicked'");
        target.activityMySure = Utils.castView(view, R.id.activity_my_sure, "field 'activityMySure'", Button.class);
        view2131886553 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linChooseclass = Utils.findRequiredViewAsType(source, R.id.lin_chooseclass, "field 'linChooseclass'", LinearLayout.class);
        target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
        target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
        target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseClassActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roomList = null;
        target.activityMessageBack = null;
        target.activityMySure = null;
        target.linChooseclass = null;
        target.none = null;
        target.linNonete = null;
        target.networkNone = null;

        // Listeners are detached as well as fields nulled, so the views no longer hold a reference
        // to the activity through the anonymous listeners.
        view2131886550.setOnClickListener(null);
        view2131886550 = null;
        view2131886553.setOnClickListener(null);
        view2131886553 = null;
    }
}
