/*
 * Shows today's child attendance for a teacher as a five-column grid, filtered by a server status
 * code and an optional class id, and lets the absent list be marked present in bulk. initDatas
 * turns the incoming status extra into the server code and builds the date line; processLogic
 * requests the class list and the child list and wires the listeners, most of which reset bulk
 * mode and refetch through childAttend. The fields status, klassId, makeAttend, selcetlist and
 * chaildlist are shared by the handlers, and selcetlist is the same list object the grid adapter
 * reads. Confirming a bulk selection passes the chosen ids to ChildVideoActivity.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.ChooseClassAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.widget.DragGridView;
import com.braravel.my_library.model.ChildAttendBean;
import com.braravel.my_library.model.ChildClassBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.NoDoubleClickUtils;
import com.braravel.my_library.util.deleteDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 幼儿出勤
 * */
public class ChildAttendanceActivity extends BaseActivity {
        /**
         * The views below are assigned by ButterKnife.bind in onCreate; the trailing comments give
         * each one's on-screen role.
         */
        @BindView(R.id.lin_childattend)
        LinearLayout linChildattend;
        @BindView(R.id.tx_jinri)
        TextView txJinri;
        @BindView(R.id.ima_select)
        ImageView imaSelect; //全选icon
        @BindView(R.id.re_select)
        RelativeLayout reSelect; //选择滚动view
        @BindView(R.id.ima_childatt)
        ImageView imaChildatt; //滚动班级icon
        @BindView(R.id.tx_childatt)
        TextView txChildatt; //滚动班级
        @BindView(R.id.tx_selectchild)
        TextView txSelectchild; //已选人数
        @BindView(R.id.re_title)
        RelativeLayout reTitle;//子级title
        /**
         * One cell per student; processLogic sets five columns and turns dragging off.
         */
        @BindView(R.id.my_channel)
        DragGridView myChannel; //选择班级所有幼儿
        @BindView(R.id.none)
        LinearLayout none; //暂无信息
        @BindView(R.id.tx_tongj)
        TextView txTongj;  //统计总人数
        @BindView(R.id.tx_inSchool)
        TextView txInSchool; //入园人数
        @BindView(R.id.tx_child_leave)
        TextView txChildLeave; //请假人数
        @BindView(R.id.tx_child_noleave)
        TextView txChildNoleave; //缺勤人数
        /**
         * Visible only while the absent tab (server status "4") is active and bulk mode is off;
         * tapping it enters bulk mode.
         */
        @BindView(R.id.re_patch_card)
        RelativeLayout rePatchCard; //一件补卡
        /**
         * Error view shown on request failure, on a body that does not start with the expected
         * JSON prefix, or on an unhandled server code; its retry area linNonete refetches both
         * lists.
         */
        @BindView(R.id.network_none)
        RelativeLayout networkNone; //无网络
        @BindView(R.id.re_childback)
        RelativeLayout reChildback;//返回
        @BindView(R.id.lin_qrattend)
        LinearLayout linQrattend; //确认出勤
        /**
         * Shown in place of the grid when either request returns code 60001.
         */
        @BindView(R.id.holiday_none)
        LinearLayout holidayNone; //节假日
        @BindView(R.id.re_spinner)
        RelativeLayout reSpinner; //滚动条
        @BindView(R.id.lin_nonete)
        LinearLayout linNonete; //网络重试
        @BindView(R.id.lin_spinner)
        LinearLayout linSpinner; //滚动班级

    /**
     * Class names for the picker, in the same order as childClassBean's result list, so a picker
     * index is also an index into that list; entry 0 is the inserted "全部班级" item.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Last class list response, with the placeholder entry inserted at position 0.
     */
    private ChildClassBean childClassBean;
    /**
     * Last child list response; item clicks and select-all read students from it by grid position,
     * so it has to match the adapter currently set on the grid.
     */
    private ChildAttendBean childAttendBean;
    /**
     * Server status code sent with the child request: "1" for in school, "5" for leave, "4" for
     * absent.
     */
    private String status;
    private int xingQ;  //星期
    private String Zhou;  //星期
    /**
     * Class filter sent with the child request; the empty string stands for all classes and is
     * what picker entry 0 sets.
     */
    private String klassId = "";
    /**
     * Student count of the last successful child response; select-all and bulk mode size
     * selcetlist from it.
     */
    private int childnumber; //幼儿多少个
    /**
     * Ids of students picked in bulk mode; its size drives the "已选N人" text and the confirm button
     * color, and the list is handed to the video screen.
     */
    private  ArrayList<Integer> chaildlist = new ArrayList<>();//已选幼儿
    private ChildAttenAdapter childAttenAdapter;
    /**
     * Mirrors the select-all icon: 1 when every student is picked, 0 otherwise.
     */
    private int select = 0; //0 未选, 1 已选
    /**
     * One entry per grid position, shared with the adapter: -1 hides the check mark, 0 shows it
     * empty, 1 shows it ticked. Each successful response refills it with -1 and entering bulk mode
     * refills it with 0.
     */
    private ArrayList<Integer> selcetlist = new ArrayList<>(); //选中幼儿
    /**
     * 0 means a tap opens the student's detail screen and 1 means a tap toggles selection; tab
     * switches, class picks and retries set it back to 0.
     */
    private int makeAttend = 0; //是否批量出勤
    /**
     * Preferences file "wyq"; this screen writes only the token and isFirstLogin keys, when the
     * server reports code 101.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * Layout resource handed to BaseActivity.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_child_attend;
    }

    /**
     * Starts the class request and the child request with the current status and klassId (klassId
     * starts empty, meaning all classes), then wires the listeners. Neither request waits for the
     * other and each callback sets the shared visibility itself, so whichever result is applied
     * last decides what is shown.
     */
    @Override
    protected void processLogic() {
        myChannel.setNumColumns(NUM_COLUMNS);
        //不支持拖动
        myChannel.setDrag(false);
        //班级
        getChildClass();
        //幼儿信息
        childAttend(status, klassId);
        click();

    }

    @Override
    protected void initDatas() {
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        // The "status" extra picks the opening tab as "1", "2" or "3"; a missing extra falls back
        // to "1".
        status = getIntent().getStringExtra("status");
        showloading();//转圈
        if(status == null){
            status = "1";
        }
        // Maps the tab number to the server code and highlights that tab in white: "1" stays "1",
        // "2" becomes "5", "3" becomes "4" and also reveals the bulk button. Any other value is
        // sent unchanged with no tab highlighted.
        if(status.equals("1")){
            status = "1";
            txInSchool.setTextColor(Color.parseColor("#FFFFFF"));
            txChildLeave.setTextColor(Color.parseColor("#D2F1FC"));
            txChildNoleave.setTextColor(Color.parseColor("#D2F1FC"));
            rePatchCard.setVisibility(View.GONE);
        }else if(status.equals("2")){
            status = "5";
            txInSchool.setTextColor(Color.parseColor("#D2F1FC"));
            txChildLeave.setTextColor(Color.parseColor("#FFFFFF"));
            txChildNoleave.setTextColor(Color.parseColor("#D2F1FC"));
            rePatchCard.setVisibility(View.GONE);
        }else if(status.equals("3")){
            status = "4";
            txInSchool.setTextColor(Color.parseColor("#D2F1FC"));
            txChildLeave.setTextColor(Color.parseColor("#D2F1FC"));
            txChildNoleave.setTextColor(Color.parseColor("#FFFFFF"));
            rePatchCard.setVisibility(View.VISIBLE);
        }

        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so 1 maps to 星期天 and 2 to 星期一.
        xingQ = calendar.get(Calendar.DAY_OF_WEEK);
        if (xingQ == 1) {
            Zhou = "星期天";
        } else if (xingQ == 2) {
            Zhou = "星期一";
        } else if (xingQ == 3) {
            Zhou = "星期二";
        } else if (xingQ == 4) {
            Zhou = "星期三";
        } else if (xingQ == 5) {
            Zhou = "星期四";
        } else if (xingQ == 6) {
            Zhou = "星期五";
        } else if (xingQ == 7) {
            Zhou = "星期六";
        }
        // MONTH is zero-based, hence the +1: the fifth month gives MONTH 4 and prints "5月".
        txJinri.setText("今日： " + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 " + Zhou);
    }

    /**
     * Registers every listener. Each tab handler highlights its tab, sets status, hides the bulk
     * toolbar, leaves bulk mode and refetches with the current klassId.
     */
    private void click() {
        //设置返回事件
        reChildback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //班级选择
        linSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the arrow icon while the picker is open; PopupDismissListener swaps it
                // back.
                imaChildatt.setBackgroundResource(R.drawable.wjsck_sh);
                showPopupWindow();
            }
        });

        //入园幼儿
        txInSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txInSchool.setTextColor(Color.parseColor("#FFFFFF"));
                txChildLeave.setTextColor(Color.parseColor("#D2F1FC"));
                txChildNoleave.setTextColor(Color.parseColor("#D2F1FC"));
                status = "1";//已出勤
                // The bulk button belongs to the absent tab only, so it is hidden here along with
                // the bulk toolbar.
                rePatchCard.setVisibility(View.GONE);
                reSelect.setVisibility(View.GONE);
                makeAttend = 0; //批量为0
                showloading();
                childAttend(status,klassId);
            }
        });

        //请假幼儿
        txChildLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showloading();
                txInSchool.setTextColor(Color.parseColor("#D2F1FC"));
                txChildLeave.setTextColor(Color.parseColor("#FFFFFF"));
                txChildNoleave.setTextColor(Color.parseColor("#D2F1FC"));
                status = "5";
                rePatchCard.setVisibility(View.GONE);
                reSelect.setVisibility(View.GONE);
                makeAttend = 0; //批量为0
                childAttend(status,klassId);
            }
        });

        //缺勤幼儿
        txChildNoleave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txInSchool.setTextColor(Color.parseColor("#D2F1FC"));
                txChildLeave.setTextColor(Color.parseColor("#D2F1FC"));
                txChildNoleave.setTextColor(Color.parseColor("#FFFFFF"));
                status = "4";
                makeAttend = 0; //批量为0
                // The absent tab is the only one that reveals the bulk button.
                rePatchCard.setVisibility(View.VISIBLE);
                reSelect.setVisibility(View.GONE);
                showloading();
                childAttend(status,klassId);
            }
        });

        //跳转幼儿出勤详情页面
        myChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside bulk mode the student's status picks the screen: 3 opens
                // BabyAttendanceDetailsActivity, 4 BabycompassionateActivity, 5 BabySickActivity
                // and 6 BabyLeaveDetailsActivity; any other status does nothing. Each receives the
                // id, head image, name and class name plus the "ischildattend" marker.
                if(makeAttend == 0){ //非批量出勤
                    if (childAttendBean.getData().getResult().getStudents().get(position).getStatus()==3) {
                        Intent intent = new Intent(ChildAttendanceActivity.this, BabyAttendanceDetailsActivity.class);
                        intent.putExtra("id",childAttendBean.getData().getResult().getStudents().get(position).getId());
                        intent.putExtra("image",childAttendBean.getData().getResult().getStudents().get(position).getHeadUrl());
                        intent.putExtra("name",childAttendBean.getData().getResult().getStudents().get(position).getName());
                        intent.putExtra("klass",childAttendBean.getData().getResult().getStudents().get(position).getKlassName());
                        intent.putExtra("ischildattend","ischildattend");
                        startActivity(intent);
                    }else if(childAttendBean.getData().getResult().getStudents().get(position).getStatus()==4){
                        Intent intent = new Intent(ChildAttendanceActivity.this, BabycompassionateActivity.class);
                        intent.putExtra("id",childAttendBean.getData().getResult().getStudents().get(position).getId());
                        intent.putExtra("image",childAttendBean.getData().getResult().getStudents().get(position).getHeadUrl());
                        intent.putExtra("name",childAttendBean.getData().getResult().getStudents().get(position).getName());
                        intent.putExtra("klass",childAttendBean.getData().getResult().getStudents().get(position).getKlassName());
                        intent.putExtra("ischildattend","ischildattend");
                        startActivity(intent);
                    }else if(childAttendBean.getData().getResult().getStudents().get(position).getStatus()==5){
                        Intent intent = new Intent(ChildAttendanceActivity.this, BabySickActivity.class);
                        intent.putExtra("id",childAttendBean.getData().getResult().getStudents().get(position).getId());
                        intent.putExtra("image",childAttendBean.getData().getResult().getStudents().get(position).getHeadUrl());
                        intent.putExtra("name",childAttendBean.getData().getResult().getStudents().get(position).getName());
                        intent.putExtra("klass",childAttendBean.getData().getResult().getStudents().get(position).getKlassName());
                        intent.putExtra("ischildattend","ischildattend");
                        startActivity(intent);
                    }else if(childAttendBean.getData().getResult().getStudents().get(position).getStatus()==6){
                        Intent intent = new Intent(ChildAttendanceActivity.this, BabyLeaveDetailsActivity.class);
                        intent.putExtra("id",childAttendBean.getData().getResult().getStudents().get(position).getId());
                        intent.putExtra("image",childAttendBean.getData().getResult().getStudents().get(position).getHeadUrl());
                        intent.putExtra("name",childAttendBean.getData().getResult().getStudents().get(position).getName());
                        intent.putExtra("klass",childAttendBean.getData().getResult().getStudents().get(position).getKlassName());
                        intent.putExtra("ischildattend","ischildattend");
                        startActivity(intent);
                    }
                }else if(makeAttend == 1){
                    if(selcetlist.get(position) == 0) {
                        selcetlist.set(position, 1);
                        chaildlist.add(childAttendBean.getData().getResult().getStudents().get(position).getId());
                        // When the picked count reaches the student total the select-all icon
                        // turns on: with 3 students, tapping all three leaves 3 ids, so select
                        // becomes 1.
                        if(chaildlist.size() == childAttendBean.getData().getResult().getStudents().size()){
                            select = 1;
                            imaSelect.setBackgroundResource(R.mipmap.xzlb_xzzt);
                        }else{
                            select = 0;
                            imaSelect.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                        }
                        txSelectchild.setText("已选" + chaildlist.size() + "人");
                        // Blue means the confirm button will act; grey (#B3B3B3) means nothing is
                        // picked.
                        linQrattend.setBackgroundColor(Color.parseColor("#4AD3F6"));
                    }else if(selcetlist.get(position) == 1) {
                        selcetlist.set(position, 0);
                        // Drops the tapped student's id from chaildlist.
                        for(int i =0;i<chaildlist.size();i++){
                            if(chaildlist.get(i)==childAttendBean.getData().getResult().getStudents().get(position).getId()){
                                chaildlist.remove(i);
                            }
                        }
                        // With ids left the count stays shown and the button stays blue; at zero
                        // the text resets and the button turns grey.
                        if(chaildlist.size() > 0){
                            txSelectchild.setText("已选" + chaildlist.size() + "人");
                            linQrattend.setBackgroundColor(Color.parseColor("#4AD3F6"));
                            if(chaildlist.size() == childAttendBean.getData().getResult().getStudents().size()){
                                select = 1;
                                imaSelect.setBackgroundResource(R.mipmap.xzlb_xzzt);
                            }else{
                                select = 0;
                                imaSelect.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                            }
                        }else{
                            txSelectchild.setText("已选0人");
                            linQrattend.setBackgroundColor(Color.parseColor("#B3B3B3"));
                        }
                    }
                    // Redraws so the cell's check mark follows the new selcetlist value.
                    childAttenAdapter.notifyDataSetChanged();
                    Log.e("chaildlist", chaildlist.toString());
                }
            }
        });

        // Retry from the error view: restores the bulk button on the absent tab, leaves bulk mode
        // and refetches both the class list and the child list.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();//转圈
                if(status.equals("4")){
                    rePatchCard.setVisibility(View.VISIBLE);
                }
                reSelect.setVisibility(View.GONE);
                makeAttend = 0; //批量为0
                getChildClass();
                childAttend(status,klassId);
            }
        });

        // Enters bulk mode: hides its own button, shows the toolbar, clears earlier picks and sets
        // all childnumber cells to 0 so empty check marks appear.
        rePatchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rePatchCard.setVisibility(View.GONE);
                reSelect.setVisibility(View.VISIBLE);
                makeAttend = 1; //批量为1
                chaildlist.clear();
                select = 0;
                imaSelect.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                txSelectchild.setText("已选0人");
                linQrattend.setBackgroundColor(Color.parseColor("#B3B3B3"));
                selcetlist.clear();
                // childnumber comes from the last successful child response, so the list length
                // matches the grid.
                for(int i=0;i<childnumber;i++) {
                    selcetlist.add(0);
                }
                childAttenAdapter.notifyDataSetChanged();
            }
        });

        // Select-all toggle. Turning it on ticks every cell and fills chaildlist with all
        // childnumber student ids in grid order; turning it off resets every cell to 0 and empties
        // the list.
        imaSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {//防连点
                    if(select == 0){
                        select = 1; //已选
                        imaSelect.setBackgroundResource(R.mipmap.xzlb_xzzt);
                        linQrattend.setBackgroundColor(Color.parseColor("#4AD3F6"));
                        txSelectchild.setText("已选" + childnumber + "人");
                        selcetlist.clear();
                        chaildlist.clear();
                        for(int i =0;i<childnumber;i++) {
                            selcetlist.add(1);
                            chaildlist.add(childAttendBean.getData().getResult().getStudents().get(i).getId());
                        }
                        childAttenAdapter.notifyDataSetChanged();
                    }else{
                        select = 0; //未选
                        imaSelect.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                        linQrattend.setBackgroundColor(Color.parseColor("#B3B3B3"));
                        txSelectchild.setText("已选0人");
                        selcetlist.clear();
                        for(int i =0;i<childnumber;i++) {
                            selcetlist.add(0);
                        }
                        chaildlist.clear();
                        childAttenAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Acts only when at least one student is picked; the dialog text carries the count, so 4
        // picks gives "确定选择的4名幼儿已出勤吗？".
        linQrattend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(chaildlist.size()>0){
                    popupWindow2("确定选择的"+ chaildlist.size() + "名幼儿已出勤吗？\n确定请录制一段小视频告知家长幼儿已入园", "录制小视频");
                }
            }
        });
    }

    /**
     * Drops a class picker under reSpinner, shifted 30 px to the right. A new window and adapter
     * are built from the current list on every open.
     */
    private void showPopupWindow() {
        final View view = LayoutInflater.from(this).inflate(R.layout.choose_pop, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        //点击窗口外消失
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_popup_view));
        popupWindow.showAsDropDown(reSpinner, 30, 0);
        popupWindow.setOnDismissListener(new PopupDismissListener());
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_choose_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ChooseClassAdapter adapter = new ChooseClassAdapter(this, new ChooseClassAdapter.MyItemClickListener() {

            @Override
            public void onClick(View view) {
                // The picker's item views carry their position as an Integer tag.
                int index = (int) view.getTag();
                txChildatt.setText(list.get(index));
                // Index 0 is the inserted "全部班级" entry, so it clears the filter; other indexes
                // read the id at the same index of childClassBean's result, which lines up because
                // list was built after the insertion. Index 2 therefore takes the id of the second
                // real class.
                if(index ==0){
                    klassId = "";
                }else{
                    klassId =   ""+childClassBean.getData().getResult().get(index).getId();;
                }
                // Picking a class resets bulk mode and picks, then refetches with the current
                // status.
                makeAttend = 0; //批量为0
                chaildlist.clear();
                reSelect.setVisibility(View.GONE);
                if(status.equals("4")){
                    rePatchCard.setVisibility(View.VISIBLE);
                }
                showloading();//转圈
                childAttend(status,klassId);
                popupWindow.dismiss();

            }
        }, list);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    //获取班级
    private void getChildClass(){
        // Fetches the teacher's classes. On success with a non-empty list it inserts the "全部班级"
        // placeholder at 0 and rebuilds list; the grid itself is filled only by childAttend.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.childclass, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(ChildAttendanceActivity.this).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        holidayNone.setVisibility(View.GONE);
                        none.setVisibility(View.GONE);
                        reSpinner.setVisibility(View.GONE);//滚动班级
                        myChannel.setVisibility(View.GONE);//子级
                        txTongj.setVisibility(View.GONE);//总人数
                        rePatchCard.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread; only the view work happens inside
                // runOnUiThread.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only bodies that start exactly with {"code": are parsed; anything else
                        // shows the error view and a network toast.
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            // Parsed first as ResponseBean just for code and msg, then again as
                            // the full bean when the code is 0.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() ==0) {
                                childClassBean = gson.fromJson(result, ChildClassBean.class);
                                if (childClassBean.getData().getResult()!=null && !childClassBean.getData().getResult().isEmpty()) {
                                    networkNone.setVisibility(View.GONE);
                                    holidayNone.setVisibility(View.GONE);
                                    none.setVisibility(View.GONE);
                                    reSpinner.setVisibility(View.VISIBLE);//滚动班级
                                    myChannel.setVisibility(View.VISIBLE);//子级
                                    txTongj.setVisibility(View.VISIBLE);//总人数
                                    // The placeholder gets only a name; its id is never read
                                    // because the picker treats index 0 separately.
                                    ChildClassBean.DataBean.ResultBean bean = new ChildClassBean.DataBean.ResultBean();
                                    bean.setName("全部班级");
                                    childClassBean.getData().getResult().add(0,bean);
                                    // Cleared first so a retry does not append the names a second
                                    // time.
                                    list.clear();
                                    for(int i =0;i<childClassBean.getData().getResult().size();i++){
                                        list.add( childClassBean.getData().getResult().get(i).getName());
                                    }
                                }else {
                                    networkNone.setVisibility(View.GONE);
                                    holidayNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    reSpinner.setVisibility(View.GONE);//滚动班级
                                    myChannel.setVisibility(View.GONE);//子级
                                    txTongj.setVisibility(View.GONE);//总人数
                                }
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();//清除数据
                                editor.putBoolean("isFirstLogin", true).commit();//上次登录状态
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else if(responseBean.getCode() == 60001){
                                networkNone.setVisibility(View.GONE);
                                holidayNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                reSpinner.setVisibility(View.GONE);//滚动班级
                                myChannel.setVisibility(View.GONE);//子级
                                txTongj.setVisibility(View.GONE);//总人数
                                rePatchCard.setVisibility(View.GONE);
                            }else{
                                networkNone.setVisibility(View.VISIBLE);
                                holidayNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                reSpinner.setVisibility(View.GONE);//滚动班级
                                myChannel.setVisibility(View.GONE);//子级
                                txTongj.setVisibility(View.GONE);//总人数
                                rePatchCard.setVisibility(View.GONE);
                                ToastUtils.getInstance(ChildAttendanceActivity.this).showToast(responseBean.getMsg());
                            }
                        }else {
                            networkNone.setVisibility(View.VISIBLE);
                            holidayNone.setVisibility(View.GONE);
                            none.setVisibility(View.GONE);
                            reSpinner.setVisibility(View.GONE);//滚动班级
                            myChannel.setVisibility(View.GONE);//子级
                            txTongj.setVisibility(View.GONE);//总人数
                            rePatchCard.setVisibility(View.GONE);
                            ToastUtils.getInstance(ChildAttendanceActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Restores the collapsed arrow icon whenever the class picker closes, whether by a pick or by
     * a touch outside it.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            imaChildatt.setBackgroundResource(R.drawable.wjsck_zk);
        }
    }


    //获取幼儿信息
    private void childAttend(String status,String klassId) {
        //参数
        HashMap<String, String> hashMap = new HashMap<>();
        // status and klassId are the request parameters; an empty klassId covers all classes.
        hashMap.put("status",status);
        hashMap.put("klassId",klassId);
        // Fetches the students for the given status and class. A response with students rebuilds
        // selcetlist and installs a fresh adapter; an empty list shows the "none" view; the other
        // codes are handled as in getChildClass.
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.childattend, this,hashMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(ChildAttendanceActivity.this).showToast(R.string.net_wrong);
                        loadDiss();//取消转圈
                        networkNone.setVisibility(View.VISIBLE);
                        holidayNone.setVisibility(View.GONE);
                        none.setVisibility(View.GONE);
                        reSpinner.setVisibility(View.GONE);//滚动班级
                        myChannel.setVisibility(View.GONE);//子级
                        txTongj.setVisibility(View.GONE);//总人数
                        rePatchCard.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                // Hides the spinner as soon as a response arrives, before the body is checked.
                loadDiss();//取消转圈

                Log.e("loadDiss", "onResponse: " );
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() ==0) {
                                childAttendBean = gson.fromJson(result, ChildAttendBean.class);
                                if (childAttendBean.getData().getResult().getStudents()!=null && !childAttendBean.getData().getResult().getStudents().isEmpty()){
                                networkNone.setVisibility(View.GONE);
                                    holidayNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                reSpinner.setVisibility(View.VISIBLE);//滚动班级
                                myChannel.setVisibility(View.VISIBLE);//子级
                                txTongj.setVisibility(View.VISIBLE);//总人数
                                    // The total shown comes from the server's total field, not
                                    // from the size of the students list.
                                    txTongj.setText("共"+  childAttendBean.getData().getResult().getTotal() + "人");

                                    // Every cell starts at -1 (no check mark) and the adapter is
                                    // replaced, so a reload always ends with no selection shown;
                                    // callers set makeAttend to 0 before calling.
                                    childnumber = childAttendBean.getData().getResult().getStudents().size();
                                    selcetlist.clear();
                                    for(int i =0;i<childnumber;i++) {
                                        selcetlist.add(-1); //为不选
                                    }

                                    // The adapter keeps this same selcetlist object, so later
                                    // changes made by the listeners are what getView reads after
                                    // notifyDataSetChanged.
                                    childAttenAdapter = new ChildAttenAdapter(ChildAttendanceActivity.this, childAttendBean.getData().getResult().getStudents(), selcetlist);
                                    myChannel.setAdapter(childAttenAdapter);

                                    Log.e("reSpinner", "reSpinner" );
                                }else{
                                    networkNone.setVisibility(View.GONE);
                                    holidayNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    reSpinner.setVisibility(View.GONE);//滚动班级
                                    myChannel.setVisibility(View.GONE);//子级
                                    txTongj.setVisibility(View.GONE);//总人数
                                    rePatchCard.setVisibility(View.GONE);
                                    Log.e("reSpinner", "reSpinner2" );
                                }
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();//清除数据
                                editor.putBoolean("isFirstLogin", true).commit();//上次登录状态
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else if(responseBean.getCode() == 60001){
                                // The holiday code also hides the bulk button here.
                                holidayNone.setVisibility(View.VISIBLE);
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                reSpinner.setVisibility(View.GONE);//滚动班级
                                myChannel.setVisibility(View.GONE);//子级
                                txTongj.setVisibility(View.GONE);//总人数
                                rePatchCard.setVisibility(View.GONE);
                            }else{
                                networkNone.setVisibility(View.VISIBLE);
                                holidayNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                reSpinner.setVisibility(View.GONE);//滚动班级
                                myChannel.setVisibility(View.GONE);//子级
                                txTongj.setVisibility(View.GONE);//总人数
                                rePatchCard.setVisibility(View.GONE);
                                ToastUtils.getInstance(ChildAttendanceActivity.this).showToast(responseBean.getMsg());
                            }
                        }else {
                            networkNone.setVisibility(View.VISIBLE);
                            holidayNone.setVisibility(View.GONE);
                            none.setVisibility(View.GONE);
                            reSpinner.setVisibility(View.GONE);//滚动班级
                            myChannel.setVisibility(View.GONE);//子级
                            txTongj.setVisibility(View.GONE);//总人数
                            rePatchCard.setVisibility(View.GONE);
                            ToastUtils.getInstance(ChildAttendanceActivity.this).showToast(R.string.net_wrong);
                        }
                    }

                });
            }
        });
    }

    /**
     * Grid adapter with one student per cell: head photo, name and a check mark drawn from the
     * shared selection list.
     */
    private class ChildAttenAdapter extends BaseAdapter {
        private Context context;
        private List<ChildAttendBean.DataBean.ResultBean.StudentsBean> datas;
        private ArrayList<Integer> selcetlist;

        /**
         * Stores references only; datas and selcetlist are the same list objects the activity
         * holds.
         */
        public ChildAttenAdapter(Context context, List<ChildAttendBean.DataBean.ResultBean.StudentsBean> datas, ArrayList<Integer> selcetlist) {
            this.context = context;
            this.datas = datas;
            this.selcetlist = selcetlist;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(ChildAttendanceActivity.this).inflate(R.layout.childattend_item, null);
                viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
                viewHolder.tx = (TextView) convertView.findViewById(R.id.tx);
                viewHolder.imaSelects = (ImageView) convertView.findViewById(R.id.ima_selects);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Head photo cropped to a circle, with the default teacher avatar as both placeholder
            // and error image.
            Glide.with(context)
                    .load(datas.get(i).getHeadUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang).placeholder(R.mipmap.wo_jiaoshitouxiang))
                    .into(viewHolder.img);
            viewHolder.tx.setText(datas.get(i).getName());
            // The cell at i shows no mark for -1, a ticked mark for 1 and an empty mark for 0.
            if(selcetlist.get(i) == -1){
                viewHolder.imaSelects.setVisibility(View.GONE);
            }else if(selcetlist.get(i) == 1){
                viewHolder.imaSelects.setVisibility(View.VISIBLE);
                viewHolder.imaSelects.setBackgroundResource(R.mipmap.xzlb_xzzt);
            }else if(selcetlist.get(i) == 0){
                viewHolder.imaSelects.setVisibility(View.VISIBLE);
                viewHolder.imaSelects.setBackgroundResource(R.mipmap.wxzlb_xzzt);
            }

            return convertView;
        }

        private class ViewHolder {
            ImageView img,imaSelects;
            TextView tx;
        }
    }

    /**
     * One-button dialog used when the login has expired. The cancel button and divider are hidden
     * and the dialog cannot be cancelled, so the only way out is the button that opens
     * NavActivity, posts a sticky MessageEvent "succeed" and closes this screen.
     */
    private void popupWindow3(String text, String btn) {
        // 对话框布局
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        // 自定义布局
        final View v = inflater.inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        final Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // 设置按钮隐藏
        btn_cancel.setVisibility(View.GONE);
        // 设置线隐藏
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);

        final Dialog dialog = builder.create();
        // 获取 window
        Window window = dialog.getWindow();
        // Transparent window so only the custom layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置window为透明背景
        dialog.setCancelable(false);
        dialog.show(); // 显示，只有在show后，getWindow才生效
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChildAttendanceActivity.this, NavActivity.class));
                dialog.dismiss();
                // Posted sticky, so a subscriber that registers later still receives it.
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


    //确认出勤弹框
    private void popupWindow2(String text, String btn) {
        // Confirm dialog for bulk attendance; its yes button closes this screen and opens
        // ChildVideoActivity with the picked ids.
        final deleteDialog delete = new deleteDialog(this);
        delete.setTitle("温馨提示");
        delete.setMessage(text);
        delete.setYesOnclickListener(btn, new deleteDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String PassWord) {
                delete.dismiss();
                // finish only schedules the close, so the intent below is still started from this
                // activity.
                finish();
                Intent intent = new Intent(ChildAttendanceActivity.this,ChildVideoActivity.class);
                // Passes the picked student ids as present today, under the names the video screen reads.
                intent.putIntegerArrayListExtra("attendanceIds",chaildlist);
                // Only present ids come from here; the sick and affair leave lists are sent empty.
                intent.putIntegerArrayListExtra("sickLeaveIds",new ArrayList<Integer>());
                intent.putIntegerArrayListExtra("affairLeaveIds",new ArrayList<Integer>());
                // Today's date as four-digit year, month and day joined by hyphens, in the
                // device's default time zone.
                intent.putExtra("date",new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
                startActivity(intent);
            }
        });
        delete.setNoOnclickListener("取消", new deleteDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                delete.dismiss();
            }
        });
        delete.show();
    }


    /**
     * Grid column count applied in processLogic.
     */
    private static final int NUM_COLUMNS = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定资源
        ButterKnife.bind(this);

    }

}
