/*
 * Binds eleven view fields of a KindMonthFragment to views located by id under a given root, and
 * undoes that binding on request. The constructor resolves each id with ButterKnife's Utils,
 * casting to the declared widget type and writing into the fragment, and unbind sets all those
 * fields back to null. The target reference doubles as a state flag: present after construction,
 * null once unbind has run, so unbind must be called at most once.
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

public class KindMonthFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; its null value marks the binding as already released.
   */
  private KindMonthFragment target;

  @UiThread
  public KindMonthFragment_ViewBinding(KindMonthFragment target, View source) {
    this.target = target;

    // Any id absent from source, or bound to a view of another type, makes this lookup throw, with
    // the quoted field name used in the message.
    target.txKindgrade = Utils.findRequiredViewAsType(source, R.id.tx_kindgrade, "field 'txKindgrade'", TextView.class);
    target.linKindgrade = Utils.findRequiredViewAsType(source, R.id.lin_kindgrade, "field 'linKindgrade'", LinearLayout.class);
    target.txKindtime = Utils.findRequiredViewAsType(source, R.id.tx_kindtime, "field 'txKindtime'", TextView.class);
    target.imaQunj = Utils.findRequiredViewAsType(source, R.id.ima_qunj, "field 'imaQunj'", ImageView.class);
    target.linKindtime = Utils.findRequiredViewAsType(source, R.id.lin_kindtime, "field 'linKindtime'", LinearLayout.class);
    target.recyKindattend = Utils.findRequiredViewAsType(source, R.id.recy_kindattend, "field 'recyKindattend'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linKinday = Utils.findRequiredViewAsType(source, R.id.lin_kinday, "field 'linKinday'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.txAttendnumber = Utils.findRequiredViewAsType(source, R.id.tx_attendnumber, "field 'txAttendnumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KindMonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are reset, so a repeated unbind reaches the
    // exception rather than clearing again.
    this.target = null;

    // Resetting each field to null lets the views be released while the fragment object lives on.
    target.txKindgrade = null;
    target.linKindgrade = null;
    target.txKindtime = null;
    target.imaQunj = null;
    target.linKindtime = null;
    target.recyKindattend = null;
    target.none = null;
    target.linKinday = null;
    target.linNonete = null;
    target.networkNone = null;
    target.txAttendnumber = null;
  }
}
