/*
 * Shows a paged feed of class moments from the server, with pull-to-refresh, tap-to-load-more,
 * likes, visibility-scope changes and deletion. getList fetches the page held in page and appends
 * its records to dataList, which the adapter draws from. Refresh, the retry view and a successful
 * return from the composer all reset page to 1 and clear the list before calling getList. The
 * flags isRefrensh, isLoad and isEnd keep a refresh and a load-more from overlapping, and
 * finishPending closes whichever one is open when a reply or failure arrives. The network
 * callbacks pass UI work to runOnUiThread, and server codes 100 and 101 clear the stored token and
 * send the user back to the navigation screen.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.ClassMomentsAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.CircleEvent;
import com.braravel.my_library.model.ClassIdBean;
import com.braravel.my_library.model.ClassMomentsBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.RefreshEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassMomentsActivity extends BaseActivity {
    @BindView(R.id.acm_add)
    RelativeLayout acmAdd;
    @BindView(R.id.ame_recycler_view)
    RecyclerView ameRecyclerView;
    @BindView(R.id.ame_swipe)
    SmartRefreshLayout ameSwipe;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    /**
     * The one list the adapter renders; it is handed to the adapter in processLogic and is only
     * cleared, appended to or trimmed in place, never reassigned, so notifyDataSetChanged is
     * enough to show changes.
     */
    private List<ClassMomentsBean.DataBean.RecordsBean> dataList = new ArrayList<>();
    /**
     * Holds whichever bottom sheet was opened last, the composer chooser or the range/delete
     * sheet, so the sheet's own buttons can dismiss it.
     */
    private Dialog bottomDialog;
    /**
     * Total page count from the last non-empty reply. It starts at 1, so before any reply a
     * load-more on page 1 tests 1 >= 2, fails, and reports no more data.
     */
    private int sign = 1;
    /**
     * True while a pull-to-refresh request is pending. Load-more is refused while it is set.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is pending. A refresh started meanwhile only closes its
     * indicator and does not fetch.
     */
    private boolean isLoad = false;
    private int isEnd = 0;
    /**
     * One-based page index sent as _index. Load-more raises it before requesting, and every reload
     * path sets it back to 1.
     */
    private int page = 1;
    private ClassMomentsAdapter adapter;
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    /**
     * Set by getClassList just before show runs. It decides whether the class-only scope option
     * appears and how tall the sheet is.
     */
    private boolean haveClass = false;

    @Override
    protected int setLayout() {
        return R.layout.activity_class_moments;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CircleEvent event) {
        int id = event.getId();
        boolean favor = event.isFavor();
        for (int i = 0; i < dataList.size(); i++) {
            // Breaking after the first match means at most one row changes per event.
            if (dataList.get(i).getId() == id) {
                if (favor) {
                    dataList.get(i).setLaudState(1);
                    dataList.get(i).setLaudStatistics(dataList.get(i).getLaudStatistics() + 1);
                } else {
                    dataList.get(i).setLaudState(2);
                    dataList.get(i).setLaudStatistics(dataList.get(i).getLaudStatistics() - 1);
                }
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        int id = event.getId();
        int scope = event.getScope();
        boolean del = event.isDel();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId() == id) {
                if (del) {
                    // Removing and then breaking right away keeps the loop from reading indexes
                    // that have just shifted down.
                    dataList.remove(i);
                } else {
                    dataList.get(i).setScope(scope);
                }
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void processLogic() {
        adapter = new ClassMomentsAdapter(this, dataList);
        // Fixed size lets RecyclerView skip relayout of itself when the adapter contents change;
        // nested scrolling is off so the list does not take part in nested scroll dispatch.
        ameRecyclerView.setHasFixedSize(true);
        ameRecyclerView.setNestedScrollingEnabled(false);
        ameRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ameRecyclerView.setAdapter(adapter);
        // With auto load-more off, the next page is fetched only when the user drags past the end
        // of the list, not when the end scrolls into view.
        ameSwipe.setEnableAutoLoadMore(false);
        ameSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A network type of 0 is treated as offline. In that case load-more ends in the
                // no-more-data state and nothing is fetched.
                int netework = NetStateUtils.getAPNType(ClassMomentsActivity.this);
                if (netework == 0) {
                    ameSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    // Fetches only while another page exists. With sign 3: page 2 gives 3 >= 3, so
                    // page 3 is requested; page 3 gives 3 >= 4, which fails, so no more data is
                    // shown.
                    if (sign >= page + 1) {
                        // Does nothing while a refresh is pending or another load-more has not
                        // returned, so two pages are never requested at once.
                        if (!isRefrensh && isEnd == 0) {
                            isLoad = true;
                            page = page + 1;
                            // isEnd works as an in-flight flag. It goes back to 0 once getList's
                            // request fails or its response arrives.
                            isEnd = 1;
                            getList();
                        }
                    } else {
                        // no more pages
                        if (ameSwipe != null) {
                            ameSwipe.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }
        });
        ameSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes any open load-more indicator before refreshing so both indicators are not
                // shown together.
                ameSwipe.finishLoadMore();
                // Blocks touches on the content during refresh, because the rows are about to be
                // cleared.
                ameSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(ClassMomentsActivity.this);
                // Offline: the refresh closes at once, load-more is switched off so the user
                // cannot page a list that cannot load, and a network-error toast is shown.
                if (netework == 0) {
                    ameSwipe.setEnableLoadMore(false);
                    ameSwipe.finishRefresh();
                    ToastUtils.getInstance(ClassMomentsActivity.this).showToast(R.string.net_wrong);
                } else {
                    // Refresh fetches only when no load-more is pending; otherwise it just closes
                    // its own indicator so the two requests never interleave.
                    if (!isLoad) {
                        isRefrensh = true;
                        // Turns load-more back on, because the offline branch above may have
                        // disabled it.
                        ameSwipe.setEnableLoadMore(true);
                        page = 1;
                        // The list is emptied before the request, so page 1's records replace the
                        // old contents instead of being added after them.
                        dataList.clear();
                        adapter.notifyDataSetChanged();
                        getList();
                        // Closes the refresh indicator after 3000 ms even if no reply has arrived,
                        // so the spinner cannot stay open indefinitely.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (ameSwipe != null) {
                                    ameSwipe.finishRefresh();
                                }
                            }
                        }, 3000);
                    } else {
                        if (ameSwipe != null) {
                            ameSwipe.finishRefresh();
                        }

                    }
                }
            }
        });
        // A long press opens the composer with type "c". Returning true consumes the long press,
        // so the tap handler does not run on release.
        acmAdd.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(ClassMomentsActivity.this, AddClassMomentsActivity.class);
                intent.putExtra("type", "c");
                startActivityForResult(intent, 100);
                return true;
            }
        });
        // First load: the overlay is removed by loadDiss in whichever getList callback runs.
        showloading();
        dataList.clear();
        getList();
    }

    @Override
    protected void initDatas() {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        MobclickAgent.onEvent(this, "classCircle");
        boolean canAdd = getIntent().getBooleanExtra("canAdd", false);
        if (canAdd) {
            acmAdd.setVisibility(View.VISIBLE);
        } else {
            acmAdd.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.lin_nonete, R.id.acm_back, R.id.acm_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_nonete:
                // Retry reloads from page 1 behind the loading overlay and leaves the gesture
                // flags as they are.
                showloading();
                page = 1;
                dataList.clear();
                adapter.notifyDataSetChanged();
                getList();
                break;
            case R.id.acm_back:
                finish();
                break;
            case R.id.acm_add:
                // Taps that NoDoubleClickUtils counts as a double click are ignored, so two
                // chooser sheets cannot stack up.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    setBackgroundAlpha(ClassMomentsActivity.this, 0.5f);
                    choose();
                }
                break;
        }
    }

    private void choose() {
        // Builds a bottom sheet 150 dp tall and full width that offers video (type "a"), photo
        // (type "b") or cancel. Each choice opens the composer with request code 100, so a
        // successful post reloads the feed through onActivityResult.
        bottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        // 加载布局
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.window_choose_video, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        // Semi-transparent black backdrop behind the sheet, drawn in addition to the dimming set
        // by setBackgroundAlpha.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // dp2px turns 150 dp into pixels for the current screen density, so the sheet has the same
        // physical height on any device.
        lp.height = DensityUtils.dp2px(this, 150f);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        contentView.findViewById(R.id.video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                Intent intent = new Intent(ClassMomentsActivity.this, AddClassMomentsActivity.class);
                intent.putExtra("type", "a");
                startActivityForResult(intent, 100);
            }
        });
        contentView.findViewById(R.id.photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                Intent intent = new Intent(ClassMomentsActivity.this, AddClassMomentsActivity.class);
                intent.putExtra("type", "b");
                startActivityForResult(intent, 100);
            }
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // Undimming runs on dismiss instead of in each button, so a choice, cancel or a tap
        // outside all restore full opacity.
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(ClassMomentsActivity.this, 1f);
            }
        });
        bottomDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            page = 1;
            dataList.clear();
            adapter.notifyDataSetChanged();
            getList();
        }
    }

    private void getList() {
        // Requests one page with _index set to page and appends its records to dataList. Offline
        // failures and non-JSON replies show the network-error view; code 0 fills the list, or
        // shows the empty view when total is 0; codes 100 and 101 expire the session; any other
        // code shows the empty view and the server message.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.allClassMoments + "?_index=" + page, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Skips UI work when the activity has already been destroyed by the time the
                // failure arrives.
                if (!isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDiss();
                            // Clears the pending gesture flags so the next refresh or load-more is
                            // not blocked by this failed request.
                            finishPending();
                            ToastUtils.getInstance(ClassMomentsActivity.this).showToast(R.string.net_wrong);
                            none.setVisibility(View.GONE);
                            ameRecyclerView.setVisibility(View.GONE);
                            networkNone.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, before runOnUiThread, so the main
                // thread does not wait on network I/O.
                String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (!isDestroyed()) {
                    // A quick prefix test before parsing: a reply not starting with {"code": (an
                    // HTML error page, for example) is treated like a network failure instead of
                    // being handed to Gson.
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadDiss();
                                finishPending();
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                ameRecyclerView.setVisibility(View.GONE);
                                ToastUtils.getInstance(ClassMomentsActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        Gson gson = new Gson();
                        // Parsed first as ResponseBean only to read code and msg; the full
                        // ClassMomentsBean is parsed only when code is 0.
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadDiss();
                                finishPending();
                                if (responseBean.getCode() == 0) {
                                    ClassMomentsBean bean = gson.fromJson(result, ClassMomentsBean.class);
                                    // Keeps load-more from triggering while the list is still
                                    // shorter than the screen.
                                    ameSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    networkNone.setVisibility(View.GONE);
                                    // A total of 0 shows the empty view and leaves sign as it was.
                                    if (bean.getData().getTotal() == 0) {
                                        none.setVisibility(View.VISIBLE);
                                        ameRecyclerView.setVisibility(View.GONE);
                                    } else {
                                        // Stores the total page count that the load-more check
                                        // compares against page.
                                        sign = bean.getData().getPages();
                                        none.setVisibility(View.GONE);
                                        ameRecyclerView.setVisibility(View.VISIBLE);
                                        if (isLoad) {
                                            isLoad = false;
                                            ameSwipe.finishLoadMore();
                                            isEnd = 0;
                                        }
                                        if (isRefrensh) {
                                            isRefrensh = false;
                                            ameSwipe.finishRefresh();
                                        }
                                        // Records are appended in server order. After a reset the
                                        // list is empty, so page 1's records become the whole
                                        // list.
                                        for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                            dataList.add(bean.getData().getRecords().get(i));
                                        }
                                        adapter.notifyDataSetChanged();
                                        // The row listeners are set again after every non-empty
                                        // page; each reads dataList at the time of the tap, not at
                                        // the time it was set.
                                        adapter.setFavorClickListener(new ClassMomentsAdapter.OnFavorClickListener() {
                                            @Override
                                            public void onFavorClick(int position) {
                                                // Laud state 1 means the user already likes the
                                                // moment, so a tap unlikes it; any other state likes
                                                // it.
                                                if (dataList.get(position).getLaudState() == 1) {
                                                    cancelFavor(position, dataList.get(position).getId().toString());
                                                } else {
                                                    doFavor(position, dataList.get(position).getId().toString());
                                                }
                                            }
                                        });
                                        adapter.setMoreClickListener(new ClassMomentsAdapter.onMoreClickListener() {
                                            @Override
                                            public void onMoreClick(int position) {
                                                // The class list is fetched first, because the
                                                // sheet's layout depends on haveClass.
                                                getClassList(position);
                                            }
                                        });
                                        adapter.setOnItemClickListener(new ClassMomentsAdapter.onItemClickListener() {
                                            @Override
                                            public void onItemClic(int position, int momentId, int num) {
                                                Intent intent = new Intent(ClassMomentsActivity.this, ClassMomontDetailActivity.class);
                                                intent.putExtra("id", dataList.get(position).getId());
                                                intent.putExtra("momentId", momentId);
                                                intent.putExtra("position", num);
                                                intent.putExtra("page", page);
                                                intent.putExtra("datas", (Serializable) dataList.get(position));
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    // commit writes the preferences synchronously, so the empty
                                    // token and the first-login flag are saved before the expiry
                                    // dialog appears.
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    // Any other code is a server-side refusal: the list is hidden
                                    // behind the empty view and the server's msg is shown.
                                    none.setVisibility(View.VISIBLE);
                                    ameRecyclerView.setVisibility(View.GONE);
                                    ToastUtils.getInstance(ClassMomentsActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Closes whichever gesture is still open. isEnd goes back to 0 so load-more can run again, and
     * the refresh indicator is closed. With neither flag set it does nothing.
     */
    private void finishPending() {
        if (isLoad) {
            isLoad = false;
            ameSwipe.finishLoadMore();
            isEnd = 0;
        }
        if (isRefrensh) {
            isRefrensh = false;
            ameSwipe.finishRefresh();
        }
    }

    private void doFavor(int position, String id) {
        // Sends a like as a PUT form with the moment id. Only on code 0 is the row at position
        // marked liked with its count raised by one, for example 4 to 5; any failure leaves the
        // row unchanged.
        FormBody build = new FormBody.Builder()
                .add("id", id)
                .build();
        HttpUtils.doPut(ApiUtil.BaseURL + ApiUtil.doFavour, this, build, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(ClassMomentsActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (ClassMomentsActivity.this != null) {
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(ClassMomentsActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    // The local row is updated without refetching, because the
                                    // server has only confirmed the change and sends back no new
                                    // row data.
                                    dataList.get(position).setLaudState(1);
                                    dataList.get(position).setLaudStatistics(dataList.get(position).getLaudStatistics() + 1);
                                    adapter.notifyDataSetChanged();
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(ClassMomentsActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    private void cancelFavor(int position, String id) {
        // Unlikes through a PUT form with the moment id. On code 0 the row at position gets laud
        // state 2 and one less like, for example 5 to 4; other outcomes leave the row unchanged.
        FormBody build = new FormBody.Builder()
                .add("id", id)
                .build();
        HttpUtils.doPut(ApiUtil.BaseURL + ApiUtil.undoFavour, this, build, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(ClassMomentsActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (ClassMomentsActivity.this != null) {
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(ClassMomentsActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    dataList.get(position).setLaudState(2);
                                    dataList.get(position).setLaudStatistics(dataList.get(position).getLaudStatistics() - 1);
                                    adapter.notifyDataSetChanged();
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(ClassMomentsActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    private void updateRange(int position, String id, int scope) {
        // Sends the new visibility scope as a PUT form, with the int turned into text, for example
        // 3 into "3". On code 0 only the row's scope field changes locally; failures show a toast
        // and keep the old scope.
        FormBody build = new FormBody.Builder()
                .add("id", id)
                .add("scope", scope + "")
                .build();
        HttpUtils.doPut(ApiUtil.BaseURL + ApiUtil.updateRange, this, build, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(ClassMomentsActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (ClassMomentsActivity.this != null) {
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(ClassMomentsActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    dataList.get(position).setScope(scope);
                                    adapter.notifyDataSetChanged();
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(ClassMomentsActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Deletes a moment by appending its id to the delete path. The row with that id is
     * removed only on code 0.
     */
    private void del(int position, String id) {
        // The id is joined straight onto the delete path, so with id "42" the request goes to
        // BaseURL + delCircle + "42".
        HttpUtils.doDelete(ApiUtil.BaseURL + ApiUtil.delCircle + id, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(ClassMomentsActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (ClassMomentsActivity.this != null) {
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(ClassMomentsActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    // Removal is by the id captured when the sheet opened, so
                                    // rows shifting in the meantime do not matter.
                                    for (int i = 0; i < dataList.size(); i++) {
                                        // Compared as strings, because the id arrives here as the
                                        // String taken from getId().toString().
                                        if (dataList.get(i).getId().toString().equals(id)) {
                                            dataList.remove(i);
                                            break;
                                        }
                                    }
                                    // Runs even when no row matched, which leaves the list as it
                                    // was.
                                    adapter.notifyDataSetChanged();
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(ClassMomentsActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    private void popupWindow2(String text, String btn) {
        // Shows a dialog with a single button that cannot be cancelled; its button opens
        // NavActivity, posts a sticky MessageEvent("succeed") and finishes this screen. It is used
        // for every session expiry.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // The cancel button and its divider are hidden, so the confirm button, given its own
        // rounded background, fills the row.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back or an outside tap cannot close it; the button is the only way
        // out.
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is set after show because AlertDialog installs its own layout when first
        // shown, which would replace a view set earlier.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ClassMomentsActivity.this, NavActivity.class));
                dialog.dismiss();
                // Posted sticky so a subscriber that registers after this point still receives it.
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

    private void show(int position) {
        // Builds the range/delete sheet for the row at position: 260 dp tall with the class-only
        // option when haveClass is true, 210 dp without it. The scope buttons send scopes 1, 2 and
        // 3 through updateRange, and delete opens a confirmation first. getClassList dims the
        // window before calling this, and the dismiss listener restores it.
        bottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        // 加载布局
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.window_update_range, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        LinearLayout classRange = (LinearLayout) contentView.findViewById(R.id.class_range);
        // haveClass comes from the getClassList call that opened this sheet, so the class-only
        // option follows the user's current class list.
        if (haveClass) {
            lp.height = DensityUtils.dp2px(this, 260f);
            classRange.setVisibility(View.VISIBLE);
        } else {
            lp.height = DensityUtils.dp2px(this, 210f);
            classRange.setVisibility(View.GONE);
        }
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        contentView.findViewById(R.id.all_range).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //scope   消息范围  1全员 2 全园  3  本班
                updateRange(position, dataList.get(position).getId().toString(), 1);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.garden_range).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //scope   消息范围  1全员 2 全园  3  本班
                updateRange(position, dataList.get(position).getId().toString(), 2);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.class_range).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //scope   消息范围  1全员 2 全园  3  本班
                updateRange(position, dataList.get(position).getId().toString(), 3);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read while the sheet is open and passed on, so the confirmation and
                // del act on this moment's id.
                popupWindow2("确定要删除吗？删除后，不可恢复！", "确定", position, dataList.get(position).getId().toString());
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(ClassMomentsActivity.this, 1f);
            }
        });
        bottomDialog.show();
    }

    private void popupWindow2(String text, String btn, int position, String id) {
        // Confirmation dialog with both buttons showing; confirm calls del with the given position
        // and id, cancel only closes. Unlike the expiry dialog it can be cancelled with back or an
        // outside tap.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        content.setText(text);
        btn_sure.setText(btn);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Like the expiry dialog, the view is attached after show so AlertDialog's own layout does
        // not replace it.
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

    /**
     * Dims or restores the whole activity window. For example, 0.5f makes the window half
     * transparent and adds FLAG_DIM_BEHIND, while 1 sets full opacity and clears the flag. Callers
     * pass the literals 0.5f and 1f, so the exact comparison with 1 is reliable.
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    private void getClassList(int position) {
        // Looks up the user's classes using the "id" stored in preferences, or an empty string
        // when none is stored, before opening the range sheet. Only on code 0 is the sheet shown;
        // failures show a toast and open nothing.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.getClass + sp.getString("id", ""), this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(ClassMomentsActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (ClassMomentsActivity.this != null) {
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(ClassMomentsActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    ClassIdBean bean = gson.fromJson(result, ClassIdBean.class);
                                    // A null list and an empty list both count as having no class,
                                    // which hides the class-only scope option.
                                    if (bean.getData().getKlassIdList() != null && bean.getData().getKlassIdList().size() > 0) {
                                        haveClass = true;
                                    } else {
                                        haveClass = false;
                                    }
                                    // Dims the window before showing the sheet; the sheet's
                                    // dismiss listener restores it.
                                    setBackgroundAlpha(ClassMomentsActivity.this, 0.5f);
                                    show(position);
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(ClassMomentsActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}
