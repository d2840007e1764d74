/*
 * Fetches story records page by page from a GET endpoint into a RecyclerView, with pull-to-refresh
 * and pull-to-load-more. Each story can have its visibility scope changed or be deleted from a
 * bottom dialog. initView requests page 1. Each response, handled in http, appends to mDatas, the
 * same list the adapter holds, and switches between the list, the empty view and the network-error
 * view. The refresh and load-more listeners share page, sign, isRefrensh, isLoad and isEnd, so
 * only one kind of request runs at a time and a failed page can be retried. A tap on a story opens
 * editScope, which leads to putScope, or to popupWindow2 and then delete. A reply with code 101
 * (and code 100 for the list) clears the stored token and asks the host activity to show a
 * re-login prompt.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.MineNStoryAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.MHGTogetherActivity;
import com.braravel.my_library.model.ChildStoryBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.DensityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class FragmentMineStory extends BaseFragment {

    /**
     * Refresh container whose refresh and load-more callbacks, set in initDatas, drive all paging.
     */
    @BindView(R.id.frt_swipe)
    SmartRefreshLayout gardenDynamicSwipe;
    @BindView(R.id.frt_recycler_view)
    RecyclerView gardenDynamicRecyclerView;
    /**
     * The response branches switch between this empty-state view, networkNone and the
     * RecyclerView, so that only one of them is normally visible.
     */
    @BindView(R.id.none)
    LinearLayout none;
    /**
     * Tap target set up in initDatas that reloads from page 1 with the progress HUD showing.
     */
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;//无网络
    /**
     * Replaced on every editScope call; the click listeners created there dismiss whichever dialog
     * this field holds when they run.
     */
    private Dialog bottomDialog;
    /**
     * Total page count from the last code-0 response. It starts at 1, so a pull before any
     * response ends with "no more data": 1 >= 1 + 1 is false.
     */
    private int sign = 1;
    /**
     * True while a refresh request is in flight. While it is set, load-more sends nothing, and the
     * response or resetLoadState clears it.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is in flight. While it is set, refresh is refused.
     */
    private boolean isLoad = false;
    private int isEnd = 0;//0可加载     1不可加载
    /**
     * Page most recently requested, sent as the 1-based _index query value. resetLoadState steps
     * it back when a load-more fails.
     */
    private int page = 1;
    private SVProgressHUD loading;//加载进度条
    /**
     * Preferences store that is only written when a reply says the login expired: token is blanked
     * and isFirstLogin is set.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * The adapter is built on this exact list, so it is cleared and appended to in place and never
     * reassigned.
     */
    private List<ChildStoryBean.DataBean.RecordsBean> mDatas = new ArrayList<>();
    private MineNStoryAdapter adapter;
    @Override
    protected void initDatas() {
        // Load-more runs only on an explicit pull, not automatically when the list scrolls to its
        // end.
        gardenDynamicSwipe.setEnableAutoLoadMore(false);
        gardenDynamicSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A result of 0 is treated as "no connection", and the pull is ended as if no more
                // data existed.
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    // More pages remain only while sign exceeds page. For example, with sign 3:
                    // page 2 gives 3 >= 3 and page 3 is loaded; at page 3, 3 >= 4 fails and
                    // load-more reports the end.
                    if (sign >= page + 1) {
                        // Refuses while a refresh runs or a previous load-more has not finished,
                        // because both would change page and mDatas.
                        if (!isRefrensh && isEnd == 0) {
                            isLoad = true;
                            page = page + 1;
                            // isEnd = 1 locks load-more until the response handler, or a failed
                            // request, resets it, so repeated pulls cannot send the same
                            // page twice.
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
                // Stops any load-more animation so that both indicators are never active together.
                gardenDynamicSwipe.finishLoadMore();
                // Blocks touches on the list while the refresh indicator shows, because mDatas is
                // cleared below before new data arrives.
                gardenDynamicSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    // Offline refresh turns load-more off. It stays off until a later refresh gets
                    // through and re-enables it below.
                    gardenDynamicSwipe.setEnableLoadMore(false);
                    gardenDynamicSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                } else {
                    if (!isLoad && !isRefrensh) {//加載更多完成之前，加载刷新无效
                        isRefrensh = true;
                        if (gardenDynamicSwipe != null) {
                            gardenDynamicSwipe.setEnableLoadMore(true);
                        }
                        // The list restarts from page 1. The response appends to the emptied
                        // mDatas, so old items are not duplicated.
                        page = 1;
                        mDatas.clear();
                        http(page);
                        // Ends the refresh animation after 3000 ms on every refresh, even when the
                        // response has not arrived yet, so the animation does not keep
                        // running.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (gardenDynamicSwipe != null) {
                                    gardenDynamicSwipe.finishRefresh();
                                }
                            }
                        }, 3000);
                    } else {
                        // A refresh pulled while another request is running is ended at once and
                        // sends nothing.
                        if (gardenDynamicSwipe != null) {
                            gardenDynamicSwipe.finishRefresh();
                        }
                    }
                }

            }
        });
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry path. It resets to page 1 like a refresh but does not set isRefrensh, so
                // the refresh guard does not apply to it.
                page = 1;
                mDatas.clear();
                showloading();
                http(page);
            }
        });
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // First request for page 1, made as soon as the view is set up.
        http(page);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine_nstory;
    }

    @Override
    protected void processLogic() {
        // The same preferences file holds the token and the isFirstLogin flag that the
        // expired-login branches overwrite.
        sp = getActivity().getSharedPreferences("wyq",Context.MODE_PRIVATE);
        editor = sp.edit();
        // Created only once. onDestroyView nulls it, and showloading then rebuilds it on demand.
        if(loading==null){
            loading = new SVProgressHUD(getActivity());
        }
    }

    @Override
    public void onClick(View view) {

    }




    /*
    * 故事列表
    * */

    private void http(int page){
        // The page number goes into the query string; for example, page 2 requests "...?_index=2".
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.myStory+ "?_index=" + page, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // Every outcome first hides the HUD shown by the retry path.
                        LoadDiss();
                        // Rolls back a failed load-more or refresh so the user can pull again.
                        resetLoadState();
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        gardenDynamicRecyclerView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read here on the callback thread and
                // captured as a final string for the UI runnable.
                final String result = response.body().string();
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        LoadDiss();
                        //返回内容不是预期的json格式
                        if(!result.startsWith("{\"code\":")&&!result.startsWith("{\"msg\":")){
                            // Replies that are not an object starting with "code" or "msg" are
                            // handled like a network failure, and Gson is never called on them.
                            resetLoadState();
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            gardenDynamicRecyclerView.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }else{
                            Gson gson = new Gson();
                            // The first parse reads only the shared code and msg envelope. The
                            // full ChildStoryBean is parsed only when code is 0.
                            ResponseBean responseBean = gson.fromJson(result,ResponseBean.class);
                            //json格式是规范系统的
                            if (responseBean.getCode()==0) {
                                ChildStoryBean bean=gson.fromJson(result,ChildStoryBean.class);
                                // Saves the server's page total so the load-more listener can tell
                                // whether another page exists.
                                sign=bean.getData().getPages();
                                if(null!=bean.getData().getRecords()){
                                    // A batch of fewer than 10 records is treated as the last
                                    // page, and the footer switches to "no more data".
                                    if(bean.getData().getRecords().size()<10){
                                        gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                                    }
                                    for(int i = 0; i<bean.getData().getRecords().size(); i++){
                                        mDatas.add(bean.getData().getRecords().get(i));
                                    }
                                    if (mDatas.size()>0){
                                        none.setVisibility(View.GONE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.VISIBLE);
                                        // When fewer than 10 items are shown in total, load-more
                                        // cannot start while the list does not fill the screen.
                                        if(mDatas.size()<10){
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                        }else{
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(true);
                                        }
                                        // The adapter is bound to mDatas once; later responses
                                        // only notify it that the list has changed.
                                        if (gardenDynamicRecyclerView.getAdapter() == null) {
                                            gardenDynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                            adapter = new MineNStoryAdapter(getActivity(),mDatas);
                                            gardenDynamicRecyclerView.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                        // Set again on every response. The position comes from the
                                        // click, and id and scope are read from mDatas at that
                                        // moment.
                                        adapter.setItemClickListener(new MineNStoryAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                editScope(mDatas.get(position).getId(),mDatas.get(position).getScope(),position);
                                            }
                                        });
                                    }else {//无数据
                                        // The records list exists but mDatas is still empty (for
                                        // example, a refresh that returned nothing), so the empty
                                        // view is shown.
                                        none.setVisibility(View.VISIBLE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.GONE);
                                        gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    }

                                }else {//无数据
                                    // A null records list is shown as empty. The flag reset below
                                    // still runs for this case.
                                    none.setVisibility(View.VISIBLE);
                                    networkNone.setVisibility(View.GONE);
                                    gardenDynamicRecyclerView.setVisibility(View.GONE);
                                }
                                // isLoad and isEnd are cleared here on the code 0 path, and by
                                // resetLoadState otherwise. This re-enables both refresh and the next load-more.
                                if (isLoad) {
                                    isLoad = false;
                                    gardenDynamicSwipe.finishLoadMore();
                                    isEnd = 0;
                                }

                                // Ends the refresh indicator as soon as the data arrives, before
                                // the 3000 ms fallback.
                                if (isRefrensh) {
                                    isRefrensh = false;
                                    gardenDynamicSwipe.finishRefresh();
                                }

                            }else if(responseBean.getCode()==101||responseBean.getCode()==100){
                                // Expired or missing login (codes 101 and 100). The load state is
                                // rolled back, the token is blanked and isFirstLogin is set, and
                                // the host activity is cast to MHGTogetherActivity to show the
                                // prompt. The cast throws if the fragment is hosted elsewhere.
                                resetLoadState();
                                //过期和没有请求头
                                editor.putString("token", "");
                                editor.commit();
                                editor.putBoolean("isFirstLogin", true);
                                editor.commit();
                                ((MHGTogetherActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            }else{
                                // Any other code shows the server's msg with the network-error
                                // view. It does not hide the RecyclerView.
                                resetLoadState();
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }


    /*
    *
    * 故事删除
    * */
    public void delete(final int Id){
        // The story id is appended straight to the path. For example, id 42 gives BaseURL +
        // childstorydelete + "42".
        HttpUtils.doDelete(ApiUtil.BaseURL + ApiUtil.childstorydelete + Id, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        //返回内容不是预期的json格式
                        if(!result.startsWith("{\"code\":")){
                            // Unlike the list request, only bodies starting with a "code" field
                            // are accepted here.
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }else{
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result,ResponseBean.class);
                            //json格式是规范系统的
                            if (responseBean.getCode()==0) {
                                // Removes the story with that id, since the list may have changed
                                // since the dialog opened, then shows the empty view when the last
                                // item goes.
                                for (int i = 0; i < mDatas.size(); i++) {
                                    if (mDatas.get(i).getId() == Id) {
                                        mDatas.remove(i);
                                        break;
                                    }
                                }
                                // Refreshes the whole list, because the removed index is not
                                // passed to the adapter.
                                adapter.notifyDataSetChanged();
                                if (mDatas.size()==0){
                                    none.setVisibility(View.VISIBLE);
                                    networkNone.setVisibility(View.GONE);
                                    gardenDynamicRecyclerView.setVisibility(View.GONE);
                                }
                            }
                            else if(responseBean.getCode()==101){
                                //登录过期
                                editor.putString("token", "");
                                editor.commit();
                                editor.putBoolean("isFirstLogin", true);
                                editor.commit();
                                ((MHGTogetherActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            }else{
                                // Any other code, including 100, only shows the server's msg.
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }


    /*
    *
    * 范围切换
    * */
    private void putScope(int id, final int scope, final int position){
        // Form-encoded body with the story id and the new scope (1, 2 or 3) chosen in editScope.
        FormBody requestBody = new FormBody.Builder()
                .add("id", String.valueOf(id))
                .add("scope", String.valueOf(scope))
                .build();
        HttpUtils.doPut(ApiUtil.BaseURL + ApiUtil.childstorydscope, getActivity(), requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        //返回内容不是预期的json格式
                        if(!result.startsWith("{\"code\":")){
                            // A body that does not start with a "code" field gets the generic
                            // network-error toast.
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }else{
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result,ResponseBean.class);
                            //json格式是规范系统的
                            if (responseBean.getCode()==0){
                                // Updates the cached item so the next editScope for this row
                                // highlights the new scope. The row itself is not redrawn here.
                                mDatas.get(position).setScope(scope);
                                ToastUtils.getInstance(getActivity()).showToast("平台切换成功");
                            }
                            else if(responseBean.getCode()==101){
                                //登录过期
                                editor.putString("token", "");
                                editor.commit();
                                editor.putBoolean("isFirstLogin", true);
                                editor.commit();
                                ((MHGTogetherActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            }else{
                                // Any other code, including 100, only shows the server's msg.
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Builds a new bottom dialog on each tap. The row's current scope is highlighted, three rows
     * send putScope with scope 1, 2 or 3, and one row opens the delete confirmation.
     */
    public void editScope(final int id, int scope, final int position) {

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_editscope, null);
        // The same style serves as the dialog theme and, below, as its window animation.
        bottomDialog = new Dialog(getContext(), R.style.BottomDialog_Animation);

        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        //设置背景和弹出动画
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        // Reuses the dialog style for the slide animation.
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        //设置对话框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, 303 dp tall (converted to px for this screen) and pinned to the bottom of
        // the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(getContext(), 303);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        // Dims the activity while the sheet is up. The dismiss listener below restores full
        // opacity.
        setBackgroundAlpha(getActivity(), 0.5f);

        LinearLayout allRange = (LinearLayout) contentView.findViewById(R.id.all_range);
        final TextView tx_all_range = (TextView) contentView.findViewById(R.id.tx_all_range);
        LinearLayout gardenRange = (LinearLayout) contentView.findViewById(R.id.garden_range);
        TextView tx_garden_range = (TextView) contentView.findViewById(R.id.tx_garden_range);
        final TextView tx_garden_ranges = (TextView) contentView.findViewById(R.id.tx_garden_ranges);
        RelativeLayout classRange = (RelativeLayout) contentView.findViewById(R.id.class_range);
        final TextView tx_class_range = (TextView) contentView.findViewById(R.id.tx_class_range);
        TextView tx_class_ranges = (TextView) contentView.findViewById(R.id.tx_class_ranges);
        LinearLayout linDelete = (LinearLayout) contentView.findViewById(R.id.lin_delete);
        LinearLayout cancle = (LinearLayout) contentView.findViewById(R.id.lin_cancle);

        // The current scope's labels get the accent color and the others the dark text color. A
        // scope other than 1, 2 or 3 keeps the colors from the layout.
        if(scope==1){
            tx_all_range.setTextColor(Color.parseColor("#3ECFF5"));
            tx_garden_range.setTextColor(Color.parseColor("#ff1f2122"));
            tx_garden_ranges.setTextColor(Color.parseColor("#ff1f2122"));
            tx_class_range.setTextColor(Color.parseColor("#ff1f2122"));
            tx_class_ranges.setTextColor(Color.parseColor("#ff1f2122"));
        }else if(scope==2){
            tx_all_range.setTextColor(Color.parseColor("#ff1f2122"));
            tx_garden_range.setTextColor(Color.parseColor("#3ECFF5"));
            tx_garden_ranges.setTextColor(Color.parseColor("#3ECFF5"));
            tx_class_range.setTextColor(Color.parseColor("#ff1f2122"));
            tx_class_ranges.setTextColor(Color.parseColor("#ff1f2122"));
        }else if(scope==3){
            tx_all_range.setTextColor(Color.parseColor("#ff1f2122"));
            tx_garden_range.setTextColor(Color.parseColor("#ff1f2122"));
            tx_garden_ranges.setTextColor(Color.parseColor("#ff1f2122"));
            tx_class_range.setTextColor(Color.parseColor("#3ECFF5"));
            tx_class_ranges.setTextColor(Color.parseColor("#3ECFF5"));
        }


        // Each scope row sends its request and closes the sheet at once. The result arrives later
        // as a toast.
        allRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                putScope(id, 1, position);
                bottomDialog.dismiss();
            }
        });
        gardenRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                putScope(id, 2, position);
                bottomDialog.dismiss();
            }
        });
        classRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                putScope(id, 3, position);
                bottomDialog.dismiss();
            }
        });
        linDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a separate confirmation before anything is deleted. The sheet is dismissed
                // right away.
                popupWindow2("确定要删除吗？删除后，不可恢复！", "确定",id);
                bottomDialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        //dialog设置监听
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs for every way the sheet closes (row tap, cancel, outside touch), so the dim
                // is always undone.
                setBackgroundAlpha(getActivity(), 1.0f);
            }
        });
        // Shown last, after all listeners and window attributes are in place.
        bottomDialog.show();
    }

    //设置窗口的透明度
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        // Sets the window alpha and dims behind it for any value other than exactly 1. For
        // example, 0.5f adds FLAG_DIM_BEHIND, while 1.0f clears it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);     // 取消背景变暗
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);     // 让背景变暗
        }
        // The changed attributes take effect only when they are written back to the window.
        activity.getWindow().setAttributes(lp);
    }



    /**
     * Confirmation dialog. The positive button sends the delete for id; the negative
     * button only closes it.
     */
    private void popupWindow2(String text, String btn, final int id) {
        // Custom confirm dialog: the message and the positive button label come from the
        // arguments.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        content.setText(text);
        btn_sure.setText(btn);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background so only the custom layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The content is set after show(), because AlertDialog installs its own layout when first
        // shown and would replace an earlier view.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the delete request and closes the dialog without waiting for the reply.
                delete(id);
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
     * Hides the progress HUD if it exists and is showing. The work is posted to the activity's UI
     * thread.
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
     * Creates the HUD if needed, and shows it only when it is not already visible, so repeated
     * retries do not stack indicators.
     */
    public void showloading() {
        if (loading==null){
            loading = new SVProgressHUD(getActivity());
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.showWithStatus("加载中，请稍后");
                }
            });
        }else{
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




    /**
     * Undoes the flags set by the listeners when a request does not succeed. A load-more also
     * steps page back; for example, a failed request for page 3 returns page to 2, so the next
     * pull asks for page 3 again.
     */
    private void resetLoadState() {
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            page = page - 1;
            if (gardenDynamicSwipe != null) {
                gardenDynamicSwipe.finishLoadMore();
            }
        }
        // Clears the refresh flag and indicator so a new refresh pull is accepted.
        if (isRefrensh) {
            isRefrensh = false;
            if (gardenDynamicSwipe != null) {
                gardenDynamicSwipe.finishRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses and drops the HUD along with the view. showloading and processLogic create a
        // new one when needed.
        if(loading!=null){
            if (loading.isShowing()) {
                loading.dismiss();
            }
            loading=null;
        }
    }
}
