/*
 * Binds the honor screen's views to a HonorActivity and routes clicks from 13 views to the
 * activity's single onViewClicked method. Plain lookups fill typed fields directly. Clickable
 * views are found raw, optionally cast into a field, kept in a private holder, and given a
 * debouncing listener. unbind nulls the activity's fields and then uses those holders to remove
 * every listener, so no view keeps a callback that reaches the activity.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braravel.mloong.myteacherdemo.R;

public class HonorActivity_ViewBinding implements Unbinder {
  private HonorActivity target;

  /**
   * One holder per view that got a click listener, and these are the only references unbind can
   * use to detach them. ahBack and the eight ahab views have no activity field, so these holders
   * are their only link.
   */
  private View ahAddView;
  private View linNoneteView;
  private View ahAllView;
  private View ahBgView;
  private View ahBackView;
  private View ahabAllView;
  private View ahabPrizeView;
  private View ahabTeachingView;
  private View ahabGuidanceView;
  private View ahabTopicView;
  private View ahabTrainView;
  private View ahabPaperView;
  private View ahabExshareView;

  /**
   * Uses the window decor view as the search root, so the layout must already be set on the
   * activity.
   */
  @UiThread
  public HonorActivity_ViewBinding(HonorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it.
   */
  @UiThread
  public HonorActivity_ViewBinding(final HonorActivity target, View source) {
    this.target = target;

    // This single local is reused for every clickable view; its value is copied into a holder
    // before it is overwritten.
    View view;
    target.asdTitle = Utils.findRequiredViewAsType(source, R.id.asd_title, "field 'asdTitle'", TextView.class);
    // Clickable fields take two steps. A raw lookup gives the View needed for the listener and
    // holder, and castView then gives the typed field. The description names the field and the
    // method, so a failure message mentions both.
    view = Utils.findRequiredView(source, R.id.ah_add, "field 'ahAdd' and method 'onViewClicked'");
    target.ahAdd = Utils.castView(view, R.id.ah_add, "field 'ahAdd'", RelativeLayout.class);
    ahAddView = view;
    // The debouncing listener drops a click that arrives while a recent one is still being
    // handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 13 listeners call this same method with the clicked view p0, so the activity has to
        // tell the source apart from that argument.
        target.onViewClicked(p0);
      }
    });
    target.fragmentMineFace = Utils.findRequiredViewAsType(source, R.id.fragment_mine_face, "field 'fragmentMineFace'", ImageView.class);
    target.ahUname = Utils.findRequiredViewAsType(source, R.id.ah_uname, "field 'ahUname'", TextView.class);
    target.ahGender = Utils.findRequiredViewAsType(source, R.id.ah_gender, "field 'ahGender'", TextView.class);
    target.ahPhone = Utils.findRequiredViewAsType(source, R.id.ah_phone, "field 'ahPhone'", TextView.class);
    target.mineMoreInfo = Utils.findRequiredViewAsType(source, R.id.mine_more_info, "field 'mineMoreInfo'", RelativeLayout.class);
    target.ahRecyclerView = Utils.findRequiredViewAsType(source, R.id.ah_recycler_view, "field 'ahRecyclerView'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_nonete, "field 'linNonete' and method 'onViewClicked'");
    target.linNonete = Utils.castView(view, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    linNoneteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    // The refresh container comes from the SmartRefreshLayout library. A layout element of another
    // class makes this lookup throw.
    target.ahSwipe = Utils.findRequiredViewAsType(source, R.id.ah_swipe, "field 'ahSwipe'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ah_all, "field 'ahAll' and method 'onViewClicked'");
    target.ahAll = Utils.castView(view, R.id.ah_all, "field 'ahAll'", ImageView.class);
    ahAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The aha labels are only found, not listened to. Their clickable counterparts are the ahab
    // views further down.
    target.ahaAll = Utils.findRequiredViewAsType(source, R.id.aha_all, "field 'ahaAll'", TextView.class);
    target.ahaPrize = Utils.findRequiredViewAsType(source, R.id.aha_prize, "field 'ahaPrize'", TextView.class);
    target.ahaTeaching = Utils.findRequiredViewAsType(source, R.id.aha_teaching, "field 'ahaTeaching'", TextView.class);
    target.ahaGuidance = Utils.findRequiredViewAsType(source, R.id.aha_guidance, "field 'ahaGuidance'", TextView.class);
    target.ahaTopic = Utils.findRequiredViewAsType(source, R.id.aha_topic, "field 'ahaTopic'", TextView.class);
    target.ahaTrain = Utils.findRequiredViewAsType(source, R.id.aha_train, "field 'ahaTrain'", TextView.class);
    target.ahaPaper = Utils.findRequiredViewAsType(source, R.id.aha_paper, "field 'ahaPaper'", TextView.class);
    target.ahaExshare = Utils.findRequiredViewAsType(source, R.id.aha_exshare, "field 'ahaExshare'", TextView.class);
    target.ahAllType = Utils.findRequiredViewAsType(source, R.id.ah_all_type, "field 'ahAllType'", LinearLayout.class);
    // ahBg is stored as a plain View without castView, so any view class under this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.ah_bg, "field 'ahBg' and method 'onViewClicked'");
    target.ahBg = view;
    ahBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the method is bound here. There is no activity field, so the lookup's description
    // mentions the method alone.
    view = Utils.findRequiredView(source, R.id.ah_back, "method 'onViewClicked'");
    ahBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The eight ahab views, from ahab_all through ahab_exshare, each follow the same pattern:
    // required lookup, holder, and a forwarding listener.
    view = Utils.findRequiredView(source, R.id.ahab_all, "method 'onViewClicked'");
    ahabAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ahab_prize, "method 'onViewClicked'");
    ahabPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ahab_teaching, "method 'onViewClicked'");
    ahabTeachingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ahab_guidance, "method 'onViewClicked'");
    ahabGuidanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ahab_topic, "method 'onViewClicked'");
    ahabTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ahab_train, "method 'onViewClicked'");
    ahabTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ahab_paper, "method 'onViewClicked'");
    ahabPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ahab_exshare, "method 'onViewClicked'");
    ahabExshareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorActivity target = this.target;
    // Calling this a second time throws instead of trying to clear listeners through holders that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields frees the activity's references to views. The views keep references back
    // until their listeners are cleared below.
    target.asdTitle = null;
    target.ahAdd = null;
    target.fragmentMineFace = null;
    target.ahUname = null;
    target.ahGender = null;
    target.ahPhone = null;
    target.mineMoreInfo = null;
    target.ahRecyclerView = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
    target.ahSwipe = null;
    target.ahAll = null;
    target.ahaAll = null;
    target.ahaPrize = null;
    target.ahaTeaching = null;
    target.ahaGuidance = null;
    target.ahaTopic = null;
    target.ahaTrain = null;
    target.ahaPaper = null;
    target.ahaExshare = null;
    target.ahAllType = null;
    target.ahBg = null;

    // Clearing each listener drops the anonymous instance that captured target, so a view that
    // outlives the activity does not hold it. The holder is then nulled so this binding releases
    // the view too.
    ahAddView.setOnClickListener(null);
    ahAddView = null;
    linNoneteView.setOnClickListener(null);
    linNoneteView = null;
    ahAllView.setOnClickListener(null);
    ahAllView = null;
    ahBgView.setOnClickListener(null);
    ahBgView = null;
    // ahBack and the ahab views appear only in this listener cleanup, because the activity never
    // held them in fields.
    ahBackView.setOnClickListener(null);
    ahBackView = null;
    ahabAllView.setOnClickListener(null);
    ahabAllView = null;
    ahabPrizeView.setOnClickListener(null);
    ahabPrizeView = null;
    ahabTeachingView.setOnClickListener(null);
    ahabTeachingView = null;
    ahabGuidanceView.setOnClickListener(null);
    ahabGuidanceView = null;
    ahabTopicView.setOnClickListener(null);
    ahabTopicView = null;
    ahabTrainView.setOnClickListener(null);
    ahabTrainView = null;
    ahabPaperView.setOnClickListener(null);
    ahabPaperView = null;
    ahabExshareView.setOnClickListener(null);
    ahabExshareView = null;
  }
}
