/*
 * Shows the user's collected resources as a paged, pull-to-refresh list in which each row can be
 * swiped to reveal a cancel-collection action. processLogic wires the refresh, load-more,
 * swipe-menu and retry handlers, then requests the first page through getList. Responses arrive on
 * a background callback and are applied on the UI thread only while the views are still bound.
 * page, sign, isLoad, isRefrensh and isEnd are shared by these handlers to track which page to
 * fetch and whether a request is in flight. Cancelling a collection goes through a confirmation
 * dialog and then del, and an expired-login code clears the stored token and sends the user to
 * NavActivity.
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
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.MCResourceAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.MyCollectActivity;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.MessageUnReadBean;
import com.braravel.my_library.model.MyResourceBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.deleteDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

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
 * Expects to be hosted by MyCollectActivity, since it casts getActivity() to that type to show and
 * dismiss the loading indicator.
 */
public class MCResourceFragment extends BaseFragment {

    @BindView(R.id.fcr_recycler_view)
    SwipeMenuRecyclerView fcrRecyclerView;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.fcr_swipe)
    SmartRefreshLayout fcrSwipe;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    private MCResourceAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Total page count from the latest successful response. Starting at 1 means a load-more before
     * any response finds no next page, because 1 >= page + 1 fails for page 1.
     */
    private int sign = 1;

    /**
     * isRefrensh and isLoad keep a refresh and a load-more from overlapping. Each is cleared by a
     * response or a failure, except an expired-login response.
     */
    private boolean isRefrensh = false, isLoad = false;
    /**
     * isEnd is 1 while a load-more request is pending and goes back to 0 when it completes,
     * except on an expired-login response.
     */
    private int isEnd = 0, page = 1;

    /**
     * Backing list handed to MCResourceAdapter. Pages are appended to it and it is cleared before
     * each reload from page 1, so the adapter must be notified after every change.
     */
    private List<MyResourceBean.DataBean.RecordsBean> dataList = new ArrayList<>();
    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;
    /**
     * Opened in initDatas; the editor is used only to clear the stored token and set isFirstLogin
     * when a response reports an expired login.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Set in onCreateView. Unbinding in onDestroyView nulls the bound views, which is what
     * runOnUiIfViewAlive checks.
     */
    Unbinder unbinder;


    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }


    @Override
    protected void initDatas() {
        // Load-more fires only on an explicit pull, not automatically when the list is scrolled to
        // its end.
        fcrSwipe.setEnableAutoLoadMore(false);
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();

        ((MyCollectActivity)getActivity()).showloading();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_mc_resource;
    }

    @Override
    protected void processLogic() {


        // Rows are separated by a vertical divider drawn with the shared item-decoration drawable.
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_item_decoration));
        fcrRecyclerView.addItemDecoration(divider);

        fcrSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A network type of 0 is treated as no network, and load-more then ends with
                // no-more-data instead of sending a request.
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    fcrSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    // Fetches the next page only if the total page count reaches it. Example: with
                    // sign 3 and page 2 it loads page 3; with page 3, 3 >= 4 fails and load-more
                    // is closed.
                    if (sign >= (page + 1)) {// 总的页数比当前页数，
                        // Skipped while a refresh or another load-more is pending. page is
                        // advanced before the request, and resetLoadFlags steps it back if the
                        // request fails.
                        if (!isRefrensh && isEnd == 0) {
                            isLoad = true;
                            page += 1;
                            isEnd = 1;
                            getList(page);
                        }

                    } else {
                        if (fcrSwipe != null) {
                            fcrSwipe.finishLoadMoreWithNoMoreData();
                        }
                    }
                }


            }
        });
        fcrSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes any open load-more and blocks touches on the content while refreshing.
                fcrSwipe.finishLoadMore();
                fcrSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(getActivity());
                // Without a network the refresh ends at once and load-more stays disabled until a
                // later refresh made with a network enables it again.
                if (netework == 0) {
                    fcrSwipe.setEnableLoadMore(false);
                    fcrSwipe.finishRefresh();

                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                } else {
                    // A refresh is ignored while a load-more is pending, so the two never change
                    // page at the same time.
                    if (!isLoad) {
                        isRefrensh = true;
                        fcrSwipe.setEnableLoadMore(true);
                        page = 1;
                        // The list is cleared and the adapter notified before the request, so
                        // stale rows are not shown while page 1 loads.
                        dataList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        getList(page);
                        // Stops the refresh indicator after three seconds even if no response has
                        // arrived; the fcrSwipe check skips this once the view is unbound.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (fcrSwipe != null) {
                                    fcrSwipe.finishRefresh();
                                }

                            }
                        }, 3000);
                    } else {
                        if (fcrSwipe != null) {
                            fcrSwipe.finishRefresh();
                        }


                    }
                }
            }
        });

        // 创建菜单：
        swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

                // The width comes from a dimension resource and the height fills the row.
                int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
                int height = ViewGroup.LayoutParams.MATCH_PARENT;


                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                        .setBackground(R.drawable.select_red)
                        .setTextColor(Color.WHITE)
                        .setText("取消\n收藏")
                        .setWidth(width)
                        .setHeight(height);

                // Only the right menu gets an item, so only a right swipe offers
                // cancel-collection.
                swipeRightMenu.addMenuItem(deleteItem);
            }
        };

        swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu is closed before the confirmation dialog opens. adapterPosition is the
                // index in dataList that popupWindow2 reads when the user confirms.
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();
                final int adapterPosition = menuBridge.getAdapterPosition();
                menuBridge.getPosition();
                if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                    popupWindow2("取消收藏后将无法在此页面看到该文件，请谨慎操作", "好的", adapterPosition);

                }
            }
        };


        // Retry from the error view: reloads from page 1 with the loading indicator shown.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyCollectActivity)getActivity()).showloading();
                page = 1;
                dataList.clear();
                getList(page);

            }
        });


        // 配置菜单创建器。
        fcrRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        // 菜单项Item Click Listener。
        fcrRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        // Initial load of page 1, made only after every listener is attached.
        dataList.clear();


        getList(page);


    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Posts the action to the UI thread through runOnUi and runs it only if fcrSwipe is still
     * bound. Unbinding sets it to null, so callbacks arriving after onDestroyView do nothing.
     */
    private void runOnUiIfViewAlive(final Runnable action) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (fcrSwipe != null) {
                    action.run();
                }
            }
        });
    }

    /**
     * Undoes a failed load-more by clearing isLoad and isEnd and stepping page back. For example,
     * a failed page 3 returns page to 2, so the next pull requests 3 again. isRefrensh is cleared
     * in every case.
     */
    private void resetLoadFlags() {
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            page -= 1;
            fcrSwipe.finishLoadMore();
        }
        isRefrensh = false;
    }


    @Override
    public void onDestroyView() {
        // Pairs with onCreateView: the view bindings and the EventBus registration made there are
        // released here.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Requests one page of collected files, passing the page number as the _index query parameter,
     * and updates the list or the error views from the result.
     */
    private void getList(int page) {

        HttpUtils.doGet(ApiUtil.BaseURL +ApiUtil.favoriteFile+"?_index="+page,getActivity(),new Callback(){

            @Override
            public void onFailure(Call call, IOException e) {

                runOnUiIfViewAlive(new Runnable() {
                    @Override
                    public void run() {
                        ((MyCollectActivity)getActivity()).loadDiss();
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        resetLoadFlags();

                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        fcrRecyclerView.setVisibility(View.GONE);
                        fcrSwipe.setEnableLoadMore(false);
                        fcrSwipe.finishLoadMoreWithNoMoreData();

                    }
                });


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread before posting, so the UI code only
                // receives the finished string.
                final String result = response.body().string();

                // The loading indicator is dismissed in its own post, before the result is
                // handled.
                runOnUiIfViewAlive(new Runnable() {
                    @Override
                    public void run() {
                        ((MyCollectActivity)getActivity()).loadDiss();

                    }
                });

                runOnUiIfViewAlive(new Runnable() {
                    @Override
                    public void run() {

                        // Only a body starting with a code or msg key is parsed; anything else is
                        // treated as a network error.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            // Parsed first as ResponseBean to read the code, and a second time as
                            // MyResourceBean only when the code is 0.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                MyResourceBean bean = gson.fromJson(result, MyResourceBean.class);
                                sign = bean.getData().getPages();
                                if (bean.getData().getRecords() != null) {

                                    // Fewer than 10 records marks the last page; for example, a
                                    // page of 7 records closes load-more with no-more-data.
                                    if (bean.getData().getRecords().size() < 10) {
                                        fcrSwipe.finishLoadMoreWithNoMoreData();
                                    }
                                    for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                        dataList.add(bean.getData().getRecords().get(i));

                                    }
                                    // The size is cumulative over all loaded pages. The adapter
                                    // and layout manager are set once per view, then notified.
                                    if (dataList.size() > 0) {
                                        networkNone.setVisibility(View.GONE);
                                        none.setVisibility(View.GONE);
                                        fcrRecyclerView.setVisibility(View.VISIBLE);
                                        if (fcrRecyclerView.getAdapter() == null) {
                                            adapter = new MCResourceAdapter(getActivity(), dataList);
                                            linearLayoutManager = new LinearLayoutManager(getActivity());
                                            fcrRecyclerView.setLayoutManager(linearLayoutManager);
                                            fcrRecyclerView.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                        // Load-more while the content does not fill the screen is
                                        // allowed only once at least 10 rows are loaded.
                                        if (dataList.size() < 10) {
                                            fcrSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                        } else {
                                            fcrSwipe.setEnableLoadMoreWhenContentNotFull(true);
                                        }
                                    } else {
                                        networkNone.setVisibility(View.GONE);
                                        none.setVisibility(View.VISIBLE);
                                        fcrRecyclerView.setVisibility(View.GONE);
                                        fcrSwipe.setEnableLoadMoreWhenContentNotFull(false);


                                    }

                                } else {
                                    // A null record list is shown as the network error view.
                                    networkNone.setVisibility(View.VISIBLE);
                                    none.setVisibility(View.GONE);
                                    fcrRecyclerView.setVisibility(View.GONE);
                                    fcrSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                }
                                // A completed request clears only the flag that started it and
                                // closes that indicator.
                                if (isLoad) {
                                    isLoad = false;
                                    fcrSwipe.finishLoadMore();
                                    isEnd = 0;
                                }
                                if (isRefrensh) {
                                    isRefrensh = false;
                                    fcrSwipe.finishRefresh();
                                }

                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {//token失效
                                // Clears the stored token and marks the next launch as a first
                                // login before asking the user to log in again.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any other code undoes a pending load-more, shows the error view
                                // and shows the server message.
                                resetLoadFlags();
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                fcrRecyclerView.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());

                            }

                        } else {
                            resetLoadFlags();
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            fcrRecyclerView.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }

                    }
                });


            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are bound and EventBus registration is made only after the base class has
        // created the root view.
        View rootView =  super.onCreateView(inflater, container, savedInstanceState);
        unbinder=ButterKnife.bind(this,rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Runs on the main thread. A message matching the collection-change text reloads the list from
     * page 1; every other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFrame(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("关于收藏")) {
            dataList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            page=1;
            getList(page);
        }

    }

    private void popupWindow3(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // Single-button form: the cancel button and its divider are hidden.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);

        final android.app.Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be closed by back or an outside touch, so the login button is the only
        // way out.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity, posts a sticky succeed event for later subscribers, and
                // finishes the host activity.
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

    /**
     * position is read only when the user confirms, so the id comes from dataList as it is at that
     * moment.
     */
    private void popupWindow2(String text, String btn, int position) {
        final deleteDialog delete = new deleteDialog(getActivity());
        delete.setTitle("确定要取消收藏吗？");
        delete.setMessage(text);
        delete.setYesOnclickListener(btn, new deleteDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String PassWord) {
                del("" + dataList.get(position).getId());
                delete.dismiss();
            }
        });
        delete.setNoOnclickListener("取消", new deleteDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                delete.dismiss();
            }
        });
        delete.show();
    }

    /**
     * Cancels a collection (resourceType "1"). On a code-0 response with result true, the row with
     * this id is removed. The empty view is shown once nothing is left.
     */
    private void del(final String id) {

        // The server is sent the row id together with resourceType "1".
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("resourceType", "1");
        HttpUtils.doPost(ApiUtil.BaseURL +ApiUtil.cancleCollect,getActivity(),map,new Callback(){

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("suibi", "onFailure: ");

                runOnUiIfViewAlive(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("suibi", "onResponse: "+result);
                // A body without the expected JSON start shows a network error and returns before
                // any parsing.
                if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                } else {
                    runOnUiIfViewAlive(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                    return;
                }


                runOnUiIfViewAlive(new Runnable() {
                    @Override
                    public void run() {

                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            MessageUnReadBean bean = gson.fromJson(result, MessageUnReadBean.class);
                            // Only a true result removes a row. The first row whose id matches as
                            // a string is removed, and the search stops there.
                            if (bean.getData().isResult()) {
                                for (int i = 0; i < dataList.size(); i++) {
                                    if (id.equals("" + dataList.get(i).getId())) {
                                        dataList.remove(i);
                                        break;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                ToastUtils.getInstance(getActivity()).showToast("取消成功");
                                // Once the last row is gone, the empty view replaces the list.
                                if (adapter.getItemCount() == 0) {
                                    none.setVisibility(View.VISIBLE);
                                    fcrRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {//token失效
                            // Same expired-login handling as in getList: the token is cleared and
                            // the re-login dialog is shown.
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            popupWindow3("您的登录已过期，请重新登录", "重新登录");
                        } else {
                            ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });

    }
}
