/*
 * Connects the activity's annotated view fields and click handler to views found under a source
 * view, which defaults to the window's decor view. Each of the three clickable views gets a
 * DebouncingOnClickListener that forwards to onViewClicked. Those views are kept in fields so that
 * unbind can detach the listeners later.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class HonorGuidanceDetailActivity_ViewBinding implements Unbinder {
  private HonorGuidanceDetailActivity target;

  /**
   * Clickable views kept only so unbind can clear their listeners.
   */
  private View view2131886857;

  private View view2131886855;

  private View view2131886856;

  @UiThread
  public HonorGuidanceDetailActivity_ViewBinding(HonorGuidanceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonorGuidanceDetailActivity_ViewBinding(final HonorGuidanceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.asdTitle = Utils.findRequiredViewAsType(source, R.id.asd_title, "field 'asdTitle'", TextView.class);
    target.ahgdName = Utils.findRequiredViewAsType(source, R.id.ahgd_name, "field 'ahgdName'", TextView.class);
    target.ahgdTime = Utils.findRequiredViewAsType(source, R.id.ahgd_time, "field 'ahgdTime'", TextView.class);
    target.ahgdPlace = Utils.findRequiredViewAsType(source, R.id.ahgd_place, "field 'ahgdPlace'", TextView.class);
    target.ahtdRecyclerView = Utils.findRequiredViewAsType(source, R.id.ahtd_recycler_view, "field 'ahtdRecyclerView'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ahgd_back, "method 'onViewClicked'");
    view2131886857 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, then passes the
    // clicked view on, so onViewClicked can tell the three buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "method 'onViewClicked'");
    view2131886855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "method 'onViewClicked'");
    view2131886856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorGuidanceDetailActivity target = this.target;
    // The target is cleared before anything else, so a second unbind call throws here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields, so they cannot be used after unbinding.
    target.asdTitle = null;
    target.ahgdName = null;
    target.ahgdTime = null;
    target.ahgdPlace = null;
    target.ahtdRecyclerView = null;
    target.none = null;

    view2131886857.setOnClickListener(null);
    view2131886857 = null;
    view2131886855.setOnClickListener(null);
    view2131886855 = null;
    view2131886856.setOnClickListener(null);
    view2131886856 = null;
  }
}
