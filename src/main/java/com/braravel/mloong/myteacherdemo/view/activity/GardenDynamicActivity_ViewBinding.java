/*
 * Connects GardenDynamicActivity's view fields to views found by id under a source view and sends
 * back-button clicks to the activity's onClick. The one-argument constructor uses the window's
 * decor view as the source. Each lookup fails with an error naming the field if the id is missing
 * or the view has the wrong type. unbind nulls the fields, removes the click listener and throws
 * if called a second time.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braravel.mloong.myteacherdemo.R;

public class GardenDynamicActivity_ViewBinding implements Unbinder {
  private GardenDynamicActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View gardenDynamicBackView;

  @UiThread
  public GardenDynamicActivity_ViewBinding(GardenDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GardenDynamicActivity_ViewBinding(final GardenDynamicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.garden_dynamic_back, "field 'gardenDynamicBack' and method 'onClick'");
    target.gardenDynamicBack = Utils.castView(view, R.id.garden_dynamic_back, "field 'gardenDynamicBack'", ImageView.class);
    gardenDynamicBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gardenDynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.garden_dynamic_recycler_view, "field 'gardenDynamicRecyclerView'", RecyclerView.class);
    target.gardenDynamicSwipe = Utils.findRequiredViewAsType(source, R.id.garden_dynamic_swipe, "field 'gardenDynamicSwipe'", SmartRefreshLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GardenDynamicActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gardenDynamicBack = null;
    target.gardenDynamicRecyclerView = null;
    target.gardenDynamicSwipe = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;

    gardenDynamicBackView.setOnClickListener(null);
    gardenDynamicBackView = null;
  }
}
