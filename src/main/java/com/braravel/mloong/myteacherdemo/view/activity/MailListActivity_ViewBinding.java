/*
 * Looks up fifteen views of the mail-list activity's layout by resource id, stores them in that
 * activity's fields, and clears those fields again on unbind. The one-argument constructor passes
 * the window's decor view to the two-argument constructor, which does every lookup. The target
 * reference is the only state: it is set at construction and nulled by the first unbind call, so a
 * second unbind throws.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class MailListActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterward marks the bindings as cleared.
   */
  private MailListActivity target;

  @UiThread
  public MailListActivity_ViewBinding(MailListActivity target) {
    // Searches from the decor view so that any view in the activity's window can be found, which
    // requires the content layout to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailListActivity_ViewBinding(MailListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.txTeachermail = Utils.findRequiredViewAsType(source, R.id.tx_teachermail, "field 'txTeachermail'", TextView.class);
    target.activityUfBack = Utils.findRequiredViewAsType(source, R.id.activity_uf_back, "field 'activityUfBack'", ImageView.class);
    target.reChildback = Utils.findRequiredViewAsType(source, R.id.re_childback, "field 'reChildback'", RelativeLayout.class);
    target.txParentmail = Utils.findRequiredViewAsType(source, R.id.tx_parentmail, "field 'txParentmail'", TextView.class);
    target.ediFind = Utils.findRequiredViewAsType(source, R.id.edi_find, "field 'ediFind'", EditText.class);
    target.imaDelete = Utils.findRequiredViewAsType(source, R.id.ima_delete, "field 'imaDelete'", ImageView.class);
    target.linFind = Utils.findRequiredViewAsType(source, R.id.lin_find, "field 'linFind'", LinearLayout.class);
    target.teachermailLayout = Utils.findRequiredViewAsType(source, R.id.teachermailLayout, "field 'teachermailLayout'", IndexableLayout.class);
    target.parentmailLayout = Utils.findRequiredViewAsType(source, R.id.parentmailLayout, "field 'parentmailLayout'", IndexableLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.searchNone = Utils.findRequiredViewAsType(source, R.id.search_none, "field 'searchNone'", LinearLayout.class);
    target.reMaillist = Utils.findRequiredViewAsType(source, R.id.re_maillist, "field 'reMaillist'", RelativeLayout.class);
    target.PrivilegeNone = Utils.findRequiredViewAsType(source, R.id.Privilege_none, "field 'PrivilegeNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailListActivity target = this.target;
    // Reading the target and nulling it before clearing the fields makes a repeated unbind fail
    // here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference keeps the activity from holding its views after unbinding.
    target.txTeachermail = null;
    target.activityUfBack = null;
    target.reChildback = null;
    target.txParentmail = null;
    target.ediFind = null;
    target.imaDelete = null;
    target.linFind = null;
    target.teachermailLayout = null;
    target.parentmailLayout = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
    target.searchNone = null;
    target.reMaillist = null;
    target.PrivilegeNone = null;
  }
}
