/*
 * Connects a HomePageFragment to its layout and routes its clicks. The constructor resolves each
 * required view under source by id and stores the ones the fragment keeps as fields. It also hangs
 * a debouncing listener on every clickable view, forwarding to the fragment's single onClick with
 * the clicked view. Views that are only clickable are kept solely in this binding's own view
 * fields, so unbind can still reach them. unbind reverses both steps, nulling the fragment's
 * fields and then detaching each listener, and works once per binding.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.widget.RollingView;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * Each of these fields mirrors one clickable view found in the constructor. Several of those
   * views have no field on the fragment, and unbind needs a reference to clear their listeners.
   */
  private View viewOtherClass;

  private View viewHomePagepunch;

  private View viewHomePageMessage;

  private View viewHomePageRefresh;

  private View viewMineattendType;

  private View viewHomePageLoadMore;

  private View viewLinTeachermail;

  private View viewLinParentmail;

  private View viewBabyCircleProgressBar;

  private View viewTeacherCircleProgressBar;

  private View viewReYingdao;

  private View viewReYidao;

  private View viewReShijia;

  private View viewReWeiqingjia;

  /**
   * Called on the main thread, with source being a root that contains every id below. A missing
   * id, or a view of the wrong class, throws IllegalStateException naming the quoted field or
   * method, so the layout and this list must stay in step.
   */
  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate because this view is both a field and a click source. castView
    // checks it is a LinearLayout before the field is set, while the plain View is what gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.other_class, "field 'otherClass' and method 'onClick'");
    target.otherClass = Utils.castView(view, R.id.other_class, "field 'otherClass'", LinearLayout.class);
    viewOtherClass = view;
    // The anonymous listener captures the final target parameter, which is why it must be final
    // and why the view keeps the fragment reachable until unbind clears it.
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All the listed views share this one handler and pass the clicked view, so onClick can
        // tell them apart by its id.
        target.onClick(p0);
      }
    });
    // This id is bound for clicks only; nothing is stored on the fragment, only in
    // viewHomePagepunch.
    view = Utils.findRequiredView(source, R.id.home_pagepunch, "method 'onClick'");
    viewHomePagepunch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_page_message, "field 'homePageMessage' and method 'onClick'");
    target.homePageMessage = Utils.castView(view, R.id.home_page_message, "field 'homePageMessage'", ImageView.class);
    viewHomePageMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_page_refresh, "method 'onClick'");
    viewHomePageRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineattend_type, "method 'onClick'");
    viewMineattendType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_page_load_more, "field 'homePageLoadMore' and method 'onClick'");
    target.homePageLoadMore = Utils.castView(view, R.id.home_page_load_more, "field 'homePageLoadMore'", ImageView.class);
    viewHomePageLoadMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_teachermail, "field 'linTeachermail' and method 'onClick'");
    target.linTeachermail = Utils.castView(view, R.id.lin_teachermail, "field 'linTeachermail'", LinearLayout.class);
    viewLinTeachermail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_parentmail, "field 'linParentmail' and method 'onClick'");
    target.linParentmail = Utils.castView(view, R.id.lin_parentmail, "field 'linParentmail'", LinearLayout.class);
    viewLinParentmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The progress bar views are looked up as plain View without a cast, since only their click is
    // wired and no field type has to match.
    view = Utils.findRequiredView(source, R.id.baby_circleProgressBar, "method 'onClick'");
    viewBabyCircleProgressBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_circleProgressBar, "method 'onClick'");
    viewTeacherCircleProgressBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_yingdao, "method 'onClick'");
    viewReYingdao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_yidao, "method 'onClick'");
    viewReYidao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_shijia, "method 'onClick'");
    viewReShijia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_weiqingjia, "method 'onClick'");
    viewReWeiqingjia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are field-only. findRequiredViewAsType combines lookup and type check
    // in one call, and no listener is attached, so unbind only has to null these fields.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rightBg = Utils.findRequiredViewAsType(source, R.id.right_bg, "field 'rightBg'", ImageView.class);
    target.leftBg = Utils.findRequiredViewAsType(source, R.id.left_bg, "field 'leftBg'", ImageView.class);
    target.rollingView = Utils.findRequiredViewAsType(source, R.id.rolling_view, "field 'rollingView'", RollingView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.homePageAlarm = Utils.findRequiredViewAsType(source, R.id.home_page_alarm, "field 'homePageAlarm'", ImageView.class);
    // homePageAlarmBg and view are taken as plain View with no cast, so any widget class under
    // these ids is accepted.
    target.homePageAlarmBg = Utils.findRequiredView(source, R.id.home_page_alarm_bg, "field 'homePageAlarmBg'");
    target.homePageColumnTitle = Utils.findRequiredViewAsType(source, R.id.home_page_column_title, "field 'homePageColumnTitle'", TextView.class);
    target.homePageInclude = Utils.findRequiredViewAsType(source, R.id.home_page_include, "field 'homePageInclude'", FrameLayout.class);
    target.homePageUnRead = Utils.findRequiredViewAsType(source, R.id.home_page_un_read, "field 'homePageUnRead'", TextView.class);
    target.fhpName = Utils.findRequiredViewAsType(source, R.id.fhp_name, "field 'fhpName'", TextView.class);
    target.fhpTemp = Utils.findRequiredViewAsType(source, R.id.fhp_temp, "field 'fhpTemp'", TextView.class);
    target.fhpHumi = Utils.findRequiredViewAsType(source, R.id.fhp_humi, "field 'fhpHumi'", TextView.class);
    target.homePageNoDynamic = Utils.findRequiredViewAsType(source, R.id.home_page_no_dynamic, "field 'homePageNoDynamic'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared first. A second unbind then finds
    // null and throws, rather than running again over fields already emptied.
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the old view tree, so a fragment
    // that outlives its views does not hold them.
    target.recyclerView = null;
    target.rightBg = null;
    target.leftBg = null;
    target.rollingView = null;
    target.otherClass = null;
    target.fr = null;
    target.left = null;
    target.homePageAlarm = null;
    target.homePageAlarmBg = null;
    target.homePageColumnTitle = null;
    target.homePageInclude = null;
    target.homePageUnRead = null;
    target.homePageLoadMore = null;
    target.homePageMessage = null;
    target.fhpName = null;
    target.fhpTemp = null;
    target.fhpHumi = null;
    target.homePageNoDynamic = null;
    target.view = null;
    target.linTeachermail = null;
    target.linParentmail = null;

    // Listeners are removed through the binding's own references, because the fragment's fields
    // were just nulled and some of these views never had one. Setting null breaks the link from
    // each view back to target through the captured listener.
    viewOtherClass.setOnClickListener(null);
    viewOtherClass = null;

    viewHomePagepunch.setOnClickListener(null);
    viewHomePagepunch = null;

    viewHomePageMessage.setOnClickListener(null);
    viewHomePageMessage = null;

    viewHomePageRefresh.setOnClickListener(null);
    viewHomePageRefresh = null;

    viewMineattendType.setOnClickListener(null);
    viewMineattendType = null;

    viewHomePageLoadMore.setOnClickListener(null);
    viewHomePageLoadMore = null;

    viewLinTeachermail.setOnClickListener(null);
    viewLinTeachermail = null;

    viewLinParentmail.setOnClickListener(null);
    viewLinParentmail = null;

    viewBabyCircleProgressBar.setOnClickListener(null);
    viewBabyCircleProgressBar = null;

    viewTeacherCircleProgressBar.setOnClickListener(null);
    viewTeacherCircleProgressBar = null;

    viewReYingdao.setOnClickListener(null);
    viewReYingdao = null;

    viewReYidao.setOnClickListener(null);
    viewReYidao = null;

    viewReShijia.setOnClickListener(null);
    viewReShijia = null;

    viewReWeiqingjia.setOnClickListener(null);
    viewReWeiqingjia = null;
  }
}
