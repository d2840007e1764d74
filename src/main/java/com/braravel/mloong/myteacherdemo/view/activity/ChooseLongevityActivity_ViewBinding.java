/*
 * Generated ButterKnife binder that fills ChooseLongevityActivity's six view fields by id and
 * clears them again in unbind. Every lookup is required, so a layout lacking any of these ids
 * fails at binding time instead of leaving a null field.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class ChooseLongevityActivity_ViewBinding implements Unbinder {
  private ChooseLongevityActivity target;

  @UiThread
  public ChooseLongevityActivity_ViewBinding(ChooseLongevityActivity target) {
    // The one-argument form uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLongevityActivity_ViewBinding(ChooseLongevityActivity target, View source) {
    this.target = target;

    target.longgevityBack = Utils.findRequiredViewAsType(source, R.id.longgevity_back, "field 'longgevityBack'", RelativeLayout.class);
    target.recyLongevity = Utils.findRequiredViewAsType(source, R.id.recy_longevity, "field 'recyLongevity'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.nestedBirth = Utils.findRequiredViewAsType(source, R.id.nested_birth, "field 'nestedBirth'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLongevityActivity target = this.target;
    // unbind may run only once: a second call throws, because the target reference is dropped
    // before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.longgevityBack = null;
    target.recyLongevity = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
    target.nestedBirth = null;
  }
}
