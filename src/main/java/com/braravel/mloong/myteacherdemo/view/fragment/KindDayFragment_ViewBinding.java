/*
 * Wires eleven view fields of a KindDayFragment to views found by id under a root view, and clears
 * them again later. The constructor looks up each id through ButterKnife's Utils and stores the
 * typed result straight into the fragment's fields, while unbind nulls those same fields and drops
 * the fragment reference. Construction must come first, and unbind works once per instance because
 * a second call finds the target already null.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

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

public class KindDayFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; non-null from construction until unbind, which is how a
   * repeated unbind is detected.
   */
  private KindDayFragment target;

  @UiThread
  public KindDayFragment_ViewBinding(KindDayFragment target, View source) {
    this.target = target;

    // Each lookup throws if source holds no view with that id or the view is not of the given
    // class, so a layout missing any of these ids fails here; the quoted text only names the field
    // in that error.
    target.txKindgrade = Utils.findRequiredViewAsType(source, R.id.tx_kindgrade, "field 'txKindgrade'", TextView.class);
    target.linKindgrade = Utils.findRequiredViewAsType(source, R.id.lin_kindgrade, "field 'linKindgrade'", LinearLayout.class);
    target.txKindtime = Utils.findRequiredViewAsType(source, R.id.tx_kindtime, "field 'txKindtime'", TextView.class);
    target.imaQunj = Utils.findRequiredViewAsType(source, R.id.ima_qunj, "field 'imaQunj'", ImageView.class);
    target.linKindtime = Utils.findRequiredViewAsType(source, R.id.lin_kindtime, "field 'linKindtime'", LinearLayout.class);
    target.recyKindattend = Utils.findRequiredViewAsType(source, R.id.recy_kindattend, "field 'recyKindattend'", RecyclerView.class);
    target.linKinday = Utils.findRequiredViewAsType(source, R.id.lin_kinday, "field 'linKinday'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.txAttendnumber = Utils.findRequiredViewAsType(source, R.id.tx_attendnumber, "field 'txAttendnumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KindDayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call trips the check above even though
    // the fragment itself stays usable.
    this.target = null;

    // Nulling every bound field keeps the fragment from holding its views after they are
    // discarded.
    target.txKindgrade = null;
    target.linKindgrade = null;
    target.txKindtime = null;
    target.imaQunj = null;
    target.linKindtime = null;
    target.recyKindattend = null;
    target.linKinday = null;
    target.linNonete = null;
    target.networkNone = null;
    target.none = null;
    target.txAttendnumber = null;
  }
}
