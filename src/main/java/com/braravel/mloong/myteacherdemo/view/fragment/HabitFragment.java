/*
 * Shows a paged list of records fetched with businessType 2. It supports pull-to-refresh,
 * load-more, a retry from the empty-network view, and removal through a swipe menu. processLogic
 * issues the first fetch and wires the listeners. getHabit appends each page's records to
 * dataList, which the adapter is built on, and jiayuancollectdel removes rows from that same list.
 * The fields page, sign, isLoad, isRefrensh and isEnd are shared between the gesture listeners and
 * the network callbacks to keep refresh and load-more from overlapping. A code 100 or 101 reply
 * clears the stored token and shows a blocking dialog that restarts at NavActivity.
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
import com.braravel.mloong.myteacherdemo.adapter.HabitFragmentAdapter;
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

/***
 * 收藏家园案例
 */
public class HabitFragment extends BaseFragment {

    @BindView(R.id.habit_recycler_view)
    SwipeMenuRecyclerView habitRecyclerView;
    private HabitFragmentAdapter adapter;
    private WlMusic wlMusic;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * page is the 1-based page index sent as "_index". Refresh and retry reset it to 1, and each
     * accepted load-more adds 1.
     */
    private int page = 1;
    /**
     * sign is the total page count last reported by the server. Load-more continues only while
     * page + 1 <= sign.
     */
    private int sign = 1;//分页
    private SVProgressHUD loading;

    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;
    /**
     * isRefrensh is true while a refresh request is outstanding, and load-more is refused during
     * it.
     */
    private boolean isRefrensh = false;//判断当前是下拉还是上啦
    /**
     * isLoad is true while a load-more request is outstanding, and refresh is refused during it.
     */
    private boolean isLoad = false;
    /**
     * isEnd is 1 from the moment load-more starts a request until the reply or failure resets it
     * to 0. A second load-more gesture in between only ends its animation.
     */
    private int isEnd = 0;

    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.habit_training_swipe)
    SmartRefreshLayout habitTrainingSwipe;

    Unbinder unbinder;//控件绑定
    /**
     * Accumulates records across pages and is the list the adapter renders, so clearing or
     * removing from it changes what is shown on the next notify.
     */
    private List<jiayuanCollectionBean.DataBean.RecordsBean> dataList = new ArrayList<>();

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initDatas() {
        // Preferences file holding the "token" and "isFirstLogin" values that the login-expired
        // paths overwrite.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();

        // Configures the shared WlMusic instance. Elsewhere in this class it is only stopped, on
        // the error paths.
        wlMusic = WlMusic.getInstance();
        wlMusic.setCallBackPcmData(false);
        wlMusic.setShowPCMDB(false);
        wlMusic.setVolume(65);
        wlMusic.setPlaySpeed(1.0f);
        wlMusic.setPlayPitch(1.0f);
        wlMusic.setMute(MuteEnum.MUTE_CENTER);
        wlMusic.setConvertSampleRate(SampleRateEnum.RATE_44100);

        // Load-more fires only on an explicit pull, not automatically when the end of the list is
        // reached.
        habitTrainingSwipe.setEnableAutoLoadMore(false);
        dataList.clear();

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_habit;
    }

    @Override
    protected void processLogic() {
        // The HUD is created here so showloading and LoadDiss find one. onDestroyView nulls it, so
        // a recreated view gets a new instance.
        if (loading == null) {
            loading = new SVProgressHUD(getActivity());
        }

        // The first request uses the initial page of 1 and starts before the listeners are set.
        // Its result arrives later through the callback.
        getHabit(2);
        click();
    }

    private void click() {
        habitTrainingSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                habitTrainingSwipe.setDisableContentWhenLoading(true);//调用函数禁止内容区域在加载过程中触摸
                // A network type of 0 is treated as offline and ends loading with the no-more-data
                // footer.
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    //当网络切换的时候禁止刷新
                    habitTrainingSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    // Example: with sign 3, page 2 passes (3 >= 3) and fetches page 3. With page 3
                    // it fails (3 >= 4) and shows no more data.
                    if (sign >= page + 1) {
                        if (!isRefrensh) {
                            if (isEnd == 0) {
                                isLoad = true;
                                // page is incremented before getHabit because getHabit reads it to
                                // build the query.
                                page = page + 1;
                                isEnd = 1;
                                // Row interaction is disabled while the request runs. getHabit
                                // restores it only when the list ends up non-empty.
                                habitRecyclerView.setFocusable(false);
                                habitRecyclerView.setClickable(false);
                                getHabit(2);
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
        });
        habitTrainingSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends any load-more animation before refreshing.
                habitTrainingSwipe.finishLoadMore();
                habitTrainingSwipe.setDisableContentWhenRefresh(true);//调用这个函数禁止内容区域在加载过程触摸
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    //当网络切换的时候禁止刷新
                    habitTrainingSwipe.setEnableLoadMore(false);
                    habitTrainingSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                } else {
                    // A refresh during an outstanding load-more just ends its animation, so the
                    // two never both rewrite page and dataList.
                    if (!isLoad) {
                        isRefrensh = true;
                        // Re-enables load-more, which the offline and failure paths disable.
                        habitTrainingSwipe.setEnableLoadMore(true);
                        page = 1;
                        // The list is emptied before the request. The adapter still holds this
                        // same list object, so it is empty until the reply refills it.
                        dataList.clear();
                        habitRecyclerView.setFocusable(false);
                        habitRecyclerView.setClickable(false);
                        getHabit(2);
                        // Fallback that ends the refresh animation after 3000 ms in case the reply
                        // has not ended it yet. The null check covers the view having been unbound
                        // by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (habitTrainingSwipe != null) {
                                    habitTrainingSwipe.finishRefresh();
                                }
                            }
                        }, 3000);/*结束刷新*/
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
                // Each row gets one right-side item, 70dp wide and full row height. The left menu
                // stays empty.
                int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                        .setBackground(R.drawable.select_red)
                        .setTextColor(Color.WHITE)
                        .setText("取消\n收藏")
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(deleteItem);
            }
        };

        swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();
                menuBridge.getAdapterPosition();
                // Index into dataList. It gives the id sent to the server, which the later removal
                // looks up.
                int position = menuBridge.getAdapterPosition();
                // Only a menu reported with direction -1 starts a deletion. Any other direction
                // just closes the menu.
                if (direction == -1) {
                    jiayuancollectdel(dataList.get(position).getId());
                }
            }
        };

        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the network-error view restarts from page 1 with a cleared list and
                // shows the HUD. The reply's LoadDiss call dismisses the HUD.
                page = 1;
                dataList.clear();
                habitRecyclerView.setFocusable(false);
                habitRecyclerView.setClickable(false);
                showloading();
                getHabit(2);
            }
        });


        habitRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        habitRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
    }

    private void getHabit(int businessType) {
        //习惯 2
        HashMap<String, String> map = new HashMap<>();
        // The query carries the business type and the current page, so callers must set page
        // before calling.
        map.put("businessType", String.valueOf(businessType));
        map.put("_index", String.valueOf(page));
        // Both reply callbacks hand their view work to runOnUi.
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.jiayuancollectmy, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure resets all three in-flight flags so later gestures are not
                // blocked. It then shows the network-error view and disables load-more.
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
                        habitTrainingSwipe.setEnableLoadMore(false);//无网络禁止刷新
                        habitTrainingSwipe.finishLoadMoreWithNoMoreData();//直接显示暂无更多数据
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the UI Runnable is posted, and the Runnable captures the
                // resulting string.
                String result = response.body().string();
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        LoadDiss();
                        // Any body not beginning with a JSON "code" key is handled like a network
                        // failure.
                        if (!result.startsWith("{\"code\":")) {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            habitRecyclerView.setVisibility(View.GONE);
                            habitTrainingSwipe.setEnableLoadMore(false);//无网络禁止刷新
                            habitTrainingSwipe.finishLoadMoreWithNoMoreData();//直接显示暂无更多数据
                            wlMusic.stop();
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            // The reply is parsed twice: first as ResponseBean to read the code,
                            // then as jiayuanCollectionBean for the page data.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // Code 0 is success, 100 or 101 means the login expired, and any other code
                            // shows the server's message.
                            if (responseBean.getCode() == 0) {
                                jiayuanCollectionBean collectionBean = gson.fromJson(result, jiayuanCollectionBean.class);
                                // sign is updated from every successful page, so the load-more
                                // check uses the server's latest page count.
                                sign = collectionBean.getData().getPages();
                                for (int i = 0; i < collectionBean.getData().getRecords().size(); i++) {
                                    //跳过没有id的数据
                                    if(collectionBean.getData().getRecords().get(i).getId()!=null) {
                                        dataList.add(collectionBean.getData().getRecords().get(i));
                                    }
                                }
                                // dataList holds all pages so far, so this tests the accumulated
                                // list, not just this reply.
                                if (dataList.size() > 0) {
                                    habitTrainingSwipe.setEnableLoadMoreWhenContentNotFull(false);//设置为不遇满屏幕不触发加载更多
                                    // Example: a first page with 7 kept records shows no-more-data
                                    // at once. After two pages of 10 the total is 20 and load-more
                                    // stays available.
                                    if (dataList.size() < 10) {
                                        habitTrainingSwipe.finishLoadMoreWithNoMoreData();//直接显示暂无更多数据
                                    }
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.GONE);
                                    habitRecyclerView.setVisibility(View.VISIBLE);
                                    // The adapter and layout manager are set once per view, bound to
                                    // the whole accumulated dataList; later responses only notify it.
                                    if (habitRecyclerView.getAdapter() == null) {
                                        adapter = new HabitFragmentAdapter(getActivity(), dataList);
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                        habitRecyclerView.setLayoutManager(linearLayoutManager);
                                        habitRecyclerView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }

                                    habitRecyclerView.setFocusable(true);//是否获取焦点
                                    habitRecyclerView.setClickable(true);//设置单击
                                } else {
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    habitRecyclerView.setVisibility(View.GONE);
                                }
                                // Ends the animation of whichever gesture issued this request.
                                if (isLoad) {
                                    isLoad = false;
                                    habitTrainingSwipe.finishLoadMore();
                                    isEnd = 0;
                                }
                                if (isRefrensh) {
                                    isRefrensh = false;
                                    habitTrainingSwipe.finishRefresh();
                                }
                            } else if (responseBean.getCode() == 100 || responseBean.getCode() == 101) {
                                // Code 100 or 101 clears the token and marks isFirstLogin before the
                                // blocking re-login dialog is shown.
                                editor.putString("token", "").commit();
                                // commit writes synchronously, so both values are stored before
                                // the dialog appears.
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any other code shows the error view and the server's message,
                                // and dataList is left as it was.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                habitRecyclerView.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        }
                        // Reached after every reply, including the non-JSON, code 100/101 and
                        // error branches. The flags are therefore always cleared and the next
                        // gesture can proceed.
                        isLoad = false;
                        isRefrensh = false;
                        isEnd = 0;
                    }
                });
            }
        });
    }

    /**
     * Deletes the collection entry businessId on the server. On code 0 it removes the row with
     * that id from dataList.
     */
    private void jiayuancollectdel(final int businessId) {
        // businessId is appended directly to the endpoint path.
        HttpUtils.doDelete(ApiUtil.BaseURL + ApiUtil.collectdel + businessId, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // A transport failure shows the same network-error state as getHabit but
                        // leaves dataList and the flags untouched.
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        habitRecyclerView.setVisibility(View.GONE);
                        wlMusic.stop();
                        habitTrainingSwipe.setEnableLoadMore(false);//无网络禁止刷新
                        habitTrainingSwipe.finishLoadMoreWithNoMoreData();//直接显示暂无更多数据
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // Same body check as getHabit. No HUD is shown for deletions, so nothing
                        // is dismissed here.
                        if (!result.startsWith("{\"code\":")) {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            habitRecyclerView.setVisibility(View.GONE);
                            habitTrainingSwipe.setEnableLoadMore(false);//无网络禁止刷新
                            habitTrainingSwipe.finishLoadMoreWithNoMoreData();//直接显示暂无更多数据
                            wlMusic.stop();
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(getActivity()).showToast("取消收藏");
                                // Only the first matching row is removed. An id no longer in the
                                // list leaves it unchanged, and the adapter is still notified.
                                for (int i = 0; i < dataList.size(); i++) {
                                    if (dataList.get(i).getId() == businessId) {
                                        dataList.remove(i);
                                        break;
                                    }
                                }
                                // Removing the last row switches to the empty view.
                                if (dataList.size() == 0) {
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    habitRecyclerView.setVisibility(View.GONE);
                                }
                                adapter.notifyDataSetChanged();
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Other codes hide the list behind the error view and show the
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

    @Override
    public void onClick(View v) {
    }

    /**
     * Non-cancelable one-button dialog. `text` is the body and `btn` is the button label.
     * Confirming opens NavActivity, posts a sticky MessageEvent "succeed" and finishes the host
     * activity.
     */
    private void popupWindow3(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);
        TextView tv_content = (TextView) v.findViewById(R.id.message);
        // The layout offers a positive and a negative button. This dialog hides the negative one
        // and its separator line.
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);

        tv_content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);/*底部间隔线*/

        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);/*确定按钮背景*/
        // The dialog is created from the builder without a view. The inflated layout is set on the
        // window after show(), and the transparent background lets the layout's own shape show.
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside touches cannot dismiss the dialog, so the button is the only way out.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is: open NavActivity, dismiss, post the sticky event so later
                // subscribers still receive it, then finish the host activity.
                startActivity(new Intent(getActivity(), NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                getActivity().finish();
            }
        });

        // btn_cancel is hidden above, so this handler runs only if the layout is changed to show
        // it.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the dismissal to the UI thread, so it can be called from the network callbacks. It
     * does nothing when the HUD is null or not showing.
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
     * Creates the HUD if needed and shows it only when it is not already showing, so repeated
     * calls do not stack it.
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
        } else if (!loading.isShowing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.showWithStatus("加载中，请稍后");
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses and drops the HUD along with the view so it does not outlive its window.
        // processLogic builds a new one next time.
        if (loading != null) {
            if (loading.isShowing()) {
                loading.dismiss();
            }
            loading = null;
        }
    }
}
