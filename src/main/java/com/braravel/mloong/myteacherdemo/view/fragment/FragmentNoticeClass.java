/*
 * Shows a paged list of notices from the myNotice endpoint in a RecyclerView inside a
 * SmartRefreshLayout, with pull-down refresh, pull-up paging, and a bottom action sheet per row to
 * publish or withdraw, edit, pin or unpin, and delete a notice. All list state lives in mDatas,
 * which the adapter shares; every path clears, appends to or patches it and then calls
 * notifyDataSetChanged. Page requests go through http, whose callbacks post back to the main
 * thread and use isLoad, isRefrensh, isEnd and reloadCount to decide which spinner to close and
 * whether the response is still current. Row actions post to the server by id and change the
 * matching item only after code 0, while codes 100 and 101 blank the stored token and hand off to
 * the host MyNoticeActivity.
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
 * Extends BaseFragment, supplying its layout through setLayout and its setup through initView,
 * initDatas and processLogic.
 */
public class FragmentNoticeClass extends BaseFragment {
    private MyNoticeAdapter adapter;
    //判断是否加载，是否刷新，接口是否已经访问完毕
    private int sign = 1;
    /**
     * True while a pull-down refresh request is in flight; while it is set, pull-up paging does
     * nothing, and it is cleared when that request's response or failure is handled.
     */
    private boolean isRefrensh = false;
    /**
     * True while a pull-up page request is in flight; a refresh started meanwhile only closes its
     * header, and the response, a failure or a reload event clears it.
     */
    private boolean isLoad = false;
    /**
     * Set to 1 only in the load-more listener and put back to 0 wherever a pending load-more is
     * ended.
     */
    private int isEnd = 0;
    /**
     * 1-based page number sent as _index. It rises by one per pull-up, returns to 1 on any reload
     * or refresh, and drops by one when a page request fails, e.g. a failed page 3 leaves page at
     * 2 so the next pull asks for 3 again.
     */
    private int page = 1;
    /**
     * Bumped on each reload event. A response to a page request sent before the latest reload is
     * dropped.
     */
    private int reloadCount = 0;
    /**
     * Backing list handed to MyNoticeAdapter in initView; the adapter works on this same object,
     * so it is only cleared, appended to or patched in place and never reassigned. Positions given
     * to show index into it.
     */
    private List<GardenDynamicModel.DataBean.RecordsBean> mDatas = new ArrayList<>();
    /**
     * Action sheet from the latest show call; each row tap builds a new one, and every button on
     * it dismisses it.
     */
    private Dialog bottomDialog;
    /**
     * Preferences file opened in processLogic; editor writes to it when the server answers with
     * code 100 or 101, so both must be set before such a response arrives.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * Filled by Butter Knife from the layout. none is the empty-list view, networkNone the error
     * view, and linNonete the tap target that retries from page 1; http and del switch between
     * them and the list with setVisibility.
     */
    @BindView(R.id.frt_recycler_view)
    RecyclerView gardenDynamicRecyclerView;
    @BindView(R.id.frt_swipe)
    SmartRefreshLayout gardenDynamicSwipe;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, before initView builds the adapter, means onMessageEvent can run while
        // adapter is still null, which it checks for.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_notice_class;
    }

    /**
     * Runs on the main thread for each MakeNoticeEvent; only types 1 and 2 reload the list, and
     * any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MakeNoticeEvent event){
        if (event.getType()==1||event.getType()==2){
            page = 1;
            mDatas.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Bumping reloadCount makes any page response already in flight stale, so its callback
            // returns early. That callback is what would have cleared isLoad and isEnd, so the
            // next lines clear them here; otherwise isEnd would stay 1 and block every later
            // pull-up.
            reloadCount++;
            if (isLoad) {
                isLoad = false;
                isEnd = 0;
                if (gardenDynamicSwipe != null) {
                    gardenDynamicSwipe.finishLoadMore();
                }
            }
            // Reloads page 1 tagged with the new reloadCount, so only this response is applied.
            http(page);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        gardenDynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//垂直
        // The adapter is built over mDatas itself, so later edits to the list only need a notify
        // call.
        adapter = new MyNoticeAdapter(getActivity(), mDatas);
        // 设置列表的分割线
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(),
                R.drawable.recycler_item_decoration));
        gardenDynamicRecyclerView.addItemDecoration(divider);
        gardenDynamicRecyclerView.setAdapter(adapter);

        // First load of page 1 once the views are bound; its response fills the list and sets
        // sign.
        http(page);
    }

    @Override
    protected void initDatas() {
        //关闭自动加载更多
        gardenDynamicSwipe.setEnableAutoLoadMore(false);
        // Pull-up paging. With a 0 from getAPNType no request is sent and the footer ends in its
        // no-more-data state. Otherwise a new page is asked for only when sign, the page count
        // from the last response, is at least page + 1 and no refresh is running; e.g. sign 3 and
        // page 1 gives 3 >= 2 and requests page 2, while page 3 gives 3 >= 4, false, and ends with
        // no more data.
        gardenDynamicSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    //上拉加载
                    if (sign >= page + 1) {
                        //有网络
                        if (!isRefrensh) {
                            // isEnd works as a lock so repeated pull-ups start only one page
                            // request. It goes back to 0 together with isLoad when the request
                            // ends or a reload replaces it.
                            if (isEnd == 0) {
                                // page is advanced before http so the request carries the new
                                // number; resetLoadMore steps it back if that request fails.
                                isLoad = true;
                                page = page + 1;
                                isEnd = 1;
                                http(page);
                            }
                        }
                    } else {
                        if (gardenDynamicSwipe != null) {
                            gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }
        });
        /*SmartRefreshLayout下来刷新监听*/
        gardenDynamicSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Any open load-more footer is closed first, and the content is disabled while the
                // header spins.
                gardenDynamicSwipe.finishLoadMore();
                gardenDynamicSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(getActivity());
                // With a 0 from getAPNType the refresh ends at once, load-more is switched off and
                // the net_wrong toast shows; the current items stay in the list.
                if (netework == 0) {
                    gardenDynamicSwipe.setEnableLoadMore(false);
                    gardenDynamicSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                } else {
                    // A refresh runs only when no load-more is in flight; otherwise the header is
                    // just closed, so the two never request at once. Setting isRefrensh here in
                    // turn blocks pull-ups until the response or failure resets it.
                    if (!isLoad) {
                        isRefrensh = true;
                        if (gardenDynamicSwipe != null) {
                            gardenDynamicSwipe.setEnableLoadMore(true);
                        }
                        // Resets to page 1 and empties the list before requesting, so the response
                        // replaces the rows instead of adding to them. If the response comes first
                        // it closes the header itself; the delayed task below covers the other
                        // case.
                        page = 1;
                        mDatas.clear();
                        adapter.notifyDataSetChanged();
                        http(page);

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (gardenDynamicSwipe != null) {
                                    gardenDynamicSwipe.finishRefresh();
                                }
                            }
                        }, 3000);   /*
                     *延迟三秒关闭刷新，若是不关闭则保持在刷新状态
                     * */
                    } else {
                        if (gardenDynamicSwipe != null) {
                            gardenDynamicSwipe.finishRefresh();
                        }
                    }
                }
            }
        });
        // Tapping the no-network view retries from page 1 with an empty list; the loading flags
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
    protected void processLogic() {
        // Opens the private preferences file named wyq and keeps one editor for the session-expiry
        // branches.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
    }


    /**
     * Each control has its own listener, so this override has nothing to do.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Requests one page of notices with attr=2 and _index set to the given page number. seq
     * records reloadCount at send time; each callback compares it on the main thread and drops the
     * result if a reload event has happened since.
     */
    private void http(int id){
        final int seq = reloadCount;
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.myNotice + "?attr=2&_index=" + id, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // getActivity() is null once the fragment is detached; the result is then dropped,
                // since runOnUiThread needs an activity.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != reloadCount) {
                            return;
                        }
                        // A failure rolls back a pending page or refresh and shows the error view
                        // in place of the list.
                        resetLoadMore();
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        gardenDynamicRecyclerView.setVisibility(View.GONE);
                        Log.i("dynamic", "onFailure: " + e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read to a String before posting, so the runnable only deals with
                // text; reading it also consumes the body.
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
                        // Only bodies that begin like a JSON object with code or msg as the first
                        // key are parsed; any other text goes to the last else and is handled like
                        // a network failure.
                        if (result.startsWith("{\"code\":")||result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            // Parsed twice: first as ResponseBean to read the code, then, only for
                            // code 0, as GardenDynamicModel for the page data.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode()==0){
                                GardenDynamicModel bean = gson.fromJson(result, GardenDynamicModel.class);
                                // sign takes the page count from every successful page, so the
                                // load-more check uses the latest total.
                                sign = bean.getData().getPages();
                                if (bean.getData().getRecords()!=null) {
                                    // A page with fewer than 10 records is taken as the last one,
                                    // e.g. 4 records puts the footer in its no-more-data state at
                                    // once, even if sign says more pages remain.
                                    if (bean.getData().getRecords().size() < 10) {
                                        gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                                    }
                                    // Records are appended, so page 1 after a clear fills the list
                                    // and later pages extend it; e.g. 10 then 4 records give 14
                                    // rows.
                                    for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                        mDatas.add(bean.getData().getRecords().get(i));
                                    }
                                    if (mDatas.size() > 0) {
                                        none.setVisibility(View.GONE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.VISIBLE);
                                        // With under 10 rows in total, load-more on a list that
                                        // does not fill the screen is turned off; with 10 or more
                                        // it is turned on.
                                        if (mDatas.size() < 10) {
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                        } else {
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(true);
                                        }
                                        adapter.notifyDataSetChanged();
                                        // The item click listener is attached to the adapter set
                                        // up in initView, so a tap on any row opens the action sheet
                                        // for that position.
                                        adapter.setItemClickListener(new MyNoticeAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                // Dims the activity window to half while the sheet
                                                // is open; the sheet's dismiss listener sets it back
                                                // to 1.
                                                setBackgroundAlpha(getActivity(), 0.5f);
                                                show(position);
                                            }
                                        });
                                    } else {
                                        // The reply had a records list but the total is still
                                        // empty, so the empty view replaces the list.
                                        none.setVisibility(View.VISIBLE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.GONE);
                                        gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    }
                                }else {
                                    none.setVisibility(View.VISIBLE);
                                    networkNone.setVisibility(View.GONE);
                                    gardenDynamicRecyclerView.setVisibility(View.GONE);
                                }
                                // On success a pending pull-up is closed and the lock released;
                                // page keeps its new value, unlike in resetLoadMore.
                                if (isLoad) {
                                    isLoad = false;
                                    gardenDynamicSwipe.finishLoadMore();
                                    isEnd = 0;
                                }
                                // Closes the refresh header if the delayed task has not done so
                                // already.
                                if (isRefrensh) {
                                    isRefrensh = false;
                                    gardenDynamicSwipe.finishRefresh();
                                }
                            }else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                // Codes 100 and 101 end the session: the pending spinner is reset,
                                // the stored token is blanked, isFirstLogin is set to true, and
                                // the host shows its re-login prompt. The cast needs the fragment
                                // to be hosted by MyNoticeActivity.
                                resetLoadMore();
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                ((MyNoticeActivity)getActivity()).popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            }else {
                                // Any other code shows the error view and the server's msg as a
                                // toast; the list's own visibility is not changed here.
                                resetLoadMore();
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        } else {
                            // A body that is not recognised JSON is handled like a network
                            // failure.
                            resetLoadMore();
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            gardenDynamicRecyclerView.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Clears the load-more and refresh state after a page request fails, so the same page can be
     * requested again.
     */
    private void resetLoadMore() {
        // Only a pending load-more steps page back, e.g. page 2 failing returns page to 1 so the
        // next pull asks for 2 again; a failed refresh only closes its header.
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            page = page - 1;
            gardenDynamicSwipe.finishLoadMore();
        }
        if (isRefrensh) {
            isRefrensh = false;
            gardenDynamicSwipe.finishRefresh();
        }
    }

    /**
     * Returns the position of the first item whose id, turned into a String, equals the given id,
     * or -1 when none matches, e.g. after a reload dropped it. It scans linearly on each call, and
     * id must not be null.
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
     * Builds a bottom sheet for the row at position: full width, pinned to the bottom over a
     * half-black backdrop. Labels are chosen from the item's current state, and each button reads
     * mDatas.get(position) when it is clicked, then dismisses the sheet.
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
        // 260dp converted to pixels for the screen's density.
        lp.height = DensityUtils.dp2px(getContext(), 260);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        TextView release = (TextView) contentView.findViewById(R.id.release);
        TextView edit = (TextView) contentView.findViewById(R.id.edit);
        TextView top = (TextView) contentView.findViewById(R.id.top);
        TextView del = (TextView) contentView.findViewById(R.id.del);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);

        // Status 2 picks one label and maps to nonRelease, which sets status 3; any other status
        // picks the other label and maps to release, which sets 2, so a confirmed change flips the
        // label on the next open.
        if (mDatas.get(position).getStatus() == 2){
            release.setText("下架");
        }else {
            release.setText("上架");
        }

        // isTop above 0 counts as pinned; noTop sets it to 0 and top sets it to 1 once the server
        // agrees.
        if (mDatas.get(position).getIsTop() > 0){
            top.setText("取消置顶");
        }else {
            top.setText("置顶");
        }

        release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDatas.get(position).getStatus() == 2){
                    nonRelease(mDatas.get(position).getId()+"");
                }else {
                    release(mDatas.get(position).getId()+"");
                }
                bottomDialog.dismiss();
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 1 and 2 open MakeNoticeActivity in edit mode with the same type and the
                // item's id; any other type only closes the sheet.
                if (mDatas.get(position).getType() == 1){
                    Intent intent = new Intent(getActivity(), MakeNoticeActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("id", mDatas.get(position).getId());
                    startActivity(intent);
                }else if (mDatas.get(position).getType() == 2){
                    Intent intent = new Intent(getActivity(), MakeNoticeActivity.class);
                    intent.putExtra("type", 2);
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
                if (mDatas.get(position).getIsTop() > 0){
                    noTop(mDatas.get(position).getId()+"");
                }else {
                    top(mDatas.get(position).getId()+"");
                }
                bottomDialog.dismiss();
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting asks for confirmation first; the id is taken as a String now, so the
                // later del call does not depend on the position.
                popupWindow2("确定要删除吗？删除后，不可恢复！", "确定", ""+mDatas.get(position).getId());
                bottomDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // Whatever closes the sheet, a button or an outside tap, the window alpha goes back to 1
        // and the dim flag is cleared.
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(getActivity(), 1f);

            }
        });
        bottomDialog.show();
    }

    /**
     * Sets the activity window's alpha and turns FLAG_DIM_BEHIND off for exactly 1 and on for any
     * other value, e.g. 0.5f dims and 1f restores.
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
     * Confirmation dialog for delete on a custom layout: the message and positive label are set
     * from the arguments, only the positive button calls del with the given id, and cancel just
     * closes it.
     */
    private void popupWindow2(String text, String btn, String id) {// 删除提示确认框
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final Dialog dialog;
        View v =
                LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout,
                        null);

        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        content.setText(text);
        btn_sure.setText(btn);
        dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del(id);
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

    /**
     * Deletes the notice with this id on the server, then removes the item with that id from the
     * list.
     */
    private void del(final String id){
        // The id goes both into the form map and onto the end of the URL; release, nonRelease, top
        // and noTop build their requests the same way.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.doPost(ApiUtil.BaseURL+ApiUtil.delNotice+id, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every outcome posts its UI work with runOnUiThread and is skipped if the
                // fragment has no activity by then.
                if (getActivity()!=null) {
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
                String result = response.body().string();
                Log.i("banjiquan", "onResponse: "+result);
                if (getActivity()!=null) {
                    // Only bodies starting with a code key are parsed; any other text shows
                    // net_wrong, like a network failure.
                    if (result.startsWith("{\"code\":")) {
                        Gson gson = new Gson();
                        // Parsed on the callback thread; only the UI reaction is posted.
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    // The item is looked up by id, since the list may have been
                                    // reloaded after the action sheet was opened. It is removed
                                    // only after the server confirms the delete.
                                    int index = indexOfId(id);
                                    if (index >= 0) {
                                        mDatas.remove(index);
                                    }
                                    adapter.notifyDataSetChanged();
                                    // Removing the last item swaps the list for the empty view.
                                    if (mDatas.size()<1){
                                        none.setVisibility(View.VISIBLE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.GONE);
                                    }
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    // Same session-expiry handling as in http, without a spinner
                                    // to reset.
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
     * Publishes the notice with this id; a code 0 reply sets the matching item's status to 2, so
     * show maps it to nonRelease next time. Other codes follow the same branches as del.
     */
    private void release(String id){
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.doPost(ApiUtil.BaseURL+ApiUtil.releaseNotice+id, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity()!=null) {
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
                String result = response.body().string();
                Log.i("banjiquan", "onResponse: "+result);
                if (getActivity()!=null) {
                    if (result.startsWith("{\"code\":")) {
                        Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    // Looked up by id as in del; if the item is gone the adapter
                                    // is still refreshed.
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
     * Counterpart of release: a code 0 reply sets the matching item's status to 3, so show maps it
     * to release again.
     */
    private void nonRelease(String id){
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.doPost(ApiUtil.BaseURL+ApiUtil.noReleaseNotice+id, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity()!=null) {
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
                String result = response.body().string();
                Log.i("banjiquan", "onResponse: "+result);
                if (getActivity()!=null) {
                    if (result.startsWith("{\"code\":")) {
                        Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    // A missing id leaves the list unchanged apart from the
                                    // refresh.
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
     * Pins the notice: a code 0 reply calls setTop(1) on the matching item, and show then offers
     * noTop for it.
     */
    private void top(String id){
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.doPost(ApiUtil.BaseURL+ApiUtil.topNotice+id, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity()!=null) {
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
                String result = response.body().string();
                Log.i("banjiquan", "onResponse: "+result);
                if (getActivity()!=null) {
                    if (result.startsWith("{\"code\":")) {
                        Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    int index = indexOfId(id);
                                    if (index >= 0) {
                                        // getIsTop() above 0 is what show checks, so 1 marks the
                                        // item pinned.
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
     * Unpins the notice: a code 0 reply calls setTop(0) on the matching item, so show offers top
     * again.
     */
    private void noTop(String id){
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.doPost(ApiUtil.BaseURL+ApiUtil.noTopNotice+id, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity()!=null) {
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
                String result = response.body().string();
                Log.i("banjiquan", "onResponse: "+result);
                if (getActivity()!=null) {
                    if (result.startsWith("{\"code\":")) {
                        Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    int index = indexOfId(id);
                                    if (index >= 0) {
                                        // 0 fails the getIsTop() > 0 check in show, so the item
                                        // reads as not pinned.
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
