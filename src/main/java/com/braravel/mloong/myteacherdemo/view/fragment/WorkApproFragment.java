/*
 * Shows a paged list of approval records from the server in a RecyclerView inside a
 * SmartRefreshLayout, with pull-to-refresh and pull-up load-more. Filters come from the fragment
 * arguments and from drawer events on EventBus, and each fetch goes through getList with the
 * current page and filters. getList's callbacks move to the UI thread and drop stale replies by
 * comparing requestSeq. Accepted records are appended to the shared dataList behind the adapter.
 * The flags isLoad, isRefrensh and isEnd keep refresh and load-more apart, and resetLoadMore rolls
 * back an abandoned load-more. Tapping a row fetches that record's details and opens one of two
 * detail screens by status, and a code 101 reply clears the stored token and forces a new login.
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
import com.braravel.mloong.myteacherdemo.adapter.WorkProcessAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;
import com.braravel.mloong.myteacherdemo.view.activity.WorkApplyDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.WorkProcessDetailActivity;
import com.braravel.my_library.model.LeaveDrawerEvent;
import com.braravel.my_library.model.LeaveProcess;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.WorkApplyBean;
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

//审批
public class WorkApproFragment extends BaseFragment {

    /**
     * Filled in by WorkApproFragment_ViewBinding from the inflated layout and set back to null by
     * its unbind.
     */
    @BindView(R.id.flp_recycler_view)
    RecyclerView flpRecyclerView;
    @BindView(R.id.flp_swipe)
    SmartRefreshLayout flpSwipe;
    /**
     * Empty-state view, shown in place of flpSwipe when a request fails, the server reports zero
     * records, or it returns a non-zero code other than 101.
     */
    @BindView(R.id.none)
    LinearLayout none;
    /**
     * Total page count from the last accepted response. Load-more goes ahead only while sign >=
     * page + 1: with sign 3, page 2 allows one more pull and page 3 does not. Because it starts at
     * 0, no load-more can run before the first page arrives.
     */
    private int sign = 0;
    /**
     * Set when a pull-to-refresh starts and cleared by its response or by resetLoadMore. While it
     * is set, load-more pulls are closed without a request.
     */
    private boolean isRefrensh = false;
    /**
     * Set while a load-more request is pending. It makes refresh end at once and tells
     * resetLoadMore to step page back.
     */
    private boolean isLoad = false;
    private int isEnd = 0; //0代表允许上拉刷新、1代表禁止上拉刷新
    /**
     * 1-based page index sent as _index. Load-more raises it before its request, and resetLoadMore
     * lowers it again if that request is abandoned.
     */
    private int page = 1;
    private WorkProcessAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list handed to the adapter. It is cleared before each page-1 fetch and appended to
     * by each accepted successful response, so row positions index straight into it.
     */
    private List<LeaveProcess.DataBean.RecordsBean> dataList = new ArrayList<>();
    /**
     * At first load an mType argument replaces status. A drawer event replaces status, startDate
     * and endDate, and every getList call receives the current values.
     */
    private String type, startDate, endDate, status, mType;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private int selectIndex;
    /**
     * Request generation. Each getList captures it, and its UI callbacks return early if it has
     * changed, so replies for an older filter cannot touch the list or the flags. Only a drawer
     * filter event increments it.
     */
    private int requestSeq = 0;

    @Override
    protected void initView(View parent, Bundle savedInstanceState) {

    }

    @Override
    protected void initDatas() {
        // Preferences kept for the code 101 branch, which clears the stored token.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        dataList.clear();
        // When an mType argument is given, it wins over any status already set for the first
        // request.
        if (mType != null) {
            status = mType;
        }
        // Null filters are left out of the query, so the first page is fetched unfiltered unless
        // mType or a drawer event has supplied values.
        getList(page + "", status, startDate, endDate);
        // With auto load-more off, the next page is requested only on an explicit pull, not when
        // scrolling reaches the end.
        flpSwipe.setEnableAutoLoadMore(false); //关闭自动加载更多

    }

    /**
     * Runs on the main thread for drawer filter events. Only the type tested here is handled, and
     * getType() must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LeaveDrawerEvent event) {
        if (event.getType().equals("加班1")) {
            startDate = event.getStartDate();
            endDate = event.getEndDate();
            status = event.getStatus();
            dataList.clear();
            // Incrementing requestSeq before clearing marks any in-flight page reply as stale, so
            // it cannot append old-filter rows to the emptied list.
            requestSeq++;
            // resetLoadMore runs before page = 1. Its page-- rollback of a pending load-more is
            // then overwritten instead of leaving a stale page. Example: page 3 pending becomes 2,
            // then 1.
            resetLoadMore();
            page = 1;
            getList(1 + "", status, startDate, endDate);
        }

    }

    //刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFrame(MessageEvent messageEvent) {
        Log.i("processSuccessful", "setFrame: " + messageEvent.getMessage());
        // Any message with this prefix reloads page 1 with the current filters. Unlike a filter
        // change, this path neither bumps requestSeq nor calls resetLoadMore.
        if (messageEvent.getMessage().startsWith("processSuccessful")) { //如果点击了同意信息或者不同意信息，需要同步更新数据
            dataList.clear();
            page = 1; //重置下拉页，重新拉取数据
            getList(page + "", status, startDate, endDate);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events are delivered only while this
        // fragment's view exists.
        EventBus.getDefault().register(this);//注册eventBus
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    //在生命周期onDestroyView中反注册EventBus
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_work_approval;
    }

    @Override
    protected void processLogic() {
        flpSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no network, the footer is put into its no-more-data state, the same as on
                // the last page.
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {  //返回值为0时，说明没有网络
                    flpSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    // Another page exists only when the reported page count exceeds the current
                    // page.
                    if (sign >= (page + 1)) {
                        if (!isRefrensh) { //禁止下拉刷新和上拉加载同时进行
                            // isEnd goes to 1 before the request and returns to 0 when the
                            // load-more request ends, so a second pull cannot
                            // fire while one is pending.
                            if (isEnd == 0) { //禁止上拉刷新，防止bug
                                // page is advanced before the request. If the request fails or is
                                // dropped, resetLoadMore moves it back so the same page is asked
                                // for next time.
                                isLoad = true;
                                page++;
                                isEnd = 1;
                                getList(page + "", status, startDate, endDate);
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
                    } else { //没有更多数据
                        if (flpSwipe != null) {
                            flpSwipe.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

            }
        });
        flpSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //正在上拉加载时候直接关闭加载刷新
                flpSwipe.finishLoadMore();
                // Touches on the content are ignored while refreshing, since dataList is cleared
                // and refilled during that time.
                flpSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {  //返回值为0时，说明没有网络
                    // With no network at refresh time, load-more is switched off. A later refresh
                    // with network switches it back on.
                    flpSwipe.setEnableLoadMore(false); //禁止上拉加载
                    flpSwipe.finishRefresh(); //结束刷新
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                } else {
                    flpSwipe.setEnableLoadMore(true);
                    if (!isLoad) { //禁止下拉刷新和上拉加载同时进行
                        isRefrensh = true;
                        page = 1;
                        // The list is emptied at once and stays empty until the page-1 reply is
                        // accepted.
                        dataList.clear();
                        getList(page + "", status, startDate, endDate);
                        //3秒后结束刷新
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (flpSwipe != null) {
                                    flpSwipe.finishRefresh();
                                }
                            }
                        }, 3000);
                    } else {
                        // A load-more is pending, so the refresh ends at once without a request
                        // and the list is kept.
                        if (flpSwipe != null) {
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are read as Serializable strings. A missing key yields null, which leaves
        // status unchanged in initDatas.
        if (getArguments() != null) {
            type = (String) getArguments().getSerializable("type");
            mType = (String) getArguments().getSerializable("mType");
        }
    }

    /**
     * Abandons any pending load-more: it clears isLoad and isEnd, steps page back to the last page
     * actually loaded, and closes the footer. It always clears isRefrensh but never closes the
     * refresh header. Example: page 2 is loaded, a pull raises page to 3, the request fails, and
     * page drops back to 2 so the next pull asks for 3 again.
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

    //获取审批列表
    private void getList(String page, String status, String startDate, String endDate) {
        // The generation is captured at send time. Every UI-thread callback below compares it with
        // requestSeq and does nothing if a filter change happened in between.
        final int seq = requestSeq;
        Map<String, String> map = new HashMap<>();
        map.put("_index", page);
        // Null filters are left out of the query rather than sent as empty values.
        if (status != null) {
            map.put("status", status);
        }
        if (startDate != null) {
            map.put("startDate", startDate);
        }
        if (endDate != null) {
            map.put("endDate", endDate);
        }
        // OkHttp calls these methods off the main thread. Each UI change is posted with
        // runOnUiThread and only when getActivity() is non-null, that is, while the fragment is
        // attached.
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.approval + "2", getActivity(), map,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (seq != requestSeq) return;
                                    resetLoadMore();
                                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                                    // A failed request hides the whole list and shows the
                                    // empty-state view.
                                    none.setVisibility(View.VISIBLE);
                                    flpSwipe.setVisibility(View.GONE);
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // The body can be read only once, so it is read here on the network thread
                        // and kept as a string. A body that does not start with a JSON code field
                        // is treated as a network error, and the current list stays visible.
                        final String result = response.body().string();
                        Log.i("shenpi", "onResponse: " + result);
                        if (!result.startsWith("{\"code\":")) {
                            if (getActivity() != null) {

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (seq != requestSeq) return;
                                        resetLoadMore();
                                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                                    }
                                });
                            }
                        } else {
                            // The reply is first parsed as ResponseBean just to read code and msg.
                            // The same text is parsed again as LeaveProcess only when code is 0.
                            Gson gson = new Gson();
                            final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (seq != requestSeq) return;
                                        if (responseBean.getCode() == 0) {
                                            LeaveProcess bean = gson.fromJson(result, LeaveProcess.class);
                                            Log.i("shenpi", "onResponse: " + bean.getData().getTotal());
                                            // Zero records shows the empty view. resetLoadMore
                                            // does not close the refresh header, so that is left
                                            // to the 3-second timer.
                                            if (bean.getData().getTotal() == 0) {
                                                resetLoadMore();
                                                none.setVisibility(View.VISIBLE);
                                                flpSwipe.setVisibility(View.GONE);
                                            } else {
                                                sign = bean.getData().getPages();
                                                selectIndex = dataList.size() - 1;
                                                none.setVisibility(View.GONE);
                                                flpSwipe.setVisibility(View.VISIBLE);
                                                flpSwipe.setEnableLoadMoreWhenContentNotFull(false); //内容不满一页的时候禁止上拉加载

                                                // The flags are cleared only once a reply passes the
                                                // requestSeq check. A dropped stale reply leaves
                                                // them to resetLoadMore or a later reply.
                                                if (isLoad) { //上拉加载
                                                    isLoad = false;
                                                    flpSwipe.finishLoadMore();
                                                    isEnd = 0;
                                                }
                                                if (isRefrensh) { //数据刷新
                                                    isRefrensh = false;
                                                    flpSwipe.finishRefresh();
                                                }
                                                // Records are appended, so a load-more page extends
                                                // the list. A page-1 load depends on dataList having
                                                // been cleared before the request.
                                                for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                                    dataList.add(bean.getData().getRecords().get(i));
                                                }
                                                // The adapter and layout manager are created once per
                                                // view over the same dataList; later pages only
                                                // notify it.
                                                if (adapter == null || flpRecyclerView.getAdapter() != adapter) {
                                                    adapter = new WorkProcessAdapter(getContext(), dataList);
                                                    linearLayoutManager = new LinearLayoutManager(getContext());
                                                    flpRecyclerView.setLayoutManager(linearLayoutManager);
                                                    flpRecyclerView.setAdapter(adapter);
                                                }
                                                adapter.notifyDataSetChanged();
                                                // The listener is set again after every accepted
                                                // page. It reads dataList when the click happens, so
                                                // positions match the current list.
                                                // NoDoubleClickUtils drops rapid repeat taps so that
                                                // one tap starts one detail request.
                                                adapter.setItemClickListener(new WorkProcessAdapter.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(View view, int position) {
                                                        if (!NoDoubleClickUtils.isDoubleClick()) {
                                                            getDetails(dataList.get(position).getId() + "");
                                                        }
                                                    }
                                                });
                                            }
                                        } else if (responseBean.getCode() == 101) {
                                            // Code 101 stores an empty token and sets the
                                            // isFirstLogin flag. After rolling back any load-more,
                                            // it shows the blocking re-login dialog.
                                            editor.putString("token", "").commit();
                                            editor.putBoolean("isFirstLogin", true).commit();
                                            resetLoadMore();
                                            popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                        } else {
                                            // Any other non-zero code hides the list and shows the
                                            // server's msg.
                                            none.setVisibility(View.VISIBLE);
                                            flpSwipe.setVisibility(View.GONE);
                                            resetLoadMore();
                                            ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
    }

    //获取详情
    private void getDetails(final String leaveId) {
        // Fetches one record by id and opens a detail screen. Status 1 or 5 goes to
        // WorkProcessDetailActivity and any other status to WorkApplyDetailActivity, with the id
        // passed as leaveId. A null result opens nothing.
        Map<String, String> map = new HashMap<>();
        map.put("id", leaveId);
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.workDetail, getActivity(), map,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String result = response.body().string();
                        Log.i("jiabanxiangqing", "onResponse: " + result);
                        // There is no requestSeq check here, so a late reply still opens a screen
                        // as long as the fragment is attached.
                        if (getActivity() == null) {
                            return;
                        }
                        if (!result.startsWith("{\"code\":")) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                                }
                            });
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Gson gson = new Gson();
                                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                    if (responseBean.getCode() == 0) {
                                        final WorkApplyBean bean = gson.fromJson(result, WorkApplyBean.class);
                                        WorkApplyBean.DataBean.ResultBean resultBean = bean.getData().getResult();
                                        if (resultBean != null) {
                                            if (resultBean.getStatus() == 1 || resultBean.getStatus() == 5) {
                                                Intent intent = new Intent(getActivity(), WorkProcessDetailActivity.class);
                                                intent.putExtra("leaveId", leaveId);
                                                getActivity().startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(getActivity(), WorkApplyDetailActivity.class);
                                                intent.putExtra("leaveId", leaveId);
                                                getActivity().startActivity(intent);
                                            }
                                        }
                                    } else {
                                        ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                                    }
                                }
                            });
                        }
                    }
                });
    }

    //token过期弹出框
    private void popupWindow2(String text, String btn) {
        // Builds a one-button dialog from common_dialog_layout. Hiding the cancel button and
        // divider and turning off cancel makes the confirm button the only way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);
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
        //设置成透明背景
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        //快速创建了AlertDialog对象之后,不能直接setContentView,
        //必须当AlertDialog对象显示之后,再setContentView
        //才能显示自定义的布局
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm opens NavActivity and posts a sticky succeed event for subscribers that
                // register later, then finishes the host activity. That message does not match the
                // prefix that setFrame reloads on.
                startActivity(new Intent(getActivity(), NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                getActivity().finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
