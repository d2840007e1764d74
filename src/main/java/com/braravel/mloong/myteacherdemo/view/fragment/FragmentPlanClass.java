/*
 * Shows a paged list of records fetched from a server and lets the user act on one record through
 * a bottom sheet. http requests one page, and its callback parses the JSON on the UI thread,
 * appends the records to mDatas and shows exactly one of three views: the list, the empty view or
 * the network-error view. Pull-to-refresh, load-more, the retry view and a MakeNoticeEvent each
 * restart or extend that path. The fields page, sign, isLoad, isRefrensh, isEnd and reloadCount
 * are state shared by the listeners and the callbacks; the success branch clears them itself and
 * finishPendingRequest clears them on the failure branches. The per-record actions post to the
 * server and, on success, patch the matching record in mDatas by its id rather than by its
 * position.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.MyNoticeAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.MakeNoticeActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MyNoticeActivity;
import com.braravel.my_library.model.GardenDynamicModel;
import com.braravel.my_library.model.MakeNoticeEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.DensityUtils;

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
 * Expects to be hosted by MyNoticeActivity: every expired-login branch casts getActivity() to it
 * to show the relogin prompt, and that cast throws ClassCastException under any other host.
 */
public class FragmentPlanClass extends BaseFragment {
    @BindView(R.id.frt_recycler_view)
    RecyclerView gardenDynamicRecyclerView;
    @BindView(R.id.frt_swipe)
    SmartRefreshLayout gardenDynamicSwipe;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.none)
    LinearLayout none;
    /**
     * Created in initView over mDatas; every path that changes mDatas calls notifyDataSetChanged
     * on it afterwards.
     */
    private MyNoticeAdapter adapter;
    /**
     * Replaced on each show call, so the click listeners always dismiss the sheet that is
     * currently open.
     */
    private Dialog bottomDialog;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Total page count from the last successful response. It starts at 1, so before any response
     * the load-more check 1 >= page + 1 fails and the footer ends with no more data.
     */
    private int sign = 1;
    /**
     * isRefrensh is true from an online refresh until its outcome is handled; isLoad is true while
     * a load-more page is pending. Each blocks the other: a refresh is cut short while isLoad
     * holds, and load-more is skipped while isRefrensh holds.
     */
    private boolean isRefrensh = false, isLoad = false;
    private int isEnd = 0;
    /**
     * Index of the last page requested, sent as _index. It is reset to 1 by refresh, retry and
     * events, raised by load-more, and lowered again when a load-more fails.
     */
    private int page = 1;
    /**
     * Generation counter raised only by onMessageEvent. http captures it, and callbacks whose
     * captured value no longer matches are dropped, so a page answered after a reload is not
     * appended to the new list.
     */
    private int reloadCount = 0;
    /**
     * Records from page 1 up to page, in arrival order; this list is handed to the adapter and
     * searched by indexOfId.
     */
    private List<GardenDynamicModel.DataBean.RecordsBean> mDatas = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events are delivered only between these two
        // calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, like the http callbacks, so it may touch views and mDatas directly.
     * Types 1 and 2 reload from page 1; every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MakeNoticeEvent event) {
        if (event.getType() == 1 || event.getType() == 2) {
            page = 1;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            // Raised before the new request so that its seq differs from any request in flight.
            // For example, a page 2 request that captured 0 is dropped once this makes reloadCount
            // 1.
            reloadCount++;
            // The abandoned load-more's callback will be dropped as stale and never reaches
            // finishPendingRequest, so the footer and isEnd are reset here; otherwise load-more
            // would stay blocked.
            if (isLoad) {
                isLoad = false;
                isEnd = 0;
                if (gardenDynamicSwipe != null) {
                    gardenDynamicSwipe.finishLoadMore();
                }
            }
            http(page);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView(View inflate, Bundle savedInstanceState) {
        // Sets up the list and its divider, then starts the first request while page is still 1.
        gardenDynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyNoticeAdapter(getActivity(), mDatas);

        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_item_decoration));
        gardenDynamicRecyclerView.addItemDecoration(divider);
        gardenDynamicRecyclerView.setAdapter(adapter);
        http(page);
    }

    @Override
    protected void initDatas() {
        // With auto load-more off, a page is requested only when the user pulls the footer.
        gardenDynamicSwipe.setEnableAutoLoadMore(false);
        gardenDynamicSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A value of 0 from getAPNType is treated as offline.
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {//没网
                    gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                } else {//有网
                    // Another page exists when sign >= page + 1. With sign 3 and page 2, 3 >= 3
                    // and page 3 is requested; with page 3, 3 >= 4 fails and the footer shows no
                    // more data.
                    if (sign >= page + 1) {
                        // isEnd is set to 1 while a load-more request is pending and goes back to
                        // 0 once the response or failure is handled. This blocks a second page
                        // request before the first is handled, and blocks loading during a
                        // refresh.
                        if (!isRefrensh && isEnd == 0) {
                            isLoad = true;
                            // Raised before the request so http sends the next index;
                            // finishPendingRequest lowers it again if that request fails.
                            page++;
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
        gardenDynamicSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新和加载相冲突时，直接重置加载状态
                gardenDynamicSwipe.finishLoadMore();
                // Blocks touches on the list while the header is refreshing.
                gardenDynamicSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {//没网
                    // Offline, load-more is switched off so the footer cannot start requests; a
                    // later online refresh turns it back on below.
                    gardenDynamicSwipe.setEnableLoadMore(false);
                    gardenDynamicSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                } else {//有网
                    // While a load-more page is pending, the header is closed without reloading,
                    // so that page is not appended to a list cleared underneath it.
                    if (!isLoad) {
                        isRefrensh = true;
                        if (gardenDynamicSwipe != null) {
                            gardenDynamicSwipe.setEnableLoadMore(true);
                        }
                        // The page index goes back to 1 and the list is emptied before the
                        // request, so the response rebuilds the list from the first page.
                        page = 1;
                        mDatas.clear();
                        adapter.notifyDataSetChanged();
                        http(page);
                        // This 3000 ms timer also closes the header in case no callback does.
                        // The header may already be closed by the response or failure.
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
        // Tapping the error or empty view restarts loading from page 1; the flags and reloadCount
        // are left as they are.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                http(page);
            }
        });

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_notice_class;
    }

    @Override
    protected void processLogic() {
        // editor is kept for the expired-login handlers.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * Requests one page of records with attr fixed at 2; for example, id 3 asks for
     * ...?attr=2&_index=3. Both callbacks run on an OkHttp thread and hand all view and list work
     * to the UI thread.
     */
    private void http(int id) {
        // Snapshot of the generation counter when the request starts; each callback compares it
        // against reloadCount.
        final int seq = reloadCount;
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.myPlan + "?attr=2&_index=" + id, getActivity(), new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                // When the fragment has no activity, there is nowhere to post the result, so it is
                // dropped without touching the flags.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stale: a MakeNoticeEvent reloaded the list after this request started.
                        if (seq != reloadCount) {
                            return;
                        }
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        gardenDynamicRecyclerView.setVisibility(View.GONE);
                        Log.i("dynamic", "onFailure: " + e.getMessage());
                        finishPendingRequest();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so it is read once here on the background thread and
                // captured for the UI runnable.
                final String result = response.body().string();
                Log.i("dynamic", "onResponse: " + result);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != reloadCount) {
                            return;
                        }
                        // Any body that does not start with the code or msg envelope is treated
                        // like a network failure: error view, toast and a reset of the pending
                        // state.
                        if (!result.startsWith("{\"code\":") && !result.startsWith("{\"msg\":")) {
                            //不规则情况下
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            gardenDynamicRecyclerView.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                            finishPendingRequest();
                            return;
                        }
                        Gson gson = new Gson();
                        // Only the common envelope is parsed first to choose the branch; the full
                        // page model is parsed only for code 0.
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {//正确
                            GardenDynamicModel bean = gson.fromJson(result, GardenDynamicModel.class);
                            // Updates the total page count that the load-more check compares
                            // against.
                            sign = bean.getData().getPages();
                            if (bean.getData().getRecords() != null) {
                                // A page with fewer than 10 records ends paging. For example, 7
                                // records on page 2 close the footer with no more data even if
                                // sign reports more pages.
                                if (bean.getData().getRecords().size() < 10) {
                                    gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                                }
                                // Records are appended, not replaced; for page 1 the caller has
                                // already cleared mDatas.
                                for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                    mDatas.add(bean.getData().getRecords().get(i));
                                }
                                // This tests the whole list, not this page, so an empty page 3
                                // after two full pages keeps the list visible.
                                if (mDatas.size() > 0) {
                                    none.setVisibility(View.GONE);
                                    networkNone.setVisibility(View.GONE);
                                    gardenDynamicRecyclerView.setVisibility(View.VISIBLE);
                                    // With fewer than 10 items in total, the footer cannot be
                                    // pulled while the list does not fill the screen.
                                    if (mDatas.size() < 10) {
                                        gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    } else {
                                        gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(true);
                                    }
                                    adapter.notifyDataSetChanged();
                                    // The listener is set on each response. A click dims the
                                    // activity to 0.5 and opens the
                                    // action sheet; the sheet's dismiss listener restores 1.
                                    adapter.setItemClickListener(new MyNoticeAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {

                                            setBackgroundAlpha(getActivity(), 0.5f);
                                            show(position);
                                        }
                                    });
                                } else {
                                    // Reached only when this page is empty and no earlier page
                                    // added anything.
                                    none.setVisibility(View.VISIBLE);
                                    networkNone.setVisibility(View.GONE);
                                    gardenDynamicRecyclerView.setVisibility(View.GONE);
                                    gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                }
                            } else {
                                // A null records field shows the empty view even when earlier
                                // pages are in mDatas.
                                none.setVisibility(View.VISIBLE);
                                networkNone.setVisibility(View.GONE);
                                gardenDynamicRecyclerView.setVisibility(View.GONE);
                            }
                            // isLoad and isEnd are cleared here, or by finishPendingRequest on
                            // other outcomes, so the next load-more can pass the guard.
                            if (isLoad) {
                                isLoad = false;
                                gardenDynamicSwipe.finishLoadMore();
                                isEnd = 0;
                            }
                            // Closes the header from the response; the 3000 ms timer set at
                            // refresh time may also call finishRefresh.
                            if (isRefrensh) {
                                isRefrensh = false;
                                gardenDynamicSwipe.finishRefresh();
                            }
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            ((MyNoticeActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            finishPendingRequest();
                        } else {
                            // Any other code shows the error view with the server's msg as a
                            // toast.
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            gardenDynamicRecyclerView.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            finishPendingRequest();
                        }
                    }
                });
            }
        });
    }

    /**
     * Undoes the state of a request that did not succeed. A failed load-more lowers page so the
     * next pull asks for the same index again: if page 3 fails, page goes back to 2 and the next
     * pull requests 3. mDatas is not changed.
     */
    private void finishPendingRequest() {
        if (isLoad) {
            isLoad = false;
            page--;
            gardenDynamicSwipe.finishLoadMore();
            isEnd = 0;
        }
        if (isRefrensh) {
            isRefrensh = false;
            gardenDynamicSwipe.finishRefresh();
        }
    }

    /**
     * Linear search that compares id with each record's getId() turned into a decimal string, so
     * 42 matches "42". It returns the first match or -1. The action callbacks use it because the
     * list can change while their request is in flight.
     */
    private int indexOfId(String id) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (id.equals(mDatas.get(i).getId() + "")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a full-width sheet 260 dp tall at the bottom of the screen for the record at
     * position. The labels are read when the sheet opens, and the actions read
     * mDatas.get(position) again at click time, so position must still be a valid index into
     * mDatas then.
     */
    private void show(final int position) {
        bottomDialog = new Dialog(getContext(), R.style.BottomDialog_Animation);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.window_update_notice, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(getContext(), 260);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        TextView release = contentView.findViewById(R.id.release);
        TextView edit = contentView.findViewById(R.id.edit);
        TextView top = contentView.findViewById(R.id.top);
        TextView del = contentView.findViewById(R.id.del);
        TextView cancel = contentView.findViewById(R.id.cancel);
        // Status 2 shows one label and routes to nonRelease; any other status shows the other
        // label and routes to release.
        if (mDatas.get(position).getStatus() == 2) {
            release.setText("下架");
        } else {
            release.setText("上架");
        }
        // An isTop value above 0 selects the cancel-top label and noTop; 0 or below selects top.
        if (mDatas.get(position).getIsTop() > 0) {
            top.setText("取消置顶");
        } else {
            top.setText("置顶");
        }

        release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read again at click time, so the action matches the record's current
                // state.
                if (mDatas.get(position).getStatus() == 2) {
                    //下架
                    nonRelease(mDatas.get(position).getId() + "");
                } else {
                    //上架
                    release(mDatas.get(position).getId() + "");
                }
                bottomDialog.dismiss();
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only types 1 and 2 open the editor, passing type, isEdit=true and the record id;
                // any other type just closes the sheet.
                if (mDatas.get(position).getType() == 1) {
                    Intent intent = new Intent(getActivity(), MakeNoticeActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("id", mDatas.get(position).getId());
                    startActivity(intent);
                } else if (mDatas.get(position).getType() == 2) {
                    Intent intent2 = new Intent(getActivity(), MakeNoticeActivity.class);
                    intent2.putExtra("type", 2);
                    intent2.putExtra("isEdit", true);
                    intent2.putExtra("id", mDatas.get(position).getId());
                    startActivity(intent2);
                }
                bottomDialog.dismiss();
            }
        });
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDatas.get(position).getIsTop() > 0) {
                    //取消置顶
                    noTop(mDatas.get(position).getId() + "");
                } else {
                    //置顶
                    top(mDatas.get(position).getId() + "");
                }
                bottomDialog.dismiss();
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion first asks for confirmation; the id is passed as a string for the later
                // lookup.
                popupWindow2("确定要删除吗？删除后，不可恢复！", "确定", position, mDatas.get(position).getId() + "");
                bottomDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // Every way the sheet can close (an action, cancel, an outside touch or back) runs this,
        // restoring the full alpha after the 0.5 set by the item click.
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(getActivity(), 1f);
            }
        });
        bottomDialog.show();
    }

    //设置添加屏幕的背景透明度
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        // Exactly 1 clears FLAG_DIM_BEHIND and any other value adds it, so 0.5 dims and 1 undoes
        // it. The changed attributes take effect only when setAttributes is called.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Confirmation dialog for a delete; the positive button calls del and the negative button only
     * closes the dialog.
     */
    private void popupWindow2(String text, String btn, final int position, final String id) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        content.setText(text);
        btn_sure.setText(btn);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // Transparent window background, so only the custom layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // AlertDialog installs its own layout when it is first shown, so the window content is
        // replaced only after show; replacing it earlier would be overwritten.
        dialog.show();
        //使用window.setContentView,替换整个对话框窗口的布局
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del(position, id);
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

    //删除
    private void del(final int position, String id) {
        // The id is sent both in the path and as a form field.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.delNotice + id, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (getActivity() == null) {
                    return;
                }
                // Only the code envelope is accepted here; any other body shows the network toast
                // and changes nothing.
                if (!result.startsWith("{\"code\":")) {
                    //不规则情况下
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });

                    return;
                }
                Gson gson = new Gson();
                // Parsed on the background thread; the branch on the code runs on the UI thread.
                final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseBean.getCode() == 0) {//成功
                            // The record is removed by id. If it is no longer in mDatas (for
                            // example, after a reload), only the adapter is notified.
                            int index = indexOfId(id);
                            if (index >= 0) {
                                mDatas.remove(index);
                            }
                            adapter.notifyDataSetChanged();
                            // Removing the last record switches to the empty view.
                            if (mDatas.size() < 1) {
                                none.setVisibility(View.VISIBLE);
                                networkNone.setVisibility(View.GONE);
                                gardenDynamicRecyclerView.setVisibility(View.GONE);
                            }
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            ((MyNoticeActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录", "重新登录");
                        } else {
                            //请求失败
                            ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    //上架公告
    private void release(String id) {
        // Same request and response handling as del; success sets the record's status to 2, so the
        // next sheet offers nonRelease for it.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.releaseNotice + id, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (getActivity() == null) {
                    return;
                }
                if (!result.startsWith("{\"code\":")) {
                    //不规则情况下
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });

                    return;
                }
                Gson gson = new Gson();
                final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseBean.getCode() == 0) {//成功
                            int index = indexOfId(id);
                            if (index >= 0) {
                                mDatas.get(index).setStatus(2);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            ((MyNoticeActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录", "重新登录");
                        } else {
                            //请求失败
                            ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    //下架公告
    private void nonRelease(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Success sets the record's status to 3, so the next sheet offers release for it again.
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.noReleaseNotice + id, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (getActivity() == null) {
                    return;
                }
                if (!result.startsWith("{\"code\":")) {
                    //不规则情况下
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });

                    return;
                }
                Gson gson = new Gson();
                final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseBean.getCode() == 0) {//成功
                            int index = indexOfId(id);
                            if (index >= 0) {
                                mDatas.get(index).setStatus(3);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            ((MyNoticeActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录", "重新登录");
                        } else {
                            //请求失败
                            ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    //置顶
    private void top(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.topNotice + id, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (getActivity() == null) {
                    return;
                }
                if (!result.startsWith("{\"code\":")) {
                    //不规则情况下
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });

                    return;
                }
                Gson gson = new Gson();
                final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseBean.getCode() == 0) {//成功
                            int index = indexOfId(id);
                            if (index >= 0) {
                                // Success stores 1 through setTop, which the sheet reads back
                                // through getIsTop to offer noTop.
                                mDatas.get(index).setTop(1);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            ((MyNoticeActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录", "重新登录");
                        } else {
                            //请求失败
                            ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    //取消置顶
    private void noTop(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.noTopNotice + id, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (getActivity() == null) {
                    return;
                }
                if (!result.startsWith("{\"code\":")) {
                    //不规则情况下
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });

                    return;
                }
                Gson gson = new Gson();
                final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseBean.getCode() == 0) {//成功
                            int index = indexOfId(id);
                            if (index >= 0) {
                                // Success stores 0, so the next sheet offers top again.
                                mDatas.get(index).setTop(0);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            ((MyNoticeActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录", "重新登录");
                        } else {
                            //请求失败
                            ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }
}
