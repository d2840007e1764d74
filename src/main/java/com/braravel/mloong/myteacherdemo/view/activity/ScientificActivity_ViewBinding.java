/*
 * Connects the views of ScientificActivity's layout to the activity's fields, and later
 * disconnects them. The one-argument constructor searches from the activity window's decor view.
 * Each lookup finds a view by id, casts it to the named class and stores it on the matching field.
 * unbind nulls the same fields so the activity stops holding views, and it can run only once per
 * instance.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braravel.mloong.myteacherdemo.R;

public class ScientificActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private ScientificActivity target;

  @UiThread
  public ScientificActivity_ViewBinding(ScientificActivity target) {
    // The decor view holds the whole window, so the layout must already be set as content view
    // before this runs, or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScientificActivity_ViewBinding(ScientificActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class; the quoted field text names the field in that message. Changing a view's
    // class in the layout means changing the class here and the field's type.
    target.remindBack = Utils.findRequiredViewAsType(source, R.id.remind_back, "field 'remindBack'", RelativeLayout.class);
    target.imaHelp = Utils.findRequiredViewAsType(source, R.id.ima_help, "field 'imaHelp'", ImageView.class);
    target.imaRelease = Utils.findRequiredViewAsType(source, R.id.ima_release, "field 'imaRelease'", ImageView.class);
    target.ediFind = Utils.findRequiredViewAsType(source, R.id.edi_find, "field 'ediFind'", EditText.class);
    target.imaDelete = Utils.findRequiredViewAsType(source, R.id.ima_delete, "field 'imaDelete'", ImageView.class);
    target.linFind = Utils.findRequiredViewAsType(source, R.id.lin_find, "field 'linFind'", LinearLayout.class);
    target.txSuoyinxian = Utils.findRequiredViewAsType(source, R.id.tx_suoyinxian, "field 'txSuoyinxian'", TextView.class);
    target.txComprehensive = Utils.findRequiredViewAsType(source, R.id.tx_comprehensive, "field 'txComprehensive'", TextView.class);
    target.imaComprehensive = Utils.findRequiredViewAsType(source, R.id.ima_comprehensive, "field 'imaComprehensive'", ImageView.class);
    target.reComprehensive = Utils.findRequiredViewAsType(source, R.id.re_comprehensive, "field 'reComprehensive'", RelativeLayout.class);
    target.txNew = Utils.findRequiredViewAsType(source, R.id.tx_new, "field 'txNew'", TextView.class);
    target.reNew = Utils.findRequiredViewAsType(source, R.id.re_new, "field 'reNew'", RelativeLayout.class);
    target.reSuoyin = Utils.findRequiredViewAsType(source, R.id.re_suoyin, "field 'reSuoyin'", RelativeLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    // The view with this id must be a SmartRefreshLayout or a subclass of it.
    target.scientificSwipe = Utils.findRequiredViewAsType(source, R.id.scientific_swipe, "field 'scientificSwipe'", SmartRefreshLayout.class);
    target.txZonghe = Utils.findRequiredViewAsType(source, R.id.tx_zonghe, "field 'txZonghe'", TextView.class);
    target.reZonghe = Utils.findRequiredViewAsType(source, R.id.re_zonghe, "field 'reZonghe'", RelativeLayout.class);
    target.txCollect = Utils.findRequiredViewAsType(source, R.id.tx_collect, "field 'txCollect'", TextView.class);
    target.reCollection = Utils.findRequiredViewAsType(source, R.id.re_collection, "field 'reCollection'", RelativeLayout.class);
    target.txLike = Utils.findRequiredViewAsType(source, R.id.tx_like, "field 'txLike'", TextView.class);
    target.reLike = Utils.findRequiredViewAsType(source, R.id.re_like, "field 'reLike'", RelativeLayout.class);
    // findRequiredView takes no class, so the field gets a plain View and no cast can fail.
    target.viewComprehensive = Utils.findRequiredView(source, R.id.view_comprehensive, "field 'viewComprehensive'");
    target.linComprehensive = Utils.findRequiredViewAsType(source, R.id.lin_comprehensive, "field 'linComprehensive'", LinearLayout.class);
    // The cast is to the support-library RecyclerView imported above, so the layout must use that
    // class.
    target.recyScientific = Utils.findRequiredViewAsType(source, R.id.recy_scientific, "field 'recyScientific'", RecyclerView.class);
    target.reScientific = Utils.findRequiredViewAsType(source, R.id.re_scientific, "field 'reScientific'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy keeps the activity reachable for the clearing below after the field is nulled.
    ScientificActivity target = this.target;
    // A second unbind fails fast here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the views so any later call hits the check above.
    this.target = null;

    // Clears each field the constructor set, in the same order; a field added to one list needs a
    // matching line in the other.
    target.remindBack = null;
    target.imaHelp = null;
    target.imaRelease = null;
    target.ediFind = null;
    target.imaDelete = null;
    target.linFind = null;
    target.txSuoyinxian = null;
    target.txComprehensive = null;
    target.imaComprehensive = null;
    target.reComprehensive = null;
    target.txNew = null;
    target.reNew = null;
    target.reSuoyin = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
    target.scientificSwipe = null;
    target.txZonghe = null;
    target.reZonghe = null;
    target.txCollect = null;
    target.reCollection = null;
    target.txLike = null;
    target.reLike = null;
    target.viewComprehensive = null;
    target.linComprehensive = null;
    target.recyScientific = null;
    target.reScientific = null;
  }
}
