/*
 * Shows a paged list of class notices from the server in a pull-to-refresh RecyclerView, switching
 * between the list, an empty placeholder and a network-error panel. initView builds the adapter
 * over mDatas and requests page 1, and initDatas wires the load-more, refresh and retry-click
 * handlers, which all lead to http(page). http sends an asynchronous GET and, back on the UI
 * thread, appends parsed records to mDatas, stores the page total in sign and clears the
 * isLoad/isRefrensh flags, while failures roll back through resetLoadState. A MakeNoticeEvent of
 * type 1 restarts from page 1 and bumps reloadCount so that replies to earlier requests are
 * dropped.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.app.Activity;
import android.content.Context;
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

public class FragmentReleaseClassPlan extends BaseFragment {
    @BindView(R.id.frt_recycler_view)
    RecyclerView gardenDynamicRecyclerView;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.frt_swipe)
    SmartRefreshLayout gardenDynamicSwipe;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    /**
     * Set in onCreateView and released in onDestroyView; after release the bound view fields are
     * null.
     */
    Unbinder unbinder;
    /**
     * Opened in processLogic; the editor is only used when the server reports an expired login.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime rather than the view's, so an event can
        // arrive while the views are unbound; the handler null-checks adapter and
        // gardenDynamicSwipe for that reason.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MakeNoticeEvent obj) {
        // Only type 1 triggers a reload; any other type is ignored.
        if (obj.getType() == 1) {
            page=1;
            mDatas.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Each http call captures reloadCount as seq, and replies whose seq no longer matches
            // are discarded. For example, a page 2 request sent with seq 0 is still in flight when
            // this event raises reloadCount to 1, so its reply is dropped instead of being
            // appended after page 1.
            reloadCount++;
            // A pending load-more is abandoned here without the page-- that resetLoadState does,
            // because page has already been reset to 1.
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

    private GardenDynamicAdapter adapter;
    /**
     * Total page count from the last successful response. It starts at 1 so a load-more before any
     * response is refused.
     */
    private int sign = 1;
    /**
     * True from a refresh gesture until its reply, or its failure, finishes the header.
     */
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    /**
     * Guards against starting a second load-more while one is in flight; it is set and cleared
     * together with isLoad.
     */
    private int isEnd = 0;//是否在加载 0为未加载，1为加载中
    /**
     * Index of the most recently requested page, starting at 1.
     */
    private int page = 1;
    private int reloadCount = 0;
    /**
     * Shared with the adapter by reference, so every change is made in place and followed by
     * notifyDataSetChanged.
     */
    private List<GardenDynamicModel.DataBean.RecordsBean> mDatas = new ArrayList<>();

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        gardenDynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GardenDynamicAdapter(getActivity(), mDatas,
                ApiUtil.classDetail, "d");
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.recycler_item_decoration);
        dividerItemDecoration.setDrawable(drawable);
        gardenDynamicRecyclerView.addItemDecoration(dividerItemDecoration);
        gardenDynamicRecyclerView.setAdapter(adapter);
        http(page);
    }

    @Override
    protected void initDatas() {
        // With auto load disabled, more data is only requested when the user drags the footer.
        gardenDynamicSwipe.setEnableAutoLoadMore(false);
        gardenDynamicSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // A result of 0 is treated as offline and ends the footer in its no-more-data
                // state.
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    // Stops when the next page would exceed the total. With sign=3 and page=3, 3 <
                    // 4 ends loading; with page=2, 3 < 3 is false, so page 3 is requested.
                    if (sign < page + 1) {
                        if (gardenDynamicSwipe != null) {
                            gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    } else if (!isRefrensh && isEnd == 0) {
                        // The flags and page are set before the request so the callback knows to
                        // finish the footer, and resetLoadState can undo the increment if the
                        // request fails.
                        isLoad = true;
                        page++;
                        isEnd = 1;
                        http(page);
                    }
                }
            }
        });
        gardenDynamicSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Stops any footer animation before the header refresh starts.
                gardenDynamicSwipe.finishLoadMore();
                gardenDynamicSwipe.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    // Load-more stays disabled until a later online refresh turns it back on.
                    gardenDynamicSwipe.setEnableLoadMore(false);
                    gardenDynamicSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                } else {
                    // The list is not cleared while a load-more reply is still pending; the header
                    // is simply closed.
                    if (isLoad) {
                        if (gardenDynamicSwipe != null) {
                            gardenDynamicSwipe.finishRefresh();
                        }
                        return;
                    } else {
                        isRefrensh = true;
                        gardenDynamicSwipe.setEnableLoadMore(true);
                        page = 1;
                        mDatas.clear();
                        adapter.notifyDataSetChanged();
                        http(page);
                        // Closes the header after 3 seconds in any case; a reply that arrives
                        // earlier closes it through the isRefrensh branch, so finishRefresh can
                        // run twice.
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (gardenDynamicSwipe != null) {
                                    gardenDynamicSwipe.finishRefresh();
                                }
                            }
                        };
                        handler.postDelayed(runnable, 3000);//3000 为时长
                    }

                }
            }
        });
        // 点击更新重新请求数据
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error panel restarts at page 1 but leaves reloadCount unchanged,
                // so replies already in flight are still applied.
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
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
    }
    @Override
    public void onClick(View view) {
    }

    /**
     * Rolls back after a failed request. For a load-more, page is decremented so the next pull
     * asks for the same page again: a failed page 3 returns page to 2, and the next pull requests
     * 3. For a refresh, only the header is closed.
     */
    private void resetLoadState() {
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

    /**
     * The parameter shadows the field; the URL uses the argument, which callers always pass from
     * the field.
     */
    private void http(final int page) {
        // Snapshot compared against reloadCount in both callbacks to detect replies made stale by
        // an event reload.
        final int seq = reloadCount;
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.classNotice + "/2?_index=" + page, getActivity(), new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                // A null activity means the fragment is detached, so the reply is dropped before
                // any UI work.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {//切换为主线程
                    @Override
                    public void run() {
                        if (seq != reloadCount) {
                            return;
                        }
                        // networkNone becomes null once the views are unbound, which marks the
                        // view as destroyed.
                        if (getActivity() == null || networkNone == null) {
                            return;
                        }
                        resetLoadState();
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
                // The body is read on the OkHttp background thread; string() consumes it, so it is
                // read once and kept in result.
                final String result = response.body().string();
                Log.i("dynamic", "onResponse: " + result);
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {//切换为主线程
                    @Override
                    public void run() {
                        if (seq != reloadCount) {
                            return;
                        }
                        if (getActivity() == null || networkNone == null) {
                            return;
                        }
                        // Any body that does not start as a JSON object with a code or msg key is
                        // shown as a network error.
                        if (!(result.startsWith("{\"code\":") || result.startsWith("{\"msg\":"))) {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            gardenDynamicRecyclerView.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                            resetLoadState();
                            return;
                        }

                        Gson gson = new Gson();
                        // Parsed twice: first into ResponseBean for code and msg only, then into
                        // the full model when code is 0.
                        ResponseBean codeCheck = gson.fromJson(result, ResponseBean.class);
                        // 判断是否成功返回数据
                        if (codeCheck.getCode() == 0) {
                            GardenDynamicModel bean = gson.fromJson(result,
                                    GardenDynamicModel.class);
                            sign = bean.getData().getPages();
                            if (bean.getData().getRecords() != null) {
                                // Fewer than 10 records is taken as the last page. For example, 7
                                // records also append normally but leave the footer in its
                                // no-more-data state.
                                if (bean.getData().getRecords().size() < 10) {
                                    gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                                }
                                //加载更多进来的就会直接添加到列表尾部，就省的每次返回全部数据后还要删除数据
                                for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                    mDatas.add(bean.getData().getRecords().get(i));
                                }
                                // Checks the whole accumulated list, not just this page, so an
                                // empty later page keeps earlier items visible.
                                if (mDatas.size() > 0) {
                                    none.setVisibility(View.GONE);
                                    networkNone.setVisibility(View.GONE);
                                    gardenDynamicRecyclerView.setVisibility(View.VISIBLE);

                                    // With fewer than 10 items, load-more is not offered when the
                                    // list does not fill the screen.
                                    if (mDatas.size() < 10) {
                                        gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    } else {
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
                                none.setVisibility(View.VISIBLE);
                                networkNone.setVisibility(View.GONE);
                                gardenDynamicRecyclerView.setVisibility(View.GONE);
                            }
                            // page is kept here because the request succeeded; only the flags and
                            // animations are cleared.
                            if (isLoad) {
                                isLoad = false;
                                gardenDynamicSwipe.finishLoadMore();
                                isEnd = 0;
                            }
                            if (isRefrensh) {
                                isRefrensh = false;
                                gardenDynamicSwipe.finishRefresh();
                            }
                        } else if (codeCheck.getCode() == 101 || codeCheck.getCode() == 100) {
                            resetLoadState();
                            editor.putString("token","").commit();
                            editor.putBoolean("isFirstLogin",true).commit();

                            ((MainActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录",
                                    "重新登录");
                        } else {
                            // For any other code, the server's msg is shown and the error panel is
                            // made visible; the list's visibility is left unchanged.
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(codeCheck
                                    .getMsg());
                            resetLoadState();
                        }
                    }
                });
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens on the view returned by the superclass, and the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which the asynchronous callbacks rely on to
        // detect a destroyed view.
        unbinder.unbind();
    }



}
