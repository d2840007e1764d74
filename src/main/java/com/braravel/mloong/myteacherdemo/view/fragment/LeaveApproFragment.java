/*
 * Shows a paged list of leave requests awaiting approval in a pull-to-refresh RecyclerView,
 * fetching each page over HTTP and appending its records to dataList. Filter events from a drawer
 * and "processSuccessful" messages arrive through EventBus, and each resets to page 1 and
 * refetches. Refresh and load-more share the flags isRefrensh, isLoad and isEnd, so load-more is
 * refused while a refresh is flagged and refresh is refused while a load is pending. requestSeq
 * lets the UI thread drop responses from superseded requests. Tapping a row fetches that request's
 * detail and opens one of two screens by its status; a 101 code clears the saved token and asks
 * the user to log in again.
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
import com.braravel.mloong.myteacherdemo.adapter.LeaveProcessAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.LeaveDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.LeaveProcessDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;
import com.braravel.my_library.model.LeaveDetailBean;
import com.braravel.my_library.model.LeaveDrawerEvent;
import com.braravel.my_library.model.LeaveProcess;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.NoDoubleClickUtils;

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

public class LeaveApproFragment extends BaseFragment {
    private String type;
    /**
     * Status filter taken from the fragment arguments; when present, initDatas uses it as the
     * starting value of status.
     */
    private String mType;
    @BindView(R.id.flp_recycler_view)
    RecyclerView flpRecyclerView;
    @BindView(R.id.flp_swipe)
    SmartRefreshLayout flpSwipe;
    @BindView(R.id.none)
    LinearLayout none;
    private LinearLayoutManager linearLayoutManager;
    private LeaveProcessAdapter adapter;
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    private int selectIndex;
    /**
     * Page count from the last non-empty response. Load-more goes ahead only while sign >= page +
     * 1.
     */
    private int sign=0;
    /**
     * True from a pull-to-refresh until its response arrives or clearPending runs; while set,
     * load-more is refused.
     */
    private boolean isRefrensh=false;
    /**
     * True while a load-more request is pending. It blocks refresh and tells clearPending to roll
     * page back.
     */
    private boolean isLoad=false;
    /**
     * Set when a load-more is sent, and cleared when its response arrives or the request fails.
     * It keeps a second load-more from starting while one is pending.
     */
    private int isEnd=0;//0 没有 1正在加载
    private String startDate;//开始时间
    private String endDate;//结束时间
    /**
     * Status filter sent as the "status" query parameter; when it is null the parameter is left
     * out.
     */
    private String status;
    /**
     * One-based index of the last requested page, sent as "_index".
     */
    private int page=1;
    /**
     * Bumped when drawer filters change. getList captures it, and its callbacks discard results
     * whose captured value no longer matches, so a response for old filters cannot append to the
     * emptied list.
     */
    private int requestSeq=0;
    /**
     * The same list instance is handed to the adapter. It is cleared before each page-1 fetch and
     * extended by each page that arrives.
     */
    private List<LeaveProcess.DataBean.RecordsBean> dataList=new ArrayList<>();
    //接收筛选抽屉发送过来的条件
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(LeaveDrawerEvent event){
        Log.i("xxx", "onMessageEvent: "+event.getType());
        if(event.getType().equals("请假1")){
            startDate=event.getStartDate();
            endDate=event.getEndDate();
            status=event.getStatus();
            dataList.clear();
            requestSeq++;
            clearPending();
            // Assigned after clearPending, so that method's page rollback cannot change the page
            // fetched here.
            page=1;
            getList(1+"",status,startDate,endDate);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }
    /**
     * Opens the "wyq" preferences that the 101 branch writes to, applies mType as the initial
     * status, and fetches the first page. Auto load-more is off, so more pages load only when the
     * user pulls the footer.
     */
    @Override
    protected void initDatas() {
        sp=getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor=sp.edit();
        dataList.clear();
        if(mType!=null){
            status=mType;
        }
        getList(page+"",status,startDate,endDate);
        flpSwipe.setEnableAutoLoadMore(false);
    }

    //刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFrame(MessageEvent messageEvent){
        Log.i("processSuccessful", "setFrame: "+messageEvent.getMessage());
        if(messageEvent.getMessage().startsWith("processSuccessful")){
            dataList.clear();
            page=1;
            getList(page+"",status,startDate,endDate);
        }
    }
    //注册事件
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration lasts as long as the view, matching the unregister in onDestroyView,
        // because both subscribers touch bound views.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    //注销事件
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected int setLayout() {
        return R.layout.fragment_leave_approval;
    }

    @Override
    protected void processLogic() {
        flpSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //检测网络变化
                int netework = NetStateUtils.getAPNType(getActivity());
                // A network type of 0 is treated as offline, and the footer shows no more data
                // instead of loading.
                if (netework == 0) {
                    flpSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    // Loads only when another page exists. With sign 4 and page 2, 4 >= 3 loads
                    // page 3; at page 4, 4 >= 5 fails and the footer shows no more data.
                    if (sign >=page+1) {
                        if(isRefrensh==false){
                            if (isEnd==0){
                                isLoad = true;
                                // page is advanced before the request. clearPending moves it back
                                // if the request fails, so the same page is retried on the next
                                // pull.
                                page = page + 1;
                                isEnd=1;
                                getList(page+"",status,startDate,endDate);
                            }else {
                                if (flpSwipe != null){
                                    flpSwipe.finishLoadMore();
                                }
                            }
                        }else {
                            if (flpSwipe != null){
                                flpSwipe.finishLoadMore();
                            }
                        }
                    }else {
                        if (flpSwipe != null){
                            flpSwipe.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }
        });
        flpSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes any open footer, and blocks touches on the list while the refresh runs.
                flpSwipe.finishLoadMore();
                flpSwipe.setDisableContentWhenRefresh(true);
                //检测网络变化
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    // When offline, load-more is disabled too, so the footer cannot try to fetch
                    // either.
                    flpSwipe.setEnableLoadMore(false);
                    flpSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                }else {
                    // Refresh is refused while a load-more is pending, so page cannot be reset
                    // under a request that will append to dataList.
                    if (isLoad==false){
                        isRefrensh = true;
                        page = 1;
                        dataList.clear();
                        getList(page+"",status,startDate,endDate);
                        // The header is also closed after 3 seconds, even if no response arrives.
                        // The null check covers the views having been unbound by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (flpSwipe != null){
                                    flpSwipe.finishRefresh();
                                }
                            }
                        }, 3000);
                    }else {
                        if (flpSwipe != null){
                            flpSwipe.finishRefresh();
                        }
                    }
                }
            }
        });
    }
    @Override
    public void onClick(View v) {

    }
    /**
     * Reads "type" and "mType" from the arguments, stored as Serializable strings.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type=(String) getArguments().getSerializable("type");
            mType=(String) getArguments().getSerializable("mType");
        }
    }
    /**
     * Builds the query from _index and any non-null filters, then GETs the approval endpoint with
     * 1 appended to its path. Results are handled on the UI thread and only while the fragment is
     * attached to an activity.
     */
    private void getList(String page, String status, String startDate, String endDate) {
        // Captured now and compared in every callback; onMessageEvent bumps requestSeq, which
        // voids this request.
        final int seq=requestSeq;
        Map<String,String>map=new HashMap<>();
        map.put("_index",page);
        if(status!=null){
            map.put("status",status);
        }
        if(startDate!=null){
            map.put("startDate",startDate);
        }
        if(endDate!=null){
            map.put("endDate",endDate);
        }
        HttpUtils.doGets(ApiUtil.BaseURL+ApiUtil.approval+1, getActivity(),map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A stale failure is ignored. A current one shows the empty view and
                            // rolls back any pending load-more.
                            if (seq!=requestSeq) return;
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                            none.setVisibility(View.VISIBLE);
                            flpSwipe.setVisibility(View.GONE);
                            clearPending();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The OkHttp body can be read only once, so it is kept as a string for both JSON
                // parses.
                final String result = response.body().string();
                Log.i("shenpi", "onResponse: "+result);
                // Only bodies starting with {"code": are parsed; anything else takes the
                // network-error path at the end.
                if (result.startsWith("{\"code\":")){
                    final Gson gson=new Gson();
                    // The body is parsed twice: as ResponseBean to read the code, then as
                    // LeaveProcess when the code is 0.
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    if(getActivity()!=null){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (seq!=requestSeq) return;
                                if (responseBean.getCode()==0){
                                    LeaveProcess bean = gson.fromJson(result, LeaveProcess.class);
                                    Log.i("shenpi", "onResponse: "+bean.getData().getTotal());
                                    // A total of 0 shows the placeholder in place of the list.
                                    if (bean.getData().getTotal()==0){
                                        clearPending();
                                        none.setVisibility(View.VISIBLE);
                                        flpSwipe.setVisibility(View.GONE);
                                    }else {
                                        // The page count is refreshed on each non-empty response,
                                        // so the load-more bound follows the server.
                                        sign=bean.getData().getPages();
                                        selectIndex = dataList.size() - 1;
                                        none.setVisibility(View.GONE);
                                        flpSwipe.setVisibility(View.VISIBLE);
                                        // Load-more is enabled only once content is shown, and not
                                        // while the rows do not fill the screen.
                                        flpSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                        flpSwipe.setEnableLoadMore(true);
                                        // The pending load has finished, so page stays advanced
                                        // and the footer is closed.
                                        if (isLoad) {
                                            isLoad =false;
                                            flpSwipe.finishLoadMore();
                                            isEnd=0;
                                        }
                                        if (isRefrensh) {
                                            isRefrensh = false;
                                            flpSwipe.finishRefresh();
                                        }
                                        // On page 1 the list was cleared before the request, so
                                        // this rebuilds it; on later pages it appends.
                                        for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                            dataList.add(bean.getData().getRecords().get(i));
                                        }
                                        // The adapter and layout manager are created once per
                                        // view. The adapter gets dataList itself, so item
                                        // positions index the same list.
                                        if (adapter == null || flpRecyclerView.getAdapter() != adapter) {
                                            adapter = new LeaveProcessAdapter(getContext(), dataList);
                                            linearLayoutManager = new LinearLayoutManager(getContext());
                                            flpRecyclerView.setLayoutManager(linearLayoutManager);
                                            flpRecyclerView.setAdapter(adapter);
                                        }
                                        adapter.notifyDataSetChanged();
                                        // The listener is set again on each response. It reads
                                        // dataList at tap time, so positions map to the current
                                        // contents.
                                        adapter.setItemClickListener(new LeaveProcessAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                // Rapid repeated taps are filtered out, so one tap
                                                // opens at most one detail request.
                                                if(!NoDoubleClickUtils.isDoubleClick()){
                                                    goDetails(dataList.get(position).getId()+"");
                                                }
                                            }
                                        });
                                    }
                                }else if(responseBean.getCode()==101){
                                    // Code 101 empties the stored token and sets isFirstLogin.
                                    // commit writes each change synchronously before the dialog
                                    // appears.
                                    editor.putString("token","").commit();
                                    editor.putBoolean("isFirstLogin",true).commit();
                                    popupWindow2("您的登录已过期，请重新登录","重新登录");
                                }else {
                                    // Any other code rolls back a pending load, shows the empty
                                    // view and toasts the server's message.
                                    clearPending();
                                    none.setVisibility(View.VISIBLE);
                                    flpSwipe.setVisibility(View.GONE);
                                    ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }
                }else {
                    if(getActivity()!=null){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A non-JSON body is shown as a network error. Unlike a failure,
                                // it does not switch to the empty view.
                                if (seq!=requestSeq) return;
                                ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                                clearPending();
                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * Undoes a pending load-more: clears isLoad and isEnd, steps page back one (a failed page 3
     * leaves page at 2) and closes the footer. isRefrensh is always cleared; the refresh header
     * itself is closed by the 3-second timer in onRefresh.
     */
    private void clearPending() {
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            page = page - 1;
            if (flpSwipe != null) {
                flpSwipe.finishLoadMore();
            }
        }
        isRefrensh = false;
    }
    /**
     * Fetches one request's detail and picks the screen from its status: 1 or 5 opens
     * LeaveProcessDetailActivity, and any other value opens LeaveDetailActivity, each given
     * leaveId. A null result opens nothing, and a nonzero code toasts the server's message.
     */
    private void goDetails(final String leaveId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.newDetail + leaveId, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("qingjiaxiangqing", "onResponse: " + result);
                if (result.startsWith("{\"code\":")) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            final Gson gson = new Gson();
                            final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                LeaveDetailBean leaveDetailBean = gson.fromJson(result, LeaveDetailBean.class);
                                LeaveDetailBean.DataBean.ResultBean resultBean = leaveDetailBean.getData().getResult();
                                if (resultBean != null) {
                                    if (resultBean.getStatus() == 1|| resultBean.getStatus() == 5) {
                                        Intent intent = new Intent(getActivity(), LeaveProcessDetailActivity.class);
                                        intent.putExtra("leaveId", leaveId);
                                        getActivity().startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getActivity(), LeaveDetailActivity.class);
                                        intent.putExtra("leaveId", leaveId);
                                        getActivity().startActivity(intent);
                                    }
                                }
                            } else {
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        }
                    });
                } else {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows a non-cancelable dialog with one confirm button. The button opens NavActivity, posts a
     * sticky "succeed" MessageEvent and finishes the host activity.
     */
    private void popupWindow2(String text,String btn) {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);
        TextView content=v.findViewById(R.id.message);
        final Button btn_sure=v.findViewById(R.id.positive);
        Button btn_cancel=v.findViewById(R.id.negtive);
        View line =v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // With cancel and the divider hidden and the dialog non-cancelable, the confirm button is
        // the only way to close it.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window=dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // The content view is set after show, because an AlertDialog builds its own content when
        // first shown and would replace a view set earlier.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),NavActivity.class));
                dialog.dismiss();
                // The event is posted sticky, so a subscriber that registers after this activity
                // finishes still receives it.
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
}
