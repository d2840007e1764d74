/*
 * Fills LeaveNoteActivity's seven bound fields from a root view, routes clicks on aln_back and
 * aln_go_leave to its onViewClicked, and reverses both in unbind. The two click views have no
 * field in the activity, so they are held only here, which lets unbind detach their listeners.
 * target is set once and cleared first in unbind, so a second unbind throws.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class LeaveNoteActivity_ViewBinding implements Unbinder {
  private LeaveNoteActivity target;

  private View alnBackView;

  private View alnGoLeaveView;

  @UiThread
  public LeaveNoteActivity_ViewBinding(LeaveNoteActivity target) {
    // The window's decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveNoteActivity_ViewBinding(final LeaveNoteActivity target, View source) {
    this.target = target;

    View view;
    target.alnTabLayout = Utils.findRequiredViewAsType(source, R.id.aln_tab_layout, "field 'alnTabLayout'", TabLayout.class);
    target.alnViewPager = Utils.findRequiredViewAsType(source, R.id.aln_view_pager, "field 'alnViewPager'", ViewPager.class);
    target.newLeave = Utils.findRequiredViewAsType(source, R.id.new_leave, "field 'newLeave'", ImageView.class);
    target.newPunch = Utils.findRequiredViewAsType(source, R.id.new_punch, "field 'newPunch'", ImageView.class);
    target.newWork = Utils.findRequiredViewAsType(source, R.id.new_work, "field 'newWork'", ImageView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_Layout, "field 'drawerLayout'", DrawerLayout.class);
    target.alnChooseCon = Utils.findRequiredViewAsType(source, R.id.aln_choose_con, "field 'alnChooseCon'", FrameLayout.class);
    // This view is found only for its listener. The lookup still throws if the id is missing, so
    // the layout must contain both click views.
    view = Utils.findRequiredView(source, R.id.aln_back, "method 'onViewClicked'");
    alnBackView = view;
    // The debounced listener passes the clicked view on, and the activity's handler tells back
    // from go-leave by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aln_go_leave, "method 'onViewClicked'");
    alnGoLeaveView = view;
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
    LeaveNoteActivity target = this.target;
    // Fails at once on a repeated unbind, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alnTabLayout = null;
    target.alnViewPager = null;
    target.newLeave = null;
    target.newPunch = null;
    target.newWork = null;
    target.drawerLayout = null;
    target.alnChooseCon = null;

    // Clearing each listener drops the reference to target that the anonymous listener captured.
    alnBackView.setOnClickListener(null);
    alnBackView = null;
    alnGoLeaveView.setOnClickListener(null);
    alnGoLeaveView = null;
  }
}
