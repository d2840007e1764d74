/*
 * Looks up each view that MessageAwokeActivity binds under a root view, casts it to the field's
 * type and stores it in that field. It sends clicks on the back and setup views to the activity's
 * onClick. unbind clears those fields and listeners again and may run only once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.braravel.mloong.myteacherdemo.R;

public class MessageAwokeActivity_ViewBinding implements Unbinder {
  private MessageAwokeActivity target;

  /**
   * Kept so unbind can remove the back view's click listener.
   */
  private View view2131886550;

  /**
   * Kept so unbind can remove the setup view's click listener.
   */
  private View view2131887084;

  @UiThread
  public MessageAwokeActivity_ViewBinding(MessageAwokeActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageAwokeActivity_ViewBinding(final MessageAwokeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.activity_message_back, "field 'activityMessageBack' and method 'onClick'");
    target.activityMessageBack = Utils.castView(view, R.id.activity_message_back, "field 'activityMessageBack'", RelativeLayout.class);
    view2131886550 = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, then
    // passes the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.activityMessageRefresh = Utils.findRequiredViewAsType(source, R.id.activity_message_refresh, "field 'activityMessageRefresh'", SmartRefreshLayout.class);
    target.activityMessageRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_message_recycler_view, "field 'activityMessageRecyclerView'", RecyclerView.class);
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'txTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_message_setup, "field 'activityMessageSetup' and method 'onClick'");
    target.activityMessageSetup = Utils.castView(view, R.id.activity_message_setup, "field 'activityMessageSetup'", RelativeLayout.class);
    view2131887084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.nestedScr = Utils.findRequiredViewAsType(source, R.id.nested_scr, "field 'nestedScr'", NestedScrollView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAwokeActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field and both listeners stops the views from holding or calling into the
    // activity after unbinding.
    target.activityMessageBack = null;
    target.activityMessageRefresh = null;
    target.activityMessageRecyclerView = null;
    target.txTitle = null;
    target.activityMessageSetup = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
    target.nestedScr = null;
    target.foot = null;

    view2131886550.setOnClickListener(null);
    view2131886550 = null;
    view2131887084.setOnClickListener(null);
    view2131887084 = null;
  }
}
