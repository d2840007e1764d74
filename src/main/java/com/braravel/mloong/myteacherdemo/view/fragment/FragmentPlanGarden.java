/*
 * Shows one user's plan records as a paged RecyclerView with pull-to-refresh and
 * pull-to-load-more, and gives each row a bottom action menu. http(page) fetches one page and
 * appends it to mDatas. The fields page, sign, isRefrensh, isLoad and isEnd keep refresh and
 * load-more from overlapping, and endPending resets them when a request brings no rows.
 * reloadCount discards responses to requests sent before a reload event. Row actions post the row
 * id to the server and, on success, patch the matching local row by id. A response with code 100
 * or 101 clears the saved token and asks the host activity to prompt for a new login.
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
import android.view.ViewGroup;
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
 *  计划安排列表
 */
public class FragmentPlanGarden extends BaseFragment {
    /**
     * List of loaded rows. It is hidden whenever the empty view or the network error view is
     * shown.
     */
    @BindView(R.id.frt_recycler_view)
    RecyclerView gardenDynamicRecyclerView;
    @BindView(R.id.frt_swipe)
    SmartRefreshLayout gardenDynamicSwipe;
    /**
     * Empty view, shown when a successful response leaves no rows to display.
     */
    @BindView(R.id.none)
    LinearLayout none;
    /**
     * Error view, shown when a request fails, the body is not the expected JSON, or the server
     * returns an unhandled code.
     */
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    /**
     * Tapping this reloads from page 1 without touching the paging flags or reloadCount.
     */
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    /**
     * Set from data.pages on each code 0 response. Because it starts at 1, load-more is refused
     * until the first page arrives: with page 1, the test 1 < 2 holds.
     */
    private int sign = 1; //总页码
    /**
     * True from the moment a pull-to-refresh sends its request until that request's outcome is
     * handled. While it is set, load-more does not start.
     */
    private boolean isRefrensh = false; //是否刷新
    /**
     * True while a load-more request is outstanding. It blocks a new refresh and tells endPending
     * to step page back.
     */
    private boolean isLoad = false; //是否加载更多
    /**
     * Holds 0 or 1 and is set to 1 together with isLoad. A load-more only starts at 0, so a second
     * pull cannot send a second request before the first finishes.
     */
    private int isEnd = 0; //加载更多请求是否进行中
    /**
     * Index of the last page asked for. It is raised before a load-more request and lowered again
     * by endPending if that request fails.
     */
    private int page = 1;  //当前页码

    private MyNoticeAdapter adapter;
    /**
     * Generation number captured by each http call. Only onMessageEvent raises it, so only
     * responses to requests sent before such an event are dropped.
     */
    private int reloadCount = 0;
    /**
     * Rows shown by the adapter. Every change to it here is followed by notifyDataSetChanged so
     * the list matches.
     */
    private List<GardenDynamicModel.DataBean.RecordsBean> mDatas = new ArrayList<>();

    /**
     * Set in processLogic. The expired-login branches use editor to clear the token and set
     * isFirstLogin.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the bus stops delivering
        // events to this fragment once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the main thread, so it can change mDatas and the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MakeNoticeEvent event){
        // Event types 3 and 4 are the same values that the edit action passes to
        // MakeNoticeActivity. After such an event the whole list is fetched again from page 1.
        if(event.getType() == 3||event.getType() == 4){
            page = 1;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            // Raising the generation makes any response still in flight, which carries the old
            // value, be ignored on arrival. Without this, an older page could be appended to the
            // freshly cleared list.
            reloadCount++;
            // The load-more response will be dropped by the generation check, so nothing would
            // clear its flags. They and the footer are reset here, or isEnd would stay 1 and block
            // every later load-more.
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
    protected void initView(View view, Bundle savedInstanceState) {
        // The adapter is built on mDatas itself, so refreshes only need to change the list and
        // notify.
        gardenDynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyNoticeAdapter(getActivity(), mDatas);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_item_decoration));
        gardenDynamicRecyclerView.addItemDecoration(divider);
        gardenDynamicRecyclerView.setAdapter(adapter);
        // The first page is fetched as soon as the views are bound.
        http(page);
    }

    @Override
    protected void initDatas() {
        // Load-more runs only on an explicit pull, not when the list nears its end.
        gardenDynamicSwipe.setEnableAutoLoadMore(false);
        gardenDynamicSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // getAPNType returning 0 is treated as no connection. The footer then closes in
                // the no-more-data state.
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                } else if (sign < page + 1) {
                    if (gardenDynamicSwipe != null) {
                        gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // Starts only when no refresh is running and no load-more is outstanding. page
                    // is raised before the call so http asks for the next index.
                    if (!isRefrensh && isEnd == 0) {
                        isLoad = true;
                        page = page + 1;
                        isEnd = 1;
                        http(page);
                    }
                }

            }
        });
        gardenDynamicSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Any open footer is closed first. List touches are blocked while the refresh
                // header is showing.
                gardenDynamicSwipe.finishLoadMore();
                gardenDynamicSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    // Without a connection, load-more stays off until a refresh with a connection
                    // turns it back on below.
                    gardenDynamicSwipe.setEnableLoadMore(false);
                    gardenDynamicSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                } else {
                    // A refresh is only accepted when no load-more is outstanding. Otherwise the
                    // header is closed at once in the else branch and nothing is fetched.
                    if (!isLoad) {
                        isRefrensh = true;
                        if (gardenDynamicSwipe != null) {
                            gardenDynamicSwipe.setEnableLoadMore(true);
                        }
                        // page and the list are reset so the response replaces the list instead of
                        // being appended to it.
                        page = 1;
                        mDatas.clear();
                        adapter.notifyDataSetChanged();
                        http(page);
                        // This timer also closes the header after 3000 ms whatever the request
                        // does. A response or failure that arrives earlier has already closed it
                        // through the isRefrensh branch or endPending.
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
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the empty or error state. It starts again from page 1 with a cleared
                // list.
                page = 1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                http(page);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_notice_garden;
    }

    @Override
    protected void processLogic() {
        // Private preferences file "wyq". The editor taken here is reused by every expired-login
        // branch in the request callbacks.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Sends a GET for page id (1-based, sent as _index together with attr=1). The rows are
     * appended to mDatas on the UI thread. Callbacks whose captured generation no longer matches
     * reloadCount do nothing.
     */
    private void http(int id) {
        // Captured before the request so both callbacks can tell whether a reload event happened
        // while the request was in flight.
        final int seq = reloadCount;

        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.myPlan + "?attr=1&_index=" + id, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getActivity() is null once the fragment is detached, and then the failure is
                // dropped without any UI work.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A stale failure is ignored, so it cannot hide the list or reset the
                            // flags of the newer request.
                            if (seq != reloadCount) {
                                return;
                            }
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                            // Shows the error view in place of both the list and the empty view,
                            // then clears whichever refresh or load-more state is pending.
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            gardenDynamicRecyclerView.setVisibility(View.GONE);
                            Log.i("dynamic", "onFailure: " + e.getMessage());
                            endPending();
                        }
                    });
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                // The body is read on OkHttp's callback thread, before switching to the UI thread.
                // A response body can only be read once.
                final String result = response.body().string();
                Log.i("dynamic", "onResponse: " + result);
                // Detached fragment: the body has been read, but nothing is shown.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != reloadCount) {
                            return;
                        }
                        // Only bodies starting with one of these two JSON prefixes are parsed. Any
                        // other body goes to the final else branch as a network error.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            // The first parse reads only the code and message. The full model is
                            // parsed only when the code is 0.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                final GardenDynamicModel bean = gson.fromJson(result, GardenDynamicModel.class);
                                // The page count is refreshed from every successful page, so later
                                // load-more checks use the newest total.
                                sign = bean.getData().getPages();
                                if (bean.getData().getRecords() != null) {
                                    // A page with fewer than 10 records is taken as the last one.
                                    // For example, 7 records puts the footer into the no-more-data
                                    // state.
                                    if (bean.getData().getRecords().size() < 10) {
                                        gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                                    }


                                    // Records are appended. This is why refresh, retry and reload
                                    // events all clear mDatas before asking for page 1.
                                    for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                        mDatas.add(bean.getData().getRecords().get(i));
                                    }
                                    if (mDatas.size() > 0) {
                                        none.setVisibility(View.GONE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.VISIBLE);
                                        // The test is on the total row count. With fewer than 10
                                        // rows, load-more is not offered when the list does not
                                        // fill the screen.
                                        if (mDatas.size() < 10) {
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                        } else {
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(true);
                                        }
                                        adapter.notifyDataSetChanged();

                                        // Set again after every successful page. A tap dims the
                                        // activity window and opens the action menu for that
                                        // position, and the menu's dismiss listener restores the
                                        // window.
                                        adapter.setItemClickListener(new MyNoticeAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(final int position) {
                                                setBackgroundAlpha(getActivity(), 0.5f);
                                                show(position);
                                            }
                                        });
                                    } else {
                                        // Code 0 with no rows in total: the empty view replaces
                                        // the list, and load-more on a short list is turned off.
                                        none.setVisibility(View.VISIBLE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.GONE);
                                        gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    }
                                } else {
                                    // A code 0 response with null records also shows the empty
                                    // view.
                                    none.setVisibility(View.VISIBLE);
                                    networkNone.setVisibility(View.GONE);
                                    gardenDynamicRecyclerView.setVisibility(View.GONE);
                                }
                                // On a code 0 response the in-flight flags are cleared after the
                                // rows are added; other outcomes clear them through endPending.
                                // Clearing isEnd is what lets the next load-more start.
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
                                // The pending state is cleared first, so the spinner stops before
                                // the login prompt. The cast requires the host activity to be
                                // MyNoticeActivity.
                                endPending();
                                // commit() writes at once. The empty token and isFirstLogin true
                                // are stored before the re-login prompt opens.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                ((MyNoticeActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any other code shows the error view with the server's message.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                                endPending();
                            }
                        } else {
                            // A body without the expected prefix is handled like a network
                            // failure.
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            gardenDynamicRecyclerView.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                            endPending();
                        }
                    }
                });

            }
        });
    }

    /**
     * Clears the in-flight flags after a page request that brought no rows, stepping page back
     * for a failed load-more so the same page is asked for again.
     */
    private void endPending() {
        // A failed load-more steps back to the page before it. For example, if the request for
        // page 3 fails, page returns to 2 and the next pull asks for 3 again.
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            page = page - 1;
            gardenDynamicSwipe.finishLoadMore();
        }
        // A refresh that failed or brought nothing closes its header here. The 3000 ms timer would
        // otherwise close it later.
        if (isRefrensh) {
            isRefrensh = false;
            gardenDynamicSwipe.finishRefresh();
        }
    }

    /**
     * Linear search comparing each row's id, turned into a string, with id. It returns the first
     * match, or -1 when the row is no longer loaded, and callers then skip the local update.
     */
    private int indexOfId(String id) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (id.equals(mDatas.get(i).getId() + "")) {
                return i;
            }
        }
        return -1;
    }

    private Dialog bottomDialog;

    /**
     * Builds a fresh bottom sheet for the row at position and keeps it in bottomDialog, so each
     * button can close it. The buttons read mDatas.get(position) when clicked, not when the menu
     * opens.
     */
    private void show(final int position) {
        //dialog初始化
        bottomDialog = new Dialog(getContext(), R.style.BottomDialog_Animation);
        //获取 dialog 的布局
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.window_update_notice, null);
        //设置 contentView
        bottomDialog.setContentView(contentView);
        //点击外部时使之消失
        bottomDialog.setCanceledOnTouchOutside(true);

        //设置弹出的 dialog 布局样式
        Window window = bottomDialog.getWindow();
        // ARGB colour with alpha 0x80, so the sheet's background is translucent black.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        //设置 dialog 的显示位置和大小等
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height of 260 dp is converted to pixels. The width fills the screen, and gravity
        // pins the sheet to the bottom.
        lp.height = DensityUtils.dp2px(getContext(), 260);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        //初始化控件
        TextView release = contentView.findViewById(R.id.release);
        TextView edit = contentView.findViewById(R.id.edit);
        TextView top = contentView.findViewById(R.id.top);
        TextView del = contentView.findViewById(R.id.del);
        TextView cancel = contentView.findViewById(R.id.cancel);
        // Status 2 selects one release label, and the button below then calls nonRelease. Any
        // other status selects the other label and calls release.
        if (mDatas.get(position).getStatus() == 2) {
            release.setText("下架");
        } else {
            release.setText("上架");
        }
        // Any isTop above 0 counts as pinned. For example, isTop 1 shows the unpin label and the
        // button then calls noTop.
        if (mDatas.get(position).getIsTop() > 0) {
            top.setText("取消置顶");
        } else {
            top.setText("置顶");
        }
        // Decides at click time, so the chosen request matches the row's status at that moment.
        release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success, nonRelease sets the local status to 3 and release sets it to 2. This
                // flips the label the next time the menu opens.
                if (mDatas.get(position).getStatus() == 2) {
                    nonRelease(mDatas.get(position).getId() + "");
                } else {
                    release(mDatas.get(position).getId() + "");
                }

                bottomDialog.dismiss();
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row type 1 opens the editor with type 3, and row type 2 with type 4. A row of
                // any other type only closes the menu.
                if (mDatas.get(position).getType() == 1) {
                    Intent intent = new Intent(getActivity(), MakeNoticeActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("id", mDatas.get(position).getId());
                    startActivity(intent);
                } else if (mDatas.get(position).getType() == 2) {
                    Intent intent = new Intent(getActivity(), MakeNoticeActivity.class);
                    intent.putExtra("type", 4);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("id", mDatas.get(position).getId());
                    startActivity(intent);
                }
                bottomDialog.dismiss();
            }
        });
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // noTop stores 0 and top stores 1 in the local row on success.
                if (mDatas.get(position).getIsTop() > 0) {
                    noTop(mDatas.get(position).getId() + "");
                } else {
                    top(mDatas.get(position).getId() + "");
                }
                bottomDialog.dismiss();
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting needs a second confirmation. The row id goes to the dialog as a string,
                // and the dialog deletes by id.
                popupWindow2("确定要删除吗？删除后，不可恢复！", "确定", mDatas.get(position).getId() + "");
                bottomDialog.dismiss();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭dialog
                bottomDialog.dismiss();
            }
        });

        // Runs on every dismissal, whether from a button, the cancel item or a touch outside. It
        // undoes the 0.5 dimming applied when the row was tapped.
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                //此处可执行dialog消失的业务
                setBackgroundAlpha(getActivity(), 1f);

            }
        });

        bottomDialog.show();//显示dialog
    }

    /**
     * Sets the whole window's alpha. Exactly 1 clears FLAG_DIM_BEHIND and any other value adds it.
     * Here it is called with 0.5f when the menu opens and 1f when it closes.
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
     * Confirmation dialog for deleting the row with this id. Only the confirm button sends the
     * delete request.
     */
    private void popupWindow2(String text, String btn, final String id) {
        //代码修改背景色
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Custom layout whose message and two buttons are set below.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);

        //获取控件
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);

        //改变默认
        content.setText(text);
        btn_sure.setText(btn);
        // The transparent background lets the custom layout's own shape show.
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The layout is installed after show(), because AlertDialog sets up its own content when
        // first shown and would replace a view set earlier.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent, and the dialog closes without waiting for the response.
                del(id);
                dialog.dismiss();

            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * POSTs a delete for this id, with the id appended to the URL and also placed in the map. On
     * code 0 the row is removed locally by id.
     */
    private void del(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Unlike http, these callbacks have no generation check. They find their row by id instead
        // of by position.
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.delNotice + id, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (getActivity() != null) {
                    // Only the "{\"code\":" prefix is accepted here. Parsing happens on the
                    // callback thread, and only the view updates are posted to the UI thread.
                    if (result.startsWith("{\"code\":")) {
                        final Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    // The row is found again by its id, since the list may have
                                    // been reloaded since the menu opened. When the last row goes,
                                    // the empty view replaces the list.
                                    int index = indexOfId(id);
                                    if (index >= 0) {
                                        mDatas.remove(index);
                                    }
                                    adapter.notifyDataSetChanged();
                                    // The error view is hidden too, since a successful delete
                                    // proves the connection works.
                                    if (mDatas.size() < 1) {
                                        none.setVisibility(View.VISIBLE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.GONE);
                                    }
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    // Same expired-login handling as in http: the token is cleared
                                    // and the host activity shows the re-login prompt.
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    ((MyNoticeActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    // Any other code shows the server's message without changing
                                    // the list.
                                    ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * POSTs a release for this id. On code 0 the matching local row gets status 2, the value
     * show() maps to the take-down action.
     */
    private void release(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.releaseNotice + id, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (getActivity() != null) {
                    if (result.startsWith("{\"code\":")) {
                        final Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {

                                    // Looked up by id because the list may have been reloaded
                                    // while the request was out. A row no longer present is
                                    // skipped.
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
                                    // The local row keeps its old status, so the menu still offers
                                    // the same action.
                                    ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * POSTs a take-down for this id. On code 0 the matching local row gets status 3, which show()
     * treats as not released.
     */
    private void nonRelease(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.noReleaseNotice + id, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (getActivity() != null) {
                    if (result.startsWith("{\"code\":")) {
                        final Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {

                                    int index = indexOfId(id);
                                    if (index >= 0) {
                                        // Any status other than 2 offers release again. After
                                        // this, the next menu for this row shows the release
                                        // label.
                                        mDatas.get(index).setStatus(3);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    ((MyNoticeActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * POSTs a pin for this id. On code 0 the local row is marked with setTop(1), and the list is
     * redrawn.
     */
    private void top(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.topNotice + id, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (getActivity() != null) {
                    if (result.startsWith("{\"code\":")) {
                        final Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {

                                    int index = indexOfId(id);
                                    if (index >= 0) {
                                        // The local row is updated without refetching. A row
                                        // removed by a reload in the meantime is skipped.
                                        mDatas.get(index).setTop(1);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    ((MyNoticeActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * POSTs an unpin for this id. On code 0 the local row is marked with setTop(0), and the list
     * is redrawn.
     */
    private void noTop(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.noTopNotice + id, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (getActivity() != null) {
                    if (result.startsWith("{\"code\":")) {
                        final Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {

                                    int index = indexOfId(id);
                                    if (index >= 0) {
                                        // Zero is the value show() tests with getIsTop() > 0 when
                                        // choosing between pin and unpin.
                                        mDatas.get(index).setTop(0);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    ((MyNoticeActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                            }
                        });
                    }
                }

            }
        });
    }

}
