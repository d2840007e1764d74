/*
 * Runs a paged resource search. Typing, pressing the search button, tapping a history entry,
 * pulling to refresh and pulling to load more all go through http, which adds each returned page
 * to dataList. Every new search or refresh increments searchId. Each request captures the value it
 * started with, and its callback is dropped if a newer search has begun. The flags isLoad,
 * isRefrensh and isEnd track pending requests and are reset by finishLoading or by the success
 * branch. Recent queries are saved as one comma-joined string under the key "research" in
 * SharedPreferences and shown in a separate history list.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.braravel.mloong.myteacherdemo.adapter.FragmentResourceAdapter;
import com.braravel.mloong.myteacherdemo.adapter.ResourceHistoryAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResourcesBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ResourceSearchActivity extends BaseActivity {

    /**
     * Total page count from the last successful response. Load-more requests the next page only
     * while sign >= page + 1.
     */
    private int sign = 1;
    /**
     * The comma-joined history string as last read from preferences.
     */
    private String result;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * True while a pull-to-refresh request is pending. Load-more is skipped while it is set.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is pending. Refresh does not start a new request while it is
     * set.
     */
    private boolean isLoad = false;
    /**
     * Set to 1 while a load-more request is pending and back to 0 when its response or failure
     * arrives, so the next page is not requested twice.
     */
    private int isEnd = 0;
    /**
     * Generation counter for searches. Callbacks compare their captured copy with the current
     * value to ignore responses from searches that have been replaced.
     */
    private int searchId = 0;
    private FragmentResourceAdapter adapter;

    /**
     * History entries in display order. After a search button press the newest entry is first.
     */
    private List<String> historys = new ArrayList<>();
    /**
     * 1-based page number sent to the server as "_index".
     */
    private int page = 1;
    /**
     * Records from every page loaded so far. This list is passed to each new
     * FragmentResourceAdapter.
     */
    private List<ResourcesBean.DataBean.RecordsBean> dataList = new ArrayList<>();
    private ResourceHistoryAdapter adapter1;
    private AlertDialog.Builder builder;
    /**
     * Created once, together with builder, by popupWindow2.
     */
    private AlertDialog dialog;
    @BindView(R.id.ars_edit)
    EditText arsEdit;
    @BindView(R.id.ars_search)
    RelativeLayout arsSearch;
    @BindView(R.id.ars_history)
    LinearLayout arsHistory;
    @BindView(R.id.ars_swipe)
    SmartRefreshLayout arsSwipe;
    @BindView(R.id.ars_delete)
    RelativeLayout arsDelete;
    @BindView(R.id.ars_recycler_view)
    RecyclerView arsRecyclerView;
    @BindView(R.id.ars_his_recycler)
    RecyclerView arsHisRecycler;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.his_none)
    LinearLayout hisNone;

    @Override
    protected int setLayout() {
        return R.layout.activity_resource_search;
    }

    @Override
    protected void processLogic() {
        // With auto load-more off, the next page is fetched only when the user pulls up.
        arsSwipe.setEnableAutoLoadMore(false);
        arsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycler_item_decoration));
        arsRecyclerView.addItemDecoration(divider);

        // Blocks typed spaces and newlines and limits the query to 12 characters.
        setEditTextInputSpace(arsEdit);

        arsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every non-empty edit starts a fresh search from page 1. Incrementing searchId
                // invalidates callbacks still in flight. finishLoading(false) clears pending flags
                // without moving page, and the list is emptied before the request goes out.
                if (s.length() != 0) {
                    arsDelete.setVisibility(View.VISIBLE);
                    arsHistory.setVisibility(View.GONE);
                    arsSwipe.setVisibility(View.VISIBLE);
                    searchId++;
                    finishLoading(false);
                    arsSwipe.setNoMoreData(false);
                    page=1;
                    dataList.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    http(page);
                } else {
                    arsDelete.setVisibility(View.GONE);
                    networkNone.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    arsDelete.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void initDatas() {
        // History lives in the private "wyq" preferences file. The editor created here is reused
        // for every later write, including the token reset on code 101.
        sp = getSharedPreferences("wyq", Activity.MODE_PRIVATE);
        editor = sp.edit();
        result = sp.getString("research", "");
        if (result != null && result.length() > 0) {
            arsHistory.setVisibility(View.VISIBLE);
            arsHisRecycler.setVisibility(View.VISIBLE);
            hisNone.setVisibility(View.GONE);
            // An empty stored string takes the other branch, so the history list is filled only
            // from a non-empty value.
            String[] arr = result.split(",");
            for (int i = 0; i < arr.length; i++) {
                historys.add(arr[i]);
            }
        } else {
            arsHistory.setVisibility(View.VISIBLE);
            arsHisRecycler.setVisibility(View.GONE);
            hisNone.setVisibility(View.VISIBLE);
        }
        arsHisRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter1 = new ResourceHistoryAdapter(this, historys);
        arsHisRecycler.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new ResourceHistoryAdapter.onItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Setting the text fires the TextWatcher, which starts the search for this entry.
                arsEdit.setText(historys.get(position));
            }
        });

        arsSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                int netework = NetStateUtils.getAPNType(ResourceSearchActivity.this);
                // An APN type of 0 is treated as offline, and load-more ends in the no-more-data
                // state.
                if (netework == 0) {
                    arsSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    // For example, with sign 3 and page 2, page 3 is requested. With page 3 the
                    // condition fails and no more data is shown.
                    if (sign >= page + 1) {
                        // page is advanced before the request. On failure finishLoading(true)
                        // moves it back. isEnd stays 1 until the response arrives, which prevents
                        // a second request for the same page.
                        if (!isRefrensh && isEnd == 0) {
                            isLoad = true;
                            ++page;
                            isEnd = 1;
                            http(page);
                        }
                    } else {
                        if (arsSwipe != null) arsSwipe.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

        arsSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Any running load-more animation is stopped before the refresh starts.
                arsSwipe.finishLoadMore();
                int netework = NetStateUtils.getAPNType(ResourceSearchActivity.this);
                if (netework == 0) {
                    // Offline refresh disables load-more. It is turned back on only by a later
                    // refresh made while online.
                    arsSwipe.setEnableLoadMore(false);
                    arsSwipe.finishRefresh();
                    ToastUtils.getInstance(ResourceSearchActivity.this).showToast(R.string.net_wrong);
                } else {
                    // A refresh restarts from page 1 only when no load-more is pending. Otherwise
                    // it just closes the refresh indicator.
                    if (!isLoad) {
                        isRefrensh = true;
                        arsSwipe.setEnableLoadMore(true);
                        searchId++;
                        page = 1;
                        dataList.clear();
                        if (adapter != null) adapter.notifyDataSetChanged();
                        http(page);
                        // The indicator is closed after 1500 ms whether or not the response has
                        // arrived. isRefrensh stays set until the response or finishLoading clears
                        // it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (arsSwipe != null) {
                                    arsSwipe.finishRefresh();
                                }
                            }
                        }, 1500);
                    } else {
                        if (arsSwipe != null) arsSwipe.finishRefresh();
                    }
                }
            }
        });
    }

    @OnClick({R.id.ars_back, R.id.ars_search, R.id.ars_clear_history, R.id.ars_delete, R.id.lin_nonete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The retry view reloads page 1 with the current text. searchId is not changed here,
            // so callbacks of requests already in flight still pass their check.
            case R.id.lin_nonete:
                page = 1;
                dataList.clear();
                http(page);
                break;
            case R.id.ars_back:
                this.finish();
                break;
            case R.id.ars_delete:
                // Setting empty text sends the TextWatcher down its empty branch. History is then
                // rebuilt from preferences rather than from the in-memory list.
                if (!NoDoubleClickUtils.isDoubleClick()){
                    arsEdit.setText("");
                    arsDelete.setVisibility(View.GONE);
                    none.setVisibility(View.GONE);
                    networkNone.setVisibility(View.GONE);
                    historys.clear();
                    result = sp.getString("research", "");
                    if (result != null && result.length() > 0) {
                        arsHistory.setVisibility(View.VISIBLE);
                        arsHisRecycler.setVisibility(View.VISIBLE);
                        hisNone.setVisibility(View.GONE);
                        String[] arr = result.split(",");
                        for (int i = 0; i < arr.length; i++) {
                            historys.add(arr[i]);
                        }
                    } else {
                        arsHistory.setVisibility(View.VISIBLE);
                        arsHisRecycler.setVisibility(View.GONE);
                        hisNone.setVisibility(View.VISIBLE);
                    }
                    adapter1.notifyDataSetChanged();
                }

                break;
            case R.id.ars_search:
                if (!NoDoubleClickUtils.isDoubleClick()){
                    hideSoftKeyboard(this);
                    // An empty query only shows a toast, and nothing is saved or requested.
                    if (arsEdit.getText().toString().length() < 1) {
                        ToastUtils.getInstance(this).showToast("搜索条件不能为空~");
                    } else {
                        // The query is added at the front even if it already exists. The loop
                        // joins entries with commas and stops at the last entry or at index 19, so
                        // at most 20 are saved. For example, 25 entries save indexes 0 through 19.
                        historys.add(0, arsEdit.getText().toString());
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < historys.size(); i++) {
                            if (i == historys.size() - 1 || i == 19) {
                                stringBuilder.append(historys.get(i));
                                break;
                            }
                            stringBuilder.append(historys.get(i) + ",");
                        }
                        // commit writes synchronously before the search starts.
                        editor.putString("research", stringBuilder.toString()).commit();
                        arsHistory.setVisibility(View.GONE);
                        arsSwipe.setVisibility(View.VISIBLE);
                        // Applies the same reset as the TextWatcher, so this button press starts a
                        // new search generation even when the text has not changed.
                        searchId++;
                        finishLoading(false);
                        arsSwipe.setNoMoreData(false);
                        page = 1;
                        dataList.clear();
                        if (adapter != null) adapter.notifyDataSetChanged();
                        http(page);
                    }
                }
                break;
            case R.id.ars_clear_history:
                hideSoftKeyboard(this);
                // An empty string makes initDatas and the delete button treat history as absent.
                editor.putString("research", "").commit();
                historys.clear();
                arsHisRecycler.setVisibility(View.GONE);
                hisNone.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void http(int page) {
        Map<String, String> map = new HashMap<>();
        // The query text is read when the request is sent, not when the response arrives.
        map.put("name", arsEdit.getText().toString());
        map.put("_index", page + "");
        // Captures the generation of this request for the stale-response checks below.
        final int id = searchId;
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.searchResource, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (ResourceSearchActivity.this != null) {
                    // View changes are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A newer search has started, so this failure is ignored.
                            if (id != searchId) return;
                            // On a failed load-more, page is moved back so the same page can be
                            // requested again.
                            finishLoading(true);
                            ToastUtils.getInstance(ResourceSearchActivity.this).showToast(R.string.net_wrong);
                            if (networkNone != null) networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            if (arsRecyclerView != null) arsRecyclerView.setVisibility(View.GONE);
                            arsSwipe.setEnableLoadMoreWhenContentNotFull(false);
                            Log.i("ziyuan", "onFailure: " + e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before posting to the UI thread, and the captured string is
                // used there.
                String result = response.body().string();
                Log.i("ziyuan", "onResponse: " + result);
                if (ResourceSearchActivity.this != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (id != searchId) return;
                            // Only bodies that start with {"code": or {"msg": are parsed. Any
                            // other body is shown as a network error.
                            if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                                Gson gson = new Gson();
                                // The common envelope is parsed first to read the code. The same
                                // text is parsed again as ResourcesBean only when the code is 0.
                                ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                // The search flags and loading indicators are reset on code 0
                                // below. The 101 and other branches reset them through
                                // finishLoading.
                                if (responseBean.getCode() == 0) {
                                    ResourcesBean bean = gson.fromJson(result, ResourcesBean.class);
                                    // The page count from every successful response replaces sign,
                                    // which controls later load-more requests.
                                    sign = bean.getData().getPages();
                                    // Records are appended, so each load-more page follows the
                                    // pages already loaded.
                                    for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                        dataList.add(bean.getData().getRecords().get(i));
                                    }

                                    if (dataList.size() > 0) {
                                        if (networkNone != null) networkNone.setVisibility(View.GONE);
                                        if (none != null) none.setVisibility(View.GONE);
                                        if (arsRecyclerView != null) arsRecyclerView.setVisibility(View.VISIBLE);
                                        if (arsSwipe != null) {
                                            // Fewer than 10 accumulated records, for example 7,
                                            // disables load-more when the list does not fill the
                                            // screen. 10 or more enables it.
                                            if (dataList.size() < 10) {
                                                arsSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                            } else {
                                                arsSwipe.setEnableLoadMoreWhenContentNotFull(true);
                                            }
                                        }

                                        // A new adapter is built over the same dataList on every
                                        // successful page.
                                        adapter = new FragmentResourceAdapter(ResourceSearchActivity.this, dataList);
                                        if (arsRecyclerView != null) {
                                            arsRecyclerView.setAdapter(adapter);
                                            arsRecyclerView.setFocusable(true);
                                            arsRecyclerView.setClickable(true);
                                        }
                                    } else {
                                        // No records at all shows the empty view instead of the
                                        // list.
                                        arsSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                        if (none != null) none.setVisibility(View.VISIBLE);
                                        networkNone.setVisibility(View.GONE);
                                        if (arsRecyclerView != null) arsRecyclerView.setVisibility(View.GONE);
                                    }

                                    // On success the flags are cleared without moving page, so the
                                    // next pull requests page + 1.
                                    if (isLoad) {
                                        isLoad = false;
                                        arsSwipe.finishLoadMore();
                                        isEnd = 0;
                                    }
                                    if (isRefrensh) {
                                        isRefrensh = false;
                                        arsSwipe.finishRefresh();
                                    }
                                } else if (responseBean.getCode() == 101) {
                                    // Code 101 clears the saved token, marks isFirstLogin, and
                                    // asks the user to log in again.
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    finishLoading(true);
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    // Any other code shows the server's message.
                                    finishLoading(true);
                                    ToastUtils.getInstance(ResourceSearchActivity.this).showToast(responseBean.getMsg());
                                }
                            } else {
                                // A body that is not the expected JSON gets the same display as a
                                // network failure.
                                finishLoading(true);
                                arsSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                if (networkNone != null) networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                if (arsRecyclerView != null) arsRecyclerView.setVisibility(View.GONE);
                                ToastUtils.getInstance(ResourceSearchActivity.this).showToast(R.string.net_wrong);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Closes any pending load-more or refresh and clears their flags. With failed true, page is
     * moved back: a load-more that raised page from 2 to 3 and then failed leaves page at 2. New
     * searches pass false because they reset page to 1 themselves.
     */
    private void finishLoading(boolean failed) {
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            if (failed) --page;
            if (arsSwipe != null) arsSwipe.finishLoadMore();
        }
        if (isRefrensh) {
            isRefrensh = false;
            if (arsSwipe != null) arsSwipe.finishRefresh();
        }
    }

    // 未登录，token过期
    public void popupWindow2(String text, String btn) {
        // The dialog is built and shown only while builder is null. After the first call, later
        // calls do nothing and their text arguments are ignored.
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
            View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
            TextView content = v.findViewById(R.id.message);
            Button btn_sure = v.findViewById(R.id.positive);
            Button btn_cancel = v.findViewById(R.id.negtive);
            View line = v.findViewById(R.id.column_line);

            content.setText(text);
            btn_sure.setText(btn);
            // Single-button dialog: the cancel button and its divider are hidden.
            btn_cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);

            dialog = builder.create();
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the positive button is the only way out.
            dialog.setCancelable(false);

            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Posts a sticky "succeed" event, opens NavActivity and finishes this screen.
                    EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                    startActivity(new Intent(ResourceSearchActivity.this, NavActivity.class));
                    finish();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            // The custom layout is set on the dialog window after show(), replacing the default
            // content.
            dialog.getWindow().setContentView(v);
        }
    }

    //设置字符限制
    public static void setEditTextInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" rejects an insertion that is exactly one space or one newline.
                // Returning null keeps the input. A pasted text containing spaces among other
                // characters is not equal to either, so it passes.
                if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                else
                    return null;
            }
        };
        // The LengthFilter caps the text at 12 characters after the space filter has run.
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});
    }

    /*
      隐藏软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // If no view has focus there is no window token, and nothing is hidden.
        if (null != view) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS lets the system keep the keyboard open if the user forced it open.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
