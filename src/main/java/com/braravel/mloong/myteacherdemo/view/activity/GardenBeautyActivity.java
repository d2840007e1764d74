/*
 * Shows a paged list of records from the server in a two-column staggered grid, with
 * pull-to-refresh and pull-up load-more. The first load, a refresh, a load-more and a tap on the
 * retry view all call mien with a page index. mien posts that index, parses the reply on the UI
 * thread, appends the rows to the shared records list and rebuilds the adapter. The fields page,
 * sign, isLoad, isRefrensh and isEnd are shared by the two gestures so they don't overlap, and
 * endFailedRequest undoes a pending gesture when a request fails. A reply code of 100 or 101
 * clears the stored login and shows a dialog that leads to NavActivity.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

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
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.GardenBeautyAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.MienBean;
import com.braravel.my_library.model.ResponseBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class GardenBeautyActivity extends BaseActivity {

    @BindView(R.id.gaeden_beauty_refresh)
    SmartRefreshLayout gardenBeautyRefresh;
    @BindView(R.id.garden_beauty_recycler_view)
    RecyclerView gardenBeautyRecyclerView;
    @BindView(R.id.garden_beauty_back)
    ImageView gardenBeautyBack;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    private StaggeredGridLayoutManager recyclerViewLayoutManager;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private GardenBeautyAdapter adapter;
    /**
     * One-based index of the last requested page. Load-more raises it before the request, and
     * endFailedRequest lowers it again if that request fails.
     */
    private int page = 1;
    /**
     * True while a load-more request is pending. It makes refresh back off, and it tells the
     * response handlers to close the footer.
     */
    private boolean isLoad = false;
    /**
     * True while a refresh request is pending, and load-more is refused during that time.
     */
    private boolean isRefrensh = false;
    private static int lastVisibleItem = 0;
    /**
     * Set to 1 while a load-more request is in flight, so further pull-ups only close the footer.
     * It is reset to 0 when the request finishes either way.
     */
    private int isEnd = 0;
    /**
     * Total page count from the last successful reply. It starts at 1, so before any reply
     * arrives, load-more on page 1 ends with no more data.
     */
    private int sign = 1;
    /**
     * Rows from every page loaded so far. Refresh and retry clear it, and each new adapter is
     * given it.
     */
    private List<MienBean.DataBean.RecordsBean> records = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_garden_beauty;
    }

    @Override
    protected void processLogic() {
        // Load-more only runs on an explicit pull-up, not when the list nears its end.
        gardenBeautyRefresh.setEnableAutoLoadMore(false);
        gardenBeautyRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A getAPNType result of 0 is treated as no connection, so the footer just ends.
                int netework = NetStateUtils.getAPNType(GardenBeautyActivity.this);
                if (netework == 0) {
                    gardenBeautyRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    // Example: sign=3, page=2 gives 3>=3, so page 3 is requested; then with
                    // page=3, 3>=4 fails and the footer shows no more data.
                    if (sign >= page + 1) {
                        if (!isRefrensh) {
                            if (isEnd == 0) {
                                // Flags and page are set before mien so that a second pull-up or a
                                // refresh during the request is turned away, and so mien asks for
                                // the next page.
                                isLoad = true;
                                page = page + 1;
                                isEnd = 1;
                                mien(page);
                            } else {
                                gardenBeautyRefresh.finishLoadMore();
                            }
                        } else {
                            gardenBeautyRefresh.finishLoadMore();
                        }
                    } else {
                        gardenBeautyRefresh.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
        gardenBeautyRefresh.setOnRefreshListener(new OnRefreshListener() {//下拉刷新(重新初始化)
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes any running footer before the refresh goes ahead.
                gardenBeautyRefresh.finishLoadMore();
                gardenBeautyRefresh.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(GardenBeautyActivity.this);
                if (netework == 0) {
                    gardenBeautyRefresh.setEnableLoadMore(false);
                    gardenBeautyRefresh.finishRefresh();
                    ToastUtils.getInstance(GardenBeautyActivity.this).showToast(R.string.net_wrong);
                } else {
                    // Refresh is refused while a load-more is pending, since both change page and
                    // records.
                    if (!isLoad) {
                        isRefrensh = true;
                        gardenBeautyRefresh.setEnableLoadMore(true);
                        page = 1;
                        // The adapter shares this list, so it is notified right away to stop
                        // showing rows that no longer exist.
                        records.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        mien(page);
                        // Closes the header after 3 seconds at the latest. A reply that arrives
                        // earlier closes it through isRefrensh.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                gardenBeautyRefresh.finishRefresh();
                            }
                        }, 3000);
                    } else {
                        gardenBeautyRefresh.finishRefresh();
                    }
                }
            }
        });
        // The retry view reloads page 1 without checking isLoad or isRefrensh.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
                page = 1;
                records.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                mien(page);
            }
        });
    }

    @Override
    protected void initDatas() {
        // The editor is used only to clear login data when the server reports an expired session.
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        showloading();
        recyclerViewLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gardenBeautyRecyclerView.setLayoutManager(recyclerViewLayoutManager);
        // page is still 1 here. Neither flag is set, so a failure on this first request changes
        // nothing in endFailedRequest.
        mien(page);
        //统计友盟
        MobclickAgent.onEvent(this, "schoolNews");
    }

    private void mien(int index) {
        HashMap<String, String> map = new HashMap<>();
        // The page index is the only parameter sent.
        map.put("_index", String.valueOf(index));
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.gardenBeauty, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs its callbacks off the main thread, so view changes are posted with
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // Rolls back whichever gesture was pending and switches to the
                        // network-error view.
                        endFailedRequest();
                        ToastUtils.getInstance(GardenBeautyActivity.this).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        gardenBeautyRecyclerView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread, and only the resulting string is
                // handed to the UI thread.
                final String result = response.body().string();
                loadDiss();
                Log.i("gushi", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only bodies that start with {"code": are parsed. Anything else falls to
                        // the final else and is shown as a network error.
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            // The reply is parsed once only to read its code, then again as
                            // MienBean when the code is 0.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                MienBean bean = gson.fromJson(result, MienBean.class);
                                // The page count from every successful reply feeds the load-more
                                // check against page + 1.
                                sign = bean.getData().getPages();
                                if (bean.getData().getRecords() != null) {
                                    // A page shorter than 10 rows marks the end of the data for
                                    // the footer.
                                    if (bean.getData().getRecords().size() < 10) {
                                        gardenBeautyRefresh.finishLoadMoreWithNoMoreData();
                                    }

                                    // Rows are appended, so pages pile up in the order their
                                    // replies arrive.
                                    for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                        records.add(bean.getData().getRecords().get(i));
                                    }
                                    if (records.size() > 0) {
                                        networkNone.setVisibility(View.GONE);
                                        none.setVisibility(View.GONE);
                                        gardenBeautyRecyclerView.setVisibility(View.VISIBLE);
                                        // This checks the total loaded so far. Under 10 rows,
                                        // load-more is turned off when the list doesn't fill the
                                        // screen.
                                        if (records.size() < 10) {
                                            gardenBeautyRefresh.setEnableLoadMoreWhenContentNotFull(false);
                                        } else {
                                            gardenBeautyRefresh.setEnableLoadMoreWhenContentNotFull(true);
                                        }
                                        // A new adapter is built over the whole list each time.
                                        // Passing false to swapAdapter doesn't force every current
                                        // view to be recycled.
                                        adapter = new GardenBeautyAdapter(GardenBeautyActivity.this, records);
                                        gardenBeautyRecyclerView.swapAdapter(adapter, false);
                                    } else {
                                        networkNone.setVisibility(View.GONE);
                                        none.setVisibility(View.VISIBLE);
                                        gardenBeautyRecyclerView.setVisibility(View.GONE);
                                        gardenBeautyRefresh.setEnableLoadMoreWhenContentNotFull(false);
                                    }
                                } else {
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    gardenBeautyRecyclerView.setVisibility(View.GONE);
                                }

                                // On success page stays advanced, and isEnd goes back to 0 so the
                                // next pull-up is allowed.
                                if (isLoad) {
                                    isLoad = false;
                                    gardenBeautyRefresh.finishLoadMore();
                                    isEnd = 0;
                                }
                                if (isRefrensh) {
                                    isRefrensh = false;
                                    gardenBeautyRefresh.finishRefresh();
                                }
                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                endFailedRequest();
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                endFailedRequest();
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                gardenBeautyRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            endFailedRequest();
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            gardenBeautyRecyclerView.setVisibility(View.GONE);
                            ToastUtils.getInstance(GardenBeautyActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    @Override
    @OnClick({R.id.garden_beauty_back})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.garden_beauty_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Undoes a pending load-more and closes a pending refresh. Example: a pull-up from page 2 sets
     * page to 3; if that fails, page goes back to 2, so the next pull-up asks for page 3 again. It
     * does nothing when neither flag is set.
     */
    private void endFailedRequest() {
        if (isLoad) {
            isLoad = false;
            page = page - 1;
            gardenBeautyRefresh.finishLoadMore();
            isEnd = 0;
        }
        if (isRefrensh) {
            isRefrensh = false;
            gardenBeautyRefresh.finishRefresh();
        }
    }

    /**
     * Builds a single-button dialog that can't be cancelled. The cancel button and its divider are
     * hidden, and the text and button label come from the arguments.
     */
    private void popupWindow2(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);//取消
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // Makes the window background transparent so only the custom layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //去掉dialog的白色背景
        dialog.setCancelable(false);
        // The dialog is only shown while the activity isn't finishing.
        if (!isFinishing()) {
            dialog.show();
        }
        // The content view is set after show() so it replaces the layout that AlertDialog installs
        // when it is shown.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming opens NavActivity, posts a sticky "succeed" event that later
                // subscribers still receive, and closes this screen.
                startActivity(new Intent(GardenBeautyActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the back-button click through the binding class.
        ButterKnife.bind(this);
    }
}
