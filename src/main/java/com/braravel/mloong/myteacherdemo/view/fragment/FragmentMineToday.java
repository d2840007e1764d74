/*
 * Shows the user's paged list of today records, with pull-to-refresh, pull-up load-more, retry and
 * delete. Refresh, load-more and the retry link each set page and the state flags, then call http.
 * The http callback appends records to mDatas, switches between the list, empty and error views,
 * and clears the flags, while resetLoadState undoes them on failure. The flags isRefrensh, isLoad
 * and isEnd keep a refresh and a load-more from running together. Deleting goes through a confirm
 * dialog, a DELETE request, and removal of the record from mDatas.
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
import com.braravel.mloong.myteacherdemo.adapter.MineTodayAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.MHGTogetherActivity;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.ToDaylistBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FragmentMineToday extends BaseFragment{

    @BindView(R.id.frt_recycler_view)
    RecyclerView gardenDynamicRecyclerView;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.frt_swipe)
    SmartRefreshLayout gardenDynamicSwipe;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;

    private MineTodayAdapter adapter;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private SVProgressHUD loading;
    /**
     * Holds the total page count from the last successful reply; load-more keeps requesting while
     * sign >= page + 1.
     */
    private int sign = 1;//用于标识是否还有更多数据
    /**
     * True while a pull-to-refresh request is in flight; load-more is skipped while it is set.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is in flight; a refresh started then only closes its own
     * spinner.
     */
    private boolean isLoad = false;
    /**
     * Set to 1 while a load-more request is outstanding and 0 otherwise, so a second pull-up
     * cannot start before the first returns.
     */
    private int isEnd = 0;
    /**
     * The 1-based page index sent as _index; a failed load-more steps it back by one in
     * resetLoadState.
     */
    private int page = 1;
    /**
     * Records of every loaded page. Refresh and retry clear it before reloading page 1, and delete
     * removes entries by id.
     */
    private List<ToDaylistBean.DataBean.RecordsBean> mDatas = new ArrayList<>();

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        http(page);
    }

    @Override
    protected void initDatas() {
        // Load-more fires only on an explicit pull-up, not automatically when the list end is
        // reached.
        gardenDynamicSwipe.setEnableAutoLoadMore(false);
        /*************加载更多*************/
        gardenDynamicSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When getAPNType returns 0, load-more is closed as having no more data and no
                // request is sent.
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    // Example: with sign = 3 and page = 2, 3 >= 3 holds, so page 3 is requested.
                    // At page = 3, 3 >= 4 fails and the footer shows no more data.
                    if (sign >= page + 1) {
                        if (!isRefrensh && isEnd == 0) {
                            isLoad = true;
                            page = page + 1;
                            // isEnd and isLoad stay set until the http callback clears them on
                            // success, or resetLoadState clears them on failure.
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

        /*************下拉刷新*************/
        gardenDynamicSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Any open load-more footer is closed first, and the list content is not
                // interactive while the refresh runs.
                gardenDynamicSwipe.finishLoadMore();
                gardenDynamicSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    gardenDynamicSwipe.setEnableLoadMore(false);
                    gardenDynamicSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                } else {
                    // A refresh that arrives during a load-more is dropped and only its spinner
                    // closes, so the two requests do not both add to mDatas.
                    if (!isLoad) {
                        isRefrensh = true;
                        if (gardenDynamicSwipe != null) {
                            // Re-enabled here because the offline branch above turns load-more
                            // off.
                            gardenDynamicSwipe.setEnableLoadMore(true);
                        }
                        // Page 1 is reloaded into an emptied list, so records already shown are
                        // not added twice.
                        page = 1;
                        mDatas.clear();
                        http(page);
                        // Closes the spinner after 3 s even if no response arrives.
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
        /*****************网络未连接时点击重新加载***********************/
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error view reloads page 1 from scratch and shows the loading HUD,
                // which LoadDiss hides when the reply arrives.
                page = 1;
                mDatas.clear();
                showloading();
                http(page);

            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine_today;
    }

    @Override
    protected void processLogic() {
        // Opens the private "wyq" preferences; editor is kept for clearing the token when a reply
        // reports an expired login.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        // The HUD is created only if it is missing, since onDestroyView sets it to null.
        if (loading == null) {
            loading = new SVProgressHUD(getActivity());
        }
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Fetches one page, passing id as the _index query value. The callback then updates mDatas,
     * the visibility of the views, and the refresh state.
     */
    private void http(int id) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.myToday + "?_index=" + id, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // On a network failure, the in-flight state is undone (a load-more also
                        // steps page back) and the error view replaces the list.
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
                // The body is read in full on the callback thread before the work is handed to
                // runOnUi, and it can be read only once.
                final String result = response.body().string();
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        LoadDiss();
                        // Only a reply that starts as a JSON object with a code or msg key is
                        // parsed; anything else is handled as a network error.
                        if(result.startsWith("{\"code\":")  ||
                                result.startsWith("{\"msg\":")){
                            Gson gson = new Gson();
                            // The reply is parsed once as ResponseBean to read code, and again as
                            // ToDaylistBean only when code is 0.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToDaylistBean toDaylistBean = gson.fromJson(result, ToDaylistBean.class);
                                // The pages value from the reply becomes the limit that the
                                // load-more listener checks.
                                sign = toDaylistBean.getData().getPages();
                                if (toDaylistBean.getData().getRecords() != null) {
                                    // A page of fewer than 10 records marks the end of the list.
                                    // For example, a reply with 7 records closes load-more with no
                                    // more data.
                                    if (toDaylistBean.getData().getRecords().size() < 10) {
                                        gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                                    }
                                    for (int i = 0; i < toDaylistBean.getData().getRecords().size(); i++) {
                                        mDatas.add(toDaylistBean.getData().getRecords().get(i));
                                    }
                                    if (mDatas.size() > 0) {
                                        none.setVisibility(View.GONE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.VISIBLE);
                                        // With fewer than 10 records in total, pull-up load-more
                                        // is turned off for content that does not fill the view.
                                        if (mDatas.size() < 10) {
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                        } else {
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(true);
                                        }
                                        // The layout manager and adapter are set once per view;
                                        // later pages only notify the adapter.
                                        if (gardenDynamicRecyclerView.getAdapter() == null) {
                                            gardenDynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                            adapter = new MineTodayAdapter(getActivity(), mDatas);
                                            gardenDynamicRecyclerView.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                        // The click listener is set again after every successful
                                        // page. A click opens the delete confirmation for that
                                        // row's id.
                                        adapter.setItemClickListener(new MineTodayAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                popupWindow2("确定要删除吗？删除后，不可恢复！", "确定",mDatas.get(position).getId());
                                            }
                                        });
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
                                // On success the in-flight flags are cleared without stepping page
                                // back, unlike resetLoadState.
                                if (isLoad) {
                                    isLoad = false;
                                    gardenDynamicSwipe.finishLoadMore();
                                    isEnd = 0;
                                }
                                if (isRefrensh) {
                                    isRefrensh = false;
                                    gardenDynamicSwipe.finishRefresh();
                                }

                            } else if(responseBean.getCode() == 101 || responseBean.getCode() == 100){
                                resetLoadState();
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin", true).commit();

                                ((MHGTogetherActivity)getActivity()).popupWindow2("您的登录已过期，请重新登录","重新登录");
                            }else {
                                // Any other code shows the server's msg and the error view.
                                resetLoadState();
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }

                        }else{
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
     * Sets the window alpha. A value of exactly 1 clears the dim flag, and any other value adds
     * it; for example, 0.5f adds FLAG_DIM_BEHIND and sets alpha to 0.5.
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
     * Confirmation dialog. id reaches delete only through the positive button.
     */
    private void popupWindow2(String text, String btn,final int id){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v= LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout,null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);

        content.setText(text);
        btn_sure.setText(btn);
        //使用builder创建出对话框对象
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background leaves only the custom layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // show() runs before setContentView below, so the custom layout replaces the content the
        // AlertDialog builds when it is shown.
        dialog.show();
        //将布局设置给Dialog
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
     * Deletes record id on the server, then removes the record with that id from mDatas locally.
     */
    public  void delete(final int id){
        // The id is appended to the delete path, and the local list changes only after a reply
        // with code 0.
        HttpUtils.doDelete(ApiUtil.BaseURL + ApiUtil.todaydelete+id, getActivity(), new Callback() {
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
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                // Only the first record whose id matches is removed. If none
                                // matches, mDatas is unchanged but the adapter is still notified.
                                for (int i = 0; i < mDatas.size(); i++) {
                                    if (mDatas.get(i).getId() == id) {
                                        mDatas.remove(i);
                                        break;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                // Deleting the last remaining record switches to the empty view.
                                if (mDatas.size() == 0){
                                    none.setVisibility(View.VISIBLE);
                                    networkNone.setVisibility(View.GONE);
                                    gardenDynamicRecyclerView.setVisibility(View.GONE);
                                }

                            }else  if(responseBean.getCode() == 101){
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin", true).commit();

                                ((MHGTogetherActivity)getActivity()).popupWindow2("您的登录已过期，请重新登录","重新登录");
                            }else {
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        }else{
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }
    /**
     * Undoes the in-flight flags after a failed request. A load-more also steps page back so the
     * same page is requested next time, e.g. page 3 back to 2, while a refresh only closes its
     * spinner.
     */
    private void resetLoadState() {
        if (isLoad) {
            isLoad = false;
            gardenDynamicSwipe.finishLoadMore();
            isEnd = 0;
            page = page - 1;
        }
        if (isRefrensh) {
            isRefrensh = false;
            gardenDynamicSwipe.finishRefresh();
        }
    }
    /**
     * Hides the HUD on the UI thread if it exists and is showing, and does nothing when none is
     * shown.
     */
    public  void LoadDiss(){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loading != null) {
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                }
            }
        });

    }
    /**
     * Creates the HUD lazily and shows it with a loading message on the UI thread, unless it is
     * already showing.
     */
    public  void  showloading(){
        if (loading == null) {
            loading = new SVProgressHUD(getActivity());
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.showWithStatus("加载中，请稍后");

                }
            });
        } else {
            if (!loading.isShowing()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.showWithStatus("加载中，请稍后");

                    }
                });
            }
        }
    }
    @Override
    public void onDestroyView() {
        // The HUD is dismissed and dropped along with the view; processLogic or showloading create
        // a new one.
        super.onDestroyView();
        if (loading != null) {
            if (loading.isShowing()) {
                loading.dismiss();
            }
            loading = null;
        }
    }
}
