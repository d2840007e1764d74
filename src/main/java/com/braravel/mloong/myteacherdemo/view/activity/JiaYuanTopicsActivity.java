/*
 * Shows one content item's comment thread: a header with its cover, title, author and comment
 * counts, a paged list of comments, an input for posting a comment, and long-press deletion of the
 * user's own comments. Intent extras read in initDatas feed processLogic, which starts
 * getCommentlist; each response is appended to datas, which the adapter renders. Pull-to-refresh
 * and load-more share the page, sign, isLoad, isRefrensh and isEnd fields, and the list callback
 * or resetLoadState ends whichever gesture is pending. A successful post reloads from page 1,
 * while a delete removes the row locally. Server codes 100 and 101 clear the saved login and force
 * a re-login.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.JiaYuanTopicsAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.model.bean.JiaYuanTopicBean;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.JiaYuanCommentlistBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.MessageUnReadBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.DensityUtils;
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

/**
 * 话题详情
 */
public class JiaYuanTopicsActivity extends BaseActivity {

    /**
     * Tapping this finishes the activity.
     */
    @BindView(R.id.ast_back)
    RelativeLayout astBack;

    /**
     * Hosts both pull-to-refresh and load-more. Every request path must end the gesture it started
     * through finishRefresh or finishLoadMore, or the animation stays on screen.
     */
    @BindView(R.id.ast_swipe)
    SmartRefreshLayout astSwipe;
    @BindView(R.id.ast_recycler_view)
    RecyclerView astRecyclerView;
    @BindView(R.id.ast_write_topic)
    EditText astWriteTopic;
    @BindView(R.id.ast_submit_topic)
    Button astSubmitTopic;
    @BindView(R.id.ast_cover)
    ImageView astCover;
    @BindView(R.id.ast_title)
    TextView astTitle;
    @BindView(R.id.ast_author)
    TextView astAuthor;
    @BindView(R.id.ast_topic_num)
    TextView astTopicNum;
    @BindView(R.id.ast_topic_page_num)
    TextView astTopicPageNum;
    /**
     * Tapping this retries the first list request with the loading indicator shown.
     */
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    /**
     * Shown when a successful list response has null records, and after a failed post or delete.
     */
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.lin_comment)
    LinearLayout linComment;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.lin_fabiao)
    LinearLayout linFabiao;
    @BindView(R.id.fra_title)
    FrameLayout fraTitle;
    /**
     * Shown when the list request succeeds but no comments exist, or when the last row has been
     * deleted.
     */
    @BindView(R.id.topic_none)
    LinearLayout topicNone;
    /**
     * Shown when the list request fails or its body is not the expected JSON.
     */
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    /**
     * Holds the most recent parsed list response. It is replaced on each successful load and read
     * only while that response is handled.
     */
    private JiaYuanCommentlistBean jiaYuanCommentlistBean;
    private JiaYuanTopicsAdapter jiaYuanTopicsAdapter;
    /**
     * Total page count from the last list response (getPages). Load-more fetches only while sign
     * >= page + 1. With sign 3, page 2 passes (3 >= 3) and loads page 3; at page 3 the test 3 >= 4
     * fails and the footer shows no more data.
     */
    private int sign = 1;
    /**
     * True while a pull-to-refresh request is pending. Load-more is refused while it is set, and
     * the list callback or resetLoadState clears it.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is pending. A refresh during that time only closes its own
     * animation, so page and datas are not reset under the pending request.
     */
    private boolean isLoad = false;
    /**
     * Set to 1 when a load-more starts and back to 0 when its request ends, so a second pull
     * cannot send a duplicate request for the same next page.
     */
    private int isEnd = 0;
    /**
     * One-based page index sent as the _index query parameter. It is reset to 1 by refresh and by
     * a visible new comment, and raised only by load-more.
     */
    private int page = 1;
    /**
     * Rows gathered across every page loaded since the last reset. This is the list handed to the
     * adapter, and each clear or removal is followed by notifyDataSetChanged.
     */
    private List<JiaYuanCommentlistBean.DataBean.RecordsBean> datas = new ArrayList<>();
    /**
     * The delete sheet that is currently open. show replaces it on each long press.
     */
    private Dialog bottomDialog;

    /**
     * Preferences file that holds the login token and the isFirstLogin flag cleared when the
     * server reports an expired login.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Selects the placeholder and error icon used for the cover image.
     */
    private int FileType;
    /**
     * Sent as businessType when a comment is posted.
     */
    private String musictype;
    private String coverUrl;
    private String title;
    private String userName;
    /**
     * The content item whose comments are shown. It is appended to the list URL and sent as
     * businessId when posting, and it is 0 if the intent lacks the extra.
     */
    private int contentId;
    /**
     * The negative diff recorded by the layout listener when the visible frame reached past the
     * screen height. Later positive diffs are offset by it.
     */
    private int xiaomi;

    @Override
    protected int setLayout() {
        return R.layout.activity_story_topics;
    }

    /**
     * Reads the content details passed in the intent and prepares the list and the input box. The
     * first network request is started in processLogic.
     */
    @Override
    protected void initDatas() {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        // The indicator stays up until a getCommentlist callback calls loadDiss.
        showloading();

        Intent intent = getIntent();
        contentId = intent.getIntExtra("contentId", 0);
        FileType = intent.getIntExtra("FileType", 0);
        musictype = intent.getStringExtra("musictype");
        coverUrl = intent.getStringExtra("coverUrl");
        title = intent.getStringExtra("title");
        userName = intent.getStringExtra("userName");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        astRecyclerView.setLayoutManager(manager);
        astRecyclerView.setHasFixedSize(true);
        astRecyclerView.setNestedScrollingEnabled(false);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        // Limits the comment input to 100 characters and drops typed spaces and newlines.
        setEditTextInputSpace(astWriteTopic);
        // Load-more then runs only on an explicit pull at the bottom, not automatically when the
        // list end comes into view.
        astSwipe.setEnableAutoLoadMore(false);
    }

    /**
     * Starts the first page fetch, wires the user actions, and installs the keyboard padding
     * listener on the window's decor view.
     */
    @Override
    protected void processLogic() {
        getCommentlist(contentId);
        click();
        View decorView = getWindow().getDecorView();
        View contentView = findViewById(android.R.id.content);
        // The listener runs on every global layout of the window and pads the content by the
        // height the visible frame has lost, so the input row stays visible.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView));
    }

    /**
     * Wires every user action. Refresh and load-more must stay exclusive, because both change page
     * and datas.
     */
    private void click() {
        astBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JiaYuanTopicsActivity.this.finish();
            }
        });
        astSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends any load-more animation first so the two gestures never show at once.
                astSwipe.finishLoadMore();
                int netework = NetStateUtils.getAPNType(JiaYuanTopicsActivity.this);
                // A network type of 0 is treated as offline.
                if (netework == 0) {
                    // Load-more stays disabled while offline and is enabled again by the next
                    // refresh that has a network.
                    astSwipe.setEnableLoadMore(false);
                    astSwipe.finishRefresh();
                    ToastUtils.getInstance(JiaYuanTopicsActivity.this).showToast(R.string.net_wrong);
                } else {
                    if (!isLoad) {
                        astSwipe.setEnableLoadMore(true);
                        isRefrensh = true;
                        // Refresh restarts at page 1 and empties the rows before the request, so
                        // the fresh first page is not appended after stale rows.
                        page = 1;
                        datas.clear();
                        if (jiaYuanTopicsAdapter != null) {
                            // The adapter exists only after a non-empty load, so the null check
                            // covers a refresh before any rows were shown.
                            jiaYuanTopicsAdapter.notifyDataSetChanged();
                        }
                        getCommentlist(contentId);
                        // Closes the refresh animation after 1.5 seconds even if the response has
                        // not arrived. The response handler also calls finishRefresh when
                        // isRefrensh is set.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                astSwipe.finishRefresh();

                            }
                        }, 1500);
                    } else {
                        astSwipe.finishRefresh();
                    }
                }

            }


        });

        astSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ends any refresh animation so the two gestures never show at once.
                astSwipe.finishRefresh();
                int netework = NetStateUtils.getAPNType(JiaYuanTopicsActivity.this);
                if (netework == 0) {
                    // Offline load-more marks the footer as having no more data.
                    astSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    if (sign >= page + 1) {
                        // Load-more is refused while a refresh is pending (isRefrensh) or a
                        // previous load-more has not finished (isEnd 1).
                        if (!isRefrensh && isEnd == 0) {//最后一页刷新后也可以加载   没有刷新就不可以再次加载
                            isLoad = true;
                            // page is raised before the request, so the response is appended as
                            // the next page.
                            page = page + 1;
                            isEnd = 1;
                            getCommentlist(contentId);
                        }
                    } else {
                        astSwipe.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

        astSubmitTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within the utility's double-click window are ignored.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    String content = astWriteTopic.getText().toString();
                    // Empty text sends nothing.
                    if (!content.isEmpty()) {
                        InputMethodManager imm = (InputMethodManager) astWriteTopic.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden before posting, which also lets the layout
                        // listener remove the bottom padding.
                        imm.hideSoftInputFromWindow(astWriteTopic.getWindowToken(), 0);
                        getpublish(contentId, musictype, content);
                    }
                }
            }
        });
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
                getCommentlist(contentId);
            }
        });
    }

    /**
     * Fetches page `page` of comments for contentId with a GET request. The callback runs off the
     * main thread, so each outcome hands its view changes to runOnUiThread.
     */
    private void getCommentlist(int contentId) {
        Map<String, String> map = new HashMap<>();
        map.put("_index", String.valueOf(page));
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.topicslist + contentId, this, map, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading indicator is hidden on every outcome, success or failure.
                        loadDiss();
                        // Ends any pending gesture so its flags do not block later refresh and
                        // load-more attempts.
                        resetLoadState();
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        fraTitle.setVisibility(View.VISIBLE);
                        linComment.setVisibility(View.GONE);
                        linFabiao.setVisibility(View.GONE);
                        ToastUtils.getInstance(JiaYuanTopicsActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, and only the resulting string goes to
                // the UI thread.
                final String result = response.body().string();
                Log.i("dianzan", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // A body that starts with neither {"code": nor {"msg": is handled like a
                        // network failure.
                        if (!result.startsWith("{\"code\":") && !result.startsWith("{\"msg\":")) {
                            resetLoadState();
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            fraTitle.setVisibility(View.VISIBLE);
                            linComment.setVisibility(View.GONE);
                            linFabiao.setVisibility(View.GONE);
                            ToastUtils.getInstance(JiaYuanTopicsActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);

                            // The envelope is parsed first only to read the code. The full list
                            // bean is parsed only when the code is 0.
                            if (responseBean.getCode() == 0) {
                                jiaYuanCommentlistBean = gson.fromJson(result, JiaYuanCommentlistBean.class);
                                // Stores the total page count that load-more checks.
                                sign = jiaYuanCommentlistBean.getData().getPages();
                                if (jiaYuanCommentlistBean.getData().getRecords() != null) {
                                    // A page with fewer than 10 rows is taken as the last, so the
                                    // footer switches to no more data.
                                    if (jiaYuanCommentlistBean.getData().getRecords().size() < 10) {
                                        astSwipe.finishLoadMoreWithNoMoreData();
                                    }
                                    // Rows are appended, not replaced. Refresh and posting clear
                                    // datas first when a fresh list is needed.
                                    for (int i = 0; i < jiaYuanCommentlistBean.getData().getRecords().size(); i++) {
                                        datas.add(jiaYuanCommentlistBean.getData().getRecords().get(i));
                                    }
                                    // The delete handler parses these labels back into numbers, so
                                    // the texts must stay in the form 评论(n) and 相关评论(n), whose
                                    // prefixes are 3 and 5 characters long.
                                    astTopicNum.setText("评论(" + jiaYuanCommentlistBean.getData().getTotal() + ")");
                                    astTopicPageNum.setText("相关评论(" + jiaYuanCommentlistBean.getData().getTotal() + ")");
                                    astTitle.setText(title);
                                    astAuthor.setText(userName);
                                    // The placeholder and error icon follow FileType. Any value
                                    // other than 1 to 4 loads no cover at all.
                                    if (FileType == 1) {//音频
                                        Glide.with(JiaYuanTopicsActivity.this).load(coverUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_yp_icon).placeholder(R.mipmap.jyt_jrrw_yp_icon)).into(astCover);
                                    } else if (FileType == 2) {//视频
                                        Glide.with(JiaYuanTopicsActivity.this).load(coverUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_sp_icon).placeholder(R.mipmap.jyt_jrrw_sp_icon)).into(astCover);
                                    } else if (FileType == 3) { //图片
                                        Glide.with(JiaYuanTopicsActivity.this).load(coverUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_jpg_icon).placeholder(R.mipmap.jyt_jrrw_jpg_icon)).into(astCover);
                                    } else if (FileType == 4) {//文档
                                        Glide.with(JiaYuanTopicsActivity.this).load(coverUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_wend_icon).placeholder(R.mipmap.jyt_jrrw_wend_icon)).into(astCover);
                                    }
                                    // datas includes earlier pages, so a later page with no rows
                                    // still keeps the list visible.
                                    if (datas.size() > 0) {
                                        networkNone.setVisibility(View.GONE);
                                        none.setVisibility(View.GONE);
                                        fraTitle.setVisibility(View.VISIBLE);
                                        astRecyclerView.setVisibility(View.VISIBLE);
                                        topicNone.setVisibility(View.GONE);
                                        linComment.setVisibility(View.VISIBLE);
                                        linFabiao.setVisibility(View.VISIBLE);
                                        // A new adapter is built on each successful non-empty
                                        // load, so the long-press listener is attached again each
                                        // time.
                                        jiaYuanTopicsAdapter = new JiaYuanTopicsAdapter(JiaYuanTopicsActivity.this, datas);
                                        astRecyclerView.setAdapter(jiaYuanTopicsAdapter);
                                        jiaYuanTopicsAdapter.setOnLongItemClickListener(new JiaYuanTopicsAdapter.OnLongItemClickListener() {
                                            @Override
                                            public void OnLongItemClickListener(View view, int position) {
                                                // Only rows whose getIsDel() is 1 open the delete
                                                // sheet.
                                                if (datas.get(position).getIsDel() == 1) {//自己的评论可以删除
                                                    show(position);
                                                }
                                            }
                                        });
                                        // With fewer than 10 rows in total, load-more is disabled
                                        // while the rows do not fill the screen.
                                        if (datas.size() < 10) {
                                            astSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                        } else {
                                            astSwipe.setEnableLoadMoreWhenContentNotFull(true);
                                        }
                                    } else {
                                        // The records are present but empty, so only the
                                        // no-comments view is shown. The header and the input stay
                                        // visible.
                                        networkNone.setVisibility(View.GONE);
                                        none.setVisibility(View.GONE);
                                        astRecyclerView.setVisibility(View.GONE);
                                        topicNone.setVisibility(View.VISIBLE);
                                        fraTitle.setVisibility(View.VISIBLE);
                                        linComment.setVisibility(View.VISIBLE);
                                        linFabiao.setVisibility(View.VISIBLE);
                                        astSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    }
                                } else {
                                    // Null records show the none view instead of the list.
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    astRecyclerView.setVisibility(View.GONE);
                                    topicNone.setVisibility(View.GONE);
                                    fraTitle.setVisibility(View.VISIBLE);
                                    linComment.setVisibility(View.VISIBLE);
                                    linFabiao.setVisibility(View.VISIBLE);
                                }
                                // A finished load-more clears isEnd so the next pull can request
                                // another page.
                                if (isLoad) {
                                    isLoad = false;
                                    astSwipe.finishLoadMore();
                                    isEnd = 0;
                                }
                                if (isRefrensh) {
                                    isRefrensh = false;
                                    astSwipe.finishRefresh();
                                }
                            } else if (responseBean.getCode() == 100 || responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any other code ends the pending gesture and shows the server's
                                // message.
                                resetLoadState();
                                ToastUtils.getInstance(JiaYuanTopicsActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Ends a refresh or load-more whose request did not succeed, so later gestures work again.
     */
    private void resetLoadState() {
        // Mirrors the gesture handling at the end of a successful list response but leaves the
        // list untouched.
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            astSwipe.finishLoadMore();
        }
        if (isRefrensh) {
            isRefrensh = false;
            astSwipe.finishRefresh();
        }
    }

    /**
     * 发表评论
     */
    private void getpublish(int id, String musictype, String content) {
        // Sends the comment text, the content id as businessId and musictype as businessType as
        // form fields.
        Map<String, String> map = new HashMap<>();
        map.put("commentContent", content);
        map.put("businessId", String.valueOf(id));
        map.put("businessType", musictype);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.topicscomment, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed post hides the comment area and the input row and shows the
                        // none view.
                        none.setVisibility(View.VISIBLE);
                        fraTitle.setVisibility(View.VISIBLE);
                        linComment.setVisibility(View.GONE);
                        linFabiao.setVisibility(View.GONE);
                        ToastUtils.getInstance(JiaYuanTopicsActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("dianzan", "onResponse: " + result);
                Log.e("DIANZAN", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the list handler, only a body starting with {"code": is accepted
                        // here.
                        if (!result.startsWith("{\"code\":")) {
                            none.setVisibility(View.VISIBLE);
                            fraTitle.setVisibility(View.VISIBLE);
                            linComment.setVisibility(View.GONE);
                            linFabiao.setVisibility(View.GONE);
                            ToastUtils.getInstance(JiaYuanTopicsActivity.this).showToast(R.string.net_wrong);

                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);

                            if (responseBean.getCode() == 0) {
                                JiaYuanTopicBean jiaYuanTopicBean = gson.fromJson(result, JiaYuanTopicBean.class);
                                // A null audit status or a status of 2 means the comment is
                                // visible now, so the input is cleared and the list reloads from
                                // page 1. Status 1 means the comment awaits review: the text is
                                // cleared and a notice is shown, but the list stays as it is. Any
                                // other status changes nothing.
                                if (jiaYuanTopicBean.getData().getAuditStatus() == null) {
                                    astWriteTopic.setText("");
                                    page = 1;
                                    datas.clear();
                                    if (jiaYuanTopicsAdapter != null) {
                                        jiaYuanTopicsAdapter.notifyDataSetChanged();
                                    }
                                    astRecyclerView.setFocusable(false);
                                    astRecyclerView.setClickable(false);
                                    // Resets the footer's no-more-data state so load-more works
                                    // again after the reload.
                                    astSwipe.setNoMoreData(false);
                                    getCommentlist(contentId);
                                } else if (jiaYuanTopicBean.getData().getAuditStatus() == 1) {
                                    astWriteTopic.setText("");
                                    popupWindow("为维护和谐友好的互动环境，所发评论需审核通过方可显示。请耐心等待！", "好的");
                                } else if (jiaYuanTopicBean.getData().getAuditStatus() == 2) {
                                    astWriteTopic.setText("");
                                    page = 1;
                                    datas.clear();
                                    if (jiaYuanTopicsAdapter != null) {
                                        jiaYuanTopicsAdapter.notifyDataSetChanged();
                                    }
                                    astRecyclerView.setFocusable(false);
                                    astRecyclerView.setClickable(false);
                                    astSwipe.setNoMoreData(false);
                                    getCommentlist(contentId);
                                }

                            } else if (responseBean.getCode() == 100 || responseBean.getCode() == 101) {
                                // Same expired-login handling as the list request.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");

                            } else {
                                // Any other code hides the comment area and shows the server's
                                // message.
                                none.setVisibility(View.VISIBLE);
                                fraTitle.setVisibility(View.VISIBLE);
                                linComment.setVisibility(View.GONE);
                                linFabiao.setVisibility(View.GONE);
                                ToastUtils.getInstance(JiaYuanTopicsActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 删除评论
     */
    private void delTopic(final int position) {
        // Deletes the comment at the position captured when the row was long-pressed, appending
        // that row's id to the URL.
        HttpUtils.doDelete(ApiUtil.BaseURL + ApiUtil.topicscommentdel + datas.get(position).getId(), this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed delete hides the comment area and the input row and shows the
                        // none view.
                        none.setVisibility(View.VISIBLE);
                        fraTitle.setVisibility(View.VISIBLE);
                        linComment.setVisibility(View.GONE);
                        linFabiao.setVisibility(View.GONE);
                        ToastUtils.getInstance(JiaYuanTopicsActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A body that starts with neither {"code": nor {"msg": is handled like a
                        // network failure.
                        if (!result.startsWith("{\"code\":") && !result.startsWith("{\"msg\":")) {
                            none.setVisibility(View.VISIBLE);
                            fraTitle.setVisibility(View.VISIBLE);
                            linComment.setVisibility(View.GONE);
                            linFabiao.setVisibility(View.GONE);
                            ToastUtils.getInstance(JiaYuanTopicsActivity.this).showToast(R.string.net_wrong);

                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);

                            if (responseBean.getCode() == 0) {
                                none.setVisibility(View.GONE);
                                fraTitle.setVisibility(View.VISIBLE);
                                linComment.setVisibility(View.VISIBLE);
                                linFabiao.setVisibility(View.VISIBLE);
                                //删除
                                MessageUnReadBean messageUnReadBean = gson.fromJson(result, MessageUnReadBean.class);
                                // The row is removed locally without reloading, so page and sign
                                // keep their values.
                                datas.remove(position);
                                jiaYuanTopicsAdapter.notifyDataSetChanged();
                                // Removing the last row switches to the no-comments view.
                                if (datas.size() < 1) {
                                    topicNone.setVisibility(View.VISIBLE);
                                    astRecyclerView.setVisibility(View.GONE);
                                }
                                // Decrements the number inside each label. For 评论(12),
                                // substring(3, length - 1) gives "12", so the label becomes
                                // 评论(11). For 相关评论(12) the number starts at index 5.
                                astTopicNum.setText("评论(" + (Integer.parseInt(astTopicNum.getText().toString().substring(3, astTopicNum.getText().length() - 1)) - 1) + ")");
                                astTopicPageNum.setText("相关评论(" + (Integer.parseInt(astTopicPageNum.getText().toString().substring(5, astTopicPageNum.getText().length() - 1)) - 1) + ")");
                                ToastUtils.getInstance(JiaYuanTopicsActivity.this).showToast("删除评论成功");

                            } else if (responseBean.getCode() == 100 || responseBean.getCode() == 101) {
                                // Same expired-login handling as the list request.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any other code hides the comment area and shows the server's
                                // message.
                                none.setVisibility(View.VISIBLE);
                                fraTitle.setVisibility(View.VISIBLE);
                                linComment.setVisibility(View.GONE);
                                linFabiao.setVisibility(View.GONE);
                                ToastUtils.getInstance(JiaYuanTopicsActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 长按删除弹框
     */
    private void show(final int position) {

        // Builds a full-width sheet 60dp tall pinned to the bottom of the screen. Tapping outside
        // it closes it.
        bottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(this).inflate(R.layout.del_topic, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(this, 60f);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        contentView.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before the sheet closes, and its result arrives later on the
                // UI thread.
                delTopic(position);
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.show();
    }

    /**
     * Compares the screen height with the bottom of the visible window frame. Example: height 2000
     * and bottom 1200 give diff 800, so the padding becomes 800. If the bottom were 2100, diff
     * -100 sets the padding to 0 and saves -100 in xiaomi, and a later diff of 800 then pads 800 -
     * (-100) = 900.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);

                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                int diff = height - r.bottom;

                // A diff of 0 means nothing covers the window, so any leftover padding is removed.
                if (diff != 0) {
                    // The padding is changed only when it differs from diff.
                    if (contentView.getPaddingBottom() != diff) {
                        if (diff < 0) {
                            contentView.setPadding(0, 0, 0, 0);
                            xiaomi = diff;
                        } else if (xiaomi != 0) {
                            contentView.setPadding(0, 0, 0, diff - xiaomi);
                            // The offset stays saved, so later layouts with the same diff keep
                            // the corrected padding.
                        } else {
                            contentView.setPadding(0, 0, 0, diff);
                        }
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }

                }
            }
        };
    }

    /**
     * 设置弹出框显示
     */
    private void popupWindow(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // The cancel button and its divider are hidden, leaving a single full-width button.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The custom view is set after show(), because AlertDialog builds its own content when
        // first shown and would replace a view set earlier.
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

    /**
     * 设置弹出框显示
     */
    private void popupWindow3(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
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
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be dismissed with the back button, so the user must take the re-login
        // path.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(JiaYuanTopicsActivity.this, NavActivity.class));
                dialog.dismiss();
                // Posted as sticky, so a subscriber that registers after this point still receives
                // it.
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                JiaYuanTopicsActivity.this.finish();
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
     * 设置editText的禁止输入空格以及修改默认的回车键功能
     *
     * @param editText 输入内容的EditText
     */
    public static void setEditTextInputSpace(EditText editText) {

        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                // source is the text being inserted. Returning "" drops it and returning null
                // keeps it. Only an insertion that is exactly one space or one newline is dropped,
                // so pasted text such as "a b" is kept whole.
                if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
            }
        };

        // setFilters replaces any filters the EditText already had.
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(100)});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views once super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
