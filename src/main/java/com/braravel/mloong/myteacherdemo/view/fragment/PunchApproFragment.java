/*
 * Shows a paged, pull-to-refresh list of approval records fetched from the server, filtered by
 * status and a date range. initDatas loads the first page. Refresh, load-more and two EventBus
 * events each reset or advance page and then call getList, which appends the returned records to
 * dataList and shows either the list or the none view. The flags isRefrensh, isLoad and isEnd,
 * together with page and sign (the server's page count), coordinate these paths. resetLoadMore
 * rolls them back when a request fails or yields nothing.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.app.Dialog;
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
import com.braravel.mloong.myteacherdemo.adapter.PunchProcessAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;
import com.braravel.mloong.myteacherdemo.view.activity.PatchCardDetailsActivity;
import com.braravel.mloong.myteacherdemo.view.activity.PunchProcessDetailActivity;
import com.braravel.my_library.model.LeaveDrawerEvent;
import com.braravel.my_library.model.LeaveProcess;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;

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

public class PunchApproFragment extends BaseFragment {

    @BindView(R.id.flp_recycler_view)
    RecyclerView flpRecyclerView;
    @BindView(R.id.flp_swipe)
    SmartRefreshLayout flpSwipe;
    @BindView(R.id.none)
    LinearLayout none;
    /**
     * Opened in initDatas; editor is used only to clear the token and set isFirstLogin when the
     * server answers with code 101.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private PunchProcessAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private String type;
    /**
     * Initial status filter from the arguments; initDatas copies it into status only when it is
     * present, so it affects the first load alone.
     */
    private String mType;
    /**
     * Current filters sent with every request; a null value is left out of the query map. A
     * LeaveDrawerEvent replaces all three together.
     */
    private String endDate, startDate, status;
    /**
     * Page count from the last non-empty response. Load-more proceeds only while sign >= page + 1:
     * with sign 3 and page 2 one more page is fetched, but with page 3 the footer shows no more
     * data.
     */
    private int sign = 0;
    /**
     * True from a pull-to-refresh until its response is handled; while it is set, load-more does
     * not start a request.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is pending; while it is set, a pull-to-refresh only closes
     * its header.
     */
    private boolean isLoad = false;
    // Set while a page request is in flight so load-more is not triggered twice
    private int isEnd = 0;
    /**
     * 1-based page index sent as _index.
     */
    private int page = 1;
    private int selectIndex;
    /**
     * One list shared by reference with the adapter; it is cleared before every reload from page 1
     * and appended to for each successful page.
     */
    private List<LeaveProcess.DataBean.RecordsBean> dataList=new ArrayList<>();

    public PunchApproFragment() {
        // Required empty public constructor
    }



    @Override
    protected void initView(View view, final Bundle savedInstanceState) {


    }

    /**
     * Runs the first fetch. page is not reset here, so it requests the page the field currently
     * holds, which is 1 on a fresh fragment. Auto load-more is turned off, so the footer loads
     * only when the user pulls up.
     */
    @Override
    protected void initDatas() {
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();

        dataList.clear();
        if (mType != null) {
            status = mType;
        }
        getList(""+page,status,startDate,endDate);
        flpSwipe.setEnableAutoLoadMore(false);
    }

    /**
     * Delivered on the main thread. Only an event whose type equals the literal below is applied;
     * any other event is ignored. All three filters are replaced, including with nulls, and the
     * list restarts at page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LeaveDrawerEvent event) {
        if(event.getType().equals("补卡1")){
            startDate=event.getStartDate();
            endDate=event.getEndDate();
            status=event.getStatus();
            dataList.clear();
            page = 1;
            getList("1",status,startDate,endDate);
        }
    }

    /**
     * Reloads from page 1 with the current filters when the message starts with processSuccessful;
     * any other message is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFrame(MessageEvent messageEvent){
        Log.i("processSuccessful", "setFrame: "+messageEvent.getMessage());
        if(messageEvent.getMessage().startsWith("processSuccessful")){
            dataList.clear();
            page=1;
            getList(""+page,status,startDate,endDate);
        }
    }

    /**
     * Registers for events before BaseFragment inflates the view. Because of the matching
     * unregister in onDestroyView, a recreated view does not register twice, which EventBus
     * rejects.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container,savedInstanceState);
    }

    /**
     * Unregisters so no event reaches this fragment after its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_punch_approval;
    }

    /**
     * Both listeners check connectivity first and treat a network type of 0 from NetStateUtils as
     * offline.
     */
    @Override
    protected void processLogic() {
        flpSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                int netework = NetStateUtils.getAPNType(getActivity());
                if(netework==0){
                    flpSwipe.finishLoadMoreWithNoMoreData();
                    return;
                }
                // Request only when another page exists, no refresh is pending and no load-more is
                // in flight. Every other branch still closes the footer, so its spinner does not
                // hang.
                if (sign >= (page + 1)) {
                    if (!isRefrensh) {
                        if (isEnd == 0) {
                            isLoad = true;
                            // page advances before the request. isLoad and isEnd are cleared when
                            // the request ends; a failed or empty page also steps page back.
                            page++;
                            isEnd = 1;
                            getList(""+page,status,startDate,endDate);

                        } else {
                            if (flpSwipe != null) {
                                flpSwipe.finishLoadMore();
                            }
                        }
                    } else {
                        if (flpSwipe != null) {
                            flpSwipe.finishLoadMore();
                        }
                    }
                } else {
                    if (flpSwipe != null) {
                        flpSwipe.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
        flpSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes any open footer first, then blocks touches on the content while the
                // refresh runs.
                flpSwipe.finishLoadMore();
                flpSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(getActivity());
                // Offline: load-more is disabled and the header closes at once with a toast; the
                // next refresh made while online enables it again.
                if(netework==0){
                    flpSwipe.setEnableLoadMore(false);
                    flpSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    return;
                }
                flpSwipe.setEnableLoadMore(true);
                // A refresh during a pending load-more is dropped, so two requests never write to
                // dataList and page at the same time.
                if (!isLoad) {
                    isRefrensh = true;
                    page = 1;
                    dataList.clear();
                    getList(""+page,status,startDate,endDate);

                    // Closes the header after 3000 ms whatever the outcome. A successful response
                    // closes it sooner; after a failure or an empty result, only this timer closes
                    // it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (flpSwipe != null) {
                                flpSwipe.finishRefresh();
                            }

                        }
                    }, 3000);
                } else {
                    if (flpSwipe != null) {
                        flpSwipe.finishRefresh();

                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Reads type and mType from the arguments as Serializable values and casts them to String,
     * before any view is created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = (String) getArguments().getSerializable("type");
            mType = (String) getArguments().getSerializable("mType");
        }
    }
    /**
     * Undoes a load-more that produced no rows: clears isLoad and isEnd, steps page back so the
     * same page is requested again, and closes the footer. Example: with page 2 loaded, a pull-up
     * sets page to 3; if that request fails, page returns to 2. isRefrensh is cleared on every
     * call, but the refresh header is left for the 3-second timer to close.
     */
    private void resetLoadMore() {
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            page--;
            if (flpSwipe != null) {
                flpSwipe.finishLoadMore();
            }
        }
        isRefrensh = false;
    }

    /**
     * Builds the query with _index set to the page string plus the non-null filters, then issues a
     * GET through HttpUtils. The page parameter shadows the field, and callers pass the field's
     * value as text. All UI work in the callback is posted through runOnUiThread and skipped when
     * getActivity() is null.
     */
    private void getList(String page, String status, String startDate, String endDate){
        Map<String, String> map = new HashMap<>();
        map.put("_index", page);
        if (status != null)
            map.put("status", status);
        if (startDate != null)
            map.put("startDate", startDate);
        if (endDate != null)
            map.put("endDate", endDate);
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.approval + "3", getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resetLoadMore();
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);

                            // A failed next page keeps the rows already shown.
                            if (dataList.isEmpty()) {
                                none.setVisibility(View.VISIBLE);
                                flpSwipe.setVisibility(View.GONE);
                            }
                        }
                    });

                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("shenpi", "onResponse: "+result);
                // A body that does not begin with a JSON code field is handled like a network
                // failure: the flags roll back and a toast appears, while the list and the empty
                // view stay as they are.
                if (!result.startsWith("{\"code\":")) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resetLoadMore();
                                ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);

                            }
                        });
                    }
                } else {
                    // ResponseBean is read only for code and msg. When code is 0, the same text is
                    // parsed again inside the UI runnable as a LeaveProcess.
                    final Gson gson=new Gson();
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    LeaveProcess bean = gson.fromJson(result, LeaveProcess.class);
                                    // A total of 0 means no records match these filters, so the
                                    // empty view replaces the list.
                                    if (bean.getData().getTotal() == 0) {
                                        resetLoadMore();
                                        none.setVisibility(View.VISIBLE);
                                        flpSwipe.setVisibility(View.GONE);

                                    } else {
                                        sign=bean.getData().getPages();
                                        selectIndex=dataList.size()-1;
                                        none.setVisibility(View.GONE);
                                        flpSwipe.setVisibility(View.VISIBLE);
                                        flpSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                        // Clears whichever request flag was set and closes its
                                        // footer or header here, so the next pull can start
                                        // without waiting for the timer.
                                        if (isLoad) {
                                            isLoad = false;
                                            flpSwipe.finishLoadMore();
                                            isEnd = 0;
                                        }
                                        if (isRefrensh) {
                                            isRefrensh = false;
                                            flpSwipe.finishRefresh();
                                        }
                                        for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                            dataList.add(bean.getData().getRecords().get(i));
                                        }
                                        // The adapter and layout manager are built once per view
                                        // over dataList; later pages only notify it.
                                        if (flpRecyclerView.getAdapter() == null) {
                                            adapter=new PunchProcessAdapter(getContext(),dataList);
                                            linearLayoutManager=new LinearLayoutManager(getContext());
                                            flpRecyclerView.setLayoutManager(linearLayoutManager);
                                            flpRecyclerView.setAdapter(adapter);
                                        }
                                        adapter.notifyDataSetChanged();
                                        // The listener reads dataList when a row is clicked, so it
                                        // also sees rows from later pages. Status 1 opens
                                        // PunchProcessDetailActivity and any other status opens
                                        // PatchCardDetailsActivity; both receive the record id as
                                        // the extra id.
                                        adapter.setItemClickListener(new PunchProcessAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                if (dataList.get(position).getStatus() == 1){
                                                    Intent intent = new Intent(getActivity(), PunchProcessDetailActivity.class);
                                                    intent.putExtra("id", dataList.get(position).getId());
                                                    getActivity().startActivity(intent);
                                                }else {
                                                    Intent intent1 = new Intent(getActivity(), PatchCardDetailsActivity.class);
                                                    intent1.putExtra("id", dataList.get(position).getId());
                                                    getActivity().startActivity(intent1);
                                                }
                                            }
                                        });
                                    }
                                }else if (responseBean.getCode() == 101) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                }else {
                                    resetLoadMore();
                                    none.setVisibility(View.VISIBLE);
                                    flpSwipe.setVisibility(View.GONE);
                                    ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                                }

                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * Builds a one-button dialog from common_dialog_layout: the cancel button and the divider are
     * hidden, and the confirm button gets the rounded background.
     */
    private void popupWindow2( String text, String btn) {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);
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

        // A transparent window background: only the inflated layout's own background is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is set on the window after show(), once the dialog has installed its
        // default content, so it replaces that content.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity, posts a sticky MessageEvent succeed that later subscribers
                // also receive, then finishes the host activity.
                startActivity(new Intent(getActivity(), NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                getActivity().finish();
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
