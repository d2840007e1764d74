/*
 * Shows the signed-in user's habit records as a paged list with pull-to-refresh, load-more, an
 * empty state, a network-error state with a tap-to-retry panel, and delete-by-confirmation. Every
 * fetch goes through http(page), whose callback appends records to mDatas (the list handed to the
 * adapter) and then chooses which of the recycler, "none" and "networkNone" views is visible. The
 * swipe listeners and that callback share the flags isLoad, isRefrensh and isEnd, along with page
 * and sign, so only one load-more runs at a time and a failed page can be requested again.
 * Expired-login codes blank the stored token and hand over to the host activity's re-login dialog.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.MineHobbyAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.MHGTogetherActivity;
import com.braravel.my_library.model.HabitTrainingBean;
import com.braravel.my_library.model.ResponseBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 我的习惯列表
 */
public class FragmentMineHobby extends BaseFragment {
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

    private SVProgressHUD loading;
    private MineHobbyAdapter adapter;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Total page count reported by the last successful response; it starts at 1, so load-more is
     * refused until the server reports more pages.
     */
    private int sign = 1;
    /**
     * True while a pull-to-refresh request is pending; load-more is blocked meanwhile, and the
     * response or resetLoadState clears it.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is pending; a refresh started meanwhile only closes its own
     * header.
     */
    private boolean isLoad = false;
    /**
     * 1 while a load-more request is in flight and 0 otherwise; further load-more gestures are
     * ignored while it is 1.
     */
    private int isEnd = 0;
    /**
     * 1-based index of the last page requested; it is incremented before a load-more request and
     * rolled back by resetLoadState if that request fails.
     */
    private int page = 1;
    /**
     * Records of every loaded page in arrival order; it is passed to the adapter, which is
     * afterwards notified rather than rebuilt, so clearing or appending here drives the list.
     */
    private List<HabitTrainingBean.DataBean.RecordsBean> mDatas=new ArrayList<>();
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
            // The first page is requested as soon as the view exists, with page still 1.
            http(page);
    }

    @Override
    protected void initDatas() {
        /**
         *
         *  上拉加载更多
         *
         * */
        gardenDynamicSwipe.setEnableAutoLoadMore(false);//禁用自动加载更多
        gardenDynamicSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A type of 0 is treated as offline, and the footer closes as if the list were
                // complete.
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    // Loads more only while another page exists. With sign 3 and page 2, 3 >= 3
                    // requests page 3; at page 3, 3 >= 4 fails and the footer shows no more data.
                    if (sign >= page + 1) {
                        // Skipped while a refresh is pending or another load-more is still in
                        // flight.
                        if (!isRefrensh && isEnd == 0) {
                            isLoad = true;
                            // page advances before the request so the URL carries the next index;
                            // resetLoadState undoes this on failure.
                            page = page + 1;
                            isEnd = 1;
                            http(page);
                        }
                    } else {
                        if (gardenDynamicSwipe != null) {
                            gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                        }

                    }
                }
            }
        });
        /**
         *
         *  下拉刷新
         *
         * */
        gardenDynamicSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes any open load-more footer so the two gestures never show progress
                // together.
                gardenDynamicSwipe.finishLoadMore();
                gardenDynamicSwipe.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
                int netework = NetStateUtils.getAPNType(getActivity());
                // Offline: load-more stays off until a refresh runs with a connection, because
                // only the online branch re-enables it.
                if (netework == 0) {
                    gardenDynamicSwipe.setEnableLoadMore(false);//禁用加载更多
                    gardenDynamicSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                } else {
                    // A pending load-more takes precedence; the refresh closes without a request,
                    // so its results are not mixed into a list that a refresh would clear.
                    if (!isLoad) {
                        isRefrensh = true;
                        if (gardenDynamicSwipe != null) {
                            gardenDynamicSwipe.setEnableLoadMore(true);
                        }
                        // Restarts from page 1 with an empty list, so the response replaces the
                        // records instead of extending them.
                        page = 1;
                        mDatas.clear();
                        http(page);
                        // Closes the refresh header after 3000 ms even if no response has arrived;
                        // the null check covers the view having been unbound in the meantime.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (gardenDynamicSwipe != null) {
                                    gardenDynamicSwipe.finishRefresh();
                                }
                            }
                        }, 3000);
                    } else {
                        if (gardenDynamicSwipe != null) {
                            gardenDynamicSwipe.finishRefresh();
                        }

                    }
                }
            }
        });
        /**
         *
         *  重新加载
         *
         * */
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying from the error panel starts over at page 1 with the loading overlay
                // shown; LoadDiss hides it when the request ends.
                page =1;
                mDatas.clear();
                showloading();
                http(page);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine_hobby;
    }

    @Override
    protected void processLogic() {
        // The editor kept here is the one the expired-login branches use to blank the token and
        // set isFirstLogin.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        // An existing overlay is kept; onDestroyView nulls it, so a recreated view gets a new one.
        if(loading==null) {
            loading = new SVProgressHUD(getActivity());
        }
    }

    @Override
    public void onClick(View v) {

    }


    /**
     *
     *  加载接口
     *
     * */
    private void http(int id) {
        // Requests one page by appending its index as the _index query parameter; both callbacks
        // pass their view changes to runOnUi.
        HttpUtils.doGet(ApiUtil.BaseURL +ApiUtil.myHobby+"?_index=" + id, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure undoes any pending load-more or refresh and shows the
                // network-error panel in place of the list.
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        LoadDiss();
                        resetLoadState();
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        gardenDynamicRecyclerView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, and only the resulting string is
                // carried into the UI runnable.
                final String result = response.body().string();
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        LoadDiss();
                        // Only bodies that begin as a JSON object whose first key is code or msg
                        // are parsed; anything else falls to the network-error branch.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // Code 0 means success; the same body is then parsed a second time as
                            // the typed habit page.
                            if (responseBean.getCode() == 0) {
                               HabitTrainingBean bean=new Gson().fromJson(result,HabitTrainingBean.class);
                                // sign is refreshed on every page, so load-more follows the
                                // server's current page count.
                                sign=bean.getData().getPages();
                                if(bean.getData().getRecords()!=null) {
                                    // A page with fewer than 10 records is taken as the last one
                                    // whatever sign says, so the footer stops offering more.
                                    if(bean.getData().getRecords().size()<10){
                                        gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                                    }
                                    // Appends rather than replaces; a refresh or retry has already
                                    // cleared mDatas before sending the request.
                                    for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                        mDatas.add(bean.getData().getRecords().get(i));
                                    }
                                    if(mDatas.size()>0){
                                        none.setVisibility(View.GONE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.VISIBLE);
                                        // With fewer than 10 records loaded, load-more is not
                                        // offered while the list does not fill the screen.
                                        if(mDatas.size()<10){
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                        }else{
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(true);
                                        }
                                        // The layout manager and adapter are built once over the
                                        // full mDatas list; later pages only notify the adapter.
                                        if (adapter != null && gardenDynamicRecyclerView.getAdapter() == adapter) {
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            gardenDynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                            adapter=new MineHobbyAdapter(getActivity(),mDatas);
                                            gardenDynamicRecyclerView.setAdapter(adapter);
                                        }
                                        // The listener is set again on each response; a tap opens
                                        // the delete confirmation for the record found at that
                                        // position in mDatas at tap time.
                                        adapter.setItemClickListener(new MineHobbyAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                    popupWindow2("确定要删除吗？删除后，不可恢复！","确定",mDatas.get(position).getId());
                                            }
                                        });
                                    }else{
                                        none.setVisibility(View.VISIBLE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.GONE);
                                        gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    }
                                }else {
                                    // A missing records array shows the empty state.
                                    none.setVisibility(View.VISIBLE);
                                    networkNone.setVisibility(View.GONE);
                                    gardenDynamicRecyclerView.setVisibility(View.GONE);
                                }
                                // On success the in-flight flags are cleared without touching
                                // page, unlike resetLoadState, so the advanced page index stands.
                                if (isLoad) {
                                    isLoad = false;
                                    gardenDynamicSwipe.finishLoadMore();
                                    isEnd = 0;
                                }
                                if (isRefrensh) {
                                    isRefrensh = false;
                                    gardenDynamicSwipe.finishRefresh();
                                }
                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                // Codes 100 and 101 mean the login has expired: the token is
                                // blanked, isFirstLogin is set, and the host activity shows its
                                // re-login dialog; the cast requires this fragment to be hosted by
                                // MHGTogetherActivity.
                                resetLoadState();
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                ((MHGTogetherActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录","重新登录");
                            } else {
                                // For any other code the server's msg is shown over the error
                                // panel, and the recycler keeps its current visibility.
                                resetLoadState();
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        } else {
                            resetLoadState();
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
     * Runs on every failed or rejected response. For a load-more it also steps page back, so the
     * next gesture asks for the same page again: a failed request for page 3 leaves page at 2.
     */
    private void resetLoadState() {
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

    /**
     * Sets the activity window's alpha to bgAlpha; exactly 1 clears FLAG_DIM_BEHIND, and any other
     * value adds it.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Confirmation dialog. Only the confirm button deletes the record with this id; cancel
     * just dismisses.
     */
    private void popupWindow2(String text,String btn,final int id) {
        // The dialog uses common_dialog_layout; its message and positive-button text come from the
        // arguments.
        android.support.v7.app.AlertDialog.Builder builder=new android.support.v7.app.AlertDialog.Builder(getActivity());
        final View v=LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout,null);
        TextView content=(TextView)v.findViewById(R.id.message);
        Button btn_sure=(Button)v.findViewById(R.id.positive);
        Button btn_cancel=(Button)v.findViewById(R.id.negtive);
        content.setText(text);
        btn_sure.setText(btn);
        final Dialog dialog=builder.create();
        Window window=dialog.getWindow();
        // A transparent window background: only the inflated layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setContentView is called after show() so the inflated layout replaces the content the
        // AlertDialog installs when it is shown.
        dialog.show();
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(id);
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }
    /**
     *
     *  删除加载
     *
     * */
    public void delete(final int id) {
        // The record id is appended directly to the delete path; on success only the local entry
        // is removed, with no reload.
        HttpUtils.doDelete(ApiUtil.BaseURL +ApiUtil.habitdelete+ id, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the list request, only bodies whose first key is code are parsed
                        // here.
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                // Removes the record with that id, since the list may have
                                // changed since the dialog opened.
                                for (int i = 0; i < mDatas.size(); i++) {
                                    if (mDatas.get(i).getId() == id) {
                                        mDatas.remove(i);
                                        break;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                if(mDatas.size()==0){
                                    none.setVisibility(View.VISIBLE);
                                    networkNone.setVisibility(View.GONE);
                                    gardenDynamicRecyclerView.setVisibility(View.GONE);
                                }
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                ((MHGTogetherActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录","重新登录");
                            } else {
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });

    }
    /**
     * Hides the loading overlay on the UI thread and does nothing when no overlay exists or it is
     * already hidden.
     */
    public void LoadDiss() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loading!=null&&loading.isShowing()) {
                    loading.dismiss();
                }
            }
        });
    }

    /**
     * Creates the overlay on first use and shows it only if it is not already showing, so repeated
     * retries do not show it twice.
     */
    public void showloading() {
        if(loading==null){
            loading = new SVProgressHUD(getActivity());
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.showWithStatus("加载中，请稍后");
                }
            });
        }else{
            if(!loading.isShowing()){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.showWithStatus("加载中，请稍后");
                    }
                });
            }
        }
    }
    /**
     * Dismisses and drops the overlay together with the view; processLogic or showloading creates
     * a new one later.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(loading!=null){
            if (loading.isShowing()) {
                loading.dismiss();
            }
            loading=null;
        }
    }

}
