/*
 * Shows a paged list of message records of one kind, chosen by the "type" intent extra, with
 * pull-to-refresh and load-more on a SmartRefreshLayout. initDatas reads type and sets the title,
 * and processLogic passes that type to http, so type must already be set when processLogic runs.
 * Every list request goes through http. Its callback appends records to mDatas and switches
 * between the list, the empty view and the network-error view. It also ends the refresh or
 * load-more state that started the request. The listeners and the callback share page, sign, isEnd
 * and the two busy flags, and use them to decide whether another page may be requested. A response
 * code of 101 clears the stored token and shows a dialog that closes the activity.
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
import android.support.v4.widget.NestedScrollView;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.MessageAwokeAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.FindBirthBean;
import com.braravel.my_library.model.MessageAwokeBean;
import com.braravel.my_library.model.ResponseBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Overrides the setLayout, processLogic and initDatas hooks of BaseActivity and uses its
 * showloading and loadDiss around the first request.
 */
public class MessageAwokeActivity extends BaseActivity {


    @BindView(R.id.activity_message_back)
    RelativeLayout activityMessageBack;
    @BindView(R.id.activity_message_refresh)
    SmartRefreshLayout activityMessageRefresh;
    @BindView(R.id.activity_message_recycler_view)
    RecyclerView activityMessageRecyclerView;
    @BindView(R.id.tx_title)
    TextView txTitle;
    @BindView(R.id.activity_message_setup)
    RelativeLayout activityMessageSetup;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.nested_scr)
    NestedScrollView nestedScr;

    @BindView(R.id.foot)
    ClassicsFooter foot;

    /**
     * Created on the first successful response over mDatas itself, so adding to or clearing mDatas
     * and then notifying is enough to update the list.
     */
    private MessageAwokeAdapter adapter;
    /**
     * Records from every page loaded so far, in arrival order. A refresh or a retry clears it and
     * resets page to 1.
     */
    private List<MessageAwokeBean.DataBean.RecordsBean> mDatas = new ArrayList<>();
    /**
     * Total page count from the last successful response. Its starting value of 1 means load-more
     * is refused until a response reports more pages, because 1 >= page + 1 fails when page is 1.
     */
    private int sign = 1;
    /**
     * isRefrensh and isLoad keep refresh and load-more from overlapping. Each is cleared when the
     * response arrives or the request fails.
     */
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    /**
     * Set to 1 when a load-more request is sent and back to 0 when it ends, so a second pull
     * during the request only closes the footer.
     */
    private int isEnd = 0;//上拉加载1。结束0
    /**
     * 1-based page index sent as "_index". Load-more raises it before requesting, and
     * resetLoadState lowers it again if that request fails.
     */
    private int page = 1;
    /**
     * Value of the "type" extra. It is appended to the request URL and selects the title.
     */
    private String type;
    /**
     * "wyq" preferences, whose editor clears the login token when the server answers code 101.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;


    @Override
    protected int setLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void processLogic() {

        // Loads page 1 while the loading indicator from initDatas is showing; the callback
        // dismisses it with loadDiss.
        http(type);
        // Refresh closes any load-more footer first. With no network it stops at once and turns
        // load-more off, so the footer cannot start a request offline.
        activityMessageRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                activityMessageRefresh.finishLoadMore();
                activityMessageRefresh.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(MessageAwokeActivity.this);
                // getAPNType returning 0 is treated as no connection.
                if (netework == 0) {
                    activityMessageRefresh.setEnableLoadMore(false);
                    activityMessageRefresh.finishRefresh();
                    ToastUtils.getInstance(MessageAwokeActivity.this).showToast(R.string.net_wrong);
                } else {
                    // A refresh is refused while a load-more is pending, so two responses cannot
                    // both append to mDatas.
                    if (!isLoad) {
                        activityMessageRefresh.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;
                        // The list is cleared before the request so the new page 1 becomes the
                        // whole list, while the adapter keeps the same list object.
                        mDatas.clear();

                        activityMessageRecyclerView.setFocusable(false);
                        activityMessageRecyclerView.setClickable(false);
                        http(type);
                        // Closes the header after 1500 ms even if no response has come yet. The
                        // callback also closes it when isRefrensh is still set.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                activityMessageRefresh.finishRefresh();

                            }
                        },1500);
                    } else {
                        activityMessageRefresh.finishRefresh();
                    }
                }


            }
        });

        // Load-more closes with "no more data" when offline or when the last known page has been
        // reached.
        activityMessageRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                int netework = NetStateUtils.getAPNType(MessageAwokeActivity.this);
                if (netework == 0) {
                    activityMessageRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    // Another page exists only if sign reaches page + 1. For example, with sign 3
                    // and page 2 the check 3 >= 3 passes and page 3 is requested. With page 3 the
                    // check 3 >= 4 fails.
                    if (sign >= page + 1) {
                        if (!isRefrensh) {
                            // page is raised before http, so the request asks for the next index.
                            // isLoad and isEnd mark the request as in flight.
                            if (isEnd == 0) {
                                isLoad = true;
                                page++;
                                isEnd = 1;

                                activityMessageRecyclerView.setFocusable(false);
                                activityMessageRecyclerView.setClickable(false);
                                http(type);
                            } else {
                                activityMessageRefresh.finishLoadMore();
                            }
                        } else {
                            activityMessageRefresh.finishLoadMore();
                        }
                    } else {
                        activityMessageRefresh.finishLoadMoreWithNoMoreData();
                    }

                }

            }
        });
        // Tapping the error view reloads from page 1 with an emptied list, the same way a refresh
        // does, but without touching the refresh flags.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                page = 1;
                mDatas.clear();

                activityMessageRecyclerView.setFocusable(false);
                activityMessageRecyclerView.setClickable(false);
                http(type);
            }
        });
    }

    /**
     * GETs BaseURL + messageAwoke + id with "_index" set to the current page. Every view change in
     * the callbacks is posted through runOnUiThread.
     */
    private void http(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("_index", String.valueOf(page));
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.messageAwoke + id, this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("xiaoxi", "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Hides the loading indicator, ends any refresh or load-more, and replaces
                        // the list with the network-error view. A failed load-more also gives back
                        // its page number.
                        loadDiss();
                        resetLoadState();
                        activityMessageRecyclerView.setVisibility(View.GONE);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        activityMessageRefresh.closeHeaderOrFooter();
                        activityMessageRefresh.finishLoadMoreWithNoMoreData();
                        ToastUtils.getInstance(MessageAwokeActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a string; both the prefix check and the two Gson
                // parses use this copy.
                final String result = response.body().string();
                loadDiss();
                Log.i("xiaoxi", "onFailure: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Text that does not begin with {"code": is treated as an error reply and
                        // is never given to Gson.
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(MessageAwokeActivity.this).showToast(R.string.net_wrong);
                            resetLoadState();
                            activityMessageRecyclerView.setVisibility(View.GONE);
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                        }else{
                            Gson gson = new Gson();
                            // The first parse reads only the code. The full MessageAwokeBean is
                            // parsed only when the code is 0.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                MessageAwokeBean bean = gson.fromJson(result, MessageAwokeBean.class);
                                sign = bean.getData().getPages();
                                // New records are appended, so a load-more page follows the ones
                                // already shown. After a refresh they fill the cleared list.
                                for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                    mDatas.add(bean.getData().getRecords().get(i));
                                }
                                // The list can be empty here only if it was cleared first and the
                                // page held no records. In that case the empty view replaces both
                                // the list and the error view.
                                if (mDatas.size() == 0) {
                                    activityMessageRecyclerView.setVisibility(View.GONE);
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);

                                } else {
                                    activityMessageRefresh.setEnableLoadMoreWhenContentNotFull(false);
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.GONE);
                                    activityMessageRecyclerView.setVisibility(View.VISIBLE);
                                }
                                // The first response sets an adapter over the whole of mDatas;
                                // later responses notify that adapter.
                                if (adapter == null) {
                                    activityMessageRecyclerView.setLayoutManager(new LinearLayoutManager(MessageAwokeActivity.this));
                                    adapter = new MessageAwokeAdapter(MessageAwokeActivity.this, mDatas);
                                    activityMessageRecyclerView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }

                                // A finished load-more resets isEnd to 0, so the next pull on the
                                // footer can request the page after this one.
                                if (isLoad) {
                                    isLoad = false;
                                    activityMessageRefresh.finishLoadMore();
                                    isEnd = 0;
                                }
                                if (isRefrensh) {
                                    isRefrensh = false;
                                    activityMessageRefresh.finishRefresh();

                                }
                            } else if (responseBean.getCode() == 101) {
                                // Stores an empty token and sets isFirstLogin to true, committing
                                // each write, then shows a dialog whose button closes this
                                // activity.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any other code shows the error view and toasts the server's msg
                                // followed by its data, then rolls back the refresh or load-more
                                // state.
                                activityMessageRecyclerView.setVisibility(View.GONE);
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                ToastUtils.getInstance(MessageAwokeActivity.this).showToast(responseBean.getMsg() + responseBean.getData());
                                resetLoadState();
                            }
                        }


                    }
                });


            }
        });
    }

    /**
     * Ends whichever operation was in flight after a failed request. A failed load-more also
     * lowers page by one, for example from 3 back to 2, so the next pull asks for the same page
     * again.
     */
    private void resetLoadState() {
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            page--;
            activityMessageRefresh.finishLoadMore();
        }
        if (isRefrensh) {
            isRefrensh = false;
            activityMessageRefresh.finishRefresh();
        }
    }

    /**
     * POSTs the given id to the findbirth endpoint. Code 0 opens SendBirthdayActivity, code 101
     * handles an expired login as http does, and code 4004 shows the server message in a dialog
     * that only closes itself.
     */
    public void findbirth(int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.findbirth, this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("xiaoxi", "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Swaps the list for the network-error view like http's failure path, but
                        // leaves the refresh and load-more flags as they are.
                        activityMessageRecyclerView.setVisibility(View.GONE);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        activityMessageRefresh.closeHeaderOrFooter();
                        activityMessageRefresh.finishLoadMoreWithNoMoreData();
                        ToastUtils.getInstance(MessageAwokeActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(MessageAwokeActivity.this).showToast(R.string.net_wrong);
                            activityMessageRecyclerView.setVisibility(View.GONE);
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                        }else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                FindBirthBean bean = gson.fromJson(result, FindBirthBean.class);

                                Intent intentbirth = new Intent(MessageAwokeActivity.this, SendBirthdayActivity.class);
                                startActivity(intentbirth);

                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else if (responseBean.getCode() == 4004) {
                            popupWindow3(responseBean.getMsg(),"我知道了");
                            } else {
                                activityMessageRecyclerView.setVisibility(View.GONE);
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                ToastUtils.getInstance(MessageAwokeActivity.this).showToast(responseBean.getMsg() + responseBean.getData());
                            }
                        }


                    }
                });


            }
        });
    }
    /**
     * Builds a one-button dialog from common_dialog_layout by hiding the negative button and the
     * divider. Pressing the button closes both the dialog and this activity.
     */
    private void popupWindow2(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 关联布局文件
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background lets only the inflated layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled, so its button is the only way to close it.
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is set after show(), once the dialog has been created, so it replaces
        // the AlertDialog's own content.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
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
     * The same one-button dialog as popupWindow2, except its button only dismisses the dialog and
     * the activity stays open.
     */
    private void popupWindow3(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 关联布局文件
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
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
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void initDatas() {
        // With auto load-more off, a new page is requested only when the user pulls the footer.
        activityMessageRefresh.setEnableAutoLoadMore(false);
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        // The loading indicator stays up until a callback in http calls loadDiss.
        showloading();

        // type must be present in the intent, since equals is called on it. A value not listed
        // below leaves the title unchanged.
        type = getIntent().getStringExtra("type");
        if (type.equals("30")) {
            txTitle.setText("通知消息");
        } else if (type.equals("1")) {
            txTitle.setText("代接送");
        } else if (type.equals("8")) {
            txTitle.setText("待我审批");
        } else if (type.equals("2")) {
            txTitle.setText("我的申请");
        } else if (type.equals("4")) {
            txTitle.setText("幼儿考勤");
        } else if (type.equals("60")) {
            txTitle.setText("内容审核");
        } else if (type.equals("20")) {
            txTitle.setText("生日提醒");
        }else if (type.equals("17")) {
            txTitle.setText("膳食食谱");
        }

    }

    /**
     * Called for clicks on the back and setup views: back closes the activity and setup opens
     * MessageSettingActivity. The BaseActivity handler runs first.
     */
    @OnClick({R.id.activity_message_back, R.id.activity_message_setup})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.activity_message_back:
                finish();
                break;
            case R.id.activity_message_setup:
                startActivity(new Intent(this, MessageSettingActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates MessageAwokeActivity_ViewBinding for this activity. It fills the @BindView
        // fields and wires the two @OnClick views, and throws if a required view is not in the
        // window.
        ButterKnife.bind(this);
    }
}
