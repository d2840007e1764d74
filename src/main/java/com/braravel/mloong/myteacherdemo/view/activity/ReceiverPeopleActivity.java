/*
 * Loads the classes and their students from the receiver endpoint, shows them in a RecyclerView
 * through ReceiverPeopleAdapter, and hands the ticked students back to the calling screen as an
 * activity result. getReceivers parses the JSON twice: RemindersBean feeds the list, and
 * StudentListBean is a template for the result. Depending on the reply, it shows exactly one of
 * three views: the list area, the empty view or the network-failure view. The confirm button reads
 * the adapter's per-class, per-student selection, rebuilds StudentListBean's options with only the
 * checked students, and returns them unless none were chosen. A server code of 101 clears the
 * stored token and sends the user back to login through a dialog that cannot be cancelled.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.ReceiverPeopleAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.RemindersBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.StudentListBean;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 *   提醒接收人页面
 */
public class ReceiverPeopleActivity extends BaseActivity {

    @BindView(R.id.reminders_back)
    RelativeLayout remindersBack;//返回按钮
    @BindView(R.id.recy_receiver)
    RecyclerView recyReceiver;//列表
    @BindView(R.id.lin_true)
    LinearLayout linTrue;//确定
    @BindView(R.id.re_xzpeople)
    RelativeLayout reXzpeople;//选中没选中人
    @BindView(R.id.none)
    LinearLayout none;//无人
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;//网络加载失败时的重新加载按钮
    @BindView(R.id.network_none)
    RelativeLayout networkNone;//网络加载失败界面
    private RemindersBean remindersBean;//返回数据解析类
    /**
     * Keyed by class position, all false at first, and handed to the adapter; the confirm handler
     * reads the selection from getchek instead of this map.
     */
    private HashMap<Integer, Boolean> map = new HashMap<>();//map集合储存是否选中
    /**
     * Non-null only after a code-0 reply with at least one class, so the confirm button uses it as
     * the sign that remindersBean and studentListBean are loaded.
     */
    private ReceiverPeopleAdapter receiverPeopleAdapter;//adapter
    /**
     * Parsed from the same JSON as remindersBean but as a separate object graph; confirm replaces
     * its options list, so it ends up holding only the chosen receivers.
     */
    private StudentListBean studentListBean;//选中接收人重新解析类,返回给发布界面使用
    private List<StudentListBean.DataBean.OptionsBean.StudentBaseBOSBean> jsSlist;
    /**
     * The same preference file is read by the back button (TYPETELL, suspension) and written when
     * the login expires (token, isFirstLogin).
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;//data更新


    @Override
    protected int setLayout() {
        return R.layout.activity_receiverpeople;
    }


    /**
     * jsSlist is created here because the confirm handler clears it; the request is started and
     * the buttons are wired without waiting for the reply.
     */
    @Override
    protected void processLogic() {
        //初始化数据
        jsSlist = new ArrayList<>();//接收人的List
        //调用方法获取数据
        getReceivers();
        click();
    }

    /**
     * Prepares the editor used when the login expires, shows the loading indicator that
     * getReceivers' callbacks hide, and gives the RecyclerView its layout manager before any
     * adapter arrives.
     */
    @Override
    protected void initDatas() {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        //显示加载等待动画
        showloading();
        Intent intents =new Intent();
        intents.setAction("com.Teacher");
        intents.putExtra("msg","2");

        //设置线性布局管理器及
        LinearLayoutManager manager = new LinearLayoutManager(ReceiverPeopleActivity.this);
        recyReceiver.setLayoutManager(manager);
        //recyclerview优化 其一
        recyReceiver.setHasFixedSize(true);
        //recyclerview优化 其二
        recyReceiver.setNestedScrollingEnabled(false);
    }

    /**
     * 获取接收人数据
     */
    private void getReceivers() {
        // Every view change in both callbacks is posted through runOnUiThread, so it runs on the
        // main thread whichever thread the callback arrives on.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.receiver, this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure gets no reply at all and shows only the network-failure
                // view; its reload button runs this request again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏加载等待动画
                        loadDiss();
                        reXzpeople.setVisibility(View.GONE);
                        none.setVisibility(View.GONE);
                        networkNone.setVisibility(View.VISIBLE);//网络加载失败时显示无网络界面
                        ToastUtils.getInstance(ReceiverPeopleActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so it is read into a string here and that
                // string is parsed several times below.
                String result = response.body().string();
                //隐藏加载等待动画
                loadDiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a body that starts exactly with {"code": is parsed as the API
                        // envelope; any other body, even JSON with different key order or leading
                        // whitespace, takes the network-error branch.
                        if (result.startsWith("{\"code\":")) {//json字符串
                            Gson gson = new Gson();
                            // ResponseBean is read first only for code and msg; the full typed
                            // beans are parsed only when code is 0.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                //正确返回结果
                                reXzpeople.setVisibility(View.VISIBLE);
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                // Both parses build new objects from the same string, so later
                                // edits to studentListBean never reach the list the adapter shows.
                                remindersBean = gson.fromJson(result, RemindersBean.class);
                                studentListBean = gson.fromJson(result, StudentListBean.class);
                                //判断是否有接收人学生名单
                                if (!remindersBean.getData().getOptions().isEmpty()) {
                                    //接收人默认为未选中状态
                                    initMap(remindersBean.getData().getOptions().size());

                                    // Example: three classes give map {0:false, 1:false, 2:false},
                                    // and the adapter receives the class list, this map and
                                    // studentListBean.
                                    receiverPeopleAdapter = new ReceiverPeopleAdapter(ReceiverPeopleActivity.this
                                            , remindersBean.getData().getOptions()
                                            , map
                                            , studentListBean);
                                    recyReceiver.setAdapter(receiverPeopleAdapter);
                                } else {
                                    // An empty class list shows the empty view and leaves the
                                    // adapter null, so the confirm button then shows only the
                                    // network toast.
                                    reXzpeople.setVisibility(View.GONE);
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                }
                            } else if(responseBean.getCode() == 101){
                                // Code 101 means the login has expired: the token is blanked and
                                // isFirstLogin is set, each written at once by commit, before the
                                // dialog appears; the visible views are left as they were.
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录","重新登录");
                            }else{
                                // Any other non-zero code shows the server's msg and the reload
                                // view; the empty view is not touched.
                                reXzpeople.setVisibility(View.GONE);
                                networkNone.setVisibility(View.VISIBLE);
                                ToastUtils.getInstance(ReceiverPeopleActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(ReceiverPeopleActivity.this).showToast(R.string.net_wrong);
                            reXzpeople.setVisibility(View.GONE);
                            none.setVisibility(View.GONE);
                            networkNone.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    /**
     * All three listeners are registered once, before the reply arrives, so each reads fields that
     * getReceivers may not have filled yet.
     */
    private void click() {
        //返回
        remindersBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only schedules the closing, so the code after it still runs; a
                // com.Teacher broadcast with msg "1" is sent only when both TYPETELL and
                // suspension are "1".
                String TYPETELL = sp.getString("TYPETELL", "");
                finish();
                if (TYPETELL.equals("1")){
                    if (sp.getString("suspension", "").equals("1")){
                    Intent intents =new Intent();
                intents.setAction("com.Teacher");
                intents.putExtra("msg","1");
                sendBroadcast(intents);

                    }
                }else{
                    Intent intents =new Intent();
                    intents.setAction("com.Teacher");
                    intents.putExtra("msg","3");
                }

            }
        });
        //确定
        linTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null adapter means no usable list was loaded (failure, error code or no
                // classes), so confirm does nothing but show the network toast.
                if (receiverPeopleAdapter!=null){
                    //holder 标记数据
                    HashMap<Integer, HashMap<Integer, Boolean>> check = receiverPeopleAdapter.getchek();
                    List<StudentListBean.DataBean.OptionsBean> oplist = new ArrayList<>();
                    jsSlist.clear();
                    //根据适配器的选中状态重组接收人数据
                    for (int i = 0; i < remindersBean.getData().getOptions().size(); i++) {
                        //班级数据
                        StudentListBean.DataBean.OptionsBean optionsBean = new StudentListBean.DataBean.OptionsBean();
                        // Each class is copied by name and id into a new OptionsBean, so every
                        // class appears in the result, selected or not.
                        optionsBean.setName(remindersBean.getData().getOptions().get(i).getName());
                        optionsBean.setId(remindersBean.getData().getOptions().get(i).getId());
                        //判断这个班级有无被选中
                        if (check.get(i)!=null){
                            //创建stulist班级的学生信息集合
                            List<StudentListBean.DataBean.OptionsBean.StudentBaseBOSBean> stulist = new ArrayList<>();
                            // Copies the id, head URL and name of each student whose flag is true;
                            // for example, students A, B, C with flags {0:true, 1:false, 2:true}
                            // give stulist [A, C].
                            for (int j = 0; j < remindersBean.getData().getOptions().get(i).getStudentBaseBOS().size(); j++) {
                                //学生选中信息数据
                                StudentListBean.DataBean.OptionsBean.StudentBaseBOSBean studentBaseBOSBean = new StudentListBean.DataBean.OptionsBean.StudentBaseBOSBean();

                                //判断这个学生是否被选中
                                if (check.get(i).get(j)==true){

                                studentBaseBOSBean.setId(remindersBean.getData().getOptions().get(i).getStudentBaseBOS().get(j).getId());
                                studentBaseBOSBean.setHeadUrl(remindersBean.getData().getOptions().get(i).getStudentBaseBOS().get(j).getHeadUrl());
                                studentBaseBOSBean.setName(remindersBean.getData().getOptions().get(i).getStudentBaseBOS().get(j).getName());
                                stulist.add(studentBaseBOSBean);
                            }
                                }
                                // A class with an entry but no true flags still gets an empty,
                                // non-null list.
                                optionsBean.setStudentBaseBOS(stulist);
                        }
                        oplist.add(optionsBean);
                    }
                    // The parsed options are cleared and replaced by oplist, so studentListBean
                    // now holds only the selection.
                    studentListBean.getData().getOptions().clear();
                    studentListBean.getData().setOptions(oplist);
                    //判断是不是一个学生都没选择
                    int emptyClassCount = 0;
                    // A class counts as empty when its student list is null (no entry in check) or
                    // holds no students.
                    for (int m = 0; m < studentListBean.getData().getOptions().size(); m++) {
                        if (studentListBean.getData().getOptions().get(m).getStudentBaseBOS() == null||studentListBean.getData().getOptions().get(m).getStudentBaseBOS().isEmpty() ) {
                            emptyClassCount++;//统计没有选中学生的班级数
                        }
                    }
                    // Example: two classes, one with a null list and one with [A], give
                    // emptyClassCount 1 of 2, so the result is returned; 2 of 2 shows the prompt
                    // and keeps the screen open.
                    if(emptyClassCount==studentListBean.getData().getOptions().size()){
    //如果emptyClassCount与总班级数相同则提示未选中任何一个接收人
                        ToastUtils.getInstance(ReceiverPeopleActivity.this).showToast("请选择接收人");
                    }else{
                        Log.e("check", studentListBean.getData().getOptions().toString());
                        Intent intent = new Intent(ReceiverPeopleActivity.this, HomeUploadFilesActivity.class);
                        // The list is cast to Serializable so it can travel in the Intent, which
                        // needs the list and its beans to be serializable; the caller reads it
                        // under "check".
                        intent.putExtra("check", (Serializable) studentListBean.getData().getOptions());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                }else{
                    ToastUtils.getInstance(ReceiverPeopleActivity.this).showToast(R.string.net_wrong);
                }
            }
        });
        //网络加载失败时重新刷新提醒接收人数据
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator is shown again because both callbacks hide it; the request
                // is the same as the first one.
                showloading();
                getReceivers();
            }
        });
    }

    /**
     * 创建map数据
     *
     * @param number
     */
    private void initMap(int number) {
        // Writes false for positions 0 to number-1 and overwrites keys that already exist, so a
        // reload with fewer classes keeps the higher keys from before.
        for (int i = 0; i < number; i++) {
            map.put(i, false);
        }
    }
    //弹窗方法来返回登录界面
    private void popupWindow3(String text,String btn) {
        // Builds a one-button dialog from the shared dialog layout, with the cancel button and
        // divider hidden; since it is not cancelable, the confirm button is the only way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is installed after show(), because AlertDialog sets up its own content
        // when it is first shown and would replace a view set earlier.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity and closes the dialog, then posts a sticky MessageEvent
                // "succeed" that subscribers registering later still receive, and finishes this
                // screen.
                startActivity(new Intent(ReceiverPeopleActivity.this,NavActivity.class));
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
}
