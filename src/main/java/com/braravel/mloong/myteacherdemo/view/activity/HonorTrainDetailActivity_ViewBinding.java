/*
 * Connects HonorTrainDetailActivity's annotated fields to the views found under a root view, and
 * routes clicks on back, edit and delete to its onViewClicked through debouncing listeners. unbind
 * reverses all of this and may run only once per binding.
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

public class HonorTrainDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private HonorTrainDetailActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View ahtdBackView;
  private View editView;
  private View delView;

  @UiThread
  public HonorTrainDetailActivity_ViewBinding(HonorTrainDetailActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonorTrainDetailActivity_ViewBinding(final HonorTrainDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is absent or the view has a different
    // type. The string names the field in that error.
    target.asdTitle = Utils.findRequiredViewAsType(source, R.id.asd_title, "field 'asdTitle'", TextView.class);
    target.ahtdName = Utils.findRequiredViewAsType(source, R.id.ahtd_name, "field 'ahtdName'", TextView.class);
    target.ahtdTime = Utils.findRequiredViewAsType(source, R.id.ahtd_time, "field 'ahtdTime'", TextView.class);
    target.ahtdPlace = Utils.findRequiredViewAsType(source, R.id.ahtd_place, "field 'ahtdPlace'", TextView.class);
    target.ahtdClass = Utils.findRequiredViewAsType(source, R.id.ahtd_class, "field 'ahtdClass'", TextView.class);
    target.ahtdClub = Utils.findRequiredViewAsType(source, R.id.ahtd_club, "field 'ahtdClub'", TextView.class);
    target.ahtdRecyclerView = Utils.findRequiredViewAsType(source, R.id.ahtd_recycler_view, "field 'ahtdRecyclerView'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", RelativeLayout.class);
    // One local variable is reused for each clickable view; the matching field keeps it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ahtd_back, "method 'onViewClicked'");
    ahtdBackView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to
    // onViewClicked, where the view id decides the action.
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
    HonorTrainDetailActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.asdTitle = null;
    target.ahtdName = null;
    target.ahtdTime = null;
    target.ahtdPlace = null;
    target.ahtdClass = null;
    target.ahtdClub = null;
    target.ahtdRecyclerView = null;
    target.none = null;

    // Removing the listeners breaks their reference to the activity, so the views no longer hold
    // it after unbinding.
    ahtdBackView.setOnClickListener(null);
    ahtdBackView = null;
    editView.setOnClickListener(null);
    editView = null;
    delView.setOnClickListener(null);
    delView = null;
  }
}
