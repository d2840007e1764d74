/*
 * Builds a teacher's home screen from a curved carousel of feature entries, a row of up to six
 * extra shortcut icons, fourteen summary panels, a rolling notice ticker, a room temperature
 * readout and an unread-message badge. A channel request sorts the server's feature config ids
 * into carousel entries (myChannels, which become itemsList and the parallel id list typelistid)
 * and shortcut ids (myGD, drawn into the slots kept in GDlist). A hand-preference request mirrors
 * the whole layout to the left or right. Whenever the carousel lands on an item, getClick shows
 * that item's panel, hides the other thirteen and, for most ids, fires that panel's own count
 * request. Each request uses HttpUtils with OkHttp callbacks, checks how the body starts, parses
 * it with Gson and hands view updates to runOnUi or runOnUiThread, while EventBus events change
 * the room, the hand side or trigger a reload.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.MyAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.AttendanceAllActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ChildAttendActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ChooseClassActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ClassMomentsActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ClassSafetyActivity;
import com.braravel.mloong.myteacherdemo.view.activity.GardenArrangeActivity;
import com.braravel.mloong.myteacherdemo.view.activity.GardenBeautyActivity;
import com.braravel.mloong.myteacherdemo.view.activity.KindergartenAttendanceActivity;
import com.braravel.mloong.myteacherdemo.view.activity.LeaveNoteActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MailListActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MainActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MessageReminderActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MoreFuntionActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MyLeaveActivity;
import com.braravel.mloong.myteacherdemo.view.activity.NoticeDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.RecipesActivity;
import com.braravel.mloong.myteacherdemo.view.activity.WorkApplyActivity;
import com.braravel.mloong.myteacherdemo.widget.CircleProgressBar;
import com.braravel.mloong.myteacherdemo.widget.MyPopupWindow;
import com.braravel.mloong.myteacherdemo.widget.RollingView;
import com.braravel.mloong.myteacherdemo.widget.TeacherCircleProgressBar;
import com.braravel.my_library.model.AttProportionBean;
import com.braravel.my_library.model.CircleItemBean;
import com.braravel.my_library.model.CircleUnReadBean;
import com.braravel.my_library.model.DynamicBean;
import com.braravel.my_library.model.GardenDynaimc;
import com.braravel.my_library.model.GardenDynamicModel;
import com.braravel.my_library.model.HandBean;
import com.braravel.my_library.model.HandMessage;
import com.braravel.my_library.model.HomeChildBean;
import com.braravel.my_library.model.HomeMailListBean;
import com.braravel.my_library.model.HomeMyAttendBean;
import com.braravel.my_library.model.HomeWorkApplyBean;
import com.braravel.my_library.model.MapplyBean;
import com.braravel.my_library.model.MapprovalBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.MessageUnRead;
import com.braravel.my_library.model.MoreFuntionMessage;
import com.braravel.my_library.model.MyChannelBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.TemPeratureBean;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;
import com.wuyr.pathlayoutmanager.PathLayoutManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the BaseFragment hooks setLayout, initView, initDatas and processLogic, and sends all
 * view work from network callbacks through the inherited runOnUi helper.
 */
public class HomePageFragment extends BaseFragment {


    /**
     * Holds the carousel. Both leftHand and getRecycler replace its layout manager with a new
     * PathLayoutManager, so each of them must register the selection listener again on the new
     * instance, and both do.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds the popup most recently opened by popupWindow. Its two buttons dismiss whatever this
     * field refers to when tapped, so opening a second popup before the first is closed swaps in
     * the new reference.
     */
    private MyPopupWindow pop;
    /**
     * leftHand makes exactly one of rightBg and leftBg visible (leftBg for orient "1", rightBg for
     * "0"), and setTop then lines the carousel up with whichever one is showing.
     */
    @BindView(R.id.right_bg)
    ImageView rightBg;
    @BindView(R.id.left_bg)
    ImageView leftBg;
    /**
     * Ticker filled by http with parallel title, text and time lists. It is paused in onPause and
     * resumed in onResume and after each successful load.
     */
    @BindView(R.id.rolling_view)
    RollingView rollingView;
    /**
     * Written only by Dynamic, which sets it as "(n)" from the dynamic count.
     */
    private TextView txDynamic;
    @BindView(R.id.other_class)
    LinearLayout otherClass;
    /**
     * The two ring charts are filled by AttProportion each time the carousel lands on config id
     * 94, which also sets their colors and stroke width.
     */
    private CircleProgressBar babyCircleProgressBar;
    private TeacherCircleProgressBar teacherCircleProgressBar;
    /**
     * The three leave-request counters are written by Mapply. Each shows "(n)", or "(99+)" once
     * the count passes 99.
     */
    private TextView txAudited;
    private TextView txAdopt;
    private TextView txNoadopt;
    /**
     * The three overtime counters are written by getWorkApply, which uses the same "(99+)" cap as
     * the leave counters.
     */
    private TextView txOverApproved;
    private TextView txOveradopt;
    private TextView txOverNopass;
    /**
     * Holds the pending approval count written by Mapproval, capped at "(99+)".
     */
    private TextView txMapproval;
    private TextView alreadyPass;
    private TextView noPass;
    /**
     * Shows the day-and-hour strings that MYAttend builds from hour values, plus the count of days
     * with no clock-in.
     */
    private TextView myAttendance;
    private TextView myOverTime;
    private TextView myLeave;
    private TextView myNoPunch;
    /**
     * These four child-attendance labels are written by ChildAttend as a prefix, the count and a
     * unit.
     */
    private TextView yingdao;
    private TextView yiruyuan;
    private TextView qingjia;
    private TextView weiqingjia;
    /**
     * The staff and parent contact counts are written by getMailList.
     */
    private TextView Txemployee;
    private TextView TxParent;
    /**
     * Unread counts written by getNewCircle and getClassCircle. Tapping vXdt or vBbdt resets the
     * matching text to " (0)" before opening the moments screen.
     */
    private TextView xdt;
    private TextView bbdt;
    /**
     * leftHand gives this frame 171 by 308 dp and puts it on the opposite side from `left`.
     */
    @BindView(R.id.fr)
    FrameLayout fr;
    /**
     * leftHand gives this column 160 by 313 dp. For orient "1" it sits on the right with a 12dp
     * right margin, and for "0" on the left with a 12dp left margin.
     */
    @BindView(R.id.left)
    LinearLayout left;
    /**
     * leftHand moves the alarm icon and its 76dp background to the carousel's side. A -13dp margin
     * pushes the background part-way past that edge.
     */
    @BindView(R.id.home_page_alarm)
    ImageView homePageAlarm;
    @BindView(R.id.home_page_alarm_bg)
    View homePageAlarmBg;
    /**
     * Shows the title of the itemsList entry at the selected carousel position. getRecycler and
     * every selection listener update it.
     */
    @BindView(R.id.home_page_column_title)
    TextView homePageColumnTitle;
    @BindView(R.id.home_page_include)
    FrameLayout homePageInclude;
    /**
     * getMessage shows or hides this badge. Opening the message reminder screen hides it at once.
     */
    @BindView(R.id.home_page_un_read)
    TextView homePageUnRead;
    /**
     * Visible only when the notice feed returns three or more records. Tapping it opens
     * popupWindow.
     */
    @BindView(R.id.home_page_load_more)
    ImageView homePageLoadMore;
    @BindView(R.id.home_page_message)
    ImageView homePageMessage;
    /**
     * getTemp writes the room name here, the humidity with a "%" suffix and the temperature with a
     * "°C" suffix.
     */
    @BindView(R.id.fhp_name)
    TextView fhpName;
    @BindView(R.id.fhp_temp)
    TextView fhpTemp;
    @BindView(R.id.fhp_humi)
    TextView fhpHumi;
    /**
     * Replaces the ticker when the notice request fails, when the body is not recognised, or when
     * there are zero records.
     */
    @BindView(R.id.home_page_no_dynamic)
    TextView homePageNoDynamic;
    /**
     * The popup in popupWindow is anchored to this field. Inside initView and onClick, a parameter
     * with the same name `view` hides it.
     */
    @BindView(R.id.view)
    View view;
    /**
     * Badge that ChildAttend shows only when the count of children absent without a leave request
     * is above zero.
     */
    private TextView homeNoleaveRead;
    /**
     * The two recipe rows open RecipesActivity with type "child" and "teacher".
     */
    private LinearLayout child;
    private LinearLayout teacher;
    /**
     * Rows a, b and c, together with g, h and i, open LeaveNoteActivity with type "1" to "6". Rows
     * d, e and f open AttendanceAllActivity on fragment 3 with type "1" to "3".
     */
    private LinearLayout leaveNoteItem1;
    private LinearLayout leaveNoteItem2;
    private LinearLayout leaveNoteItem3;
    private LinearLayout attendanceItem1;
    private LinearLayout attendanceItem2;
    private LinearLayout attendanceItem3;
    /**
     * The two class-moments rows. Both clear their counter and open ClassMomentsActivity.
     */
    private LinearLayout vXdt;
    private LinearLayout vBbdt;
    @BindView(R.id.lin_teachermail)
    LinearLayout linTeachermail;
    @BindView(R.id.lin_parentmail)
    LinearLayout linParentmail;
    private LinearLayout leaveNoteItem4;
    private LinearLayout leaveNoteItem5;
    private LinearLayout leaveNoteItem6;
    /**
     * The "wyq" preferences file, opened in both onCreateView and initDatas. getCircleItem writes
     * flags into it, and several click handlers read "index-moments-func-publish" from it as the
     * canAdd extra.
     */
    private SharedPreferences sp;
    private LinearLayout LinGengduo;
    private LinearLayout LinNone;
    /**
     * These six icons are shortcut slots 0 to 5 in declaration order. getCircleItem gives slot i
     * the icon for myGD.get(i), and slot i's click handler dispatches on that same element.
     */
    private ImageView hpmftodayrepices;
    private ImageView hpmfclasssafety;
    private ImageView hpmfteacherleave;
    private ImageView hpmfattendancecount;
    private ImageView hpmfaddressbook;
    private ImageView hpmfclassments;
    /**
     * Every write through this editor calls commit(), so each preference change is written before
     * the next line runs.
     */
    private SharedPreferences.Editor editor;
    Unbinder unbinder;
    /**
     * The current carousel layout manager, replaced by each leftHand or getRecycler call.
     */
    private PathLayoutManager mPathLayoutManager;
    /**
     * The four child-attendance rows, each of which opens ChildAttendActivity through onClick.
     */
    private RelativeLayout Reyingdao, Reyidao, Reqingjia, Reweiqingjia;
    /**
     * Hold the most recent texts that MYAttend formats, assigned inside its branches and then
     * written to the views in one place.
     */
    private String Attendance;
    private String Overtime;
    private String AskForLeave;
    /************************
     * EventBus准备接收消息
     *********************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFrame(MessageEvent messageEvent) {
        // Receives room-change events on the main thread. Messages that start with either listed
        // prefix are ignored. Any other message is split on commas, and with at least two parts,
        // part 0 is the room id and part 1 the display name. For "3,Room A" this calls
        // getTemp("3","Room A") and stores "3" in chooseId, which the class chooser later
        // receives. A message with no comma has one part and does nothing, and any parts after the
        // second are dropped.
        if (!messageEvent.getMessage().startsWith("选择")&&!messageEvent.getMessage().startsWith("login")) {
            String[] parts = messageEvent.getMessage().split(",");
            if (parts.length>1){
                getTemp(parts[0],parts[1]);
                chooseId = parts[0];
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFrame(HandMessage messageEvent) {
        // Receives hand-side events. The value "left" maps to orient "1" and "right" to "0", and
        // each is logged as an analytics event first. Only the view geometry changes here: hand
        // and the carousel items keep what the last setLeftHand response gave them, so popupWindow
        // still receives the old hand until setLeftHand runs again. Any other value does nothing,
        // and a null value makes the equals call throw.
        if (messageEvent.getLeftHand().equals("left")){
            MobclickAgent.onEvent(getActivity(),"leftHand");
            leftHand("1");
        }else if (messageEvent.getLeftHand().equals("right")){
            MobclickAgent.onEvent(getActivity(),"rightHand");
            leftHand("0");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFrame(MoreFuntionMessage messageEvent) {
        // A "refresh" event fetches the hand preference again. A successful response then reloads
        // the channels, the carousel and the shortcut row.
        if (messageEvent.getMore().equals("refresh")){
            setLeftHand();
        }
    }



    /**
     * Rows for the popup list, built by http from at most the first five labelled notices plus one
     * repeat of the first. MyListAdapter and the popup's item click read it by position.
     */
    private List<GardenDynaimc> list = new ArrayList<>();

    /**
     * Rebuilds the carousel. It builds a new arc-shaped layout manager for the given side, fills
     * itemsList from result or from the fixed default set, attaches a new MyAdapter, selects
     * position 2 and registers the selection listener. Precondition: when result is non-null,
     * typelistid must already hold the id sequence that matches itemsList entry for entry
     * (getCircleItem builds it first); the null branch rebuilds it here. Every config id should
     * have a map entry, because a missing key adds null to itemsList.
     */
    private void getRecycler(List<MyChannelBean.DataBean.ResultBean> result,String lefthand) {

        // Side "1": the oval spans x -100..125 dp and y 45..270 dp, so its centre is at (12.5,
        // 157.5) dp with radius 112.5 dp both ways. addArc starts at 270 degrees (the top) and
        // sweeps +180 clockwise through the rightmost point x=125 dp to the bottom, so items
        // travel along the right half of the ellipse.
        if (lefthand.equals("1")){


            Path path = new Path();
            RectF oval = new RectF(DensityUtils.dp2px(getActivity(),-100), DensityUtils.dp2px(getActivity(),45), DensityUtils.dp2px(getActivity(),125), DensityUtils.dp2px(getActivity(),270));
            path.addArc(oval, 270, 180);
            mPathLayoutManager = new PathLayoutManager(path, DensityUtils.dp2px(getActivity(),80));
        }else {

            // Any other side value: the oval spans x 30..260 dp (centre 145 dp, horizontal radius
            // 115 dp) with the same height. Sweeping -180 from the top goes anticlockwise through
            // the leftmost point x=30 dp, which mirrors side "1".
            Path path = new Path();
            RectF oval = new RectF(DensityUtils.dp2px(getActivity(),30), DensityUtils.dp2px(getActivity(),45), DensityUtils.dp2px(getActivity(),260), DensityUtils.dp2px(getActivity(),270));
            path.addArc(oval, 270, -180);
            mPathLayoutManager = new PathLayoutManager(path, DensityUtils.dp2px(getActivity(),250));

        }
        recyclerView.setLayoutManager(mPathLayoutManager);
        // Each pass appends one entry per channel and inserts the config id "0" entry after the
        // fourth. With five or more channels it goes in front of index 4, and with exactly four it
        // goes after the last. For example, ids a,b,c,d,e,f give a,b,c,d,0,e,f. Fewer than four
        // channels would give no "0" entry, but getCircleItem sends such lists down the null
        // branch instead.
        if (result != null) {
            itemsList.clear();
            for (int i = 0; i < result.size(); i++) {
                if (i == 4) {
                    itemsList.add(map.get("0"));
                    itemsList.add(map.get("" + result.get(i).getConfigId()));
                } else if (i == result.size() - 1 && result.size() == 4) {
                    itemsList.add(map.get("" + result.get(i).getConfigId()));
                    itemsList.add(map.get("0"));
                } else {
                    itemsList.add(map.get("" + result.get(i).getConfigId()));
                }

            }
            // A second, identical pass doubles the sequence, so six channels give 14 entries and
            // four give 10. This matches the doubled typelistid built in getCircleItem, so
            // position p names the same entry in both lists.
            for (int i = 0; i < result.size(); i++) {
                if (i == 4) {
                    itemsList.add(map.get("0"));
                    itemsList.add(map.get("" + result.get(i).getConfigId()));
                } else if (i == result.size() - 1 && result.size() == 4) {
                    itemsList.add(map.get("" + result.get(i).getConfigId()));
                    itemsList.add(map.get("0"));
                } else {
                    itemsList.add(map.get("" + result.get(i).getConfigId()));
                }
            }
        } else {
            // Default ring: ids 89,10,11,15,0 twice. map resolves them to the
            // GardenBeautyActivity, RecipesActivity, AttendanceAllActivity, MyLeaveActivity and
            // MoreFuntionActivity entries. typelistid is rebuilt with the same ten ids in the same
            // order so both lists stay parallel.
            itemsList.clear();
            itemsList.add(map.get("89"));
            itemsList.add(map.get("10"));
            itemsList.add(map.get("11"));
            itemsList.add(map.get("15"));
            itemsList.add(map.get("0"));
            itemsList.add(map.get("89"));
            itemsList.add(map.get("10"));
            itemsList.add(map.get("11"));
            itemsList.add(map.get("15"));
            itemsList.add(map.get("0"));

            typelistid.clear();
            typelistid.add(89);
            typelistid.add(10);
            typelistid.add(11);
            typelistid.add(15);
            typelistid.add(0);
            typelistid.add(89);
            typelistid.add(10);
            typelistid.add(11);
            typelistid.add(15);
            typelistid.add(0);
        }

        // Position 2 starts selected in every branch, and it is applied here directly for the
        // panel and title. In the default ring index 2 is id 11, so the my-attendance panel
        // appears and MYAttend fires.
        selectPosition = 2;
        // Creates a new MyAdapter over itemsList on every call.
        adapter = new MyAdapter(getActivity(), itemsList);
        recyclerView.setAdapter(adapter);
        getClick(typelistid.get(2));
        homePageColumnTitle.setText(itemsList.get(2).getTitle());
        // Uses the same configuration calls as leftHand, except that the item offset here is 81dp
        // where leftHand uses 78 or 80. scrollToPosition(2) matches selectPosition.
        mPathLayoutManager.setScrollMode(2);
        mPathLayoutManager.setOrientation(1);
        mPathLayoutManager.setItemDirectionFixed(true);
        mPathLayoutManager.setAutoSelect(true);
        mPathLayoutManager.setFlingEnable(true);
        mPathLayoutManager.setItemOffset(DensityUtils.dp2px(getActivity(),81));
        mPathLayoutManager.setItemScaleRatio(1.5f, 0.5f);
        mPathLayoutManager.scrollToPosition(2);
        // The selection listener keeps selectPosition, the visible panel and the title in step. It
        // reads typelistid and itemsList when each selection arrives, so both must be as long as
        // the adapter's data.
        mPathLayoutManager.setOnItemSelectedListener(new PathLayoutManager.OnItemSelectedListener() {
            @Override
            public void onSelected(int position) {

                selectPosition = position;
                getClick(typelistid.get(position));
                homePageColumnTitle.setText(itemsList.get(position).getTitle());
            }
        });

    }

    /**
     * Index of the selected carousel item. It is reset to 2 on each rebuild and updated by every
     * selection listener.
     */
    private int selectPosition;
    private MyAdapter adapter;
    /**
     * Four parallel ticker lists: index i in titleList, dataList, timeList and ids describes one
     * ticker row. http replaces all four with new lists on each successful load.
     */
    private List<String> titleList = new ArrayList<>();
    private List<String> dataList = new ArrayList<>();
    private List<String> timeList = new ArrayList<>();
    private List<Integer> ids = new ArrayList<>();
    /**
     * The fourteen summary panels. For each config id it knows, getClick makes exactly one of them
     * visible.
     */
    private View moreType;
    private View foodType;
    private View mineattendType;
    private View mclassType;
    private View communicationType;
    private View mleaveType;
    private View mdjsType;
    private View mienType;
    private View dynamicType;
    private View babyattendType;
    private View circumferenceType;
    private View ApprovalType;
    private View mattendType;
    private View workOverTime;
    /**
     * The current room id, sent to ChooseClassActivity. It starts as "1", the same room that
     * initView and the refresh button ask getTemp for, and room-change events overwrite it.
     */
    private String chooseId = "1";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Opens the preferences before any callback can need them. initDatas opens them again.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        // Registration matches the unregister call in onDestroyView. Registering the same
        // subscriber twice without unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
        // Binds every @BindView field and the @OnClick handler, and keeps the Unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus and then unbinds the ButterKnife fields once the view is gone.
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Starts the temperature request for room "1" and the unread check before any views are
        // looked up. Their results reach the views later through runOnUi.
        getTemp("1","功能室");
        getMessage();

        // The panel and icon lookups must finish before any getClick or getCircleItem call,
        // because those methods use these fields directly.
        moreType = view.findViewById(R.id.more_type);
        LinGengduo = view.findViewById(R.id.lin_gengduo);
        LinNone = view.findViewById(R.id.lin_none);
        hpmftodayrepices = view.findViewById(R.id.hp_mf_today_repices);
        hpmfclasssafety = view.findViewById(R.id.hp_mf_class_safety);
        hpmfteacherleave = view.findViewById(R.id.hp_mf_teacher_leave);
        hpmfattendancecount = view.findViewById(R.id.hp_mf_attendance_count);
        hpmfaddressbook = view.findViewById(R.id.hp_mf_address_book);
        hpmfclassments = view.findViewById(R.id.hp_mf_class_ments);
        workOverTime = view.findViewById(R.id.work_overtime);
        foodType = view.findViewById(R.id.food_type);
        mineattendType = view.findViewById(R.id.mineattend_type);
        mclassType = view.findViewById(R.id.mclass_type);
        communicationType = view.findViewById(R.id.communication_type);
        mleaveType = view.findViewById(R.id.mleave_type);
        mdjsType = view.findViewById(R.id.mdjs_type);
        mienType = view.findViewById(R.id.mien_type);
        dynamicType = view.findViewById(R.id.dynamic_type);
        babyattendType = view.findViewById(R.id.babyattend_type);
        circumferenceType = view.findViewById(R.id.circumference_type);
        ApprovalType = view.findViewById(R.id.Approval_type);
        mattendType = view.findViewById(R.id.mattend_type);

        txDynamic = (TextView) view.findViewById(R.id.tx_dynamic);
        txMapproval = (TextView) view.findViewById(R.id.tx_mapproval);
        alreadyPass = (TextView) view.findViewById(R.id.tx_already_pass);
        noPass = (TextView) view.findViewById(R.id.tx_no_pass);
        txAudited = (TextView) view.findViewById(R.id.tx_audited);
        txAdopt = (TextView) view.findViewById(R.id.tx_adopt);
        txNoadopt = (TextView) view.findViewById(R.id.tx_noadopt);
        txOverApproved = (TextView) view.findViewById(R.id.tx_overapproved);
        txOveradopt = (TextView) view.findViewById(R.id.tx_overadopt);
        txOverNopass = (TextView) view.findViewById(R.id.tx_over_nopass);
        babyCircleProgressBar = (CircleProgressBar) view.findViewById(R.id.baby_circleProgressBar);
        teacherCircleProgressBar = (TeacherCircleProgressBar) view.findViewById(R.id.teacher_circleProgressBar);
        //我的考勤
        myAttendance = (TextView) view.findViewById(R.id.hp_ma_month_attendance);
        myOverTime = (TextView) view.findViewById(R.id.hp_ma_go_overtime);
        myLeave = (TextView) view.findViewById(R.id.hp_ma_leave);
        myNoPunch = (TextView) view.findViewById(R.id.hp_ma_non_punch);
        //子女考勤
        yingdao = (TextView) view.findViewById(R.id.hp_ca_yingdao);
        Reyingdao = (RelativeLayout) view.findViewById(R.id.re_yingdao);
        yiruyuan = (TextView) view.findViewById(R.id.hp_ca_yidao);
        Reyidao = (RelativeLayout) view.findViewById(R.id.re_yidao);
        qingjia = (TextView) view.findViewById(R.id.hp_ca_shijia);
        Reqingjia = (RelativeLayout) view.findViewById(R.id.re_shijia);
        weiqingjia = (TextView) view.findViewById(R.id.hp_ca_weiqingjia);
        Reweiqingjia = (RelativeLayout) view.findViewById(R.id.re_weiqingjia);
        homeNoleaveRead = (TextView) view.findViewById(R.id.home_noleave_read);

        ///首页通信录
        Txemployee = (TextView) view.findViewById(R.id.hp_ab_employee);
        TxParent = (TextView) view.findViewById(R.id.hp_ab_parent);
        ///首页食谱
        child = (LinearLayout) view.findViewById(R.id.child);
        teacher = (LinearLayout) view.findViewById(R.id.teacher);
        //首页同事圈
        xdt = (TextView) view.findViewById(R.id.xdt);
        bbdt = (TextView) view.findViewById(R.id.bbdt);
        vXdt = (LinearLayout) view.findViewById(R.id.v_xdt);
        vBbdt = (LinearLayout) view.findViewById(R.id.v_bbdt);
        //请假留言板
        leaveNoteItem1 = (LinearLayout) view.findViewById(R.id.a);
        leaveNoteItem2 = (LinearLayout) view.findViewById(R.id.b);
        leaveNoteItem3 = (LinearLayout) view.findViewById(R.id.c);
        //今日考勤
        attendanceItem1 = (LinearLayout) view.findViewById(R.id.d);
        attendanceItem2 = (LinearLayout) view.findViewById(R.id.e);
        attendanceItem3 = (LinearLayout) view.findViewById(R.id.f);
        leaveNoteItem4 = (LinearLayout) view.findViewById(R.id.g);
        leaveNoteItem5 = (LinearLayout) view.findViewById(R.id.h);
        leaveNoteItem6 = (LinearLayout) view.findViewById(R.id.i);

        // Each of the six leave-note rows opens LeaveNoteActivity with a fixed type string from
        // "1" to "6".
        leaveNoteItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LeaveNoteActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        leaveNoteItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LeaveNoteActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        leaveNoteItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LeaveNoteActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });
        leaveNoteItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LeaveNoteActivity.class);
                intent.putExtra("type", "4");
                startActivity(intent);
            }
        });
        leaveNoteItem5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LeaveNoteActivity.class);
                intent.putExtra("type", "5");
                startActivity(intent);
            }
        });
        leaveNoteItem6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LeaveNoteActivity.class);
                intent.putExtra("type", "6");
                startActivity(intent);
            }
        });
        // Each of the three attendance rows opens AttendanceAllActivity on fragment 3, with type
        // "1" to "3".
        attendanceItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AttendanceAllActivity.class);
                intent.putExtra("fragment", 3);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        attendanceItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AttendanceAllActivity.class);
                intent.putExtra("fragment", 3);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        attendanceItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AttendanceAllActivity.class);
                intent.putExtra("fragment", 3);
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });
        //今日食谱
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RecipesActivity.class);
                intent.putExtra("type", "child");
                startActivity(intent);
            }
        });
        teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), RecipesActivity.class);
                intent.putExtra("type", "teacher");
                startActivity(intent);

            }
        });
        // Clears the visible count right away, then opens class moments. canAdd comes from the
        // "index-moments-func-publish" preference, which defaults to false.
        vXdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xdt.setText(" (0)");
                Intent intent = new Intent(getActivity(), ClassMomentsActivity.class);
                intent.putExtra("canAdd",sp.getBoolean("index-moments-func-publish",false));
                startActivity(intent);

            }
        });
        vBbdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bbdt.setText(" (0)");
                Intent intent = new Intent(getActivity(), ClassMomentsActivity.class);
                intent.putExtra("canAdd",sp.getBoolean("index-moments-func-publish",false));
                startActivity(intent);
            }
        });

        // Slot 0 dispatches on myGD.get(0). Id 10 opens recipes (child), 11 opens attendance
        // fragment 2, 21 opens class moments, 13 opens contacts with mail "1", 15 opens
        // MyLeaveActivity, 89 opens GardenBeautyActivity, 91 opens ChildAttendActivity, 93 opens
        // attendance fragment 3 with type "1", 94 opens KindergartenAttendanceActivity with
        // peopletype "1", and 95 opens WorkApplyActivity. Ids 20 and 14, and any unlisted id, do
        // nothing. Slots 1 to 5 repeat the same table for their own index, so a change to one must
        // be copied to all six.
        hpmftodayrepices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myGD.size()>0){
                    if (myGD.get(0)==10){
                        Intent intent = new Intent(getActivity(), RecipesActivity.class);
                        intent.putExtra("type", "child");
                        startActivity(intent);
                    }else if (myGD.get(0)==11){
                        Intent intentmyattend = new Intent(getActivity(), AttendanceAllActivity.class);
                        intentmyattend.putExtra("fragment", 2);
                        startActivity(intentmyattend);
                    }else if (myGD.get(0)==21){
                        Intent intent = new Intent(getActivity(), ClassMomentsActivity.class);
                        intent.putExtra("canAdd",sp.getBoolean("index-moments-func-publish",false));
                        startActivity(intent);
                    }else if (myGD.get(0)==13){
                        Intent intenttmail = new Intent(getActivity(), MailListActivity.class);
                        intenttmail.putExtra("mail", "1");
                        startActivity(intenttmail);
                    }else if (myGD.get(0)==15){
                        startActivity(new Intent(getActivity(), MyLeaveActivity.class));
                    }else if (myGD.get(0)==20){
                    }else if (myGD.get(0)==89){
                        startActivity(new Intent(getActivity(), GardenBeautyActivity.class));
                    }else if (myGD.get(0)==91){
                        Intent intentchildattend = new Intent(getActivity(), ChildAttendActivity.class);
                        startActivity(intentchildattend);
                    }else if (myGD.get(0)==14){
                    }else if (myGD.get(0)==93){
                        Intent intent = new Intent(getActivity(), AttendanceAllActivity.class);
                        intent.putExtra("fragment", 3);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    }else if (myGD.get(0)==94){
                        Intent intentbaby = new Intent(getActivity(), KindergartenAttendanceActivity.class);
                        intentbaby.putExtra("peopletype", "1");
                        startActivity(intentbaby);
                    }else if (myGD.get(0)==95){
                        startActivity(new Intent(getActivity(), WorkApplyActivity.class));
                    }
                }
            }
        });
        // Slot 1 uses the same table on myGD.get(1). The size>1 check keeps a list with a single
        // id from throwing IndexOutOfBoundsException, and it already covers the outer size>0
        // check.
        hpmfclasssafety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myGD.size()>0){
                    if (myGD.size()>1){
                        if (myGD.get(1)==10){
                            Intent intent = new Intent(getActivity(), RecipesActivity.class);
                            intent.putExtra("type", "child");
                            startActivity(intent);
                        }else if (myGD.get(1)==11){
                            Intent intentmyattend = new Intent(getActivity(), AttendanceAllActivity.class);
                            intentmyattend.putExtra("fragment", 2);
                            startActivity(intentmyattend);
                        }else if (myGD.get(1)==21){
                            Intent intent = new Intent(getActivity(), ClassMomentsActivity.class);
                            intent.putExtra("canAdd",sp.getBoolean("index-moments-func-publish",false));
                            startActivity(intent);
                        }else if (myGD.get(1)==13){
                            Intent intenttmail = new Intent(getActivity(), MailListActivity.class);
                            intenttmail.putExtra("mail", "1");
                            startActivity(intenttmail);
                        }else if (myGD.get(1)==15){
                            startActivity(new Intent(getActivity(), MyLeaveActivity.class));
                        }else if (myGD.get(1)==20){
                        }else if (myGD.get(1)==89){
                            startActivity(new Intent(getActivity(), GardenBeautyActivity.class));
                        }else if (myGD.get(1)==91){
                            Intent intentchildattend = new Intent(getActivity(), ChildAttendActivity.class);
                            startActivity(intentchildattend);
                        }else if (myGD.get(1)==14){
                        }else if (myGD.get(1)==93){
                            Intent intent = new Intent(getActivity(), AttendanceAllActivity.class);
                            intent.putExtra("fragment", 3);
                            intent.putExtra("type", "1");
                            startActivity(intent);
                        }else if (myGD.get(1)==94){
                            Intent intentbaby = new Intent(getActivity(), KindergartenAttendanceActivity.class);
                            intentbaby.putExtra("peopletype", "1");
                            startActivity(intentbaby);
                        }else if (myGD.get(1)==95){
                            startActivity(new Intent(getActivity(), WorkApplyActivity.class));
                        }
                    }
                }
            }
        });
        // Slot 2 uses the same table on myGD.get(2), guarded by size>2.
        hpmfteacherleave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myGD.size()>0){
                    if (myGD.size()>2){
                        if (myGD.get(2)==10){
                            Intent intent = new Intent(getActivity(), RecipesActivity.class);
                            intent.putExtra("type", "child");
                            startActivity(intent);
                        }else if (myGD.get(2)==11){
                            Intent intentmyattend = new Intent(getActivity(), AttendanceAllActivity.class);
                            intentmyattend.putExtra("fragment", 2);
                            startActivity(intentmyattend);
                        }else if (myGD.get(2)==21){
                            Intent intent = new Intent(getActivity(), ClassMomentsActivity.class);
                            intent.putExtra("canAdd",sp.getBoolean("index-moments-func-publish",false));
                            startActivity(intent);
                        }else if (myGD.get(2)==13){
                            Intent intenttmail = new Intent(getActivity(), MailListActivity.class);
                            intenttmail.putExtra("mail", "1");
                            startActivity(intenttmail);
                        }else if (myGD.get(2)==15){
                            startActivity(new Intent(getActivity(), MyLeaveActivity.class));
                        }else if (myGD.get(2)==20){
                        }else if (myGD.get(2)==89){
                            startActivity(new Intent(getActivity(), GardenBeautyActivity.class));
                        }else if (myGD.get(2)==91){
                            Intent intentchildattend = new Intent(getActivity(), ChildAttendActivity.class);
                            startActivity(intentchildattend);
                        }else if (myGD.get(2)==14){
                        }else if (myGD.get(2)==93){
                            Intent intent = new Intent(getActivity(), AttendanceAllActivity.class);
                            intent.putExtra("fragment", 3);
                            intent.putExtra("type", "1");
                            startActivity(intent);
                        }else if (myGD.get(2)==94){
                            Intent intentbaby = new Intent(getActivity(), KindergartenAttendanceActivity.class);
                            intentbaby.putExtra("peopletype", "1");
                            startActivity(intentbaby);
                        }else if (myGD.get(2)==95){
                            startActivity(new Intent(getActivity(), WorkApplyActivity.class));
                        }
                    }
                }
            }
        });
        // Slot 3 uses the same table on myGD.get(3), guarded by size>3.
        hpmfattendancecount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myGD.size()>0){
                    if (myGD.size()>3){
                        if (myGD.get(3)==10){
                            Intent intent = new Intent(getActivity(), RecipesActivity.class);
                            intent.putExtra("type", "child");
                            startActivity(intent);
                        }else if (myGD.get(3)==11){
                            Intent intentmyattend = new Intent(getActivity(), AttendanceAllActivity.class);
                            intentmyattend.putExtra("fragment", 2);
                            startActivity(intentmyattend);
                        }else if (myGD.get(3)==21){
                            Intent intent = new Intent(getActivity(), ClassMomentsActivity.class);
                            intent.putExtra("canAdd",sp.getBoolean("index-moments-func-publish",false));
                            startActivity(intent);
                        }else if (myGD.get(3)==13){
                            Intent intenttmail = new Intent(getActivity(), MailListActivity.class);
                            intenttmail.putExtra("mail", "1");
                            startActivity(intenttmail);
                        }else if (myGD.get(3)==15){
                            startActivity(new Intent(getActivity(), MyLeaveActivity.class));
                        }else if (myGD.get(3)==20){
                        }else if (myGD.get(3)==89){
                            startActivity(new Intent(getActivity(), GardenBeautyActivity.class));
                        }else if (myGD.get(3)==91){
                            Intent intentchildattend = new Intent(getActivity(), ChildAttendActivity.class);
                            startActivity(intentchildattend);
                        }else if (myGD.get(3)==14){
                        }else if (myGD.get(3)==93){
                            Intent intent = new Intent(getActivity(), AttendanceAllActivity.class);
                            intent.putExtra("fragment", 3);
                            intent.putExtra("type", "1");
                            startActivity(intent);
                        }else if (myGD.get(3)==94){
                            Intent intentbaby = new Intent(getActivity(), KindergartenAttendanceActivity.class);
                            intentbaby.putExtra("peopletype", "1");
                            startActivity(intentbaby);
                        }else if (myGD.get(3)==95){
                            startActivity(new Intent(getActivity(), WorkApplyActivity.class));
                        }
                    }
                }
            }
        });
        // Slot 4 uses the same table on myGD.get(4), guarded by size>4.
        hpmfaddressbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myGD.size()>0){
                    if (myGD.size()>4){
                        if (myGD.get(4)==10){
                            Intent intent = new Intent(getActivity(), RecipesActivity.class);
                            intent.putExtra("type", "child");
                            startActivity(intent);
                        }else if (myGD.get(4)==11){
                            Intent intentmyattend = new Intent(getActivity(), AttendanceAllActivity.class);
                            intentmyattend.putExtra("fragment", 2);
                            startActivity(intentmyattend);
                        }else if (myGD.get(4)==21){
                            Intent intent = new Intent(getActivity(), ClassMomentsActivity.class);
                            intent.putExtra("canAdd",sp.getBoolean("index-moments-func-publish",false));
                            startActivity(intent);
                        }else if (myGD.get(4)==13){
                            Intent intenttmail = new Intent(getActivity(), MailListActivity.class);
                            intenttmail.putExtra("mail", "1");
                            startActivity(intenttmail);
                        }else if (myGD.get(4)==15){
                            startActivity(new Intent(getActivity(), MyLeaveActivity.class));
                        }else if (myGD.get(4)==20){
                        }else if (myGD.get(4)==89){
                            startActivity(new Intent(getActivity(), GardenBeautyActivity.class));
                        }else if (myGD.get(4)==91){
                            Intent intentchildattend = new Intent(getActivity(), ChildAttendActivity.class);
                            startActivity(intentchildattend);
                        }else if (myGD.get(4)==14){
                        }else if (myGD.get(4)==93){
                            Intent intent = new Intent(getActivity(), AttendanceAllActivity.class);
                            intent.putExtra("fragment", 3);
                            intent.putExtra("type", "1");
                            startActivity(intent);
                        }else if (myGD.get(4)==94){
                            Intent intentbaby = new Intent(getActivity(), KindergartenAttendanceActivity.class);
                            intentbaby.putExtra("peopletype", "1");
                            startActivity(intentbaby);
                        }else if (myGD.get(4)==95){
                            startActivity(new Intent(getActivity(), WorkApplyActivity.class));
                        }
                    }
                }
            }
        });
        // Slot 5 uses the same table on myGD.get(5), guarded by size>5, which is the last slot
        // getCircleItem can fill.
        hpmfclassments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myGD.size()>0){
                    if (myGD.size()>5){
                        if (myGD.get(5)==10){
                            Intent intent = new Intent(getActivity(), RecipesActivity.class);
                            intent.putExtra("type", "child");
                            startActivity(intent);
                        }else if (myGD.get(5)==11){
                            Intent intentmyattend = new Intent(getActivity(), AttendanceAllActivity.class);
                            intentmyattend.putExtra("fragment", 2);
                            startActivity(intentmyattend);
                        }else if (myGD.get(5)==21){
                            Intent intent = new Intent(getActivity(), ClassMomentsActivity.class);
                            intent.putExtra("canAdd",sp.getBoolean("index-moments-func-publish",false));
                            startActivity(intent);
                        }else if (myGD.get(5)==13){
                            Intent intenttmail = new Intent(getActivity(), MailListActivity.class);
                            intenttmail.putExtra("mail", "1");
                            startActivity(intenttmail);
                        }else if (myGD.get(5)==15){
                            startActivity(new Intent(getActivity(), MyLeaveActivity.class));
                        }else if (myGD.get(5)==20){
                        }else if (myGD.get(5)==89){
                            startActivity(new Intent(getActivity(), GardenBeautyActivity.class));
                        }else if (myGD.get(5)==91){
                            Intent intentchildattend = new Intent(getActivity(), ChildAttendActivity.class);
                            startActivity(intentchildattend);
                        }else if (myGD.get(5)==14){
                        }else if (myGD.get(5)==93){
                            Intent intent = new Intent(getActivity(), AttendanceAllActivity.class);
                            intent.putExtra("fragment", 3);
                            intent.putExtra("type", "1");
                            startActivity(intent);
                        }else if (myGD.get(5)==94){
                            Intent intentbaby = new Intent(getActivity(), KindergartenAttendanceActivity.class);
                            intentbaby.putExtra("peopletype", "1");
                            startActivity(intentbaby);
                        }else if (myGD.get(5)==95){
                            startActivity(new Intent(getActivity(), WorkApplyActivity.class));
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        // Opens the preferences again so initDatas has them whatever the hook order is.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        // Clears the old notice records before http(1) loads them again.
        mDatas.clear();
        http(1);

        // Seeds typelistid with the same ten default ids that getRecycler's null branch uses. This
        // gives the carousel a usable id list before any channel response. getRecycler and
        // getCircleItem clear it before refilling.
        typelistid.add(89);
        typelistid.add(10);
        typelistid.add(11);
        typelistid.add(15);
        typelistid.add(0);
        typelistid.add(89);
        typelistid.add(10);
        typelistid.add(11);
        typelistid.add(15);
        typelistid.add(0);

        // Catalogue of 13 carousel entries, keyed by the config id as a decimal string to match
        // getRecycler's "" + getConfigId() lookups. Each entry holds a title, an icon, a panel
        // layout, a target activity instance and the numeric id. The icons here match the ones
        // getCircleItem paints on the shortcut slots, except for id 0, which never appears there.
        map.clear();
        map.put("0", new CircleItemBean("更多功能", R.mipmap.sy_zp_gengduo64_icon, R.layout.home_page_more_function, new MoreFuntionActivity(),0));
        map.put("10", new CircleItemBean("膳食食谱", R.mipmap.sy_zp_shipu64_icon, R.layout.home_page_today_repices, new RecipesActivity(),10));
        map.put("11", new CircleItemBean("我的考勤", R.mipmap.sy_zp_wdkq64_icon, R.layout.home_page_mine_attendance, new AttendanceAllActivity(),11));
        map.put("21", new CircleItemBean("班级圈", R.mipmap.sy_zp_banjiquan64_icon, R.layout.home_page_class_moments, new ClassMomentsActivity(),21));
        map.put("13", new CircleItemBean("通讯录", R.mipmap.sy_zp_tongxun64_icon, R.layout.home_page_address_book, new MailListActivity(),13));
        map.put("15", new CircleItemBean("请假申请", R.mipmap.sy_zp_jiaoshiqingjia64_icon, R.layout.home_page_teacher_leave, new MyLeaveActivity(),15));
        map.put("20", new CircleItemBean("代接确认", R.mipmap.sy_bjaq_icon, R.layout.home_page_class_safety, new ClassSafetyActivity(),20));
        map.put("89", new CircleItemBean("园所风采", R.mipmap.sy_zp_fengcai64, R.layout.home_page_garden_beauty, new GardenBeautyActivity(),89));
        map.put("91", new CircleItemBean("幼儿考勤", R.mipmap.sy_youierkanqin64_icon, R.layout.home_page_child_attendance, new ChildAttendActivity(),91));
        map.put("14", new CircleItemBean("园周计划", R.mipmap.sy_zp_anpai64_icon, R.layout.home_page_garden_arrange, new GardenArrangeActivity(),14));
        map.put("93", new CircleItemBean("审批", R.mipmap.sy_zp_qjsp64_icon, R.layout.home_page_leave_process, new AttendanceAllActivity(),93));
        map.put("94", new CircleItemBean("考勤统计", R.mipmap.sy_zp_tongji64_icon, R.layout.home_page_attendance, new KindergartenAttendanceActivity(),94));
        map.put("95", new CircleItemBean("加班申请", R.mipmap.sy_zp_jiabanshenqing64_icon, R.layout.home_page_work_overtime, new WorkApplyActivity(),95));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the ticker that onPause stopped.
        rollingView.resume();
        if (isResumed()) {
            // Realigns the carousel with the visible background.
            setTop();
        }
        // Checks the unread count on every resume, so the badge can come back after the message
        // screen hid it.
        getMessage();

    }

    //首页刷新
    public void isRefresh() {

        // Fires the five panel count requests whatever panel is showing. Their callbacks update
        // hidden views too, so the counts are current when a panel is selected later.
        MYAttend();
        getMailList();
        Mapply();
        ChildAttend();
        Mapproval();


    }

    private void setTop() {
        // rightBg is checked first. If neither background is visible, the carousel's top is left
        // where it is.
        if (rightBg.getVisibility() == View.VISIBLE) {
            recyclerView.setTop(rightBg.getTop());
        } else if (leftBg.getVisibility() == View.VISIBLE) {
            recyclerView.setTop(leftBg.getTop());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the ticker so it does not keep rolling while the fragment is not in front.
        rollingView.pause();
        if (dialog != null && !getActivity().isFinishing()) {
            dialog.dismiss();
        }

    }
    /**
     * Takes a config id, not a carousel position. Each known id shows its panel and hides the
     * other thirteen. Ids 0, 10, 14, 20 and 89 only switch panels, while 11, 13, 15, 21, 91, 93,
     * 94 and 95 also fire that panel's request, so its counts refresh each time the carousel lands
     * on it. An unknown id falls to default and leaves the current panel as it is. dynamicType is
     * hidden in every case.
     */
    private void getClick(int position) {
        switch (position){
            case 0:
                moreType.setVisibility(View.VISIBLE);
                foodType.setVisibility(View.GONE);
                mineattendType.setVisibility(View.GONE);
                mclassType.setVisibility(View.GONE);
                communicationType.setVisibility(View.GONE);
                mleaveType.setVisibility(View.GONE);
                mdjsType.setVisibility(View.GONE);
                mienType.setVisibility(View.GONE);
                dynamicType.setVisibility(View.GONE);
                babyattendType.setVisibility(View.GONE);
                circumferenceType.setVisibility(View.GONE);
                ApprovalType.setVisibility(View.GONE);
                mattendType.setVisibility(View.GONE);
                workOverTime.setVisibility(View.GONE);
                break;
            case 10:
                moreType.setVisibility(View.GONE);
                foodType.setVisibility(View.VISIBLE);
                mineattendType.setVisibility(View.GONE);
                mclassType.setVisibility(View.GONE);
                communicationType.setVisibility(View.GONE);
                mleaveType.setVisibility(View.GONE);
                mdjsType.setVisibility(View.GONE);
                mienType.setVisibility(View.GONE);
                dynamicType.setVisibility(View.GONE);
                babyattendType.setVisibility(View.GONE);
                circumferenceType.setVisibility(View.GONE);
                ApprovalType.setVisibility(View.GONE);
                mattendType.setVisibility(View.GONE);
                workOverTime.setVisibility(View.GONE);
                break;
            case 11:
                moreType.setVisibility(View.GONE);
                foodType.setVisibility(View.GONE);
                mineattendType.setVisibility(View.VISIBLE);
                mclassType.setVisibility(View.GONE);
                communicationType.setVisibility(View.GONE);
                mleaveType.setVisibility(View.GONE);
                mdjsType.setVisibility(View.GONE);
                mienType.setVisibility(View.GONE);
                dynamicType.setVisibility(View.GONE);
                babyattendType.setVisibility(View.GONE);
                circumferenceType.setVisibility(View.GONE);
                ApprovalType.setVisibility(View.GONE);
                mattendType.setVisibility(View.GONE);
                workOverTime.setVisibility(View.GONE);
                // Each time the carousel lands on id 11, the attendance summary is fetched again.
                MYAttend();
                break;
            case 13:
                moreType.setVisibility(View.GONE);
                foodType.setVisibility(View.GONE);
                mineattendType.setVisibility(View.GONE);
                mclassType.setVisibility(View.GONE);
                communicationType.setVisibility(View.VISIBLE);
                mleaveType.setVisibility(View.GONE);
                mdjsType.setVisibility(View.GONE);
                mienType.setVisibility(View.GONE);
                dynamicType.setVisibility(View.GONE);
                babyattendType.setVisibility(View.GONE);
                circumferenceType.setVisibility(View.GONE);
                ApprovalType.setVisibility(View.GONE);
                mattendType.setVisibility(View.GONE);
                workOverTime.setVisibility(View.GONE);
                // Fetches the staff and parent contact counts again.
                getMailList();

                break;
            case 14:
                moreType.setVisibility(View.GONE);
                foodType.setVisibility(View.GONE);
                mineattendType.setVisibility(View.GONE);
                mclassType.setVisibility(View.GONE);
                communicationType.setVisibility(View.GONE);
                mleaveType.setVisibility(View.GONE);
                mdjsType.setVisibility(View.GONE);
                mienType.setVisibility(View.GONE);
                dynamicType.setVisibility(View.GONE);
                babyattendType.setVisibility(View.GONE);
                circumferenceType.setVisibility(View.VISIBLE);
                ApprovalType.setVisibility(View.GONE);
                mattendType.setVisibility(View.GONE);
                workOverTime.setVisibility(View.GONE);
                break;
            case 15:
                moreType.setVisibility(View.GONE);
                foodType.setVisibility(View.GONE);
                mineattendType.setVisibility(View.GONE);
                mclassType.setVisibility(View.GONE);
                communicationType.setVisibility(View.GONE);
                mleaveType.setVisibility(View.VISIBLE);
                mdjsType.setVisibility(View.GONE);
                mienType.setVisibility(View.GONE);
                dynamicType.setVisibility(View.GONE);
                babyattendType.setVisibility(View.GONE);
                circumferenceType.setVisibility(View.GONE);
                ApprovalType.setVisibility(View.GONE);
                mattendType.setVisibility(View.GONE);
                workOverTime.setVisibility(View.GONE);
                // Fetches the leave-request counts again.
                Mapply();
                break;
            case 20:
                moreType.setVisibility(View.GONE);
                foodType.setVisibility(View.GONE);
                mineattendType.setVisibility(View.GONE);
                mclassType.setVisibility(View.GONE);
                communicationType.setVisibility(View.GONE);
                mleaveType.setVisibility(View.GONE);
                mdjsType.setVisibility(View.VISIBLE);
                mienType.setVisibility(View.GONE);
                dynamicType.setVisibility(View.GONE);
                babyattendType.setVisibility(View.GONE);
                circumferenceType.setVisibility(View.GONE);
                ApprovalType.setVisibility(View.GONE);
                mattendType.setVisibility(View.GONE);
                workOverTime.setVisibility(View.GONE);
                break;
            case 21:
                moreType.setVisibility(View.GONE);
                foodType.setVisibility(View.GONE);
                mineattendType.setVisibility(View.GONE);
                mclassType.setVisibility(View.VISIBLE);
                communicationType.setVisibility(View.GONE);
                mleaveType.setVisibility(View.GONE);
                mdjsType.setVisibility(View.GONE);
                mienType.setVisibility(View.GONE);
                dynamicType.setVisibility(View.GONE);
                babyattendType.setVisibility(View.GONE);
                circumferenceType.setVisibility(View.GONE);
                ApprovalType.setVisibility(View.GONE);
                mattendType.setVisibility(View.GONE);
                workOverTime.setVisibility(View.GONE);
                // Two independent requests: the new-moments count goes to xdt and the class-circle
                // count goes to bbdt.
                getNewCircle();
                getClassCircle();
                break;
            case 89:
                moreType.setVisibility(View.GONE);
                foodType.setVisibility(View.GONE);
                mineattendType.setVisibility(View.GONE);
                mclassType.setVisibility(View.GONE);
                communicationType.setVisibility(View.GONE);
                mleaveType.setVisibility(View.GONE);
                mdjsType.setVisibility(View.GONE);
                mienType.setVisibility(View.VISIBLE);
                dynamicType.setVisibility(View.GONE);
                babyattendType.setVisibility(View.GONE);
                circumferenceType.setVisibility(View.GONE);
                ApprovalType.setVisibility(View.GONE);
                mattendType.setVisibility(View.GONE);
                workOverTime.setVisibility(View.GONE);
                break;
            case 91:
                moreType.setVisibility(View.GONE);
                foodType.setVisibility(View.GONE);
                mineattendType.setVisibility(View.GONE);
                mclassType.setVisibility(View.GONE);
                communicationType.setVisibility(View.GONE);
                mleaveType.setVisibility(View.GONE);
                mdjsType.setVisibility(View.GONE);
                mienType.setVisibility(View.GONE);
                dynamicType.setVisibility(View.GONE);
                babyattendType.setVisibility(View.VISIBLE);
                circumferenceType.setVisibility(View.GONE);
                ApprovalType.setVisibility(View.GONE);
                mattendType.setVisibility(View.GONE);
                workOverTime.setVisibility(View.GONE);
                // Fetches the child attendance figures again.
                ChildAttend();
                break;
            case 93:
                moreType.setVisibility(View.GONE);
                foodType.setVisibility(View.GONE);
                mineattendType.setVisibility(View.GONE);
                mclassType.setVisibility(View.GONE);
                communicationType.setVisibility(View.GONE);
                mleaveType.setVisibility(View.GONE);
                mdjsType.setVisibility(View.GONE);
                mienType.setVisibility(View.GONE);
                dynamicType.setVisibility(View.GONE);
                babyattendType.setVisibility(View.GONE);
                circumferenceType.setVisibility(View.GONE);
                ApprovalType.setVisibility(View.VISIBLE);
                mattendType.setVisibility(View.GONE);
                workOverTime.setVisibility(View.GONE);
                // Fetches the pending approval count again.
                Mapproval();
                break;
            case 94:
                moreType.setVisibility(View.GONE);
                foodType.setVisibility(View.GONE);
                mineattendType.setVisibility(View.GONE);
                mclassType.setVisibility(View.GONE);
                communicationType.setVisibility(View.GONE);
                mleaveType.setVisibility(View.GONE);
                mdjsType.setVisibility(View.GONE);
                mienType.setVisibility(View.GONE);
                dynamicType.setVisibility(View.GONE);
                babyattendType.setVisibility(View.GONE);
                circumferenceType.setVisibility(View.GONE);
                ApprovalType.setVisibility(View.GONE);
                mattendType.setVisibility(View.VISIBLE);
                workOverTime.setVisibility(View.GONE);
                // Fetches the attendance percentages for both ring charts again.
                AttProportion();
                break;
            case 95:
                moreType.setVisibility(View.GONE);
                foodType.setVisibility(View.GONE);
                mineattendType.setVisibility(View.GONE);
                mclassType.setVisibility(View.GONE);
                communicationType.setVisibility(View.GONE);
                mleaveType.setVisibility(View.GONE);
                mdjsType.setVisibility(View.GONE);
                mienType.setVisibility(View.GONE);
                dynamicType.setVisibility(View.GONE);
                babyattendType.setVisibility(View.GONE);
                circumferenceType.setVisibility(View.GONE);
                ApprovalType.setVisibility(View.GONE);
                mattendType.setVisibility(View.GONE);
                workOverTime.setVisibility(View.VISIBLE);
                // Fetches the overtime request counts again.
                getWorkApply();
                break;
            default:
                break;

        }
    }

    @Override
    protected int setLayout() {
        // The layout resource that BaseFragment inflates for this screen.
        return R.layout.fragment_home_page;
    }

    @Override
    protected void processLogic() {
        // Starts the hand request and a channel request for side "0" together. If the hand
        // response comes back with code 0, it issues a second channel request for the fetched
        // side. Responses apply in the order they arrive, so the last one to land decides the
        // carousel's final content and side.
        setLeftHand();
        getCircleItem("0");
    }

    @Override
    @OnClick({R.id.other_class, R.id.home_pagepunch, R.id.home_page_message, R.id.home_page_refresh, R.id.mineattend_type,
            R.id.home_page_load_more, R.id.lin_teachermail, R.id.lin_parentmail, R.id.baby_circleProgressBar,
            R.id.teacher_circleProgressBar, R.id.re_yingdao,R.id.re_yidao, R.id.re_shijia, R.id.re_weiqingjia})
    public void onClick(View view) {
        // Handles every view listed in @OnClick. Each case starts its own screen or action, and
        // the view parameter here hides the field of the same name.
        Intent intent;
        switch (view.getId()) {
            case R.id.other_class://选择班级
                intent = new Intent(getActivity(), ChooseClassActivity.class);
                // Sends the current room id so the chooser starts from it.
                intent.putExtra("chooseId",chooseId);
                startActivity(intent);
                break;
            case R.id.home_pagepunch://打卡签到
                // NoDoubleClickUtils drops rapid repeated taps. The room chooser, message and
                // load-more cases skip this check.
                if (!NoDoubleClickUtils.isDoubleClick()){
                    intent= new Intent(getActivity(), AttendanceAllActivity.class);
                    intent.putExtra("fragment", 0);
                    startActivity(intent);
                }
                break;
            case R.id.home_page_message://消息提醒
                startActivity(new Intent(getActivity(), MessageReminderActivity.class));
                // Hides the badge at once. The next getMessage call, for example on resume, can
                // show it again.
                homePageUnRead.setVisibility(View.GONE);
                break;
            case R.id.home_page_refresh://刷新数据
                // Reloads notices, the room "1" temperature, the unread state, the hand preference
                // and, through it, the channels and carousel. chooseId is left as it was.
                if (!NoDoubleClickUtils.isDoubleClick()){
                    mDatas.clear();

                    http(1);
                    getTemp("1","功能室");
                    getMessage();
                    setLeftHand();

                }
                break;
            //我的考勤
            case R.id.mineattend_type:
                if (!NoDoubleClickUtils.isDoubleClick()){
                    Intent intentmyattend = new Intent(getActivity(), AttendanceAllActivity.class);
                    intentmyattend.putExtra("fragment", 2);
                    startActivity(intentmyattend);
                }
                break;
            case R.id.home_page_load_more:
                // Passes hand as "1" or "0" so the popup knows the current side.
                popupWindow(hand+"");
                break;

            // The staff and parent contact rows open the same MailListActivity with mail "1" and
            // "2".
            case R.id.lin_teachermail:
                if (!NoDoubleClickUtils.isDoubleClick()){
                    Intent intenttmail = new Intent(getActivity(), MailListActivity.class);
                    intenttmail.putExtra("mail", "1");
                    startActivity(intenttmail);
                }
                break;
            case R.id.lin_parentmail:
                if (!NoDoubleClickUtils.isDoubleClick()){
                    Intent intentpmail = new Intent(getActivity(), MailListActivity.class);
                    intentpmail.putExtra("mail", "2");
                    startActivity(intentpmail);
                }
                break;
            // The two ring charts open KindergartenAttendanceActivity with peopletype "1" and "2".
            case R.id.baby_circleProgressBar:
                if (!NoDoubleClickUtils.isDoubleClick()){
                    Intent intentbaby = new Intent(getActivity(), KindergartenAttendanceActivity.class);
                    intentbaby.putExtra("peopletype", "1");
                    startActivity(intentbaby);
                }
                break;
            case R.id.teacher_circleProgressBar:
                if (!NoDoubleClickUtils.isDoubleClick()){
                    Intent intentteacher = new Intent(getActivity(), KindergartenAttendanceActivity.class);
                    intentteacher.putExtra("peopletype", "2");
                    startActivity(intentteacher);
                }
                break;
            //子女考勤
            case R.id.re_yingdao:
                if (!NoDoubleClickUtils.isDoubleClick()){
                    Intent intentchildattend = new Intent(getActivity(), ChildAttendActivity.class);
                    startActivity(intentchildattend);
                }
                break;
            case R.id.re_yidao:
                if (!NoDoubleClickUtils.isDoubleClick()){
                    Intent intentchildattend = new Intent(getActivity(), ChildAttendActivity.class);
                    startActivity(intentchildattend);
                }
                break;
            case R.id.re_shijia:
                if (!NoDoubleClickUtils.isDoubleClick()){
                    Intent intentchildattend = new Intent(getActivity(), ChildAttendActivity.class);
                    startActivity(intentchildattend);
                }
                break;
            case R.id.re_weiqingjia:
                if (!NoDoubleClickUtils.isDoubleClick()){
                    Intent intentchildattend = new Intent(getActivity(), ChildAttendActivity.class);
                    startActivity(intentchildattend);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Opens a full-screen popup listing the notices that http stored in `list`. It closes on an
     * outside tap and has a 0x80000000 ARGB background, which is black at alpha 0x80.
     */
    private void popupWindow(String orient) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.home_page_popup_window, null);
        pop = new MyPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0x80000000));
        pop.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Anchors the popup to the `view` field bound to R.id.view.
        pop.showAsDropDown(view);

        ListView listView = contentView.findViewById(R.id.home_list);

        // The pointer image gets right gravity and a 219dp right margin for either orient value.
        ImageView linTrink = (ImageView)contentView.findViewById (R.id.lin_trink);
        if (orient.equals("1")){

            FrameLayout.LayoutParams  p5 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p5.gravity = Gravity.RIGHT;
            p5.setMargins(0,0,DensityUtils.dp2px(getActivity(), 219), 0);
            linTrink.setLayoutParams(p5);
        }else {

            FrameLayout.LayoutParams  p5 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p5.gravity = Gravity.RIGHT;
            p5.setMargins(0,0,DensityUtils.dp2px(getActivity(), 219), 0);
            linTrink.setLayoutParams(p5);
        }

        // A new MyListAdapter reads `list` by position, so the popup shows exactly the rows that
        // the last http load kept.
        listView.setAdapter(new MyListAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the notice detail for the tapped row, passing that row's record id as
                // "id".
                Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                getActivity().startActivity(intent);
            }
        });

        // Casts the host to MainActivity, selects its index 3 and checks its release control
        // before closing the popup. Any other host activity makes the cast throw
        // ClassCastException.
        contentView. findViewById(R.id.home_page_window_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setIndexSelected(3);
                ((MainActivity)(getActivity())).getRelease().setChecked(true);
                pop.dismiss();
            }
        });
        // Only closes the popup.
        contentView. findViewById(R.id.home_page_window_load_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               pop.dismiss();
            }
        });

    }

    /**
     * List adapter over `list` that reuses row views through a tagged holder. getItemId returns
     * the position itself.
     */
    private class MyListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered. Otherwise its holder
            // comes back from the tag, so findViewById runs once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.home_list_item, null);
                holder = new ViewHolder();
                holder.type = (TextView) convertView.findViewById(R.id.item_type);
                holder.title = (TextView) convertView.findViewById(R.id.item_title);
                holder.time = (TextView) convertView.findViewById(R.id.item_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.type.setText(list.get(position).getType());
            holder.title.setText(list.get(position).getTitle());
            holder.time.setText(list.get(position).getTime());
            return convertView;
        }

        /**
         * Caches the three text views of one row.
         */
        private class ViewHolder {
            TextView type, title, time;
        }


    }

    /**
     * Channels whose isShow is 1, kept in server order. They become the carousel.
     */
    private List<MyChannelBean.DataBean.ResultBean> myChannels = new ArrayList<>();
    /**
     * Config ids of every channel whose isShow is not 1, in server order. Index i drives shortcut
     * slot i for both the icon and the click handler.
     */
    private List<Integer> myGD = new ArrayList<>();//更多的功能
    /**
     * Runs parallel to itemsList: typelistid.get(p) is the config id of the carousel entry at
     * position p. The selection listeners pass it to getClick.
     */
    private List<Integer> typelistid = new ArrayList<>();
    /**
     * Raw notice records from the last successful http load.
     */
    private List<GardenDynamicModel.DataBean.RecordsBean> mDatas = new ArrayList<>();
    /**
     * Carousel entries looked up from map. It holds two copies of the channel sequence, with the
     * id "0" entry inserted in each copy.
     */
    private List<CircleItemBean> itemsList = new ArrayList<>();
    /**
     * Config id string to carousel entry, filled in initDatas.
     */
    private Map<String, CircleItemBean> map = new HashMap<>();
    /**
     * Number of shortcut slots to paint, min(myGD.size(), 6). Nine shortcut ids give 6, and the
     * last three get no icon.
     */
    private int mygodnumber =0;
    private Dialog dialog;

    /**
     * Mirrors the layout for orient "1" (carousel on the left) or "0" (carousel on the right). Any
     * other value changes nothing. It repositions `left`, fr, the carousel, the alarm views and
     * the load-more icon, and builds a new arc-shaped layout manager scrolled to position 2. It
     * leaves itemsList and typelistid alone, and a later getRecycler call swaps in its own manager
     * and settings.
     */
    private void leftHand(String orient) {
        if (orient.equals("1")) {

            // Puts the `left` column at the right edge, centred vertically, at 160 by 313 dp with
            // 20dp top and 12dp right margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            params.width = DensityUtils.dp2px(getActivity(), 160);
            params.height = DensityUtils.dp2px(getActivity(), 313);
            params.setMargins(0, DensityUtils.dp2px(getActivity(), 20), DensityUtils.dp2px(getActivity(), 12), 0);
            left.setLayoutParams(params);


            // Shows leftBg for this side, which setTop then uses to line up the carousel.
            leftBg.setVisibility(View.VISIBLE);
            rightBg.setVisibility(View.GONE);


            // Puts the frame at the left edge at 171 by 308 dp.
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            params2.width = DensityUtils.dp2px(getActivity(), 171);
            params2.height = DensityUtils.dp2px(getActivity(), 308);
            fr.setLayoutParams(params2);

            // The carousel is 154dp wide, full height, on the left, with a -1dp top margin. These
            // params are applied at 1412, after the layout manager is set.
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.MATCH_PARENT);
            params1.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            params1.setMargins(0,DensityUtils.dp2px(getActivity(), -1), 0, 0);
            params1.width = DensityUtils.dp2px(getActivity(), 154);
            Path path = new Path();
            // Same oval and rightward half-arc as getRecycler's side "1". Here the constructor
            // gets 80dp and setItemOffset gets 78dp, where getRecycler uses 81dp.
            RectF oval2 = new RectF(DensityUtils.dp2px(getActivity(), -100), DensityUtils.dp2px(getActivity(), 45), DensityUtils.dp2px(getActivity(), 125), DensityUtils.dp2px(getActivity(), 270));
            path.addArc(oval2, 270, 180);
            mPathLayoutManager = new PathLayoutManager(path, DensityUtils.dp2px(getActivity(), 80));
            recyclerView.setLayoutManager(mPathLayoutManager);
            mPathLayoutManager.setScrollMode(2);
            mPathLayoutManager.setOrientation(1);
            mPathLayoutManager.setItemDirectionFixed(true);
            mPathLayoutManager.setAutoSelect(true);
            mPathLayoutManager.setFlingEnable(true);
            mPathLayoutManager.setItemOffset(DensityUtils.dp2px(getActivity(), 78));
            mPathLayoutManager.setItemScaleRatio(1.5f, 0.5f);
            // Jumps to and then smooth-scrolls to position 2. The listener below reads the current
            // typelistid and itemsList, which may still belong to the previous carousel until
            // getRecycler runs.
            mPathLayoutManager.scrollToPosition(2);
            mPathLayoutManager.smoothScrollToPosition(2);
            mPathLayoutManager.setOnItemSelectedListener(new PathLayoutManager.OnItemSelectedListener() {
                @Override
                public void onSelected(int position) {
                    selectPosition = position;
                    getClick(typelistid.get(position));
                    homePageColumnTitle.setText(itemsList.get(position).getTitle());
                }
            });
            recyclerView.setLayoutParams(params1);


            // The alarm background is 76dp square on the left with a -13dp left margin, so it
            // sticks out past the edge.
            FrameLayout.LayoutParams p3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p3.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            p3.width = DensityUtils.dp2px(getActivity(),76);
            p3.height = DensityUtils.dp2px(getActivity(),76);
            p3.setMargins(DensityUtils.dp2px(getActivity(),-13),0,0,0);
            homePageAlarmBg.setLayoutParams(p3);

            FrameLayout.LayoutParams p4 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p4.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            homePageAlarm.setLayoutParams(p4);
            // The load-more icon gets right gravity and a 219dp right margin, the same as for
            // orient "0".
            FrameLayout.LayoutParams p5 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p5.gravity = Gravity.RIGHT;
            p5.setMargins(0,0,DensityUtils.dp2px(getActivity(), 219), 0);
            homePageLoadMore.setLayoutParams(p5);


        } else if (orient.equals("0")) {

            // Mirror of the "1" branch: the `left` column goes to the left edge with a 12dp left
            // margin.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            params.width = DensityUtils.dp2px(getActivity(), 160);
            params.height = DensityUtils.dp2px(getActivity(), 313);
            params.setMargins(DensityUtils.dp2px(getActivity(), 12), DensityUtils.dp2px(getActivity(), 20),0, 0);
            left.setLayoutParams(params);


            // Shows rightBg for this side.
            leftBg.setVisibility(View.GONE);
            rightBg.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
            // Puts the frame at the right edge at 171 by 308 dp.
            params2.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            params2.width = DensityUtils.dp2px(getActivity(), 171);
            params2.height = DensityUtils.dp2px(getActivity(), 308);
            fr.setLayoutParams(params2);

            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.MATCH_PARENT);
            params1.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            params1.setMargins(0,DensityUtils.dp2px(getActivity(), -1), 0, 0);
            params1.width = DensityUtils.dp2px(getActivity(), 154);

            Path path = new Path();
            // Same oval and leftward half-arc as getRecycler's other branch. The constructor gets
            // 78dp and the item offset 80dp.
            RectF oval2 = new RectF(DensityUtils.dp2px(getActivity(), 30), DensityUtils.dp2px(getActivity(), 45), DensityUtils.dp2px(getActivity(), 260), DensityUtils.dp2px(getActivity(), 270));
            path.addArc(oval2, 270, -180);
            mPathLayoutManager = new PathLayoutManager(path, DensityUtils.dp2px(getActivity(), 78));
            recyclerView.setLayoutManager(mPathLayoutManager);
            mPathLayoutManager.setScrollMode(2);
            mPathLayoutManager.setOrientation(1);
            mPathLayoutManager.setItemDirectionFixed(true);
            mPathLayoutManager.setAutoSelect(true);
            mPathLayoutManager.setFlingEnable(true);
            mPathLayoutManager.setItemOffset(DensityUtils.dp2px(getActivity(), 80));
            mPathLayoutManager.setItemScaleRatio(1.5f, 0.5f);
            mPathLayoutManager.scrollToPosition(2);
            mPathLayoutManager.smoothScrollToPosition(2);
            mPathLayoutManager.setOnItemSelectedListener(new PathLayoutManager.OnItemSelectedListener() {
                @Override
                public void onSelected(int position) {
                    selectPosition = position;
                    getClick(typelistid.get(position));
                    homePageColumnTitle.setText(itemsList.get(position).getTitle());
                }
            });
            recyclerView.setLayoutParams(params1);


            // The alarm background is 76dp square on the right with a -13dp right margin.
            FrameLayout.LayoutParams p3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p3.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            p3.width = DensityUtils.dp2px(getActivity(),76);
            p3.height = DensityUtils.dp2px(getActivity(),76);
            p3.setMargins(0,0,DensityUtils.dp2px(getActivity(), -13),0);
            homePageAlarmBg.setLayoutParams(p3);

            FrameLayout.LayoutParams p4 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p4.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            homePageAlarm.setLayoutParams(p4);

            FrameLayout.LayoutParams p5 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p5.gravity = Gravity.RIGHT;
            p5.setMargins(0,0,DensityUtils.dp2px(getActivity(), 219), 0);
            homePageLoadMore.setLayoutParams(p5);

        }

    }

    /**
     * Fetches the hand preference. A failure only shows a toast and leaves the layout unchanged.
     * With code 0, leftHand 1 gives orient "1" and hand=1, and any other value gives "0" and
     * hand=0; either way getCircleItem then reloads the channels for that side. A non-zero code
     * does nothing.
     */
    private void setLeftHand() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.handGet, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a string and logged before the activity check.
                String result = response.body().string();
                Log.i("shezhi", "onResponse: "+result);
                // Does nothing when the fragment has no activity any more.
                if (getActivity() != null) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            // Only a body that literally begins with {"code": is parsed. Leading
                            // whitespace or another first key counts as a network error here.
                            if (!result.startsWith("{\"code\":")) {
                                ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                            } else {
                                Gson gson = new Gson();
                                // Parses the same string twice: first as ResponseBean to read the
                                // code, then as HandBean to read the hand value.
                                ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);

                                if (responseBean.getCode() == 0) {
                                    HandBean bean = gson.fromJson(result, HandBean.class);
                                    if (bean.getData().getLeftHand() == 1) {
                                        leftHand("1");
                                        hand = 1;
                                        getCircleItem("1");
                                    } else {
                                        leftHand("0");
                                        hand = 0;
                                        getCircleItem("0");
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 1 or 0 from the last successful hand response, with a default of 0. onClick passes it to
     * popupWindow.
     */
    private int hand;

    /**
     * Loads the channel list and splits it into carousel entries and shortcut ids, then builds
     * typelistid, the carousel and the shortcut row. type is the side passed to getRecycler in the
     * normal path. Every failure path uses side "0" and the default carousel instead.
     */
    private void getCircleItem(String type) {
        // Hides all six slots and rebuilds GDlist in slot order before the request. A failed
        // request therefore leaves the shortcut row with no icons, though LinGengduo and LinNone
        // keep their visibility.
        hpmftodayrepices.setVisibility(View.GONE);
        hpmfclasssafety.setVisibility(View.GONE);
        hpmfteacherleave.setVisibility(View.GONE);
        hpmfattendancecount.setVisibility(View.GONE);
        hpmfaddressbook.setVisibility(View.GONE);
        hpmfclassments.setVisibility(View.GONE);
        GDlist.clear();
        GDlist.add(hpmftodayrepices);
        GDlist.add(hpmfclasssafety);
        GDlist.add(hpmfteacherleave);
        GDlist.add(hpmfattendancecount);
        GDlist.add(hpmfaddressbook);
        GDlist.add(hpmfclassments);
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.myChannel, getActivity(), new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                if (getActivity() != null) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {

                            // A transport failure falls back to side "0" and the default carousel,
                            // whatever type was asked for.
                            leftHand("0");
                            getRecycler(null,"0");
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("circleitem", "onResponse: "+result);
                if (getActivity() != null) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            // A body without the expected start gets the same fallback.
                            if (!result.startsWith("{\"code\":")) {
                                ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                                leftHand("0");
                                getRecycler(null,"0");
                            } else {
                                Gson gson = new Gson();
                                ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);

                                if (responseBean.getCode() == 0) {
                                    MyChannelBean bean = gson.fromJson(result, MyChannelBean.class);
                                    // All three lists are cleared before the split, so nothing
                                    // from an earlier response is left.
                                    myChannels.clear();
                                    myGD.clear();
                                    typelistid.clear();
                                    for (int i = 0; i < bean.getData().getResult().size(); i++) {

                                            // isShow equal to 1 sends a channel to the carousel,
                                            // and any other value sends its id to the shortcut
                                            // row.
                                            if (bean.getData().getResult().get(i).getIsShow()==1){
                                                myChannels.add(bean.getData().getResult().get(i));
                                            }else {
                                                myGD.add(bean.getData().getResult().get(i).getConfigId());
                                            }
                                        // Ids 21 and 93 set the two feature flags to true whether
                                        // or not the channel is shown. This method only ever
                                        // writes true to them.
                                        if(bean.getData().getResult().get(i).getConfigId()==21){
                                            editor.putBoolean("index-moments-func-list",true).commit();
                                        }if(bean.getData().getResult().get(i).getConfigId()==93){
                                            editor.putBoolean("index-audit-func-list",true).commit();
                                        }


                                    }
                                    // typelistid is rebuilt from the visible channels in server
                                    // order.
                                    if (myChannels.size() > 0) {
                                        typelistid.clear();
                                        for (int i = 0; i < myChannels.size(); i++) {
                                            typelistid.add(myChannels.get(i).getConfigId());
                                        }

                                        // With fewer than four visible channels, a toast asks the
                                        // user to get permissions and the default carousel is
                                        // shown for this side. getRecycler's null branch then
                                        // replaces typelistid.
                                        if (typelistid.size()<4){
                                            ToastUtils.getInstance(getActivity()).showToast("您的权限不足，请联系系统管理员分配权限！");
                                            getRecycler(null,type);
                                        }else {
                                            // Inserts id 0 at index 4 and then appends a second
                                            // copy, matching getRecycler's two passes. Four
                                            // channels a..d give [a,b,c,d,0] plus a,b,c,d,0, which
                                            // is 10 entries. Five channels a..e give [a,b,c,d,0,e]
                                            // plus a,b,c,d,0,e, which is 12.
                                            typelistid.add(4,0);
                                            if (myChannels.size() ==4) {
                                                for (int i = 0; i < myChannels.size(); i++) {
                                                    typelistid.add(myChannels.get(i).getConfigId());
                                                }
                                                typelistid.add(0);
                                            } else {
                                                for (int i = 0; i < myChannels.size(); i++) {
                                                    if (i == 4) {
                                                        typelistid.add(0);
                                                    }
                                                    typelistid.add(myChannels.get(i).getConfigId());
                                                }
                                            }

                                            // itemsList is built in the same shape from
                                            // myChannels, so positions line up with typelistid.
                                            getRecycler(myChannels,type);
                                        }




                                    } else {

                                        // No visible channels at all gives the default carousel.
                                        getRecycler(null,type);
                                    }

                                    Log.e("LinGengduo",myGD.toString());
                                    Log.e("LinGengduo",GDlist.toString());
                                    // Non-empty shortcut ids show the icon row and hide the
                                    // empty-state view. Otherwise the reverse.
                                    if (myGD.size() >0){
                                        LinGengduo.setVisibility(View.VISIBLE);
                                        LinNone.setVisibility(View.GONE);
                                        if (myGD.size() <=6){
                                            mygodnumber = myGD.size();
                                        }else {
                                            mygodnumber = 6;
                                        }
                                        // Paints slot i for myGD.get(i). An id with no branch
                                        // here, such as 0, leaves its slot hidden, but later ids
                                        // keep their own index. That way slot i always matches
                                        // myGD index i, which the six click handlers rely on.
                                        for (int i = 0; i < mygodnumber; i++) {
                                            if (myGD.get(i) == 10) {
                                                GDlist.get(i).setVisibility(View.VISIBLE);
                                                GDlist.get(i).setBackgroundResource(R.mipmap.sy_zp_shipu64_icon);
                                            } else if (myGD.get(i) == 11) {
                                                GDlist.get(i).setVisibility(View.VISIBLE);
                                                GDlist.get(i).setBackgroundResource(R.mipmap.sy_zp_wdkq64_icon);
                                            } else if (myGD.get(i) == 21) {
                                                GDlist.get(i).setVisibility(View.VISIBLE);
                                                GDlist.get(i).setBackgroundResource(R.mipmap.sy_zp_banjiquan64_icon);
                                            } else if (myGD.get(i) == 13) {
                                                GDlist.get(i).setVisibility(View.VISIBLE);
                                                GDlist.get(i).setBackgroundResource(R.mipmap.sy_zp_tongxun64_icon);
                                            } else if (myGD.get(i) == 15) {
                                                GDlist.get(i).setVisibility(View.VISIBLE);
                                                GDlist.get(i).setBackgroundResource(R.mipmap.sy_zp_jiaoshiqingjia64_icon);
                                            } else if (myGD.get(i) == 20) {
                                                GDlist.get(i).setVisibility(View.VISIBLE);
                                                GDlist.get(i).setBackgroundResource(R.mipmap.sy_bjaq_icon);
                                            } else if (myGD.get(i) == 89) {
                                                GDlist.get(i).setVisibility(View.VISIBLE);
                                                GDlist.get(i).setBackgroundResource(R.mipmap.sy_zp_fengcai64);
                                            } else if (myGD.get(i) == 91) {
                                                GDlist.get(i).setVisibility(View.VISIBLE);
                                                GDlist.get(i).setBackgroundResource(R.mipmap.sy_youierkanqin64_icon);
                                            } else if (myGD.get(i) == 14) {
                                                GDlist.get(i).setVisibility(View.VISIBLE);
                                                GDlist.get(i).setBackgroundResource(R.mipmap.sy_zp_anpai64_icon);
                                            } else if (myGD.get(i) == 93) {
                                                GDlist.get(i).setVisibility(View.VISIBLE);
                                                GDlist.get(i).setBackgroundResource(R.mipmap.sy_zp_qjsp64_icon);
                                            } else if (myGD.get(i) == 94) {
                                                GDlist.get(i).setVisibility(View.VISIBLE);
                                                GDlist.get(i).setBackgroundResource(R.mipmap.sy_zp_tongji64_icon);
                                            } else if (myGD.get(i) == 95) {
                                                GDlist.get(i).setVisibility(View.VISIBLE);
                                                GDlist.get(i).setBackgroundResource(R.mipmap.sy_zp_jiabanshenqing64_icon);
                                            }
                                        }
                                    }else {
                                        // No shortcut ids: show the empty-state view instead of
                                        // the icon row.
                                        LinGengduo.setVisibility(View.GONE);
                                        LinNone.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    // A non-zero code falls back to side "0" and the default
                                    // carousel, even if the hand response asked for side "1".
                                    leftHand("0");
                                    getRecycler(null,"0");
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The six shortcut slot views in order 0 to 5. getCircleItem rebuilds it on each call.
     */
    private List<View> GDlist = new ArrayList<>();



    /**
     * Fetches the temperature and humidity for a room. The local map hides the field of the same
     * name. roomId goes into the form only when both arguments are non-null.
     */
    private void getTemp(String roomId,String roomName) {
        Map<String, String> map = new HashMap<>();
        if (roomName != null && roomId != null) {
            map.put("roomId", roomId);
        }

        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.getTemp, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                if (getActivity() != null) {
                    // The body check and the ResponseBean parse run inside the OkHttp callback,
                    // and only the view changes go through runOnUi.
                    if (!result.startsWith("{\"code\":")) {
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(getActivity()).showToast(getString(R.string.net_wrong));

                                Log.e("responseBean", R.string.net_wrong + "");
                            }
                        });
                    } else {
                        final Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        Log.i("wendu", "onResponse: " + result);
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                // With code 0 and non-null data, writes the room name, humidity
                                // and temperature. Null data leaves the previous readings on
                                // screen.
                                if (responseBean.getCode() == 0) {
                                    TemPeratureBean bean = gson.fromJson(result, TemPeratureBean.class);
                                    if (bean.getData()!=null){
                                        fhpName.setText(roomName);
                                        fhpHumi.setText(bean.getData().getHumidity()+"%");
                                        fhpTemp.setText(bean.getData().getTemperature()+"°C");
                                    }

                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    // Codes 101 and 100 clear the stored token, set isFirstLogin
                                    // and ask MainActivity to show a re-login popup. Most other
                                    // requests here just skip their error toast for these two
                                    // codes.
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    ((MainActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    // Any other code shows the server message followed by the data
                                    // value.
                                    ToastUtils.getInstance(getContext()).showToast(responseBean.getMsg() + responseBean.getData());
                                }
                            }
                        });

                    }
                }
            }
        });
    }

    /**
     * Fetches the unread-message count and toggles the badge. A non-zero code is ignored without a
     * toast.
     */
    private void getMessage() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.messageUnRead, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("xiaoxi", "onResponse: " + result);
                if (getActivity() != null) {
                    if (!result.startsWith("{\"code\":")) {
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);

                            }
                        });
                    } else {
                        final Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                   MessageUnRead bean = gson.fromJson(result, MessageUnRead.class);
                                   // A count of 0 hides the badge. Any other value, including a
                                   // negative one, shows it.
                                   if (bean.getData().getResult()==0){
                                       homePageUnRead.setVisibility(View.GONE);
                                   }else {
                                       homePageUnRead.setVisibility(View.VISIBLE);
                                   }

                                }
                            }
                        });

                    }
                }
            }
        });
    }


    //日志列表获取
    private void http(int id) {
        // Loads the notice feed into the ticker and into `list` for the popup. A failure shows a
        // toast and the no-notices text in place of the ticker.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.notice, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        homePageNoDynamic.setVisibility(View.VISIBLE);
                        rollingView.setVisibility(View.GONE);
                        Log.i("dynamic", "onFailure: " + e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();

                Log.i("dynamic", "onResponse: " + result);
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // Accepts bodies that start with either {"code": or {"msg":. Anything else
                        // is treated like a failure.
                        if (!result.startsWith("{\"code\":")&&!result.startsWith("{\"msg\":")) {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                            homePageNoDynamic.setVisibility(View.VISIBLE);
                            rollingView.setVisibility(View.GONE);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);

                            if (responseBean.getCode() == 0) {
                                GardenDynamicModel opinionModel = gson.fromJson(result, GardenDynamicModel.class);
                                // At least one record: the ticker is shown and the records are
                                // parsed again into mDatas.
                                if (opinionModel.getData().getRecords().size() > 0) {
                                    homePageNoDynamic.setVisibility(View.GONE);
                                    rollingView.setVisibility(View.VISIBLE);
                                    mDatas = gson.fromJson(result, GardenDynamicModel.class).getData().getRecords();
                                    // The load-more icon appears from three records up. One or two
                                    // records hide it.
                                    if (mDatas.size()<3){
                                        homePageLoadMore.setVisibility(View.GONE);
                                    }else {
                                        homePageLoadMore.setVisibility(View.VISIBLE);
                                    }


                                    // New list objects on each load. The ticker listener reads the
                                    // field ids when a row is clicked, so it always sees the
                                    // latest load.
                                    dataList = new ArrayList<String>();
                                    titleList = new ArrayList<String>();
                                    timeList = new ArrayList<String>();
                                    ids = new ArrayList<Integer>();
                                    // With fewer than five records, every record with a non-null
                                    // label is used. Unlabelled records are left out of all five
                                    // lists together, so their indices stay aligned. publishDate
                                    // must be a numeric epoch-millisecond string for
                                    // Long.parseLong.
                                    if (mDatas.size() < 5) {
                                        list.clear();
                                        for (int i=0; i<mDatas.size(); i++) {
                                            if (mDatas.get(i).getLable()!=null){
                                                titleList.add(mDatas.get(i).getLable());
                                                list.add(new GardenDynaimc(mDatas.get(i).getLable(),
                                                        mDatas.get(i).getTitle(),
                                                        getDate(Long.parseLong(mDatas.get(i).getPublishDate())),
                                                        mDatas.get(i).getId()));
                                                dataList.add(mDatas.get(i).getTitle());
                                                timeList.add(mDatas.get(i).getPublishDate());
                                                ids.add(mDatas.get(i).getId());
                                            }

                                        }
                                    } else {
                                        // With five or more records, the labelled ones among the
                                        // first five are used, then the first record is added
                                        // again at the end. Eight labelled records therefore give
                                        // six rows.
                                        list.clear();
                                        for (int i = 0; i < 5; i++) {
                                            if (mDatas.get(i).getLable()!=null){
                                                titleList.add(mDatas.get(i).getLable());
                                                list.add(new GardenDynaimc(mDatas.get(i).getLable(),
                                                        mDatas.get(i).getTitle(),
                                                        getDate(Long.parseLong(mDatas.get(i).getPublishDate())),mDatas.get(i).getId()));
                                                dataList.add(mDatas.get(i).getTitle());
                                                timeList.add(mDatas.get(i).getPublishDate());
                                                ids.add(mDatas.get(i).getId());
                                            }

                                        }
                                        // The repeated first record is added only if it has a
                                        // label, the same rule as the loop.
                                        if (mDatas.get(0).getLable()!=null){
                                            titleList.add(mDatas.get(0).getLable());
                                            list.add(new GardenDynaimc(mDatas.get(0).getLable(),
                                                    mDatas.get(0).getTitle(),
                                                    getDate(Long.parseLong(mDatas.get(0).getPublishDate())),mDatas.get(0).getId()));
                                            dataList.add(mDatas.get(0).getTitle());
                                            timeList.add(mDatas.get(0).getPublishDate());
                                            ids.add(mDatas.get(0).getId());
                                        }
                                    }
                                    // Shows two rows per page. A title count above 1 that is odd
                                    // is doubled in all four ticker lists: 3 becomes 6 and 5
                                    // becomes 10, while 1 and even counts stay as they are. `list`
                                    // for the popup is not doubled.
                                    rollingView.setPageSize(2);
                                    if ((titleList.size() > 1) && (titleList.size() % 2 != 0)) {
                                        titleList.addAll(titleList);
                                        dataList.addAll(dataList);
                                        timeList.addAll(timeList);
                                        ids.addAll(ids);
                                    }
                                    rollingView.setRollingText(titleList, dataList, timeList);
                                    rollingView.setOnItemClickListener(new RollingView.onItemClickListener() {
                                        @Override
                                        public void onItemClick(View v, int position) {
                                            Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
                                            // position indexes the possibly doubled ids list,
                                            // which stays parallel to the titles given to the
                                            // ticker.
                                            intent.putExtra("id", ids.get(position));
                                            getActivity().startActivity(intent);


                                        }
                                    });
                                    // Restarts rolling with the new rows.
                                    rollingView.resume();

                                } else {
                                    // A response with zero records shows the no-notices text
                                    // instead of the ticker.
                                    homePageNoDynamic.setVisibility(View.VISIBLE);
                                    rollingView.setVisibility(View.GONE);

                                }


                            } else if ((responseBean.getCode() != 101) && (responseBean.getCode() != 100)) {
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * Formats epoch milliseconds with a two-digit year, month and day separated by slashes and
     * wraps the result in square brackets. The device's default zone and locale apply. A new
     * formatter is created on each call.
     */
    private String getDate(long time) {
        final SimpleDateFormat simpleDateFormats = new SimpleDateFormat("yy/MM/dd");
        return "[" + simpleDateFormats.format(time) + "]";
    }

    /**
     * Fetches the dynamic count into txDynamic as "(n)". Its callbacks call runOnUiThread on
     * getActivity() directly instead of through runOnUi.
     */
    private void Dynamic() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.dynamic, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")&&!result.startsWith("{\"msg\":")) {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            DynamicBean dynamicBean = gson.fromJson(result, DynamicBean.class);
                            // Code 0 writes the count. Codes 101 and 100 do nothing, and other
                            // codes show the message.
                            if (dynamicBean.getCode() == 0) {
                                txDynamic.setText("(" + dynamicBean.getData().getResult() + ")");
                            } else if ((dynamicBean.getCode() != 101) && (dynamicBean.getCode() != 100)) {
                                ToastUtils.getInstance(getActivity()).showToast(dynamicBean.getMsg().toString());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Decides whether a decimal string has no fractional part. "8" has no "." and gives true,
     * "8.0" gives true, "8.5" and "8.50" give false. An empty string gives true. A non-numeric
     * string with a "." throws NumberFormatException, and null throws NullPointerException.
     */
    public static boolean isInteger(String input) {
        if (!input.contains(".")) {
            return true;
        }
        // The whole value is parsed, so "12.25" and "8.50" give false.
        if (Double.parseDouble(input) % 1 != 0) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Fetches the unread count for xdt. Any non-zero code, 100 and 101 included, shows the server
     * message.
     */
    private void getNewCircle() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.newCircleNum, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")&&!result.startsWith("{\"msg\":")) {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean homeChildBean = gson.fromJson(result, ResponseBean.class);
                            if (homeChildBean.getCode() == 0) {
                                CircleUnReadBean circleUnReadBean = gson.fromJson(result, CircleUnReadBean.class);
                                // The space and brackets match the " (0)" text that the row's
                                // click handler writes.
                                xdt.setText(" (" + circleUnReadBean.getData().getResult() + ")");
                            } else {
                                ToastUtils.getInstance(getActivity()).showToast(homeChildBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the class-circle count for bbdt with the same rules as getNewCircle.
     */
    private void getClassCircle() {
        //班级圈
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.classCircleNum, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")&&!result.startsWith("{\"msg\":")) {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean homeChildBean = gson.fromJson(result, ResponseBean.class);
                            if (homeChildBean.getCode() == 0) {
                                CircleUnReadBean circleUnTeacherBean = gson.fromJson(result, CircleUnReadBean.class);
                                bbdt.setText(" (" + circleUnTeacherBean.getData().getResult() + ")");
                            } else {
                                ToastUtils.getInstance(getActivity()).showToast(homeChildBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the student and teacher attendance fractions for the two ring charts. Each is
     * multiplied by 100 and truncated to an int, so 0.876 gives 87 and 1.0 gives 100.
     */
    private void AttProportion() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.attproportion, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();

                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")&&!result.startsWith("{\"msg\":")) {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();

                            AttProportionBean attProportion = gson.fromJson(result, AttProportionBean.class);

                            if (attProportion.getCode() == 0) {
                                int babyprogress = (int) (attProportion.getData().getResult().getStudent()*100);
                                int teacherprogress = (int) (attProportion.getData().getResult().getTeacher()*100);
                                // Colors and stroke width are set again on every response, before
                                // the animated setProgress call.
                                babyCircleProgressBar.setFirstColor(Color.parseColor("#E4F3F5"));
                                babyCircleProgressBar.setSecondColor(Color.parseColor("#16DBFB"));
                                babyCircleProgressBar.setCircleWidth(5);
                                babyCircleProgressBar.setProgress(babyprogress, true);

                                teacherCircleProgressBar.setFirstColor(Color.parseColor("#F7EEE8"));
                                teacherCircleProgressBar.setSecondColor(Color.parseColor("#FF9654"));
                                teacherCircleProgressBar.setCircleWidth(5);
                                teacherCircleProgressBar.setProgress(teacherprogress, true);
                            } else if ((attProportion.getCode() != 101) && (attProportion.getCode() != 100)) {
                                ToastUtils.getInstance(getActivity()).showToast(attProportion.getMsg().toString());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the pending approval count. A value above 99 shows "(99+)", so 100 gives "(99+)" and
     * 99 gives "(99)".
     */
    private void Mapproval() {


        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.homeapproval, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();

                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")&&!result.startsWith("{\"msg\":")) {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            MapprovalBean mapprovalBean = gson.fromJson(result, MapprovalBean.class);

                            if (mapprovalBean.getCode() == 0) {
                                if (mapprovalBean.getData().getResult()>99) {
                                    txMapproval.setText("(99+)");

                                } else {
                                    txMapproval.setText("(" + mapprovalBean.getData().getResult() + ")");
                                }

                            } else if ((mapprovalBean.getCode() != 101) && (mapprovalBean.getCode() != 100)) {
                                ToastUtils.getInstance(getActivity()).showToast(mapprovalBean.getMsg().toString());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the audit, pass and refused leave counts. Each is capped at "(99+)" on its own.
     */
    private void Mapply() {

        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.homeleaves, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();

                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")&&!result.startsWith("{\"msg\":")) {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);


                        } else {
                            Gson gson = new Gson();
                            MapplyBean mapplyBean = gson.fromJson(result, MapplyBean.class);

                            if (mapplyBean.getCode() == 0) {
                                if (mapplyBean.getData().getResult().getAudit()>99) {
                                    txAudited.setText("(99+)");

                                } else {
                                    txAudited.setText("(" + mapplyBean.getData().getResult().getAudit() + ")");
                                }
                                if(mapplyBean.getData().getResult().getPass()>99){
                                    txAdopt.setText("(99+)");
                                }else {
                                    txAdopt.setText("(" + mapplyBean.getData().getResult().getPass() + ")");
                                }
                                if(mapplyBean.getData().getResult().getRefused()>99){
                                    txNoadopt.setText("(99+)");
                                }else {
                                    txNoadopt.setText("(" + mapplyBean.getData().getResult().getRefused() + ")");
                                }
                            } else if ((mapplyBean.getCode() != 101) && (mapplyBean.getCode() != 100)) {
                                ToastUtils.getInstance(getActivity()).showToast(mapplyBean.getMsg().toString());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the expected, arrived, on-leave and absent-without-leave child counts and writes
     * each between its label and unit.
     */
    private void ChildAttend() {

        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.homestudentattendance, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();

                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")&&!result.startsWith("{\"msg\":")) {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);

                        } else {
                            Gson gson = new Gson();
                            HomeChildBean homeChildBean = gson.fromJson(result, HomeChildBean.class);

                            if (homeChildBean.getCode() == 0) {
                                yingdao.setText("应到" + homeChildBean.getData().getResult().getTotal() + "人");
                                yiruyuan.setText("已入园" + homeChildBean.getData().getResult().getArrive() + "人");
                                qingjia.setText("请假" + homeChildBean.getData().getResult().getAskForLeave() + "人");

                                weiqingjia.setText("未请假" + homeChildBean.getData().getResult().getNoneAskForLeave() + "人");
                                // Shows the extra badge only when the absent-without-leave count
                                // is above zero.
                                if (homeChildBean.getData().getResult().getNoneAskForLeave()>0){
                                    homeNoleaveRead.setVisibility(View.VISIBLE);
                                }else {
                                    homeNoleaveRead.setVisibility(View.GONE);
                                }
                            } else if ((homeChildBean.getCode() != 101) && (homeChildBean.getCode() != 100)) {
                                ToastUtils.getInstance(getActivity()).showToast(homeChildBean.getMsg().toString());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Turns three hour values (attendance, overtime, leave) into day-and-hour text with 8 hours to
     * a day, and sets the no-clock-in day count. All three use the same branching; only the source
     * getter and target field differ.
     */
    private void MYAttend() {

        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.homeattendcalendar, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();

                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")&&!result.startsWith("{\"msg\":")) {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            HomeMyAttendBean homeMyAttendBean = gson.fromJson(result, HomeMyAttendBean.class);

                            if (homeMyAttendBean.getCode() == 0) {
                                // Whole-number values: 20 gives 20/8=2 days and 20%8=4 hours,
                                // shown as 2 days 4 hours; 16 gives 2 days; 5 gives (int)5/8=0, so
                                // just 5 hours; 8.0 counts as whole and gives 1 day. This branch
                                // also sets the dark text color.
                                if (isInteger(homeMyAttendBean.getData().getResult().getAttendance())) {
                                    myAttendance.setTextColor(Color.parseColor("#393C3D"));
                                    // A double divided by 8 is zero only when the value itself is
                                    // zero. The else branch therefore handles 0, which turns grey
                                    // and shows 0 days.
                                    if (Double.parseDouble(homeMyAttendBean.getData().getResult().getAttendance()) / 8 != 0) {
                                        if (Double.parseDouble(homeMyAttendBean.getData().getResult().getAttendance()) % 8 != 0) {
                                            if ((int) Double.parseDouble(homeMyAttendBean.getData().getResult().getAttendance()) / 8 == 0) {
                                                Attendance = (int) Double.parseDouble(homeMyAttendBean.getData().getResult().getAttendance()) % 8 + "小时";
                                            } else {
                                                Attendance = (int) Double.parseDouble(homeMyAttendBean.getData().getResult().getAttendance())/8 + "天" + (int) Double.parseDouble(homeMyAttendBean.getData().getResult().getAttendance()) % 8 + "小时";
                                            }
                                        } else {
                                            Attendance = (int) Double.parseDouble(homeMyAttendBean.getData().getResult().getAttendance())/8 + "天";
                                        }

                                    } else {
                                        if (Double.parseDouble(homeMyAttendBean.getData().getResult().getAttendance()) % 8 == 0) {
                                            myAttendance.setTextColor(Color.parseColor("#ADB4B9"));
                                            Attendance = "0天";
                                        } else {
                                            Attendance = (int) Double.parseDouble(homeMyAttendBean.getData().getResult().getAttendance()) % 8 + "小时";
                                        }
                                    }
                                } else {
                                    // Values with a fraction keep the decimal hours: 12.5 gives
                                    // (int)12.5/8=1 day plus 12.5%8=4.5 hours, and 3.5 gives 3.5
                                    // hours. This branch does not set the text color, so the view
                                    // keeps its previous color unless the value is zero.
                                    if (Double.parseDouble(homeMyAttendBean.getData().getResult().getAttendance()) / 8 != 0) {
                                        if ((int) Double.parseDouble(homeMyAttendBean.getData().getResult().getAttendance()) / 8 == 0) {
                                            Attendance =  Double.parseDouble(homeMyAttendBean.getData().getResult().getAttendance()) % 8 + "小时";

                                        } else {
                                            Attendance = (int) Double.parseDouble(homeMyAttendBean.getData().getResult().getAttendance())/8 + "天" +  Double.parseDouble(homeMyAttendBean.getData().getResult().getAttendance()) % 8 + "小时";
                                        }

                                    } else {
                                        if (Double.parseDouble(homeMyAttendBean.getData().getResult().getAttendance()) % 8 == 0) {
                                            myAttendance.setTextColor(Color.parseColor("#ADB4B9"));
                                            Attendance = "0天";
                                        } else {
                                            Attendance =  Double.parseDouble(homeMyAttendBean.getData().getResult().getAttendance()) % 8 + "小时";
                                        }
                                    }
                                }
                                /////////////////////加班
                                if (isInteger(homeMyAttendBean.getData().getResult().getOvertime())) {
                                    myOverTime.setTextColor(Color.parseColor("#393C3D"));
                                    if (Double.parseDouble(homeMyAttendBean.getData().getResult().getOvertime()) / 8 != 0) {
                                        if (Double.parseDouble(homeMyAttendBean.getData().getResult().getOvertime()) % 8 != 0) {
                                            if ((int) Double.parseDouble(homeMyAttendBean.getData().getResult().getOvertime()) / 8 == 0) {
                                                Overtime = (int) Double.parseDouble(homeMyAttendBean.getData().getResult().getOvertime()) % 8 + "小时";
                                            } else {
                                                Overtime = (int) Double.parseDouble(homeMyAttendBean.getData().getResult().getOvertime())/8 + "天" + (int) Double.parseDouble(homeMyAttendBean.getData().getResult().getOvertime()) % 8 + "小时";
                                            }
                                        } else {
                                            Overtime = (int) Double.parseDouble(homeMyAttendBean.getData().getResult().getOvertime())/8 + "天";
                                        }

                                    } else {
                                        if (Double.parseDouble(homeMyAttendBean.getData().getResult().getOvertime()) % 8 == 0) {
                                            myOverTime.setTextColor(Color.parseColor("#ADB4B9"));
                                            Overtime = "0天";
                                        } else {
                                            Overtime = (int) Double.parseDouble(homeMyAttendBean.getData().getResult().getOvertime()) % 8 + "小时";
                                        }
                                    }
                                } else {
                                    if (Double.parseDouble(homeMyAttendBean.getData().getResult().getOvertime()) / 8 != 0) {
                                        if ((int) Double.parseDouble(homeMyAttendBean.getData().getResult().getOvertime()) / 8 == 0) {
                                            Overtime =  Double.parseDouble(homeMyAttendBean.getData().getResult().getOvertime()) % 8 + "小时";

                                        } else {
                                            Overtime = (int) Double.parseDouble(homeMyAttendBean.getData().getResult().getOvertime())/8 + "天" +  Double.parseDouble(homeMyAttendBean.getData().getResult().getOvertime()) % 8 + "小时";
                                        }

                                    } else {
                                        if (Double.parseDouble(homeMyAttendBean.getData().getResult().getOvertime()) % 8 == 0) {
                                            myOverTime.setTextColor(Color.parseColor("#ADB4B9"));
                                            Overtime = "0天";
                                        } else {
                                            Overtime =  Double.parseDouble(homeMyAttendBean.getData().getResult().getOvertime()) % 8 + "小时";
                                        }
                                    }
                                }
                                ///////////////////////我的请假
                                if (isInteger(homeMyAttendBean.getData().getResult().getAskForLeave())) {
                                    myLeave.setTextColor(Color.parseColor("#393C3D"));
                                    if (Double.parseDouble(homeMyAttendBean.getData().getResult().getAskForLeave()) / 8 != 0) {
                                        if (Double.parseDouble(homeMyAttendBean.getData().getResult().getAskForLeave()) % 8 != 0) {
                                            if ((int) Double.parseDouble(homeMyAttendBean.getData().getResult().getAskForLeave()) / 8 == 0) {
                                                AskForLeave = (int) Double.parseDouble(homeMyAttendBean.getData().getResult().getAskForLeave()) % 8 + "小时";
                                            } else {
                                                AskForLeave = (int) Double.parseDouble(homeMyAttendBean.getData().getResult().getAskForLeave())/8 + "天" + (int) Double.parseDouble(homeMyAttendBean.getData().getResult().getAskForLeave()) % 8 + "小时";
                                            }
                                        } else {
                                            AskForLeave = (int) Double.parseDouble(homeMyAttendBean.getData().getResult().getAskForLeave())/8 + "天";
                                        }

                                    } else {
                                        if (Double.parseDouble(homeMyAttendBean.getData().getResult().getAskForLeave()) % 8 == 0) {
                                            myLeave.setTextColor(Color.parseColor("#ADB4B9"));
                                            AskForLeave = "0天";
                                        } else {
                                            AskForLeave = (int) Double.parseDouble(homeMyAttendBean.getData().getResult().getAskForLeave()) % 8 + "小时";
                                        }
                                    }
                                }  else {
                                    if (Double.parseDouble(homeMyAttendBean.getData().getResult().getAskForLeave()) / 8 != 0) {
                                        if ((int) Double.parseDouble(homeMyAttendBean.getData().getResult().getAskForLeave()) / 8 == 0) {
                                            AskForLeave =  Double.parseDouble(homeMyAttendBean.getData().getResult().getAskForLeave()) % 8 + "小时";

                                        } else {
                                            AskForLeave = (int) Double.parseDouble(homeMyAttendBean.getData().getResult().getAskForLeave())/8 + "天" +  Double.parseDouble(homeMyAttendBean.getData().getResult().getAskForLeave()) % 8 + "小时";
                                        }

                                    } else {
                                        if (Double.parseDouble(homeMyAttendBean.getData().getResult().getAskForLeave()) % 8 == 0) {
                                            myLeave.setTextColor(Color.parseColor("#ADB4B9"));
                                            AskForLeave = "0天";
                                        } else {
                                            AskForLeave =  Double.parseDouble(homeMyAttendBean.getData().getResult().getAskForLeave()) % 8 + "小时";
                                        }
                                    }
                                }
                                // All three texts are written after every branch has run, so each
                                // view shows the value just computed.
                                myAttendance.setText(Attendance);
                                myLeave.setText(AskForLeave);
                                myOverTime.setText(Overtime);
                                // Zero no-clock-in days shows in grey and any other count in dark,
                                // followed by the day unit.
                                if (homeMyAttendBean.getData().getResult().getNotClockIn() == 0) {
                                    myNoPunch.setTextColor(Color.parseColor("#ADB4B9"));
                                } else {
                                    myNoPunch.setTextColor(Color.parseColor("#393C3D"));
                                }
                                myNoPunch.setText(homeMyAttendBean.getData().getResult().getNotClockIn() + "天");
                            } else if ((homeMyAttendBean.getCode() != 101) && (homeMyAttendBean.getCode() != 100)) {
                                ToastUtils.getInstance(getActivity()).showToast(homeMyAttendBean.getMsg().toString());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the staff and parent contact counts.
     */
    private void getMailList() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.homemaillist, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();

                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")&&!result.startsWith("{\"msg\":")) {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            HomeMailListBean homeMailListBean = gson.fromJson(result, HomeMailListBean.class);

                            if (homeMailListBean.getCode() == 0) {

                                // "" + makes each count a String. TextView.setText(int) would
                                // treat a bare int as a resource id.
                                Txemployee.setText("" + homeMailListBean.getData().getResult().getTeacher());

                                TxParent.setText("" + homeMailListBean.getData().getResult().getParent());


                            } else if ((homeMailListBean.getCode() != 101) && (homeMailListBean.getCode() != 100)) {
                                ToastUtils.getInstance(getActivity()).showToast(homeMailListBean.getMsg().toString());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the audit, pass and refused overtime request counts. Each is capped at "(99+)" above
     * 99, the same way as Mapply.
     */
    private void getWorkApply() {

        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.homeworkAdd, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();

                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")&&!result.startsWith("{\"msg\":")) {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            HomeWorkApplyBean homeWorkApplyBean = gson.fromJson(result, HomeWorkApplyBean.class);

                            if (homeWorkApplyBean.getCode() == 0) {
                                if (homeWorkApplyBean.getData().getResult().getAudit() > 99) {
                                    txOverApproved.setText("(99+)");
                                } else {
                                    txOverApproved.setText("(" + homeWorkApplyBean.getData().getResult().getAudit() + ")");
                                }
                                if (homeWorkApplyBean.getData().getResult().getPass() > 99) {
                                    txOveradopt.setText("(99+)");
                                } else {
                                    txOveradopt.setText("(" + homeWorkApplyBean.getData().getResult().getPass() + ")");
                                }
                                if (homeWorkApplyBean.getData().getResult().getRefused() > 99) {
                                    txOverNopass.setText("(99+)");
                                } else {
                                    txOverNopass.setText("(" + homeWorkApplyBean.getData().getResult().getRefused() + ")");
                                }
                            } else if ((homeWorkApplyBean.getCode() != 101) && (homeWorkApplyBean.getCode() != 100)) {
                                ToastUtils.getInstance(getActivity()).showToast(homeWorkApplyBean.getMsg().toString());
                            }
                        }
                    }
                });
            }
        });
    }
}
