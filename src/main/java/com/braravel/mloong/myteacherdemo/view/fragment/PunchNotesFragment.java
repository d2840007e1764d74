/*
 * Shows a paged list of punch records from the server, with pull-to-refresh and pull-up load-more.
 * The starting status filter comes from the fragment arguments, and filter events arriving over
 * EventBus replace the status and date range and reload from page 1. getList builds the query and
 * sends an asynchronous GET. Its callback parses the reply, moves to the UI thread, appends the
 * records to dataList and notifies the adapter, which shares that list. The fields isLoad,
 * isRefrensh and isEnd track requests still in progress, and resetLoadState undoes them when a
 * request fails or returns nothing. A reply with an expired-login code clears the stored token and
 * shows a dialog that restarts at NavActivity.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.PunchNotesAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;
import com.braravel.my_library.model.LeaveDrawerEvent;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.PunchRecordsBean;
import com.braravel.my_library.model.ResponseBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PunchNotesFragment extends BaseFragment {

    /**
     * These view fields are filled by PunchNotesFragment_ViewBinding and set to null again by its
     * unbind.
     */
    @BindView(R.id.aln_recycler_view)
    RecyclerView alnRecyclerView;
    @BindView(R.id.aln_swipe)
    SmartRefreshLayout alnSwipe;
    @BindView(R.id.none)
    LinearLayout none;
    /**
     * The same list instance is handed to PunchNotesAdapter, so it is cleared and appended to in
     * place and never replaced.
     */
    private List<PunchRecordsBean.DataBean.RecordsBean> dataList = new ArrayList<>();
    private PunchNotesAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Taken from the fragment arguments and mapped to a status value in processLogic.
     */
    private String typeId;
    /**
     * A null filter is left out of the query entirely.
     */
    private String status;
    private String startDate;
    private String endDate;
    /**
     * Total page count from the last non-empty reply. It starts at 1, so load-more is refused
     * until the server reports more than one page.
     */
    private int sign = 1;
    /**
     * True while a pull-to-refresh request is outstanding.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is outstanding; onRefresh does nothing else while this is
     * set.
     */
    private boolean isLoad = false;
    private int isEnd = 0;
    /**
     * The last requested page, 1-based, sent as "_index".
     */
    private int page = 1;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events are only delivered while the view
        // exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Called on the main thread. Only events whose type matches the given string are acted on;
     * each one resets to page 1 with the event's filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LeaveDrawerEvent event) {
        if (event.getType().equals("补卡")) {
            startDate = event.getStartDate();
            endDate = event.getEndDate();
            status = event.getStatus();
            dataList.clear();
            page = 1;
            getList(status, startDate, endDate, "1");
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Each argument value overwrites typeId, so with several arguments the key iterated last
        // wins. The value is cast to String.
        if (getArguments() != null) {
            Set<String> keySet = getArguments().keySet();
            for (String key : keySet) {
                typeId = (String) getArguments().get(key);
            }
        }
    }

    @Override
    protected void initDatas() {
        // The editor must exist before a reply arrives, because the expired-login branch writes
        // through it.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_punch_notes;
    }

    @Override
    protected void processLogic() {
        // Load-more then happens only when the user actually pulls up.
        alnSwipe.setEnableAutoLoadMore(false);
        //上拉加载
        alnSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A network type of 0 is treated as offline. Load-more is closed as having no more
                // data instead of sending a request.
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    alnSwipe.finishLoadMoreWithNoMoreData();
                    return;
                }
                // Example: with sign 3 and page 2, 3 >= 3 loads page 3. On the next pull, 3 >= 4
                // fails and the list is marked as having no more data.
                if (sign >= page + 1) {
                    // isEnd works as an in-flight flag. It is set before the request and reset to
                    // 0 when the request ends. Load-more is skipped while a refresh is running.
                    if (!isRefrensh && isEnd == 0) {
                        isLoad = true;
                        // Page is raised before the request. If the request fails, resetLoadState
                        // lowers it again, so the next pull retries the same page.
                        page = page + 1;
                        isEnd = 1;
                        getList(status, startDate, endDate, page + "");
                    }
                } else {
                    if (alnSwipe != null) {
                        alnSwipe.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
        //下拉刷新
        alnSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes any pending load-more animation before starting the refresh.
                alnSwipe.finishLoadMore();
                alnSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    alnSwipe.setEnableLoadMore(false);
                    alnSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    return;
                }
                // While a load-more is in progress, a refresh only closes its indicator, so page
                // and dataList are not disturbed mid-load.
                if (!isLoad) {
                    isRefrensh = true;
                    alnSwipe.setEnableLoadMore(true);
                    page = 1;
                    // Cleared before the request so that the page-1 reply rebuilds the list. The
                    // adapter is only notified once that reply arrives.
                    dataList.clear();
                    getList(status, startDate, endDate, page + "");

                    // Closes the refresh indicator after 3000 ms, whether or not a reply has
                    // already closed it. The null check covers a view that has been unbound by
                    // then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (alnSwipe != null) {
                                alnSwipe.finishRefresh();
                            }
                        }
                    }, 3000);
                } else {
                    if (alnSwipe != null) {
                        alnSwipe.finishRefresh();
                    }
                }
            }
        });
        dataList.clear();
        // Maps "1"/"4" to status "1", "2"/"5" to "2", and "3"/"6" to "3". Any other value, or a
        // null typeId, leaves status as it is, which is null on first load.
        if (typeId != null) {
            if (typeId.equals("4") || typeId.equals("1")) {
                status = "1";
            } else if (typeId.equals("5") || typeId.equals("2")) {
                status = "2";
            } else if (typeId.equals("6") || typeId.equals("3")) {
                status = "3";
            }
        }
        getList(status, startDate, endDate, "1");
    }

    /**
     * Returns dataList at once, before the reply; records arrive later through the callback.
     */
    private List<PunchRecordsBean.DataBean.RecordsBean> getList(String status, String startDate, String endDate, String page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("_index", page);
        if (status != null) {
            map.put("status", status);
        }
        if (startDate != null) {
            map.put("startDate", startDate);
        }
        if (endDate != null) {
            map.put("endDate", endDate);
        }
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.punchRecords, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs these callbacks on a background thread, so UI work is posted with
                // runOnUiThread. Nothing is done if the fragment is no longer attached to an
                // activity.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resetLoadState();
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                            none.setVisibility(View.VISIBLE);
                            alnRecyclerView.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, in full, as a string.
                final String result = response.body().string();
                Log.i("qingjia", "onResponse: " + result);
                if (getActivity() != null) {

                    // A body that does not start with a code field is handled like a network
                    // failure, and Gson is never run on it.
                    if (!result.startsWith("{\"code\":")) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resetLoadState();
                                none.setVisibility(View.VISIBLE);
                                alnRecyclerView.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                            }
                        });
                        return;
                    }

                    final Gson gson = new Gson();
                    // Parsed first into ResponseBean only to read the code. The full
                    // PunchRecordsBean is parsed only when the code is 0.
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 0 means success, and 100 or 101 means the login has expired.
                            // Any other code shows the server's message with the empty view.
                            if (responseBean.getCode() == 0) {
                                PunchRecordsBean bean = gson.fromJson(result, PunchRecordsBean.class);
                                alnSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                // A total of 0 shows the empty view. sign is left unchanged.
                                if (bean.getData().getTotal() == 0) {
                                    resetLoadState();
                                    none.setVisibility(View.VISIBLE);
                                    alnRecyclerView.setVisibility(View.GONE);
                                } else {
                                    // Updating sign makes the load-more limit follow the server's
                                    // page count.
                                    sign = bean.getData().getPages();
                                    none.setVisibility(View.GONE);
                                    alnRecyclerView.setVisibility(View.VISIBLE);
                                    // Ends whichever request this reply completes. Clearing isEnd
                                    // allows the next load-more.
                                    if (isLoad) {
                                        isLoad = false;
                                        alnSwipe.finishLoadMore();
                                        isEnd = 0;
                                    }
                                    if (isRefrensh) {
                                        isRefrensh = false;
                                        alnSwipe.finishRefresh();
                                    }
                                    // After a refresh the list was cleared first, so page 1
                                    // replaces it; after a load-more the records go on the end.
                                    for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                        dataList.add(bean.getData().getRecords().get(i));
                                    }
                                    // The adapter is set once per view; later pages only notify it.
                                    if (alnRecyclerView.getAdapter() == null) {
                                        adapter = new PunchNotesAdapter(getActivity(), dataList);
                                        linearLayoutManager = new LinearLayoutManager(getActivity());
                                        alnRecyclerView.setLayoutManager(linearLayoutManager);
                                        alnRecyclerView.setAdapter(adapter);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                // Clears the saved token and sets isFirstLogin before the re-login
                                // dialog is shown.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                resetLoadState();
                                none.setVisibility(View.VISIBLE);
                                alnRecyclerView.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        }
                    });
                }
            }
        });

        return dataList;
    }

    /**
     * Undoes the request state after a failed or empty reply. For load-more it steps page back by
     * one and clears isEnd, so a failed page 2 leaves page at 1 and the next pull asks for page 2
     * again. For refresh it closes the indicator.
     */
    private void resetLoadState() {
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            page--;
            alnSwipe.finishLoadMore();
        }
        if (isRefrensh) {
            isRefrensh = false;
            alnSwipe.finishRefresh();
        }
    }

    /**
     * Shows a dialog with one button that cannot be dismissed by back or outside taps. Confirming
     * opens NavActivity, posts a sticky MessageEvent and finishes the host activity.
     */
    private void popupWindow2(String text, String btn) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // The cancel button is hidden, so its listener below never runs.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NavActivity.class));
                dialog.dismiss();
                // Posted sticky, so a subscriber that registers after this still receives the
                // event.
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                getActivity().finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops later events from writing into a fragment whose views are gone.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
