/*
 * Binds ChildStoryActivity's views into its fields and releases them, as a ButterKnife Unbinder.
 * The constructor resolves each resource id under a root view and assigns the result to the
 * matching activity field. That covers a search box, sort and filter rows, empty and no-network
 * panels, a refreshable RecyclerView inside a NestedScrollView, and a MyGridView of story types.
 * unbind forgets the activity first and then nulls every field it set. The activity is stored in
 * target only between those two calls, so binding must come before unbind, and unbind works once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.widget.MyGridView;

public class ChildStoryActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is non-null until unbind runs, and that null is what makes a second unbind
   * fail.
   */
  private ChildStoryActivity target;

  /**
   * Resolves views from the window's decor view, which only contains the layout's ids after the
   * activity has set its content view.
   */
  @UiThread
  public ChildStoryActivity_ViewBinding(ChildStoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups below use source as their root. An id missing from that subtree stops binding with
   * an exception at that line.
   */
  @UiThread
  public ChildStoryActivity_ViewBinding(ChildStoryActivity target, View source) {
    this.target = target;

    // Each lookup both finds and type-checks: a view of the wrong class also throws
    // IllegalStateException, with the quoted field name in the message.
    target.astBack = Utils.findRequiredViewAsType(source, R.id.ast_back, "field 'astBack'", RelativeLayout.class);
    target.imaHelp = Utils.findRequiredViewAsType(source, R.id.ima_help, "field 'imaHelp'", ImageView.class);
    target.imaRelease = Utils.findRequiredViewAsType(source, R.id.ima_release, "field 'imaRelease'", ImageView.class);
    target.ediFind = Utils.findRequiredViewAsType(source, R.id.edi_find, "field 'ediFind'", EditText.class);
    target.imaDelete = Utils.findRequiredViewAsType(source, R.id.ima_delete, "field 'imaDelete'", ImageView.class);
    target.linFind = Utils.findRequiredViewAsType(source, R.id.lin_find, "field 'linFind'", LinearLayout.class);
    target.txNew = Utils.findRequiredViewAsType(source, R.id.tx_new, "field 'txNew'", TextView.class);
    target.reNew = Utils.findRequiredViewAsType(source, R.id.re_new, "field 'reNew'", RelativeLayout.class);
    target.txComprehensive = Utils.findRequiredViewAsType(source, R.id.tx_comprehensive, "field 'txComprehensive'", TextView.class);
    target.imaComprehensive = Utils.findRequiredViewAsType(source, R.id.ima_comprehensive, "field 'imaComprehensive'", ImageView.class);
    target.reComprehensive = Utils.findRequiredViewAsType(source, R.id.re_comprehensive, "field 'reComprehensive'", RelativeLayout.class);
    target.txStorytype = Utils.findRequiredViewAsType(source, R.id.tx_storytype, "field 'txStorytype'", TextView.class);
    target.imaStorytype = Utils.findRequiredViewAsType(source, R.id.ima_storytype, "field 'imaStorytype'", ImageView.class);
    target.reStorytype = Utils.findRequiredViewAsType(source, R.id.re_storytype, "field 'reStorytype'", RelativeLayout.class);
    target.reSuoyin = Utils.findRequiredViewAsType(source, R.id.re_suoyin, "field 'reSuoyin'", RelativeLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.storyTogetherRecyclerView = Utils.findRequiredViewAsType(source, R.id.story_together_recycler_view, "field 'storyTogetherRecyclerView'", RecyclerView.class);
    target.nestedScr = Utils.findRequiredViewAsType(source, R.id.nested_scr, "field 'nestedScr'", NestedScrollView.class);
    // The footer and the refresh layout come from the SmartRefreshLayout library. They are bound
    // like any other view, so their ids must be present in this layout.
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
    target.storyTogetherSwipe = Utils.findRequiredViewAsType(source, R.id.story_together_swipe, "field 'storyTogetherSwipe'", SmartRefreshLayout.class);
    target.txZonghe = Utils.findRequiredViewAsType(source, R.id.tx_zonghe, "field 'txZonghe'", TextView.class);
    target.reZonghe = Utils.findRequiredViewAsType(source, R.id.re_zonghe, "field 'reZonghe'", RelativeLayout.class);
    target.txCollect = Utils.findRequiredViewAsType(source, R.id.tx_collect, "field 'txCollect'", TextView.class);
    target.reCollection = Utils.findRequiredViewAsType(source, R.id.re_collection, "field 'reCollection'", RelativeLayout.class);
    target.txLike = Utils.findRequiredViewAsType(source, R.id.tx_like, "field 'txLike'", TextView.class);
    target.reLike = Utils.findRequiredViewAsType(source, R.id.re_like, "field 'reLike'", RelativeLayout.class);
    // Uses the untyped lookup because the field takes a plain View: any view class with this id is
    // accepted, and only a missing id throws.
    target.viewComprehensive = Utils.findRequiredView(source, R.id.view_comprehensive, "field 'viewComprehensive'");
    target.linComprehensive = Utils.findRequiredViewAsType(source, R.id.lin_comprehensive, "field 'linComprehensive'", LinearLayout.class);
    // Type-checked against the app's own MyGridView, so a different widget with this id in the
    // layout fails the cast check.
    target.recyStorytype = Utils.findRequiredViewAsType(source, R.id.recy_storytype, "field 'recyStorytype'", MyGridView.class);
    // Untyped like viewComprehensive above; only its presence under source is required.
    target.viewStorytype = Utils.findRequiredView(source, R.id.view_storytype, "field 'viewStorytype'");
    target.linStorytype = Utils.findRequiredViewAsType(source, R.id.lin_storytype, "field 'linStorytype'", LinearLayout.class);
    target.reChildstory = Utils.findRequiredViewAsType(source, R.id.re_childstory, "field 'reChildstory'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildStoryActivity target = this.target;
    // target is cleared below before any field is touched, so a repeated call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // One line for every field assigned in the constructor, in the same order, including the two
    // plain View fields and the custom grid.
    target.astBack = null;
    target.imaHelp = null;
    target.imaRelease = null;
    target.ediFind = null;
    target.imaDelete = null;
    target.linFind = null;
    target.txNew = null;
    target.reNew = null;
    target.txComprehensive = null;
    target.imaComprehensive = null;
    target.reComprehensive = null;
    target.txStorytype = null;
    target.imaStorytype = null;
    target.reStorytype = null;
    target.reSuoyin = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
    target.storyTogetherRecyclerView = null;
    target.nestedScr = null;
    target.foot = null;
    target.storyTogetherSwipe = null;
    target.txZonghe = null;
    target.reZonghe = null;
    target.txCollect = null;
    target.reCollection = null;
    target.txLike = null;
    target.reLike = null;
    target.viewComprehensive = null;
    target.linComprehensive = null;
    target.recyStorytype = null;
    target.viewStorytype = null;
    target.linStorytype = null;
    target.reChildstory = null;
  }
}
