/*
 * Connects the activity's fields to its views. The constructor looks up each required view by id,
 * casts it, and assigns it to the matching activity field. It also sends back-button clicks
 * through a debouncing listener to the activity's onClick. unbind reverses all of this and throws
 * if it is called a second time.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.braravel.mloong.myteacherdemo.R;

public class GardenBeautyActivity_ViewBinding implements Unbinder {
  private GardenBeautyActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View gardenBeautyBackView;

  @UiThread
  public GardenBeautyActivity_ViewBinding(GardenBeautyActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GardenBeautyActivity_ViewBinding(final GardenBeautyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id isn't found or if the view has another type.
    target.gardenBeautyRefresh = Utils.findRequiredViewAsType(source, R.id.gaeden_beauty_refresh, "field 'gardenBeautyRefresh'", SmartRefreshLayout.class);
    target.gardenBeautyRecyclerView = Utils.findRequiredViewAsType(source, R.id.garden_beauty_recycler_view, "field 'gardenBeautyRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.garden_beauty_back, "field 'gardenBeautyBack' and method 'onClick'");
    target.gardenBeautyBack = Utils.castView(view, R.id.garden_beauty_back, "field 'gardenBeautyBack'", ImageView.class);
    gardenBeautyBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GardenBeautyActivity target = this.target;
    // target is set to null on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gardenBeautyRefresh = null;
    target.gardenBeautyRecyclerView = null;
    target.gardenBeautyBack = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
    target.foot = null;

    gardenBeautyBackView.setOnClickListener(null);
    gardenBeautyBackView = null;
  }
}
