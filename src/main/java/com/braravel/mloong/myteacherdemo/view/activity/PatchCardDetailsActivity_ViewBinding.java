/*
 * Connects each @BindView field of PatchCardDetailsActivity to its view and releases the fields
 * again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root. Each lookup goes through ButterKnife's
 * findRequiredViewAsType, which throws if the id is missing or the view has another type. unbind
 * nulls the same sixteen fields and the stored target, so a second call fails with
 * IllegalStateException.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class PatchCardDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the binding as already cleared.
     */
    private PatchCardDetailsActivity target;

    @UiThread
    public PatchCardDetailsActivity_ViewBinding(PatchCardDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatchCardDetailsActivity_ViewBinding(PatchCardDetailsActivity target, View source) {
        this.target = target;

        // The quoted field name goes into the exception message when this view is missing or of
        // the wrong type.
        target.rePatchDetailBack = Utils.findRequiredViewAsType(source, R.id.re_patch_detail_back, "field 'rePatchDetailBack'", RelativeLayout.class);
        target.txPacthState = Utils.findRequiredViewAsType(source, R.id.tx_pacth_state, "field 'txPacthState'", TextView.class);
        target.txPacthdetailTime = Utils.findRequiredViewAsType(source, R.id.tx_pacthdetail_time, "field 'txPacthdetailTime'", TextView.class);
        target.ediPatchCardReason = Utils.findRequiredViewAsType(source, R.id.edi_patch_card_reason, "field 'ediPatchCardReason'", TextView.class);
        target.txPatchdetailPeople = Utils.findRequiredViewAsType(source, R.id.tx_patchdetail_people, "field 'txPatchdetailPeople'", TextView.class);
        target.rePatchPeople = Utils.findRequiredViewAsType(source, R.id.re_patch_people, "field 'rePatchPeople'", RelativeLayout.class);
        target.ediPatchCardExamine = Utils.findRequiredViewAsType(source, R.id.edi_patch_card_examine, "field 'ediPatchCardExamine'", TextView.class);
        target.reExamine = Utils.findRequiredViewAsType(source, R.id.re_examine, "field 'reExamine'", RelativeLayout.class);
        target.txPatchdetailCrdata = Utils.findRequiredViewAsType(source, R.id.tx_patchdetail_crdata, "field 'txPatchdetailCrdata'", TextView.class);
        target.rePatchCrdata = Utils.findRequiredViewAsType(source, R.id.re_patch_crdata, "field 'rePatchCrdata'", RelativeLayout.class);
        target.txPatchdetailExtime = Utils.findRequiredViewAsType(source, R.id.tx_patchdetail_extime, "field 'txPatchdetailExtime'", TextView.class);
        target.rePatchExamine = Utils.findRequiredViewAsType(source, R.id.re_patch_examine, "field 'rePatchExamine'", RelativeLayout.class);
        target.rePatchCardRestart = Utils.findRequiredViewAsType(source, R.id.re_patch_card_restart, "field 'rePatchCardRestart'", RelativeLayout.class);
        target.nestPatch = Utils.findRequiredViewAsType(source, R.id.nest_patch, "field 'nestPatch'", NestedScrollView.class);
        target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
        target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PatchCardDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call hits the check above.
        this.target = null;

        // Dropping these references lets the views be collected once the activity is gone,
        // provided nothing else holds them.
        target.rePatchDetailBack = null;
        target.txPacthState = null;
        target.txPacthdetailTime = null;
        target.ediPatchCardReason = null;
        target.txPatchdetailPeople = null;
        target.rePatchPeople = null;
        target.ediPatchCardExamine = null;
        target.reExamine = null;
        target.txPatchdetailCrdata = null;
        target.rePatchCrdata = null;
        target.txPatchdetailExtime = null;
        target.rePatchExamine = null;
        target.rePatchCardRestart = null;
        target.nestPatch = null;
        target.linNonete = null;
        target.networkNone = null;
    }
}
