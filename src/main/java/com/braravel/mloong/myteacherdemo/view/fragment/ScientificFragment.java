/*
 * Shows the user's collection records of business type 3 as a paged list with pull-to-refresh,
 * pull-up load-more, a retry view and a swipe menu that deletes a record on the server. The
 * refresh, load-more and retry handlers reset or advance page and then call getHabit, whose
 * response handler appends records to dataList, chooses between the list, the empty view and the
 * error view, and clears the in-flight flags. page, sign, isLoad, isRefrensh and isEnd are shared
 * between the listeners and the callbacks, and resetRequestState rolls them back when a request
 * fails. Server codes 100 and 101 from either request clear the stored token and open a re-login
 * dialog that cannot be cancelled.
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
import butterknife.Unbinder;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.ScientificFragmentAdapter;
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

public class ScientificFragment extends BaseFragment {
    /**
     * Filled in by ScientificFragment_ViewBinding from the fragment_habit layout. Whenever a
     * response handler changes habitRecyclerView, none and networkNone, it leaves exactly one of
     * them visible.
     */
    @BindView(R.id.habit_recycler_view)
    SwipeMenuRecyclerView habitRecyclerView;
    @BindView(R.id.none)
    LinearLayout none;
    /**
     * Its click handler reloads from page 1 while the loading HUD is shown.
     */
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.habit_training_swipe)
    SmartRefreshLayout habitTrainingSwipe;
    Unbinder unbinder;
    /**
     * 1-based page index sent as _index. Load-more raises it before its request, refresh and retry
     * set it back to 1, and resetRequestState lowers it again when a load-more fails.
     */
    private int page = 1;
    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;
    private WlMusic wlMusic;
    /**
     * Total page count from the last successful list response. Load-more sends a request only
     * while sign >= page + 1: with sign 3 and page 2 it asks for page 3, and at page 3 the check 3
     * >= 4 fails, so the footer shows no more data.
     */
    private int sign = 1;
    /**
     * isRefrensh and isLoad stop a refresh and a load-more from running at the same time. Each is
     * set when its request starts and cleared when its response or failure arrives.
     */
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    private ScientificFragmentAdapter adapter;
    /**
     * Private preferences file "wyq"; editor is used only to clear the token and set isFirstLogin
     * when the server reports an expired login.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Set to 1 while a load-more request is pending and back to 0 when that request completes.
     * Further load-more gestures in between only close the footer.
     */
    private int isEnd = 0;
    /**
     * Created lazily in processLogic or showloading and dropped in onDestroyView.
     */
    private SVProgressHUD loading;
    /**
     * Backing list handed to the adapter and shared with it, so adding or removing here followed
     * by notifyDataSetChanged updates the rows. It accumulates every loaded page, and the swipe
     * menu uses the adapter position as an index into it.
     */
    private List<jiayuanCollectionBean.DataBean.RecordsBean> dataList = new ArrayList<>();

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initDatas() {
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        // The player is only configured here; this class calls nothing on it afterwards except
        // stop() on the error paths.
        wlMusic = WlMusic.getInstance();
        wlMusic.setCallBackPcmData(false);
        wlMusic.setShowPCMDB(false);
        wlMusic.setVolume(65);
        wlMusic.setPlaySpeed(1.0f);
        wlMusic.setPlayPitch(1.0f);
        wlMusic.setMute(MuteEnum.MUTE_CENTER);
        wlMusic.setConvertSampleRate(SampleRateEnum.RATE_44100);
        // Load-more does not fire on its own when the list reaches its end, so the onLoadMore
        // listener runs only on the user's pull-up gesture.
        habitTrainingSwipe.setEnableAutoLoadMore(false);
        // Starts with an empty list so the first response is not appended to rows left from an
        // earlier load.
        dataList.clear();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_habit;
    }

    @Override
    protected void processLogic() {
        if (loading == null) {
            loading = new SVProgressHUD(getActivity());
        }
        // Requests the current page before click() registers the gesture listeners, so no refresh
        // or load-more flag is set for this first call.
        getHabit(3);

        click();
    }

    private void click() {

        //加载刷新
        habitTrainingSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {

                                                     @Override
                                                     public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                                                         // Content stops taking touches while the footer is
                                                         // loading.
                                                         habitTrainingSwipe.setDisableContentWhenLoading(true);
                                                         int netework = NetStateUtils.getAPNType(getActivity());
                                                         // A network type of 0 is treated as no connection:
                                                         // the footer is closed as having no more data
                                                         // instead of sending a request.
                                                         if (netework == 0) {
                                                             habitTrainingSwipe.finishLoadMoreWithNoMoreData();
                                                         } else {
                                                             if (sign >= (page + 1)) {
                                                                 // A load-more is not started while a refresh is in
                                                                 // flight, and isEnd == 0 stops a second load-more
                                                                 // before the first one returns. Either blocked case
                                                                 // only closes the footer.
                                                                 if (!isRefrensh) {
                                                                     if (isEnd == 0) {
                                                                         isLoad = true;
                                                                         // page is advanced before the call because getHabit
                                                                         // reads it for _index; resetRequestState undoes this
                                                                         // if the request fails.
                                                                         page = page + 1;
                                                                         isEnd = 1;
                                                                         // The list ignores focus and clicks until a response
                                                                         // with rows turns them back on.
                                                                         habitRecyclerView.setFocusable(false);
                                                                         habitRecyclerView.setClickable(false);
                                                                         getHabit(3);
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
                                                                 if (habitTrainingSwipe != null) {
                                                                     habitTrainingSwipe.finishLoadMoreWithNoMoreData();
                                                                 }

                                                             }
                                                         }
                                                     }
                                                 }

        );


        habitTrainingSwipe.setOnRefreshListener(new OnRefreshListener() {
                                                    @Override
                                                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                                                        // Any open load-more footer is closed before the
                                                        // refresh starts.
                                                        habitTrainingSwipe.finishLoadMore();
                                                        habitTrainingSwipe.setDisableContentWhenRefresh(true);
                                                        int netework = NetStateUtils.getAPNType(getActivity());
                                                        // With no network, load-more is disabled and the
                                                        // header is closed right away, so nothing is
                                                        // requested.
                                                        if (netework == 0) {
                                                            habitTrainingSwipe.setEnableLoadMore(false);
                                                            habitTrainingSwipe.finishRefresh();
                                                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                                                        } else {
                                                            // Refresh goes ahead only when no load-more is
                                                            // pending; otherwise the header is just closed.
                                                            if (!isLoad) {
                                                                isRefrensh = true;
                                                                habitTrainingSwipe.setEnableLoadMore(true);
                                                                // The list is emptied and the adapter notified
                                                                // before the request, so old rows disappear and page
                                                                // 1 is not appended to them.
                                                                page = 1;
                                                                dataList.clear();
                                                                if (adapter != null) {
                                                                    adapter.notifyDataSetChanged();
                                                                }
                                                                habitRecyclerView.setFocusable(false);
                                                                habitRecyclerView.setClickable(false);
                                                                getHabit(3);
                                                                // The header is closed after 3000 ms even if no
                                                                // response has arrived; the response handler also
                                                                // closes it when isRefrensh is still set.
                                                                new Handler().postDelayed(new Runnable() {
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
                                                }

        );

        // Builds one right-side menu item per row: a red button as wide as the dp_70 dimension and
        // as tall as the row.
        swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu,
                                     int viewType) {


                int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
                // MATCH_PARENT 自适应高度，保持和内容一样高；
                int height = ViewGroup.LayoutParams.MATCH_PARENT;

                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                        .setBackground(R.drawable.select_red)
                        .setTextColor(Color.WHITE)
                        .setText("取消\n收藏")
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(deleteItem); // 添加菜单到右侧。

            }
        };

        // 点击事件
        swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu is closed before the delete request, so the row slides back whatever
                // the server answers.
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                int menuPosition = menuBridge.getPosition(); // 菜单Item的position。
                // Only a direction of -1 starts a deletion, using the id of the dataList entry at
                // the swiped adapter position.
                if (direction == -1) {

                    jiayuancollectdel(dataList.get(adapterPosition).getId());

                }

            }

        };

        // Retry resets to page 1 and empties the list under the loading HUD. It sets no refresh or
        // load flag, so the response only has to hide the HUD.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
                page = 1;
                dataList.clear();
                habitRecyclerView.setFocusable(false);
                habitRecyclerView.setClickable(false);
                getHabit(3);
            }
        });

        // Both objects are created above and must be set on the list for the swipe menu to appear
        // and react.
        habitRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        habitRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);


    }

    //个人收藏列表
    private void getHabit(int type) {
        // Sends businessType and _index (the current page) and appends the returned records to
        // dataList, so callers must set page and clear the list first when they want a fresh first
        // page. All view changes are made inside runOnUi.
        HashMap<String, String> map = new HashMap<>();
        map.put("businessType", String.valueOf(type));
        map.put("_index", String.valueOf(page));
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.jiayuancollectmy, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        LoadDiss();
                        // On a network failure, a pending load-more is rolled back and both flags
                        // are cleared before the error view is shown and load-more is disabled.
                        resetRequestState();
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
                // The body is read once here, before posting to the UI, and the posted runnable
                // uses only this captured string.
                final String result = response.body().string();
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        LoadDiss();
                        // Only bodies that begin with the code field are parsed; anything else
                        // goes to the error branch at the end.
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            // The body is parsed twice: first as ResponseBean to read the code,
                            // and again as jiayuanCollectionBean only when the code is 0.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                jiayuanCollectionBean collectionBean = gson.fromJson(result, jiayuanCollectionBean.class);
                                sign = collectionBean.getData().getPages();
                                for (int i = 0; i < collectionBean.getData().getRecords().size(); i++) {
                                    // Records with a null id are dropped, so every entry later
                                    // used for deletion has an id.
                                    if (collectionBean.getData().getRecords().get(i).getId() != null) {
                                        dataList.add(collectionBean.getData().getRecords().get(i));
                                    }
                                }

                                // dataList.size() counts the rows of every page loaded so far, not
                                // only this page.
                                if (dataList.size() > 0) {
                                    habitTrainingSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    // Fewer than 10 rows in total marks the footer as having no
                                    // more data: 7 rows from page 1 do, while 15 rows after two
                                    // pages do not.
                                    if (dataList.size() < 10) {
                                        habitTrainingSwipe.finishLoadMoreWithNoMoreData();
                                    }
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.GONE);
                                    habitRecyclerView.setVisibility(View.VISIBLE);
                                    // The adapter over dataList is set once per view; later
                                    // responses, including appended pages, notify it.
                                    if (adapter == null || habitRecyclerView.getAdapter() != adapter) {
                                        adapter = new ScientificFragmentAdapter(getActivity(), dataList);
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                        habitRecyclerView.setLayoutManager(linearLayoutManager);
                                        habitRecyclerView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                    // Undoes the focus and click lock set when the request
                                    // started.
                                    habitRecyclerView.setFocusable(true);
                                    habitRecyclerView.setClickable(true);


                                } else {
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    habitRecyclerView.setVisibility(View.GONE);
                                }
                                // Closes whichever gesture started this request and clears its
                                // flag; isEnd goes back to 0 so the next pull-up can load again.
                                if (isLoad) {
                                    isLoad = false;
                                    habitTrainingSwipe.finishLoadMore();
                                    isEnd = 0;
                                }
                                if (isRefrensh) {
                                    isRefrensh = false;
                                    habitTrainingSwipe.finishRefresh();

                                }
                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                // Code 101 or 100 clears the stored token and forces a re-login through a
                                // dialog that cannot be dismissed.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any other code rolls back the flags and shows the error view
                                // with the server's message.
                                resetRequestState();
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                habitRecyclerView.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        } else {
                            // A body without the code prefix is treated like a network failure:
                            // flags rolled back, error view shown, load-more disabled and the
                            // player stopped.
                            resetRequestState();
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            habitRecyclerView.setVisibility(View.GONE);
                            habitTrainingSwipe.setEnableLoadMore(false);
                            habitTrainingSwipe.finishLoadMoreWithNoMoreData();
                            wlMusic.stop();
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    }
                });

            }
        });

    }

    //家园取消收藏
    private void jiayuancollectdel(int id) {
        // The entry with this id is removed from dataList only once the server returns code 0.
        HttpUtils.doDelete(ApiUtil.BaseURL + ApiUtil.collectdel + id, getActivity(), new Callback() {
            // A failed delete shows the error view and disables load-more, but leaves page and the
            // request flags as they were.
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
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
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // On success the first entry with this id is removed. If none are
                            // left, the empty view replaces the list before the adapter is
                            // notified.
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(getActivity()).showToast("取消收藏");
                                for (int i = 0; i < dataList.size(); i++) {
                                    if (dataList.get(i).getId() == id) {
                                        dataList.remove(i);
                                        break;
                                    }
                                }
                                if (dataList.size() == 0) {
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    habitRecyclerView.setVisibility(View.GONE);
                                }
                                adapter.notifyDataSetChanged();
                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                // Same re-login handling as in the list request.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                habitRecyclerView.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        } else {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            habitRecyclerView.setVisibility(View.GONE);
                            habitTrainingSwipe.setEnableLoadMore(false);
                            habitTrainingSwipe.finishLoadMoreWithNoMoreData();
                            wlMusic.stop();
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    }
                });

            }
        });

    }

    /**
     * Rolls back a failed load-more: page 2 becomes 3 for the request, and a failure returns it to
     * 2, so the next pull-up asks for page 3 again. isEnd is cleared so that pull is allowed.
     * isRefrensh is cleared in every case, but the refresh header is left to the 3000 ms timer.
     */
    private void resetRequestState() {
        if (isLoad) {
            isLoad = false;
            page = page - 1;
            isEnd = 0;
            habitTrainingSwipe.finishLoadMore();
        }
        isRefrensh = false;
    }

    /**
     * Shows a dialog with a single button that cannot be dismissed by back or by touching outside;
     * the cancel button and its divider are hidden, so leaving it means pressing the positive
     * button.
     */
    private void popupWindow3(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is installed on the window after show(), once the dialog has built its
        // own content, so it replaces that content.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Opens NavActivity, posts a sticky MessageEvent that subscribers registering
                // later still receive, and then finishes the hosting activity.
                startActivity(new Intent(getActivity(), NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                getActivity().finish();

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Hides the HUD on the UI thread; does nothing when it is null or not showing.
     */
    public void LoadDiss() {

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
     * Creates the HUD if it is missing and shows it with a status text; it does not show it again
     * while it is already visible.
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
        // The HUD is tied to the destroyed view, so the reference is dropped and processLogic or
        // showloading creates a new one.
        if (loading != null) {
            loading = null;
        }
    }
}
