/*
 * Assigns HelpWebviewActivity's five annotated view fields by looking up each id under a source
 * view, and sets them back to null in unbind. The one-argument constructor uses the activity's
 * decor view as the source. A missing id, or a view of another type, makes the lookup throw with
 * the field's name in the message.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class HelpWebviewActivity_ViewBinding implements Unbinder {
  private HelpWebviewActivity target;

  @UiThread
  public HelpWebviewActivity_ViewBinding(HelpWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpWebviewActivity_ViewBinding(HelpWebviewActivity target, View source) {
    this.target = target;

    target.relaA = Utils.findRequiredViewAsType(source, R.id.rela_a, "field 'relaA'", RelativeLayout.class);
    target.relaB = Utils.findRequiredViewAsType(source, R.id.rela_b, "field 'relaB'", RelativeLayout.class);
    target.relaC = Utils.findRequiredViewAsType(source, R.id.rela_c, "field 'relaC'", RelativeLayout.class);
    target.helpBack = Utils.findRequiredViewAsType(source, R.id.help_back, "field 'helpBack'", RelativeLayout.class);
    target.asdTitle = Utils.findRequiredViewAsType(source, R.id.asd_title, "field 'asdTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpWebviewActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relaA = null;
    target.relaB = null;
    target.relaC = null;
    target.helpBack = null;
    target.asdTitle = null;
  }
}
