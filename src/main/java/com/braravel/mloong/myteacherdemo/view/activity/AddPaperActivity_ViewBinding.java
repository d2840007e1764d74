/*
 * Resolves nine views of an AddPaperActivity by id, among them two RecyclerViews and three
 * EditTexts, and writes them into the activity's fields; unbind reverses this by nulling each
 * field it set. Construction is marked for the UI thread and needs the layout already in place.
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

public class AddPaperActivity_ViewBinding implements Unbinder {
  private AddPaperActivity target;

  @UiThread
  public AddPaperActivity_ViewBinding(AddPaperActivity target) {
    // Delegates with the window decor view as the root, so the views are searched across the
    // activity's whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPaperActivity_ViewBinding(AddPaperActivity target, View source) {
    this.target = target;

    target.paperBack = Utils.findRequiredViewAsType(source, R.id.paper_back, "field 'paperBack'", RelativeLayout.class);
    target.ediPaper = Utils.findRequiredViewAsType(source, R.id.edi_paper, "field 'ediPaper'", EditText.class);
    target.txPapertime = Utils.findRequiredViewAsType(source, R.id.tx_papertime, "field 'txPapertime'", TextView.class);
    // The ids edi_award, lin_selectfile, recy_picture, recy_file and tx_Preservation are also
    // looked up by the other Add*Activity binders shown here, so each of those layouts must define
    // them with these types.
    target.ediAward = Utils.findRequiredViewAsType(source, R.id.edi_award, "field 'ediAward'", EditText.class);
    target.linSelectfile = Utils.findRequiredViewAsType(source, R.id.lin_selectfile, "field 'linSelectfile'", LinearLayout.class);
    target.recyPicture = Utils.findRequiredViewAsType(source, R.id.recy_picture, "field 'recyPicture'", RecyclerView.class);
    target.recyFile = Utils.findRequiredViewAsType(source, R.id.recy_file, "field 'recyFile'", RecyclerView.class);
    target.rePaper = Utils.findRequiredViewAsType(source, R.id.re_paper, "field 'rePaper'", RelativeLayout.class);
    target.txPreservation = Utils.findRequiredViewAsType(source, R.id.tx_Preservation, "field 'txPreservation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPaperActivity target = this.target;
    // Calling unbind a second time hits this check and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paperBack = null;
    target.ediPaper = null;
    target.txPapertime = null;
    target.ediAward = null;
    target.linSelectfile = null;
    target.recyPicture = null;
    target.recyFile = null;
    target.rePaper = null;
    target.txPreservation = null;
  }
}
