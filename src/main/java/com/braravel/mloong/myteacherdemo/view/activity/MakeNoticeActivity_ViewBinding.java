/*
 * Finds the views of the notice-composing screen in a root view, assigns them to the activity's
 * fields, and sends clicks on ten of them to the activity's single onViewClicked(View) handler.
 * The constructor does all lookups and listener wiring in one pass, and unbind later undoes both.
 * The binding keeps its own references to every clicked view, including those the activity never
 * stores, so their listeners can be cleared. Call unbind once, when the activity's views are no
 * longer used.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.widget.FBCircleProgressBar;

public class MakeNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, and that null marks the
   * bindings as cleared.
   */
  private MakeNoticeActivity target;

  /**
   * Each of these private View fields holds one view with a click listener, so unbind can remove
   * the listener even when the activity has no field for that view.
   */
  private View view2131887036;

  private View view2131887051;

  private View view2131887039;

  private View view2131887029;

  private View view2131887032;

  private View view2131887034;

  private View view2131887044;

  private View view2131887047;

  private View view2131887050;

  private View view2131887052;

  @UiThread
  public MakeNoticeActivity_ViewBinding(MakeNoticeActivity target) {
    // With no explicit root, lookups search the window's decor view, so every id must be in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeNoticeActivity_ViewBinding(final MakeNoticeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.amnType = Utils.findRequiredViewAsType(source, R.id.amn_type, "field 'amnType'", TextView.class);
    target.amnTitle = Utils.findRequiredViewAsType(source, R.id.amn_title, "field 'amnTitle'", EditText.class);
    target.amnLabel = Utils.findRequiredViewAsType(source, R.id.amn_label, "field 'amnLabel'", TextView.class);
    target.amnRange = Utils.findRequiredViewAsType(source, R.id.amn_range, "field 'amnRange'", TextView.class);
    target.amnClass = Utils.findRequiredViewAsType(source, R.id.amn_class, "field 'amnClass'", TextView.class);
    // This view is both stored on the activity and wired for clicks, so it is found once as a
    // plain View and then cast, keeping the same instance for both uses.
    view = Utils.findRequiredView(source, R.id.amn_choose_class, "field 'amnChooseClass' and method 'onViewClicked'");
    target.amnChooseClass = Utils.castView(view, R.id.amn_choose_class, "field 'amnChooseClass'", LinearLayout.class);
    view2131887036 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled. Every listener here calls the same handler, so onViewClicked must tell the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View, so no type check is made for this one.
    target.amnClassLine = Utils.findRequiredView(source, R.id.amn_class_line, "field 'amnClassLine'");
    target.amnImage1 = Utils.findRequiredViewAsType(source, R.id.amn_image1, "field 'amnImage1'", ImageView.class);
    target.ammImg1 = Utils.findRequiredViewAsType(source, R.id.amm_img1, "field 'ammImg1'", RelativeLayout.class);
    target.amnImage2 = Utils.findRequiredViewAsType(source, R.id.amn_image2, "field 'amnImage2'", ImageView.class);
    target.amnImg2 = Utils.findRequiredViewAsType(source, R.id.amn_img2, "field 'amnImg2'", RelativeLayout.class);
    target.amnImage3 = Utils.findRequiredViewAsType(source, R.id.amn_image3, "field 'amnImage3'", ImageView.class);
    target.amnImg3 = Utils.findRequiredViewAsType(source, R.id.amn_img3, "field 'amnImg3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.amn_img_add, "field 'amnImgAdd' and method 'onViewClicked'");
    target.amnImgAdd = Utils.castView(view, R.id.amn_img_add, "field 'amnImgAdd'", RelativeLayout.class);
    view2131887051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amnContent = Utils.findRequiredViewAsType(source, R.id.amn_content, "field 'amnContent'", EditText.class);
    target.amnNum = Utils.findRequiredViewAsType(source, R.id.amn_num, "field 'amnNum'", TextView.class);
    // This view is a Switch that also has a click listener, so a tap both changes its state and
    // reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.amn_is_top, "field 'amnIsTop' and method 'onViewClicked'");
    target.amnIsTop = Utils.castView(view, R.id.amn_is_top, "field 'amnIsTop'", Switch.class);
    view2131887039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fabuCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.fabu_circleProgressBar, "field 'fabuCircleProgressBar'", FBCircleProgressBar.class);
    target.reFbpross = Utils.findRequiredViewAsType(source, R.id.re_fbpross, "field 'reFbpross'", RelativeLayout.class);
    // The back, label, range, image-delete and submit views only take clicks; the activity keeps
    // no field for them, and only this binding holds them.
    view = Utils.findRequiredView(source, R.id.amn_back, "method 'onViewClicked'");
    view2131887029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amn_choose_label, "method 'onViewClicked'");
    view2131887032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amn_choose_range, "method 'onViewClicked'");
    view2131887034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amn_img_delete1, "method 'onViewClicked'");
    view2131887044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amn_img_delete2, "method 'onViewClicked'");
    view2131887047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amn_img_delete3, "method 'onViewClicked'");
    view2131887050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amn_submit, "method 'onViewClicked'");
    view2131887052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires a subclass that overrides this method to call it, so all these fields and
   * listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MakeNoticeActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first marks the binding as used even if a later step fails.
    this.target = null;

    // The activity's view fields are nulled, so it no longer holds views it no longer uses.
    target.amnType = null;
    target.amnTitle = null;
    target.amnLabel = null;
    target.amnRange = null;
    target.amnClass = null;
    target.amnChooseClass = null;
    target.amnClassLine = null;
    target.amnImage1 = null;
    target.ammImg1 = null;
    target.amnImage2 = null;
    target.amnImg2 = null;
    target.amnImage3 = null;
    target.amnImg3 = null;
    target.amnImgAdd = null;
    target.amnContent = null;
    target.amnNum = null;
    target.amnIsTop = null;
    target.fabuCircleProgressBar = null;
    target.reFbpross = null;

    // Each anonymous listener holds the final target, so removing it breaks the link from the view
    // back to the activity; the view is then dropped from this binding as well.
    view2131887036.setOnClickListener(null);
    view2131887036 = null;
    view2131887051.setOnClickListener(null);
    view2131887051 = null;
    view2131887039.setOnClickListener(null);
    view2131887039 = null;
    view2131887029.setOnClickListener(null);
    view2131887029 = null;
    view2131887032.setOnClickListener(null);
    view2131887032 = null;
    view2131887034.setOnClickListener(null);
    view2131887034 = null;
    view2131887044.setOnClickListener(null);
    view2131887044 = null;
    view2131887047.setOnClickListener(null);
    view2131887047 = null;
    view2131887050.setOnClickListener(null);
    view2131887050 = null;
    view2131887052.setOnClickListener(null);
    view2131887052 = null;
  }
}
