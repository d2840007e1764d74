/*
 * Binds HomeYuanFragment's annotated view fields: the constructor looks up each id in the source
 * view and assigns the result to the matching fragment field, and unbind sets every one of those
 * fields back to null. The constructor must run before unbind, and unbind may be called only once
 * per instance.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class HomeYuanFragment_ViewBinding implements Unbinder {
  private HomeYuanFragment target;

  @UiThread
  public HomeYuanFragment_ViewBinding(HomeYuanFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if source has no view with this id or if the view is not the
    // given type. The quoted field name identifies the field in that failure message.
    target.fragmentTogetherHelp = Utils.findRequiredViewAsType(source, R.id.fragment_together_help, "field 'fragmentTogetherHelp'", ImageView.class);
    target.bjqNew = Utils.findRequiredViewAsType(source, R.id.bjq_new, "field 'bjqNew'", ImageView.class);
    target.a1 = Utils.findRequiredViewAsType(source, R.id.a1, "field 'a1'", ImageView.class);
    target.ftClass = Utils.findRequiredViewAsType(source, R.id.ft_class, "field 'ftClass'", RelativeLayout.class);
    target.a2 = Utils.findRequiredViewAsType(source, R.id.a2, "field 'a2'", ImageView.class);
    target.ftTodayWork = Utils.findRequiredViewAsType(source, R.id.ft_today_work, "field 'ftTodayWork'", RelativeLayout.class);
    target.a3 = Utils.findRequiredViewAsType(source, R.id.a3, "field 'a3'", ImageView.class);
    target.ftTrainHobby = Utils.findRequiredViewAsType(source, R.id.ft_train_hobby, "field 'ftTrainHobby'", RelativeLayout.class);
    target.a4 = Utils.findRequiredViewAsType(source, R.id.a4, "field 'a4'", ImageView.class);
    target.ftSciChild = Utils.findRequiredViewAsType(source, R.id.ft_sci_child, "field 'ftSciChild'", RelativeLayout.class);
    target.a5 = Utils.findRequiredViewAsType(source, R.id.a5, "field 'a5'", ImageView.class);
    target.ftChildStory = Utils.findRequiredViewAsType(source, R.id.ft_child_story, "field 'ftChildStory'", RelativeLayout.class);
    target.linJiayuan = Utils.findRequiredViewAsType(source, R.id.lin_jiayuan, "field 'linJiayuan'", LinearLayout.class);
    // Every id bound here must exist in the layout that the fragment inflates, or the constructor
    // fails on the first one that is missing.
    target.PrivilegeNone = Utils.findRequiredViewAsType(source, R.id.Privilege_none, "field 'PrivilegeNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeYuanFragment target = this.target;
    // A second unbind finds target already null and throws, because the next line clears it on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the null check above catches any repeat
    // call.
    this.target = null;

    // Nulling the fields drops the fragment's references to the view hierarchy once the views are
    // torn down.
    target.fragmentTogetherHelp = null;
    target.bjqNew = null;
    target.a1 = null;
    target.ftClass = null;
    target.a2 = null;
    target.ftTodayWork = null;
    target.a3 = null;
    target.ftTrainHobby = null;
    target.a4 = null;
    target.ftSciChild = null;
    target.a5 = null;
    target.ftChildStory = null;
    target.linJiayuan = null;
    target.PrivilegeNone = null;
  }
}
