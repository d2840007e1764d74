/*
 * Attaches the views of HabitTrainingActivity's layout to its fields and clears them again on
 * request. The constructor finds each view by id under a root view, checks its type, and assigns
 * it. unbind nulls the same fields once and rejects any later call.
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

/**
 * Binding begins as soon as an instance is constructed; this object only keeps the activity so
 * that unbind can reach its fields.
 */
public class HabitTrainingActivity_ViewBinding implements Unbinder {
  private HabitTrainingActivity target;

  /**
   * Searches the activity's whole window starting at its decor view. This works only after the
   * content layout has been set there; otherwise the first required lookup throws.
   */
  @UiThread
  public HabitTrainingActivity_ViewBinding(HabitTrainingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HabitTrainingActivity_ViewBinding(HabitTrainingActivity target, View source) {
    // Assigned first, so a lookup that throws later leaves the earlier fields of the activity
    // filled in.
    this.target = target;

    // Every one of these 27 lookups is required. A missing id, or a view whose class differs from
    // the one named, stops construction with an exception that quotes the field name.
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
    target.recyRemind = Utils.findRequiredViewAsType(source, R.id.recy_remind, "field 'recyRemind'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.txZonghe = Utils.findRequiredViewAsType(source, R.id.tx_zonghe, "field 'txZonghe'", TextView.class);
    target.reZonghe = Utils.findRequiredViewAsType(source, R.id.re_zonghe, "field 'reZonghe'", RelativeLayout.class);
    target.txCollect = Utils.findRequiredViewAsType(source, R.id.tx_collect, "field 'txCollect'", TextView.class);
    target.reCollection = Utils.findRequiredViewAsType(source, R.id.re_collection, "field 'reCollection'", RelativeLayout.class);
    target.txLike = Utils.findRequiredViewAsType(source, R.id.tx_like, "field 'txLike'", TextView.class);
    target.reLike = Utils.findRequiredViewAsType(source, R.id.re_like, "field 'reLike'", RelativeLayout.class);
    // Only presence is checked here, since no class is given and the field receives a plain View.
    target.viewComprehensive = Utils.findRequiredView(source, R.id.view_comprehensive, "field 'viewComprehensive'");
    target.linComprehensive = Utils.findRequiredViewAsType(source, R.id.lin_comprehensive, "field 'linComprehensive'", LinearLayout.class);
    // The expected class comes from the SmartRefreshLayout library, so the layout must declare
    // that exact widget or a subclass of it.
    target.habitTrainingSwipe = Utils.findRequiredViewAsType(source, R.id.habit_training_swipe, "field 'habitTrainingSwipe'", SmartRefreshLayout.class);
    target.reHabit = Utils.findRequiredViewAsType(source, R.id.re_habit, "field 'reHabit'", RelativeLayout.class);
  }

  /**
   * Can succeed only once. Overriding subclasses must call this method, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    HabitTrainingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so a repeated call fails at the check above
    // instead of nulling the fields twice.
    this.target = null;

    // Mirrors the constructor's 27 assignments one for one; adding or removing a bound field means
    // editing both lists.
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
    target.recyRemind = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
    target.txZonghe = null;
    target.reZonghe = null;
    target.txCollect = null;
    target.reCollection = null;
    target.txLike = null;
    target.reLike = null;
    target.viewComprehensive = null;
    target.linComprehensive = null;
    target.habitTrainingSwipe = null;
    target.reHabit = null;
  }
}
