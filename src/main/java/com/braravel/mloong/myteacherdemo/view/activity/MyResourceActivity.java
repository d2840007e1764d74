/*
 * Shows the user's uploaded resource files as a paged list with pull-to-refresh, load-more and a
 * swipe menu for editing or deleting each entry. getList fetches one page by index and appends its
 * records to dataList. The first non-empty response creates the adapter over that same list.
 * Refresh, the retry view and a "fileUpdate" event reset the list before calling getList again,
 * while load-more extends it. The flags isRefrensh, isLoad and isEnd are shared between the
 * listeners and the response handler so that a refresh and a load-more never overlap. Deleting
 * goes through a confirmation dialog and then del, and an expired-login code clears the stored
 * token and leads back to NavActivity.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.MyResourceAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.MessageUnReadBean;
import com.braravel.my_library.model.ResourcesBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.UpLoadFileEvent;
import com.braravel.my_library.util.deleteDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.IOException;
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

public class MyResourceActivity extends BaseActivity {


    @BindView(R.id.amr_recycler_view)
    SwipeMenuRecyclerView amrRecyclerView;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.amr_back)
    RelativeLayout amrBack;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;

    /**
     * Total page count from the last successful response; load-more compares it with page to
     * decide whether another page exists. It starts at 1, so no second page is requested until a
     * response has set it.
     */
    private int sign = 1;
    /**
     * isRefrensh and isLoad mark a pending pull-to-refresh or load-more. A refresh is ignored
     * while a load-more is pending, and a load-more while a refresh is pending. getList clears
     * them when its response or failure arrives.
     */
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    /**
     * Guards against overlapping load-more requests. It is set to 1 when a load starts and reset
     * to 0 when getList's response or failure arrives.
     */
    private int isEnd = 0;
    /**
     * Index of the most recently requested page, sent as the _index query parameter. Refresh, the
     * retry view and the fileUpdate event reset it to 1, and only load-more increments it.
     */
    private int page = 1;
    /**
     * The adapter is built over this instance, and the code only clears it and appends to it,
     * notifying the adapter after each change.
     */
    private List<ResourcesBean.DataBean.RecordsBean> dataList = new ArrayList<>();
    @BindView(R.id.amr_swipe)
    SmartRefreshLayout amrSwipe;
    private LinearLayoutManager linearLayoutManager;
    private MyResourceAdapter adapter;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;
    private SwipeMenuCreator swipeMenuCreator;
    /**
     * Preferences file "wyq"; through editor, the token is blanked and isFirstLogin set whenever a
     * response reports an expired login.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    protected int setLayout() {
        return R.layout.activity_my_resource;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initDatas() {
        sp = getSharedPreferences("wyq",Context.MODE_PRIVATE);
        editor = sp.edit();
        showloading();
        DividerItemDecoration divider = new DividerItemDecoration(MyResourceActivity.this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(MyResourceActivity.this, R.drawable.recycler_item_decoration));

        //添加分割线
        amrRecyclerView.addItemDecoration(divider);

        //上拉加载与下拉刷新
        amrSwipe.setEnableAutoLoadMore(false);
        amrSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                int netework = NetStateUtils.getAPNType(MyResourceActivity.this);
                // When getAPNType returns 0, the load ends in the no-more-data state and no
                // request is sent.
                if (netework == 0) {
                    amrSwipe.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    return;
                }
                // Another page exists only while the page count exceeds the current index. For
                // example, with sign 3 and page 2, 3 >= 3 requests page 3; once page is 3, 3 >= 4
                // fails and the footer shows no more data.
                if (sign >= ((page) + 1)) {
                    // Skipped while a refresh is pending or an earlier load-more has not returned.
                    // page is incremented before the call, so getList receives the new index.
                    if (!isRefrensh && isEnd == 0) {
                        isLoad = true;
                        page = page + 1;
                        isEnd = 1;
                        amrRecyclerView.setFocusable(false);
                        amrRecyclerView.setClickable(false);
                        getList(page);
                        //上拉加载的网络请求
                    }
                } else {
                    if (amrSwipe != null){
                        amrSwipe.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    }
                }
            }
        });
        amrSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes any open load-more and blocks content input while the refresh header is
                // showing.
                amrSwipe.finishLoadMore();
                amrSwipe.setDisableContentWhenRefresh(true);

                int netework = NetStateUtils.getAPNType(MyResourceActivity.this);
                // Offline, the refresh ends at once with a toast and load-more is disabled; the
                // rows already loaded are kept.
                if (netework == 0) {
                    amrSwipe.setEnableLoadMore(false);
                    amrSwipe.finishRefresh();
                    ToastUtils.getInstance(MyResourceActivity.this).showToast(R.string.net_wrong);
                } else {
                    // A refresh that arrives during a pending load-more is simply closed, so the
                    // two requests never run together. Otherwise the list is emptied and page 1 is
                    // fetched.
                    if (!isLoad) {
                        isRefrensh = true;
                        // Turns load-more back on after an offline refresh, a failure or an empty
                        // result has switched it off.
                        amrSwipe.setEnableLoadMore(true);
                        page = 1;
                        dataList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        amrRecyclerView.setFocusable(false);
                        amrRecyclerView.setClickable(false);
                        getList(page);
                        // Closes the refresh header after 3 seconds even if no response has come.
                        // When the response does arrive, getList also closes it through
                        // isRefrensh.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (amrSwipe != null){
                                    amrSwipe.finishRefresh();
                                }
                            }
                        }, 3000);
                    } else {
                        if (amrSwipe != null){
                            amrSwipe.finishRefresh();
                        }
                    }
                }
            }
        });
        /**
         * 菜单项创建的监听。
         */
        swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int i) {

                // Both items take a fixed width from dp_70 and the full row height. The edit item
                // is added first (menu position 0) and delete second (position 1), and the click
                // listener relies on that order.
                int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
                int height = LinearLayout.LayoutParams.MATCH_PARENT;

                SwipeMenuItem update = new SwipeMenuItem(MyResourceActivity.this)
                        .setBackground(R.drawable.select_orange)
                        .setTextColor(Color.WHITE)
                        .setText("编辑")
                        .setWidth(width)
                        .setHeight(height);
                SwipeMenuItem delete = new SwipeMenuItem(MyResourceActivity.this)
                        .setBackground(R.drawable.select_red)
                        .setTextColor(Color.WHITE)
                        .setText("删除")
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(update);
                swipeRightMenu.addMenuItem(delete);
            }
        };

        /**
         * RecyclerView的Item的Menu点击监听。
         */
        swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection();
                final int adapterPosition = menuBridge.getAdapterPosition();
                int menuPosition = menuBridge.getPosition();

                // Only the right-side item at position 1, the delete item, opens the confirmation.
                // Every other item opens UploadFileActivity with the row's id passed as a string
                // extra.
                if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && menuPosition == 1) {
                    popupWindow2("确定要删除吗？删除后教师将看不到该文件，请谨慎操作", "好的", adapterPosition, adapterPosition);
                } else {
                    Intent intent = new Intent(MyResourceActivity.this, UploadFileActivity.class);
                    intent.putExtra("id", dataList.get(adapterPosition).getId() + "");
                    startActivity(intent);
                }
            }
        };

        // Retry action on the error view: reloads page 1 into a cleared list, like a refresh, but
        // shows the loading indicator instead of the refresh header.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
                page = 1;
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                amrRecyclerView.setFocusable(false);
                amrRecyclerView.setClickable(false);
                getList(page);
            }
        });
        amrRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        amrRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
    }

    @OnClick(R.id.amr_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.amr_back:
                finish();
                break;

        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessage().equals("fileUpdate")){
            dataList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            page = 1;
            getList(page);
        }
    }

    @Override
    protected void processLogic() {
        dataList.clear();
        getList(page);
    }

    /**
     * Closes whichever of load-more or refresh is pending and clears its flag. isEnd returns to 0
     * only together with isLoad, which lets the next pull-up start a request. Every non-success
     * path of getList goes through here.
     */
    private void endPending() {
        if (isLoad) {
            isLoad = false;
            amrSwipe.finishLoadMore();
            isEnd = 0;
        }
        if (isRefrensh) {
            isRefrensh = false;
            amrSwipe.finishRefresh();
        }
    }

    /**
     * Requests one page of the file list and appends its records to dataList. The callback runs
     * off the main thread, so view and list changes are posted with runOnUiThread. The outcome
     * leaves one of four states: the list, the empty view (none), the error view (networkNone)
     * with its retry action, or the expired-login dialog.
     */
    private void getList(final int page) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.myFile + "?_index=" + page, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (MyResourceActivity.this != null) {
                    MyResourceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On a transport failure, pending states are ended, the error view is
                            // shown and load-more is turned off.
                            loadDiss();
                            endPending();
                            ToastUtils.getInstance(MyResourceActivity.this).showToast(R.string.net_wrong);
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            amrRecyclerView.setVisibility(View.GONE);
                            amrSwipe.setEnableLoadMore(false);
                            amrSwipe.finishLoadMoreWithNoMoreData();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once on the callback thread and captured in result for the
                // runnable.
                final String result = response.body().string();
                loadDiss();
                Log.i("suibi", "onResponse: " + result);
                MyResourceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            // A body that does not start with a JSON object whose first key is
                            // code or msg is treated as a network error. A matching body is parsed
                            // twice: first as ResponseBean for code and msg, then, on code 0, as
                            // ResourcesBean for the page data.
                            if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")){
                                Gson gson = new Gson();
                                ResponseBean responseBean = gson.fromJson(result,ResponseBean.class);
                                if (responseBean.getCode() == 0){
                                    ResourcesBean bean = gson.fromJson(result,ResourcesBean.class);
                                    // Stores the server's page count for the next load-more check.
                                    sign = bean.getData().getPages();

                                    for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                        dataList.add(bean.getData().getRecords().get(i));
                                    }
                                    // dataList holds every page loaded so far, so this tests the
                                    // whole list and not just the page that just arrived.
                                    if (dataList.size() > 0) {
                                        networkNone.setVisibility(View.GONE);
                                        none.setVisibility(View.GONE);
                                        amrRecyclerView.setVisibility(View.VISIBLE);
                                        // The adapter and layout manager are built on the first
                                        // response over the full dataList; later responses
                                        // notify that adapter of the appended pages.
                                        if (adapter == null) {
                                            adapter =  new MyResourceAdapter(MyResourceActivity.this, dataList);
                                            linearLayoutManager = new LinearLayoutManager(MyResourceActivity.this);
                                            amrRecyclerView.setLayoutManager(linearLayoutManager);
                                            amrRecyclerView.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }

                                        // With fewer than 10 loaded rows, pulling up for more is
                                        // disabled when the list does not fill the screen. For
                                        // example, 7 rows from page 1 on a short list leave no
                                        // pull-up.
                                        if (dataList.size() < 10) {
                                            amrSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                        } else {
                                            amrSwipe.setEnableLoadMoreWhenContentNotFull(true);
                                        }
                                    } else {
                                        // An empty first page shows the empty view, hides the list
                                        // and error views, and closes load-more for good.
                                        if (none != null) {
                                            none.setVisibility(View.VISIBLE);
                                        }
                                        if (amrRecyclerView != null) {
                                            amrRecyclerView.setVisibility(View.GONE);
                                        }
                                        if (amrRecyclerView != null) {
                                            networkNone.setVisibility(View.GONE);
                                        }
                                        amrSwipe.setEnableLoadMore(false);
                                        amrSwipe.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                                    }
                                    // Load-more and refresh states are closed here; the other
                                    // branches close them through endPending.
                                    if (isLoad) {
                                        isLoad = false;
                                        amrSwipe.finishLoadMore();
                                        isEnd = 0;
                                    }
                                    if (isRefrensh) {
                                        isRefrensh = false;
                                        amrSwipe.finishRefresh();
                                    }
                                }else if (responseBean.getCode() == 101 || responseBean.getCode() == 100){
                                    editor.putString("token", "");
                                    editor.commit();
                                    editor.putBoolean("isFirstLogin", true);
                                    editor.commit();
                                    endPending();
                                    popupWindow3("您的登录已过期，请重新登录", "重新登录");
                                }else{
                                    // Any other code shows the error view together with the
                                    // server's msg.
                                    endPending();
                                    networkNone.setVisibility(View.VISIBLE);
                                    none.setVisibility(View.GONE);
                                    amrRecyclerView.setVisibility(View.GONE);
                                    ToastUtils.getInstance(MyResourceActivity.this).showToast(responseBean.getMsg());
                                }
                            }else{
                                endPending();
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                amrRecyclerView.setVisibility(View.GONE);
                                ToastUtils.getInstance(MyResourceActivity.this).showToast(R.string.net_wrong);
                            }
                    }
                });
            }
        });
    }

    /**
     * Shows a single-button, non-cancelable dialog built from common_dialog_layout, with the
     * cancel button and its divider hidden. Its button opens NavActivity, posts a sticky "succeed"
     * MessageEvent and finishes this activity.
     */
    private void popupWindow3(String text, String btn){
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
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));    //透明背景
        dialog.setCancelable(false);// 点击屏幕不会消失
        dialog.show();

        // The custom view is set on the window after show(), replacing the layout the AlertDialog
        // installs when it is shown.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyResourceActivity.this,NavActivity.class);
                startActivity(intent);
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


    /**
     * Confirmation before deleting. position selects the row whose id is sent, and adapterPosition
     * is the row removed from dataList after success; the swipe listener passes the same value for
     * both.
     */
    private void popupWindow2(String text,String btn,int position,int adapterPosition){
        final deleteDialog delete = new deleteDialog(this);
        delete.setMessage(text);
        delete.setYesOnclickListener(btn, new deleteDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String PassWord) {
                del(dataList.get(position).getId()+"",adapterPosition);
                delete.dismiss();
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
     * Posts the file id to the delete endpoint. On code 0 with a true result flag, the row at
     * position is removed locally, the empty view appears if no rows remain, and a sticky
     * UpLoadFileEvent("0") is posted. Code 101 starts the expired-login flow, and a false result
     * changes nothing.
     */
    private void del(final String id, final int position){
        Map<String,String> map = new HashMap<String,String>();
        map.put("id",id);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.fileDel, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("suibi", "onFailure: ");
                MyResourceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MyResourceActivity.this).showToast(R.string.net_wrong);

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("suibi", "onResponse: "+result);
                // Uses the same body-prefix check as getList; anything else shows the network
                // error toast.
                if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")){
                    MyResourceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result,ResponseBean.class);
                            if (responseBean.getCode() == 0){
                                MessageUnReadBean bean = gson.fromJson(result,MessageUnReadBean.class);
                                if (bean.getData().isResult()){
                                    dataList.remove(position);
                                    adapter.notifyDataSetChanged();
                                    ToastUtils.getInstance(MyResourceActivity.this).showToast("删除成功");
                                    // When the last row has been deleted, the empty view replaces
                                    // the list.
                                    if (adapter.getItemCount() == 0){
                                        none.setVisibility(View.VISIBLE);
                                        amrRecyclerView.setVisibility(View.GONE);
                                    }
                                    EventBus.getDefault().postSticky(new UpLoadFileEvent("0"));
                                }
                            }else if (responseBean.getCode() == 101){
                                editor.putString("token", "");
                                editor.commit();
                                editor.putBoolean("isFirstLogin", true);
                                editor.commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            }else{
                                ToastUtils.getInstance(MyResourceActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });
                }else{
                    MyResourceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(MyResourceActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }
        });
    }
}
