/*
 * Shows a paged, pull-to-refresh list of class moment posts from the server and lets the user like
 * or unlike a post, change who can see it, or delete it. getList fills dataList page by page. The
 * fields sign, page, isLoad, isRefrensh and isEnd keep a load-more from starting while another
 * load-more or a refresh is pending. The adapter's click listeners lead back into doFavor,
 * cancelFavor, getClassList and the detail screen. Every request has the same shape: an OkHttp
 * callback, a prefix check on the body, then UI work posted with runOnUiThread, where code 0 is
 * success, 100 or 101 forces a re-login and any other code shows the server message. The EventBus
 * handlers keep the list in step with likes, scope changes and deletions made on other screens.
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
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.MyClassMomentsAdapter;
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

public class MyClassMomentsActivity extends BaseActivity {

    @BindView(R.id.ame_recycler_view)
    RecyclerView ameRecyclerView;
    @BindView(R.id.ame_swipe)
    SmartRefreshLayout ameSwipe;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;

    @BindView(R.id.none)
    LinearLayout none;

    private MyClassMomentsAdapter adapter;

    /**
     * Rows shown by the adapter in server order, one page appended after another, and cleared
     * before page 1 is fetched again. Code that runs after a request returns finds rows by post id
     * rather than by position.
     */
    private List<ClassMomentsBean.DataBean.RecordsBean> dataList = new ArrayList<>();

    /**
     * Total page count from the last successful non-empty response, starting at 1. Load-more
     * fetches only when sign >= page + 1: with sign 3 and page 2 it fetches page 3, but at page 3
     * the check 3 >= 4 fails and the footer shows no more data.
     */
    private int sign = 1;
    /**
     * Set by pull-to-refresh and cleared when its response succeeds or cancelLoad runs; while it
     * is set, load-more is ignored.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is pending. A pull-to-refresh then only ends its spinner
     * instead of clearing the list, and cancelLoad knows it must roll page back.
     */
    private boolean isLoad = false;
    /**
     * 0 when no load-more is pending, 1 once one has started. It is reset on success or in
     * cancelLoad, so repeated footer drags before a reply cannot advance page twice.
     */
    private int isEnd = 0;
    /**
     * 1-based page index sent as _index; it is incremented before a load-more request and
     * decremented again if that request fails.
     */
    private int page = 1;
    private SharedPreferences sp;
    /**
     * Editor for sp. The session-expiry branches write through it with commit(), which writes
     * synchronously on the main thread.
     */
    private SharedPreferences.Editor editor;
    /**
     * Set by getClassList from the class id list just before show() reads it to decide whether the
     * class-only scope option appears.
     */
    private boolean haveClass = false;


    @Override
    protected int setLayout() {
        return R.layout.activity_my_class_moments;
    }

    @Override
    protected void initDatas() {
        // Private preferences file "wyq". This class reads and writes token,
        // isFirstLogin and id in it.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * Applies a like or unlike made elsewhere. The first row with the event's id gets laudState 1
     * and one more like, or laudState 2 and one fewer; ids not in the list are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CircleEvent event) {
        int id = event.getId();
        boolean favor = event.isFavor();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId() == id) {
                if (favor) {
                    dataList.get(i).setLaudState(1);
                    dataList.get(i).setLaudStatistics(dataList.get(i).getLaudStatistics() + 1);
                } else {
                    dataList.get(i).setLaudState(2);
                    dataList.get(i).setLaudStatistics(dataList.get(i).getLaudStatistics() - 1);
                }
                adapter.notifyDataSetChanged();
                // Ids are treated as unique, so the scan stops at the first match.
                break;
            }
        }
    }


    /**
     * Mirrors an edit made on another screen: when isDel is set the matching row is removed,
     * otherwise it takes the event's scope. The local named favor holds the delete flag here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        int id = event.getId();
        int scope = event.getScope();
        boolean favor = event.isDel();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId() == id) {
                if (favor) {
                    // Removing inside the loop works only because break follows at once;
                    // continuing the loop would skip the element that shifted into index i.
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
        // The adapter is built over dataList, the same list object that the handlers below modify
        // before calling notifyDataSetChanged.
        adapter = new MyClassMomentsAdapter(this, dataList);
        // setHasFixedSize only states that item changes do not alter the RecyclerView's own size.
        ameRecyclerView.setHasFixedSize(true);
        ameRecyclerView.setNestedScrollingEnabled(false);
        ameRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ameRecyclerView.setAdapter(adapter);

        // Load-more fires only when the user drags the footer, not automatically on reaching the
        // end.
        ameSwipe.setEnableAutoLoadMore(false);

        ameSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // getAPNType returning 0 is treated as no connection, and the footer is then
                // closed as if no more data existed.
                int netework = NetStateUtils.getAPNType(MyClassMomentsActivity.this);
                if (netework == 0) {
                    ameSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    // Example: with sign 2, page 1, no refresh and isEnd 0, isLoad and isEnd are
                    // set, page becomes 2 and getList asks for _index=2; the success branch
                    // appends those rows and clears isLoad and isEnd.
                    if (sign >= (page + 1)) {
                        if (!isRefrensh) {
                            if (isEnd == 0) {
                                isLoad = true;
                                page++;
                                isEnd = 1;
                                getList();
                            }
                        }
                    } else {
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
                // Closes any open load-more footer before refreshing; setDisableContentWhenRefresh
                // blocks touches on the list while it is emptied and refilled.
                ameSwipe.finishLoadMore();
                ameSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(MyClassMomentsActivity.this);
                if (netework == 0) {
                    // Offline, load-more is switched off so the footer cannot trigger a fetch;
                    // only a later refresh made with a connection switches it back on.
                    ameSwipe.setEnableLoadMore(false);
                    ameSwipe.finishRefresh();
                    ToastUtils.getInstance(MyClassMomentsActivity.this).showToast(R.string.net_wrong);
                } else {
                    // A refresh during a pending load-more is dropped, so the list is not cleared
                    // under a page that is still arriving.
                    if (!isLoad) {
                        isRefrensh = true;
                        ameSwipe.setEnableLoadMore(true);
                        // Page 1 is requested and the list is emptied first, so the reply replaces
                        // the rows instead of extending them.
                        page = 1;
                        dataList.clear();
                        getList();
                        // Ends the refresh spinner after 3 seconds in every case, because the
                        // failure path, the empty-total path and the error-code paths never call
                        // finishRefresh themselves.
                        new Handler().postDelayed(new Runnable() {
                            @Override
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


        // First load: page still holds its initial 1, and each outcome of getList calls loadDiss.
        showloading();
        dataList.clear();
        getList();

    }


    /**
     * lin_nonete fetches page 1 again from scratch; acm_back closes the screen.
     */
    @OnClick({R.id.lin_nonete, R.id.acm_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_nonete:
                page = 1;
                dataList.clear();
                getList();
                break;
            case R.id.acm_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 200 for request code 100 empties the list and triggers a fresh fetch.
        if (requestCode == 100 && resultCode == 200) {
            dataList.clear();
            getList();
        }
    }

    /**
     * Fetches page `page` and appends its records to dataList. A network failure, a body without
     * the code prefix and any non-zero code all go through cancelLoad, so a failed load-more
     * leaves page where it was. A success with records updates sign, clears the pending flags and
     * attaches the adapter listeners again.
     */
    private void getList() {

        // The page index goes in as the _index query parameter.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.myClassMoments + "?_index=" + page, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Nothing is done once the activity is destroyed, because its views can no longer
                // be shown.
                if (!MyClassMomentsActivity.this.isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDiss();
                            cancelLoad();
                            ToastUtils.getInstance(MyClassMomentsActivity.this).showToast(R.string.net_wrong);
                            // Failure shows both the empty view and the network-error view and
                            // hides the list, even if rows loaded earlier are still in dataList.
                            none.setVisibility(View.VISIBLE);
                            ameRecyclerView.setVisibility(View.GONE);
                            networkNone.setVisibility(View.VISIBLE);
                        }
                    });
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body on the callback thread and can be read only once,
                // so the text is kept for both Gson passes.
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (MyClassMomentsActivity.this != null) {
                    // Any body that does not begin with exactly {"code": is handled like a network
                    // failure.
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadDiss();
                                cancelLoad();
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.VISIBLE);
                                ameRecyclerView.setVisibility(View.GONE);
                                ToastUtils.getInstance(MyClassMomentsActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        Gson gson = new Gson();
                        // The first parse reads only the common code and message fields; the typed
                        // ClassMomentsBean is parsed from the same text only when code is 0.
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadDiss();
                                // Any non-zero code rolls back a pending load-more and clears the
                                // refresh flag before the code-specific handling below.
                                if (responseBean.getCode() != 0) {
                                    cancelLoad();
                                }
                                if (responseBean.getCode() == 0) {
                                    ClassMomentsBean bean = gson.fromJson(result, ClassMomentsBean.class);
                                    // Keeps the footer from offering load-more when the rows do
                                    // not fill the screen.
                                    ameSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    // A total of 0 means there are no posts at all, so the empty
                                    // view replaces the list.
                                    if (bean.getData().getTotal() == 0) {
                                        none.setVisibility(View.VISIBLE);
                                        ameRecyclerView.setVisibility(View.GONE);
                                    } else {
                                        // The server's page count becomes the limit that the
                                        // load-more check compares page + 1 against.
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

                                        // Records are appended, so a page-1 fetch relies on its
                                        // caller having cleared dataList first.
                                        for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                            dataList.add(bean.getData().getRecords().get(i));
                                        }
                                        adapter.notifyDataSetChanged();
                                        // The three listeners are set again on every successful
                                        // page; they read dataList at click time, so position must
                                        // still index the current list.
                                        adapter.setFavorClickListener(new MyClassMomentsAdapter.OnFavorClickListener() {
                                            @Override
                                            public void onFavorClick(int position) {
                                                // laudState 1 means the user has already liked the
                                                // post, so a tap unlikes it; any other state likes
                                                // it.
                                                if (dataList.get(position).getLaudState() == 1) {
                                                    cancelFavor(dataList.get(position).getId().toString());
                                                } else {
                                                    doFavor(dataList.get(position).getId().toString());
                                                }
                                            }
                                        });

                                        adapter.setMoreClickListener(new MyClassMomentsAdapter.onMoreClickListener() {
                                            @Override
                                            public void onMoreClick(int position) {
                                                // The more-menu first asks the server whether the
                                                // user has classes, because the sheet's layout
                                                // depends on the answer.
                                                getClassList(position);
                                            }
                                        });

                                        adapter.setOnItemClickListener(new MyClassMomentsAdapter.onItemClickListener() {
                                            @Override
                                            public void onItemClic(int position, int momentId, int num) {
                                                // Passes the row's id, the adapter's momentId and
                                                // num, the current page and the whole row object,
                                                // which must be Serializable or the cast throws.
                                                Intent intent2 = new Intent(MyClassMomentsActivity.this, ClassMomontDetailActivity.class);
                                                intent2.putExtra("id", dataList.get(position).getId());
                                                intent2.putExtra("momentId", momentId);
                                                intent2.putExtra("position", num);
                                                intent2.putExtra("page", page);
                                                intent2.putExtra("datas", (Serializable) dataList.get(position));
                                                startActivity(intent2);
                                            }
                                        });
                                    }

                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    // Codes 100 and 101: the saved token is blanked and
                                    // isFirstLogin is set, so the login flow runs again once the
                                    // single-button dialog is confirmed.
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    // Other codes hide the list and show the server's message.
                                    none.setVisibility(View.VISIBLE);
                                    ameRecyclerView.setVisibility(View.GONE);
                                    ToastUtils.getInstance(MyClassMomentsActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Undoes a failed load-more: page goes back one (a failed request for page 3 returns page to
     * 2), isEnd reopens the guard and the footer closes, so the next drag retries the same page.
     * The refresh flag is cleared in every case.
     */
    private void cancelLoad() {
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            page--;
            ameSwipe.finishLoadMore();
        }
        isRefrensh = false;
    }

    /**
     * Index of the item with this id now, or -1: the list may have changed while a request ran.
     */
    private int indexOf(String id) {
        for (int i = 0; i < dataList.size(); i++) {
            // Ids are compared as strings because callers turned them into strings with toString()
            // when the request was sent.
            if (dataList.get(i).getId().toString().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sends a like for post id as a form PUT. Only after code 0 does the matching row change to
     * laudState 1 and gain one like, so a failed call leaves the row as it was.
     */
    private void doFavor(final String id) {
        FormBody body = new FormBody.Builder()
                .add("id", id)
                .build();
        HttpUtils.doPut(ApiUtil.BaseURL + ApiUtil.doFavour, this, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!MyClassMomentsActivity.this.isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(MyClassMomentsActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (MyClassMomentsActivity.this != null) {
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(MyClassMomentsActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    // The row is looked up again by id because the list may have
                                    // been reloaded or trimmed while the request ran; if the row
                                    // is gone, the reply changes nothing.
                                    int i = indexOf(id);
                                    if (i >= 0) {
                                        dataList.get(i).setLaudState(1);
                                        dataList.get(i).setLaudStatistics(dataList.get(i).getLaudStatistics() + 1);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    // Session expiry is handled the same way as in getList.
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(MyClassMomentsActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }
                }

            }
        });

    }

    /**
     * Mirror of doFavor against the undo endpoint: on code 0 the row changes to laudState 2 and
     * loses one like.
     */
    private void cancelFavor(final String id) {
        FormBody body = new FormBody.Builder()
                .add("id", id)
                .build();
        HttpUtils.doPut(ApiUtil.BaseURL + ApiUtil.undoFavour, this, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!MyClassMomentsActivity.this.isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(MyClassMomentsActivity.this).showToast(R.string.net_wrong);
                        }
                    });

                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (MyClassMomentsActivity.this != null) {
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(MyClassMomentsActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    int i = indexOf(id);
                                    if (i >= 0) {
                                        dataList.get(i).setLaudState(2);
                                        dataList.get(i).setLaudStatistics(dataList.get(i).getLaudStatistics() - 1);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(MyClassMomentsActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Changes who may see post id. The scope is sent as decimal text and stored on the row only
     * after code 0; show() passes 1, 2 and 3 for its all_range, garden_range and class_range
     * options.
     */
    private void updateRange(final String id, final int scope) {
        FormBody body = new FormBody.Builder()
                .add("id", id)
                .add("scope", scope + "")
                .build();
        HttpUtils.doPut(ApiUtil.BaseURL + ApiUtil.updateRange, this, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!MyClassMomentsActivity.this.isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(MyClassMomentsActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (MyClassMomentsActivity.this != null) {
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(MyClassMomentsActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    int i = indexOf(id);
                                    if (i >= 0) {
                                        dataList.get(i).setScope(scope);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(MyClassMomentsActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }
                }

            }
        });
    }


    /**
     * Deletes post id, which is appended directly to the delCircle path; on code 0 the row is
     * dropped if it is still present.
     */
    private void del(final String id) {

        HttpUtils.doDelete(ApiUtil.BaseURL + ApiUtil.delCircle + id, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!MyClassMomentsActivity.this.isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(MyClassMomentsActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (MyClassMomentsActivity.this != null) {
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(MyClassMomentsActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    int i = indexOf(id);
                                    if (i >= 0) {
                                        dataList.remove(i);
                                    }
                                    // The list is redrawn even when the row was already gone, and
                                    // a list left empty switches to the empty view.
                                    adapter.notifyDataSetChanged();
                                    if (dataList.size() == 0) {
                                        none.setVisibility(View.VISIBLE);
                                        ameRecyclerView.setVisibility(View.GONE);
                                    }
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(MyClassMomentsActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Re-login prompt that the user cannot dismiss: it is not cancelable and its cancel button and
     * divider are hidden, so the confirm button is the only way out.
     */
    private void popupWindow2(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        final View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);

        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // The transparent window background lets the inflated layout draw its own background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // The content is set after show() because AlertDialog installs its own layout when first
        // shown, which would replace a view set earlier.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity, posts a sticky MessageEvent("succeed") that subscribers
                // registering later still receive, and closes this screen.
                startActivity(new Intent(MyClassMomentsActivity.this, NavActivity.class));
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

    /**
     * Bottom sheet for the post at position, with scope choices, delete and cancel. It is 260dp
     * tall when haveClass shows the class-only option and 210dp otherwise. Each option reads
     * dataList at tap time, not when the sheet opens.
     */
    private void show(final int position) {
        bottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        View contentView = LayoutInflater.from(this).inflate(R.layout.window_update_range, null);
        bottomDialog.setContentView(contentView);
        //点击外部可消失
        this.bottomDialog.setCanceledOnTouchOutside(true);
        Window window = this.bottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        LinearLayout classRange = contentView.findViewById(R.id.class_range);
        if (haveClass) {
            lp.height = DensityUtils.dp2px(this, 260);
            classRange.setVisibility(View.VISIBLE);
        } else {
            lp.height = DensityUtils.dp2px(this, 210);
            classRange.setVisibility(View.GONE);
            Log.i("xxx", "show: 222");
        }

        // The sheet is anchored to the bottom at full width; the changed attributes take effect
        // only once passed back through setAttributes.
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        contentView.findViewById(R.id.all_range).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRange(dataList.get(position).getId().toString(), 1);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.garden_range).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRange(dataList.get(position).getId().toString(), 2);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.class_range).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRange(dataList.get(position).getId().toString(), 3);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete goes through a confirmation dialog. The id is captured now, so confirming
                // deletes this post even if the list changes in the meantime.
                popupWindow2("确定要删除吗？删除后，不可恢复！", "确定", dataList.get(position).getId().toString());
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        //dialog消失监听
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // Restores the full window opacity that getClassList lowered to 0.5, however the
                // sheet was closed.
                setBackgroundAlpha(MyClassMomentsActivity.this, 1);
            }
        });
        //显示dialog
        bottomDialog.show();
    }

    /**
     * Fetches the user's classes using the id stored in sp, or an empty string if none is stored.
     * It sets haveClass from the result, then dims the window and opens the sheet for position. On
     * failure it only shows a toast and the sheet stays closed.
     */
    private void getClassList(final int position) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.getClass + sp.getString("id", ""), this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!MyClassMomentsActivity.this.isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(MyClassMomentsActivity.this).showToast(R.string.net_wrong);
                        }
                    });

                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (MyClassMomentsActivity.this != null) {
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(MyClassMomentsActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    ClassIdBean bean = gson.fromJson(result, ClassIdBean.class);
                                    // A null class id list counts the same as an empty one.
                                    if (bean.getData().getKlassIdList() != null && bean.getData().getKlassIdList().size() > 0) {
                                        haveClass = true;
                                    } else {
                                        haveClass = false;
                                    }
                                    setBackgroundAlpha(MyClassMomentsActivity.this, 0.5f);
                                    show(position);
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(MyClassMomentsActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * The sheet opened by show(), replaced on each call; its option listeners dismiss whatever
     * this field holds.
     */
    private Dialog bottomDialog;

    /**
     * Delete confirmation. Unlike the re-login prompt it keeps both buttons and stays cancelable,
     * and confirming calls del(id) before closing.
     */
    private void popupWindow2(String text, String btn, final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        content.setText(text);
        btn_sure.setText(btn);

        Dialog dialog = builder.create();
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


    //设置添加屏幕的背景透明度
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        // Changes this window's alpha. Exactly 1 clears FLAG_DIM_BEHIND and any other value adds
        // it, so 0.5f from getClassList dims the screen and 1 from the sheet's dismiss listener
        // undoes it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The changed attributes apply only once they are set back on the window.
        context.getWindow().setAttributes(lp);
    }
}
