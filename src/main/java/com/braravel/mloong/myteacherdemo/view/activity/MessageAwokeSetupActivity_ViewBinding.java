/*
 * Binds MessageAwokeSetupActivity's back view and four Switches through ButterKnife. The back view
 * gets a debounced click listener that calls onViewClicked. Each Switch is stored on the activity
 * and given a checked-change listener that forwards the button and its new state to the shared
 * onCheckedChanged. unbind, callable once, nulls the four Switch fields, removes the click
 * listener, then removes the four checked-change listeners through the same CompoundButton cast
 * used when binding.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class MessageAwokeSetupActivity_ViewBinding implements Unbinder {
  private MessageAwokeSetupActivity target;

  private View viewActivityMessageAwokeBack;

  private View viewSwitch1;

  private View viewSwitch2;

  private View viewSwitch3;

  private View viewSwitch4;

  @UiThread
  public MessageAwokeSetupActivity_ViewBinding(MessageAwokeSetupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageAwokeSetupActivity_ViewBinding(final MessageAwokeSetupActivity target, View source) {
    this.target = target;

    View view;
    // The back view only receives clicks and has no field on the activity, so this binding keeps
    // the sole reference for unbind.
    view = Utils.findRequiredView(source, R.id.activity_message_awoke_back, "method 'onViewClicked'");
    viewActivityMessageAwokeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView confirms the view is a Switch, which extends CompoundButton, so the CompoundButton
    // cast for the listener that follows cannot fail.
    view = Utils.findRequiredView(source, R.id.switch1, "field 'switch1' and method 'onCheckedChanged'");
    target.switch1 = Utils.castView(view, R.id.switch1, "field 'switch1'", Switch.class);
    viewSwitch1 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Checked-change events are not debounced like clicks. The activity receives every state
      // change, including ones caused by calling setChecked in code.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // All four switches share one handler, which has to tell them apart from p0 and reads the
        // new checked state from p1.
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch2, "field 'switch2' and method 'onCheckedChanged'");
    target.switch2 = Utils.castView(view, R.id.switch2, "field 'switch2'", Switch.class);
    viewSwitch2 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch3, "field 'switch3' and method 'onCheckedChanged'");
    target.switch3 = Utils.castView(view, R.id.switch3, "field 'switch3'", Switch.class);
    viewSwitch3 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch4, "field 'switch4' and method 'onCheckedChanged'");
    target.switch4 = Utils.castView(view, R.id.switch4, "field 'switch4'", Switch.class);
    viewSwitch4 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAwokeSetupActivity target = this.target;
    // A repeated unbind throws here before any of the already-nulled view fields below is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the switches are fields on the activity; the back view was bound for its click alone.
    target.switch1 = null;
    target.switch2 = null;
    target.switch3 = null;
    target.switch4 = null;

    // Click and checked-change listeners are removed with different setters, so each kept view is
    // detached with the kind of listener it was given.
    viewActivityMessageAwokeBack.setOnClickListener(null);
    viewActivityMessageAwokeBack = null;

    ((CompoundButton) viewSwitch1).setOnCheckedChangeListener(null);
    viewSwitch1 = null;

    ((CompoundButton) viewSwitch2).setOnCheckedChangeListener(null);
    viewSwitch2 = null;

    ((CompoundButton) viewSwitch3).setOnCheckedChangeListener(null);
    viewSwitch3 = null;

    ((CompoundButton) viewSwitch4).setOnCheckedChangeListener(null);
    viewSwitch4 = null;
  }
}
