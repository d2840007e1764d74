/*
 * Shows the user's notices as a paged list in a pull-to-refresh RecyclerView, with a bottom menu
 * on each row to publish or withdraw, pin or unpin, edit or delete it. Pages come from http, whose
 * replies append to mDatas (the list the adapter reads) and choose which of the list, the empty
 * view and the error view is visible. The swipe listeners, http and finishLoadState share the
 * flags isLoad, isRefrensh and isEnd and the counters page and sign, and each reply resets them.
 * Row actions post to the server and, on success, patch the row found again by id. EventBus events
 * of type 3 or 4 restart the list from page 1, and a sequence number discards replies to requests
 * made before that restart.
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

public class FragmentNoticeGarden extends BaseFragment{
    /**
     * Tapping linNonete reloads from page 1; see initDatas.
     */
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.frt_swipe)
    SmartRefreshLayout gardenDynamicSwipe;
    @BindView(R.id.frt_recycler_view)
    RecyclerView gardenDynamicRecyclerView;
    /**
     * http and del switch between none, networkNone and the list, according to whether rows exist
     * and whether the request or reply failed.
     */
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    private MyNoticeAdapter adapter;
    /**
     * Total page count from the last code-0 reply. It starts at 1, so until a reply arrives only
     * page 1 counts as existing. onLoadMore compares it with page + 1.
     */
    private int sign = 1;//用来标记总页数
    private boolean isRefrensh = false;//是否下拉刷新
    private boolean isLoad = false;//是否上拉加载
    /**
     * 1 while a load-more request is pending and 0 otherwise, so a second pull before the reply
     * cannot bump page again.
     */
    private int isEnd = 0;//用来标记是否加载完成
    /**
     * Last requested page, 1-based. It is sent as _index and is rolled back by finishLoadState
     * when a load-more gets no page.
     */
    private int page = 1;//当前页码
    /**
     * Only onMessageEvent increments this. http captures it so that replies to requests sent
     * before the increment are ignored.
     */
    private int reloadCount = 0;
    /**
     * This same list object is given to MyNoticeAdapter and is never replaced. Rows are added,
     * removed or patched here in place, and then the adapter is notified.
     */
    private List<GardenDynamicModel.DataBean.RecordsBean> mDatas = new ArrayList<>();
    /**
     * The row menu most recently opened; each call to show builds a new one.
     */
    private Dialog bottomDialog;
    /**
     * The "wyq" preferences, set up in processLogic. The 100/101 reply branches use editor to
     * clear "token".
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so onMessageEvent is
        // delivered between these two lifecycle calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, which is the same thread that runs the http reply handlers, so
     * page, mDatas and reloadCount are changed from one thread only. Types 3 and 4 are the values
     * the edit action passes to MakeNoticeActivity as "type".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MakeNoticeEvent event){
        if (event.getType() == 3 || event.getType() == 4){
            page = 1;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            // Incrementing reloadCount makes every reply still in flight stale. A page-2 request
            // sent with seq 0 is dropped once reloadCount becomes 1, so it cannot append old rows
            // to the fresh list.
            reloadCount++;
            // A pending load-more will now be discarded, so its flags are reset and its footer is
            // closed here rather than in http. page is not rolled back because it was just set to
            // 1.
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

    /**
     * Wires the list to the adapter and requests the first page. The adapter must exist before
     * http, since the reply handlers and the listeners notify it.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // 设置管理器
        gardenDynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This adapter is kept, and http notifies it after a non-empty reply.
        adapter = new MyNoticeAdapter(getActivity(),mDatas);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // Rows are separated by the recycler_item_decoration drawable.
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_item_decoration));
        gardenDynamicRecyclerView.addItemDecoration(divider);
        gardenDynamicRecyclerView.setAdapter(adapter);
        http(page);
    }

    @Override
    protected void initDatas() {
        gardenDynamicSwipe.setEnableAutoLoadMore(false);//不调用自动加载更多方法
        // A load-more starts a request only when the network check is non-zero, the next page is
        // within sign, no refresh is running and no load-more is pending. Every other case only
        // closes or ignores the footer.
        gardenDynamicSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            /**
             * 上拉加载方法
             * @param refreshLayout
             */
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A result of 0 ends the load-more without any request, the same test onRefresh
                // uses.
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0){
                    gardenDynamicSwipe.finishLoadMoreWithNoMoreData();//表示全部加载完成，不是失败
                }else {
                    // Stops at the last page the server reported. With sign 3 and page 3, 3 < 4
                    // holds and the footer shows no more data. With page 2, 3 < 3 fails, so page 3
                    // is requested.
                    if (sign < page + 1){
                        if (gardenDynamicSwipe != null){
                            gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                        }
                    }else {
                        if (!isRefrensh) {
                            if (isEnd == 0) {
                                // 请求接口，更新数据
                                isLoad = true;
                                // isLoad and isEnd are set before the request is sent, so a second
                                // pull before the reply is ignored. http or finishLoadState clears
                                // them again.
                                page++;
                                isEnd = 1;
                                http(page);
                            }
                        }
                    }

                }
            }
        });
        //下拉控件监听
        gardenDynamicSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Any open load-more footer is closed before the refresh starts.
                gardenDynamicSwipe.finishLoadMore();//切换加载
                // 禁止内容视图拖动
                gardenDynamicSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(getActivity());
                // Here load-more is switched off. The branch below switches it back on at the next
                // refresh that reaches the server.
                if (netework == 0){
                    gardenDynamicSwipe.setEnableLoadMore(false);
                    gardenDynamicSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                }else {
                    // While a load-more is pending, the refresh only closes its spinner. This
                    // keeps page from being reset to 1 under a load-more reply that would then
                    // append its page.
                    if (!isLoad) {
                        isRefrensh = true;
                        if (gardenDynamicSwipe != null){
                            gardenDynamicSwipe.setEnableLoadMore(true);//允许加载更多
                        }
                        // 请求接口，更新数据
                        page = 1;
                        // The list is emptied before the request, so page 1 replaces the old rows
                        // instead of following them.
                        mDatas.clear();
                        adapter.notifyDataSetChanged();
                        http(page);
                        // Closes the spinner after 3000 ms whether or not the reply has arrived. A
                        // reply that comes first closes it earlier through the isRefrensh check in
                        // http.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (gardenDynamicSwipe != null){
                                    gardenDynamicSwipe.finishRefresh();//表示刷新完成，不是失败
                                }

                            }
                        }, 3000);
                    }else{
                        if (gardenDynamicSwipe != null){
                            gardenDynamicSwipe.finishRefresh();
                        }
                    }
                }
            }
        });
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This reload does not change reloadCount or the load flags; it only resets page
                // and the list.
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
        // The editor made from these preferences is the one the 100/101 branches use.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    @Override
    public void onClick(View view) {

    }
    /**
     * Requests page id of the notice list with attr=1 and handles the reply on the UI thread. Each
     * reply sets which view is visible and ends any pending load-more or refresh.
     */
    private void http(int id) {
        // seq records which reload generation this request belongs to. Both callbacks compare it
        // with reloadCount on the UI thread and drop the reply if onMessageEvent has run since.
        final int seq = reloadCount;
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.myNotice + "?attr=1&_index=" + id, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A callback that arrives once getActivity() returns null is dropped, since there
                // is no activity to post to.
                if (getActivity() == null){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != reloadCount) {
                            return;
                        }
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        gardenDynamicRecyclerView.setVisibility(View.GONE);
                        Log.i("dynamic", "onFailure: " + e.getMessage());
                        // A network failure rolls page back and clears the flags, so the same page
                        // can be asked for again.
                        finishLoadState();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread, before switching threads; only
                // the resulting string is passed to the UI thread.
                final String result = response.body().string();
                Log.i("dynamic", "onResponse: " + result);
                if (getActivity() == null){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != reloadCount) {
                            return;
                        }
                        // Only bodies that start with a code or msg key are parsed as JSON. Any
                        // other body takes the error branch at the end.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")){
                            Gson gson = new Gson();
                            // The body is parsed twice: first as ResponseBean to read the code,
                            // then, for code 0, as GardenDynamicModel to read the page data.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0){
                                GardenDynamicModel bean = gson.fromJson(result, GardenDynamicModel.class);
                                // sign is refreshed from every code-0 reply, so onLoadMore always
                                // checks against the latest total.
                                sign = bean.getData().getPages();//这里用来判断都有多少页
                                if (bean.getData().getRecords() != null) {
                                    //判断是不是分页的数据不够，
                                    //如果不够，则这里表示数据全部加载完成
                                    if (bean.getData().getRecords().size() < 10) {
                                        // A page with fewer than 10 records is treated as the last
                                        // one. With 7 records the footer shows no more data at
                                        // once, even when sign is larger.
                                        gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                                    }
                                    // Records are appended, so page 2 follows page 1. Every caller
                                    // that restarts from page 1 clears mDatas first.
                                    for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                        mDatas.add(bean.getData().getRecords().get(i));
                                    }
                                    // The test looks at the whole list, not at this page. An empty
                                    // page 3 after 20 rows still shows the list.
                                    if (mDatas.size()>0){
                                        none.setVisibility(View.GONE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.VISIBLE);
                                        // With fewer than 10 rows in total, for example 7, pulling
                                        // up on a screen that is not full does not start a
                                        // load-more. From 10 rows on it does.
                                        if (mDatas.size() < 10){
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                        }else {
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(true);
                                        }
                                        // The adapter built in initView on the same mDatas list is
                                        // notified after every non-empty reply. The item click
                                        // listener is attached only here, so taps open the menu
                                        // only after such a reply.
                                        adapter.notifyDataSetChanged();
                                        // Every such reply sets a new listener on the adapter. The
                                        // position it receives is used as an index into mDatas.
                                        adapter.setItemClickListener(new MyNoticeAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                //变暗
                                                setBackgroundAlpha(getActivity(), 0.5F);
                                                show(position);
                                            }
                                        });
                                    }else {
                                        // A code-0 reply that leaves the list empty shows none and
                                        // disables load-more while the content does not fill the
                                        // screen.
                                        none.setVisibility(View.VISIBLE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.GONE);
                                        gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    }
                                }else {
                                    // Null records show none and hide the list, but leave mDatas
                                    // unchanged.
                                    none.setVisibility(View.VISIBLE);
                                    networkNone.setVisibility(View.GONE);
                                    gardenDynamicRecyclerView.setVisibility(View.GONE);
                                }
                                // Load and refresh state is cleared here on a code-0 reply. Other
                                // replies and failures clear it through finishLoadState.
                                if (isLoad) {//此时为加载
                                    // page is not rolled back here, because the requested page did
                                    // arrive.
                                    isLoad = false;
                                    gardenDynamicSwipe.finishLoadMore();
                                    isEnd = 0;
                                }
                                if (isRefrensh) {//此时刷新完毕
                                    isRefrensh = false;
                                    gardenDynamicSwipe.finishRefresh();
                                }
                            }else {
                                // Every non-zero code first ends a pending load-more or refresh,
                                // with page rolled back, and only then looks at the code.
                                finishLoadState();
                                // Codes 100 and 101 clear the stored token, set isFirstLogin and
                                // ask the host to prompt for login. The host activity must be
                                // MyNoticeActivity, or the cast throws ClassCastException.
                                if (responseBean.getCode() == 101 || responseBean.getCode() == 100){
                                    //token已过期或者错误提示登录
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();//是否第一次登陆
                                    ((MyNoticeActivity)getActivity()).popupWindow2("您的登录已过期，请重新登录","重新登录");
                                }else {
                                    // Any other code shows networkNone and the server's msg in a
                                    // toast, and leaves the list's visibility as it was.
                                    networkNone.setVisibility(View.VISIBLE);
                                    none.setVisibility(View.GONE);
                                    ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                                }
                            }
                        }else {
                            // A body that matches neither JSON prefix is handled like a network
                            // failure, including the rollback of page.
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            gardenDynamicRecyclerView.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                            finishLoadState();
                        }
                    }
                });
            }
        });
    }
    /**
     * Ends a pending load-more or refresh after a reply that brought no page, so both can run again.
     */
    private void finishLoadState() {
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            // Undoes the page++ from onLoadMore. After a failed request for page 3, page is back
            // at 2, so the next pull asks for page 3 again.
            page--;
            gardenDynamicSwipe.finishLoadMore();
        }
        if (isRefrensh) {
            isRefrensh = false;
            gardenDynamicSwipe.finishRefresh();
        }
    }
    /**
     * Returns the index of the row whose id equals id, or -1 when no row matches, for example
     * after a reload has cleared the list while the action was in flight.
     */
    private int indexOfId(String id) {
        for (int i = 0; i < mDatas.size(); i++) {
            // The id is compared as a string built by the same getId() + "" expression that show
            // uses, so the two always have the same form.
            if (id.equals(mDatas.get(i).getId() + "")) {
                return i;
            }
        }
        return -1;
    }

    //点击条目后从底部弹出操作菜单
    private void show(final int position){
        // Builds a new bottom menu for the row at position on every call: full width, 260 dp high,
        // at the bottom of the screen.
        bottomDialog = new Dialog(getContext(), R.style.BottomDialog_Animation);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.window_update_notice, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        //设置dialog背景色
        Window window = bottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(getContext(),260f);
        lp.gravity = Gravity.BOTTOM;

        // setAttributes has to follow the changes to lp; until it is called, the width, height and
        // gravity set above do not apply to the window.
        window.setAttributes(lp);

        TextView release = contentView.findViewById(R.id.release);
        TextView edit = contentView.findViewById(R.id.edit);
        TextView top = contentView.findViewById(R.id.top);
        TextView del = contentView.findViewById(R.id.del);
        TextView cancel = contentView.findViewById(R.id.cancel);
        // The labels come from the row's current status (2 or anything else) and isTop (above 0 or
        // not). The click handlers below repeat these same tests.
        if (mDatas.get(position).getStatus() == 2){
            release.setText("下架");
        }else {
            release.setText("上架");
        }
        if (mDatas.get(position).getIsTop() > 0){
            top.setText("取消置顶");
        }else {
            top.setText("置顶");
        }
        // The handlers read mDatas.get(position) again when tapped, so they act on whatever row is
        // at that index at that moment.
        release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 2 calls nonRelease, which sets status 3 on success. Any other status
                // calls release, which sets status 2.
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
            public void onClick(View view) {
                // Row type 1 opens MakeNoticeActivity with type 3, and row type 2 opens it with
                // type 4, both in edit mode with the row id. Any other row type only closes the
                // menu.
                if (mDatas.get(position).getType() == 1){
                    Intent intent = new Intent(getActivity(), MakeNoticeActivity.class);
                    intent.putExtra("type",3);
                    intent.putExtra("isEdit",true);
                    intent.putExtra("id",mDatas.get(position).getId());
                    startActivity(intent);
                }else if (mDatas.get(position).getType() == 2){
                    Intent intent = new Intent(getActivity(), MakeNoticeActivity.class);
                    intent.putExtra("type",4);
                    intent.putExtra("isEdit",true);
                    intent.putExtra("id",mDatas.get(position).getId());
                    startActivity(intent);
                }
                bottomDialog.dismiss();
            }
        });
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isTop is above 0, noTop is called, which calls setTop(0) on success.
                // Otherwise top is called, which calls setTop(1).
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
            public void onClick(View view) {
                // Deletion goes through a confirmation dialog first; only its confirm button calls
                // del with this row's id.
                popupWindow2("确定要删除吗？删除后，不可恢复！","确定",mDatas.get(position).getId()+"");
                bottomDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });

        // Every way of closing the menu, including a tap outside it, restores full brightness
        // through this listener.
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //变为原来的亮度
                setBackgroundAlpha(getActivity(), 1F);
            }
        });
        bottomDialog.show();
    }
    /**
     * Sets the activity window's alpha. FLAG_DIM_BEHIND is added for any value except exactly 1f
     * and cleared for 1f. It is called with 0.5F when a row is tapped and with 1F when the menu
     * closes.
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1f) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }
    /**
     * Shows a confirmation dialog with text as its message and btn on the confirm button.
     * Confirming calls del(id); cancelling only closes the dialog.
     */
    private void popupWindow2(String text, String btn,final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);

        content.setText(text);
        btn_sure.setText(btn);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // AlertDialog installs its own layout when it is first shown, so the custom view is set on
        // the window after show() in order to replace it.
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
     * Deletes the notice and, on success, removes the row with this id, wherever a reload has
     * moved it.
     */
    private void del(String id){
        // The id is sent both in the form map and appended to the request path.
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.delNotice + id, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null){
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
                if (getActivity() != null){
                    // Unlike http, only bodies that start with a code key are parsed here. Any
                    // other body only shows the network toast.
                    if (result.startsWith("{\"code\":")){
                        Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0){
                                    // When the row is no longer listed, index is -1: nothing is
                                    // removed, but the adapter is still notified.
                                    int index = indexOfId(id);
                                    if (index >= 0) {
                                        mDatas.remove(index);
                                    }
                                    adapter.notifyDataSetChanged();
                                    // Deleting the last remaining row switches the screen to none.
                                    if (mDatas.size() < 1){
                                        none.setVisibility(View.VISIBLE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.GONE);
                                    }
                                }else if (responseBean.getCode() == 101 || responseBean.getCode() == 100){
                                    //token已过期或者错误提示登录
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();//是否第一次登陆
                                    ((MyNoticeActivity)getActivity()).popupWindow2("您的登录已过期，请重新登录","重新登录");
                                }else {
                                    ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }else {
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
     * Publishes the notice by posting its id. On code 0 the matching row gets status 2, so the
     * next tap on this action in show calls nonRelease.
     */
    private void release(String id){
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.releaseNotice + id, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null){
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
                if (getActivity() != null){
                    // Handling matches del: code 0 patches the row, 100 or 101 clears the login,
                    // other codes toast msg, and bodies without a code key toast net_wrong.
                    if (result.startsWith("{\"code\":")){
                        Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The row is patched only if it is still in the list. The adapter
                                // is notified either way.
                                if (responseBean.getCode() == 0){
                                    int index = indexOfId(id);
                                    if (index >= 0) {
                                        mDatas.get(index).setStatus(2);
                                    }
                                    adapter.notifyDataSetChanged();
                                }else if (responseBean.getCode() == 101 || responseBean.getCode() == 100){
                                    //token已过期或者错误提示登录
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();//是否第一次登陆
                                    ((MyNoticeActivity)getActivity()).popupWindow2("您的登录已过期，请重新登录","重新登录");
                                }else {
                                    ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }else {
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
     * Posts the id to noReleaseNotice. On code 0 the matching row gets status 3, so the next tap
     * on this action in show calls release.
     */
    private void nonRelease(String id){
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.noReleaseNotice + id, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null){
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
                if (getActivity() != null){
                    if (result.startsWith("{\"code\":")){
                        Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0){
                                    int index = indexOfId(id);
                                    if (index >= 0) {
                                        mDatas.get(index).setStatus(3);
                                    }
                                    adapter.notifyDataSetChanged();
                                }else if (responseBean.getCode() == 101 || responseBean.getCode() == 100){
                                    //token已过期或者错误提示登录
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();//是否第一次登陆
                                    ((MyNoticeActivity)getActivity()).popupWindow2("您的登录已过期，请重新登录","重新登录");
                                }else {
                                    ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }else {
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
     * Posts the id to topNotice. On code 0 the matching row, if still listed, gets setTop(1), and
     * the adapter is notified either way.
     */
    private void top(String id){
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.topNotice + id, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null){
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
                if (getActivity() != null){
                    if (result.startsWith("{\"code\":")){
                        Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        // mDatas and the adapter are touched only inside this UI-thread runnable,
                        // never on the OkHttp thread that parsed the reply.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0){
                                    int index = indexOfId(id);
                                    if (index >= 0) {
                                        mDatas.get(index).setTop(1);
                                    }
                                    adapter.notifyDataSetChanged();
                                }else if (responseBean.getCode() == 101 || responseBean.getCode() == 100){
                                    //token已过期或者错误提示登录
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();//是否第一次登陆
                                    ((MyNoticeActivity)getActivity()).popupWindow2("您的登录已过期，请重新登录","重新登录");
                                }else {
                                    ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }else {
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
     * Posts the id to noTopNotice. On code 0 the matching row, if still listed, gets setTop(0).
     * Codes 100 and 101 clear the login as in the other actions.
     */
    private void noTop(String id){
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.noTopNotice + id, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null){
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
                if (getActivity() != null){
                    if (result.startsWith("{\"code\":")){
                        Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        // The parsed ResponseBean is final so the runnable can read it once it is
                        // posted to the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0){
                                    int index = indexOfId(id);
                                    if (index >= 0) {
                                        mDatas.get(index).setTop(0);
                                    }
                                    adapter.notifyDataSetChanged();
                                }else if (responseBean.getCode() == 101 || responseBean.getCode() == 100){
                                    //token已过期或者错误提示登录
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();//是否第一次登陆
                                    ((MyNoticeActivity)getActivity()).popupWindow2("您的登录已过期，请重新登录","重新登录");
                                }else {
                                    ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }else {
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
