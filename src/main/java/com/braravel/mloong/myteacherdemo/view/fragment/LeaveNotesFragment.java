/*
 * Shows a paged list of leave records fetched over HTTP in a RecyclerView, with pull-to-refresh
 * and load-more handled by a SmartRefreshLayout. The filter (status, start and end date) comes
 * first from the fragment arguments and later from LeaveDrawerEvent posts on the EventBus, each of
 * which resets paging and fetches page 1 again. getList sends the request; its callbacks move to
 * the UI thread, drop results from an older filter by comparing sequence numbers, and then append
 * records, show the empty view, or prompt a new login when the code is 100 or 101. The fields
 * page, sign, isLoad, isRefrensh and isEnd track which page is loaded and what is in flight, and
 * resetLoadState rolls back a load-more that did not succeed.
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
import com.braravel.mloong.myteacherdemo.adapter.LeaveNotesAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;
import com.braravel.my_library.model.LeaveBean;
import com.braravel.my_library.model.LeaveDrawerEvent;
import com.braravel.my_library.model.MessageEvent;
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

public class LeaveNotesFragment extends BaseFragment {
    @BindView(R.id.aln_recycler_view)
    RecyclerView alnRecyclerView;
    @BindView(R.id.aln_swipe)
    SmartRefreshLayout alnSwipe;
    @BindView(R.id.none)
    LinearLayout none;
    private LeaveNotesAdapter adapter;
    /**
     * The adapter is built with this same list reference, so clearing and appending here changes
     * what it shows once notifyDataSetChanged runs.
     */
    private List<LeaveBean.DataBean.RecordsBean> dataList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Total page count from the last non-empty successful response; load-more goes ahead only
     * while sign >= page + 1.
     */
    private int sign = 1;
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String status;
    private int isEnd = 0;
    private int page = 1;
    private String typeId;
    private String startDate;
    private String endDate;
    /**
     * Bumped on each filter change; getList captures the current value, and its callbacks ignore
     * any result whose captured value no longer matches.
     */
    private int requestSeq = 0;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LeaveDrawerEvent drawerEvent) {
        // Events with any other type string are ignored. The sequence is bumped before
        // resetLoadState so responses still pending for the old filter are discarded, and page is
        // set to 1 afterwards, overriding the decrement resetLoadState may apply.
        if (drawerEvent.getType().equals("请假")) {
            startDate = drawerEvent.getStartDate();
            endDate = drawerEvent.getEndDate();
            status = drawerEvent.getStatus();
            dataList.clear();
            requestSeq++;
            resetLoadState();
            page = 1;
            getList(status, startDate, endDate, "1");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView limits delivery to the time the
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
        // with several keys, typeId keeps the value of the last key iterated.
        if (getArguments() != null) {
            Set<String> keySet = getArguments().keySet();
            for (String key : keySet) {
                typeId = (String) getArguments().get(key);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDatas() {
        // The editor is used only when the server reports an expired login.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);

        editor = sp.edit();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_leave_notes;
    }

    @Override
    protected void processLogic() {
        // Load-more runs only on an explicit pull-up, not when the list is scrolled to its end.
        alnSwipe.setEnableAutoLoadMore(false);
        alnSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                int netework = NetStateUtils.getAPNType(getActivity());
                // An APN type of 0 is treated as no network, and the footer is closed as having no
                // more data.
                if (netework == 0) {
                    alnSwipe.finishLoadMoreWithNoMoreData();
                    return;
                }
                // Example: with page 1 loaded and sign 3, 3 >= 2 passes and page 2 is requested;
                // with page 3 loaded, 3 >= 4 fails and the footer shows no more data.
                if (sign >= page + 1) {
                    // isEnd is 1 while a page request is in flight and is reset when its response
                    // arrives. Together with isRefrensh, this stops a load from
                    // overlapping another load or a refresh.
                    if (isRefrensh || isEnd != 0) {
                        return;
                    } else {
                        isLoad = true;
                    }
                    // page is advanced before the request; resetLoadState steps it back if the
                    // request does not deliver records.
                    page++;
                    isEnd = 1;
                    getList(status, startDate, endDate, page + "");
                } else {
                    if (alnSwipe != null)
                        alnSwipe.finishLoadMoreWithNoMoreData();
                }
            }
        });
        alnSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Any open load-more footer is closed first so refresh and load-more animations do
                // not run together.
                alnSwipe.finishLoadMore();
                alnSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    alnSwipe.setEnableLoadMore(false);
                    alnSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                } else {
                    // While a load-more is in flight the refresh is not started; only its
                    // animation is ended.
                    if (!isLoad) {
                        isRefrensh = true;
                        alnSwipe.setEnableLoadMore(true);
                        page = 1;
                        dataList.clear();
                        getList(status, startDate, endDate, page + "");
                        // The refresh indicator is closed after 3000 ms whether or not a response
                        // has arrived; the null check covers a view already unbound by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (alnSwipe != null)
                                    alnSwipe.finishRefresh();

                            }
                        }, 3000);
                    } else {
                        if (alnSwipe != null)
                            alnSwipe.finishRefresh();
                    }
                }
            }
        });


        dataList.clear();

        // Argument values "4" or "1" map to status "1", "5" or "2" to "2", and "6" or "3" to "3";
        // any other value leaves status null, and no status parameter is then sent.
        if (typeId != null) {
            if (typeId.equals("4") || typeId.equals("1")) {
                status = "1";
            } else if (typeId.equals("5") || typeId.equals("2")) {
                status = "2";

            } else if (typeId.equals("6") || typeId.equals("3")) {
                status = "3";

            }
        }
        // The initial fetch; the dates are still null unless a drawer event has already set them.
        getList(status, startDate, endDate, "1");

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns dataList at once, before the response arrives; records are appended later on the UI
     * thread. The page number goes out as "_index", and null filters are left out of the query.
     */
    private List<LeaveBean.DataBean.RecordsBean> getList(String status, String startDate, String endDate, String page) {
        final int seq = requestSeq;
        Map<String, String> map = new HashMap<>();
        map.put("_index", page);
        if (status!=null){
            map.put("status", status);
        }
        if (startDate!=null){
            map.put("startDate", startDate);
        }
        if (endDate!=null){
            map.put("endDate", endDate);
        }
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.leaveRecords, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a background thread, so view work is posted to the UI
                // thread, and skipped entirely when the fragment is no longer attached.
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The filter changed after this request was sent, so its result is
                            // dropped.
                            if (seq != requestSeq) return;
                            resetLoadState();
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                            none.setVisibility(View.VISIBLE);
                            alnRecyclerView.setVisibility(View.GONE);

                        }
                    });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full on the background thread before any UI work.
                final String result = response.body().string();
                Log.i("qingjia", "onResponse: " + result);
                if (getActivity() != null)
                    if (!result.startsWith("{\"code\":")) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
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
                        // The body is first parsed only for its code; LeaveBean is parsed from the
                        // same text only when the code is 0.
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (seq != requestSeq) return;
                                if (responseBean.getCode() == 0) {
                                    LeaveBean bean = gson.fromJson(result, LeaveBean.class);
                                    alnSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    // A total of 0 shows the empty view; resetLoadState also rolls
                                    // back page if this was a load-more.
                                    if (bean.getData().getTotal() == 0) {
                                        resetLoadState();
                                        none.setVisibility(View.VISIBLE);
                                        alnRecyclerView.setVisibility(View.GONE);
                                    } else {
                                        sign = bean.getData().getPages();
                                        none.setVisibility(View.GONE);
                                        alnRecyclerView.setVisibility(View.VISIBLE);
                                        // A finished load-more clears isEnd, which allows the next
                                        // pull-up to request another page.
                                        if (isLoad) {
                                            isLoad = false;
                                            alnSwipe.finishLoadMore();
                                            isEnd = 0;
                                        }
                                        if (isRefrensh) {
                                            isRefrensh = false;
                                            alnSwipe.finishRefresh();
                                        }
                                        // On refresh or a filter change the list was cleared
                                        // before the request, so page 1 replaces the old rows;
                                        // later pages append.
                                        for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                            dataList.add(bean.getData().getRecords().get(i));
                                        }
                                        // A recreated view has a new RecyclerView without this
                                        // adapter, so a new adapter and layout manager are
                                        // attached in that case.
                                        if (adapter == null || alnRecyclerView.getAdapter() != adapter) {
                                            adapter = new LeaveNotesAdapter(getActivity(), dataList);
                                            linearLayoutManager = new LinearLayoutManager(getActivity());
                                            alnRecyclerView.setLayoutManager(linearLayoutManager);
                                            alnRecyclerView.setAdapter(adapter);
                                        }
                                        adapter.notifyDataSetChanged();
                                        return;
                                    }

                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    // commit writes synchronously, so the cleared token is stored
                                    // before the dialog appears.
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");

                                } else {
                                    // Any other code shows the server's message and the empty
                                    // view.
                                    none.setVisibility(View.VISIBLE);
                                    alnRecyclerView.setVisibility(View.GONE);
                                    resetLoadState();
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
     * Only a load-more is rolled back. Example: if page 2 fails, page returns to 1 and isEnd to 0,
     * so the next pull-up asks for page 2 again. The refresh flag is cleared in every case.
     */
    private void resetLoadState() {
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            page--;
            if (alnSwipe != null)
                alnSwipe.finishLoadMore();
        }
        isRefrensh = false;
    }


    /**
     * Shows a single-button dialog that cannot be cancelled, so the user can only press the
     * button, which opens NavActivity and closes the host activity.
     */
    private void popupWindow2(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);//自定义布局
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
        // A transparent window background lets the custom layout's own shape show.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.setCancelable(false);
        dialog.show();
        // The custom content view is set after show.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NavActivity.class));
                dialog.dismiss();
                // Posted as sticky so a subscriber that registers after this call still receives
                // it.
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                getActivity().finish();
            }
        });
        // The cancel button is hidden above, so this listener is reached only if that visibility
        // is changed.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

}
