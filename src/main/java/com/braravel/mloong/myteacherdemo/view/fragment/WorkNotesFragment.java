/*
 * Shows a paged list of work records fetched from a server, with pull-to-refresh, load-more, and
 * filter changes that arrive as a drawer event. Every fetch goes through getList. It sends the
 * page number and the current status and date filters as GET parameters. Back on the main thread,
 * it appends the returned records to dataList, the list the adapter displays. The fields page,
 * sign, isLoad, isRefrensh and isEnd gate the gestures so a refresh and a load-more do not run
 * together, and resetLoadState rolls them back when a request fails. requestSeq is copied per
 * request so responses arriving after a filter change are dropped.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.braravel.mloong.myteacherdemo.adapter.WorkNotesAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;
import com.braravel.my_library.model.LeaveDrawerEvent;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.WorkRecordsBean;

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

public class WorkNotesFragment extends BaseFragment {

    @BindView(R.id.aln_recycler_view)
    RecyclerView alnRecyclerView;

    @BindView(R.id.aln_swipe)
    SmartRefreshLayout alnSwipe;

    @BindView(R.id.none)
    LinearLayout none;

    /**
     * Shared by reference with the adapter, so rows are added and cleared here and the adapter is
     * only notified; it is never rebound to a new list.
     */
    private List<WorkRecordsBean.DataBean.RecordsBean> dataList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private WorkNotesAdapter adapter;
    /**
     * Total page count from the last non-empty response. Load-more fetches the next page only
     * while sign is at least page + 1; with sign 3 and page 3, the check 3 >= 4 fails and the
     * footer shows no more data.
     */
    private int sign = 1;
    /**
     * isRefrensh marks a refresh request in flight and isLoad a load-more request. Each one blocks
     * the other gesture, and each is cleared by a successful response or by resetLoadState.
     */
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    private int isEnd = 0;//控制上拉加载，频繁触发
    private String startDate, endDate, status;
    /**
     * One-based index of the last requested page. It is incremented before a load-more request and
     * stepped back by resetLoadState if that request fails, so the next pull-up asks for the same
     * page again.
     */
    private int page = 1;
    /**
     * Value read from the fragment arguments; processLogic maps it to the initial status filter.
     */
    private String typeId;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Bumped only on a filter change. Each request copies it, and its callbacks return early once
     * it no longer matches, so results of requests sent under earlier filters are never appended.
     */
    private int requestSeq = 0;

    /**
     * Runs on the main thread and acts only on events whose type is "加班"; other types are ignored.
     * It takes the event's dates and status as the new filters and reloads from page 1, dropping
     * the current rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LeaveDrawerEvent leaveDrawerEvent) {
        if (leaveDrawerEvent.getType().equals("加班")) {
            startDate = leaveDrawerEvent.getStartDate();
            endDate = leaveDrawerEvent.getEndDate();
            status = leaveDrawerEvent.getStatus();
            dataList.clear();
            // Bumped before resetting so responses to earlier requests are discarded;
            // resetLoadState may step page back, which the following assignment overrides.
            requestSeq++;
            resetLoadState();
            page = 1;
            getList(status, startDate, endDate,"1");
        }
    }
    @Override
    public void onClick(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events only reach the fragment while its
        // bound views exist.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Each argument value is cast to String, so a non-String value throws ClassCastException;
        // with several keys, typeId keeps the value of whichever key the set yields last.
        if (getArguments() != null) {
            Set<String> set = getArguments().keySet();
            for (String key : set) {
                typeId = (String) getArguments().get(key);
            }
        }
    }

    @Override
    protected void initDatas() {
        // The same preferences file whose token and isFirstLogin entries are reset when the server
        // reports an expired login.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_work_notes;
    }

    @Override
    protected void processLogic() {
        // Load-more starts only from an explicit pull-up, not automatically when the list end is
        // reached.
        alnSwipe.setEnableAutoLoadMore(false);
        alnSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When getAPNType returns 0, no request is made and the footer switches straight
                // to its no-more-data state.
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    alnSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    if (sign >= page + 1) {
                        //此处用来控制上拉的时候，防止之前触发的上拉加载后台还未接口返回，多次触发，到后台返回正确数据后，isload在控制正确刷新等操作
                        if (!isRefrensh && isEnd == 0) {
                            isLoad = true;
                            // Advanced before the request so the call asks for the next page: page
                            // 1 becomes 2 and _index is sent as "2".
                            page = page + 1;
                            isEnd = 1;
                            getList(status, startDate, endDate,page+"");
                        }
                    } else {
                        if (alnSwipe != null) {
                            alnSwipe.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }
        });
        alnSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Stops any load-more footer animation and blocks touches on the list while the
                // refresh runs.
                alnSwipe.finishLoadMore();
                alnSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    alnSwipe.setEnableLoadMore(false);
                    alnSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                } else {
                    // A refresh starts only when no load-more is pending; otherwise the header is
                    // just closed and the pending load-more is left to finish.
                    if (!isLoad) {
                        isRefrensh = true;
                        alnSwipe.setEnableLoadMore(true);
                        page = 1;
                        // Emptied before page 1 is requested, so the response replaces the rows
                        // instead of adding to them.
                        dataList.clear();
                        getList(status, startDate, endDate,page+"");
                        // Closes the refresh header after 3000 ms even if no response has arrived;
                        // the null check covers views already unbound by then.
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

            }
        });
        dataList.clear();
        // typeId "1" or "4" selects status "1", "2" or "5" selects "2", and "3" or "6" selects
        // "3". Any other value, or no arguments, leaves status null, so no status parameter is
        // sent.
        if (typeId != null) {
            if (typeId.equals("4") || typeId.equals("1")) {
                status = "1";
            } else if (typeId.equals("5") || typeId.equals("2")) {
                status = "2";
            } else if (typeId.equals("6") || typeId.equals("3")) {
                status = "3";
            }
        }
        getList(status, startDate, endDate,"1");
    }

    /**
     * Sends one asynchronous GET and returns dataList at once, before any response; records are
     * appended to it later on the main thread. The page travels as a string in _index, and null
     * filters are left out of the query.
     */
    private List<WorkRecordsBean.DataBean.RecordsBean> getList(String status, String startDate, String endDate,String page) {
        // Copied now so each callback can tell whether a filter change happened after this request
        // was sent.
        final int seq = requestSeq;
        Map<String, String> map = new HashMap<>();
        map.put("_index",page);
        if (status != null) {
            map.put("status", status);
        }
        if (startDate != null) {
            map.put("startDate", startDate);
        }
        if (endDate != null) {
            map.put("endDate", endDate);
        }
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.workRecords, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Callbacks arrive off the main thread, so UI work is posted with runOnUiThread
                // and skipped when the fragment has no activity.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (seq != requestSeq) return;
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
                // Any body not beginning with {"code": is shown as a network error without being
                // parsed.
                final String result = response.body().string();
                Log.i("qingjia", "onResponse: " + result);
                if (getActivity() != null) {
                    if (!result.startsWith("{\"code\":")) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if (seq != requestSeq) return;
                                resetLoadState();
                                none.setVisibility(View.VISIBLE);
                                alnRecyclerView.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        final Gson gson = new Gson();
                        // Parsed first as ResponseBean only to read the code; the full
                        // WorkRecordsBean is parsed only when the code is 0.
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if (seq != requestSeq) return;
                                if (responseBean.getCode() == 0) {
                                    final WorkRecordsBean bean = gson.fromJson(result, WorkRecordsBean.class);
                                    // Stops load-more from triggering when the rows do not fill
                                    // the screen.
                                    alnSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    // A total of 0 shows the empty view, and resetLoadState steps
                                    // page back if this was a load-more.
                                    if (bean.getData().getTotal() == 0) {
                                        resetLoadState();
                                        none.setVisibility(View.VISIBLE);
                                        alnRecyclerView.setVisibility(View.GONE);
                                    } else {
                                        sign = bean.getData().getPages();
                                        none.setVisibility(View.GONE);
                                        alnRecyclerView.setVisibility(View.VISIBLE);
                                        // Only a successful non-empty response clears isEnd here,
                                        // re-enabling the next pull-up.
                                        if (isLoad) {
                                            isLoad = false;
                                            alnSwipe.finishLoadMore();
                                            isEnd = 0;
                                        }
                                        if (isRefrensh) {
                                            isRefrensh = false;
                                            alnSwipe.finishRefresh();
                                        }
                                        for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                            dataList.add(bean.getData().getRecords().get(i));
                                        }
                                        // An adapter is bound to dataList once per view; later
                                        // responses only notify it.
                                        if (alnRecyclerView.getAdapter() == null) {
                                            adapter = new WorkNotesAdapter(getActivity(), dataList);
                                            linearLayoutManager = new LinearLayoutManager(getActivity());
                                            alnRecyclerView.setLayoutManager(linearLayoutManager);
                                            alnRecyclerView.setAdapter(adapter);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                } else if (responseBean.getCode() == 101 || responseBean.getCode()==100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    none.setVisibility(View.VISIBLE);
                                    alnRecyclerView.setVisibility(View.GONE);
                                    resetLoadState();
                                    ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }
                }
            }
        });
        return dataList;
    }

    /**
     * Undoes a failed or empty request. A pending load-more steps page back by one, from 3 to 2
     * for example, and clears isEnd so load-more can fire again; a pending refresh is closed. The
     * failure and empty-result paths call it so the indicators do not keep spinning.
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

    //重新登录弹窗
    private void popupWindow2(String content, String btnText) {
        // Builds a dialog with a single button: the negative button and divider are hidden and it
        // cannot be cancelled, so the positive button is the only way out.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);
        TextView message = (TextView) view.findViewById(R.id.message);
        Button positive = (Button) view.findViewById(R.id.positive);
        Button negtive = (Button) view.findViewById(R.id.negtive);
        View columnLine = view.findViewById(R.id.column_line);
        message.setText(content);
        positive.setText(btnText);
        negtive.setVisibility(View.GONE);
        columnLine.setVisibility(View.GONE);
        positive.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // Set after show(), once the AlertDialog has installed its own layout, so this view
        // replaces that layout.
        dialog.getWindow().setContentView(view);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens NavActivity, posts a sticky MessageEvent "succeed" that subscribers
                // registering later still receive, then finishes the host activity.
                startActivity(new Intent(getActivity(), NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                getActivity().finish();
            }
        });
        negtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
