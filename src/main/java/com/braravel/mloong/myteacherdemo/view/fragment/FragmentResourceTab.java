/*
 * Shows a paged list of course resources for one dictId, fetched by POST and appended into
 * dataList, which also backs the adapter. dictId is read in onCreate, which Android runs before
 * the view is created. initView asks for the current page; pull-to-refresh, the retry layout and
 * an UpLoadFileEvent each clear the list and reload page 1, while pull-up asks for page + 1. The
 * flags isLoad, isRefrensh and isEnd record which gesture is in flight, so the response handler or
 * resetLoadState can close the matching header or footer, and a failed load-more steps page back.
 * Each response is handled on the UI thread and switches between the list, the empty layout and
 * the network-error layout.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.FragmentResourceAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.MainActivity;
import com.braravel.my_library.model.ResourcesBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.UpLoadFileEvent;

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

/**
 * 功能：课程资源列表的Tab页
 */
public class FragmentResourceTab extends BaseFragment {
    /**
     * Provides both the pull-down refresh header and the pull-up load-more footer. Like every
     * bound view it is null after onDestroyView, which is why the request callbacks check it
     * before use.
     */
    @BindView(R.id.frt_swipe)
    SmartRefreshLayout frtSwipe;
    @BindView(R.id.frt_recycler_view)
    RecyclerView frtRecyclerView;
    private FragmentResourceAdapter adapter;
    /**
     * Set in onCreateView and released in onDestroyView, which sets the bound view fields back to
     * null.
     */
    Unbinder unbinder;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Taken from the "dictId" argument in onCreate and sent as the "dictId" form field. It stays 0
     * when no arguments were given.
     */
    private int dictId;

    /**
     * Total page count from the last code-0 response. Pull-up stops once page + 1 would pass it.
     * It starts at 1, so before any response arrives a pull-up ends with no more data (1 < 1 + 1).
     */
    private int sign = 1;
    /**
     * True from the start of a pull-to-refresh until its response or resetLoadState clears it.
     * Pull-up is ignored while it is set.
     */
    private boolean isRefrensh = false;
    /**
     * True while a pull-up request is pending. Pull-to-refresh is refused while it is set.
     */
    private boolean isLoad = false;
    /**
     * Set to 1 when a load-more request starts; further load-more triggers are ignored until the
     * request is answered and it is reset to 0.
     */
    private int isEnd = 0;
    /**
     * 1-based index of the last page requested, sent as "_index". It is raised before a pull-up
     * request and lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Records from every page loaded so far. The adapter is built over this same list and is
     * notified after each response.
     */
    private List<ResourcesBean.DataBean.RecordsBean> dataList = new ArrayList<>();
    /**
     * Empty-state layout, shown when a code-0 response leaves dataList with no records.
     */
    @BindView(R.id.none)
    LinearLayout none;
    /**
     * Retry area inside the error layout. Clicking it reloads from page 1.
     */
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    /**
     * Error layout, shown on a request failure or when the body does not look like the expected
     * JSON.
     */
    @BindView(R.id.network_none)
    RelativeLayout networkNone;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Reaching the bottom of the list does not by itself fetch the next page; only the pull-up
        // listener set in initDatas does.
        frtSwipe.setEnableAutoLoadMore(false);
        frtRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycler_item_decoration));
        frtRecyclerView.addItemDecoration(divider);
        // dataList belongs to the fragment and outlives its view, so it is emptied before the
        // first request to avoid appending a page onto records already held. The current page
        // value is requested, which is 1 on first creation.
        dataList.clear();
        http(page);
    }

    //如果消息类型跟订阅方法的参数类型是一致的，就会执行订阅方法
    //ThreadMode:执行线程  .POSTING执行该方法的线程和发布的事件的线程为同一个线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpLoadFileEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, so the list can be cleared directly.
        // isLoad and isRefrensh are left unchanged, so no header or footer is closed by the reply.
        dataList.clear();
        page = 1;
        http(page);
    }

    /**
     * Posts one page request. Both callbacks hand their work to the UI thread with runOnUiThread,
     * and drop it if the fragment no longer has an activity.
     */
    private void http(int page) {
        Map<String, String> map = new HashMap<>();
        // Values are sent as strings; for example, dictId 7 and page 2 send dictId=7 and _index=2.
        map.put("dictId", dictId + "");
        map.put("_index", page + "");
        Log.i("ziyuanid", "onResponse: " + dictId);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.resourceList, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Ends whichever gesture started this request and undoes a pull-up's
                            // page increment before the error layout is shown.
                            resetLoadState();
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                            if (networkNone != null) {//有网络异常时加载异常的布局
                                networkNone.setVisibility(View.VISIBLE);
                            }
                            if (none != null) {
                                none.setVisibility(View.GONE);
                            }
                            if (frtRecyclerView != null){
                                frtRecyclerView.setVisibility(View.GONE);
                            }
                            if (frtSwipe != null) {
                                frtSwipe.setEnableLoadMoreWhenContentNotFull(false);
                            }
                            Log.i("ziyuan", "onFailure: " + e.getMessage());
                        }
                    });
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread before switching threads. OkHttp's
                // string() consumes the body, so it can be read only once.
                final String result = response.body().string();
                Log.i("ziyuan", "onResponse: " + result);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only bodies that start with {"code": or {"msg": are parsed. Anything
                            // else takes the error-layout path further down.
                            if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                                Gson gson = new Gson();
                                // The body is first parsed as ResponseBean just to read code. It
                                // is parsed again as ResourcesBean only when code is 0.
                                ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                // Any nonzero code ends the current gesture here, before the
                                // code-specific branch below runs.
                                if (responseBean.getCode() != 0) {
                                    resetLoadState();
                                }
                                if (responseBean.getCode() == 0) {
                                    ResourcesBean bean = gson.fromJson(result, ResourcesBean.class);
                                    // For example, pages = 3 lets pull-up go on until page 3 has
                                    // been requested.
                                    sign = bean.getData().getPages();
                                    // New records go after those already held, so page 2 follows
                                    // page 1 in the same list.
                                    for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                        dataList.add(bean.getData().getRecords().get(i));
                                    }
                                    if (dataList.size() > 0) {//当集合中有数据时显示列表
                                        if (networkNone != null) {
                                            networkNone.setVisibility(View.GONE);
                                        }
                                        if (none != null){
                                            none.setVisibility(View.GONE);
                                        }
                                        if (frtRecyclerView != null){
                                            frtRecyclerView.setVisibility(View.VISIBLE);
                                        }
                                        if (frtSwipe != null){
                                            // Uses the accumulated count, not this page's count.
                                            // For example, 7 records disable loading more while
                                            // the list does not fill the screen, and 12 records
                                            // enable it.
                                            if (dataList.size() < 10) {
                                                frtSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                            } else {
                                                frtSwipe.setEnableLoadMoreWhenContentNotFull(true);
                                            }
                                        }
                                        // The adapter is created once over the whole accumulated
                                        // list and notified on later responses.
                                        if (adapter == null) {
                                            adapter = new FragmentResourceAdapter(getContext(), dataList);
                                        }
                                        if (frtRecyclerView != null){
                                            // The first response that has data attaches the
                                            // adapter. Later ones only notify it, since it shares
                                            // dataList and so already sees the appended records.
                                            if (frtRecyclerView.getAdapter() != adapter) {
                                                frtRecyclerView.setAdapter(adapter);
                                            } else {
                                                adapter.notifyDataSetChanged();
                                            }
                                            // Restores focus and click handling that were turned
                                            // off when the request was started.
                                            frtRecyclerView.setFocusable(true);
                                            frtRecyclerView.setClickable(true);
                                        }

                                    } else {
                                        // Reached on a code-0 response when no records are held at
                                        // all.
                                        if (frtSwipe != null){
                                            frtSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                        }
                                        if (none != null){
                                            none.setVisibility(View.VISIBLE);
                                        }
                                        if (networkNone != null){
                                            networkNone.setVisibility(View.GONE);
                                        }
                                        if (frtRecyclerView != null){
                                            frtRecyclerView.setVisibility(View.GONE);
                                        }
                                    }
                                    // A code-0 response closes the load-more footer and clears
                                    // isLoad and isEnd.
                                    if (isLoad) {
                                        isLoad = false;
                                        if (frtSwipe != null) {
                                            frtSwipe.finishLoadMore();
                                        }
                                        isEnd = 0;//不是加载更多状态
                                    }
                                    // onRefresh's 1500 ms timer may already have closed the
                                    // header. This closes it again and clears the flag so pull-up
                                    // is allowed.
                                    if (isRefrensh) {
                                        isRefrensh = false;
                                        if (frtSwipe != null) {
                                            frtSwipe.finishRefresh();
                                        }
                                    }
                                } else if (responseBean.getCode() == 101){
                                    // On code 101 the stored token is emptied and isFirstLogin is
                                    // set to true. The host activity must be a MainActivity,
                                    // because the next line casts to it to show the re-login
                                    // popup.
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin",true).commit();
                                    ((MainActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    // Any other nonzero code shows the server's msg text.
                                    ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                                }
                            } else {
                                // A body that is not the expected JSON is handled like a request
                                // failure.
                                resetLoadState();
                                if (frtSwipe != null) {
                                    frtSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                }
                                if (networkNone != null){//有网络异常时加载异常的布局
                                    networkNone.setVisibility(View.VISIBLE);
                                }
                                if (none != null) {
                                    none.setVisibility(View.GONE);
                                }
                                if (frtRecyclerView != null){
                                    frtRecyclerView.setVisibility(View.GONE);
                                }
                                ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Ends the gesture in flight without touching dataList. For a pull-up it also steps page back
     * so the next pull retries the same page: a failure on page 3 leaves page at 2, and the next
     * pull asks for 3 again. The page > 1 guard keeps page at least 1.
     */
    private void resetLoadState() {
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            if (page > 1) {
                page--;
            }
            if (frtSwipe != null) {
                frtSwipe.finishLoadMore();
            }
        }
        if (isRefrensh) {
            isRefrensh = false;
            if (frtSwipe != null) {
                frtSwipe.finishRefresh();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers once for the fragment's whole lifetime, matched by unregister in onDestroy, so
        // events still arrive while the view is being recreated.
        EventBus.getDefault().register(this);// 订阅事件
        if (getArguments() != null) {
            // The argument must be stored as a Serializable Integer under "dictId"; any other type
            // makes this cast throw ClassCastException.
            dictId = (Integer) getArguments().getSerializable("dictId");
        }
    }

    @Override
    protected void initDatas() {
        // The editor is used only by the code-101 branch of the response handler.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();

        frtSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                int netework = NetStateUtils.getAPNType(getActivity());
                // When getAPNType returns 0, the footer is closed in its no-more-data state and no
                // request is sent.
                if (netework == 0) {
                    frtSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    // For example, sign 3 with page 3 gives 3 < 4, so there is no more data; with
                    // page 2, page 3 is requested.
                    if (sign < page + 1) {
                        if (frtSwipe != null){
                            //设置没有新数据时显示的minView
                            frtSwipe.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        }
                    } else {
                        // A pull during a refresh or while an earlier pull-up is pending sends
                        // nothing. isEnd is set back to 0 only when a reply arrives or
                        // resetLoadState runs.
                        if (!isRefrensh && isEnd == 0) {
                            isLoad = true;
                            page++;
                            isEnd = 1;
                            // The list ignores focus and clicks while the request is pending. A
                            // response with data turns them back on.
                            frtRecyclerView.setFocusable(false);
                            frtRecyclerView.setClickable(false);
                            http(page);
                        }
                    }
                }
            }
        });
        frtSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes any open load-more footer before the refresh decides what to do.
                frtSwipe.finishLoadMore();
                int netework = NetStateUtils.getAPNType(getActivity());
                // When getAPNType returns 0, load-more is disabled, the header is closed and the
                // network-error toast is shown.
                if (netework == 0) {
                    frtSwipe.setEnableLoadMore(false);
                    frtSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                } else {
                    // A refresh is refused while a pull-up is pending; the header is closed at
                    // once instead.
                    if (!isLoad) {
                        isRefrensh = true;
                        // Re-enables pull-up, which the no-connection branch above may have
                        // disabled.
                        frtSwipe.setEnableLoadMore(true);
                        page = 1;
                        dataList.clear();
                        frtRecyclerView.setFocusable(false);
                        frtRecyclerView.setClickable(false);
                        http(page);
                        // Closes the header after 1500 ms even if no reply has come yet.
                        // isRefrensh stays true until the reply or resetLoadState clears it, so
                        // pull-up stays blocked until then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (frtSwipe != null){
                                    frtSwipe.finishRefresh();
                                }
                            }
                        }, 1500);
                    } else if (frtSwipe != null) {
                        frtSwipe.finishRefresh();
                    }
                }
            }
        });

        linNonete.setOnClickListener(new View.OnClickListener() {//异常加载数据
            @Override
            public void onClick(View v) {
                // Resets to page 1 without setting isLoad or isRefrensh, so the reply closes no
                // header or footer.
                page = 1;
                dataList.clear();
                frtRecyclerView.setFocusable(false);
                frtRecyclerView.setClickable(false);
                http(page);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.resource_tab_fragment;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound view fields are usable only after ButterKnife.bind has run on the view
        // returned by super.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, and the pending request callbacks rely on their
        // null checks.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);//取消注册
    }
}
