/*
 * Binds MyEssayActivity's annotated fields to views found by id under a root view, and sends
 * clicks on the back view to the activity's onViewClicked. The constructor fills the fields and
 * attaches the listener. unbind later nulls every field and detaches that listener, and it may run
 * only once per binding.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braravel.mloong.myteacherdemo.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyEssayActivity_ViewBinding implements Unbinder {
  private MyEssayActivity target;

  /**
   * Kept here as well as on the activity so unbind can still detach its listener after the
   * activity's fields are cleared.
   */
  private View ameBackView;

  @UiThread
  public MyEssayActivity_ViewBinding(MyEssayActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have its
    // content view set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEssayActivity_ViewBinding(final MyEssayActivity target, View source) {
    this.target = target;

    target.ameRecyclerView = Utils.findRequiredViewAsType(source, R.id.ame_recycler_view, "field 'ameRecyclerView'", SwipeMenuRecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.ameSwipe = Utils.findRequiredViewAsType(source, R.id.ame_swipe, "field 'ameSwipe'", SmartRefreshLayout.class);
    // One lookup serves both the field and the click binding. The quoted description appears in
    // the error when the id is missing.
    View view = Utils.findRequiredView(source, R.id.ame_back, "field 'ameBack' and method 'onViewClicked'");
    target.ameBack = Utils.castView(view, R.id.ame_back, "field 'ameBack'", RelativeLayout.class);
    ameBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEssayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ameRecyclerView = null;
    target.none = null;
    target.ameSwipe = null;
    target.ameBack = null;
    target.linNonete = null;
    target.networkNone = null;

    ameBackView.setOnClickListener(null);
    ameBackView = null;
  }
}
