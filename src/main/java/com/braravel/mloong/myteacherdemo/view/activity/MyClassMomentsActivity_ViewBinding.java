/*
 * Wires MyClassMomentsActivity's layout to the activity: the empty-state row and the back button
 * both send clicks to onViewClicked, and four views are stored in its fields. The two click views
 * are kept here so unbind can detach their listeners after nulling the fields, and unbind may run
 * only once.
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
import com.braravel.mloong.myteacherdemo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyClassMomentsActivity_ViewBinding implements Unbinder {
  private MyClassMomentsActivity target;

  /**
   * Held only so unbind can remove this view's listener; the activity gets no field for it.
   */
  private View viewLinNonete;

  private View viewAcmBack;

  @UiThread
  public MyClassMomentsActivity_ViewBinding(MyClassMomentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClassMomentsActivity_ViewBinding(final MyClassMomentsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lin_nonete, "method 'onViewClicked'");
    viewLinNonete = view;
    // DebouncingOnClickListener filters rapid repeat taps, and doClick forwards the tapped view,
    // so onViewClicked can tell the two ids apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acm_back, "method 'onViewClicked'");
    viewAcmBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ameRecyclerView = Utils.findRequiredViewAsType(source, R.id.ame_recycler_view, "field 'ameRecyclerView'", RecyclerView.class);
    target.ameSwipe = Utils.findRequiredViewAsType(source, R.id.ame_swipe, "field 'ameSwipe'", SmartRefreshLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassMomentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ameRecyclerView = null;
    target.ameSwipe = null;
    target.networkNone = null;
    target.none = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so a view that
    // outlives it does not keep it reachable.
    viewLinNonete.setOnClickListener(null);
    viewLinNonete = null;

    viewAcmBack.setOnClickListener(null);
    viewAcmBack = null;
  }
}
