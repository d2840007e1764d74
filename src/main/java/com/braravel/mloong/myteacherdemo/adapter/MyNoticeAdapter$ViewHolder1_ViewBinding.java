/*
 * Copies the six row views of a MyNoticeAdapter.ViewHolder1 out of its item view into the holder's
 * fields, and unbind clears them again. ButterKnife.bind in the holder's constructor runs this
 * constructor, so the fields are set before the adapter reads them.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class MyNoticeAdapter$ViewHolder1_ViewBinding implements Unbinder {
  private MyNoticeAdapter.ViewHolder1 target;

  @UiThread
  public MyNoticeAdapter$ViewHolder1_ViewBinding(MyNoticeAdapter.ViewHolder1 target, View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the given class; a missing id
    // or a wrong type throws, and the quoted field name appears in that error.
    target.gdiTitle = Utils.findRequiredViewAsType(source, R.id.gdi_title, "field 'gdiTitle'", TextView.class);
    target.gdiIsTop = Utils.findRequiredViewAsType(source, R.id.gdi_is_top, "field 'gdiIsTop'", TextView.class);
    target.gdiDocket = Utils.findRequiredViewAsType(source, R.id.gdi_docket, "field 'gdiDocket'", TextView.class);
    target.gdiTime = Utils.findRequiredViewAsType(source, R.id.gdi_time, "field 'gdiTime'", TextView.class);
    target.gdiYxj = Utils.findRequiredViewAsType(source, R.id.gdi_yxj, "field 'gdiYxj'", ImageView.class);
    target.gdiMore = Utils.findRequiredViewAsType(source, R.id.gdi_more, "field 'gdiMore'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNoticeAdapter.ViewHolder1 target = this.target;
    // Nulling target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gdiTitle = null;
    target.gdiIsTop = null;
    target.gdiDocket = null;
    target.gdiTime = null;
    target.gdiYxj = null;
    target.gdiMore = null;
  }
}
