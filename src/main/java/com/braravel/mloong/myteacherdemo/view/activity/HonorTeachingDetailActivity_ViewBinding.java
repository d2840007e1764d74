/*
 * Connects HonorTeachingDetailActivity's annotated fields and click handler to the views under a
 * root view. The one-argument constructor uses the activity window's decor view as that root, and
 * the main constructor looks up each required view by id, assigns it to its field, and routes
 * clicks on the back, edit and delete views to onViewClicked. unbind reverses this once; a second
 * call throws IllegalStateException.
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

public class HonorTeachingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HonorTeachingDetailActivity target;

  /**
   * Back, edit and delete views are kept in these three fields so unbind can remove their click
   * listeners.
   */
  private View view2131886869;

  private View view2131886855;

  private View view2131886856;

  @UiThread
  public HonorTeachingDetailActivity_ViewBinding(HonorTeachingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonorTeachingDetailActivity_ViewBinding(final HonorTeachingDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType raises an error naming the field if the id is missing or has another
    // type, so binding fails at once for a layout without these views.
    target.asdTitle = Utils.findRequiredViewAsType(source, R.id.asd_title, "field 'asdTitle'", TextView.class);
    target.ahtdName = Utils.findRequiredViewAsType(source, R.id.ahtd_name, "field 'ahtdName'", TextView.class);
    target.ahtdTime = Utils.findRequiredViewAsType(source, R.id.ahtd_time, "field 'ahtdTime'", TextView.class);
    target.ahtdMark = Utils.findRequiredViewAsType(source, R.id.ahtd_mark, "field 'ahtdMark'", TextView.class);
    target.ahtdRecyclerView = Utils.findRequiredViewAsType(source, R.id.ahtd_recycler_view, "field 'ahtdRecyclerView'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ahtd_back, "method 'onViewClicked'");
    view2131886869 = view;
    // Each click goes through ButterKnife's DebouncingOnClickListener, whose doClick passes the
    // clicked view on so onViewClicked can switch on its id.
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
    HonorTeachingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second call fails the null check above.
    this.target = null;

    target.asdTitle = null;
    target.ahtdName = null;
    target.ahtdTime = null;
    target.ahtdMark = null;
    target.ahtdRecyclerView = null;
    target.none = null;

    // Removing the listeners stops these views from keeping references back to the activity.
    view2131886869.setOnClickListener(null);
    view2131886869 = null;
    view2131886855.setOnClickListener(null);
    view2131886855 = null;
    view2131886856.setOnClickListener(null);
    view2131886856 = null;
  }
}
