/*
 * Binds the views of GroupFileActivity's layout to that activity's fields and later detaches them.
 * The constructor looks up each view by resource id under a root view and stores it in the
 * matching activity field. unbind sets those same fields back to null and drops the activity
 * reference. One instance links one activity to its views until unbind, which may run only once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

/**
 * Constructing this object performs the binding immediately, with no separate bind step; the owner
 * keeps it as an Unbinder so it can call unbind when the views should be released.
 */
public class GroupFileActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private GroupFileActivity target;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window;
   * the layout must already be set on the window, or the first lookup finds nothing and throws.
   */
  @UiThread
  public GroupFileActivity_ViewBinding(GroupFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view that contains the layout's ids, and lookups search only beneath it.
   */
  @UiThread
  public GroupFileActivity_ViewBinding(GroupFileActivity target, View source) {
    // Stored before any lookup, so if a lookup throws partway through, the fields assigned before
    // it stay set on the activity.
    this.target = target;

    // Each lookup throws when the id is missing under source or the view is not of the given
    // class, and the quoted field name goes into that error. A renamed id or changed widget type
    // therefore fails here rather than later as a null or cast error. 36 fields are bound in this
    // order.
    target.groupBack = Utils.findRequiredViewAsType(source, R.id.group_back, "field 'groupBack'", RelativeLayout.class);
    target.imaPicture = Utils.findRequiredViewAsType(source, R.id.ima_picture, "field 'imaPicture'", ImageView.class);
    target.reLocn = Utils.findRequiredViewAsType(source, R.id.re_locn, "field 'reLocn'", RelativeLayout.class);
    target.txFilename = Utils.findRequiredViewAsType(source, R.id.tx_filename, "field 'txFilename'", TextView.class);
    target.txRead = Utils.findRequiredViewAsType(source, R.id.tx_read, "field 'txRead'", TextView.class);
    target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", TextView.class);
    target.imaNotpass = Utils.findRequiredViewAsType(source, R.id.ima_notpass, "field 'imaNotpass'", ImageView.class);
    target.txCollect = Utils.findRequiredViewAsType(source, R.id.tx_collect, "field 'txCollect'", TextView.class);
    target.linCollection = Utils.findRequiredViewAsType(source, R.id.lin_collection, "field 'linCollection'", LinearLayout.class);
    // These three are looked up without a class, so only their presence is checked and the fields
    // receive plain View objects.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLb = Utils.findRequiredView(source, R.id.view_lb, "field 'viewLb'");
    target.viewJj = Utils.findRequiredView(source, R.id.view_jj, "field 'viewJj'");
    target.recyFiles = Utils.findRequiredViewAsType(source, R.id.recy_files, "field 'recyFiles'", RecyclerView.class);
    target.txGs = Utils.findRequiredViewAsType(source, R.id.tx_gs, "field 'txGs'", TextView.class);
    target.txContent = Utils.findRequiredViewAsType(source, R.id.tx_content, "field 'txContent'", TextView.class);
    target.txGstime = Utils.findRequiredViewAsType(source, R.id.tx_gstime, "field 'txGstime'", TextView.class);
    target.reGs = Utils.findRequiredViewAsType(source, R.id.re_gs, "field 'reGs'", RelativeLayout.class);
    target.txAudit = Utils.findRequiredViewAsType(source, R.id.tx_audit, "field 'txAudit'", TextView.class);
    target.txAuditcontent = Utils.findRequiredViewAsType(source, R.id.tx_auditcontent, "field 'txAuditcontent'", TextView.class);
    target.txShtime = Utils.findRequiredViewAsType(source, R.id.tx_shtime, "field 'txShtime'", TextView.class);
    target.reAudit = Utils.findRequiredViewAsType(source, R.id.re_audit, "field 'reAudit'", RelativeLayout.class);
    target.linSynopsis = Utils.findRequiredViewAsType(source, R.id.lin_synopsis, "field 'linSynopsis'", LinearLayout.class);
    target.scrollGroupfile = Utils.findRequiredViewAsType(source, R.id.scroll_groupfile, "field 'scrollGroupfile'", NestedScrollView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.txReceiver = Utils.findRequiredViewAsType(source, R.id.tx_receiver, "field 'txReceiver'", TextView.class);
    target.reLb = Utils.findRequiredViewAsType(source, R.id.re_lb, "field 'reLb'", RelativeLayout.class);
    target.reJj = Utils.findRequiredViewAsType(source, R.id.re_jj, "field 'reJj'", RelativeLayout.class);
    target.txLb = Utils.findRequiredViewAsType(source, R.id.tx_lb, "field 'txLb'", TextView.class);
    target.txJj = Utils.findRequiredViewAsType(source, R.id.tx_jj, "field 'txJj'", TextView.class);
    target.reReceiver = Utils.findRequiredViewAsType(source, R.id.re_receiver, "field 'reReceiver'", RelativeLayout.class);
    target.txStype = Utils.findRequiredViewAsType(source, R.id.tx_stype, "field 'txStype'", TextView.class);
    target.txSub = Utils.findRequiredViewAsType(source, R.id.tx_sub, "field 'txSub'", TextView.class);
    target.reSub = Utils.findRequiredViewAsType(source, R.id.re_sub, "field 'reSub'", RelativeLayout.class);
    target.imaCollect = Utils.findRequiredViewAsType(source, R.id.ima_collect, "field 'imaCollect'", ImageView.class);
  }

  /**
   * Subclasses that override this must call it, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the 36 fields the constructor set. A field added to the constructor needs a
    // matching line here, or the activity keeps that view after unbind.
    target.groupBack = null;
    target.imaPicture = null;
    target.reLocn = null;
    target.txFilename = null;
    target.txRead = null;
    target.txName = null;
    target.imaNotpass = null;
    target.txCollect = null;
    target.linCollection = null;
    target.viewLine = null;
    target.viewLb = null;
    target.viewJj = null;
    target.recyFiles = null;
    target.txGs = null;
    target.txContent = null;
    target.txGstime = null;
    target.reGs = null;
    target.txAudit = null;
    target.txAuditcontent = null;
    target.txShtime = null;
    target.reAudit = null;
    target.linSynopsis = null;
    target.scrollGroupfile = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
    target.txReceiver = null;
    target.reLb = null;
    target.reJj = null;
    target.txLb = null;
    target.txJj = null;
    target.reReceiver = null;
    target.txStype = null;
    target.txSub = null;
    target.reSub = null;
    target.imaCollect = null;
  }
}
