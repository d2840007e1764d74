/*
 * Shows a paged list of garden notices fetched from the gardenNotice endpoint, with
 * pull-to-refresh, manual load-more and a retry tap on the error view. Every fetch goes through
 * http(page), which is started by initView, the refresh and load-more listeners, the retry click
 * and a type-4 MakeNoticeEvent from EventBus. Response callbacks switch to the UI thread and then
 * share page, sign, isLoad, isRefrensh and isEnd with the listeners, so those flags decide which
 * gesture may start a request and how it is finished. A code-0 reply appends records to mDatas,
 * which the adapter shares. Codes 100 and 101 clear the stored login, and any other outcome shows
 * the error layout and rolls back the busy state through resetBusy.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.app.Activity;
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
import com.braravel.mloong.myteacherdemo.adapter.GardenDynamicAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.MainActivity;
import com.braravel.my_library.model.GardenDynamicModel;
import com.braravel.my_library.model.MakeNoticeEvent;
import com.braravel.my_library.model.ResponseBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//园内公告
public class FragmentReleaseGardenNotice extends BaseFragment {

    /**
     * The view fields are assigned by ButterKnife in onCreateView and set back to null in
     * onDestroyView, which is why the delayed and network callbacks check gardenDynamicSwipe for
     * null before touching views.
     */
    @BindView(R.id.frt_recycler_view)
    RecyclerView gardenDynamicRecyclerView;
    @BindView(R.id.frt_swipe)
    SmartRefreshLayout gardenDynamicSwipe;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    Unbinder unbinder;
    @BindView(R.id.none)
    LinearLayout none;
    /**
     * Both are set in processLogic; the editor is only used to clear the stored login when the
     * server answers with code 100 or 101.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * Total page count taken from the last code-0 response. It starts at 1, so load-more is
     * refused (1>=2 fails) until a response raises it.
     */
    private int sign=1;
    /**
     * True from a refresh request until its reply is handled; while it is set, load-more will not
     * start.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is outstanding; while it is set, a refresh gesture only
     * closes its indicator.
     */
    private boolean isLoad = false;
    private int isEnd=0;
    /**
     * 1-based index of the page most recently requested; http sends it as _index.
     */
    private int page=1;


    /**
     * Increased on each type-4 event; http captures it as seq so replies to earlier requests are
     * dropped. Example: a request made when the count is 0, followed by an event that raises it to
     * 1, sees 0 != 1 and returns without touching the list.
     */
    private int reloadCount = 0;
    /**
     * The adapter receives this same list, so it is only cleared and appended in place, and every
     * change must be followed by notifyDataSetChanged.
     */
    private List<GardenDynamicModel.DataBean.RecordsBean> mDatas = new ArrayList<>();
    private GardenDynamicAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by super so the @BindView fields exist before initView
        // and initDatas use them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, which is longer than the view's lifetime; this
        // is another reason the callbacks null-check the bound views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);


    }


    /**
     * A type-4 event restarts the list from page 1. It bumps reloadCount to discard in-flight
     * replies and ends a pending load-more (clearing isEnd) before fetching again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MakeNoticeEvent event) {

        if (event.getType()==4){
            page=1;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            reloadCount++;
            if (isLoad) {
                isLoad = false;
                isEnd = 0;
                if (gardenDynamicSwipe != null) {
                    gardenDynamicSwipe.finishLoadMore();
                }
            }
            http(page);
        }

    }



    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        gardenDynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passes mDatas by reference, so later appends in http become visible once the adapter is
        // notified.
        adapter = new GardenDynamicAdapter(getActivity(), mDatas, ApiUtil.gardenDetail,"c");
        DividerItemDecoration divider=new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_item_decoration));

        gardenDynamicRecyclerView.addItemDecoration(divider);
        gardenDynamicRecyclerView.setAdapter(adapter);
        // The first page is requested as soon as the list is set up.
        http(page);
    }

    @Override
    protected void initDatas() {
        //刷新
        gardenDynamicSwipe.setEnableAutoLoadMore(false);

        gardenDynamicSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //网络    没有网络
                int netework = NetStateUtils.getAPNType(getActivity());

                // getAPNType returning 0 is treated as no network; the footer is then put into its
                // no-more-data state instead of requesting.
                if (netework == 0) {
                    gardenDynamicSwipe.finishLoadMoreWithNoMoreData();

                } else {

                    // Load-more runs only when the next page is within sign, the page count from
                    // the last code-0 response, and no refresh is pending. isEnd acts as an
                    // in-flight guard: it is set to 1 before the request and cleared once the
                    // response or failure is handled. Example: with 3 pages, at page 2 the check is 3>=3 and page
                    // 3 loads; at page 3 it is 3>=4 and loading ends.
                    if (sign>=page+1){
                        if (!isRefrensh){
                            if (isEnd==0){

                                isLoad = true;
                                page=page+1;
                                isEnd=1;
                                http(page);
                            }
                        }
                    }else if (gardenDynamicSwipe!=null) {
                        gardenDynamicSwipe.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件

                    }
                }

            }
        });

        gardenDynamicSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                gardenDynamicSwipe.finishLoadMore();
                // The content is disabled during a refresh, so the list cannot be scrolled while
                // it is being cleared and reloaded.
                gardenDynamicSwipe.setDisableContentWhenRefresh(true);

                //网络    没有网络
                int netework = NetStateUtils.getAPNType(getActivity());

                if (netework == 0) {//没有网络

                    // Without network, load-more stays disabled until a later refresh with network
                    // re-enables it.
                    gardenDynamicSwipe.setEnableLoadMore(false);
                    gardenDynamicSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);

                } else {

                    // A refresh is ignored while load-more is pending, so two page requests never
                    // both append to mDatas.
                    if (!isLoad) {
                        isRefrensh = true;
                        gardenDynamicSwipe.setEnableLoadMore(true);
                        page=1;
                        mDatas.clear();
                        adapter.notifyDataSetChanged();
                        http(page);

                        // Closes the refresh indicator after 3000 ms whatever the reply does; a
                        // handled response or failure may close it sooner.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (gardenDynamicSwipe!=null){
                                    gardenDynamicSwipe.finishRefresh();
                                }
                            }
                        }, 3000);

                    }else if (gardenDynamicSwipe!=null){
                        gardenDynamicSwipe.finishRefresh();
                    }
                }

            }
        });

        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry tap restarts from page 1 but leaves reloadCount and the busy flags as
                // they are.
                page=1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                http(page);

            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.release_tab_fragment;
    }

    @Override
    protected void processLogic() {

        // The editor created here must exist before any reply with code 100 or 101 is handled.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);

        editor = sp.edit();
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Undoes a failed step and closes the indicators. For load-more, page is decremented so the
     * next pull asks for the same page again: if the page 2 request fails, page returns to 1 and
     * the next pull requests 2 again.
     */
    private void resetBusy() {
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            page = page - 1;
            gardenDynamicSwipe.finishLoadMore();
        }
        if (isRefrensh) {
            isRefrensh = false;
            gardenDynamicSwipe.finishRefresh();
        }
    }

    private void http(int id) {
        // Captures the reload generation this request belongs to; both callbacks compare it
        // against reloadCount.
        final int seq = reloadCount;

        // For id 3 the path ends in gardenNotice + "/1?_index=3"; only _index changes between
        // pages.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.gardenNotice+"/"+"1?_index="+id, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                // getActivity returns null once the fragment is detached, and then nothing is
                // posted. Views are only touched inside runOnUiThread.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != reloadCount) {
                            return;
                        }
                        // The fragment may still be attached after onDestroyView has unbound its
                        // views; this check stops those null views from being used.
                        if (gardenDynamicSwipe == null || getActivity() == null) {
                            return;
                        }
                        resetBusy();
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        // Shows the network-error layout, whose linNonete child retries from page
                        // 1 when tapped.
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        gardenDynamicRecyclerView.setVisibility(View.GONE);
                        Log.i("dynamic", "onFailure: " + e.getMessage());

                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, before switching threads, because string() consumes the
                // stream and can be called only once.
                final String result = response.body().string();
                Log.i("dynamic", "onResponse: " + result);
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != reloadCount) {
                            return;
                        }
                        if (gardenDynamicSwipe == null || getActivity() == null) {
                            return;
                        }
                        // Only bodies that begin like the server's JSON envelope are parsed;
                        // anything else falls to the network-error branch at the end.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            // The body is parsed twice: first into ResponseBean to read code and
                            // msg, then, only for code 0, into the full GardenDynamicModel.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                GardenDynamicModel bean = gson.fromJson(result, GardenDynamicModel.class);
                                    // Updates the page count that the load-more listener compares
                                    // against page+1.
                                    sign=bean.getData().getPages();


                                if (bean.getData().getRecords() != null) {

                                    // A page with fewer than 10 records is taken as the last one.
                                    // For example, 7 records puts the footer into its no-more-data
                                    // state.
                                    if (bean.getData().getRecords().size()<10){
                                        gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                                    }

                                    // Records are appended, so load-more pages build up the list;
                                    // refresh, retry and events clear it beforehand.
                                    for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                        mDatas.add(bean.getData().getRecords().get(i));
                                    }

                                    if (mDatas.size() > 0) {
                                        none.setVisibility(View.GONE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.VISIBLE);
                                        // With fewer than 10 items the list cannot fill the
                                        // screen, so load-more from a short list is disabled;
                                        // otherwise it is allowed.
                                        if (mDatas.size()<10){
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                        }else {
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(true);
                                        }
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        none.setVisibility(View.VISIBLE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.GONE);
                                        gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);

                                    }

                                } else {
                                    // A null records field is shown as the empty view, like an
                                    // empty list.
                                    none.setVisibility(View.VISIBLE);
                                    networkNone.setVisibility(View.GONE);
                                    gardenDynamicRecyclerView.setVisibility(View.GONE);
                                }

                                // The flags and isEnd are reset here on a code-0 response, and by resetBusy otherwise.
                                if (isLoad) {
                                    isLoad = false;
                                    gardenDynamicSwipe.finishLoadMore();
                                    isEnd=0;
                                }
                                if (isRefrensh) {

                                    isRefrensh = false;
                                    gardenDynamicSwipe.finishRefresh();
                                }

                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                resetBusy();
                                // Each commit writes synchronously: the token is set to empty and
                                // isFirstLogin to true. The popup that follows requires the host
                                // activity to be a MainActivity.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin",true).commit();

                                ((MainActivity)getActivity()).popupWindow2("您的登录已过期，请重新登录","重新登录");
                            } else {
                                // Any other code shows the error layout and toasts the server's
                                // msg text.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                resetBusy();
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());

                            }
                        } else {
                            // The body was not recognised as JSON, so the reply is handled like a
                            // network failure.
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            gardenDynamicRecyclerView.setVisibility(View.GONE);
                            resetBusy();
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);

                        }

                    }
                });

            }
        });
    }

}
