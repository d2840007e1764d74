/*
 * Ties MainActivity's layout to its fields and to one shared onClick handler using ButterKnife.
 * Seven views (five RadioButtons, a LinearLayout and an ImageView) are stored on the activity and
 * given debouncing click listeners. Each of those views is also kept in a field here so unbind can
 * detach its listener. Eight more views, including two FrameLayouts, a RadioGroup, TextViews and
 * layouts, are only stored. unbind nulls all fifteen activity fields, then detaches the seven
 * listeners. Binding a layout that lacks any of these ids, or holds a different widget type under
 * one, throws IllegalStateException.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listener. The same holds for the other six view
   * fields below.
   */
  private View viewAmHomePage;

  private View viewAmResource;

  private View viewAmTogether;

  private View viewAmRelease;

  private View viewAmMine;

  private View viewLinUpadtesion;

  private View viewImaVersioncancle;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a missing id reports both uses in
    // the exception message.
    view = Utils.findRequiredView(source, R.id.am_home_page, "field 'amHomePage' and method 'onClick'");
    target.amHomePage = Utils.castView(view, R.id.am_home_page, "field 'amHomePage'", RadioButton.class);
    viewAmHomePage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The five RadioButtons, the LinearLayout and the ImageView all report to this same
        // onClick, so the activity must decide from the clicked view which one was pressed.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.am_resource, "field 'amResource' and method 'onClick'");
    target.amResource = Utils.castView(view, R.id.am_resource, "field 'amResource'", RadioButton.class);
    viewAmResource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.am_together, "field 'amTogether' and method 'onClick'");
    target.amTogether = Utils.castView(view, R.id.am_together, "field 'amTogether'", RadioButton.class);
    viewAmTogether = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.am_release, "field 'amRelease' and method 'onClick'");
    target.amRelease = Utils.castView(view, R.id.am_release, "field 'amRelease'", RadioButton.class);
    viewAmRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.am_mine, "field 'amMine' and method 'onClick'");
    target.amMine = Utils.castView(view, R.id.am_mine, "field 'amMine'", RadioButton.class);
    viewAmMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_upadtesion, "field 'linUpadtesion' and method 'onClick'");
    // A LinearLayout gets the same field-plus-click binding as the RadioButtons. The cast checks
    // the declared LinearLayout type and throws if the layout holds something else under this id.
    target.linUpadtesion = Utils.castView(view, R.id.lin_upadtesion, "field 'linUpadtesion'", LinearLayout.class);
    viewLinUpadtesion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ima_versioncancle, "field 'imaVersioncancle' and method 'onClick'");
    // The ImageView is bound the same way, so a layout that puts a different widget type under
    // ima_versioncancle fails here.
    target.imaVersioncancle = Utils.castView(view, R.id.ima_versioncancle, "field 'imaVersioncancle'", ImageView.class);
    viewImaVersioncancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on only fields are set. With no listener attached, unbind just nulls these fields
    // and has nothing to detach for them.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    // amGroup is looked up as a RadioGroup, but no listener is set on it here; only the individual
    // RadioButtons above carry click handling.
    target.amGroup = Utils.findRequiredViewAsType(source, R.id.am_group, "field 'amGroup'", RadioGroup.class);
    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
    target.amSchoolName = Utils.findRequiredViewAsType(source, R.id.am_school_name, "field 'amSchoolName'", TextView.class);
    target.txVersion = Utils.findRequiredViewAsType(source, R.id.tx_version, "field 'txVersion'", TextView.class);
    target.linTxsion = Utils.findRequiredViewAsType(source, R.id.lin_txsion, "field 'linTxsion'", LinearLayout.class);
    target.reCheckversion = Utils.findRequiredViewAsType(source, R.id.re_checkversion, "field 'reCheckversion'", RelativeLayout.class);
    // frame is kept as a plain View, so any widget type under this id is accepted.
    target.frame = Utils.findRequiredView(source, R.id.frame, "field 'frame'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The null check makes unbind one-shot: a repeated call throws rather than touching the
    // already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling works through the local copy of the target, because the field was already cleared
    // one line above.
    target.content = null;
    target.amHomePage = null;
    target.amResource = null;
    target.amTogether = null;
    target.amRelease = null;
    target.amMine = null;
    target.amGroup = null;
    target.mainFrame = null;
    target.amSchoolName = null;
    target.imaVersioncancle = null;
    target.txVersion = null;
    target.linUpadtesion = null;
    target.linTxsion = null;
    target.reCheckversion = null;
    target.frame = null;

    // Each anonymous listener captures the activity. Removing it stops a view that outlives this
    // binding from still calling onClick on a finished screen.
    viewAmHomePage.setOnClickListener(null);
    viewAmHomePage = null;

    viewAmResource.setOnClickListener(null);
    viewAmResource = null;

    viewAmTogether.setOnClickListener(null);
    viewAmTogether = null;

    viewAmRelease.setOnClickListener(null);
    viewAmRelease = null;

    viewAmMine.setOnClickListener(null);
    viewAmMine = null;

    viewLinUpadtesion.setOnClickListener(null);
    viewLinUpadtesion = null;

    viewImaVersioncancle.setOnClickListener(null);
    viewImaVersioncancle = null;
  }
}
