/*
 * Shows a paged list of records from the classNotice endpoint in a RecyclerView inside a
 * SmartRefreshLayout, with pull-to-refresh, manual load-more and a tap-to-retry error view. Every
 * request goes through http, whose callback switches to the UI thread, appends the parsed records
 * to mDatas and chooses between the list, the empty view and the network error view. The page,
 * sign, isLoad, isRefrensh and isEnd fields are shared by the listeners and the callback so that
 * refresh and load-more never overlap. reloadCount tags each request, so responses that predate an
 * EventBus-triggered reload are dropped.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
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

public class FragmentReleaseGardenPlan extends BaseFragment {
    /**
     * Set in onCreateView and released in onDestroyView. After that the bound view fields are
     * null, which is why the UI-thread callbacks check them for null.
     */
    Unbinder unbinder;
    @BindView(R.id.frt_recycler_view)
    RecyclerView gardenDynamicRecyclerView;
    @BindView(R.id.frt_swipe)
    SmartRefreshLayout gardenDynamicSwipe;
    //无网络
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.none)
    LinearLayout none;

    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;


    /**
     * Opened in processLogic. Only the login-expired branch of the response handler writes through
     * editor.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private GardenDynamicAdapter adapter;

    /**
     * Total page count taken from getPages in the last code 0 response. It starts at 1, so
     * load-more is refused until a response raises it. Example: with sign 3 and page 3, 3 < 4
     * holds, so load-more ends with no more data.
     */
    private int sign = 1;


    /**
     * These three flags keep refresh and load-more from overlapping. isEnd goes to 1 when a
     * load-more request starts and back to 0 when its response or failure clears isLoad.
     */
    private boolean isRefrensh = false;//正在刷新
    private boolean isLoad = false;//正在加载
    private int isEnd = 0;//与load结合使用


    /**
     * The 1-based page index sent as _index. Load-more increments it before its request, and
     * resetRequestState decrements it again if that request fails.
     */
    private int page = 1;
    /**
     * Generation counter, increased only by onMessageEvent. Each http call captures it, and a
     * callback whose captured value no longer matches is ignored, so an old page is never appended
     * to a list that was cleared afterwards.
     */
    private int reloadCount = 0;
    /**
     * The adapter holds this same list. Each clear or append here is followed by
     * notifyDataSetChanged.
     */
    private List<GardenDynamicModel.DataBean.RecordsBean> mDatas = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);//注册EventBus
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads from page 1 when an event of type 3 arrives on the main thread. Incrementing
     * reloadCount before calling http makes any request still in flight stale. An active load-more
     * is therefore finished and its flags cleared here, because its own callback will now be
     * discarded and can no longer do it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MakeNoticeEvent event) {
        if (event.getType() == 3) {
            page = 1;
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

        // Builds the list with a vertical divider drawn from a custom drawable, sets the adapter
        // over mDatas, and then requests the first page.
        gardenDynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GardenDynamicAdapter(getActivity(), mDatas, ApiUtil.gardenDetail, "c");
        //添加分割线
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        //自定义图片的分割线
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.recycler_item_decoration);
        divider.setDrawable(drawable);
        gardenDynamicRecyclerView.addItemDecoration(divider);
        gardenDynamicRecyclerView.setAdapter(adapter);

        http(page);
    }

    @Override
    protected void initDatas() {
        //自动加载功能禁止，及去掉滑到低端自动加载的功能
        gardenDynamicSwipe.setEnableAutoLoadMore(false);
        // Load-more finishes with no more data when offline (getAPNType returns 0) or when the
        // next page would exceed sign. Otherwise it starts a request only if neither a refresh nor
        // another load-more is running.
        gardenDynamicSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    if (sign < page + 1) {//超过默认总页数
                        if (gardenDynamicSwipe != null) {
                            gardenDynamicSwipe.finishLoadMoreWithNoMoreData();//没有更多数据
                        }
                    } else {
                        if (isRefrensh == false && isEnd == 0) {
                            // isEnd blocks a second load-more while this one is pending. page is
                            // increased before the call, so http fetches the next index.
                            isLoad = true;
                            page++;
                            isEnd = 1;
                            http(page);
                        }
                    }
                }
            }

        });
        //下拉刷新
        gardenDynamicSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                gardenDynamicSwipe.finishLoadMore();//结束加载更多
                gardenDynamicSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    gardenDynamicSwipe.setEnableLoadMore(false);//停止上拉操作及不能够继续上拉加载
                    gardenDynamicSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                } else {
                    if (isLoad == false) {
                        isRefrensh = true;
                        gardenDynamicSwipe.setEnableLoadMore(true);//开启上拉加载
                        page = 1;
                        mDatas.clear();
                        adapter.notifyDataSetChanged();
                        http(page);
                        //延时结束刷新
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (gardenDynamicSwipe != null) {
                                    gardenDynamicSwipe.finishRefresh();//完成刷新
                                }
                            }
                        }, 3000);
                    } else {//表示在的加载的过程中
                        if (gardenDynamicSwipe != null) {
                            gardenDynamicSwipe.finishRefresh();//完成刷新
                        }
                    }
                }
            }

        });

        //点击重新请求
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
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

        // Private preferences file. editor is reused for the token and isFirstLogin writes in the
        // response handler.
        sp = getActivity().getSharedPreferences("wyq", getActivity().MODE_PRIVATE);
        editor = sp.edit();
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Undoes whichever request was in progress after a failure, a non-zero code or a non-JSON
     * body. A failed load-more rolls page back by one so the next load-more asks for the same
     * page: page 3 failing returns page to 2, and the next pull requests 3 again. A refresh only
     * has its indicator ended.
     */
    private void resetRequestState() {
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            page--;
            gardenDynamicSwipe.finishLoadMore();
        }
        if (isRefrensh) {
            isRefrensh = false;
            gardenDynamicSwipe.finishRefresh();
        }
    }

    //请求网络数据
    private void http(int id) {
        // Captured so both callbacks can tell whether a reload happened while this request was
        // out.
        final int seq = reloadCount;
        // The page goes into the _index query parameter. Both callbacks move their work onto the
        // UI thread with runOnUiThread before touching views or shared fields.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.classNotice + "/1?_index=" + id, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // getActivity is null once the fragment is detached, and the result is then
                // dropped.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Discards the results of requests issued before the latest reload event.
                        if (seq != reloadCount) {
                            return;
                        }
                        // A null networkNone means the views have been unbound.
                        if (getActivity() == null || networkNone == null) {
                            return;
                        }
                        resetRequestState();
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        gardenDynamicRecyclerView.setVisibility(View.GONE);
                        Log.i("dynamic", "onFailure: " + e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread before switching to the UI thread. Only
                // the resulting string crosses over.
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
                        if (getActivity() == null || gardenDynamicSwipe == null) {
                            return;
                        }
                        // Only bodies that start with a code or msg key are parsed. Anything else
                        // is handled like a network error. The body is parsed twice: first as
                        // ResponseBean to read the code, then as GardenDynamicModel when the code
                        // is 0.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                GardenDynamicModel bean = gson.fromJson(result, GardenDynamicModel.class);
                                // Updates the page limit that onLoadMore compares against page +
                                // 1.
                                sign = bean.getData().getPages();
                                if (bean.getData().getRecords() != null) {
                                    // A page with fewer than 10 records is treated as the last
                                    // one, so 7 records ends load-more with no more data. Records
                                    // are appended after the earlier pages and never replace them.
                                    if (bean.getData().getRecords().size() < 10) {
                                        gardenDynamicSwipe.finishLoadMoreWithNoMoreData();// 将不会再次触发加载更多事件
                                    }
                                    for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                        mDatas.add(bean.getData().getRecords().get(i));
                                    }
                                    if (mDatas.size() > 0) {
                                        none.setVisibility(View.GONE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.VISIBLE);
                                        // Pulling up on a list that does not fill the screen is
                                        // allowed only once at least 10 items are loaded.
                                        if (mDatas.size() < 10) {
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);//当内容没有充满之前，禁止上拉加载更多事件
                                        } else {
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(true);//当内容没有充满之前，允许上拉加载更多事件
                                        }
                                    } else {
                                        none.setVisibility(View.VISIBLE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.GONE);
                                        gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    }
                                } else {
                                    // Null records show the empty view, the same as an empty list.
                                    none.setVisibility(View.VISIBLE);
                                    networkNone.setVisibility(View.GONE);
                                    gardenDynamicRecyclerView.setVisibility(View.GONE);
                                }
                                adapter.notifyDataSetChanged();

                                // These flags are reset here on a code 0 response and by resetRequestState otherwise.
                                if (isLoad == true) {
                                    isLoad = false;
                                    gardenDynamicSwipe.finishLoadMore();//加载完成
                                    isEnd = 0;
                                }
                                if (isRefrensh == true) {
                                    isRefrensh = false;
                                    gardenDynamicSwipe.finishRefresh();//刷新完成
                                }
                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                resetRequestState();
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                ((MainActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                resetRequestState();
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        } else {
                            // The body was not in the expected JSON form, so it is handled the
                            // same way as onFailure.
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            gardenDynamicRecyclerView.setVisibility(View.GONE);
                            resetRequestState();
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the root view returned by BaseFragment, and keeps the
        // Unbinder for onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. Any later UI-thread callback stops at its null checks.
        unbinder.unbind();
    }
}
