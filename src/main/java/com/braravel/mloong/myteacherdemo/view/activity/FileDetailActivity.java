/*
 * Shows one shared resource, or an essay when the launch intent's type is "5", with an author
 * header, view and favorite counts, the attached files or the essay text, and a paged comment list
 * where the user can post, favorite and delete. initDatas reads resourceId and type from the
 * intent, and processLogic relies on both when it fires the detail request and the first comment
 * page and wires the refresh, load-more and retry handlers. Every server call goes through
 * HttpUtils. Each callback moves to the UI thread, accepts only bodies that start with a code or
 * msg JSON key, and treats codes 100 and 101 as an expired login that clears the stored token. The
 * paging fields page, sign, isLoad, isRefrensh and isEnd are shared by the swipe handlers and
 * getTopic, which appends each page to commentList. A global layout listener pads the content view
 * by the soft keyboard height.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.FileDetailAdapter1;
import com.braravel.mloong.myteacherdemo.adapter.FileDetailAdapter2;
import com.braravel.mloong.myteacherdemo.adapter.FileDetailAdapter3;
import com.braravel.mloong.myteacherdemo.adapter.FileDetailAdapter4;
import com.braravel.mloong.myteacherdemo.adapter.ResourceDetailCommentAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.EssayDetailBean;
import com.braravel.my_library.model.FileDetailBean;
import com.braravel.my_library.model.FileDetailCommentBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.MessageUnReadBean;
import com.braravel.my_library.model.PulishBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.UpLoadFileEvent;
import com.braravel.my_library.util.DateUtils;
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

/**
 * 资源详情
 */
public class FileDetailActivity extends BaseActivity {

    /**
     * This is a RecyclerView, not a web view: getDetail fills it with the resource's attached
     * files using an adapter picked by resource type, and getEssayDetail hides it in favour of
     * afdContent.
     */
    @BindView(R.id.afd_recycler_view)
    RecyclerView afdWebView;
    @BindView(R.id.afd_img)
    ImageView afdImg;
    @BindView(R.id.afd_name)
    TextView afdName;
    @BindView(R.id.afd_duty)
    TextView afdDuty;
    @BindView(R.id.afd_topic_num)
    TextView afdTopicNum;
    /**
     * Holds the comment list. initDatas turns its nested scrolling off, so it scrolls with the
     * surrounding refresh layout instead of on its own.
     */
    @BindView(R.id.afd_comment_recycler_view)
    RecyclerView afdCommentRecyclerView;
    /**
     * Comment input. setEditTextInputSpace caps it at 100 characters and drops single typed spaces
     * and newlines.
     */
    @BindView(R.id.afd_write_topic)
    EditText afdWriteTopic;
    @BindView(R.id.afd_submit_topic)
    Button afdSubmitTopic;
    /**
     * Error panel that getTopic shows, while it hides none, linFiledetail and linComment, when the
     * comment request fails or returns an unusable body.
     */
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.file_detail_back)
    RelativeLayout fileDetailBack;
    @BindView(R.id.afd_collect)
    ImageView afdCollect;
    @BindView(R.id.afd_num)
    TextView afdNum;
    @BindView(R.id.afd_c_num)
    TextView afdCNum;
    @BindView(R.id.afd_content)
    TextView afdContent;
    @BindView(R.id.file_detail_title)
    TextView fileDetailTitle;
    @BindView(R.id.afd_time)
    TextView afdTime;
    /**
     * Empty-state panel that getTopic and delTopic show when there are no comments to list.
     */
    @BindView(R.id.none)
    LinearLayout none;
    /**
     * Tapping this view reloads comment page 1; the handler is set in processLogic.
     */
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    /**
     * Refresh layout. Pull-down reloads comment page 1 and pull-up loads the next page. Both paths
     * finish through the isRefrensh and isLoad flags in getTopic.
     */
    @BindView(R.id.frt_swipe)
    SmartRefreshLayout frtSwipe;
    /**
     * Detail header area. getTopic hides it together with linComment whenever it shows the error
     * panel.
     */
    @BindView(R.id.lin_filedetail)
    LinearLayout linFiledetail;
    @BindView(R.id.lin_comment)
    LinearLayout linComment;
    /**
     * Whether the current user has favorited this item. The detail loads set it from the server,
     * and doFavorite flips it after each successful toggle.
     */
    private boolean isFavorites = false;
    /**
     * Favorite count that is shown. It is seeded from getEnshrine in the detail responses and then
     * adjusted by one locally on each toggle, without refetching.
     */
    private int favorite = 0;
    /**
     * Comments gathered across all loaded pages, in server order. It is shared with cAdapter.
     * Refresh, retry and a successful post clear it before asking for page 1, because getTopic
     * only appends.
     */
    private List<FileDetailCommentBean.DataBean.RecordsBean> commentList = new ArrayList<>();
    private FileDetailAdapter1 adapter1;
    private FileDetailAdapter2 adapter2;
    private FileDetailAdapter3 adapter3;
    private FileDetailAdapter4 adapter4;
    /**
     * Attached files of the resource. getDetail appends the response list here and hands the list
     * to the chosen file adapter.
     */
    private List<FileDetailBean.DataBean.ResultBean.ResourceFileListBean> dataList = new ArrayList<>();
    /**
     * Rebuilt by getTopic on every successful page that has comments. Callers that clear
     * commentList must null-check it, because it stays null until the first such page arrives.
     */
    private ResourceDetailCommentAdapter cAdapter;
    private String resourceId;
    private String type;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Total number of comment pages, as reported by the latest getTopic response. Starting at 1
     * means load-more is refused until a response reports more than one page.
     */
    private int sign = 1;//总共几页
    /**
     * True while a pull-down refresh request is in flight. Load-more is ignored while it is set.
     * getTopic clears it and finishes the refresh.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is in flight. Pull-down refresh only finishes at once while
     * it is set. getTopic clears it.
     */
    private boolean isLoad = false;
    /**
     * Guard against overlapping load-more requests: 0 means idle and 1 means a page request is
     * pending. Only the successful branch of getTopic resets it to 0.
     */
    private int isEnd = 0;
    /**
     * Last comment page requested, counting from 1. Load-more raises it before the request, and
     * every reload path sets it back to 1.
     */
    private int page = 1;
    /**
     * Bottom sheet offering deletion for a long-pressed comment. show() builds a new one on every
     * long-press.
     */
    private Dialog bottomDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_file_detail;
    }

    @Override
    protected void processLogic() {
        // Load-more must be triggered by an explicit pull-up and is not started when the list end
        // scrolls into view.
        frtSwipe.setEnableAutoLoadMore(false);
        View decorView = getWindow().getDecorView();//获取根部局
        //监听rootView的变化（软键盘的拉出收起等）
        View contentView = findViewById(android.R.id.content);
        // The listener needs both views: decorView supplies the visible window frame, and
        // contentView is the one that gets its bottom padding changed.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                getGlobalLayoutListener(decorView, contentView)
        );//获取window中的activity的根部局的时候使用android.R.id.content

        // Only the comment list gets its layout manager here. The file list's manager depends on
        // the resource type, so getDetail sets it once the detail arrives.
        afdCommentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 加载详情
        if (type.equals("5")) {//随笔
            getEssayDetail(resourceId);
        } else {
            getDetail(resourceId);
        }
        frtSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A result of 0 from getAPNType is treated as offline, so the spinner ends in the
                // no-more-data state without a request.
                int netework = NetStateUtils.getAPNType(FileDetailActivity.this);
                if (netework == 0) {
                    frtSwipe.finishLoadMoreWithNoMoreData();
                } else if (sign >= page + 1) {
                    if (!isRefrensh) {
                        // isEnd stays 1 until the pending page returns successfully, so repeated
                        // pulls before then do nothing.
                        if (isEnd == 0) {
                            isLoad = true;
                            page = page + 1;
                            isEnd = 1;
                            // Focus and clicks on the list are turned off while the request runs.
                            // The shown code never turns them back on.
                            afdCommentRecyclerView.setFocusable(false);
                            afdCommentRecyclerView.setClickable(false);
                            getTopic(resourceId, page + "");
                        }
                    }
                } else {
                    if (frtSwipe != null) {
                        frtSwipe.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
        frtSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Any pending load-more spinner is stopped before the refresh begins, so the two
                // indicators never run together.
                frtSwipe.finishLoadMore();
                frtSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(FileDetailActivity.this);
                if (netework == 0) {
                    // When offline, load-more is also disabled, because there is no fresh page 1
                    // to build on.
                    frtSwipe.setEnableLoadMore(false);
                    frtSwipe.finishRefresh();
                    ToastUtils.getInstance(FileDetailActivity.this).showToast(R.string.net_wrong);
                } else {
                    // A refresh during a running load-more only closes the refresh spinner. This
                    // leaves page and commentList untouched for the page that is still arriving.
                    if (!isLoad) {
                        isRefrensh = true;
                        frtSwipe.setEnableLoadMore(true);
                        page = 1;
                        // The list is cleared and the adapter notified before the request.
                        // getTopic only appends, so without this page 1 would be added on top of
                        // the old pages.
                        commentList.clear();
                        if (cAdapter != null) {
                            cAdapter.notifyDataSetChanged();
                        }
                        afdCommentRecyclerView.setFocusable(false);
                        afdCommentRecyclerView.setClickable(false);
                        getTopic(resourceId, page + "");
                        // Backup close of the refresh spinner after 1.5 s. The normal close
                        // happens in getTopic through isRefrensh, and the error paths in getTopic
                        // never close it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (frtSwipe != null) {
                                    frtSwipe.finishRefresh();
                                }
                            }
                        }, 1500);
                    } else {
                        if (frtSwipe != null) {
                            frtSwipe.finishRefresh();
                        }
                    }
                }
            }
        });

        // 点击刷新
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Manual retry from the error panel. It shows the loading indicator, which
                // getTopic dismisses, and reloads comments from page 1 in the same way as a
                // refresh.
                showloading();
                page = 1;
                commentList.clear();
                if (cAdapter != null) {
                    cAdapter.notifyDataSetChanged();
                }
                afdCommentRecyclerView.setFocusable(false);
                afdCommentRecyclerView.setClickable(false);
                getTopic(resourceId, page + "");
            }
        });

        // 加载评论列表
        getTopic(resourceId, "1");
    }

    @Override
    protected void initDatas() {
        // The "wyq" preferences hold the login token and the isFirstLogin flag. Every
        // expired-login branch below clears the token and sets the flag through this editor.
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        Intent intent = getIntent();
        // Both extras are read without defaults. processLogic calls type.equals, so the launching
        // intent has to supply type.
        resourceId = intent.getStringExtra("resourceId");
        type = intent.getStringExtra("type");

        // Paired with loadDiss in getTopic's callbacks, so the indicator stays up until the first
        // comment page succeeds or fails.
        showloading();
        // Tells the RecyclerView that adapter changes do not change its own size.
        afdCommentRecyclerView.setHasFixedSize(true);//固定布局大小，伸缩只跟Iterm内容有关系，而跟数据无关（布局可能会变化
        afdCommentRecyclerView.setNestedScrollingEnabled(false);  //禁止RecycleView自动滑动
        //评论限100字，禁止输入空格和换行
        setEditTextInputSpace(afdWriteTopic);
    }

    /**
     * Single click entry point for back, favorite and submit, bound by ButterKnife through the ids
     * in the annotation.
     */
    @OnClick({R.id.file_detail_back, R.id.afd_collect, R.id.afd_submit_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.file_detail_back:
                finish();
                break;
            case R.id.afd_collect:
                doFavorite(resourceId);
                break;
            case R.id.afd_submit_topic:
                // Only an empty box is rejected. Because the input filter drops single typed
                // spaces and newlines, the text cannot be only whitespace typed one character at a
                // time.
                if (afdWriteTopic.getText().length() < 1) {
                    ToastUtils.getInstance(this).showToast("请输入评论内容");
                } else {
                    writeTopic(resourceId, afdWriteTopic.getText().toString());
                }
                break;
        }
    }

    // 资源详情发表评论
    private void writeTopic(String resourceId, String comment) {
        // Posts the resource id and comment text. The reply tells whether the comment is held for
        // review, and that decides whether the list reloads.
        Map<String, String> map = new HashMap<>();
        map.put("resourceId", resourceId);
        map.put("comment", comment);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.resourceCommentUp, this, map, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (FileDetailActivity.this != null) {
                    FileDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(FileDetailActivity.this).showToast(R.string.net_wrong);
                            Log.i("ziyuanxiangqingpinglun", "run: " + e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread before switching to the UI
                // thread, because reading the response body is blocking I/O.
                final String result = response.body().string();
                Log.i("ziyuanxiangqingpinglun", "onResponse: " + result);
                if (FileDetailActivity.this != null) {
                    FileDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only JSON objects starting with a code or msg key are parsed; any
                            // other body, such as an HTML error page, is reported as a network
                            // error instead of being handed to Gson.
                            if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                                Gson gson = new Gson();
                                ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                if (responseBean.getCode() == 0) {
                                    // The same text is parsed a second time with the richer
                                    // PulishBean type, only after code 0 confirms the success
                                    // shape.
                                    PulishBean pulishBean = gson.fromJson(result, PulishBean.class);
                                    hideSoftKeyboard(FileDetailActivity.this);
                                    // A sticky UpLoadFileEvent with an empty string is posted, so
                                    // subscribers registered later still receive it.
                                    EventBus.getDefault().postSticky(new UpLoadFileEvent(""));
                                    // Audit status 1 means the comment is held for review. The box
                                    // is cleared and a notice is shown, and the list is not
                                    // reloaded because the new comment would not be in it yet.
                                    if (pulishBean.getData().getResult().getAuditStatus() == 1) {
                                        afdWriteTopic.setText("");
                                        popupWindow("为维护和谐友好的互动环境，所发评论需审核通过方可显示。请耐心等待！", "好的");
                                    } else {
                                        afdWriteTopic.setText("");
                                        // Otherwise the comment is visible at once, so the list is
                                        // rebuilt from page 1 so that it appears at its place in
                                        // server order.
                                        page = 1;
                                        commentList.clear();
                                        if (cAdapter != null) {
                                            cAdapter.notifyDataSetChanged();
                                        }
                                        afdCommentRecyclerView.setFocusable(false);
                                        afdCommentRecyclerView.setClickable(false);
                                        getTopic(resourceId, page + "");
                                        // Clears the no-more-data state that getTopic sets when a
                                        // page has fewer than 10 records, so pull-up works again
                                        // after the reload.
                                        frtSwipe.setNoMoreData(false); //恢复加载状态
                                    }
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    // Codes 100 and 101 are treated as an expired session: the
                                    // stored token is emptied, isFirstLogin is set, and
                                    // popupWindow2 sends the user to NavActivity.
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(FileDetailActivity.this).showToast(responseBean.getMsg());
                                }
                            } else {
                                ToastUtils.getInstance(FileDetailActivity.this).showToast(R.string.net_wrong);
                            }
                        }
                    });
                }
            }
        });
    }

    // 关闭软键盘
    public static void hideSoftKeyboard(Activity activity) {
        // Hiding the keyboard needs a window token from a focused view. If nothing has focus the
        // call does nothing.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 资源收藏
    private void doFavorite(String resourceId) {
        // The server toggles the favorite. The reply carries only a boolean result, so the new
        // state is worked out locally by flipping isFavorites.
        Map<String, String> map = new HashMap<>();
        map.put("resourceId", resourceId);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.resourceCollect, this, map, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (FileDetailActivity.this != null) {
                    FileDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(FileDetailActivity.this).showToast(R.string.net_wrong);
                            Log.i("ziyuanxiangqingdianzan", "run: " + e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("ziyuanxiangqing", "onResponse: " + result);
                if (FileDetailActivity.this != null) {
                    FileDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                                Gson gson = new Gson();
                                ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                if (responseBean.getCode() == 0) {
                                    MessageUnReadBean bean = gson.fromJson(result, MessageUnReadBean.class);
                                    // On a true result the local state flips. Example: favorite 5
                                    // while favorited gives favorite 4 with the outline icon;
                                    // favorite 5 while not favorited gives favorite 6 with the
                                    // filled icon.
                                    if (bean.getData().isResult()) {
                                        if (isFavorites) {
                                            isFavorites = false;
                                            afdCollect.setImageResource(R.mipmap.bidu_suibi_xq_scz);
                                            favorite = favorite - 1;
                                            afdCNum.setText("收藏人数" + favorite);
                                            ToastUtils.getInstance(FileDetailActivity.this).showToast("取消成功");
                                        } else {
                                            isFavorites = true;
                                            afdCollect.setImageResource(R.mipmap.bidu_suibi_xq_ysc);
                                            favorite = favorite + 1;
                                            afdCNum.setText("收藏人数" + favorite);
                                            ToastUtils.getInstance(FileDetailActivity.this).showToast("收藏成功");
                                        }
                                        // A sticky MessageEvent is posted, so screens created
                                        // later can still react to the changed favorites.
                                        EventBus.getDefault().postSticky(new MessageEvent("关于收藏"));
                                    } else {
                                        // A false result leaves isFavorites, the icon and the
                                        // count unchanged.
                                        ToastUtils.getInstance(FileDetailActivity.this).showToast("操作失败");
                                    }
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(FileDetailActivity.this).showToast(responseBean.getMsg());
                                }
                            } else {
                                ToastUtils.getInstance(FileDetailActivity.this).showToast(R.string.net_wrong);
                            }
                        }
                    });
                }
            }
        });
    }

    // 资源详情
    private void getDetail(String resourceId) {
        // Loads the resource detail by POST. It fills the author header and counters and then
        // shows the attached files in afdWebView.
        Map<String, String> map = new HashMap<>();
        map.put("resourceId", resourceId);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.resourceDetail, this, map, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (FileDetailActivity.this != null) {
                    FileDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(FileDetailActivity.this).showToast(R.string.net_wrong);
                            Log.i("ziyuanxiangqing", "run: " + e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("ziyuanxiangqing", "onResponse: " + result);
                if (FileDetailActivity.this != null) {
                    FileDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                                Gson gson = new Gson();
                                ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                if (responseBean.getCode() == 0) {
                                    FileDetailBean resultBean = gson.fromJson(result, FileDetailBean.class);
                                    // Every field read below comes from the nested data.result
                                    // object. Name, user name, title and date fall back to "-"
                                    // when null.
                                    FileDetailBean.DataBean.ResultBean bean = resultBean.getData().getResult();
                                    if (bean.getName() != null) {
                                        fileDetailTitle.setText(bean.getName());
                                    } else {
                                        fileDetailTitle.setText("-");
                                    }
                                    // Glide is skipped once the activity is finishing, because
                                    // this response can arrive after the user has left the screen.
                                    // Both the placeholder and the error image are the default
                                    // avatar, drawn circle-cropped.
                                    if (!isFinishing()) {
                                        Glide.with(FileDetailActivity.this)
                                                .load(bean.getHeadUrl())
                                                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                                        .error(R.mipmap.wo_jiaoshitouxiang)
                                                        .placeholder(R.mipmap.wo_jiaoshitouxiang))
                                                .into(afdImg);
                                    }
                                    if (bean.getUserName() != null) {
                                        afdName.setText(bean.getUserName());
                                    } else {
                                        afdName.setText("-");
                                    }
                                    if (bean.getUserTitle() != null) {
                                        afdDuty.setText(bean.getUserTitle());
                                    } else {
                                        afdDuty.setText("-");
                                    }
                                    if (bean.getCrDate() != null) {
                                        // The server's date value is reformatted by DateUtils into
                                        // year-month-day-time form before it is shown.
                                        afdTime.setText(DateUtils.dateYearMonthDayTimeFormat(bean.getCrDate()));
                                    } else {
                                        afdTime.setText("-");
                                    }
                                    afdNum.setText("浏览人数" + bean.getPv());
                                    afdCNum.setText("收藏人数" + bean.getEnshrine());
                                    // Seeds the local count that doFavorite later adjusts by one
                                    // per toggle.
                                    favorite = bean.getEnshrine();
                                    if (bean.isIsFavorites()) {
                                        isFavorites = true;
                                        afdCollect.setImageResource(R.mipmap.bidu_suibi_xq_ysc);
                                    } else {
                                        isFavorites = false;
                                        afdCollect.setImageResource(R.mipmap.bidu_suibi_xq_scz);
                                    }
                                    // Resources show files, not text, so the text view is hidden
                                    // and the file list shown. getEssayDetail does the reverse.
                                    afdContent.setVisibility(View.GONE);
                                    afdWebView.setVisibility(View.VISIBLE);
                                    // Each file is appended to the shared dataList, which is the
                                    // list handed to the adapter below.
                                    for (int i = 0; i < bean.getResourceFileList().size(); i++) {
                                        dataList.add(bean.getResourceFileList().get(i));
                                    }
                                    if (dataList.size() > 0) {
                                        // The resource type picks the layout: type 1 and type 4
                                        // use a vertical list, type 3 and type 2 a three-column
                                        // grid. Only type 4's adapter also gets the uploader's
                                        // name. Any other type, or an empty file list, leaves the
                                        // list without an adapter.
                                        if (bean.getType() == 1) {
                                            afdWebView.setLayoutManager(new LinearLayoutManager(FileDetailActivity.this));
                                            adapter1 = new FileDetailAdapter1(FileDetailActivity.this, dataList);
                                            afdWebView.setAdapter(adapter1);
                                        } else if (bean.getType() == 4) {
                                            afdWebView.setLayoutManager(new LinearLayoutManager(FileDetailActivity.this));
                                            adapter2 = new FileDetailAdapter2(FileDetailActivity.this, dataList, bean.getUserName());
                                            afdWebView.setAdapter(adapter2);
                                        } else if (bean.getType() == 3) {
                                            afdWebView.setLayoutManager(new GridLayoutManager(FileDetailActivity.this, 3));
                                            adapter3 = new FileDetailAdapter3(FileDetailActivity.this, dataList);
                                            afdWebView.setAdapter(adapter3);
                                        } else if (bean.getType() == 2) {
                                            afdWebView.setLayoutManager(new GridLayoutManager(FileDetailActivity.this, 3));
                                            adapter4 = new FileDetailAdapter4(FileDetailActivity.this, dataList);
                                            afdWebView.setAdapter(adapter4);
                                        }
                                    }
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(FileDetailActivity.this).showToast(responseBean.getMsg());
                                }
                            } else {
                                ToastUtils.getInstance(FileDetailActivity.this).showToast(R.string.net_wrong);
                            }
                        }
                    });
                }
            }
        });
    }

    // 随笔详情
    private void getEssayDetail(final String resourceId) {
        // Loads an essay. The id goes in the GET query string; the map built here is not passed to
        // doGet.
        Map<String, String> map = new HashMap<>();
        map.put("resourceId", resourceId);
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.essayDetail + "?id=" + resourceId, this, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (FileDetailActivity.this != null) {
                    FileDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(FileDetailActivity.this).showToast(R.string.net_wrong);
                            Log.i("suibixiangqing", "run: " + e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("suibixiangqing", "onResponse: " + result);
                if (FileDetailActivity.this != null) {
                    FileDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                                Gson gson = new Gson();
                                ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                if (responseBean.getCode() == 0) {
                                    // Essay replies keep their fields directly under data, unlike
                                    // resource replies, which nest them under data.result; that is
                                    // why a separate bean type is used.
                                    EssayDetailBean resultBean = gson.fromJson(result, EssayDetailBean.class);
                                    EssayDetailBean.DataBean bean = resultBean.getData();
                                    if (bean.getName() != null) {
                                        fileDetailTitle.setText(bean.getName());
                                    } else {
                                        fileDetailTitle.setText("-");
                                    }
                                    if (!isFinishing()) {
                                        Glide.with(FileDetailActivity.this)
                                                .load(bean.getHeadUrl())
                                                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                                        .error(R.mipmap.wo_jiaoshitouxiang)
                                                        .placeholder(R.mipmap.wo_jiaoshitouxiang))
                                                .into(afdImg);
                                    }
                                    if (bean.getUserName() != null) {
                                        afdName.setText(bean.getUserName());
                                    } else {
                                        afdName.setText("-");
                                    }
                                    if (bean.getUserTitle() != null) {
                                        afdDuty.setText(bean.getUserTitle());
                                    } else {
                                        afdDuty.setText("-");
                                    }
                                    if (bean.getCrDate() != null) {
                                        afdTime.setText(DateUtils.dateYearMonthDayTimeFormat(bean.getCrDate()));
                                    } else {
                                        afdTime.setText("-");
                                    }
                                    afdNum.setText("浏览人数" + bean.getPv());
                                    afdCNum.setText("收藏人数" + bean.getEnshrine());
                                    favorite = bean.getEnshrine();
                                    if (bean.isIsFavorites()) {
                                        isFavorites = true;
                                        afdCollect.setImageResource(R.mipmap.bidu_suibi_xq_ysc);
                                    } else {
                                        isFavorites = false;
                                        afdCollect.setImageResource(R.mipmap.bidu_suibi_xq_scz);
                                    }
                                    // Essays have no files, so the text view takes the file list's
                                    // place.
                                    afdWebView.setVisibility(View.GONE);
                                    afdContent.setVisibility(View.VISIBLE);
                                    if (bean.getContent() != null) {
                                        afdContent.setText(bean.getContent());
                                    } else {
                                        afdContent.setText("-");
                                    }
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(FileDetailActivity.this).showToast(responseBean.getMsg());
                                }
                            } else {
                                ToastUtils.getInstance(FileDetailActivity.this).showToast(R.string.net_wrong);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 自定义提示信息框
     */
    private void popupWindow2(String text, String btn) {
        // Builds the expired-login dialog. It has a single button, cannot be cancelled, and
        // leaving it always goes through the login redirect below.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);

        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back presses and outside taps cannot skip the redirect.
        dialog.setCancelable(false);
        // show() is skipped when finishing, since showing a dialog for a window that is going away
        // fails.
        if (!isFinishing()) {
            dialog.show();
        }
        // The custom view is set after show(), because AlertDialog installs its own content when
        // first shown and would replace a view set earlier.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity, posts a sticky "succeed" MessageEvent for other screens, and
                // closes this one.
                startActivity(new Intent(FileDetailActivity.this, NavActivity.class));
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

    // 资源评论列表
    private void getTopic(String resourceId, final String page) {
        // Fetches one comment page; page is the 1-based page number sent as _index. Successful
        // records are appended to commentList, and sign is updated from the reply's page count.
        Map<String, String> map = new HashMap<>();
        map.put("resourceId", resourceId);
        map.put("_index", page);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.resourceComment, this, map, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (FileDetailActivity.this != null) {
                    FileDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed request replaces the whole screen with the error panel. The
                            // refresh and load flags are not reset here.
                            loadDiss();
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linFiledetail.setVisibility(View.GONE);
                            linComment.setVisibility(View.GONE);
                            ToastUtils.getInstance(FileDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                loadDiss();
                if (FileDetailActivity.this != null) {
                    FileDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                                Gson gson = new Gson();
                                ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                if (responseBean.getCode() == 0) {
                                    FileDetailCommentBean bean = gson.fromJson(result, FileDetailCommentBean.class);
                                    // sign takes the server's total page count, which the
                                    // load-more handler compares with page + 1.
                                    sign = bean.getData().getPages();
                                    if (bean.getData().getRecords() != null) {
                                        // A page with fewer than 10 records is treated as the last
                                        // one, and the footer switches to no-more-data.
                                        if (bean.getData().getRecords().size() < 10) {
                                            frtSwipe.finishLoadMoreWithNoMoreData();
                                        }
                                        for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                            commentList.add(bean.getData().getRecords().get(i));
                                        }
                                        // Visibility depends on the running total, not on this
                                        // page, so an empty later page still leaves earlier
                                        // comments on screen.
                                        if (commentList.size() > 0) {
                                            networkNone.setVisibility(View.GONE);
                                            none.setVisibility(View.GONE);
                                            linFiledetail.setVisibility(View.VISIBLE);
                                            linComment.setVisibility(View.VISIBLE);
                                            afdCommentRecyclerView.setVisibility(View.VISIBLE);
                                            //当内容不足一页时，不执行上拉刷新操作
                                            if (commentList.size() < 10) {
                                                frtSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                            } else {
                                                frtSwipe.setEnableLoadMoreWhenContentNotFull(true);
                                            }
                                            // The count shown comes from the server's total, not
                                            // from commentList.size(). delTopic later parses this
                                            // text back to decrement it.
                                            afdTopicNum.setText("评论(" + bean.getData().getTotal() + ")");
                                            // A new adapter is built over the whole commentList on
                                            // every page that has comments, not just notified.
                                            cAdapter = new ResourceDetailCommentAdapter(FileDetailActivity.this, commentList);
                                            afdCommentRecyclerView.setAdapter(cAdapter);
                                            cAdapter.setOnLongItemClickListener(new ResourceDetailCommentAdapter.OnLongItemClickListener() {
                                                @Override
                                                public void OnLongItemClickListener(View view, int position) {
                                                    // The long-press menu opens only for comments the
                                                    // server marks as deletable; others ignore the
                                                    // long-press.
                                                    if (commentList.get(position).isCanDelete()) {
                                                        show(position);
                                                    }
                                                }
                                            });
                                        } else {
                                            // An empty record list on the first load shows the
                                            // empty panel, a zero count, and disables load-more on
                                            // short content.
                                            afdTopicNum.setText("评论(0)");
                                            networkNone.setVisibility(View.GONE);
                                            afdCommentRecyclerView.setVisibility(View.GONE);
                                            none.setVisibility(View.VISIBLE);
                                            linFiledetail.setVisibility(View.VISIBLE);
                                            linComment.setVisibility(View.VISIBLE);
                                            frtSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                        }
                                    } else {
                                        // A null record list is treated like no comments. Unlike
                                        // the empty-list branch, the count text and load-more
                                        // settings are left as they were.
                                        networkNone.setVisibility(View.GONE);
                                        afdCommentRecyclerView.setVisibility(View.GONE);
                                        none.setVisibility(View.VISIBLE);
                                        linFiledetail.setVisibility(View.VISIBLE);
                                        linComment.setVisibility(View.VISIBLE);
                                    }
                                    // Ending a load resets isEnd to 0, which lets the next pull-up
                                    // request another page. The flags are reset only on code 0.
                                    if (isLoad) {
                                        isLoad = false;
                                        frtSwipe.finishLoadMore();//结束上拉加载
                                        isEnd = 0;
                                    }
                                    if (isRefrensh) {
                                        isRefrensh = false;
                                        frtSwipe.finishRefresh();
                                    }
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    // Any other server code shows the error panel and the server's
                                    // message.
                                    networkNone.setVisibility(View.VISIBLE);
                                    none.setVisibility(View.GONE);
                                    linFiledetail.setVisibility(View.GONE);
                                    linComment.setVisibility(View.GONE);
                                    ToastUtils.getInstance(FileDetailActivity.this).showToast(responseBean.getMsg());
                                }
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                linFiledetail.setVisibility(View.GONE);
                                linComment.setVisibility(View.GONE);
                                ToastUtils.getInstance(FileDetailActivity.this).showToast(R.string.net_wrong);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The returned listener runs on every layout pass of the window. It adds bottom padding to
     * contentView equal to the height covered by the soft keyboard, so the comment box stays above
     * it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                decorView.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int diff = height - r.bottom;
                if (diff != 0) {
                    // Padding is only changed when it differs from the current value. setPadding
                    // causes another layout pass, so this check keeps the listener from looping.
                    if (contentView.getPaddingBottom() != diff) {
                        // A negative diff is stored in xiaomi and the padding reset. From then on
                        // every positive diff is corrected by that stored offset.
                        if (diff < 0) {
                            contentView.setPadding(0, 0, 0, 0);
                            xiaomi = diff;
                        } else {
                            // A remembered negative offset is applied. Example: with xiaomi
                            // at -120, a keyboard diff of 860 gives padding 860 - (-120) = 980.
                            // xiaomi stays saved, so later layouts keep the corrected padding.
                            if (xiaomi != 0) {
                                contentView.setPadding(0, 0, 0, diff - xiaomi);
                            } else {
                                // With no stored offset, isMIUI devices that isAllScreenDevice
                                // reports as tall screens get a fixed extra 90 pixels when a
                                // navigation bar view is found and 210 when it is not. All other
                                // devices get exactly diff.
                                if (isMIUI()) {
                                    if (isAllScreenDevice(FileDetailActivity.this)) {
                                        if (isNavigationBarExist(FileDetailActivity.this)) {
                                            contentView.setPadding(0, 0, 0, diff + 90);
                                        } else {
                                            contentView.setPadding(0, 0, 0, diff + 210);
                                        }

                                    } else {
                                        contentView.setPadding(0, 0, 0, diff);
                                    }
                                } else {
                                    contentView.setPadding(0, 0, 0, diff);
                                }
                            }
                        }
                    }
                } else {
                    // Keyboard closed: any leftover padding is cleared.
                    if (contentView.getPaddingBottom() != 0)
                        contentView.setPadding(0, 0, 0, 0);
                }
            }
        };
    }

    /**
     * Holds the first negative diff seen by the layout listener. It starts at 0 and is only
     * reassigned when a new negative diff arrives, so the correction persists for the life of this
     * activity.
     */
    private int xiaomi = 0;

    //判断是否小米手机
    public static boolean isMIUI() {
        //小米手机
        String manufacturer = Build.MANUFACTURER;
        // Compares Build.MANUFACTURER with one fixed name, ignoring case. A null manufacturer
        // gives false.
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Window.setNavigationBarColor exists only from API 21. Doing this in onResume reapplies
        // the white bar each time the screen returns to the front.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * Resource entry name that isNavigationBarExist looks for among the decor view's children.
     */
    private static final String NAVIGATION = "navigationBarBackground";

    /**
     * These two statics cache the tall-screen check for the whole process. The first call computes
     * the answer, and every later call returns it, from any activity or context.
     */
    private static volatile boolean mHasCheckAllScreen;
    private static volatile boolean mIsAllScreenDevice;

    /**
     * 是否是全面屏
     */
    public static boolean isAllScreenDevice(Context context) {
        if (mHasCheckAllScreen) {
            return mIsAllScreenDevice;
        }
        // Both flags are set before measuring, so below API 21 the cached answer is false.
        mHasCheckAllScreen = true;
        mIsAllScreenDevice = false;
        // 低于 API 21的，都不会是全面屏。。。
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            float width, height;
            // The shorter side is always used as width, so the ratio does not depend on
            // orientation.
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }
            // Screens at least 1.97 times as tall as wide count as tall. Example: 1080 x 2160
            // gives 2.0, so true; 1080 x 1920 gives about 1.78, so false.
            if (height / width >= 1.97f) {
                mIsAllScreenDevice = true;
            }
        }
        return mIsAllScreenDevice;
    }

    /**
     * 判断是否存在NavigationBar
     */
    public static boolean isNavigationBarExist(@NonNull Activity activity) {
        // Scans the decor view's direct children for a view whose id resource is named
        // navigationBarBackground.
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();
                // Children without an id are skipped first, because getResourceEntryName throws
                // for an id that has no resource entry.
                if (vp.getChildAt(i).getId() != View.NO_ID && NAVIGATION.equals(activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    // 删除评论
    private void delTopic(final int position) {
        // Sends the comment's id as dynamicId with type "1" to the delete endpoint. The position
        // was captured when the bottom sheet opened.
        Map<String, String> map = new HashMap<>();
        map.put("dynamicId", commentList.get(position).getId() + "");
        map.put("type", "1");
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.storyTopicDel, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FileDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(FileDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                FileDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                MessageUnReadBean bean = gson.fromJson(result, MessageUnReadBean.class);
                                if (bean.getData().isResult()) {
                                    // On success the comment is removed locally at the same
                                    // position, without reloading pages, and the empty panel
                                    // appears if nothing is left.
                                    commentList.remove(position);
                                    cAdapter.notifyDataSetChanged();
                                    if (commentList.size() < 1) {
                                        none.setVisibility(View.VISIBLE);
                                        afdCommentRecyclerView.setVisibility(View.GONE);
                                    }
                                    // The header count is parsed back out of its own text:
                                    // dropping the 3-character prefix and the closing bracket
                                    // gives the number. Example: "评论(12)" has length 6,
                                    // substring(3, 5) gives "12", and the header becomes "评论(11)".
                                    afdTopicNum.setText("评论(" + (Integer.parseInt(afdTopicNum.getText().toString().substring(3, (afdTopicNum.getText().length() - 1))) - 1) + ")");
                                    ToastUtils.getInstance(FileDetailActivity.this).showToast("删除评论成功");
                                } else {
                                    ToastUtils.getInstance(FileDetailActivity.this).showToast("删除评论失败");
                                }
                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(FileDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(FileDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }


    // 可删除的评论弹出框
    private void show(final int position) {
        // A new bottom sheet is created on each long-press and stored in bottomDialog, which the
        // delete and cancel handlers dismiss.
        bottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        View contentView = LayoutInflater.from(this).inflate(R.layout.del_topic, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        // The string parses as ARGB with alpha 0x80, so the window background is black at about
        // half opacity.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#" + "80" + "000000")));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet spans the full width, is 60 dp tall, and is pinned to the bottom of the
        // screen.
        lp.height = DensityUtils.dp2px(this, 60);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        contentView.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent before dismissing; its result arrives later through
                // delTopic's callback.
                delTopic(position);
                bottomDialog.dismiss();
            }
        });
        //监听返回键
        bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.show();

    }

    /**
     * Information-only dialog, used for the comment-under-review notice. Its one button just
     * dismisses it, and it can be cancelled in the usual ways.
     */
    private void popupWindow(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);

        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // As in popupWindow2, the custom view is set after show() so AlertDialog's own layout does
        // not replace it.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    // 设置输入框的输入长度，并禁止空格和换行
    public static void setEditTextInputSpace(EditText editText) {
        // The filter sees each inserted chunk of text. Only a chunk that is exactly one space or
        // one newline is dropped by returning the empty string; null keeps the chunk, so pasted
        // text that contains spaces passes.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                else
                    return null;
            }
        };

        // The space filter runs first, then LengthFilter caps the text at 100 characters.
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(100)});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views; before this
        // call those fields are null.
        ButterKnife.bind(this);
    }
}
