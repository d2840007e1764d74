/*
 * Connects FileShowActivity's title, download text, progress bar and container view to views found
 * by ID in its window or a given root. The back view is also wired so that clicks reach
 * target.onViewClicked through a debouncing listener, which ignores rapid repeat taps. The back
 * view is kept in a field so unbind can remove its listener and then null every reference; unbind
 * may run only once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class FileShowActivity_ViewBinding implements Unbinder {
  private FileShowActivity target;

  /**
   * Kept only so that unbind can detach the click listener; the activity itself never receives
   * this view.
   */
  private View afsBackView;

  @UiThread
  public FileShowActivity_ViewBinding(FileShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileShowActivity_ViewBinding(final FileShowActivity target, View source) {
    this.target = target;

    View view;
    target.afsTitle = Utils.findRequiredViewAsType(source, R.id.afs_title, "field 'afsTitle'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.progressBarDownload = Utils.findRequiredViewAsType(source, R.id.progressBar_download, "field 'progressBarDownload'", ProgressBar.class);
    target.rlTbsView = Utils.findRequiredViewAsType(source, R.id.rl_tbsView, "field 'rlTbsView'", RelativeLayout.class);
    // Looked up without a type cast, because only its click listener is needed.
    view = Utils.findRequiredView(source, R.id.afs_back, "method 'onViewClicked'");
    afsBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along, so onViewClicked can tell which view fired.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.afsTitle = null;
    target.tvDownload = null;
    target.progressBarDownload = null;
    target.rlTbsView = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it alive after unbind.
    afsBackView.setOnClickListener(null);
    afsBackView = null;
  }
}
