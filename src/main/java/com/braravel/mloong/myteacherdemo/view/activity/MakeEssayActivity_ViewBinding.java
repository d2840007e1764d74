/*
 * Connects MakeEssayActivity's back and submit views to its onClick handler and fills three fields
 * from the layout with ButterKnife. The constructor registers the two debounced listeners first,
 * then looks up two EditTexts and a TextView. unbind, allowed once, nulls those three fields and
 * then detaches both listeners.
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

public class MakeEssayActivity_ViewBinding implements Unbinder {
  private MakeEssayActivity target;

  private View viewMakeEssayBack;

  private View viewMakeEssaySubmit;

  @UiThread
  public MakeEssayActivity_ViewBinding(MakeEssayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeEssayActivity_ViewBinding(final MakeEssayActivity target, View source) {
    this.target = target;

    View view;
    // Back and submit are not stored on the activity, only kept here for unbind. They share one
    // onClick, so the activity's handler decides what to do from the view it receives.
    view = Utils.findRequiredView(source, R.id.make_essay_back, "method 'onClick'");
    viewMakeEssayBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.make_essay_submit, "method 'onClick'");
    viewMakeEssaySubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check. It throws
    // IllegalStateException if the id is missing or the view is not an EditText.
    target.makeEssayTitle = Utils.findRequiredViewAsType(source, R.id.make_essay_title, "field 'makeEssayTitle'", EditText.class);
    target.makeEssayNum = Utils.findRequiredViewAsType(source, R.id.make_essay_num, "field 'makeEssayNum'", TextView.class);
    target.makeEssayContent = Utils.findRequiredViewAsType(source, R.id.make_essay_content, "field 'makeEssayContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeEssayActivity target = this.target;
    // A second call throws here instead of calling setOnClickListener on the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.makeEssayTitle = null;
    target.makeEssayNum = null;
    target.makeEssayContent = null;

    // Removing the listeners drops the views' references to the activity captured by the anonymous
    // listeners.
    viewMakeEssayBack.setOnClickListener(null);
    viewMakeEssayBack = null;

    viewMakeEssaySubmit.setOnClickListener(null);
    viewMakeEssaySubmit = null;
  }
}
