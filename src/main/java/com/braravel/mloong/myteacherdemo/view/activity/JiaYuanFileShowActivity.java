/*
 * initDatas reads the intent and hides the action row and the download views. processLogic wires
 * the buttons, picks an endpoint from musictype and numbers, and requests the item. On success
 * showItem fills the fields and counts and then starts the download. Every button reads the fields
 * that showItem fills, so each one returns early until loaded is set. interact sends the collect
 * and like requests and keeps hadCollect, hadLaud and the on-screen counts in step, while the
 * editor of the "wyq" preferences carries checkState and the isRefresh flag.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.ChildStoryDetailBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.ScientificDetailBean;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;


/**
 * Shows one document item of 科学育儿 ("musictype" "3") or 儿童故事 ("4"), as jiaYuanImageShowActivity
 * does for pictures: "alone" loads through the group-file endpoint, "more" (a file of a group)
 * through the detail endpoint. The document is downloaded and offered to other apps as
 * FileShowActivity does; below it collect, like, comment and forward, hidden when "checkState" is 1.
 */
public class JiaYuanFileShowActivity extends BaseActivity {

    @BindView(R.id.afs_back)
    RelativeLayout afsBack;
    @BindView(R.id.afs_title)
    TextView afsTitle;
    @BindView(R.id.ima_Forward)
    ImageView imaForward;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.progressBar_download)
    ProgressBar progressBarDownload;
    @BindView(R.id.rl_tbsView)
    RelativeLayout rlTbsView;
    @BindView(R.id.ima_collect)
    ImageView imaCollect;
    @BindView(R.id.tx_collection)
    TextView txCollection;
    @BindView(R.id.re_collection)
    RelativeLayout reCollection;
    @BindView(R.id.ima_points)
    ImageView imaPoints;
    @BindView(R.id.tx_points)
    TextView txPoints;
    @BindView(R.id.re_points)
    RelativeLayout rePoints;
    @BindView(R.id.ima_comment)
    ImageView imaComment;
    @BindView(R.id.tx_comment)
    TextView txComment;
    @BindView(R.id.re_comment)
    RelativeLayout reComment;
    @BindView(R.id.lin_state)
    LinearLayout linState;

    /**
     * The editor is kept as a field, so anything put on it is saved only when a later commit()
     * runs on it.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * contentId is the id in the request URL; itemId, read from the response, is what collect,
     * like, comment and forward use.
     */
    private int contentId;
    private String numbers;
    private String musictype;
    /**
     * A value of 1 keeps lin_state hidden even after the item loads.
     */
    private int checkState;

    /**
     * Fields of the loaded item; both detail beans have the same shape.
     */
    private int itemId;
    private int contentType;
    private String title;
    private String coverUrl;
    private String userName;
    /**
     * Set only by showItem; every button handler returns while it is false.
     */
    private boolean loaded;
    /**
     * These decide whether a click on collect or like adds or undoes; interact flips them on
     * success.
     */
    private boolean hadCollect;
    private boolean hadLaud;

    @Override
    protected int setLayout() {
        return R.layout.activity_jia_yuan_file_show;
    }

    @Override
    protected void initDatas() {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, and that value then goes into the URL as is.
        contentId = intent.getIntExtra("contentId", 0);
        numbers = intent.getStringExtra("numbers");
        musictype = intent.getStringExtra("musictype");
        checkState = intent.getIntExtra("checkState", 0);
        // A missing numbers counts as a single item, which picks the group-file endpoint and type
        // "2".
        if (numbers == null) {
            numbers = "alone";
        }
        // This is only staged; it is written when the collect or like handler commits the editor.
        editor.putInt("checkState", checkState);
        // lin_state stays hidden until showItem succeeds.
        linState.setVisibility(View.GONE);
        // Only a single item can be collected, as on the picture screen.
        reCollection.setVisibility("alone".equals(numbers) ? View.VISIBLE : View.GONE);
        // The download views stay hidden until fetch shows them.
        tvDownload.setVisibility(View.GONE);
        progressBarDownload.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic() {
        // The listeners are set before the request, but they do nothing until loaded is true.
        click();
        String path;
        // For example, musictype "4" with numbers "more" requests BaseURL + childstorydetail +
        // contentId. Any musictype other than "3" or "4" stops here, with no request and no
        // loading dialog.
        if ("4".equals(musictype)) {
            path = "alone".equals(numbers) ? ApiUtil.childstorygroupfile : ApiUtil.childstorydetail;
        } else if ("3".equals(musictype)) {
            path = "alone".equals(numbers) ? ApiUtil.childscientificgroupfile : ApiUtil.childscientificdetail;
        } else {
            return;
        }
        // The loading shown here is closed by loadDiss in both callbacks of getDetail.
        showloading();
        getDetail(ApiUtil.BaseURL + path + contentId);
    }

    private void click() {
        afsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //收藏
        reCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against using itemId before the item has loaded and against a click the
                // helper reports as a double click.
                if (!loaded || NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Sets "isRefresh" to "ChildStory0" for stories or to "Scient0" otherwise, and
                // commits any staged checkState with it. This happens before the request, so it is
                // saved even if the request fails.
                editor.putString("isRefresh", "4".equals(musictype) ? "ChildStory0" : "Scient0").commit();
                if (hadCollect) {
                    // If the item is already collected, the click undoes it: DELETE, grey icon and
                    // the count down by one. Otherwise it sends a POST, shows the red icon and
                    // raises the count by one.
                    interact(false, ApiUtil.jiayuancollectdel, "取消收藏", imaCollect, txCollection,
                            R.mipmap.bfym_sc_mr_icon, -1);
                } else {
                    interact(true, ApiUtil.jiayuancollect, "收藏成功", imaCollect, txCollection,
                            R.mipmap.bfym_sc_xz_icon, 1);
                }
            }
        });
        //点赞
        rePoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loaded || NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                editor.putString("isRefresh", "4".equals(musictype) ? "ChildStory0" : "Scient0").commit();
                // Follows the same pattern as collect, with the like endpoints and icons.
                if (hadLaud) {
                    interact(false, ApiUtil.jiayuanpointdel, "取消点赞", imaPoints, txPoints,
                            R.mipmap.bof_wzan_icon, -1);
                } else {
                    interact(true, ApiUtil.jiayuanpoint, "点赞成功", imaPoints, txPoints,
                            R.mipmap.bof_yzan_icon, 1);
                }
            }
        });
        //评论
        reComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loaded || NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Passes the loaded item's own id and contentType, not the contentId from the
                // intent.
                Intent intent = new Intent(JiaYuanFileShowActivity.this, JiaYuanTopicsActivity.class);
                intent.putExtra("contentId", itemId);
                intent.putExtra("FileType", contentType);
                intent.putExtra("musictype", musictype);
                intent.putExtra("coverUrl", coverUrl);
                intent.putExtra("title", title);
                intent.putExtra("userName", userName);
                startActivity(intent);
            }
        });
        //转发: the same H5 page the share sheets of the other detail screens link to.
        imaForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loaded || NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The link is BaseURL with its last four characters removed, followed by the h5
                // shareDetails path and the item id. The text sent is the title, a space and that
                // link.
                String link = ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4)
                        + "h5/#/shareDetails?key=teacher&id=" + itemId;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, title);
                intent.putExtra(Intent.EXTRA_TEXT, title + " " + link);
                startActivity(Intent.createChooser(intent, "分享到"));
            }
        });
    }

    private void getDetail(String url) {
        // Both callbacks post their view changes through runOnUiThread.
        HttpUtils.doGet(url, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        linState.setVisibility(View.GONE);
                        ToastUtils.getInstance(JiaYuanFileShowActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a string here, before posting, so the UI thread only
                // handles text.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // Only text starting with {"code": or {"msg": is parsed; anything else is
                        // shown as a network error.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // Code 0 shows the item and 100 or 101 calls relogin. Any other code
                            // shows the server's msg and keeps the action row hidden.
                            if (responseBean.getCode() == 0) {
                                showItem(gson, result);
                            } else if (responseBean.getCode() == 100 || responseBean.getCode() == 101) {
                                relogin();
                            } else {
                                linState.setVisibility(View.GONE);
                                ToastUtils.getInstance(JiaYuanFileShowActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            linState.setVisibility(View.GONE);
                            ToastUtils.getInstance(JiaYuanFileShowActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    private void showItem(Gson gson, String result) {
        String contentUrl;
        int collects;
        int lauds;
        int comments;
        // processLogic has already returned for other types, so the else branch here means
        // musictype "3".
        if ("4".equals(musictype)) {
            ChildStoryDetailBean.DataBean.ResultBean bean = gson.fromJson(result, ChildStoryDetailBean.class).getData().getResult();
            itemId = bean.getId();
            contentType = bean.getContentType();
            title = bean.getTitle();
            coverUrl = bean.getCoverUrl();
            userName = bean.getUserName();
            contentUrl = bean.getContentUrl();
            collects = bean.getCollectStatistics();
            lauds = bean.getLaudStatistics();
            comments = bean.getCommentStatistics();
            hadCollect = bean.isHadCollect();
            hadLaud = bean.isHadLaud();
        } else {
            ScientificDetailBean.DataBean.ResultBean bean = gson.fromJson(result, ScientificDetailBean.class).getData().getResult();
            itemId = bean.getId();
            contentType = bean.getContentType();
            title = bean.getTitle();
            coverUrl = bean.getCoverUrl();
            userName = bean.getUserName();
            contentUrl = bean.getContentUrl();
            collects = bean.getCollectStatistics();
            lauds = bean.getLaudStatistics();
            comments = bean.getCommentStatistics();
            hadCollect = bean.isHadCollect();
            hadLaud = bean.isHadLaud();
        }
        // loaded is set before the content URL check, so the buttons work even when the file
        // cannot be shown.
        loaded = true;
        linState.setVisibility(checkState == 1 ? View.GONE : View.VISIBLE);
        afsTitle.setText(title);
        // Counts are written as plain numbers; interact later parses them back to add or subtract
        // one.
        txCollection.setText(collects + "");
        imaCollect.setBackgroundResource(hadCollect ? R.mipmap.bfym_sc_xz_icon : R.mipmap.bfym_sc_mr_icon);
        // Red marks an item the user has already collected and grey one not yet collected; the
        // like row uses the same colours.
        txCollection.setTextColor(Color.parseColor(hadCollect ? "#FF5959" : "#BABDC2"));
        txPoints.setText(lauds + "");
        imaPoints.setBackgroundResource(hadLaud ? R.mipmap.bof_yzan_icon : R.mipmap.bof_wzan_icon);
        txPoints.setTextColor(Color.parseColor(hadLaud ? "#FF5959" : "#BABDC2"));
        txComment.setText(comments + "");
        // An empty or missing contentUrl leaves the counts and buttons in place but downloads
        // nothing.
        if (contentUrl == null || contentUrl.length() == 0) {
            ToastUtils.getInstance(this).showToast("该文件已损坏");
            return;
        }
        // The cache name comes from the URL's hash. The title supplies the extension only when the
        // URL has none or has one longer than five characters. For example, a contentUrl ending in
        // report.pdf gives a .pdf file whatever the title is.
        final File file = FileShowActivity.cacheFile(this, contentUrl, title);
        // A file already in the cache skips the download and opens at once. After a download,
        // display runs only if the activity is not finishing.
        FileShowActivity.fetch(this, contentUrl, file, progressBarDownload, tvDownload, new Runnable() {
            @Override
            public void run() {
                FileShowActivity.display(JiaYuanFileShowActivity.this, tvDownload, file);
            }
        });
    }

    /**
     * Collect / like and their undo: businessId, type ("2" for a single item, "1" for a file of a
     * group) and businessType (the musictype); POST to add, DELETE (query) to undo. On code 0 the
     * icon changes and the count on screen moves by step.
     */
    private void interact(boolean add, String path, final String okText, final ImageView icon, final TextView count,
                          final int iconRes, final int step) {
        // The request parameters are the loaded item's id, type "2" for a single item or "1" for a
        // file of a group, and musictype as businessType.
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", String.valueOf(itemId));
        map.put("type", "alone".equals(numbers) ? "2" : "1");
        map.put("businessType", musictype);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(JiaYuanFileShowActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike getDetail, this treats a reply starting with {"msg": as a network
                        // error.
                        if (result.startsWith("{\"code\":")) {
                            ResponseBean responseBean = new Gson().fromJson(result, ResponseBean.class);
                            // On success the icon, the colour, the count and the matching flag all
                            // follow step. For example, a count of 12 with step -1 becomes 11 and
                            // the flag becomes false.
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(JiaYuanFileShowActivity.this).showToast(okText);
                                icon.setBackgroundResource(iconRes);
                                count.setTextColor(Color.parseColor(step > 0 ? "#FF5959" : "#BABDC2"));
                                count.setText((Integer.parseInt(count.getText().toString()) + step) + "");
                                // The icon passed in tells which flag to update: imaCollect means
                                // collect, and any other icon means like.
                                if (icon == imaCollect) {
                                    hadCollect = step > 0;
                                } else {
                                    hadLaud = step > 0;
                                }
                            } else if (responseBean.getCode() == 100 || responseBean.getCode() == 101) {
                                relogin();
                            } else {
                                ToastUtils.getInstance(JiaYuanFileShowActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(JiaYuanFileShowActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        };
        // add chooses doPost with the form map; an undo sends the same map through doDeletes.
        if (add) {
            HttpUtils.doPost(ApiUtil.BaseURL + path, this, map, callback);
        } else {
            HttpUtils.doDeletes(ApiUtil.BaseURL + path, this, map, callback);
        }
    }
}
