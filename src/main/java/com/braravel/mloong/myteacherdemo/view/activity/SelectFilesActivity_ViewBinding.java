/*
 * Binds SelectFilesActivity's view fields for ButterKnife: the constructor finds each view by id
 * under the source view, checks its type and stores it in the activity's field, and unbind() sets
 * those fields back to null. unbind() works once; a second call throws.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class SelectFilesActivity_ViewBinding implements Unbinder {
  private SelectFilesActivity target;

  @UiThread
  public SelectFilesActivity_ViewBinding(SelectFilesActivity target) {
    // The default source is the window's decor view, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectFilesActivity_ViewBinding(SelectFilesActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, with the field name in the
    // message.
    target.txMusictype = Utils.findRequiredViewAsType(source, R.id.tx_musictype, "field 'txMusictype'", TextView.class);
    target.tellBack = Utils.findRequiredViewAsType(source, R.id.tell_back, "field 'tellBack'", RelativeLayout.class);
    target.fraTitle = Utils.findRequiredViewAsType(source, R.id.fra_title, "field 'fraTitle'", FrameLayout.class);
    target.recySelect = Utils.findRequiredViewAsType(source, R.id.recy_select, "field 'recySelect'", RecyclerView.class);
    target.linTrue = Utils.findRequiredViewAsType(source, R.id.lin_true, "field 'linTrue'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFilesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind() hit the check above.
    this.target = null;

    target.txMusictype = null;
    target.tellBack = null;
    target.fraTitle = null;
    target.recySelect = null;
    target.linTrue = null;
  }
}
