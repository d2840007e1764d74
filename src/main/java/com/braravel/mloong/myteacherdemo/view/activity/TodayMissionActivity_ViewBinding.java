/*
 * Looks up 12 views of TodayMissionActivity by resource id under a root view and stores each, cast
 * to its field's widget type, in that field. The root is either the given view or the activity
 * window's decor view. unbind() sets the fields to null and drops the target, so a binding can be
 * cleared only once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braravel.mloong.myteacherdemo.R;

public class TodayMissionActivity_ViewBinding implements Unbinder {
  /**
   * This reference is non-null from construction until unbind(); unbind() checks it to detect a
   * repeat call.
   */
  private TodayMissionActivity target;

  @UiThread
  public TodayMissionActivity_ViewBinding(TodayMissionActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayMissionActivity_ViewBinding(TodayMissionActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view's class
    // differs. The ids none, lin_nonete and network_none are also bound in other activities, so
    // each layout used here must contain them too.
    target.astBack = Utils.findRequiredViewAsType(source, R.id.ast_back, "field 'astBack'", RelativeLayout.class);
    target.imaHelp = Utils.findRequiredViewAsType(source, R.id.ima_help, "field 'imaHelp'", ImageView.class);
    target.imaRelease = Utils.findRequiredViewAsType(source, R.id.ima_release, "field 'imaRelease'", ImageView.class);
    target.ediFind = Utils.findRequiredViewAsType(source, R.id.edi_find, "field 'ediFind'", EditText.class);
    target.imaDelete = Utils.findRequiredViewAsType(source, R.id.ima_delete, "field 'imaDelete'", ImageView.class);
    target.linFind = Utils.findRequiredViewAsType(source, R.id.lin_find, "field 'linFind'", LinearLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.todayMissionRecyclerView = Utils.findRequiredViewAsType(source, R.id.today_mission_recycler_view, "field 'todayMissionRecyclerView'", RecyclerView.class);
    target.nestedToday = Utils.findRequiredViewAsType(source, R.id.nested_today, "field 'nestedToday'", NestedScrollView.class);
    // The cast target is a SmartRefreshLayout from a library outside the platform, so the layout
    // must use that exact class (or a subclass) at this id.
    target.todayMissionSwipe = Utils.findRequiredViewAsType(source, R.id.today_mission_swipe, "field 'todayMissionSwipe'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayMissionActivity target = this.target;
    // A second unbind() throws IllegalStateException because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.astBack = null;
    target.imaHelp = null;
    target.imaRelease = null;
    target.ediFind = null;
    target.imaDelete = null;
    target.linFind = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
    target.todayMissionRecyclerView = null;
    target.nestedToday = null;
    target.todayMissionSwipe = null;
  }
}
