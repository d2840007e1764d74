/*
 * Connects a MineFragment to its layout and routes taps. The constructor resolves every required
 * view under source by id and assigns the views the fragment keeps to its fields with a type
 * check. It attaches a debouncing listener to each clickable view that calls the fragment's
 * onClick with the clicked view. Clickable views are also stored in this binding's own fields, the
 * only place the ones without a fragment field are remembered. unbind empties the fragment's
 * fields, then detaches and drops each listener, and a second call throws.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * One reference per click source, filled in the constructor and released in unbind. These are
   * the handles unbind uses to remove each listener.
   */
  private View viewMineMoreInfo;

  private View viewFragmentMineMessage;

  private View viewFragmentMineEssay;

  private View viewFragmentMineUpload;

  private View viewFragmentMineStory;

  private View viewFragmentMineFuture;

  private View viewFragmentMineHobby;

  private View viewFragmentMineWork;

  private View viewFragmentMineGardenNotice;

  private View viewFragmentMineClassNotice;

  private View viewFragmentMineCircle;

  private View viewFragmentMineCollection;

  private View viewFragmentMineAttendance;

  private View viewFragmentMineBirthday;

  private View viewFragmentMinePhone;

  private View viewFragmentMineHelp;

  private View viewFragmentMineSetup;

  private View viewFragmentMineHonor;

  /**
   * Runs on the main thread. Each lookup throws IllegalStateException with the quoted description
   * if the id is absent from source or the view is not of the requested class. The first mismatch
   * stops the binding and leaves the later fields unset.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // mine_more_info is a RelativeLayout bound to mineMoreInfo. It is distinct from
    // fragment_mine_more_info further down, an ImageView bound to fragmentMineMoreInfo with no
    // listener.
    view = Utils.findRequiredView(source, R.id.mine_more_info, "field 'mineMoreInfo' and method 'onClick'");
    target.mineMoreInfo = Utils.castView(view, R.id.mine_more_info, "field 'mineMoreInfo'", RelativeLayout.class);
    viewMineMoreInfo = view;
    // The listener captures target, which is declared final for that reason, and passes the
    // clicked view through so one onClick can branch on its id. The debouncing base class ignores
    // a repeat tap that arrives while an earlier click is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_message, "field 'fragmentMineMessage' and method 'onClick'");
    target.fragmentMineMessage = Utils.castView(view, R.id.fragment_mine_message, "field 'fragmentMineMessage'", ImageView.class);
    viewFragmentMineMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_essay, "field 'fragmentMineEssay' and method 'onClick'");
    target.fragmentMineEssay = Utils.castView(view, R.id.fragment_mine_essay, "field 'fragmentMineEssay'", LinearLayout.class);
    viewFragmentMineEssay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_upload, "field 'fragmentMineUpload' and method 'onClick'");
    target.fragmentMineUpload = Utils.castView(view, R.id.fragment_mine_upload, "field 'fragmentMineUpload'", LinearLayout.class);
    viewFragmentMineUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_story, "field 'fragmentMineStory' and method 'onClick'");
    target.fragmentMineStory = Utils.castView(view, R.id.fragment_mine_story, "field 'fragmentMineStory'", LinearLayout.class);
    viewFragmentMineStory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fragment_mine_future and the next id are click-only: they are kept as plain View in this
    // binding and never written to the fragment.
    view = Utils.findRequiredView(source, R.id.fragment_mine_future, "method 'onClick'");
    viewFragmentMineFuture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_hobby, "method 'onClick'");
    viewFragmentMineHobby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id fragment_mine_work fills the field fragmentMineReminder, while this binding's own
    // reference, viewFragmentMineWork, is named after the id. An error from this lookup names
    // 'fragmentMineReminder'.
    view = Utils.findRequiredView(source, R.id.fragment_mine_work, "field 'fragmentMineReminder' and method 'onClick'");
    target.fragmentMineReminder = Utils.castView(view, R.id.fragment_mine_work, "field 'fragmentMineReminder'", LinearLayout.class);
    viewFragmentMineWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_garden_notice, "method 'onClick'");
    viewFragmentMineGardenNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_class_notice, "method 'onClick'");
    viewFragmentMineClassNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_circle, "field 'fragmentMineCircle' and method 'onClick'");
    target.fragmentMineCircle = Utils.castView(view, R.id.fragment_mine_circle, "field 'fragmentMineCircle'", LinearLayout.class);
    viewFragmentMineCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_collection, "field 'fragmentMineCollection' and method 'onClick'");
    // From here through fragment_mine_setup the fields are FrameLayout, so castView rejects any
    // other container class under these ids.
    target.fragmentMineCollection = Utils.castView(view, R.id.fragment_mine_collection, "field 'fragmentMineCollection'", FrameLayout.class);
    viewFragmentMineCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_attendance, "field 'fragmentMineAttendance' and method 'onClick'");
    target.fragmentMineAttendance = Utils.castView(view, R.id.fragment_mine_attendance, "field 'fragmentMineAttendance'", FrameLayout.class);
    viewFragmentMineAttendance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_birthday, "field 'fragmentMineBirthday' and method 'onClick'");
    target.fragmentMineBirthday = Utils.castView(view, R.id.fragment_mine_birthday, "field 'fragmentMineBirthday'", FrameLayout.class);
    viewFragmentMineBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_phone, "field 'fragmentMinePhone' and method 'onClick'");
    target.fragmentMinePhone = Utils.castView(view, R.id.fragment_mine_phone, "field 'fragmentMinePhone'", FrameLayout.class);
    viewFragmentMinePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_help, "field 'fragmentMineHelp' and method 'onClick'");
    target.fragmentMineHelp = Utils.castView(view, R.id.fragment_mine_help, "field 'fragmentMineHelp'", FrameLayout.class);
    viewFragmentMineHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_setup, "field 'fragmentMineSetup' and method 'onClick'");
    target.fragmentMineSetup = Utils.castView(view, R.id.fragment_mine_setup, "field 'fragmentMineSetup'", FrameLayout.class);
    viewFragmentMineSetup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The resource id fragment_mine_Honor has a capital H. Lookup goes through the generated R.id
    // constant, so it must match the layout's id exactly.
    view = Utils.findRequiredView(source, R.id.fragment_mine_Honor, "method 'onClick'");
    viewFragmentMineHonor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views take no clicks and are bound straight to fields. fragmentMineUnRead is
    // taken as plain View without a cast; the rest are type-checked.
    target.fragmentMineFace = Utils.findRequiredViewAsType(source, R.id.fragment_mine_face, "field 'fragmentMineFace'", ImageView.class);
    target.fragmentMineRelease = Utils.findRequiredViewAsType(source, R.id.fragment_mine_release, "field 'fragmentMineRelease'", LinearLayout.class);
    target.fragmentMineUnRead = Utils.findRequiredView(source, R.id.fragment_mine_un_read, "field 'fragmentMineUnRead'");
    target.fragmentMineUname = Utils.findRequiredViewAsType(source, R.id.fragment_mine_uname, "field 'fragmentMineUname'", TextView.class);
    target.fragmentMineDuty = Utils.findRequiredViewAsType(source, R.id.fragment_mine_duty, "field 'fragmentMineDuty'", TextView.class);
    target.fragmentMineMoreInfo = Utils.findRequiredViewAsType(source, R.id.fragment_mine_more_info, "field 'fragmentMineMoreInfo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field up front makes unbind one-shot: a second
    // call fails on the check instead of re-running.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order here differs from the binding order. What matters is that every field the
    // constructor set is nulled, so adding a bound field means adding its line here too.
    target.fragmentMineMessage = null;
    target.fragmentMineFace = null;
    target.fragmentMineEssay = null;
    target.fragmentMineUpload = null;
    target.fragmentMineStory = null;
    target.fragmentMineReminder = null;
    target.fragmentMineRelease = null;
    target.fragmentMineCollection = null;
    target.fragmentMineSetup = null;
    target.fragmentMineHelp = null;
    target.fragmentMineAttendance = null;
    target.fragmentMineBirthday = null;
    target.fragmentMinePhone = null;
    target.fragmentMineUnRead = null;
    target.fragmentMineCircle = null;
    target.fragmentMineUname = null;
    target.fragmentMineDuty = null;
    target.mineMoreInfo = null;
    target.fragmentMineMoreInfo = null;

    // Listeners are removed through the binding's references, because the fragment fields were
    // just nulled and several click views never had one. Setting null detaches the listener that
    // holds target, so the view tree no longer keeps the fragment reachable.
    viewMineMoreInfo.setOnClickListener(null);
    viewMineMoreInfo = null;

    viewFragmentMineMessage.setOnClickListener(null);
    viewFragmentMineMessage = null;

    viewFragmentMineEssay.setOnClickListener(null);
    viewFragmentMineEssay = null;

    viewFragmentMineUpload.setOnClickListener(null);
    viewFragmentMineUpload = null;

    viewFragmentMineStory.setOnClickListener(null);
    viewFragmentMineStory = null;

    viewFragmentMineFuture.setOnClickListener(null);
    viewFragmentMineFuture = null;

    viewFragmentMineHobby.setOnClickListener(null);
    viewFragmentMineHobby = null;

    viewFragmentMineWork.setOnClickListener(null);
    viewFragmentMineWork = null;

    viewFragmentMineGardenNotice.setOnClickListener(null);
    viewFragmentMineGardenNotice = null;

    viewFragmentMineClassNotice.setOnClickListener(null);
    viewFragmentMineClassNotice = null;

    viewFragmentMineCircle.setOnClickListener(null);
    viewFragmentMineCircle = null;

    viewFragmentMineCollection.setOnClickListener(null);
    viewFragmentMineCollection = null;

    viewFragmentMineAttendance.setOnClickListener(null);
    viewFragmentMineAttendance = null;

    viewFragmentMineBirthday.setOnClickListener(null);
    viewFragmentMineBirthday = null;

    viewFragmentMinePhone.setOnClickListener(null);
    viewFragmentMinePhone = null;

    viewFragmentMineHelp.setOnClickListener(null);
    viewFragmentMineHelp = null;

    viewFragmentMineSetup.setOnClickListener(null);
    viewFragmentMineSetup = null;

    // The last reference is released here; after this the binding holds nothing, and unbind cannot
    // be repeated.
    viewFragmentMineHonor.setOnClickListener(null);
    viewFragmentMineHonor = null;
  }
}
