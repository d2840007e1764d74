/*
 * Binds MyLeaveActivity's leave form to its layout: text fields, option pickers, three image slots
 * with delete buttons, day and hour radio buttons, and hour pickers. Every clickable view gets a
 * debouncing listener that passes the tapped view to the single onViewClicked, which must tell
 * them apart by id. This includes the back and delete views, which have no activity field. Each of
 * these views is also kept in a private field here, so unbind can detach its listener after
 * clearing the activity's fields. unbind may run only once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class MyLeaveActivity_ViewBinding implements Unbinder {
  private MyLeaveActivity target;

  /**
   * One private view reference per click binding. These fourteen fields are exactly the views
   * whose listeners unbind detaches.
   */
  private View amlChooseTypeView;

  private View amlChooseStartTimeView;

  private View amlChooseEndTimeView;

  private View amlImgAddView;

  private View amlChooseCheckPersonView;

  private View amlCommitView;

  private View amlDayView;

  private View amlHourView;

  private View amlStartHourView;

  private View amlEndHourView;

  private View amlBackView;

  private View amlImgDelete1View;

  private View amlImgDelete2View;

  private View amlImgDelete3View;

  @UiThread
  public MyLeaveActivity_ViewBinding(MyLeaveActivity target) {
    // Looks up views under the window's decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLeaveActivity_ViewBinding(final MyLeaveActivity target, View source) {
    // A missing id or a wrong view type throws inside this constructor, and fields assigned before
    // that point stay set on the activity. The quoted description names the field in the error.
    this.target = target;

    target.amlType = Utils.findRequiredViewAsType(source, R.id.aml_type, "field 'amlType'", TextView.class);
    // Each clickable view is found once and reused for both the typed field and the listener, so
    // view holds each one in turn.
    View view = Utils.findRequiredView(source, R.id.aml_choose_type, "field 'amlChooseType' and method 'onViewClicked'");
    target.amlChooseType = Utils.castView(view, R.id.aml_choose_type, "field 'amlChooseType'", RelativeLayout.class);
    amlChooseTypeView = view;
    // Every listener in this constructor forwards to the same onViewClicked.
    // DebouncingOnClickListener drops a tap that follows another before the main thread has
    // re-enabled clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each picker pairs a TextView, bound without a listener, with a clickable RelativeLayout that
    // carries the listener.
    target.amlStartTime = Utils.findRequiredViewAsType(source, R.id.aml_start_time, "field 'amlStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aml_choose_start_time, "field 'amlChooseStartTime' and method 'onViewClicked'");
    target.amlChooseStartTime = Utils.castView(view, R.id.aml_choose_start_time, "field 'amlChooseStartTime'", RelativeLayout.class);
    amlChooseStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amlEndTime = Utils.findRequiredViewAsType(source, R.id.aml_end_time, "field 'amlEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aml_choose_end_time, "field 'amlChooseEndTime' and method 'onViewClicked'");
    target.amlChooseEndTime = Utils.castView(view, R.id.aml_choose_end_time, "field 'amlChooseEndTime'", RelativeLayout.class);
    amlChooseEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amlReason = Utils.findRequiredViewAsType(source, R.id.aml_reason, "field 'amlReason'", EditText.class);
    // The add-image control takes clicks, while the three image slots bound further down do not;
    // only their delete views do.
    view = Utils.findRequiredView(source, R.id.aml_img_add, "field 'amlImgAdd' and method 'onViewClicked'");
    target.amlImgAdd = Utils.castView(view, R.id.aml_img_add, "field 'amlImgAdd'", RelativeLayout.class);
    amlImgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amlCheckPerson = Utils.findRequiredViewAsType(source, R.id.aml_check_person, "field 'amlCheckPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aml_choose_check_person, "field 'amlChooseCheckPerson' and method 'onViewClicked'");
    target.amlChooseCheckPerson = Utils.castView(view, R.id.aml_choose_check_person, "field 'amlChooseCheckPerson'", RelativeLayout.class);
    amlChooseCheckPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit control is cast to Button while the pickers above are RelativeLayouts. The class
    // given must match the layout's view type, or castView throws.
    view = Utils.findRequiredView(source, R.id.aml_commit, "field 'amlCommit' and method 'onViewClicked'");
    target.amlCommit = Utils.castView(view, R.id.aml_commit, "field 'amlCommit'", Button.class);
    amlCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amlAllTime = Utils.findRequiredViewAsType(source, R.id.aml_all_time, "field 'amlAllTime'", TextView.class);
    // Each of the four pickers has a pair of ImageViews, suffixed De and Ch, bound without
    // listeners.
    target.amlChooseTypeDe = Utils.findRequiredViewAsType(source, R.id.aml_choose_type_de, "field 'amlChooseTypeDe'", ImageView.class);
    target.amlChooseTypeCh = Utils.findRequiredViewAsType(source, R.id.aml_choose_type_ch, "field 'amlChooseTypeCh'", ImageView.class);
    target.amlChooseStartTimeDe = Utils.findRequiredViewAsType(source, R.id.aml_choose_start_time_de, "field 'amlChooseStartTimeDe'", ImageView.class);
    target.amlChooseStartTimeCh = Utils.findRequiredViewAsType(source, R.id.aml_choose_start_time_ch, "field 'amlChooseStartTimeCh'", ImageView.class);
    target.amlChooseEndTimeDe = Utils.findRequiredViewAsType(source, R.id.aml_choose_end_time_de, "field 'amlChooseEndTimeDe'", ImageView.class);
    target.amlChooseEndTimeCh = Utils.findRequiredViewAsType(source, R.id.aml_choose_end_time_ch, "field 'amlChooseEndTimeCh'", ImageView.class);
    target.amlChooseCheckPersonDe = Utils.findRequiredViewAsType(source, R.id.aml_choose_check_person_de, "field 'amlChooseCheckPersonDe'", ImageView.class);
    target.amlChooseCheckPersonCh = Utils.findRequiredViewAsType(source, R.id.aml_choose_check_person_ch, "field 'amlChooseCheckPersonCh'", ImageView.class);
    // Three image slots: amlImg1 to amlImg3 are the RelativeLayouts and amlImage1 to amlImage3 the
    // ImageViews. Slot n pairs by number with the delete view aml_img_delete n bound at the end.
    target.amlImg1 = Utils.findRequiredViewAsType(source, R.id.aml_img1, "field 'amlImg1'", RelativeLayout.class);
    target.amlImg2 = Utils.findRequiredViewAsType(source, R.id.aml_img2, "field 'amlImg2'", RelativeLayout.class);
    target.amlImg3 = Utils.findRequiredViewAsType(source, R.id.aml_img3, "field 'amlImg3'", RelativeLayout.class);
    target.amlImage1 = Utils.findRequiredViewAsType(source, R.id.aml_image1, "field 'amlImage1'", ImageView.class);
    target.amlImage2 = Utils.findRequiredViewAsType(source, R.id.aml_image2, "field 'amlImage2'", ImageView.class);
    target.amlImage3 = Utils.findRequiredViewAsType(source, R.id.aml_image3, "field 'amlImage3'", ImageView.class);
    // amlDay and amlHour are RadioButtons bound with click listeners, not checked-change
    // listeners, so onViewClicked sees every tap, even one on an already checked button.
    view = Utils.findRequiredView(source, R.id.aml_day, "field 'amlDay' and method 'onViewClicked'");
    target.amlDay = Utils.castView(view, R.id.aml_day, "field 'amlDay'", RadioButton.class);
    amlDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aml_hour, "field 'amlHour' and method 'onViewClicked'");
    target.amlHour = Utils.castView(view, R.id.aml_hour, "field 'amlHour'", RadioButton.class);
    amlHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // amlOddTime, the two unit LinearLayouts and amlChooseHour are only bound as fields here, with
    // no listeners.
    target.amlOddTime = Utils.findRequiredViewAsType(source, R.id.aml_odd_time, "field 'amlOddTime'", TextView.class);
    target.amlAllTimeDay = Utils.findRequiredViewAsType(source, R.id.aml_all_time_unit_day, "field 'amlAllTimeDay'", LinearLayout.class);
    target.amlAllTimeHour = Utils.findRequiredViewAsType(source, R.id.aml_all_time_unit_hour, "field 'amlAllTimeHour'", LinearLayout.class);
    target.amlChooseHour = Utils.findRequiredViewAsType(source, R.id.aml_choose_hour, "field 'amlChooseHour'", LinearLayout.class);
    // Bound as a plain View because no type is requested, so no cast check applies.
    target.amlChooseLine = Utils.findRequiredView(source, R.id.aml_choose_line, "field 'amlChooseLine'");
    // Start and end hour are TextViews that also act as tap targets.
    view = Utils.findRequiredView(source, R.id.aml_start_hour, "field 'amlStartHour' and method 'onViewClicked'");
    target.amlStartHour = Utils.castView(view, R.id.aml_start_hour, "field 'amlStartHour'", TextView.class);
    amlStartHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aml_end_hour, "field 'amlEndHour' and method 'onViewClicked'");
    target.amlEndHour = Utils.castView(view, R.id.aml_end_hour, "field 'amlEndHour'", TextView.class);
    amlEndHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // amlAllHour comes from id aml_all_time_hour, just as amlAllTimeDay and amlAllTimeHour come
    // from ids ending in unit_day and unit_hour. Match by id, not by field name, when editing the
    // layout.
    target.amlAllHour = Utils.findRequiredViewAsType(source, R.id.aml_all_time_hour, "field 'amlAllHour'", TextView.class);
    // From here on only listeners are bound. Back and the three delete views have no activity
    // field, so these private references are their only handles.
    view = Utils.findRequiredView(source, R.id.aml_back, "method 'onViewClicked'");
    amlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three delete views share onViewClicked with everything else, so it must distinguish
    // slots 1, 2 and 3 by the view's id.
    view = Utils.findRequiredView(source, R.id.aml_img_delete1, "method 'onViewClicked'");
    amlImgDelete1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aml_img_delete2, "method 'onViewClicked'");
    amlImgDelete2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aml_img_delete3, "method 'onViewClicked'");
    amlImgDelete3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses overriding unbind must call super, as CallSuper requires, so these views are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the rest of the method can still
    // reach the activity's fields.
    MyLeaveActivity target = this.target;
    // Throws on a second call instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirty-six view fields on the activity so it no longer holds views from the bound
    // layout.
    target.amlType = null;
    target.amlChooseType = null;
    target.amlStartTime = null;
    target.amlChooseStartTime = null;
    target.amlEndTime = null;
    target.amlChooseEndTime = null;
    target.amlReason = null;
    target.amlImgAdd = null;
    target.amlCheckPerson = null;
    target.amlChooseCheckPerson = null;
    target.amlCommit = null;
    target.amlAllTime = null;
    target.amlChooseTypeDe = null;
    target.amlChooseTypeCh = null;
    target.amlChooseStartTimeDe = null;
    target.amlChooseStartTimeCh = null;
    target.amlChooseEndTimeDe = null;
    target.amlChooseEndTimeCh = null;
    target.amlChooseCheckPersonDe = null;
    target.amlChooseCheckPersonCh = null;
    target.amlImg1 = null;
    target.amlImg2 = null;
    target.amlImg3 = null;
    target.amlImage1 = null;
    target.amlImage2 = null;
    target.amlImage3 = null;
    target.amlDay = null;
    target.amlHour = null;
    target.amlOddTime = null;
    target.amlAllTimeDay = null;
    target.amlAllTimeHour = null;
    target.amlChooseHour = null;
    target.amlChooseLine = null;
    target.amlStartHour = null;
    target.amlEndHour = null;
    target.amlAllHour = null;

    // Detaching each listener drops the anonymous listener's hold on the activity. None of these
    // fields is null here, because a constructor that finishes has set all fourteen.
    amlChooseTypeView.setOnClickListener(null);
    amlChooseTypeView = null;
    amlChooseStartTimeView.setOnClickListener(null);
    amlChooseStartTimeView = null;
    amlChooseEndTimeView.setOnClickListener(null);
    amlChooseEndTimeView = null;
    amlImgAddView.setOnClickListener(null);
    amlImgAddView = null;
    amlChooseCheckPersonView.setOnClickListener(null);
    amlChooseCheckPersonView = null;
    amlCommitView.setOnClickListener(null);
    amlCommitView = null;
    amlDayView.setOnClickListener(null);
    amlDayView = null;
    amlHourView.setOnClickListener(null);
    amlHourView = null;
    amlStartHourView.setOnClickListener(null);
    amlStartHourView = null;
    amlEndHourView.setOnClickListener(null);
    amlEndHourView = null;
    amlBackView.setOnClickListener(null);
    amlBackView = null;
    amlImgDelete1View.setOnClickListener(null);
    amlImgDelete1View = null;
    amlImgDelete2View.setOnClickListener(null);
    amlImgDelete2View = null;
    amlImgDelete3View.setOnClickListener(null);
    amlImgDelete3View = null;
  }
}
