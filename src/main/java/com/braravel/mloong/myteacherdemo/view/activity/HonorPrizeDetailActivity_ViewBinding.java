/*
 * Connects HonorPrizeDetailActivity's annotated fields and its onViewClicked handler to the
 * inflated views. The constructor finds each view by id under a root view, assigns it to the
 * activity field, and routes the back, edit and delete buttons to onViewClicked through debouncing
 * listeners. unbind reverses all of this.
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

public class HonorPrizeDetailActivity_ViewBinding implements Unbinder {
  private HonorPrizeDetailActivity target;

  private View ahpdBackView;

  private View editView;

  private View delView;

  @UiThread
  public HonorPrizeDetailActivity_ViewBinding(HonorPrizeDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonorPrizeDetailActivity_ViewBinding(final HonorPrizeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field if the id is absent or the view has the
    // wrong type.
    target.asdTitle = Utils.findRequiredViewAsType(source, R.id.asd_title, "field 'asdTitle'", TextView.class);
    target.ahpdName = Utils.findRequiredViewAsType(source, R.id.ahpd_name, "field 'ahpdName'", TextView.class);
    target.ahpdTime = Utils.findRequiredViewAsType(source, R.id.ahpd_time, "field 'ahpdTime'", TextView.class);
    target.ahpdRecyclerView = Utils.findRequiredViewAsType(source, R.id.ahpd_recycler_view, "field 'ahpdRecyclerView'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", RelativeLayout.class);
    target.ahpdClass = Utils.findRequiredViewAsType(source, R.id.ahpd_class, "field 'ahpdClass'", TextView.class);
    target.ahpdPlace = Utils.findRequiredViewAsType(source, R.id.ahpd_place, "field 'ahpdPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ahpd_back, "method 'onViewClicked'");
    ahpdBackView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been handled, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "method 'onViewClicked'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "method 'onViewClicked'");
    delView = view;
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
    HonorPrizeDetailActivity target = this.target;
    // Unbinding a second time throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.asdTitle = null;
    target.ahpdName = null;
    target.ahpdTime = null;
    target.ahpdRecyclerView = null;
    target.none = null;
    target.ahpdClass = null;
    target.ahpdPlace = null;

    // Removes the click listeners and drops the view references so the binding no longer holds the
    // views or calls into the activity.
    ahpdBackView.setOnClickListener(null);
    ahpdBackView = null;
    editView.setOnClickListener(null);
    editView = null;
    delView.setOnClickListener(null);
    delView = null;
  }
}
