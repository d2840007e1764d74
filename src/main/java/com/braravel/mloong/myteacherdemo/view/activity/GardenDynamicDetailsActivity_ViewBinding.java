/*
 * Connects GardenDynamicDetailsActivity's annotated fields to views found by id under a root view,
 * checking each view's type as it goes. The back arrow also gets a debounced click listener that
 * forwards to the activity's onClick. unbind() reverses this: it clears every field and the
 * listener, and a second call throws IllegalStateException.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class GardenDynamicDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind so that a repeated unbind can be detected.
   */
  private GardenDynamicDetailsActivity target;

  /**
   * Back-arrow view kept so unbind can remove its click listener.
   */
  private View agddBackView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  @UiThread
  public GardenDynamicDetailsActivity_ViewBinding(GardenDynamicDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GardenDynamicDetailsActivity_ViewBinding(final GardenDynamicDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type.
    target.agddTitle = Utils.findRequiredViewAsType(source, R.id.agdd_title, "field 'agddTitle'", TextView.class);
    target.agddImg = Utils.findRequiredViewAsType(source, R.id.agdd_img, "field 'agddImg'", ImageView.class);
    target.agddDuty = Utils.findRequiredViewAsType(source, R.id.agdd_duty, "field 'agddDuty'", TextView.class);
    target.agddTime = Utils.findRequiredViewAsType(source, R.id.agdd_time, "field 'agddTime'", TextView.class);
    target.agddNum = Utils.findRequiredViewAsType(source, R.id.agdd_num, "field 'agddNum'", TextView.class);
    target.agddLabel = Utils.findRequiredViewAsType(source, R.id.agdd_label, "field 'agddLabel'", TextView.class);
    target.agddBImg = Utils.findRequiredViewAsType(source, R.id.agdd_b_img, "field 'agddBImg'", ImageView.class);
    target.agddContent = Utils.findRequiredViewAsType(source, R.id.agdd_content, "field 'agddContent'", TextView.class);
    target.agddName = Utils.findRequiredViewAsType(source, R.id.agdd_name, "field 'agddName'", TextView.class);
    target.agddIsTop = Utils.findRequiredViewAsType(source, R.id.agdd_is_top, "field 'agddIsTop'", TextView.class);
    // The back arrow is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.agdd_back, "field 'agddBack' and method 'onClick'");
    target.agddBack = Utils.castView(view, R.id.agdd_back, "field 'agddBack'", ImageView.class);
    agddBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linGardenDynamicDetail = Utils.findRequiredViewAsType(source, R.id.lin_garden_dynamic_detail, "field 'linGardenDynamicDetail'", LinearLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  /**
   * Can run only once per binding: the first call clears the target, and a later call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    GardenDynamicDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agddTitle = null;
    target.agddImg = null;
    target.agddDuty = null;
    target.agddTime = null;
    target.agddNum = null;
    target.agddLabel = null;
    target.agddBImg = null;
    target.agddContent = null;
    target.agddName = null;
    target.agddIsTop = null;
    target.agddBack = null;
    target.linGardenDynamicDetail = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;

    // Removing the listener drops the anonymous class's reference to the target activity.
    agddBackView.setOnClickListener(null);
    agddBackView = null;
  }
}
