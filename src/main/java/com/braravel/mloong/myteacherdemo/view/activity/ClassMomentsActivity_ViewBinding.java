/*
 * Generated ButterKnife binder for ClassMomentsActivity. It fills four view fields plus acmAdd,
 * and routes clicks on acmAdd, acmBack and linNonete to the activity's single onViewClicked, which
 * tells them apart by the view passed in. The three clicked views are also kept here, so unbind
 * can detach their listeners.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braravel.mloong.myteacherdemo.R;

public class ClassMomentsActivity_ViewBinding implements Unbinder {
  private ClassMomentsActivity target;

  /**
   * These are held only so unbind can remove the listeners; acmBack and linNonete have no field on
   * the activity.
   */
  private View acmAddView;
  private View acmBackView;
  private View linNoneteView;

  @UiThread
  public ClassMomentsActivity_ViewBinding(ClassMomentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassMomentsActivity_ViewBinding(final ClassMomentsActivity target, View source) {
    this.target = target;

    View view;
    target.ameRecyclerView = Utils.findRequiredViewAsType(source, R.id.ame_recycler_view, "field 'ameRecyclerView'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.ameSwipe = Utils.findRequiredViewAsType(source, R.id.ame_swipe, "field 'ameSwipe'", SmartRefreshLayout.class);
    // acmAdd is both a field and a click source. It is found once as a plain View, cast to
    // RelativeLayout for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.acm_add, "field 'acmAdd' and method 'onViewClicked'");
    target.acmAdd = Utils.castView(view, R.id.acm_add, "field 'acmAdd'", RelativeLayout.class);
    acmAddView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable it posts, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acm_back, "method 'onViewClicked'");
    acmBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_nonete, "method 'onViewClicked'");
    linNoneteView = view;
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
    ClassMomentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ameRecyclerView = null;
    target.none = null;
    target.networkNone = null;
    target.ameSwipe = null;
    target.acmAdd = null;

    // Listeners are removed before the references are dropped, so the views no longer hold this
    // binder or, through it, the activity.
    acmAddView.setOnClickListener(null);
    acmAddView = null;
    acmBackView.setOnClickListener(null);
    acmBackView = null;
    linNoneteView.setOnClickListener(null);
    linNoneteView = null;
  }
}
