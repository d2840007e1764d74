/*
 * Shows two grids of function tiles, the user's chosen functions and the remaining ones. The user
 * can open a tile, reorder tiles, move them between the grids, and save the chosen order to the
 * server. On start, initDatas fires three GET requests. getSeting sets the hand switch, while
 * getShowList and getDictList both read the same channel endpoint and split its entries by isShow
 * into myFuntion/funtionId and otherFuntion/otherId. In each pair, index i of the icon list and
 * index i of the id list describe the same tile, so every move, swap and removal touches both
 * lists together. The edit button flips isEditing, which turns taps from navigation into moves and
 * enables dragging; when editing ends, getEdit uploads the order, and results reach other screens
 * as sticky EventBus messages.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.widget.DragGridView;
import com.braravel.my_library.model.ChannelBean;
import com.braravel.my_library.model.EditBean;
import com.braravel.my_library.model.HandBean;
import com.braravel.my_library.model.HandMessage;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.MoreFuntionMessage;
import com.braravel.my_library.model.MyChannelBean;
import com.braravel.my_library.model.OtherFuntionBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.SetupResultBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity whose layout comes from setLayout and whose startup work runs in the overridden
 * initDatas and processLogic hooks. Every OkHttp callback switches to the UI thread with
 * runOnUiThread before it touches views or the tile lists, because those lists are also read and
 * changed by the click and drag listeners.
 */
public class MoreFuntionActivity extends BaseActivity {
    @BindView(R.id.amf_back)
    TextView amfBack;
    /**
     * Checked state mirrors the server's leftHand flag after getSeting (1 means checked). Toggling
     * it sends status 1 or 0 through setSwitch.
     */
    @BindView(R.id.ahd_switch)
    Switch ahdSwitch;
    /**
     * Grid of the chosen tiles, backed by myFuntion and funtionId. Dragging stays off until edit
     * mode turns it on.
     */
    @BindView(R.id.my_channel)
    DragGridView myChannel;
    /**
     * Grid of the remaining tiles, backed by otherFuntion and otherId. Tapping one in edit mode
     * moves it into the chosen grid.
     */
    @BindView(R.id.other_channel)
    DragGridView otherChannel;
    /**
     * Label switches between 编辑 and 完成 to show the current edit state. Its clicks are routed to
     * onClick.
     */
    @BindView(R.id.editing)
    TextView editing;
    @BindView(R.id.none)
    LinearLayout none;
    /**
     * Error panel shown when getSeting fails or gets an unusable reply. It replaces the main
     * content.
     */
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    /**
     * Retry target inside the error panel: a tap reloads all three requests.
     */
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    /**
     * Main content, made visible only when getSeting receives code 0.
     */
    @BindView(R.id.lin_more_funtion)
    LinearLayout linMoreFuntion;
    /**
     * Preferences file wyq, opened in initDatas. It is read for the moments publish flag and
     * written when the login has expired.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private static final int NUM_COLUMNS = 4;// gridview每行的4列
    private MyChannelAdapter myAdapter;//我的功能的adapter
    private MyChannelAdapter otherAdapter;//更多功能的adapter
    /**
     * Kept the same length and order as myFuntion. Its comma-joined form is exactly what getEdit
     * uploads as ids.
     */
    private List<String> funtionId = new ArrayList<>(); // 我的功能编号集合
    /**
     * Kept the same length and order as otherFuntion, so a tap position in the other grid can be
     * looked up here.
     */
    private List<String> otherId = new ArrayList<>(); // 更多功能编号集合
    private List<ChannelBean> myFuntion;//我的功能list
    private List<ChannelBean> otherFuntion;//更多功能list
    /**
     * Raw entries from the last successful getDictList reply, kept after filtering.
     */
    private List<OtherFuntionBean.DataBean.ResultBean> deticlist;//更多功能字典
    /**
     * Request body reused by every getEdit call. Its single key ids is overwritten each time, so
     * no stale order survives.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Raw entries from the last successful getShowList reply.
     */
    private List<MyChannelBean.DataBean.ResultBean> myChannels;
    /**
     * Read by both tap listeners and by the adapter's getView. While true, taps move tiles instead
     * of opening screens, and the plus or minus badge is shown on every tile.
     */
    private boolean isEditing = false;
    private String id;

    /**
     * Layout resource handed to the base class for this screen.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_more_funtion;
    }

    /**
     * Wires the tap, drag and retry listeners. The listeners read the tile lists only when a tap
     * or drag happens, so they work with whatever the loaders have filled in by then.
     */
    @Override
    protected void processLogic() {
        //我的功能item的点击
        myChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // Exactly four chosen tiles is the lower bound. In edit mode a tap is refused with
                // a toast instead of removing the tile; outside edit mode the tap still navigates.
                // Any other size falls through to the else branch below.
                if (funtionId.size() == 4) {//当我的功能只剩4个时
                    if (isEditing == true) {//判断是否处于拖拽状态
                        ToastUtils.getInstance(MoreFuntionActivity.this).showToast("最少展示4种功能");
                    } else {//如果不是拖拽状态
                        // The screen is chosen by the tile's id string, not by its position. Ids
                        // 89, 10, 11, 21, 13, 15, 20, 91, 14, 93, 94 and 95 each open one screen,
                        // and an id matching none of them does nothing.
                        if (funtionId.get(position).equals("89")) {//园所风采
                            Intent intent = new Intent(MoreFuntionActivity.this, GardenBeautyActivity.class);
                            startActivity(intent);
                        } else if (funtionId.get(position).equals("10")) {//膳食食谱
                            Intent intent = new Intent(MoreFuntionActivity.this, RecipesActivity.class);
                            startActivity(intent);
                        } else if (funtionId.get(position).equals("11")) {//我的考勤
                            Intent intent = new Intent(MoreFuntionActivity.this, AttendanceAllActivity.class);
                            // AttendanceAllActivity is shared by ids 11 and 93. The fragment extra
                            // (2 here, 3 for id 93) selects the page it opens on.
                            intent.putExtra("fragment", 2);
                            startActivity(intent);
                        } else if (funtionId.get(position).equals("21")) {//班级圈
                            Intent i = new Intent(MoreFuntionActivity.this,
                                    ClassMomentsActivity.class);
                            // canAdd comes from the stored index-moments-func-publish flag and is
                            // false when that key has never been written.
                            i.putExtra("canAdd",
                                    sp.getBoolean("index-moments-func-publish",
                                            false));
                            startActivity(i);
                        } else if (funtionId.get(position).equals("13")) {//通讯录
                            Intent intent = new Intent(MoreFuntionActivity.this, MailListActivity.class);
                            startActivity(intent);
                        } else if (funtionId.get(position).equals("15")) {//请假申请
                            Intent intent = new Intent(MoreFuntionActivity.this, MyLeaveActivity.class);
                            startActivity(intent);
                        } else if (funtionId.get(position).equals("20")) {//班级安全
                            Intent intent = new Intent(MoreFuntionActivity.this, ClassSafetyActivity.class);
                            startActivity(intent);
                        } else if (funtionId.get(position).equals("91")) {//儿童考勤
                            Intent intent = new Intent(MoreFuntionActivity.this, ChildAttendActivity.class);
                            startActivity(intent);
                        } else if (funtionId.get(position).equals("14")) {//园周计划
                            Intent intent = new Intent(MoreFuntionActivity.this, GardenArrangeActivity.class);
                            startActivity(intent);
                        } else if (funtionId.get(position).equals("93")) {//审批
                            Intent intent = new Intent(MoreFuntionActivity.this, AttendanceAllActivity.class);
                            intent.putExtra("fragment", 3);
                            startActivity(intent);
                        } else if (funtionId.get(position).equals("94")) {//员工考勤
                            Intent intent = new Intent(MoreFuntionActivity.this, KindergartenAttendanceActivity.class);
                            startActivity(intent);
                        } else if (funtionId.get(position).equals("95")){//加班申请
                            Intent intent = new Intent(MoreFuntionActivity.this, WorkApplyActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {//超过4个时
                    if (isEditing == true) {//判断是否处于拖拽状态,如果不是拖拽状态条转至相应的页面
                        // Moves a chosen tile into the other grid. It keeps its icon, gets the add
                        // badge, and its id is appended to otherId so both pairs stay aligned.
                        // Example: ids 89,10,11,21,13 and a tap at position 1 leave funtionId as
                        // 89,11,21,13 and append 10 to otherId. At four tiles the next tap is
                        // refused.
                        otherFuntion.add(new ChannelBean(myFuntion.get(position).getImg(), R.mipmap.sy_gd_tianjia));
                        otherId.add(funtionId.get(position));
                        // Both removals use the same position, so the id and the icon leave
                        // together. Removing only one would shift every later tile onto the wrong
                        // id.
                        funtionId.remove(position);
                        myFuntion.remove(position);
                        // Both adapters wrap these same list objects, so notifying them is enough
                        // to redraw. No new adapter is built.
                        myAdapter.notifyDataSetChanged();
                        otherAdapter.notifyDataSetChanged();
                    } else {
                        // Same id-to-screen table as the branch above.
                        if (funtionId.get(position).equals("89")) {
                            Intent intent = new Intent(MoreFuntionActivity.this, GardenBeautyActivity.class);
                            startActivity(intent);
                        } else if (funtionId.get(position).equals("10")) {
                            Intent intent = new Intent(MoreFuntionActivity.this, RecipesActivity.class);
                            startActivity(intent);
                        } else if (funtionId.get(position).equals("11")) {
                            Intent intent = new Intent(MoreFuntionActivity.this, AttendanceAllActivity.class);
                            intent.putExtra("fragment", 2);
                            startActivity(intent);
                        } else if (funtionId.get(position).equals("21")) {
                            Intent i = new Intent(MoreFuntionActivity.this, ClassMomentsActivity.class);
                            i.putExtra("canAdd", sp.getBoolean("index-moments-func-publish", false));
                            startActivity(i);
                        } else if (funtionId.get(position).equals("13")) {
                            Intent intent = new Intent(MoreFuntionActivity.this, MailListActivity.class);
                            startActivity(intent);
                        } else if (funtionId.get(position).equals("15")) {
                            Intent intent = new Intent(MoreFuntionActivity.this, MyLeaveActivity.class);
                            startActivity(intent);
                        } else if (funtionId.get(position).equals("20")) {
                            Intent intent = new Intent(MoreFuntionActivity.this, ClassSafetyActivity.class);
                            startActivity(intent);
                        } else if (funtionId.get(position).equals("91")) {
                            Intent intent = new Intent(MoreFuntionActivity.this, ChildAttendActivity.class);
                            startActivity(intent);
                        } else if (funtionId.get(position).equals("14")) {
                            Intent intent = new Intent(MoreFuntionActivity.this, GardenArrangeActivity.class);
                            startActivity(intent);
                        } else if (funtionId.get(position).equals("93")) {
                            Intent intent = new Intent(MoreFuntionActivity.this, AttendanceAllActivity.class);
                            intent.putExtra("fragment", 3);
                            startActivity(intent);
                        } else if (funtionId.get(position).equals("94")) {//员工考勤
                            Intent intent = new Intent(MoreFuntionActivity.this, KindergartenAttendanceActivity.class);
                            startActivity(intent);
                        } else if (funtionId.get(position).equals("95")){//加班申请
                            Intent intent = new Intent(MoreFuntionActivity.this, WorkApplyActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        //更多功能的item的点击
        otherChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // When my functions hold exactly 9 entries, taps made while editing are refused
                // with a toast. Outside editing the tap navigates exactly as in the my-functions
                // grid.
                if (funtionId.size() == 9) {//如果我的功能数量为9时
                    if (isEditing == true) {//判断是否处于拖拽状态
                        ToastUtils.getInstance(MoreFuntionActivity.this).showToast("最多展示9种功能");
                    } else {
                        // Here the id comes from otherId, because a position in this grid indexes
                        // the other pair of lists.
                        if (otherId.get(position).equals("89")) {//园所风采
                            Intent intent = new Intent(MoreFuntionActivity.this, GardenBeautyActivity.class);
                            startActivity(intent);
                        } else if (otherId.get(position).equals("10")) {//膳食食谱
                            Intent intent = new Intent(MoreFuntionActivity.this, RecipesActivity.class);
                            startActivity(intent);
                        } else if (otherId.get(position).equals("11")) {//我的考勤
                            Intent intent = new Intent(MoreFuntionActivity.this, AttendanceAllActivity.class);
                            intent.putExtra("fragment", 2);
                            startActivity(intent);
                        } else if (otherId.get(position).equals("21")) {//班级圈
                            Intent i = new Intent(MoreFuntionActivity.this,
                                    ClassMomentsActivity.class);
                            i.putExtra("canAdd",
                                    sp.getBoolean("index-moments-func-publish",
                                            false));
                            startActivity(i);
                        } else if (otherId.get(position).equals("13")) {//通讯录
                            Intent intent = new Intent(MoreFuntionActivity.this, MailListActivity.class);
                            startActivity(intent);
                        } else if (otherId.get(position).equals("15")) {//请假申请
                            Intent intent = new Intent(MoreFuntionActivity.this, MyLeaveActivity.class);
                            startActivity(intent);
                        } else if (otherId.get(position).equals("20")) {//班级安全
                            Intent intent = new Intent(MoreFuntionActivity.this, ClassSafetyActivity.class);
                            startActivity(intent);
                        } else if (otherId.get(position).equals("91")) {//儿童考勤
                            Intent intent = new Intent(MoreFuntionActivity.this, ChildAttendActivity.class);
                            startActivity(intent);
                        } else if (otherId.get(position).equals("14")) {//园周管理
                            Intent intent = new Intent(MoreFuntionActivity.this, GardenArrangeActivity.class);
                            startActivity(intent);
                        } else if (otherId.get(position).equals("93")) {//审批
                            Intent intent = new Intent(MoreFuntionActivity.this, AttendanceAllActivity.class);
                            intent.putExtra("fragment", 3);
                            startActivity(intent);
                        } else if (otherId.get(position).equals("94")) {//员工考勤
                            Intent intent = new Intent(MoreFuntionActivity.this, KindergartenAttendanceActivity.class);
                            startActivity(intent);
                        } else if (otherId.get(position).equals("95")){//加班申请
                            Intent intent = new Intent(MoreFuntionActivity.this, WorkApplyActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    if (isEditing == true) {//判断是否处于拖拽状态,如果不是拖拽状态条转至相应的页面
                        // Moves a tile the other way: it is appended to the end of the chosen
                        // tiles with the minus badge, and both other lists drop the same position.
                        // Example: with eight chosen tiles, a tap adds a ninth; from then on the
                        // nine-tile check above refuses further adds until one is removed.
                        myFuntion.add(new ChannelBean(otherFuntion.get(position).getImg(), R.mipmap.sy_gd_jianqu));
                        funtionId.add(otherId.get(position));
                        otherId.remove(position);
                        otherFuntion.remove(position);
                        myAdapter.notifyDataSetChanged();
                        otherAdapter.notifyDataSetChanged();
                    } else {
                        if (otherId.get(position).equals("89")) {//园所风采
                            Intent intent = new Intent(MoreFuntionActivity.this, GardenBeautyActivity.class);
                            startActivity(intent);
                        } else if (otherId.get(position).equals("10")) {//膳食食谱
                            Intent intent = new Intent(MoreFuntionActivity.this, RecipesActivity.class);
                            startActivity(intent);
                        } else if (otherId.get(position).equals("11")) {//我的考勤
                            Intent intent = new Intent(MoreFuntionActivity.this, AttendanceAllActivity.class);
                            intent.putExtra("fragment", 2);
                            startActivity(intent);
                        } else if (otherId.get(position).equals("21")) {//班级圈
                            Intent i = new Intent(MoreFuntionActivity.this, ClassMomentsActivity.class);
                            i.putExtra("canAdd", sp.getBoolean("index-moments-func-publish", false));
                            startActivity(i);
                        } else if (otherId.get(position).equals("13")) {//通讯录
                            Intent intent = new Intent(MoreFuntionActivity.this, MailListActivity.class);
                            startActivity(intent);
                        } else if (otherId.get(position).equals("15")) {//请假申请
                            Intent intent = new Intent(MoreFuntionActivity.this, MyLeaveActivity.class);
                            startActivity(intent);
                        } else if (otherId.get(position).equals("20")) {//班级安全
                            Intent intent = new Intent(MoreFuntionActivity.this, ClassSafetyActivity.class);
                            startActivity(intent);
                        } else if (otherId.get(position).equals("91")) {//儿童考勤
                            Intent intent = new Intent(MoreFuntionActivity.this, ChildAttendActivity.class);
                            startActivity(intent);
                        } else if (otherId.get(position).equals("14")) {//园周管理
                            Intent intent = new Intent(MoreFuntionActivity.this, GardenArrangeActivity.class);
                            startActivity(intent);
                        } else if (otherId.get(position).equals("93")) {//审批
                            Intent intent = new Intent(MoreFuntionActivity.this, AttendanceAllActivity.class);
                            intent.putExtra("fragment", 3);
                            startActivity(intent);
                        } else if (otherId.get(position).equals("94")) {//员工考勤
                            Intent intent = new Intent(MoreFuntionActivity.this, KindergartenAttendanceActivity.class);
                            startActivity(intent);
                        } else if (otherId.get(position).equals("95")){//加班申请
                            Intent intent = new Intent(MoreFuntionActivity.this, WorkApplyActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        //我的功能的拖拽效果
        myChannel.setOnItemChangeListener(new DragGridView.OnItemChangeListener() {
            @Override
            public void onChange(int mFrom, int mTo) {
                // The dragged tile is read before any swap. Adjacent swaps then bubble it from
                // mFrom to mTo and shift the tiles in between by one place. funtionId gets the
                // identical swaps so ids follow their icons. Example: [a,b,c,d] dragged from 1 to
                // 3 swaps 1-2 and then 2-3, giving [a,c,d,b]. When mFrom equals mTo, no swap runs.
                ChannelBean dataBean = myFuntion.get(mFrom);
                if (mFrom < mTo) {
                    for (int i = mFrom; i < mTo; i++) {
                        Collections.swap(myFuntion, i, i + 1); // 交换两个数据源的位置
                        Collections.swap(funtionId, i, i + 1);
                    }
                } else if (mFrom > mTo) {
                    for (int i = mFrom; i > mTo; i--) {
                        Collections.swap(myFuntion, i, i - 1);
                        Collections.swap(funtionId, i, i - 1);

                    }
                }
                // After the loop the tile at mTo is already dataBean, so this stores the same
                // object again and funtionId needs no matching set.
                myFuntion.set(mTo, dataBean);
                // Only the in-memory order changes here. The server learns it when edit mode ends
                // and getEdit runs.
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onStop() {

            }

        });
        //更多功能的拖拽效果
        otherChannel.setOnItemChangeListener(new DragGridView.OnItemChangeListener() {
            @Override
            public void onChange(int mFrom, int mTo) {
                // Same bubbling move as in the chosen grid, applied to otherFuntion and otherId
                // together.
                ChannelBean dataBean = otherFuntion.get(mFrom);

                if (mFrom < mTo) {
                    for (int i = mFrom; i < mTo; i++) {
                        Collections.swap(otherFuntion, i, i + 1); // 交换两个数据源的位置
                        Collections.swap(otherId, i, i + 1);
                    }
                } else if (mFrom > mTo) {
                    for (int i = mFrom; i > mTo; i--) {
                        Collections.swap(otherFuntion, i, i - 1);
                        Collections.swap(otherId, i, i - 1);

                    }
                }

                otherFuntion.set(mTo, dataBean);
                otherAdapter.notifyDataSetChanged();
            }

            @Override
            public void onStop() {

            }
        });
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error panel repeats the startup sequence: loading indicator,
                // then the three requests.
                showloading();
                getSeting();
                getShowList();
                getDictList();
            }
        });
    }

    @Override
    protected void initDatas() {
        // The editor is created once and reused by the login-expiry handling in getSeting and
        // getDictList.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        // The lists are created here, before any request, because getShowList and getDictList
        // clear them before refilling them.
        myFuntion = new ArrayList<>();
        otherFuntion = new ArrayList<>();
        //我的功能
        myChannel.setNumColumns(NUM_COLUMNS);
        // Dragging stays off until the edit button turns it on, so a long press cannot reorder
        // tiles outside edit mode.
        myChannel.setDrag(false);
        //更多功能
        otherChannel.setNumColumns(NUM_COLUMNS);
        otherChannel.setDrag(false);
        // The three requests run concurrently and may finish in any order. getSeting dismisses the
        // loading indicator and chooses between the error panel and the main content.
        showloading();
        getSeting();
        getShowList();
        getDictList();
        // Records the custom Umeng analytics event moreFunction for this screen.
        MobclickAgent.onEvent(this, "moreFunction");
    }

    //获取handsetting
    private void getSeting() {
        // GET of the hand setting. On a transport failure the error panel replaces the content and
        // a network toast is shown.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.handGet, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        linMoreFuntion.setVisibility(View.GONE);
                        ToastUtils.getInstance(MoreFuntionActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread, which may block, before
                // switching to the UI thread. The string is final so the Runnable can capture it.
                final String result = response.body().string();
                loadDiss();
                Log.i("shezhi", "onResponse: "+result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only replies beginning with a code or msg key are parsed as JSON; any
                        // other text is treated as a network error. Gson first reads the shared
                        // envelope, then parses the same text again as HandBean once code is 0.
                        if (result.startsWith("{\"code\":") ||result.startsWith("{\"msg\":")) {
                           Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                linMoreFuntion.setVisibility(View.VISIBLE);
                                HandBean bean = gson.fromJson(result, HandBean.class);
                                // leftHand equal to 1 checks the switch; any other value unchecks
                                // it.
                                if (bean.getData().getLeftHand() == 1) {
                                    ahdSwitch.setChecked(true);
                                } else {
                                    ahdSwitch.setChecked(false);
                                }
                            } else if (responseBean.getCode()==101|| responseBean.getCode()==100) {
                                // commit writes synchronously, so the blank token and the
                                // isFirstLogin flag are stored before the dialog appears. Codes
                                // 100 and 101 both lead here.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            }else {
                                // Any other non-zero code hides the content behind the error panel
                                // and shows the server's message.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                linMoreFuntion.setVisibility(View.GONE);
                                ToastUtils.getInstance(MoreFuntionActivity.this).showToast(responseBean.getMsg());

                            } } else {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linMoreFuntion.setVisibility(View.GONE);
                            ToastUtils.getInstance(MoreFuntionActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    //获取更多功能字典
    private void getDictList() {
        // Clearing before the request leaves the other grid's lists empty until the reply arrives.
        // A retry therefore never appends a second copy of the tiles.
        otherFuntion.clear();
        otherId.clear();
        // Same endpoint as getShowList. This call keeps only entries whose isShow is 0.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.myChannel, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MoreFuntionActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.startsWith("{\"code\":") ||result.startsWith("{\"msg\":")) {
                          Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                OtherFuntionBean bean = gson.fromJson(result, OtherFuntionBean.class);
                                deticlist = bean.getData().getResult();
                                for (int i = 0; i < deticlist.size(); i++) {
                                    if (deticlist.get(i).getIsShow() == 0) {//0为更多功能
                                        // The config name only picks the icon. Every kept entry,
                                        // matched or not, adds its configId in string form to
                                        // otherId.
                                        if (deticlist.get(i).getConfigName().equals("园所风采")) {
                                            otherFuntion.add(new ChannelBean(R.mipmap.sy_zp_fengcai64, R.mipmap.sy_gd_tianjia));
                                        } else if (deticlist.get(i).getConfigName().equals("幼儿考勤")) {
                                            otherFuntion.add(new ChannelBean(R.mipmap.sy_youierkanqin64_icon, R.mipmap.sy_gd_tianjia));
                                        } else if (deticlist.get(i).getConfigName().equals("园周计划")) {
                                            otherFuntion.add(new ChannelBean(R.mipmap.sy_zp_anpai64_icon, R.mipmap.sy_gd_tianjia));
                                        } else if (deticlist.get(i).getConfigName().equals("膳食食谱")) {
                                            otherFuntion.add(new ChannelBean(R.mipmap.sy_jrsp_icon, R.mipmap.sy_gd_tianjia));
                                        } else if (deticlist.get(i).getConfigName().equals("我的考勤")) {
                                            otherFuntion.add(new ChannelBean(R.mipmap.sy_zp_wodekaoqin64_icon, R.mipmap.sy_gd_tianjia));
                                        } else if (deticlist.get(i).getConfigName().equals("班级圈")) {
                                            otherFuntion.add(new ChannelBean(R.mipmap.sy_bjq_icon, R.mipmap.sy_gd_tianjia));
                                        } else if (deticlist.get(i).getConfigName().equals("通讯录")) {
                                            otherFuntion.add(new ChannelBean(R.mipmap.sy_zp_tongxun64_icon, R.mipmap.sy_gd_tianjia));
                                        } else if (deticlist.get(i).getConfigName().equals("请假申请")) {
                                            otherFuntion.add(new ChannelBean(R.mipmap.sy_zp_jiaoshiqingjia64_icon, R.mipmap.sy_gd_tianjia));
                                        }else if (deticlist.get(i).getConfigName().equals("代接确认")) {
                                            otherFuntion.add(new ChannelBean(R.mipmap.sy_bjaq_icon, R.mipmap.sy_gd_tianjia));
                                        }else if (deticlist.get(i).getConfigName().equals("请假审批")) {
                                            otherFuntion.add(new ChannelBean(R.mipmap.sy_zp_qjsp64_icon, R.mipmap.sy_gd_tianjia));
                                        }else if (deticlist.get(i).getConfigName().equals("考勤统计")) {
                                            otherFuntion.add(new ChannelBean(R.mipmap.sy_zp_tongji64_icon, R.mipmap.sy_gd_tianjia));
                                        }else if (deticlist.get(i).getConfigName().equals("加班申请")) {
                                            otherFuntion.add(new ChannelBean(R.mipmap.sy_zp_jiabanshenqing64_icon, R.mipmap.sy_gd_tianjia));
                                        }else if (deticlist.get(i).getConfigName().equals("审批")) {
                                            otherFuntion.add(new ChannelBean(R.mipmap.sy_zp_qjsp64_icon, R.mipmap.sy_gd_tianjia));
                                        }
                                        otherId.add(deticlist.get(i).getConfigId() + "");
                                    }
                                }
                                // A new adapter is built over otherFuntion on each successful
                                // load. onClick treats a non-null otherAdapter as the sign that
                                // this load has finished.
                                otherAdapter = new MyChannelAdapter(otherFuntion);
                                otherChannel.setAdapter(otherAdapter);
                                Log.e("otherId", otherId.toString());
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(MoreFuntionActivity.this).showToast(responseBean.getMsg());
                            }
                        }else {
                            ToastUtils.getInstance(MoreFuntionActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * 登录过期提示弹框
     */
    private void popupWindow2(String text, String btn) {
        // Builds the expiry dialog from common_dialog_layout. Hiding the cancel button and the
        // divider leaves the confirm button as the only action.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final View v = LayoutInflater.from(this).inflate(
                R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        // Rounded background for the confirm button, since it now spans the full width of the
        // dialog.
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);

        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background: only the custom layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Not cancelable: the back key and taps outside the dialog cannot close it.
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is set after show because AlertDialog installs its own content when it
        // is first shown, which would replace a view set earlier.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order on confirm: open NavActivity, close the dialog, post a sticky succeed
                // message that later subscribers still receive, then finish this screen.
                startActivity(new Intent(MoreFuntionActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

    }


    //获取我的功能
    private void getShowList() {
        // Clearing before the request makes the edit guard in onClick fail until the reply refills
        // myFuntion.
        myFuntion.clear();
        funtionId.clear();
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.myChannel, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MoreFuntionActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.startsWith("{\"code\":") ||result.startsWith("{\"msg\":")) {
                         Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                MyChannelBean bean = gson.fromJson(result, MyChannelBean.class);
                                myChannels = bean.getData().getResult();
                                for (int i = 0; i < myChannels.size(); i++) {
                                    // isShow 1 marks a chosen tile. Its icon gets the minus badge
                                    // because tapping it in edit mode removes it. Every kept entry
                                    // adds its configId to funtionId.
                                    if (myChannels.get(i).getIsShow() == 1) {//1为我的功能
                                        if (myChannels.get(i).getConfigName().equals("园所风采")) {
                                            myFuntion.add(new ChannelBean(R.mipmap.sy_zp_fengcai64, R.mipmap.sy_gd_jianqu));
                                        } else if (myChannels.get(i).getConfigName().equals("幼儿考勤")) {
                                            myFuntion.add(new ChannelBean(R.mipmap.sy_youierkanqin64_icon, R.mipmap.sy_gd_jianqu));
                                        } else if (myChannels.get(i).getConfigName().equals("园周计划")) {
                                            myFuntion.add(new ChannelBean(R.mipmap.sy_zp_anpai64_icon, R.mipmap.sy_gd_jianqu));
                                        } else if (myChannels.get(i).getConfigName().equals("膳食食谱")) {
                                            myFuntion.add(new ChannelBean(R.mipmap.sy_jrsp_icon, R.mipmap.sy_gd_jianqu));
                                        } else if (myChannels.get(i).getConfigName().equals("我的考勤")) {
                                            myFuntion.add(new ChannelBean(R.mipmap.sy_zp_wodekaoqin64_icon, R.mipmap.sy_gd_jianqu));
                                        } else if (myChannels.get(i).getConfigName().equals("班级圈")) {
                                            myFuntion.add(new ChannelBean(R.mipmap.sy_bjq_icon, R.mipmap.sy_gd_jianqu));
                                        } else if (myChannels.get(i).getConfigName().equals("通讯录")) {
                                            myFuntion.add(new ChannelBean(R.mipmap.sy_zp_tongxun64_icon, R.mipmap.sy_gd_jianqu));
                                        } else if (myChannels.get(i).getConfigName().equals("请假申请")) {
                                            myFuntion.add(new ChannelBean(R.mipmap.sy_zp_jiaoshiqingjia64_icon, R.mipmap.sy_gd_jianqu));
                                        } else if (myChannels.get(i).getConfigName().equals("代接确认")) {
                                            myFuntion.add(new ChannelBean(R.mipmap.sy_bjaq_icon, R.mipmap.sy_gd_jianqu));
                                        }else if (myChannels.get(i).getConfigName().equals("请假审批")) {
                                            myFuntion.add(new ChannelBean(R.mipmap.sy_zp_qjsp64_icon, R.mipmap.sy_gd_jianqu));
                                        }else if (myChannels.get(i).getConfigName().equals("考勤统计")) {
                                            myFuntion.add(new ChannelBean(R.mipmap.sy_zp_tongji64_icon, R.mipmap.sy_gd_jianqu));
                                        }else if (myChannels.get(i).getConfigName().equals("加班申请")) {
                                            myFuntion.add(new ChannelBean(R.mipmap.sy_zp_jiabanshenqing64_icon, R.mipmap.sy_gd_jianqu));
                                        }else if (myChannels.get(i).getConfigName().equals("审批")) {
                                            myFuntion.add(new ChannelBean(R.mipmap.sy_zp_qjsp64_icon, R.mipmap.sy_gd_jianqu));
                                        }
                                        funtionId.add(myChannels.get(i).getConfigId() + "");
                                    }
                                }
                                // As in getDictList, a fresh adapter is built on each success.
                                // myAdapter stays null until the first success, and the listeners
                                // that notify it assume this load has finished.
                                myAdapter = new MyChannelAdapter(myFuntion);
                                myChannel.setAdapter(myAdapter);
                                Log.e("funtionId", funtionId.toString());
                            } else {
                                ToastUtils.getInstance(MoreFuntionActivity.this).showToast(responseBean.getMsg());
                            }
                        }else {
                            ToastUtils.getInstance(MoreFuntionActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * ButterKnife routes the switch, back and edit clicks here. super.onClick runs first for any
     * handling in the base class.
     */
    @Override
    @OnClick({R.id.ahd_switch, R.id.amf_back, R.id.editing})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ahd_switch://开关
                // The Switch toggles itself before the click is delivered, so isChecked already
                // holds the new state. 1 asks the server to turn the setting on and 0 to turn it
                // off.
                if (ahdSwitch.isChecked()) {
                    setSwitch(id, "1");
                } else {
                    setSwitch(id, "0");
                }
                break;
            case R.id.amf_back:
                // Posted as sticky so subscribers receive refresh even if they register after this
                // screen has finished.
                EventBus.getDefault().postSticky(new MoreFuntionMessage("refresh"));
                finish();
                break;
            case R.id.editing://编辑
                // Edit mode is only entered while my functions and more functions are loaded.
                // Otherwise the network-error toast is shown instead.
                if (myFuntion.size()>0 && otherAdapter != null) {
                    // Entering edit mode enables dragging in both grids and redraws both adapters
                    // so that every tile shows its plus or minus badge.
                    if (isEditing == false) {//编辑
                        editing.setText("完成");
                        isEditing = !isEditing;
                        //我的功能的拖拽设置
                        myChannel.setDrag(true);
                        myAdapter.notifyDataSetChanged();
                        //更多功能的拖拽设置
                        otherChannel.setDrag(true);
                        otherAdapter.notifyDataSetChanged();
                    } else {//完成
                        // Leaving edit mode uploads the current funtionId order through getEdit
                        // and redraws both grids to hide the badges.
                        editing.setText("编辑");
                        isEditing = !isEditing;
                        //我的功能不可拖拽
                        myChannel.setDrag(false);
                        getEdit();
                        myAdapter.notifyDataSetChanged();
                        //更多功能不可拖拽
                        otherChannel.setDrag(false);
                        otherAdapter.notifyDataSetChanged();
                    }
                }else {
                    ToastUtils.getInstance(MoreFuntionActivity.this).showToast(R.string.net_wrong);

                }
                break;
        }
    }

    /**
     * Joins funtionId with commas and posts the result as ids. Example: ids 89,10,11 build
     * 89,10,11, with a trailing comma, and the substring drops that last character. An empty
     * funtionId would make length - 1 negative and substring throw. Callers reach this only
     * through the edit guard, which requires a non-empty myFuntion, and that list is kept the same
     * length as funtionId.
     */
    private void getEdit() {
        String s;
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < funtionId.size(); i++) {
            str.append(funtionId.get(i) + ",");
        }
        s = str.toString();
        s = s.substring(0, s.length() - 1);
        map.put("ids", s);
        Log.i("gengduogongneng", "getEdit: " + s);
        // A reply with code 0 and a true result posts a sticky refresh message. Any other
        // well-formed reply leaves the screen as it is.
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.editChannel, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MoreFuntionActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the code-first prefix counts as a valid reply here, unlike the
                        // loaders, which also accept msg-first replies.
                        if (result.startsWith("{\"code\":")) {
                       Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                EditBean editBean = gson.fromJson(result, EditBean.class);
                                if (editBean.getData().isResult() == true) {
                                    EventBus.getDefault().postSticky(new MoreFuntionMessage("refresh"));
                                }
                            }
                        }else {
                            ToastUtils.getInstance(MoreFuntionActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * 功能列表Adapter
     */
    private class MyChannelAdapter extends BaseAdapter {

        /**
         * The activity's own list object, so changes made in the listeners appear after
         * notifyDataSetChanged.
         */
        private List<ChannelBean> datas;

        //自定义构造把list数据传进来
        public MyChannelAdapter(List<ChannelBean> datas) {
            this.datas = datas;
        }

        //返回每个item的总个数
        @Override
        public int getCount() {
            return datas.size();
        }

        //返回每个item位置的实体
        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        //返回item的Id
        @Override
        public long getItemId(int i) {
            // The position doubles as the item id.
            return i;
        }

        //返回view对象
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            //创建一个类，用于持有相应控件
            ViewHolder viewHolder;
            // Recycled views carry their holder in the tag, so findViewById runs only when a view
            // is first inflated.
            if (view == null) {
                //嵌入相应布局，实例化每个item
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(MoreFuntionActivity.this).inflate(R.layout.channel_item, null);
                viewHolder.img = view.findViewById(R.id.img);
                viewHolder.sImg = view.findViewById(R.id.s_img);
                //保存viewHolder
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.img.setImageResource(datas.get(i).getImg());
            // Badge visibility follows the activity's isEditing at bind time. This is why entering
            // and leaving edit mode call notifyDataSetChanged on both adapters.
            if (isEditing!= true) {
                viewHolder.sImg.setVisibility(View.GONE);//隐藏编辑图标
            } else {
                viewHolder.sImg.setVisibility(View.VISIBLE);//显示编辑图标
            }
            // The badge image is set on every bind, even while hidden, so a recycled view never
            // keeps another tile's badge.
            viewHolder.sImg.setImageResource(datas.get(i).getsImg());
            return view;
        }

        //创建一个View控件的类
        private class ViewHolder {
            ImageView img;//功能图片
            ImageView sImg;//加减图标
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 设置
     */
    private void setSwitch(String name, String status) {
        Map<String, String> map = new HashMap<>();
        map.put("status", status);
        // Posts only the status value to the hand-setting endpoint. The reply is handled on the UI
        // thread.
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.handSet, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MoreFuntionActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("shezhi", "onResponse: "+result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                SetupResultBean bean = gson.fromJson(result, SetupResultBean.class);
                                // Success requires code 0 in the envelope, code 0 again in
                                // SetupResultBean, and a true data.result. Status 1 then posts a
                                // sticky HandMessage left, and 0 posts right.
                                if (bean.getCode() == 0 && bean.getData().isResult()) {
                                    if (status.equals("1")) {
                                        ToastUtils.getInstance(MoreFuntionActivity.this).showToast("开启成功！");
                                        EventBus.getDefault().postSticky(new HandMessage("left"));
                                    } else {
                                        ToastUtils.getInstance(MoreFuntionActivity.this).showToast("关闭成功 ！");
                                        EventBus.getDefault().postSticky(new HandMessage("right"));
                                    }
                                } else {
                                    ToastUtils.getInstance(MoreFuntionActivity.this).showToast("操作失败！");
                                }
                            } else {
                                // On a non-zero code the toast joins the message and the data
                                // value into one string.
                                ToastUtils.getInstance(MoreFuntionActivity.this).showToast(responseBean.getMsg()+responseBean.getData());
                            }
                        }else {
                            ToastUtils.getInstance(MoreFuntionActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

}
