/*
 * Wires a ResourceSearchActivity to its layout. The constructor looks up each required view by id,
 * stores ten of them in the activity's fields, and attaches debounced click listeners to five
 * views that all forward to the activity's single onViewClicked. Those five clicked views are also
 * kept in this object's own fields so unbind can detach their listeners later. unbind clears the
 * activity's fields and the listeners, and rejects a second call.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braravel.mloong.myteacherdemo.R;

public class ResourceSearchActivity_ViewBinding implements Unbinder {
  private ResourceSearchActivity target;

  /**
   * Held only so unbind can remove its click listener; the activity keeps the same view as
   * arsDelete.
   */
  private View arsDeleteView;

  private View arsSearchView;

  private View arsBackView;

  private View arsClearHistoryView;

  private View linNoneteView;

  @UiThread
  public ResourceSearchActivity_ViewBinding(ResourceSearchActivity target) {
    // The decor view is the lookup root, so the activity's layout must already be inflated or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceSearchActivity_ViewBinding(final ResourceSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is absent from source, and the quoted text names
    // the field or method in that error.
    target.arsEdit = Utils.findRequiredViewAsType(source, R.id.ars_edit, "field 'arsEdit'", EditText.class);
    // The raw View is kept for the listener and for unbind, and castView then checks its type
    // before assigning the field.
    view = Utils.findRequiredView(source, R.id.ars_delete, "field 'arsDelete' and method 'onViewClicked'");
    target.arsDelete = Utils.castView(view, R.id.ars_delete, "field 'arsDelete'", RelativeLayout.class);
    arsDeleteView = view;
    // The debounced listener keeps rapid repeat taps from each reaching the handler; the clicked
    // view is passed on, so onViewClicked receives which of the five was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ars_search, "field 'arsSearch' and method 'onViewClicked'");
    target.arsSearch = Utils.castView(view, R.id.ars_search, "field 'arsSearch'", RelativeLayout.class);
    arsSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.arsHisRecycler = Utils.findRequiredViewAsType(source, R.id.ars_his_recycler, "field 'arsHisRecycler'", RecyclerView.class);
    target.hisNone = Utils.findRequiredViewAsType(source, R.id.his_none, "field 'hisNone'", LinearLayout.class);
    target.arsHistory = Utils.findRequiredViewAsType(source, R.id.ars_history, "field 'arsHistory'", LinearLayout.class);
    target.arsRecyclerView = Utils.findRequiredViewAsType(source, R.id.ars_recycler_view, "field 'arsRecyclerView'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.arsSwipe = Utils.findRequiredViewAsType(source, R.id.ars_swipe, "field 'arsSwipe'", SmartRefreshLayout.class);
    // Back, clear-history and lin_nonete have no activity field; only the listener binds them, so
    // unbind just detaches it.
    view = Utils.findRequiredView(source, R.id.ars_back, "method 'onViewClicked'");
    arsBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ars_clear_history, "method 'onViewClicked'");
    arsClearHistoryView = view;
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
    ResourceSearchActivity target = this.target;
    // target is nulled before clearing, so a second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arsEdit = null;
    target.arsDelete = null;
    target.arsSearch = null;
    target.arsHisRecycler = null;
    target.hisNone = null;
    target.arsHistory = null;
    target.arsRecyclerView = null;
    target.none = null;
    target.networkNone = null;
    target.arsSwipe = null;

    // The anonymous listeners captured the activity as final target, so detaching them drops those
    // references.
    arsDeleteView.setOnClickListener(null);
    arsDeleteView = null;
    arsSearchView.setOnClickListener(null);
    arsSearchView = null;
    arsBackView.setOnClickListener(null);
    arsBackView = null;
    arsClearHistoryView.setOnClickListener(null);
    arsClearHistoryView = null;
    linNoneteView.setOnClickListener(null);
    linNoneteView = null;
  }
}
