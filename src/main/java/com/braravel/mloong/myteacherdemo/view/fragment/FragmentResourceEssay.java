/*
 * Shows a paged list of essay records fetched over HTTP, with pull-to-refresh and load-more
 * handled by a SmartRefreshLayout. The http method sends the page number and a fixed dictId. Its
 * callback moves to the UI thread and either appends the returned records to dataList and rebuilds
 * the adapter, or shows the empty view and calls resetLoadState. The flags isLoad, isRefrensh and
 * isEnd are shared by both listeners and the callback, and they keep a refresh and a load-more
 * from running at the same time. A reply with code 101 clears the stored token and opens a dialog
 * that leads back to NavActivity.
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
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.FragmentEssayAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;
import com.braravel.my_library.model.EssayBean;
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

public class FragmentResourceEssay extends BaseFragment {


    @BindView(R.id.frt_recycler_view)
    RecyclerView frtRecyclerView;
    @BindView(R.id.frt_swipe)
    SmartRefreshLayout frtSwipe;
    @BindView(R.id.none)
    LinearLayout none;

    /**
     * Compared with page + 1 in the load-more listener; a load-more request is sent only while
     * sign is at least page + 1, so sign 3 with page 2 allows one, but page 3 does not.
     */
    private int sign = 1;
    /**
     * True from a refresh request until its response or failure; while it is set, load-more
     * requests are declined.
     */
    private boolean isRefrensh = false;
    /**
     * Static, so the page number is shared by every instance and outlives a recreated fragment;
     * initView requests whatever page it currently holds.
     */
    private static int page = 1;
    /**
     * True from a load-more request until its outcome; while it is set, a pull-to-refresh only
     * ends its animation and sends nothing.
     */
    private boolean isLoad = false;
    /**
     * Set to 1 when a load-more request is sent and back to 0 when its response or failure arrives,
     * so a second load-more cannot start in between.
     */
    private int isEnd = 0;
    /**
     * Used only to clear the login state when the server answers with code 101.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private FragmentEssayAdapter adapter;

    /**
     * Holds every record loaded so far across pages; load-more appends to it, and refresh clears
     * it before requesting page 1.
     */
    private List<EssayBean.DataBean.RecordsBean> dataList = new ArrayList<>();

    @Override
    protected void initView(View mContentView, Bundle savedInstanceState) {
        frtRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycler_item_decoration));
        frtRecyclerView.addItemDecoration(divider);

        // Cleared before the first request so that the response's records become the only content.
        dataList.clear();
        http(page);
    }

    @Override
    protected void initDatas() {
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();


        //加载更多，判断是否在加载再刷新时同事操作，如果不是显示全部加载完成的视图
        frtSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // A result of 0 counts as no network, which ends the load-more as having no more
                // data instead of sending a request.
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                //无网络
                    frtSwipe.finishLoadMoreWithNoMoreData();
                    return;
                }

                // A load-more proceeds only when this page test passes, no refresh is running and
                // no earlier load-more is pending; every other branch just ends the load-more
                // animation.
                if (sign >= page + 1) {
                    if (!isRefrensh) {
                        if (isEnd == 0) {
                            isLoad = true;
                            // page is raised before the request; resetLoadState lowers it again on
                            // failure, so a failed page 3 leaves page at 2 and the next load-more
                            // asks for page 3 again.
                            page++;
                            isEnd = 1;
                            // The list stays inert until the response or failure turns focus
                            // and clicks back on.
                            frtRecyclerView.setFocusable(false);
                            frtRecyclerView.setClickable(false);
                            http(page);
                        } else {
                            // frtSwipe becomes null when the view binding is cleared, hence the
                            // check.
                            if (frtSwipe!=null) {
                                frtSwipe.finishLoadMore();
                            }

                        }
                    } else {
                        if (frtSwipe!=null) {
                            frtSwipe.finishLoadMore();
                        }

                    }
                } else {
                    if (frtSwipe!=null) {
                        frtSwipe.finishLoadMoreWithNoMoreData();
                    }

                }
            }
        });

        //下拉刷新，判断是否在加载更多时同事操作，如果不是显示全部加载完成的视图
        frtSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends any visible load-more animation and keeps the content from reacting while
                // the refresh runs.
                frtSwipe.finishLoadMore();
                frtSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(getActivity());
                // With no network, load-more is turned off and the refresh ends at once with a
                // toast; the list keeps its old content.
                if (netework == 0) {
                //无网络
                    frtSwipe.setEnableLoadMore(false);
                    frtSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity())
                            .showToast(R.string.net_wrong);
                    return;
                }

                // A refresh runs only if no load-more is pending; it restarts from page 1 with an
                // empty dataList, so the response replaces the list instead of extending it.
                if (!isLoad) {
                    isRefrensh = true;
                    frtSwipe.setEnableLoadMore(true);
                    page = 1;
                    dataList.clear();
                    frtRecyclerView.setFocusable(false);
                    frtRecyclerView.setClickable(false);
                    http(page);
                    // Ends the refresh animation after 3000 ms even if no response has come;
                    // frtSwipe is checked because the views may be unbound by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (frtSwipe != null) {
                                frtSwipe.finishRefresh();
                            }
                        }
                    }, 3000);

                } else {
                    if (frtSwipe != null) {
                        frtSwipe.finishRefresh();
                    }
                }
            }
        });
    }

    //访问网络，请求随笔列表
    private void http(int page) {
        // Query parameters: dictId fixed at 46 and the requested page as _index.
        Map<String, String> map = new HashMap<>();
        map.put("dictId", "46");
        map.put("_index", "" + page);

        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.essayList, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                // The fragment may be detached by the time the callback runs; with no activity
                // there is nothing to show, so it returns.
                if (getActivity() == null) {
                    return;
                }
                // Views are changed only on the UI thread; a failure hides the list, shows the
                // empty view and rolls back whichever request was pending.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity())
                                .showToast(R.string.net_wrong);
                        none.setVisibility(View.VISIBLE);
                        frtSwipe.setVisibility(View.GONE);
                        resetLoadState();
                        Log.i("suibi", "onFailure: " + e.getMessage());
                    }
                });


            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, before the detach check, and kept in result for the
                // runnable.
                final String result = response.body().string();
                Log.i("suibi", "onResponse: " + result);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        //用startWith判断返回值是否正确，
                        if (!result.startsWith("{\"code\":") && !result.startsWith("{\"msg\":")) {
                            none.setVisibility(View.VISIBLE);
                            frtSwipe.setVisibility(View.GONE);
                            resetLoadState();
                            ToastUtils.getInstance(getActivity())
                                    .showToast(R.string.net_wrong);
                            return;
                        }

                        Gson gson = new Gson();
                        // The body is parsed twice: first as ResponseBean to read code, and only
                        // for code 0 again as EssayBean to get the records.
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            EssayBean bean = gson.fromJson(result, EssayBean.class);
                            // Records are appended, so after page 2 dataList holds pages 1 and 2.
                            for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                dataList.add(bean.getData().getRecords().get(i));
                            }

                            //判断数据是否为空，不为空设置隐藏空视图，更新列表并使列表获得焦点
                            if (dataList.size() > 0) {
                                none.setVisibility(View.GONE);
                                frtSwipe.setVisibility(View.VISIBLE);
                                // Stops load-more from firing when the records do not fill the
                                // screen.
                                frtSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                adapter = new FragmentEssayAdapter(getContext(), dataList);
                                frtRecyclerView.setAdapter(adapter);

                                frtRecyclerView.setFocusable(true);
                                frtRecyclerView.setClickable(true);
                            } else {
                                none.setVisibility(View.VISIBLE);
                                frtSwipe.setVisibility(View.GONE);
                            }

                            //上拉加载更多相关设置
                            if (isLoad) {
                                isLoad = false;
                                frtSwipe.finishLoadMore();
                                isEnd = 0;
                            }

                            //下拉刷新相关设置
                            if (isRefrensh) {
                                isRefrensh = false;
                                frtSwipe.finishRefresh();
                            }
                        } else if (responseBean.getCode() == 101) {
                        //登录过期
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            popupWindow3("您的登录已过期，请重新登录", "重新登录");

                        } else {
                            ToastUtils.getInstance(getActivity())
                                    .showToast(responseBean.getMsg());
                            resetLoadState();
                        }

                    }
                });
            }
        });

    }


    /**
     * Undoes whichever request was in flight. A pending load-more lowers page by one and clears
     * isLoad and isEnd; a pending refresh clears isRefrensh; in both cases the matching animation
     * ends. The list is then made focusable and clickable again, which is all it does when neither
     * flag is set.
     */
    private void resetLoadState() {
        if (isLoad) {
            page--;
            isLoad = false;
            isEnd = 0;
            frtSwipe.finishLoadMore();
        }
        if (isRefrensh) {
            isRefrensh = false;
            frtSwipe.finishRefresh();
        }
        frtRecyclerView.setFocusable(true);
        frtRecyclerView.setClickable(true);
    }

    @Override
    public void onClick(View v) {

    }

    //重新登录 弹出框
    private void popupWindow3(String text, String btn) {
        // Builds a non-cancelable dialog from common_dialog_layout showing text with a single
        // button labelled btn; the cancel button and divider are hidden, so the confirm button is
        // the only way out.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);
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
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(drawable);
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is set after show() so it replaces the content the dialog installs when
        // first shown; the transparent window background lets the layout's own corners show.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity, posts a sticky MessageEvent "succeed" that subscribers
                // registering later still receive, then finishes the host activity.
                startActivity(new Intent(getActivity(), NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                (getActivity()).finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_resource_essay;
    }

    @Override
    protected void processLogic() {

    }

}
