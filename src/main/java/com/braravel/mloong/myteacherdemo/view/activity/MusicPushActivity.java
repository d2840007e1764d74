/*
 * Shows one of five kinds of push records, selected by the "type" intent extra, as a paged list
 * that supports pull-to-refresh, load-more and a retry tap. initDatas and the three listeners in
 * click each map type to a category code from "1" to "5" and call getPushType. getPushType fetches
 * the page held in page, appends the records to datas, and switches between the list, the empty
 * view and the network-error view. The flags isRefrensh, isLoad and isEnd, plus page and sign, are
 * shared between the listeners and the response handler. Tapping a record opens a detail screen
 * chosen by its resource type. A code-101 reply clears the stored token and forces a re-login.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.MusicPushAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.JsonDataBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.MusicPushBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MusicPushActivity extends BaseActivity {

    @BindView(R.id.ima_music_push_back)
    ImageView imaMusicPushBack;
    @BindView(R.id.tx_music_push)
    TextView txMusicPush;
    /**
     * Back row; tapping it finishes the activity.
     */
    @BindView(R.id.asd_back)
    RelativeLayout asdBack;
    @BindView(R.id.recy_music_push)
    RecyclerView recyMusicPush;
    /**
     * Hosts both the refresh header and the load-more footer, and its listeners are set in click.
     * Auto load-more is turned off in initDatas, so load-more only runs when the user pulls up.
     */
    @BindView(R.id.music_push_swipe)
    SmartRefreshLayout musicPushSwipe;
    /**
     * Empty-state view, shown when a code-0 reply carries no records.
     */
    @BindView(R.id.none)
    LinearLayout none;
    /**
     * Network-error view, shown on a request failure, a reply that is not the expected JSON, or
     * any code other than 0 and 101.
     */
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    /**
     * Tapping this reloads page 1 (see click).
     */
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;

    @BindView(R.id.foot)
    ClassicsFooter foot;
    /**
     * Category string from the launching intent. One of five values selects a request code and a
     * title, and any other value sends no request. It is also handed to the adapter.
     */
    private String type;
    /**
     * Preferences file "wyq". This screen only writes to it, clearing "token" and setting
     * "isFirstLogin" when the session has expired.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    //分页
    private int sign = 1;
    /**
     * isRefrensh, isLoad and isEnd keep refresh and load-more from overlapping. Refresh is skipped
     * while isLoad is true, and load-more is skipped while isRefrensh is true or isEnd is 1. All
     * of them are cleared when a code-0 response arrives or the request fails.
     */
    private boolean isRefrensh = false;
    /**
     * When a load-more fails or is rejected, resetLoadState sees this flag and rolls page back by
     * one, so the next pull asks for the same page again.
     */
    private boolean isLoad = false;
    /**
     * Set to 1 in the same step that increments page for load-more. While it stays 1, further
     * pulls request nothing until a reply or failure sets it back to 0.
     */
    private int isEnd = 0;
    //分页页码
    private int page = 1;
    /**
     * Built on the first non-empty response; later responses notify it and set the click listener
     * again.
     */
    private MusicPushAdapter musicPushAdapter;

    /**
     * Collects records across all loaded pages, and the adapter is given this same list. Refresh
     * and retry clear it before asking for page 1, and item taps read records from it by adapter
     * position.
     */
    private List<MusicPushBean.DataBean.RecordsBean> datas = new ArrayList<>();

    /**
     * Layout resource for this screen.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_music_push;
    }


    /**
     * The only work here is attaching the listeners defined in click.
     */
    @Override
    protected void processLogic() {
        click();
    }

    /**
     * Prepares the list, announces the screen by broadcast and issues the first page request for
     * the chosen category.
     */
    @Override
    protected void initDatas() {
        // The footer must be pulled explicitly, so the next page is never requested just because
        // the list scrolled to its end.
        musicPushSwipe.setEnableAutoLoadMore(false);
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        // The loading indicator shown here is closed by loadDiss in both the failure and the
        // response callback of getPushType.
        showloading();

        // Sends a broadcast with action "com.Teacher" and extra msg "3" to any receiver registered
        // for that action.
        Intent intents = new Intent();
        intents.setAction("com.Teacher");  //action
        intents.putExtra("msg", "3");
        sendBroadcast(intents);  //传递广播数据

        recyMusicPush.setHasFixedSize(true);
        // With nested scrolling off, the RecyclerView does not pass nested scroll events to its
        // parent refresh layout.
        recyMusicPush.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyMusicPush.setLayoutManager(manager);
        // The launching intent must carry this extra, because the equals calls below are made on
        // it directly.
        type = getIntent().getStringExtra("type");

        // Maps the category to a title and a request code. For example, "collection" gives the
        // title 收藏 and a request to ApiUtil.BaseURL + ApiUtil.messageOther + "1", and "Forward"
        // gives 转发 and "5". The same chain is repeated in the refresh, load-more and retry
        // listeners.
        if (type.equals("collection")) {
            txMusicPush.setText("收藏");
            getPushType("1");
        } else if (type.equals("Fabulous")) {
            txMusicPush.setText("获赞");
            getPushType("2");
        } else if (type.equals("Audience")) {
            txMusicPush.setText("听众");
            getPushType("3");
        } else if (type.equals("commet")) {
            txMusicPush.setText("评论");
            getPushType("4");
        } else if (type.equals("Forward")) {
            txMusicPush.setText("转发");
            getPushType("5");
        }

    }


    //获取推送列表
    private void getPushType(String types) {
        // Requests one page for the category code in types, then handles the reply on the UI
        // thread. The page number is read from the page field when the call is made, so callers
        // set page first: refresh and retry set it to 1, and load-more increments it.
        HashMap<String, String> map = new HashMap<>();
        // The page number goes out under the key "_index", as a decimal string.
        map.put("_index", String.valueOf(page));

        // OkHttp runs these callbacks on a background thread, so every view change below goes
        // through runOnUiThread.
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.messageOther + types, this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A transport failure closes the loading indicator, undoes any in-flight
                        // refresh or load-more, and shows the network-error view in place of the
                        // list.
                        loadDiss();
                        resetLoadState();
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        recyMusicPush.setVisibility(View.GONE);
                        ToastUtils.getInstance(MusicPushActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp lets the body be read only once, so it is read in full here and kept as a
                // final String for the UI-thread runnable.
                final String result = response.body().string();
                Log.i("huozan", "onResponse: " + result);
                loadDiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only text starting with {"code": is parsed. Any other reply falls
                        // through to the network-error branch at the end.
                        if (result.startsWith("{\"code\":")) {
                            final Gson gson = new Gson();
                            // The reply is parsed first into ResponseBean, which only supplies
                            // code and msg. It is parsed again as MusicPushBean only when code is
                            // 0.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                MusicPushBean musicPushBean = gson.fromJson(result, MusicPushBean.class);
                                // A null or empty record list shows the empty view. The reply's
                                // data object must be present, because getRecords is called on it.
                                if (musicPushBean.getData().getRecords() != null && !musicPushBean.getData().getRecords().isEmpty()) {
                                    // A page with fewer than 10 records counts as the last one.
                                    // For example, 7 records put the footer into its no-more-data
                                    // state.
                                    if (musicPushBean.getData().getRecords().size() < 10) {
                                        musicPushSwipe.finishLoadMoreWithNoMoreData();
                                    }
                                    // sign holds the server's total page count, and load-more
                                    // compares it with page + 1. For example, sign 3 and page 3
                                    // give 3 < 4, so no further request is made.
                                    sign = musicPushBean.getData().getPages();
                                    // Records are appended, never replaced. Refresh and retry
                                    // empty datas before page 1 is requested, so the list does not
                                    // hold the same page twice.
                                    for (int i = 0; i < musicPushBean.getData().getRecords().size(); i++) {
                                        datas.add(musicPushBean.getData().getRecords().get(i));
                                    }
                                    if (musicPushBean.getData().getRecords().size() > 0) {
                                        networkNone.setVisibility(View.GONE);
                                        none.setVisibility(View.GONE);
                                        recyMusicPush.setVisibility(View.VISIBLE);
                                        // The adapter is built once over the whole datas list;
                                        // later pages only notify it, so the list keeps its place.
                                        if (musicPushAdapter == null) {
                                            musicPushAdapter = new MusicPushAdapter(MusicPushActivity.this, datas, type);
                                            recyMusicPush.setAdapter(musicPushAdapter);
                                        } else {
                                            musicPushAdapter.notifyDataSetChanged();
                                        }

                                        // A new listener is installed on every non-empty reply. It
                                        // captures gson and reads datas by position, so it always
                                        // sees the current list.
                                        musicPushAdapter.setItemClickListener(new MusicPushAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                // NoDoubleClickUtils filters out a second tap that
                                                // arrives too soon after the first.
                                                if (!NoDoubleClickUtils.isDoubleClick()) {
                                                    // Each record carries a JSON string in jsonData,
                                                    // which is parsed into JsonDataBean to get type,
                                                    // fileType and contentId.
                                                    JsonDataBean json = gson.fromJson(datas.get(position).getJsonData(), JsonDataBean.class);
                                                    // Chooses a screen by resource type: 66, 67, 68, 69,
                                                    // 701 and 702 are handled, and any other value does
                                                    // nothing. The musictype extras are "4" for 66, "2"
                                                    // for 67, "3" for 68 and "1" for 69. Types 66 and 68
                                                    // take their ids from json.getContentId(), while 67
                                                    // and 69 use the record's getLeaveId().
                                                    if (datas.get(position).getResourceType() == 66) {
                                                        // json type 1 is a folder and opens
                                                        // GroupFileActivity. Every other value falls to the
                                                        // fileType checks.
                                                        if (json.getType() == 1) {  //代表类型是文件,1为文件夹
                                                            Intent intent = new Intent(MusicPushActivity.this, GroupFileActivity.class);
                                                            intent.putExtra("groupId", json.getContentId());
                                                            intent.putExtra("musictype", "4");
                                                            startActivity(intent);
                                                        } else {
                                                            //判断fileType
                                                            if (json.getFileType() == 1) {
                                                                // 绘本详情
                                                                Intent intent = new Intent(MusicPushActivity.this, ChildStoryDetailActivity.class);
                                                                // Under resource type 66, fileType picks the screen:
                                                                // 1 opens ChildStoryDetailActivity, 2 the video
                                                                // screen, 3 the image screen and 4 the file screen.
                                                                // Any other fileType opens nothing.
                                                                intent.putExtra("contentId", json.getContentId());
                                                                intent.putExtra("numbers", "alone");
                                                                startActivity(intent);
                                                            } else if (json.getFileType() == 2) {
                                                                Intent intent = new Intent(MusicPushActivity.this, JiaYuanVideoDetailActivity.class);
                                                                intent.putExtra("contentId", json.getContentId());
                                                                intent.putExtra("numbers", "alone");
                                                                intent.putExtra("musictype", "4");
                                                                startActivity(intent);
                                                            } else if (json.getFileType() == 3) {
                                                                Intent intent = new Intent(MusicPushActivity.this, jiaYuanImageShowActivity.class);
                                                                intent.putExtra("contentId", json.getContentId());
                                                                intent.putExtra("numbers", "alone");
                                                                intent.putExtra("musictype", "4");
                                                                startActivity(intent);
                                                            } else if (json.getFileType() == 4) {
                                                                Intent intent = new Intent(MusicPushActivity.this, JiaYuanFileShowActivity.class);
                                                                intent.putExtra("contentId", json.getContentId());
                                                                intent.putExtra("numbers", "alone");
                                                                intent.putExtra("musictype", "4");
                                                                startActivity(intent);
                                                            }
                                                        }
                                                    } else if (datas.get(position).getResourceType() == 67) {   //习惯养成
                                                        if (json.getType() == 1) {  //代表类型是文件,1为文件夹
                                                            Intent intent = new Intent(MusicPushActivity.this, GroupFileActivity.class);
                                                            // The folder id for this resource type comes from
                                                            // the record's leaveId, not from the parsed JSON.
                                                            intent.putExtra("groupId", datas.get(position).getLeaveId());
                                                            intent.putExtra("musictype", "2");   //习惯养成
                                                            startActivity(intent);
                                                        } else {
                                                            if (json.getFileType() == 1) {
                                                                Intent intent = new Intent(MusicPushActivity.this, HabitTrainingDetailActivity.class);
                                                                intent.putExtra("contentId", datas.get(position).getLeaveId());  //详情id
                                                                intent.putExtra("numbers", "alone");
                                                                startActivity(intent);
                                                            } else if (json.getFileType() == 2) { //视频
                                                                Intent intent = new Intent(MusicPushActivity.this, JiaYuanVideoDetailActivity.class);
                                                                intent.putExtra("contentId", datas.get(position).getLeaveId());  //详情id
                                                                intent.putExtra("numbers", "alone");
                                                                intent.putExtra("musictype", "2");    //习惯养成
                                                                startActivity(intent);
                                                            } else if (json.getFileType() == 3) {
                                                                Intent intent = new Intent(MusicPushActivity.this, jiaYuanImageShowActivity.class);
                                                                intent.putExtra("contentId", datas.get(position).getLeaveId());  //详情id
                                                                intent.putExtra("numbers", "alone");
                                                                intent.putExtra("musictype", "2");    //习惯养成
                                                                startActivity(intent);
                                                            }
                                                        }
                                                    } else if (datas.get(position).getResourceType() == 68) {   //科学教育
                                                        if (json.getType() == 1) {  //代表类型是文件,1为文件夹
                                                            Intent intent = new Intent(MusicPushActivity.this, GroupFileActivity.class);
                                                            intent.putExtra("groupId", json.getContentId());
                                                            intent.putExtra("musictype", "3");
                                                            startActivity(intent);
                                                        } else {
                                                            if (json.getFileType() == 1) {
                                                                //科学详情
                                                                Intent intent = new Intent(MusicPushActivity.this, ScientificDetailActivity.class);
                                                                intent.putExtra("contentId", json.getContentId());  //详情id
                                                                intent.putExtra("numbers", "alone");
                                                                startActivity(intent);
                                                            } else if (json.getFileType() == 2) {
                                                                Intent intent = new Intent(MusicPushActivity.this, JiaYuanVideoDetailActivity.class);
                                                                intent.putExtra("contentId", json.getContentId());  //详情id
                                                                intent.putExtra("numbers", "alone");
                                                                intent.putExtra("musictype", "3");    //科学教育
                                                                startActivity(intent);
                                                            } else if (json.getFileType() == 3) {
                                                                Intent intent = new Intent(MusicPushActivity.this, jiaYuanImageShowActivity.class);
                                                                intent.putExtra("contentId", json.getContentId());  //详情id
                                                                intent.putExtra("numbers", "alone");
                                                                intent.putExtra("musictype", "3");    //科学教育
                                                                startActivity(intent);
                                                            } else if (json.getFileType() == 4) {
                                                                Intent intent = new Intent(MusicPushActivity.this, JiaYuanFileShowActivity.class);
                                                                intent.putExtra("contentId", json.getContentId());
                                                                intent.putExtra("numbers", "alone");
                                                                intent.putExtra("musictype", "3");    //科学教育
                                                                startActivity(intent);
                                                            }
                                                        }
                                                    } else if (datas.get(position).getResourceType() == 69) {   //今日任务
                                                        if (json.getType() == 1) {  //代表类型是文件,1为文件夹
                                                            Intent intent = new Intent(MusicPushActivity.this, GroupFileActivity.class);
                                                            intent.putExtra("groupId", datas.get(position).getLeaveId());
                                                            intent.putExtra("musictype", "1");  //今日任务
                                                            startActivity(intent);
                                                        } else {
                                                            if (json.getFileType() == 1) {
                                                                Intent intent = new Intent(MusicPushActivity.this, TodayMissionDetailActivity.class);
                                                                intent.putExtra("contentId", datas.get(position).getLeaveId());  //详情id
                                                                intent.putExtra("numbers", "alone");
                                                                startActivity(intent);
                                                            } else if (json.getFileType() == 2) { //视频
                                                                Intent intent = new Intent(MusicPushActivity.this, JiaYuanVideoDetailActivity.class);
                                                                intent.putExtra("contentId", datas.get(position).getLeaveId());  //详情id
                                                                intent.putExtra("numbers", "alone");
                                                                intent.putExtra("musictype", "1");  //任务
                                                                startActivity(intent);
                                                            } else if (json.getFileType() == 3) {
                                                                Intent intent = new Intent(MusicPushActivity.this, jiaYuanImageShowActivity.class);
                                                                intent.putExtra("contentId", datas.get(position).getLeaveId());  //详情id
                                                                intent.putExtra("numbers", "alone");
                                                                intent.putExtra("musictype", "1");  //任务
                                                                startActivity(intent);
                                                            }
                                                        }
                                                    } else if (datas.get(position).getResourceType() == 701) {  //班级圈
                                                        // Opens the class-moments screen with no extras.
                                                        startActivity(new Intent(MusicPushActivity.this, MyClassMomentsActivity.class));
                                                    }else if (datas.get(position).getResourceType()==702){  //文件
                                                        // Both extras are passed as strings built by
                                                        // concatenation. For example, leaveId 42 and
                                                        // fileType 3 give resourceId "42" and type "3".
                                                        Intent intent=new Intent(MusicPushActivity.this,FileDetailActivity.class);
                                                        intent.putExtra("resourceId",datas.get(position).getLeaveId()+"");
                                                        intent.putExtra("type",json.getFileType()+"");
                                                        startActivity(intent);
                                                    }
                                                }
                                            }
                                        });

                                    }
                                } else {
                                    // This branch also runs when a load-more returns no records.
                                    // In that case the list is hidden, even though datas still
                                    // holds the earlier pages.
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    recyMusicPush.setVisibility(View.GONE);
                                }

                                // After a successful page, only the flags are cleared. Unlike
                                // resetLoadState, page is kept, because the requested page did
                                // arrive.
                                if (isLoad) {
                                    isLoad = false;
                                    musicPushSwipe.finishLoadMore();
                                    isEnd = 0;
                                }
                                if (isRefrensh) {
                                    isRefrensh = false;
                                    musicPushSwipe.finishRefresh();
                                }
                            } else if (responseBean.getCode() == 101) {
                                // Code 101 means the login has expired. The token is cleared and
                                // isFirstLogin is set to true, and commit writes each value
                                // synchronously before the dialog appears.
                                editor.putString("token", "").commit();   //清空token
                                editor.putBoolean("isFirstLogin", true).commit();
                                // The dialog cannot be dismissed and leads to NavActivity (see
                                // popupWindow2).
                                popupWindow2("您的登录已过期，请重新登录", "重新登录"); //强制登录后跳转
                            } else {
                                // Any other code shows the server's msg as a toast, shows the
                                // network-error view, and undoes the in-flight refresh or
                                // load-more.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                recyMusicPush.setVisibility(View.GONE);
                                ToastUtils.getInstance(MusicPushActivity.this).showToast(responseBean.getMsg());
                                resetLoadState();
                            }
                        } else {
                            // The reply was not recognised as JSON, so it is handled like a
                            // network error.
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            recyMusicPush.setVisibility(View.GONE);
                            ToastUtils.getInstance(MusicPushActivity.this).showToast(R.string.net_wrong);
                            resetLoadState();
                        }

                    }
                });

            }
        });

    }

    /**
     * Undoes whichever request was in flight and closes its header or footer animation. For
     * example, a load-more moves page from 2 to 3; if that request fails, page goes back to 2, so
     * the next pull asks for 3 again. A refresh leaves page at 1.
     */
    private void resetLoadState() {
        if (isLoad) {
            isLoad = false;
            page = page - 1;
            isEnd = 0;
            musicPushSwipe.finishLoadMore();
        }
        if (isRefrensh) {
            isRefrensh = false;
            musicPushSwipe.finishRefresh();
        }
    }

    /**
     * Attaches the back, refresh, load-more and retry listeners. The three reload paths reuse the
     * category chain from initDatas.
     */
    private void click() {
        asdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //刷新
        musicPushSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Any load-more footer animation is ended first, so only the header stays active
                // during a refresh.
                musicPushSwipe.finishLoadMore();
                // A value of 0 from getAPNType is treated as offline.
                int netework = NetStateUtils.getAPNType(MusicPushActivity.this);
                if (netework == 0) {
                    // While offline, load-more is switched off. A later refresh made with a
                    // connection switches it back on.
                    musicPushSwipe.setEnableLoadMore(false);
                    musicPushSwipe.finishRefresh();
                    ToastUtils.getInstance(MusicPushActivity.this).showToast(R.string.net_wrong);
                } else {
                    // A refresh is ignored while a load-more is in flight, and the header is
                    // simply closed at the else branch.
                    if (!isLoad) {
                        musicPushSwipe.setEnableLoadMore(true);
                        isRefrensh = true;
                        // The list is reset to page 1 and emptied, and the adapter is notified so
                        // the old rows disappear before the reply arrives.
                        page = 1;
                        datas.clear();
                        if (musicPushAdapter != null) {
                            musicPushAdapter.notifyDataSetChanged();
                        }
                        recyMusicPush.setFocusable(false);
                        recyMusicPush.setClickable(false);
                        if (type.equals("collection")) {
                            txMusicPush.setText("收藏");
                            getPushType("1");
                        } else if (type.equals("Fabulous")) {
                            txMusicPush.setText("获赞");
                            getPushType("2");
                        } else if (type.equals("Audience")) {
                            txMusicPush.setText("听众");
                            getPushType("3");
                        } else if (type.equals("commet")) {
                            txMusicPush.setText("评论");
                            getPushType("4");
                        } else if (type.equals("Forward")) {
                            txMusicPush.setText("转发");
                            getPushType("5");
                        }
                        // The header is closed after 1.5 seconds whether or not the reply has
                        // arrived. A successful reply also calls finishRefresh itself.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                musicPushSwipe.finishRefresh();
                            }
                        }, 1500);
                    } else {
                        musicPushSwipe.finishRefresh();
                    }

                }
            }
        });

        musicPushSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more is refused while offline, or when the next page would go past sign.
                // For example, sign 2 and page 2 give 2 < 3, so the footer shows no more data.
                int netework = NetStateUtils.getAPNType(MusicPushActivity.this);
                if (netework == 0) {
                    musicPushSwipe.finishLoadMoreWithNoMoreData();
                } else if (sign < (page + 1)) {
                    musicPushSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    // A new page is requested only when no refresh is running and no load-more is
                    // pending. Otherwise the pull does nothing.
                    if (!isRefrensh && isEnd == 0) {
                        isLoad = true;
                        // page is incremented before getPushType reads it. If the request fails,
                        // resetLoadState decrements it again.
                        page = page + 1;
                        isEnd = 1;
                        recyMusicPush.setFocusable(false);
                        recyMusicPush.setClickable(false);
                        if (type.equals("collection")) {
                            txMusicPush.setText("收藏");
                            getPushType("1");
                        } else if (type.equals("Fabulous")) {
                            txMusicPush.setText("获赞");
                            getPushType("2");
                        } else if (type.equals("Audience")) {
                            txMusicPush.setText("听众");
                            getPushType("3");
                        } else if (type.equals("commet")) {
                            txMusicPush.setText("评论");
                            getPushType("4");
                        } else if (type.equals("Forward")) {
                            txMusicPush.setText("转发");
                            getPushType("5");
                        }
                    }
                }
            }

        });

        // Retry from the network-error view shows the loading indicator and requests page 1 with
        // an emptied datas. The adapter is not notified here, but the next non-empty code-0 reply
        // notifies it after appending.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
                page = 1;
                datas.clear();
                recyMusicPush.setFocusable(false);
                recyMusicPush.setClickable(false);
                if (type.equals("collection")) {
                    txMusicPush.setText("收藏");
                    getPushType("1");
                } else if (type.equals("Fabulous")) {
                    txMusicPush.setText("获赞");
                    getPushType("2");
                } else if (type.equals("Audience")) {
                    txMusicPush.setText("听众");
                    getPushType("3");
                } else if (type.equals("commet")) {
                    txMusicPush.setText("评论");
                    getPushType("4");
                } else if (type.equals("Forward")) {
                    txMusicPush.setText("转发");
                    getPushType("5");
                }
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //强制登录后跳转
    private void popupWindow2(String text, String btn) {
        // Builds a dialog with one button from common_dialog_layout, showing the given message and
        // button label. The cancel button and its divider line are hidden.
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
        // 设置背景  
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the back key and outside touches cannot dismiss it, and the button is
        // the only way out.
        dialog.setCancelable(false);
        dialog.show();
        // AlertDialog sets up its own content when first shown, so the custom view is installed
        // after show() to replace that content.
        dialog.getWindow().setContentView(v);
        // 为按钮绑定点击事件监听器  
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity and posts a sticky "succeed" MessageEvent, which EventBus also
                // delivers to subscribers that register later. This screen then finishes.
                startActivity(new Intent(MusicPushActivity.this, NavActivity.class));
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
