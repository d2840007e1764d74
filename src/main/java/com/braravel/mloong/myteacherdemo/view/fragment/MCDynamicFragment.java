/*
 * Shows the user's collected notes as a paged list with pull-to-refresh, pull-up load-more, a
 * swipe action to cancel a collection, and separate empty and network-error views. The first load,
 * refresh, load-more, the retry view and an EventBus message all call getList. Its reply appends
 * records to dataList and decides which of the list, empty or error views is visible. The
 * listeners and the reply handler share page, sign, isLoad, isRefrensh and isEnd, so a refresh and
 * a load-more do not run together. A 100 or 101 reply code from either request clears the saved
 * token and sends the user to log in again.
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
 * Function:随笔
 */
public class MCDynamicFragment extends BaseFragment {
    @BindView(R.id.fcd_recycler_view)
    SwipeMenuRecyclerView fcdRecyclerView;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.fcd_swipe)
    SmartRefreshLayout fcdSwipe;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    private MCResourceAdapter adapter;
    /**
     * Total page count taken from the last successful reply. Load-more asks for the next page only
     * while sign >= page + 1. For example, with sign 3 and page 2 it requests page 3, and with
     * page 3 it shows no more data.
     */
    private int sign = 1;
    Unbinder unbinder;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * True from the start of a pull-to-refresh request until its reply or failure is handled. A
     * load-more gesture does nothing while it is set.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is pending. A refresh gesture made during that time ends at
     * once without a request, and resetLoadMore uses this flag to decide whether to step page
     * back.
     */
    private boolean isLoad = false;
    /**
     * Set to 1 when a load-more request starts and reset to 0 when its reply or failure is handled. This keeps a
     * second pull from requesting the next page while one is still pending.
     */
    private int isEnd = 0;//0是没有触发loadmore，1是已被触发
    /**
     * Page number of the last request, starting at 1 and sent as the _index query parameter.
     */
    private int page = 1;
    /**
     * The same list object is handed to MCResourceAdapter, so each add, remove or clear here
     * followed by notifyDataSetChanged updates the rows on screen.
     */
    private List<MyResourceBean.DataBean.RecordsBean> dataList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    // 创建菜单：
    private SwipeMenuCreator swipeMenuCreator;

    // 菜单点击监听。
    private SwipeMenuItemClickListener swipeMenuItemClickListener;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }


    @Override
    protected void initDatas() {
        // Load-more starts only from the pull-up gesture handled in click(), not automatically
        // when the list reaches its end.
        fcdSwipe.setEnableAutoLoadMore(false);
        // The "wyq" preferences hold the login token. editor is kept so that an expired-session
        // reply can clear it.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        ((MyCollectActivity)getActivity()).showloading();
        editor = sp.edit();
        // Cleared before the first request because replies append to dataList, so page 1 must not
        // land after rows left over from an earlier load.
        dataList.clear();
        getList(page);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_mc_dynamic;
    }

    @Override
    protected void processLogic() {
        // Every listener on the list, the refresh layout and the retry view is installed here.
        click();
    }

    private void click() {
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.recycler_item_decoration));
        fcdRecyclerView.addItemDecoration(divider);
        fcdSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // getAPNType returning 0 is treated as having no network.
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    // With no network the footer shows no more data and no request is sent.
                    fcdSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    if (sign >= page + 1) {
                        // Skipped while a refresh or an earlier load-more is pending. page is
                        // advanced before the request, and resetLoadMore steps it back if the
                        // request fails.
                        if (!isRefrensh && isEnd == 0) {
                            isLoad = true;
                            page++;
                            isEnd = 1;
                            fcdRecyclerView.setFocusable(false);
                            fcdRecyclerView.setClickable(false);
                            getList(page);
                        }
                    } else {
                        if (fcdSwipe != null) {
                            fcdSwipe.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }
        });
        fcdSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends any running load-more footer before the refresh starts, and the next line
                // blocks touches on the content while the refresh runs.
                fcdSwipe.finishLoadMore();
                fcdSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    // Offline: load-more is turned off, the refresh indicator closes at once and a
                    // network toast is shown.
                    fcdSwipe.setEnableLoadMore(false);
                    fcdSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                } else {
                    // A pending load-more takes priority, so this refresh ends without a request.
                    // Otherwise two replies could append to dataList at the same time.
                    if (isLoad) {
                        if (fcdSwipe != null) {
                            fcdSwipe.finishRefresh();
                        }
                    } else {
                        // The refresh restarts from page 1. The rows are cleared and the adapter
                        // is told now, so the old rows disappear before the reply refills the
                        // list.
                        isRefrensh = true;
                        fcdSwipe.setEnableLoadMore(true);
                        page = 1;
                        dataList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        fcdRecyclerView.setFocusable(false);
                        fcdRecyclerView.setClickable(false);
                        getList(page);
                        // Closes the refresh indicator after 3000 ms even if no reply has arrived.
                        // A code 0 reply closes it sooner through the isRefrensh check in getList.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (fcdSwipe != null) {
                                    fcdSwipe.finishRefresh();
                                }
                            }
                        }, 3000);
                    }
                }
            }
        });

        // Builds one right-side menu item, dp_70 wide and as tall as the row, for every row.
        swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

                int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

                int height = ViewGroup.LayoutParams.MATCH_PARENT;

                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                        .setBackground(R.drawable.select_red)
                        .setTextColor(Color.WHITE)
                        .setText("取消\n收藏")
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。

            }
        };
        // 菜单点击监听。
        swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu is closed before the confirmation dialog opens.
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                // This position indexes dataList, the list the adapter was built on.
                final int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                menuBridge.getPosition();
                // -1 为右侧菜单
                if (direction == -1) {
                    // The index reads the item id; the reply removes the row with that id.
                    popupWindow2("取消收藏后将无法在此页面看到该随笔，请谨慎操作","好的",adapterPosition);
                }
            }
        };

        // The retry view shows the loader again, clears the rows and reloads from page 1.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyCollectActivity)getActivity()).showloading();
                page = 1;
                dataList.clear();
                fcdRecyclerView.setFocusable(false);
                fcdRecyclerView.setClickable(false);
                getList(page);
            }
        });
        // The creator and the click listener only take effect once they are set on the list here.
        fcdRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        fcdRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
    }


    /**
     * Requests one page of collected notes with page as the _index parameter. Each UI update in
     * the callbacks goes through runOnUi.
     */
    private void getList(final int page) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.favoritnote + "?_index=" + page, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // The view fields become null after onDestroyView unbinds them, so a reply
                        // that arrives after the view is gone stops here.
                        if (fcdSwipe == null) {
                            return;
                        }
                        ((MyCollectActivity)getActivity()).loadDiss();
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        // Steps page back if this was a load-more, and clears the refresh flag.
                        resetLoadMore();
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        fcdRecyclerView.setVisibility(View.GONE);
                        // After a failure load-more stays off until a refresh turns it back on.
                        fcdSwipe.setEnableLoadMore(false);
                        fcdSwipe.finishLoadMoreWithNoMoreData();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a string on the callback's thread, before any work is
                // posted to the UI.
                final String result = response.body().string();
                // The host's loading indicator is dismissed for every response, whatever the body
                // holds.
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        ((MyCollectActivity)getActivity()).loadDiss();
                    }
                });
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (fcdSwipe == null) {
                            return;
                        }
                        // Only bodies that start with {"code": or {"msg": are parsed as JSON. Any
                        // other body falls to the final else and is handled like a network error.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            // The body is parsed twice: first as ResponseBean to read the code,
                            // then as MyResourceBean for the page data.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                MyResourceBean bean = gson.fromJson(result, MyResourceBean.class);
                                // The page count is refreshed from each reply, so the load-more
                                // check uses the latest total.
                                sign = bean.getData().getPages();
                                if (bean.getData().getRecords() != null) {
                                    // A reply with fewer than 10 records is taken as the last
                                    // page. For example, 7 records put the footer in the
                                    // no-more-data state.
                                    if (bean.getData().getRecords().size() < 10) {
                                        fcdSwipe.finishLoadMoreWithNoMoreData();
                                    }
                                    // Records are appended, so page 2 follows the rows of page 1.
                                    for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                        dataList.add(bean.getData().getRecords().get(i));
                                    }
                                    if (dataList.size() > 0) {
                                        networkNone.setVisibility(View.GONE);
                                        none.setVisibility(View.GONE);
                                        fcdRecyclerView.setVisibility(View.VISIBLE);
                                        // The adapter and layout manager are installed once per
                                        // view; later replies rebind the whole list from dataList.
                                        if (adapter == null || fcdRecyclerView.getAdapter() != adapter) {
                                            adapter = new MCResourceAdapter(getActivity(), dataList);
                                            linearLayoutManager = new LinearLayoutManager(getActivity());
                                            fcdRecyclerView.setLayoutManager(linearLayoutManager);
                                            fcdRecyclerView.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                        // When the whole list holds fewer than 10 rows, load-more
                                        // is not offered while the list does not fill the screen.
                                        if (dataList.size() < 10) {
                                            fcdSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                        } else {
                                            fcdSwipe.setEnableLoadMoreWhenContentNotFull(true);
                                        }
                                    } else {
                                        // A reply that leaves dataList empty shows the empty view
                                        // instead of the list.
                                        networkNone.setVisibility(View.GONE);
                                        none.setVisibility(View.VISIBLE);
                                        fcdRecyclerView.setVisibility(View.GONE);
                                        fcdSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    }
                                } else {
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    fcdRecyclerView.setVisibility(View.GONE);
                                    fcdSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                }
                                // These flags are cleared here on a code 0 reply. Error replies
                                // and failures clear them through resetLoadMore.
                                if (isLoad) {
                                    isLoad = false;
                                    fcdSwipe.finishLoadMore();
                                    isEnd = 0;
                                }
                                if (isRefrensh) {
                                    isRefrensh = false;
                                    fcdSwipe.finishRefresh();
                                }
                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                // Session expired: the token is blanked and isFirstLogin is set to
                                // true before the dialog sends the user back to log in.
                                editor.putString("token", "").commit();//token保存在此
                                editor.putBoolean("isFirstLogin", true).commit();//首次登陆为true
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any other code rolls back a pending load-more, shows the error
                                // view and toasts the server's message.
                                resetLoadMore();
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                fcdRecyclerView.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        } else {
                            // A body that is not JSON is treated like a failed request.
                            resetLoadMore();
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            fcdRecyclerView.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Undoes a failed load-more. For example, a failed request for page 3 sets page back to 2, so
     * the next pull asks for page 3 again. The refresh flag is cleared in every case.
     */
    private void resetLoadMore() {
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            page--;
            fcdSwipe.finishLoadMore();
        }
        isRefrensh = false;
    }

    /**
     * Shows a dialog that cannot be dismissed with the back key and has a single visible button.
     * Pressing it opens NavActivity, posts a sticky "succeed" MessageEvent and finishes the host
     * activity.
     */
    private void popupWindow3(String text, String btn) {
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
        Window window = dialog.getWindow();
        // The window background is made transparent so only the shape of the custom layout shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // The custom layout is set after show(), so it replaces the content AlertDialog puts in
        // place when shown.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NavActivity.class));
                dialog.dismiss();
                // Posted as sticky so a subscriber that registers after this moment still receives
                // the event.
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

    //二级确定取消
    private void popupWindow2(String text, String btn, final int position) {
        // Asks for confirmation. On yes it reads the id of the row at position in dataList and
        // passes it to del.
        final deleteDialog delete = new deleteDialog(getActivity());
        delete.setTitle("确定要取消收藏吗？");
        delete.setMessage(text);
        delete.setYesOnclickListener(btn, new deleteDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String PassWord) {
                del(""+dataList.get(position).getId());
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

    @Override
    public void onClick(View v) {
    }


    /**
     * Posts the id with resourceType "5" to cancel the collection. On success it removes the
     * matching row locally, with no reload.
     */
    private void del(final String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("resourceType", "5");
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.cancleCollect, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("suibi", "onFailure: ");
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
                Log.i("suibi", "onResponse: " + result);
                // The same JSON prefix check as in getList. Other bodies only produce a network
                // toast.
                if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            if (fcdSwipe == null) {
                                return;
                            }
                            final Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                MessageUnReadBean bean = gson.fromJson(result, MessageUnReadBean.class);
                                // The row is removed only when the reply's data reports result
                                // true.
                                if (bean.getData().isResult()) {
                                    // The row is found by id, not by position, and only the first
                                    // match is removed.
                                    for (int i = 0; i < dataList.size(); i++) {
                                        if (id.equals("" + dataList.get(i).getId())) {
                                            dataList.remove(i);
                                            break;
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                    ToastUtils.getInstance(getActivity()).showToast("取消成功");
                                    // When the last row is removed the empty view replaces the
                                    // list.
                                    if (adapter.getItemCount() == 0) {
                                        none.setVisibility(View.VISIBLE);
                                        fcdRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                editor.putString("token", "").commit();//token保存在此
                                editor.putBoolean("isFirstLogin", true).commit();//首次登陆为true
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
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
    //接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFrame(MessageEvent messageEvent) {
        //收藏变化时重新加载列表
        if (messageEvent.getMessage().equals("关于收藏")) {
            // Rows are cleared before the reload, because getList appends the reply to whatever
            // dataList already holds.
            dataList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            page = 1;
            getList(page);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are bound to the root view built by BaseFragment, and this fragment is registered
        // so setFrame receives MessageEvents.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which the reply handlers detect through fcdSwipe
        // == null.
        unbinder.unbind();
        // Matches the register call in onCreateView, so setFrame stops receiving events once the
        // view is gone.
        EventBus.getDefault().unregister(this);

    }
}
