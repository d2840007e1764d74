/*
 * Binds ReceiverPeopleActivity's seven view fields to views looked up by id in a given root view,
 * or in the activity's decor view by default, and sets them back to null on unbind.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class ReceiverPeopleActivity_ViewBinding implements Unbinder {
  private ReceiverPeopleActivity target;

  @UiThread
  public ReceiverPeopleActivity_ViewBinding(ReceiverPeopleActivity target) {
    // The one-argument form searches the whole window, so the activity's layout must already be
    // set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiverPeopleActivity_ViewBinding(ReceiverPeopleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the field in the message.
    target.remindersBack = Utils.findRequiredViewAsType(source, R.id.reminders_back, "field 'remindersBack'", RelativeLayout.class);
    target.recyReceiver = Utils.findRequiredViewAsType(source, R.id.recy_receiver, "field 'recyReceiver'", RecyclerView.class);
    target.linTrue = Utils.findRequiredViewAsType(source, R.id.lin_true, "field 'linTrue'", LinearLayout.class);
    target.reXzpeople = Utils.findRequiredViewAsType(source, R.id.re_xzpeople, "field 'reXzpeople'", RelativeLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiverPeopleActivity target = this.target;
    // target is set to null before the fields are cleared, so unbind works only once and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remindersBack = null;
    target.recyReceiver = null;
    target.linTrue = null;
    target.reXzpeople = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
