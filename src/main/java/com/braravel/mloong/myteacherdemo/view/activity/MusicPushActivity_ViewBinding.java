/*
 * Binds MusicPushActivity's views from a root view into the activity's fields, and clears them
 * again. The one-argument constructor uses the window's decor view as that root, the two-argument
 * one does the lookups, and unbind undoes them once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MusicPushActivity_ViewBinding implements Unbinder {
  private MusicPushActivity target;

  @UiThread
  public MusicPushActivity_ViewBinding(MusicPushActivity target) {
    // Lookups start from the decor view, so the content view must already be set or the required
    // views will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicPushActivity_ViewBinding(final MusicPushActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent from source
    // or the view has another class, so the layout must hold all nine ids with these widget types.
    target.imaMusicPushBack = Utils.findRequiredViewAsType(source, R.id.ima_music_push_back, "field 'imaMusicPushBack'", ImageView.class);
    target.txMusicPush = Utils.findRequiredViewAsType(source, R.id.tx_music_push, "field 'txMusicPush'", TextView.class);
    target.asdBack = Utils.findRequiredViewAsType(source, R.id.asd_back, "field 'asdBack'", RelativeLayout.class);
    target.recyMusicPush = Utils.findRequiredViewAsType(source, R.id.recy_music_push, "field 'recyMusicPush'", RecyclerView.class);
    target.musicPushSwipe = Utils.findRequiredViewAsType(source, R.id.music_push_swipe, "field 'musicPushSwipe'", SmartRefreshLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicPushActivity target = this.target;
    // target doubles as the bound flag: it is cleared before the fields, so a second unbind throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imaMusicPushBack = null;
    target.txMusicPush = null;
    target.asdBack = null;
    target.recyMusicPush = null;
    target.musicPushSwipe = null;
    target.none = null;
    target.networkNone = null;
    target.linNonete = null;
    target.foot = null;
  }
}
