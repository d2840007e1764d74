/*
 * Finds the six views of LeavesActivity beneath a root view and assigns them into its @BindView
 * fields. unbind nulls those fields again and may run only once; a second call throws
 * IllegalStateException. No listeners are attached here, so unbind only has to clear fields.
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

public class LeavesActivity_ViewBinding implements Unbinder {
  private LeavesActivity target;

  @UiThread
  public LeavesActivity_ViewBinding(LeavesActivity target) {
    // The decor view is the search root, so the activity's content view must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeavesActivity_ViewBinding(LeavesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in the message.
    target.leavesBack = Utils.findRequiredViewAsType(source, R.id.leaves_back, "field 'leavesBack'", RelativeLayout.class);
    target.recyLeaves = Utils.findRequiredViewAsType(source, R.id.recy_leaves, "field 'recyLeaves'", RecyclerView.class);
    target.linLeaves = Utils.findRequiredViewAsType(source, R.id.lin_leaves, "field 'linLeaves'", LinearLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeavesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any second unbind call throws instead of quietly repeating.
    this.target = null;

    target.leavesBack = null;
    target.recyLeaves = null;
    target.linLeaves = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
