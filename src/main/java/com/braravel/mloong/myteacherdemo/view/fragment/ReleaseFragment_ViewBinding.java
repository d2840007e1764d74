/*
 * Binds ReleaseFragment's annotated fields to views in its layout and routes clicks to its
 * onViewClicked method. The constructor looks up each required view in source and assigns it to
 * the target. For the six clickable ids it also keeps the view in a field and attaches a listener.
 * unbind clears every target field, detaches those listeners, and may run only once.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class ReleaseFragment_ViewBinding implements Unbinder {
  private ReleaseFragment target;

  /**
   * Each of these six fields holds one clickable view so unbind can remove its listener; the
   * suffix matches nothing in ReleaseFragment.
   */
  private View view7f09075b;

  private View view7f090759;

  private View view7f09075a;

  private View view7f090758;

  private View view7f090757;

  private View view7f090743;

  @UiThread
  public ReleaseFragment_ViewBinding(final ReleaseFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when the id is missing or the view has the wrong type,
    // so a layout lacking any bound id fails here, not at first use.
    target.fragmentReleaseTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_release_tab_layout, "field 'fragmentReleaseTabLayout'", TabLayout.class);
    target.fragmentReleaseViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_release_view_pager, "field 'fragmentReleaseViewPager'", ViewPager.class);
    // fr_background is declared as a plain View, so no cast step follows.
    view = Utils.findRequiredView(source, R.id.fr_background, "field 'fragmentResourceBackground' and method 'onViewClicked'");
    target.fragmentResourceBackground = view;
    view7f090743 = view;
    // ButterKnife's DebouncingOnClickListener drops extra clicks posted in the same frame before
    // calling doClick. Each of the six listeners forwards to the single onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frChoose = Utils.findRequiredViewAsType(source, R.id.fr_choose, "field 'frChoose'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_resource_add, "field 'fragmentResourceAdd' and method 'onViewClicked'");
    // Utils.castView is done after the lookup because the same view is also kept for its listener.
    target.fragmentResourceAdd = Utils.castView(view, R.id.fragment_resource_add, "field 'fragmentResourceAdd'", ImageView.class);
    view7f090757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.peivilegeNone = Utils.findRequiredViewAsType(source, R.id.Privilege_none, "field 'peivilegeNone'", LinearLayout.class);
    target.release = Utils.findRequiredViewAsType(source, R.id.release, "field 'release'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fr_bjjh, "field 'frBjjh' and method 'onViewClicked'");
    target.frBjjh = Utils.castView(view, R.id.fr_bjjh, "field 'frBjjh'", LinearLayout.class);
    view7f09075b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_bjtz, "field 'frBjtz' and method 'onViewClicked'");
    target.frBjtz = Utils.castView(view, R.id.fr_bjtz, "field 'frBjtz'", LinearLayout.class);
    view7f09075a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_ysjh, "field 'frYsjh' and method 'onViewClicked'");
    target.frYsjh = Utils.castView(view, R.id.fr_ysjh, "field 'frYsjh'", LinearLayout.class);
    view7f090759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_ystz, "field 'frYstz' and method 'onViewClicked'");
    target.frYstz = Utils.castView(view, R.id.fr_ystz, "field 'frYstz'", LinearLayout.class);
    view7f090758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target first, so a second call reaches the null check and throws rather than
   * touching views twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReleaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentReleaseTabLayout = null;
    target.fragmentReleaseViewPager = null;
    target.fragmentResourceBackground = null;
    target.frChoose = null;
    target.fragmentResourceAdd = null;
    target.peivilegeNone = null;
    target.release = null;
    target.frBjjh = null;
    target.frBjtz = null;
    target.frYsjh = null;
    target.frYstz = null;

    // Detaching each listener drops the anonymous classes' reference to the target, so the views
    // no longer keep the fragment reachable.
    view7f090743.setOnClickListener(null);
    view7f090743 = null;
    view7f090757.setOnClickListener(null);
    view7f090757 = null;
    view7f09075b.setOnClickListener(null);
    view7f09075b = null;
    view7f09075a.setOnClickListener(null);
    view7f09075a = null;
    view7f090759.setOnClickListener(null);
    view7f090759 = null;
    view7f090758.setOnClickListener(null);
    view7f090758 = null;
  }
}
