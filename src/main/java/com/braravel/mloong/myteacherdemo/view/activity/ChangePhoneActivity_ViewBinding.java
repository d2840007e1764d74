/*
 * ButterKnife view binding for ChangePhoneActivity: the constructor wires the back, clear,
 * get-code and submit views to onViewClicked, assigns the user id field, code field, old-phone
 * label and two of the clickable views to the activity, and unbind undoes all of it. Every click
 * goes through DebouncingOnClickListener.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * The four view fields exist so unbind can detach the listeners set in the constructor.
   */
  private View viewAcpBack;

  private View viewAcpClean;

  private View viewAcpGetNum;

  private View viewAcpSubmit;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Binding starts from the decor view, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // Back is clicked only; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.acp_back, "method 'onViewClicked'");
    viewAcpBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acp_clean, "field 'acpClean' and method 'onViewClicked'");
    // acp_clean must be an ImageView; it is both stored and clickable.
    target.acpClean = Utils.castView(view, R.id.acp_clean, "field 'acpClean'", ImageView.class);
    viewAcpClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acp_get_num, "field 'acpGetNum' and method 'onViewClicked'");
    // acp_get_num must be a TextView; storing it lets the activity change it after a click.
    target.acpGetNum = Utils.castView(view, R.id.acp_get_num, "field 'acpGetNum'", TextView.class);
    viewAcpGetNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit, like back, is wired for clicks without being stored on the activity.
    view = Utils.findRequiredView(source, R.id.acp_submit, "method 'onViewClicked'");
    viewAcpSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are plain fields with type checks and no click handling.
    target.acpUserid = Utils.findRequiredViewAsType(source, R.id.acp_userid, "field 'acpUserid'", EditText.class);
    target.acpCode = Utils.findRequiredViewAsType(source, R.id.acp_code, "field 'acpCode'", EditText.class);
    target.acpOldPhone = Utils.findRequiredViewAsType(source, R.id.acp_old_phone, "field 'acpOldPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Throws when unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Five activity fields are nulled: the three plain ones and the two stored clickable views.
    target.acpUserid = null;
    target.acpClean = null;
    target.acpGetNum = null;
    target.acpCode = null;
    target.acpOldPhone = null;

    // Each listener is cleared before its view reference is dropped.
    viewAcpBack.setOnClickListener(null);
    viewAcpBack = null;

    viewAcpClean.setOnClickListener(null);
    viewAcpClean = null;

    viewAcpGetNum.setOnClickListener(null);
    viewAcpGetNum = null;

    viewAcpSubmit.setOnClickListener(null);
    viewAcpSubmit = null;
  }
}
