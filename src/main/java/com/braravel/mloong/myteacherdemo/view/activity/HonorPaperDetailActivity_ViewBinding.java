/*
 * Connects HonorPaperDetailActivity's annotated fields to views found under a root view and sends
 * clicks on the back, edit and delete views to onViewClicked. unbind reverses this: it clears the
 * fields and listeners and drops the activity reference.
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

public class HonorPaperDetailActivity_ViewBinding implements Unbinder {
  private HonorPaperDetailActivity target;

  private View viewAhpdBack;

  private View viewEdit;

  private View viewDel;

  @UiThread
  public HonorPaperDetailActivity_ViewBinding(HonorPaperDetailActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonorPaperDetailActivity_ViewBinding(final HonorPaperDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is absent or the view has a different
    // type.
    target.asdTitle = Utils.findRequiredViewAsType(source, R.id.asd_title, "field 'asdTitle'", TextView.class);
    target.ahpdName = Utils.findRequiredViewAsType(source, R.id.ahpd_name, "field 'ahpdName'", TextView.class);
    target.ahpdTime = Utils.findRequiredViewAsType(source, R.id.ahpd_time, "field 'ahpdTime'", TextView.class);
    target.ahpdQName = Utils.findRequiredViewAsType(source, R.id.ahpd_q_name, "field 'ahpdQName'", TextView.class);
    target.ahpdRecyclerView = Utils.findRequiredViewAsType(source, R.id.ahpd_recycler_view, "field 'ahpdRecyclerView'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ahpd_back, "method 'onViewClicked'");
    viewAhpdBack = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after a previous one, before
    // onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "method 'onViewClicked'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "method 'onViewClicked'");
    viewDel = view;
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
    HonorPaperDetailActivity target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.asdTitle = null;
    target.ahpdName = null;
    target.ahpdTime = null;
    target.ahpdQName = null;
    target.ahpdRecyclerView = null;
    target.none = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    viewAhpdBack.setOnClickListener(null);
    viewAhpdBack = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
  }
}
