/*
 * Attaches nine views of an AddTeachingActivity to its fields by id lookup and detaches them on
 * unbind. Unlike the other screens here, the EditText ediTeaching is looked up near the end, after
 * the file lists; the order decides only which missing view is reported first and which fields are
 * already set when that happens.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class AddTeachingActivity_ViewBinding implements Unbinder {
  private AddTeachingActivity target;

  @UiThread
  public AddTeachingActivity_ViewBinding(AddTeachingActivity target) {
    // Searches from the window decor view, which holds the content layout only once it has been
    // set, so bind after setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTeachingActivity_ViewBinding(AddTeachingActivity target, View source) {
    this.target = target;

    // A missing id or a type mismatch throws an exception naming the quoted field and stops the
    // constructor partway.
    target.teachingBack = Utils.findRequiredViewAsType(source, R.id.teaching_back, "field 'teachingBack'", RelativeLayout.class);
    target.txTeachingtime = Utils.findRequiredViewAsType(source, R.id.tx_teachingtime, "field 'txTeachingtime'", TextView.class);
    target.reTeaching = Utils.findRequiredViewAsType(source, R.id.re_teaching, "field 'reTeaching'", RelativeLayout.class);
    target.ediAward = Utils.findRequiredViewAsType(source, R.id.edi_award, "field 'ediAward'", EditText.class);
    target.linSelectfile = Utils.findRequiredViewAsType(source, R.id.lin_selectfile, "field 'linSelectfile'", LinearLayout.class);
    target.recyPicture = Utils.findRequiredViewAsType(source, R.id.recy_picture, "field 'recyPicture'", RecyclerView.class);
    target.recyFile = Utils.findRequiredViewAsType(source, R.id.recy_file, "field 'recyFile'", RecyclerView.class);
    target.ediTeaching = Utils.findRequiredViewAsType(source, R.id.edi_teaching, "field 'ediTeaching'", EditText.class);
    target.txPreservation = Utils.findRequiredViewAsType(source, R.id.tx_Preservation, "field 'txPreservation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTeachingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared and the local copy is used for the field nulls, so the binder stops
    // referencing the activity before clearing finishes.
    this.target = null;

    target.teachingBack = null;
    target.txTeachingtime = null;
    target.reTeaching = null;
    target.ediAward = null;
    target.linSelectfile = null;
    target.recyPicture = null;
    target.recyFile = null;
    target.ediTeaching = null;
    target.txPreservation = null;
  }
}
