/*
 * Assigns each view field of BabyLeaveDetailsActivity by looking up its id under a root view, and
 * clears those fields again on unbind. The one-argument constructor uses the window's decor view
 * as the root. A lookup fails if the id is absent or the view has the wrong type; the quoted field
 * name is used in that failure message.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

/**
 * view绑定
 */
public class BabyLeaveDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the bindings as already cleared.
     */
    private BabyLeaveDetailsActivity target;

    @UiThread
    public BabyLeaveDetailsActivity_ViewBinding(BabyLeaveDetailsActivity target) {
        // Root is the decor view, so the activity's content must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BabyLeaveDetailsActivity_ViewBinding(BabyLeaveDetailsActivity target, View source) {
        this.target = target;

        // Each lookup both finds the view and checks its class; for example, a TextView under this
        // id would fail the ImageView check.
        target.imaTeacherAttendBack = Utils.findRequiredViewAsType(source, R.id.ima_teacher_attend_back, "field 'imaTeacherAttendBack'", ImageView.class);
        target.imaPeople = Utils.findRequiredViewAsType(source, R.id.ima_people, "field 'imaPeople'", ImageView.class);
        target.txAttendbabyName = Utils.findRequiredViewAsType(source, R.id.tx_attendbaby_name, "field 'txAttendbabyName'", TextView.class);
        target.txAttendbabyClass = Utils.findRequiredViewAsType(source, R.id.tx_attendbaby_class, "field 'txAttendbabyClass'", TextView.class);
        target.txDeteilsType = Utils.findRequiredViewAsType(source, R.id.tx_deteils_type, "field 'txDeteilsType'", TextView.class);
        target.recyFamilyphone = Utils.findRequiredViewAsType(source, R.id.recy_familyphone, "field 'recyFamilyphone'", RecyclerView.class);
        target.linBabyleave = Utils.findRequiredViewAsType(source, R.id.lin_babyleave, "field 'linBabyleave'", LinearLayout.class);
        target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
        target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
        target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyLeaveDetailsActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views; any use after this point sees null.
        target.imaTeacherAttendBack = null;
        target.imaPeople = null;
        target.txAttendbabyName = null;
        target.txAttendbabyClass = null;
        target.txDeteilsType = null;
        target.recyFamilyphone = null;
        target.linBabyleave = null;
        target.none = null;
        target.linNonete = null;
        target.networkNone = null;
    }
}
