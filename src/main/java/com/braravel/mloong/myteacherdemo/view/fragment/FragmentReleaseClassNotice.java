/*
 * Shows a paged list of notice records from the gardenNotice endpoint (path segment "/2", page in
 * `_index`) in a RecyclerView inside a SmartRefreshLayout. Pull-to-refresh, pull-up load-more, a
 * tap on the empty view and a MakeNoticeEvent of type 2 each set `page` and call `http`. `http`
 * appends the returned records to `mDatas`, which the adapter shares by reference, and then
 * switches between the list, empty and network-error views on the UI thread. The flags
 * `isRefrensh`, `isLoad` and `isEnd` record which gesture a request belongs to, so the matching
 * spinner is closed and a failed page is rolled back. `reloadCount` stamps each request so that
 * responses started before an event-driven reload are dropped.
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

//我发布的已发班级公告
public class FragmentReleaseClassNotice extends BaseFragment {
    /**
     * The view fields are assigned by the generated binding in onCreateView and set back to null
     * by unbind in onDestroyView, which is why the async callbacks check gardenDynamicSwipe for
     * null.
     */
    @BindView(R.id.frt_recycler_view)
    RecyclerView gardenDynamicRecyclerView;
    /**
     * Shown when a successful response yields no records.
     */
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.frt_swipe)
    SmartRefreshLayout gardenDynamicSwipe;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    /**
     * Shown after a request failure, a non-JSON body or an unhandled server code.
     */
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    private GardenDynamicAdapter adapter;
    Unbinder unbinder;
    /**
     * Total page count from the last successful response. Load-more requests page+1 only while
     * sign >= page+1: with sign=3 and page=2 it loads page 3, and at page=3 it reports no more
     * data.
     */
    private int sign=1;
    /**
     * True while a pull-to-refresh request is pending, and cleared when that request ends.
     */
    private boolean isRefrensh=false;
    /**
     * True while a load-more request is pending; onRefresh refuses to reset the list while it is
     * set.
     */
    private boolean isLoad=false;
    private int isEnd=0;
    /**
     * One-based page last requested. Load-more raises it before the request, and
     * finishFailedLoading lowers it again on failure.
     */
    private int page=1;
    /**
     * Request generation. Each http call captures it, and its callbacks return early if it has
     * changed since. Only onMessageEvent increments it.
     */
    private int reloadCount=0;
    /**
     * The same list instance backs the adapter, so it is cleared or appended to in place and then
     * followed by notifyDataSetChanged.
     */
    private List<GardenDynamicModel.DataBean.RecordsBean> mDatas=new ArrayList<>();
    /**
     * Set in processLogic. The editor is used to clear the stored login when the server reports it
     * expired.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to onDestroy, which is longer than the view
        // bindings.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * A type-2 event restarts from page 1. Example: a load-more for page 3 is pending with
     * reloadCount 0. The event sets reloadCount to 1 and page to 1, and the old callback sees seq
     * 0 != 1 and discards its records. The pending load-more flags are cleared so its spinner
     * stops and pull-up works again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MakeNoticeEvent makeNoticeEvent){
        if(makeNoticeEvent.getType()==2){
            page=1;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            reloadCount++;
            if(isLoad){
                isLoad=false;
                isEnd=0;
                if(gardenDynamicSwipe!=null){
                    gardenDynamicSwipe.finishLoadMore();
                }
            }
            http(page);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        gardenDynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter=new GardenDynamicAdapter(getActivity(),mDatas, ApiUtil.classDetail,"d");
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_item_decoration));
        gardenDynamicRecyclerView.addItemDecoration(divider);
        gardenDynamicRecyclerView.setAdapter(adapter);
        http(page);
    }

    @Override
    protected void initDatas() {
        // Pages load only on an explicit pull-up, never automatically at the end of the list.
        gardenDynamicSwipe.setEnableAutoLoadMore(false);
        gardenDynamicSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // An APN type of 0 from NetStateUtils ends the load-more in the no-more-data state
                // without sending a request.
                int apnType = NetStateUtils.getAPNType(getActivity());
                if(apnType==0){
                    gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                    return;
                }
                if(sign>=page+1){
                    // isEnd=1 marks a load-more as in flight. It is reset when the request ends,
                    // so a second swipe cannot request the same page twice.
                    if(!isRefrensh&&isEnd==0){
                        isLoad=true;
                        page+=1;
                        isEnd=1;
                        http(page);
                    }
                }else{
                    if(gardenDynamicSwipe!=null){
                        gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
        gardenDynamicSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                gardenDynamicSwipe.finishLoadMore();
                gardenDynamicSwipe.setDisableContentWhenRefresh(true);
                int apnType = NetStateUtils.getAPNType(getActivity());
                if(apnType==0){
                    gardenDynamicSwipe.setEnableLoadMore(false);
                    gardenDynamicSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    return;
                }
                if (!isLoad) {
                    isRefrensh=true;
                    gardenDynamicSwipe.setEnableLoadMore(true);
                    page=1;
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    http(page);
                    // Closes the indicator after 3 seconds even if no response arrives; a response
                    // that does arrive closes it earlier through isRefrensh.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(gardenDynamicSwipe!=null){
                                gardenDynamicSwipe.finishRefresh();
                            }
                        }
                    }, 3000);
                }else{
                    if(gardenDynamicSwipe!=null){
                        gardenDynamicSwipe.finishRefresh();
                    }
                }
            }
        });
        // Tapping the empty-state view reloads page 1. It leaves the gesture flags and reloadCount
        // unchanged.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        sp=getActivity().getSharedPreferences("wyq",Context.MODE_PRIVATE);
        editor=sp.edit();
    }

    @Override
    public void onClick(View view) {

    }

    private void http(int index){
        // OkHttp calls the callbacks on a background thread, so both callbacks hop to the UI
        // thread. Both return if the fragment has lost its activity or the request's generation is
        // stale.
        final int seq=reloadCount;
        HttpUtils.doGet(ApiUtil.BaseURL+ApiUtil.gardenNotice+"/2"+"?_index="+index, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final Activity activity=getActivity();
                if(activity==null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(seq!=reloadCount){
                            return;
                        }
                        // Views may already be unbound if the response arrives after
                        // onDestroyView.
                        if(getActivity()==null||gardenDynamicSwipe==null){
                            return;
                        }
                        finishFailedLoading();
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        gardenDynamicRecyclerView.setVisibility(View.GONE);
                        Log.i("dynamic", "onFailure: "+e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, on the network thread, before switching threads.
                final String result=response.body().string();
                Log.i("dynamic", "onResponse: "+result);
                final Activity activity=getActivity();
                if(activity==null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(seq!=reloadCount){
                            return;
                        }
                        if(getActivity()==null||gardenDynamicSwipe==null){
                            return;
                        }
                        // Only bodies beginning with a "code" or "msg" key are parsed. Anything
                        // else is treated as a network error.
                        if(result.startsWith("{\"code\":")||result.startsWith("{\"msg\":")){
                            Gson gson=new Gson();
                            ResponseBean responseBean=gson.fromJson(result,ResponseBean.class);
                            // The body is parsed twice: first as ResponseBean to read the code,
                            // then as GardenDynamicModel for the page data.
                            if(responseBean.getCode()==0){
                                GardenDynamicModel bean=gson.fromJson(result,GardenDynamicModel.class);
                                sign=bean.getData().getPages();
                                if(bean.getData().getRecords()!=null){
                                    // Fewer than 10 records is taken as the last page. For
                                    // example, 7 records ends load-more with no more data.
                                    if(bean.getData().getRecords().size()<10){
                                        gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                                    }
                                    // Records are appended, so page 2 follows page 1 in the list.
                                    for(int i=0;i<bean.getData().getRecords().size();i++){
                                        mDatas.add(bean.getData().getRecords().get(i));
                                    }
                                    if(mDatas.size()>0){
                                        none.setVisibility(View.GONE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.VISIBLE);
                                        // A list shorter than 10 items disables load-more when it
                                        // does not fill the screen.
                                        if(mDatas.size()<10){
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                        }else{
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(true);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }else{
                                        none.setVisibility(View.VISIBLE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.GONE);
                                        gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    }
                                }else{
                                    none.setVisibility(View.VISIBLE);
                                    networkNone.setVisibility(View.GONE);
                                    gardenDynamicRecyclerView.setVisibility(View.GONE);
                                }
                                // Closes whichever gesture started this request and re-opens
                                // load-more through isEnd.
                                if(isLoad){
                                    isLoad=false;
                                    gardenDynamicSwipe.finishLoadMore();
                                    isEnd=0;
                                }
                                if(isRefrensh){
                                    isRefrensh=false;
                                    gardenDynamicSwipe.finishRefresh();
                                }
                            }else if(responseBean.getCode()==101||responseBean.getCode()==100){
                                finishFailedLoading();
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                ((MainActivity)getActivity()).popupWindow2("您的登录已过期，请重新登录","重新登录");
                            }else{
                                finishFailedLoading();
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        }else{
                            finishFailedLoading();
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            gardenDynamicRecyclerView.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Ends the pending gesture after a failure. For load-more it undoes the page increment so a
     * retry asks for the same page: page 2 becomes 3 on pull-up, then returns to 2 on failure.
     */
    private void finishFailedLoading(){
        if(isLoad){
            isLoad=false;
            page-=1;
            gardenDynamicSwipe.finishLoadMore();
            isEnd=0;
        }
        if(isRefrensh){
            isRefrensh=false;
            gardenDynamicSwipe.finishRefresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow view creation. The returned Unbinder is kept so onDestroyView can
        // release the fields.
        View view=super.onCreateView(inflater, container, savedInstanceState);
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the pending callbacks check before touching the
        // views.
        unbinder.unbind();
    }
}
