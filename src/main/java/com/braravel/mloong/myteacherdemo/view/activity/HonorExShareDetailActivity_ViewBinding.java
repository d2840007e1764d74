/*
 * Connects HonorExShareDetailActivity to its layout. The constructor finds each required view in
 * the source view, stores it in the activity's fields, and routes clicks on the back, edit and
 * delete views to onViewClicked through debouncing listeners. unbind reverses all of this by
 * clearing the fields and the listeners, and it may run only once.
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

public class HonorExShareDetailActivity_ViewBinding implements Unbinder {
  private HonorExShareDetailActivity target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view2131886849;

  private View view2131886855;

  private View view2131886856;

  @UiThread
  public HonorExShareDetailActivity_ViewBinding(HonorExShareDetailActivity target) {
    // When no source view is given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonorExShareDetailActivity_ViewBinding(final HonorExShareDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, if the id is missing from the layout
    // or the view has the wrong type.
    target.asdTitle = Utils.findRequiredViewAsType(source, R.id.asd_title, "field 'asdTitle'", TextView.class);
    target.ahedName = Utils.findRequiredViewAsType(source, R.id.ahed_name, "field 'ahedName'", TextView.class);
    target.ahedTime = Utils.findRequiredViewAsType(source, R.id.ahed_time, "field 'ahedTime'", TextView.class);
    target.ahedPlace = Utils.findRequiredViewAsType(source, R.id.ahed_place, "field 'ahedPlace'", TextView.class);
    target.ahedRecyclerView = Utils.findRequiredViewAsType(source, R.id.ahed_recycler_view, "field 'ahedRecyclerView'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ahed_back, "method 'onViewClicked'");
    view2131886849 = view;
    // The debouncing listener briefly ignores repeated clicks, in addition to the activity's own
    // double-click check.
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
    HonorExShareDetailActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.asdTitle = null;
    target.ahedName = null;
    target.ahedTime = null;
    target.ahedPlace = null;
    target.ahedRecyclerView = null;
    target.none = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that point back to the activity.
    view2131886849.setOnClickListener(null);
    view2131886849 = null;
    view2131886855.setOnClickListener(null);
    view2131886855 = null;
    view2131886856.setOnClickListener(null);
    view2131886856 = null;
  }
}
