/*
 * Binds the four text fields of FragmentReleaseAdapter.ViewHolder to their views in a row, and
 * clears them on unbind. A missing or mistyped view makes the lookup fail with a message that
 * names the field.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class FragmentReleaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FragmentReleaseAdapter.ViewHolder target;

  @UiThread
  public FragmentReleaseAdapter$ViewHolder_ViewBinding(FragmentReleaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.friTitle = Utils.findRequiredViewAsType(source, R.id.fri_title, "field 'friTitle'", TextView.class);
    target.friIsTop = Utils.findRequiredViewAsType(source, R.id.fri_is_top, "field 'friIsTop'", TextView.class);
    target.friDocket = Utils.findRequiredViewAsType(source, R.id.fri_docket, "field 'friDocket'", TextView.class);
    target.friTime = Utils.findRequiredViewAsType(source, R.id.fri_time, "field 'friTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentReleaseAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friTitle = null;
    target.friIsTop = null;
    target.friDocket = null;
    target.friTime = null;
  }
}
