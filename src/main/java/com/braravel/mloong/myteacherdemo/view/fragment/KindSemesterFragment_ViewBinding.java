/*
 * Binds the eleven views of a KindSemesterFragment layout to the fragment's fields and releases
 * them again. The constructor looks up each view once in the inflated source view, and unbind
 * clears every field so the fragment no longer holds the views. The constructor is called once per
 * view, and unbind is called once after it.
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

public class KindSemesterFragment_ViewBinding implements Unbinder {
  private KindSemesterFragment target;

  @UiThread
  public KindSemesterFragment_ViewBinding(KindSemesterFragment target, View source) {
    this.target = target;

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
    KindSemesterFragment target = this.target;
    // A second unbind fails fast here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means a repeated call hits the check above, before touching any field.
    this.target = null;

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
