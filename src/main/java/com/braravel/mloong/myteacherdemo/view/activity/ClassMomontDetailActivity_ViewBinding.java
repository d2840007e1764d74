/*
 * Generated ButterKnife binder for ClassMomontDetailActivity. It fills nine view fields, including
 * a video view, a loading indicator and a custom view pager. It routes clicks on acmdMore,
 * acmdBack and acmdDoFavour to the activity's one onViewClicked, which must branch on the view's
 * id. unbind reverses all of this and may be called only once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.wang.avi.AVLoadingIndicatorView;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.widget.CustomViewPager;

public class ClassMomontDetailActivity_ViewBinding implements Unbinder {
  private ClassMomontDetailActivity target;

  /**
   * These are held only to detach their listeners in unbind; of the three, only acmdMore is also a
   * field on the activity.
   */
  private View acmdMoreView;
  private View acmdBackView;
  private View acmdDoFavourView;

  @UiThread
  public ClassMomontDetailActivity_ViewBinding(ClassMomontDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassMomontDetailActivity_ViewBinding(final ClassMomontDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.acmdRecyclerView = Utils.findRequiredViewAsType(source, R.id.acmd_recycler_view, "field 'acmdRecyclerView'", RecyclerView.class);
    target.acmdFavourImg = Utils.findRequiredViewAsType(source, R.id.acmd_favour_img, "field 'acmdFavourImg'", ImageView.class);
    target.acmdFavourNum = Utils.findRequiredViewAsType(source, R.id.acmd_favour_num, "field 'acmdFavourNum'", TextView.class);
    target.acmdDesc = Utils.findRequiredViewAsType(source, R.id.acmd_desc, "field 'acmdDesc'", TextView.class);
    target.acmdPre = Utils.findRequiredViewAsType(source, R.id.acmd_pre, "field 'acmdPre'", TextView.class);
    // acmdMore is found once as a plain View, then cast for the field and reused as the click
    // source, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.acmd_more, "field 'acmdMore' and method 'onViewClicked'");
    target.acmdMore = Utils.castView(view, R.id.acmd_more, "field 'acmdMore'", RelativeLayout.class);
    acmdMoreView = view;
    // The debouncing listener lets only the first of several rapid taps through, until the main
    // thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are plain field bindings placed between the click setups; their order has no
    // effect, since each lookup is independent.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoView'", BaseVideoView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.preview_pager, "field 'viewPager'", CustomViewPager.class);
    // acmdBack and acmdDoFavour only trigger onViewClicked and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.acmd_back, "method 'onViewClicked'");
    acmdBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acmd_do_favour, "method 'onViewClicked'");
    acmdDoFavourView = view;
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
    ClassMomontDetailActivity target = this.target;
    // A second unbind throws, because the target reference is cleared before the activity's fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acmdRecyclerView = null;
    target.acmdFavourImg = null;
    target.acmdFavourNum = null;
    target.acmdDesc = null;
    target.acmdPre = null;
    target.acmdMore = null;
    target.videoView = null;
    target.loading = null;
    target.viewPager = null;

    // Detaching each listener stops the views from keeping the activity reachable through this
    // binder after unbind.
    acmdMoreView.setOnClickListener(null);
    acmdMoreView = null;
    acmdBackView.setOnClickListener(null);
    acmdBackView = null;
    acmdDoFavourView.setOnClickListener(null);
    acmdDoFavourView = null;
  }
}
