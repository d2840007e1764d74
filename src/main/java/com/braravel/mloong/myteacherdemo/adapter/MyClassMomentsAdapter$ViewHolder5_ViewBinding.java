/*
 * Looks up the nine view fields of ViewHolder5, the grid row, by id in the row view, including the
 * RecyclerView that holds the image cells, and nulls them in unbind. The like-area field here is
 * named fourDoFavor and is looked up by the four_do_favor id. The grid layout therefore has to
 * contain a view with that id. The constructor runs once per holder through ButterKnife.bind, and
 * target shows whether the bindings are active.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class MyClassMomentsAdapter$ViewHolder5_ViewBinding implements Unbinder {
  private MyClassMomentsAdapter.ViewHolder5 target;

  /**
   * Each required lookup throws when its id is missing or its view has a different class. For
   * example, nine_recycler must be a RecyclerView for the holder to be created.
   */
  @UiThread
  public MyClassMomentsAdapter$ViewHolder5_ViewBinding(MyClassMomentsAdapter.ViewHolder5 target,
      View source) {
    this.target = target;

    target.nineTime = Utils.findRequiredViewAsType(source, R.id.nine_time, "field 'nineTime'", TextView.class);
    target.nineContent = Utils.findRequiredViewAsType(source, R.id.nine_content, "field 'nineContent'", TextView.class);
    target.nineRecycler = Utils.findRequiredViewAsType(source, R.id.nine_recycler, "field 'nineRecycler'", RecyclerView.class);
    target.nineFavor = Utils.findRequiredViewAsType(source, R.id.nine_favor, "field 'nineFavor'", ImageView.class);
    target.nineFavorNum = Utils.findRequiredViewAsType(source, R.id.nine_favor_num, "field 'nineFavorNum'", TextView.class);
    target.fourDoFavor = Utils.findRequiredViewAsType(source, R.id.four_do_favor, "field 'fourDoFavor'", RelativeLayout.class);
    target.nineMore = Utils.findRequiredViewAsType(source, R.id.nine_more, "field 'nineMore'", RelativeLayout.class);
    target.nineRange = Utils.findRequiredViewAsType(source, R.id.nine_range, "field 'nineRange'", TextView.class);
    target.allContent = Utils.findRequiredViewAsType(source, R.id.all_content, "field 'allContent'", TextView.class);
  }

  /**
   * Dropping target before the fields are cleared makes a second call throw IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyClassMomentsAdapter.ViewHolder5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nineTime = null;
    target.nineContent = null;
    target.nineRecycler = null;
    target.nineFavor = null;
    target.nineFavorNum = null;
    target.fourDoFavor = null;
    target.nineMore = null;
    target.nineRange = null;
    target.allContent = null;
  }
}
