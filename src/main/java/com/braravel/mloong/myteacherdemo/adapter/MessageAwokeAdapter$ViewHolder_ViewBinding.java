/*
 * Binds the six views of a message row to the fields of MessageAwokeAdapter.ViewHolder, and clears
 * them again. The constructor looks up each view by id under the row's root view and stores it in
 * the holder. unbind nulls the same six fields and works only once per binding.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class MessageAwokeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAwokeAdapter.ViewHolder target;

  @UiThread
  public MessageAwokeAdapter$ViewHolder_ViewBinding(MessageAwokeAdapter.ViewHolder target,
      View source) {
    // The holder is kept so that unbind can reach the same fields later.
    this.target = target;

    // Fails at once if source has no view with this id or the view is of another class; the quoted
    // text names the field in that error.
    target.amiType = Utils.findRequiredViewAsType(source, R.id.ami_type, "field 'amiType'", ImageView.class);
    target.amiTitle = Utils.findRequiredViewAsType(source, R.id.ami_title, "field 'amiTitle'", TextView.class);
    target.amiMessage = Utils.findRequiredViewAsType(source, R.id.ami_message, "field 'amiMessage'", TextView.class);
    target.txCrdate = Utils.findRequiredViewAsType(source, R.id.tx_crdate, "field 'txCrdate'", TextView.class);
    target.linCrd = Utils.findRequiredViewAsType(source, R.id.lin_crd, "field 'linCrd'", LinearLayout.class);
    target.LinType = Utils.findRequiredViewAsType(source, R.id.lin_type, "field 'LinType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAwokeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind call fails at the check above.
    this.target = null;

    target.amiType = null;
    target.amiTitle = null;
    target.amiMessage = null;
    target.txCrdate = null;
    target.linCrd = null;
    target.LinType = null;
  }
}
