/*
 * ButterKnife view binding for AdviceActivity: the constructor finds the back and submit views and
 * routes their clicks to onViewClicked, assigns the text field and counter, and unbind later
 * reverses all of it. The two click views are kept in fields only so unbind can detach their
 * listeners.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class AdviceActivity_ViewBinding implements Unbinder {
  private AdviceActivity target;

  private View viewAdviceBack;

  private View viewAdviceSubmit;

  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target) {
    // Binding from the window's decor view covers the whole activity layout, so setContentView
    // must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a removed view fails at bind
    // time, not on first use.
    view = Utils.findRequiredView(source, R.id.advice_back, "method 'onViewClicked'");
    viewAdviceBack = view;
    // DebouncingOnClickListener ignores a further click until the main thread has posted again, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advice_submit, "method 'onViewClicked'");
    viewAdviceSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks the view's class and throws if advice_content is not an
    // EditText.
    target.adviceContent = Utils.findRequiredViewAsType(source, R.id.advice_content, "field 'adviceContent'", EditText.class);
    target.adviceNum = Utils.findRequiredViewAsType(source, R.id.advice_num, "field 'adviceNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adviceContent = null;
    target.adviceNum = null;

    // Listeners are removed because they hold the activity.
    viewAdviceBack.setOnClickListener(null);
    viewAdviceBack = null;

    viewAdviceSubmit.setOnClickListener(null);
    viewAdviceSubmit = null;
  }
}
