/*
 * Lists the user's essays page by page in a swipe-menu list, with pull-to-refresh, manual
 * load-more and swipe actions to edit or delete an entry. Every load goes through getList, whose
 * callback appends the records to the shared dataList, stores the page count in sign, and shows
 * the list, the empty view or the error view. The page field and the flags isRefrensh, isLoad and
 * isEnd keep refresh and load-more from overlapping, and resetLoadState rolls them back after a
 * failure. Deleting goes through del and removes the row only after the server confirms it.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.braravel.mloong.myteacherdemo.adapter.MyEssayAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.MessageUnReadBean;
import com.braravel.my_library.model.MyEssayBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.UpLoadFileEvent;
import com.braravel.my_library.util.deleteDialog;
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
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的随笔
 */
public class MyEssayActivity extends BaseActivity {

    @BindView(R.id.ame_recycler_view)
    SwipeMenuRecyclerView ameRecyclerView;
    @BindView(R.id.ame_swipe)
    SmartRefreshLayout ameSwipe;
    @BindView(R.id.none)
    LinearLayout none;//没有数据
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;//网络错误
    @BindView(R.id.ame_back)
    RelativeLayout ameBack;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;//网络加载有误

    /**
     * Total page count from the last successful response. Load-more proceeds only while sign >=
     * page + 1.
     */
    private int sign = 1;
    /**
     * True while a pull-to-refresh request is in flight. Load-more is ignored until getList or
     * resetLoadState clears it.
     */
    private boolean isRefrensh = false;//判断是否是下拉刷新
    /**
     * True while a load-more request is in flight. A pull-to-refresh is ignored until it clears.
     */
    private boolean isLoad = false;
    /**
     * A 0/1 latch. It is set to 1 when a load-more request goes out and reset to 0 once that
     * request completes or fails, so repeated pulls cannot request the same page twice.
     */
    private int isEnd = 0;
    /**
     * The page that was last requested. Load-more increments it before sending, and resetLoadState
     * decrements it again if that request fails.
     */
    private int page = 1;//默认第一页
    /**
     * A single list shared with the adapter. Every fresh load clears it first, and each response
     * appends to it, so positions in it match adapter positions.
     */
    private List<MyEssayBean.DataBean.RecordsBean> dataList = new ArrayList<>();
    private MyEssayAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;

    @Override
    protected int setLayout() {
        return R.layout.activity_my_essay;
    }

    @Override
    protected void processLogic() {
        // Clears the list before the first request so that the response starts from an empty list.
        dataList.clear();
        getList(page);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)   //在ui 线程执行
    public void onMessageEvent(MessageEvent event) {
        // An "essayUpdate" event restarts from page 1. The existing adapter is kept and is only
        // notified when the new data arrives.
        if (event.getMessage().equals("essayUpdate")) {
            dataList.clear();
            page=1;
            getList(page);
        }
    }

    @Override
    protected void initDatas() {

        // The "wyq" preferences hold the login token, and the expired-login branches clear it.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();


        showloading();

        // Auto load-more is disabled, so the next page is fetched only through the listener below.
        ameSwipe.setEnableAutoLoadMore(false);
        ameSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When getAPNType returns 0, load-more is closed as having no more data and
                // nothing is requested.
                int netework = NetStateUtils.getAPNType(MyEssayActivity.this);
                if (netework == 0) {
                    ameSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    // For example, with sign = 3 and page = 2, 3 >= 3 holds and page 3 is
                    // requested. At page = 3, 3 >= 4 fails and the footer shows no more data.
                    if (sign >= page + 1) {
                        if (!isRefrensh) {
                            // isEnd is set to 1 before the request, so a second pull before the
                            // response arrives requests nothing.
                            if (isEnd == 0) {
                                isLoad = true;
                                page++;
                                isEnd = 1;
                                // Focus and clicks on the list are turned off while its contents
                                // are being replaced.
                                ameRecyclerView.setFocusable(false);//第一项失去焦点
                                ameRecyclerView.setClickable(false);
                                getList(page);
                            }
                        }
                    } else {
                        if (ameSwipe != null) {
                            ameSwipe.finishLoadMoreWithNoMoreData();
                        }

                    }
                }
            }
        });

        ameSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Any pending load-more is finished first, so the footer does not stay open while
                // page 1 is reloaded.
                ameSwipe.finishLoadMore();
                ameSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(MyEssayActivity.this);
                // When getAPNType returns 0, load-more is switched off and the refresh ends at
                // once with a toast.
                if (netework == 0) {
                    ameSwipe.setEnableLoadMore(false);
                    ameSwipe.finishRefresh();
                    ToastUtils.getInstance(MyEssayActivity.this).showToast(R.string.net_wrong);
                } else {
                    // A refresh is refused while load-more is pending, because otherwise page 1
                    // and the next page would be merged into the same cleared dataList.
                    if (!isLoad) {
                        isRefrensh = true;
                        ameSwipe.setEnableLoadMore(true);
                        page = 1;
                        dataList.clear();
                        ameRecyclerView.setFocusable(false);//第一项失去焦点
                        ameRecyclerView.setClickable(false);
                        getList(page);
                        // This fallback ends the refresh animation after 3 seconds even if getList
                        // has not answered. The null check covers the view being gone by then.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (ameSwipe != null) {
                                    ameSwipe.finishRefresh();
                                }
                            }

                        }, 3000);
                    } else {
                        if (ameSwipe != null) {
                            ameSwipe.finishRefresh();
                        }

                    }
                }
            }
        });

        // 创建菜单

        swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
            // Both menu items share a width of dp_70 and fill the row height.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // 设置每个菜单的宽度和颜色。
            SwipeMenuItem updateItem = new SwipeMenuItem(MyEssayActivity.this)
                    .setBackground(R.drawable.select_orange)
                    .setTextColor(Color.WHITE)
                    .setText("编辑")
                    .setWidth(width)
                    .setHeight(height);

            SwipeMenuItem deleteItem = new SwipeMenuItem(MyEssayActivity.this)
                    .setBackground(R.drawable.select_red)
                    .setTextColor(Color.WHITE)
                    .setText("删除")
                    .setWidth(width)
                    .setHeight(height);
            // The add order fixes the menu positions: edit is 0 and delete is 1. The click
            // listener relies on these positions.
            swipeRightMenu.addMenuItem(updateItem); // 在Item右侧添加一个菜单。
            swipeRightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
        };

        // 菜单点击监听
        swipeMenuItemClickListener = menuBridge -> {
            // 任何操作必须先关闭菜单。
            menuBridge.closeMenu();

            // adapterPosition is the row in dataList, and position is the menu item within the
            // row.
            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            int position = menuBridge.getPosition();

            // -1 为右侧菜单
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && position == 1) {//删除
                // The same row index is passed twice. popupWindow2 uses the first to find the id
                // and the second to remove the row.
                popupWindow2("确定要删除吗？删除后教师将看不到该随笔，请谨慎操作", "好的", adapterPosition, adapterPosition);
            } else {
                //跳到编辑页面
                Intent intent = new Intent(this, MakeEssayActivity.class);
                // The id is sent as a string extra named "id".
                intent.putExtra("id", "" + dataList.get(adapterPosition).getId());
                startActivity(intent);
            }
        };
        // Tapping the network-error view retries from page 1 with a cleared list.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
                page = 1;
                dataList.clear();
                ameRecyclerView.setFocusable(false);//第一项失去焦点
                ameRecyclerView.setClickable(false);
                getList(page);
            }
        });

        // 添加Menu到RecyclerView。
        ameRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        // 菜单点击监听。
        ameRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
    }



    /* *
     *页面点击事件
     */
    @OnClick({R.id.ame_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ame_back:
                finish();
                break;

        }
    }

    /**
     * 获取数据
     */
    private void getList(final int page) {
        // The page parameter shadows the field and is sent as the _index query value.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.myEssay + "?_index=" + page, this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (MyEssayActivity.this != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resetLoadState();
                            loadDiss();
                            ToastUtils.getInstance(MyEssayActivity.this).showToast(R.string.net_wrong);
                            // On failure the error view replaces both the list and the empty view,
                            // and load-more is closed until a refresh turns it back on.
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            ameRecyclerView.setVisibility(View.GONE);
                            ameSwipe.setEnableLoadMore(false);
                            ameSwipe.finishLoadMoreWithNoMoreData();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread before switching to the UI
                // thread, since string() performs the read and can only consume the body once.
                final String result = response.body().string();
                loadDiss();
                Log.i("suibi", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only bodies that start like the JSON envelope are parsed. Anything else
                        // is treated as a network error.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {

                            Gson gson = new Gson();
                            // The body is parsed twice: first as ResponseBean to read the code,
                            // then as MyEssayBean for the page data.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                MyEssayBean bean = gson.fromJson(result, MyEssayBean.class);
                                // Records are appended and never replace existing ones. Callers
                                // that restart from page 1 clear dataList before requesting.
                                sign = bean.getData().getPages();
                                for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                    dataList.add(bean.getData().getRecords().get(i));
                                }

                                if (dataList.size() > 0) {
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.GONE);
                                    ameRecyclerView.setVisibility(View.VISIBLE);
                                    // For example, with 7 items, load-more is not allowed while
                                    // the list does not fill the screen. With 10 or more, it is
                                    // allowed.
                                    if (dataList.size() < 10) {
                                        ameSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    } else {
                                        ameSwipe.setEnableLoadMoreWhenContentNotFull(true);
                                    }
                                    // The adapter and layout manager are installed once over the
                                    // same dataList; later pages only notify it. del relies on
                                    // adapter having been set here.
                                    if (adapter == null) {
                                        adapter = new MyEssayAdapter(MyEssayActivity.this, dataList);
                                        linearLayoutManager = new LinearLayoutManager(MyEssayActivity.this);
                                        ameRecyclerView.setLayoutManager(linearLayoutManager);
                                        ameRecyclerView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // An empty result with code 0 shows the "no data" view, not
                                    // the error view.
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    ameRecyclerView.setVisibility(View.GONE);
                                    ameSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                }

                                // Resetting isLoad and isEnd here re-opens load-more.
                                if (isLoad) {
                                    isLoad = false;
                                    ameSwipe.finishLoadMore();
                                    isEnd = 0;
                                }
                                // A refresh that succeeds ends its animation here, ahead of the
                                // 3-second fallback.
                                if (isRefrensh) {
                                    isRefrensh = false;
                                    ameSwipe.finishRefresh();

                                }
                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                ameRecyclerView.setVisibility(View.GONE);
                                ToastUtils.getInstance(MyEssayActivity.this).showToast(responseBean.getMsg());
                                resetLoadState();
                            }
                        } else {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            ameRecyclerView.setVisibility(View.GONE);
                            ToastUtils.getInstance(MyEssayActivity.this).showToast(R.string.net_wrong);
                            resetLoadState();
                        }
                    }
                });
            }
        });
    }

    /**
     * This undoes the state a failed request left behind. For example, if load-more moved page
     * from 2 to 3 and the request fails, page returns to 2, so the next pull retries page 3. A
     * failed refresh only clears its flag.
     */
    private void resetLoadState() {
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            page--;
            ameSwipe.finishLoadMore();
        }
        if (isRefrensh) {
            isRefrensh = false;
            ameSwipe.finishRefresh();
        }
    }

    /**
     * 登录过期
     */
    private void popupWindow3(String text, String btn) {
        // Builds a dialog with only the positive button. The cancel button and divider are hidden,
        // and the dialog cannot be cancelled, so the user must go back through login.
        AlertDialog.Builder builder = new AlertDialog.Builder(MyEssayActivity.this);
        View v = LayoutInflater.from(MyEssayActivity.this).inflate(R.layout.common_dialog_layout, null);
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
        // The custom view is set after show(), because AlertDialog installs its own content when
        // it is first shown and would replace a view set earlier.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity, posts a sticky "succeed" MessageEvent for subscribers, and
                // closes this screen.
                startActivity(new Intent(MyEssayActivity.this, NavActivity.class));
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
     * 删除
     */
    private void popupWindow2(String text, String btn, final int position, final int adapterPosition) {
        // The position is read from dataList only when the user confirms, so it must still point
        // at the same row then.
        final deleteDialog delete = new deleteDialog(MyEssayActivity.this);
        delete.setMessage(text);
        delete.setYesOnclickListener(btn, new deleteDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String PassWord) {
                del("" + dataList.get(position).getId(), adapterPosition);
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
     * The id is posted as a form field. The row at position is removed only when code is 0 and the
     * data's result flag is true.
     */
    private void del(String id, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.essayDel, this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("suibi", "onFailure: ");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MyEssayActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("suibi", "onResponse: " + result);
                // The envelope check runs on the callback thread, and each outcome then moves to
                // the UI thread to touch views.
                if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                MessageUnReadBean bean = gson.fromJson(result, MessageUnReadBean.class);
                                if (bean.getData().isResult()) {
                                    // position is an int, so this removes by index, not by value.
                                    dataList.remove(position);
                                    adapter.notifyDataSetChanged();
                                    ToastUtils.getInstance(MyEssayActivity.this).showToast("删除成功");
                                    // Deleting the last row switches the screen to the empty view.
                                    if (adapter.getItemCount() == 0) {
                                        none.setVisibility(View.VISIBLE);
                                        ameRecyclerView.setVisibility(View.GONE);
                                    }
                                    // A sticky UpLoadFileEvent("0") is posted after each
                                    // successful delete.
                                    EventBus.getDefault().postSticky(new UpLoadFileEvent("0"));
                                }
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(MyEssayActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(MyEssayActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are filled only from this call onward, so any code that touches
        // them must run after it.
        ButterKnife.bind(this);
    }
}
