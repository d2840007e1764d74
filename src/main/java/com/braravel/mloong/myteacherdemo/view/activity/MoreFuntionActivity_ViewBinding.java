/*
 * Binds MoreFuntionActivity's back and edit labels, two DragGridView channel grids, a switch and
 * several layout containers. Taps on the back label, the edit label and the switch go to the
 * activity's onClick. unbind nulls the bound fields and removes the three listeners, using raw
 * view references kept for that purpose.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.widget.DragGridView;

public class MoreFuntionActivity_ViewBinding implements Unbinder {
  private MoreFuntionActivity target;

  /**
   * Raw references kept only so unbind can detach listeners after the typed fields are nulled.
   */
  private View amfBackView;

  private View editingView;

  private View ahdSwitchView;

  @UiThread
  public MoreFuntionActivity_ViewBinding(MoreFuntionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreFuntionActivity_ViewBinding(final MoreFuntionActivity target, View source) {
    this.target = target;

    View view;
    // Fetched untyped first, so the same View can be stored and given a listener after castView
    // has checked that it is a TextView.
    view = Utils.findRequiredView(source, R.id.amf_back, "field 'amfBack' and method 'onClick'");
    target.amfBack = Utils.castView(view, R.id.amf_back, "field 'amfBack'", TextView.class);
    amfBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick with the tapped view, after the debouncing
        // listener has filtered out rapid repeat taps.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editing, "field 'editing' and method 'onClick'");
    target.editing = Utils.castView(view, R.id.editing, "field 'editing'", TextView.class);
    editingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both grids are bound without listeners; no item handling is wired here.
    target.myChannel = Utils.findRequiredViewAsType(source, R.id.my_channel, "field 'myChannel'", DragGridView.class);
    target.otherChannel = Utils.findRequiredViewAsType(source, R.id.other_channel, "field 'otherChannel'", DragGridView.class);
    view = Utils.findRequiredView(source, R.id.ahd_switch, "field 'ahdSwitch' and method 'onClick'");
    // The switch gets a click listener, not a checked-change listener, so onClick only sees a tap
    // and must read the switch's state itself.
    target.ahdSwitch = Utils.castView(view, R.id.ahd_switch, "field 'ahdSwitch'", Switch.class);
    ahdSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linMoreFuntion = Utils.findRequiredViewAsType(source, R.id.lin_more_funtion, "field 'linMoreFuntion'", LinearLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFuntionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are nulled first, then the listeners come off the saved raw views in the
    // order they were bound.
    target.amfBack = null;
    target.editing = null;
    target.myChannel = null;
    target.otherChannel = null;
    target.ahdSwitch = null;
    target.linMoreFuntion = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;

    amfBackView.setOnClickListener(null);
    amfBackView = null;
    editingView.setOnClickListener(null);
    editingView = null;
    ahdSwitchView.setOnClickListener(null);
    ahdSwitchView = null;
  }
}
