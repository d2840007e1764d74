/*
 * Connects a DegreeCollectActivity to its views. The constructor looks up the back layout, the
 * name text, the capture text and the main-screen button, and stores them in the activity's
 * fields. Clicks on all of these except the name text go to the activity's onClick through
 * debouncing listeners. unbind clears the fields, detaches those three listeners, and can run only
 * once per binding.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class DegreeCollectActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes a second call throw.
   */
  private DegreeCollectActivity target;

  /**
   * These three references exist so unbind can still remove the listeners after the activity's
   * fields are cleared.
   */
  private View degreeCollectBackView;

  private View degreeGoCollectView;

  private View degreeToMainView;

  @UiThread
  public DegreeCollectActivity_ViewBinding(DegreeCollectActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DegreeCollectActivity_ViewBinding(final DegreeCollectActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once, then cast into the field and given the listener, so the field and
    // the listener share one View. A missing id or a wrong type throws and names the field.
    view = Utils.findRequiredView(source, R.id.degree_collect_back, "field 'degreeCollectBack' and method 'onClick'");
    target.degreeCollectBack = Utils.castView(view, R.id.degree_collect_back, "field 'degreeCollectBack'", RelativeLayout.class);
    degreeCollectBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.degreeCollectName = Utils.findRequiredViewAsType(source, R.id.degree_collect_name, "field 'degreeCollectName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.degree_go_collect, "field 'degreeGoCollect' and method 'onClick'");
    target.degreeGoCollect = Utils.castView(view, R.id.degree_go_collect, "field 'degreeGoCollect'", TextView.class);
    degreeGoCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.degree_to_main, "field 'degreeToMain' and method 'onClick'");
    target.degreeToMain = Utils.castView(view, R.id.degree_to_main, "field 'degreeToMain'", Button.class);
    degreeToMainView = view;
    // setOnClickListener also makes the button clickable, so taps reach onClick even before
    // capture; the activity's collected check is what ignores them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DegreeCollectActivity target = this.target;
    // The local copy lets this.target be nulled before the fields are cleared; a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.degreeCollectBack = null;
    target.degreeCollectName = null;
    target.degreeGoCollect = null;
    target.degreeToMain = null;

    degreeCollectBackView.setOnClickListener(null);
    degreeCollectBackView = null;
    degreeGoCollectView.setOnClickListener(null);
    degreeGoCollectView = null;
    degreeToMainView.setOnClickListener(null);
    degreeToMainView = null;
  }
}
