/*
 * Shows the user's collected items of business type 4 as a paged list with pull-to-refresh,
 * load-more and a right-swipe action that removes an item from the collection. processLogic
 * fetches page one and wires the listeners in click(). Refresh, load-more and the retry view each
 * reset or advance page and then call getHabit, whose response appends records to dataList; the
 * adapter shares that list. The flags isLoad, isRefrensh and isEnd keep refresh and load-more from
 * overlapping, and every parsed list response clears them. Certain server codes clear the stored
 * token and open a blocking dialog that restarts at NavActivity.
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
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.braravel.mloong.myteacherdemo.adapter.StoryFragmentAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.jiayuanCollectionBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.ywl5320.libenum.MuteEnum;
import com.ywl5320.libenum.SampleRateEnum;
import com.ywl5320.libmusic.WlMusic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ChildStoryFragment extends BaseFragment {
    @BindView(R.id.habit_recycler_view)
    SwipeMenuRecyclerView habitRecyclerView;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.habit_training_swipe)
    SmartRefreshLayout habitTrainingSwipe;
    private StoryFragmentAdapter adapter;
    /**
     * Singleton player configured in initDatas; it is stopped whenever the list or a delete fails.
     */
    private WlMusic wlMusic;
    private SVProgressHUD loading;
    /**
     * 1-based page index sent as "_index". Refresh and retry reset it to 1, and load-more
     * increments it before sending the request.
     */
    private int page = 1;
    /**
     * Total page count from the last successful response. Load-more runs only while sign >=
     * page+1: with sign 3 and page 2 it loads page 3, and at page 3 it reports no more data.
     */
    private int sign = 1;
    /**
     * True while a refresh request is pending; a load-more in that window only closes its footer.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is pending; a refresh in that window ends at once without
     * reloading.
     */
    private boolean isLoad = false;
    /**
     * Latch, 0 or 1, set when a load-more starts so that a second pull before the response only
     * closes the footer.
     */
    private int isEnd = 0;
    /**
     * The same list instance is handed to StoryFragmentAdapter, so each add, remove or clear here
     * must be followed by notifyDataSetChanged for the rows to match.
     */
    private List<jiayuanCollectionBean.DataBean.RecordsBean> dataList = new ArrayList<>();
    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;
    /**
     * Preferences file "wyq"; the re-login branches write "token" and "isFirstLogin" into it.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initDatas() {
        // Prepares preferences and player settings before processLogic issues the first request.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        wlMusic = WlMusic.getInstance();
        wlMusic.setCallBackPcmData(false);
        wlMusic.setShowPCMDB(false);
        wlMusic.setVolume(65);
        wlMusic.setPlaySpeed(1.0f);
        wlMusic.setPlayPitch(1.0f);
        wlMusic.setMute(MuteEnum.MUTE_CENTER);
        wlMusic.setConvertSampleRate(SampleRateEnum.RATE_44100);
        // With auto load-more off, the footer request fires only when the user drags it, not
        // merely when the list is scrolled to the end.
        habitTrainingSwipe.setEnableAutoLoadMore(false);
        dataList.clear();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_habit;
    }

    @Override
    protected void processLogic() {
        // The HUD is created lazily here and in showloading; onDestroyView sets it to null, so a
        // new view gets a new one.
        if (loading == null) {
            loading = new SVProgressHUD(getActivity());
        }
        // The first load does not show the HUD; LoadDiss only dismisses it if it is showing, so
        // that call is harmless here.
        getHabit(4);
        click();
    }

    private void click() {
        habitTrainingSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                habitTrainingSwipe.setDisableContentWhenLoading(true);
                // A result of 0 is treated as no connection, and the footer is then closed as
                // having no more data.
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    //没网
                    habitTrainingSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    //说明有网
                    if (sign >= page+1) {
                        // This point is reached only when more pages remain. A refresh already
                        // pending closes the footer without sending a request.
                        if (!isRefrensh) {
                            if (isEnd == 0) {
                                isLoad = true;
                                page = page + 1;
                                //上拉的时候只执行一次的开关
                                isEnd = 1;
                                // The list stays non-focusable and non-clickable until a response
                                // that leaves rows to show turns it back on.
                                habitRecyclerView.setFocusable(false);
                                habitRecyclerView.setClickable(false);

                                getHabit(4);
                            } else {
                                if (habitTrainingSwipe != null) {
                                    habitTrainingSwipe.finishLoadMore();
                                }
                            }
                        } else {
                            if (habitTrainingSwipe != null) {
                                habitTrainingSwipe.finishLoadMore();
                            }
                        }
                    } else {
                        // No page is left beyond the current one, for example sign 2 and page 2,
                        // so the footer switches to its no-more-data state.
                        if (habitTrainingSwipe != null) {
                            habitTrainingSwipe.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }
        });
        habitTrainingSwipe.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Any open footer is closed before the refresh starts, so both indicators are
                // never shown together.
                habitTrainingSwipe.finishLoadMore();
                habitTrainingSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(getActivity());
                // Without a connection, load-more is disabled and the refresh ends at once,
                // leaving the current rows in place.
                if (netework == 0) {
                    //提示没网
                    habitTrainingSwipe.setEnableLoadMore(false);
                    habitTrainingSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                } else {
                    //说明有网
                    if (!isLoad) {
                        // Marking the refresh as pending makes a load-more pull during it only
                        // close its footer.
                        isRefrensh = true;
                        //是否开启上拉加载
                        habitTrainingSwipe.setEnableLoadMore(true);
                        // The list is cleared before the request, so the response replaces the
                        // content instead of appending to old rows.
                        page = 1;
                        //记得置空集合
                        dataList.clear();

                        habitRecyclerView.setFocusable(false);
                        habitRecyclerView.setClickable(false);
                        getHabit(4);

                        // Fallback that ends the refresh indicator after 3000 ms even if no
                        // response has arrived. A response that arrives while isRefrensh is set
                        // also calls finishRefresh.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (habitTrainingSwipe != null) {
                                    habitTrainingSwipe.finishRefresh();
                                }
                            }
                        }, 3000);
                    } else {

                        if (habitTrainingSwipe != null) {
                            habitTrainingSwipe.finishRefresh();
                        }
                    }
                }
            }
        });
        swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // 注意：哪边不想要菜单，那么不要添加即可。
                {
                    // Each row gets a single right-hand item, 70dp wide and as tall as the row; no
                    // left menu is built.
                    int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
                    int height = ViewGroup.LayoutParams.MATCH_PARENT;
                    SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                            .setBackground(R.drawable.select_red)
                            // 文字，还可以设置文字颜色，大小等。。
                            .setTextColor(Color.WHITE)
                            .setText("取消\n收藏")
                            .setWidth(width)
                            .setHeight(height);
                    swipeRightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
                }

            }
        };

        // 菜单点击监听。
        swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu is closed before acting, so the row slides back whether or not the
                // delete later succeeds.
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position；
                // The right-side menu reports direction -1. The row's id identifies the row that
                // is removed once the server confirms.
                if (direction == -1) {
                    //右侧菜单：取消收藏
                    jiayuancollectdel(dataList.get(adapterPosition).getId());
                }
            }
        };
        // The retry view reloads from page 1 with an emptied list and shows the HUD. Unlike
        // refresh, it does not check isLoad or set isRefrensh.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
                page = 1;
                //记得置空集合
                dataList.clear();

                habitRecyclerView.setFocusable(false);
                habitRecyclerView.setClickable(false);
                getHabit(4);
            }
        });
        // Without these two calls the rows show no swipe menu and taps on it do nothing.
        habitRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        habitRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
    }

    /**
     * Sends businessType and _index=page as query parameters. Each result is applied inside
     * runOnUi, because the views and dataList are touched only there.
     */
    private void getHabit(int businessType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("businessType", String.valueOf(businessType));
        map.put("_index", String.valueOf(page));
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.jiayuancollectmy, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request clears all three flags, swaps the list for the network-error
                // view and disables load-more until a refresh turns it back on.
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        LoadDiss();
                        isLoad = false;
                        isRefrensh = false;
                        isEnd = 0;
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        habitRecyclerView.setVisibility(View.GONE);
                        wlMusic.stop();
                        habitTrainingSwipe.setEnableLoadMore(false);
                        habitTrainingSwipe.finishLoadMoreWithNoMoreData();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, before switching threads, and the closure keeps the
                // resulting string.
                final String result = response.body().string();
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        LoadDiss();
                        // A body that does not begin with the literal {"code": prefix is not
                        // parsed; it is handled like a network failure.
                        if (!result.startsWith("{\"code\":")) {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            habitRecyclerView.setVisibility(View.GONE);
                            habitTrainingSwipe.setEnableLoadMore(false);
                            habitTrainingSwipe.finishLoadMoreWithNoMoreData();
                            wlMusic.stop();
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            // The body is parsed twice: first into ResponseBean to read the code,
                            // then into the full typed bean only when the code is 0.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                jiayuanCollectionBean jiayuanCollectionBean = gson.fromJson(result, jiayuanCollectionBean.class);
                                // Refreshes the page total used by the load-more check.
                                sign = jiayuanCollectionBean.getData().getPages();
                                // Records with a null id are skipped. The rest are appended, so
                                // page 2 follows page 1 in the same list.
                                for (int i = 0; i < jiayuanCollectionBean.getData().getRecords().size(); i++) {
                                    if (jiayuanCollectionBean.getData().getRecords().get(i).getId() != null) {
                                        dataList.add(jiayuanCollectionBean.getData().getRecords().get(i));
                                    }
                                }
                                if (dataList.size() > 0) {
                                    // Load-more is turned off while the rows do not fill the
                                    // screen.
                                    habitTrainingSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    // The size checked is the whole accumulated list, not just
                                    // this page: a first page of 7 records ends loading, while 10
                                    // or more leave it open.
                                    if (dataList.size()<10){
                                        habitTrainingSwipe.finishLoadMoreWithNoMoreData();
                                    }
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.GONE);
                                    habitRecyclerView.setVisibility(View.VISIBLE);
                                    // The adapter is built once per view over the whole list and
                                    // notified on later responses.
                                    if (habitRecyclerView.getAdapter() == null) {
                                        // The layout manager is set together with the adapter the
                                        // first time only.
                                        adapter = new StoryFragmentAdapter(getActivity(), dataList);
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                        habitRecyclerView.setLayoutManager(linearLayoutManager);
                                        habitRecyclerView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                    // Restores the focus and clicks that were switched off when
                                    // the request was sent.
                                    habitRecyclerView.setFocusable(true);
                                    habitRecyclerView.setClickable(true);


                                } else {
                                    // A successful response that leaves no rows shows the empty
                                    // view instead of the error view.
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    habitRecyclerView.setVisibility(View.GONE);
                                }
                                // A load-more response closes the footer here; every response
                                // clears the flags below.
                                if (isLoad) {
                                    // isEnd is reset together with isLoad so that the next pull
                                    // can start a new load-more.
                                    isLoad = false;
                                    habitTrainingSwipe.finishLoadMore();
                                    isEnd = 0;
                                }
                                if (isRefrensh) {
                                    isRefrensh = false;
                                    habitTrainingSwipe.finishRefresh();
                                }
                            } else if (responseBean.getCode() == 100 || responseBean.getCode() == 101) {
                                // Code 100 or 101 clears the stored token and marks a fresh login before
                                // showing the blocking re-login dialog. commit writes
                                // synchronously.
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                // The dialog cannot be dismissed by the user, so the screen stays
                                // blocked until the confirm button is pressed.
                                popupWindow3("您的登录已过期，请重新登录","重新登录");


                            } else {
                                // Any other code shows the error view together with the server's
                                // message.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                habitRecyclerView.setVisibility(View.GONE);

                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        }
                        // Runs after every response that reaches the UI, including the re-login
                        // and error branches, so a later pull or refresh is never blocked by a
                        // stale flag.
                        isLoad = false;
                        isRefrensh = false;
                        isEnd = 0;
                    }
                });


            }
        });
    }

    @Override
    public void onClick(View v) {

    }



    /**
     * Deletes one collection by appending its id to the delete path. On code 0 the row with that id
     * is removed locally, without reloading any page.
     */
    private void jiayuancollectdel(int businessId) {
        // Kept so the response handler can find the row by id rather than by its position.
        final int deletedId = businessId;
        // The id is appended directly to the delete path and sent as a DELETE request.
        HttpUtils.doDelete(ApiUtil.BaseURL + ApiUtil.collectdel+businessId, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // A failed delete hides the whole list behind the network-error view, just
                        // as a failed load does.
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        habitRecyclerView.setVisibility(View.GONE);
                        wlMusic.stop();
                        habitTrainingSwipe.setEnableLoadMore(false);
                        habitTrainingSwipe.finishLoadMoreWithNoMoreData();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // The same prefix check as in getHabit protects the Gson parse from a body
                        // that is not JSON.
                        if (!result.startsWith("{\"code\":")) {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            habitRecyclerView.setVisibility(View.GONE);
                            habitTrainingSwipe.setEnableLoadMore(false);
                            habitTrainingSwipe.finishLoadMoreWithNoMoreData();
                            wlMusic.stop();

                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {

                                // The toast is shown before the local list is updated.
                                ToastUtils.getInstance(getActivity()).showToast("取消收藏");
                                // The row is found by its id, since its index may have shifted
                                // after the menu item was tapped.
                                for (int i = 0; i < dataList.size(); i++) {
                                    // The stored boxed id is unboxed for this comparison; only the
                                    // first match is removed.
                                    if (dataList.get(i).getId() == deletedId) {
                                        dataList.remove(i);
                                        break;
                                    }
                                }
                                // Removing the last row switches to the empty view; the page
                                // counters are left unchanged.
                                if (dataList.size() == 0) {
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    habitRecyclerView.setVisibility(View.GONE);
                                }
                                // Because the adapter holds dataList itself, this redraws the list
                                // without the removed row.
                                adapter.notifyDataSetChanged();

                            } else if (responseBean.getCode() == 101) {
                                // Only code 101 leads to the re-login flow here, while getHabit
                                // also accepts 100.
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow3("您的登录已过期，请重新登录","重新登录");
                            } else {
                                // Other codes replace the list with the error view and show the
                                // server's message.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                habitRecyclerView.setVisibility(View.GONE);

                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });


            }
        });

    }

    /**
     * Builds a non-cancellable dialog from a custom layout with the cancel button and divider
     * hidden, so confirming is the only way out. Confirming opens NavActivity, posts a sticky
     * MessageEvent("succeed") and finishes the host activity.
     */
    private void popupWindow3(String title, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        /**
         * 设置标题
         */
        content.setText(title);
        /**
         * 设置按钮的文字
         */
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        //设置确定按钮的背景
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        //设置这一句代码背景才会透明，才会显示出我们的圆角
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击外部和返回键不消失
        dialog.setCancelable(false);
        dialog.show();
        //这一句一定要放在show之后
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), NavActivity.class));
                dialog.dismiss();
                // Posted as sticky so that a subscriber registered after this activity finishes
                // still receives it.
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                getActivity().finish();
            }
        });
        // The cancel button is hidden above, so this listener cannot be reached by a visible tap.
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dialog.dismiss();
            }
        });
    }
    /**
     * Dismisses through runOnUiThread, so it can be called from any thread. It does nothing if the
     * HUD is missing or not shown.
     */
    public void LoadDiss() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loading != null && loading.isShowing()) {
                    loading.dismiss();
                }
            }
        });
    }
    /**
     * Creates the HUD if needed and shows it only when it is not already visible, so repeated
     * retry taps do not stack it.
     */
    public void showloading() {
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
        super.onDestroyView();
        // The HUD is dismissed and dropped with the view; the next processLogic or showloading
        // builds a new one.
        if (loading != null) {
            if (loading.isShowing()) {
                loading.dismiss();
            }
            loading = null;
        }
    }
}
