/*
 * Shows a paged list of records fetched by POST, with pull-to-refresh, load-more, an empty view
 * and a network-error view. processLogic attaches the adapter over mDatas and requests page 1.
 * initDatas wires the refresh, load-more and retry listeners, which reset or advance page and call
 * http. http posts the page number, parses the JSON on the UI thread, appends records to mDatas,
 * stores the page count in sign and picks which of the three views is visible. The flags isLoad,
 * isRefrensh and isEnd keep refresh and load-more from overlapping, and response codes 100 or 101
 * clear the stored token and show a dialog that leads to NavActivity.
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
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.GardenDynamicAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.GardenDynamicModel;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class GardenDynamicActivity extends BaseActivity {

    @BindView(R.id.garden_dynamic_back)
    ImageView gardenDynamicBack;
    @BindView(R.id.garden_dynamic_recycler_view)
    RecyclerView gardenDynamicRecyclerView;
    @BindView(R.id.garden_dynamic_swipe)
    SmartRefreshLayout gardenDynamicSwipe;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;


    /**
     * Total page count from the last successful response; load-more asks for another page only
     * while sign >= page + 1, e.g. sign 3 with page 2 allows page 3, but page 3 stops with no more
     * data.
     */
    private int sign = 1;
    /**
     * True from the start of a pull-to-refresh until a code-0 response arrives; load-more is
     * refused while it is set.
     */
    private boolean isRefrensh = false;
    /**
     * Set to 1 when a load-more request starts and back to 0 on a code-0 response, so a second
     * load-more gesture cannot advance page before the first answer.
     */
    private int isEnd = 0;
    /**
     * True while a load-more request is pending; refresh then only closes its header instead of
     * clearing mDatas and resetting page under the pending response.
     */
    private boolean isLoad = false;
    /**
     * 1-based page index sent to the server as "_index".
     */
    private int page = 1;
    private GardenDynamicAdapter adapter;
    /**
     * Accumulates records across pages and is handed to the adapter; http appends to it, while
     * refresh and retry clear it and call notifyDataSetChanged.
     */
    private List<GardenDynamicModel.DataBean.RecordsBean> mDatas = new ArrayList<>();
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;


    @Override
    protected int setLayout() {
        return R.layout.activity_garden_dynamic;
    }

    @Override
    protected void processLogic() {
        gardenDynamicRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GardenDynamicAdapter(this, mDatas, ApiUtil.dynamicDetail, "a");
        DividerItemDecoration divider = new DividerItemDecoration(GardenDynamicActivity.this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(GardenDynamicActivity.this, R.drawable.recycler_item_decoration));
        gardenDynamicRecyclerView.addItemDecoration(divider);
        gardenDynamicRecyclerView.setAdapter(adapter);
        // Responses append to mDatas, so this first request relies on the list still being empty.
        http(page);
    }

    @Override
    protected void initDatas() {
        // The loading indicator is dismissed by loadDiss in both http callbacks.
        showloading();
        gardenDynamicSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                int netework = NetStateUtils.getAPNType(GardenDynamicActivity.this);
                // An APN type of 0 is treated as no network, and the footer ends with no more data
                // instead of waiting for a request.
                if (netework == 0) {
                    gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    if (sign >= page + 1) {
                        if (!isRefrensh) {

                            // The flag and the page number change before the request, so a
                            // repeated gesture while waiting takes the finishLoadMore branch.
                            if (isEnd == 0) {
                                isLoad = true;
                                page = page + 1;
                                isEnd = 1;
                                http(page);
                            } else {
                                gardenDynamicSwipe.finishLoadMore();
                            }

                        } else {
                            gardenDynamicSwipe.finishLoadMore();
                        }

                    } else {
                        gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
        gardenDynamicSwipe.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Closes any open load-more footer before the refresh starts.
                gardenDynamicSwipe.finishLoadMore();
                gardenDynamicSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(GardenDynamicActivity.this);
                if (netework == 0) {
                    gardenDynamicSwipe.setEnableLoadMore(false);
                    gardenDynamicSwipe.finishRefresh();
                    ToastUtils.getInstance(GardenDynamicActivity.this).showToast(R.string.net_wrong);
                } else {
                    if (!isLoad) {
                        isRefrensh = true;
                        gardenDynamicSwipe.setEnableLoadMore(true);
                        // Page and list are reset and the adapter notified before the request, so
                        // page 1 results do not land after the old rows.
                        page = 1;
                        mDatas.clear();
                        adapter.notifyDataSetChanged();
                        http(page);
                        // Closes the header after 3000 ms even if no code-0 response arrives; the
                        // failure path never calls finishRefresh.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                gardenDynamicSwipe.finishRefresh();
                            }
                        }, 3000);
                    } else {
                        // A load-more is still pending, so page and mDatas are left for its
                        // response.
                        gardenDynamicSwipe.finishRefresh();
                    }
                }
            }
        });
        // Retry from the network-error view repeats the refresh reset with a loading indicator and
        // no network check.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
                page = 1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                http(page);
            }
        });
    }

    /**
     * id is the page number sent as "_index". OkHttp runs these callbacks on a background thread,
     * so the view changes are posted with runOnUiThread.
     */
    private void http(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("_index", id + "");
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.gardenDynamic, GardenDynamicActivity.this, map, new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(GardenDynamicActivity.this).showToast(R.string.net_wrong);
                        loadDiss();
                        // Any transport failure swaps the list for the network-error view.
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        gardenDynamicSwipe.setVisibility(View.GONE);
                        Log.i("dynamic", "onFailure: "+e.getMessage());
                    }
                });


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read here on the background thread and
                // captured for the UI runnable.
                final String result = response.body().string();
                loadDiss();
                Log.i("dynamic", "onResponse: "+result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only bodies that begin with a code or msg key are parsed; any other body
                        // shows the network-error view.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            // Parsed first as ResponseBean only to read the code, and again as
                            // GardenDynamicModel when the code is 0.
                            final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                GardenDynamicModel bean = gson.fromJson(result, GardenDynamicModel.class);
                                sign = bean.getData().getPages();
                                if (bean.getData().getRecords() != null) {
                                    // A page with fewer than 10 records, e.g. 7, is taken as the
                                    // last one and the footer ends with no more data.
                                    if (bean.getData().getRecords().size() < 10) {
                                        gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                                    }

                                    for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                        mDatas.add(bean.getData().getRecords().get(i));
                                    }

                                    // mDatas holds every page loaded so far, so an empty later
                                    // page still leaves the list visible.
                                    if (mDatas.size() > 0) {
                                        networkNone.setVisibility(View.GONE);
                                        none.setVisibility(View.GONE);
                                        gardenDynamicSwipe.setVisibility(View.VISIBLE);
                                        // With fewer than 10 rows, load-more is disabled when the
                                        // content does not fill the screen.
                                        if (mDatas.size() < 10) {
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                        } else {
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(true);
                                        }
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        networkNone.setVisibility(View.GONE);
                                        none.setVisibility(View.VISIBLE);
                                        gardenDynamicSwipe.setVisibility(View.GONE);
                                        gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    }
                                } else {
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    gardenDynamicSwipe.setVisibility(View.GONE);
                                }
                                // Ends the pending load-more or refresh and clears its flag so the
                                // next gesture is accepted.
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
                                // the editor is otherwise only created inside popupWindow2
                                if (editor == null) {
                                    sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
                                    editor = sp.edit();
                                }
                                // commit writes synchronously, so the token is cleared before the
                                // dialog offers to leave.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any other code shows the server's msg text over the
                                // network-error view.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                gardenDynamicSwipe.setVisibility(View.GONE);
                                ToastUtils.getInstance(GardenDynamicActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            gardenDynamicSwipe.setVisibility(View.GONE);
                            ToastUtils.getInstance(GardenDynamicActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * 登录过期弹窗
     */
    private void popupWindow2(String text, String btn) {
        // Builds a non-cancelable dialog from common_dialog_layout with the given text and button
        // label; the cancel button and its separator are hidden, so only the confirm button
        // remains.
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        AlertDialog.Builder builder = new AlertDialog.Builder(GardenDynamicActivity.this);
        View v = LayoutInflater.from(GardenDynamicActivity.this).inflate(R.layout.common_dialog_layout, null);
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
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        // The dialog is not shown while the activity is finishing, because its window is going
        // away.
        if (!GardenDynamicActivity.this.isFinishing()) {
            dialog.show();
        }
        // The custom view is set after show because AlertDialog installs its own content when it
        // is first shown, which would replace a view set earlier.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirm opens NavActivity, posts a sticky "succeed" MessageEvent that
                // subscribers registering later still receive, and finishes this activity.
                Intent i = new Intent(GardenDynamicActivity.this, NavActivity.class);
                startActivity(i);
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();

            }

        });
    }

    @OnClick(R.id.garden_dynamic_back)
    @Override
    public void onClick(View view) {
        // The base class handles the click first; the back button then finishes the activity.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.garden_dynamic_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the back-button click handler from this activity's
        // window.
        ButterKnife.bind(this);
    }
}
