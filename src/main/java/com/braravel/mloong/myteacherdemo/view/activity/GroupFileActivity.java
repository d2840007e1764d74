/*
 * Shows the detail page of one shared file for one of four kinds chosen by the "musictype" extra,
 * and lets the user collect it and change who may see it. initDatas picks one of four loaders by
 * that kind. Each loader fetches the item by groupId, fills the header, description and audit
 * rows, sorts the item's groups and hands them to a kind-specific adapter. The loaders leave
 * businessId, hadCollect, scope and canShow in fields, and the click handlers read those fields
 * later to send collect, uncollect and scope requests. Every reply is parsed on the UI thread and
 * is either applied, turned into an expired-login dialog, or shown as an error panel.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.GroupFileAdapter;
import com.braravel.mloong.myteacherdemo.adapter.HabitGroupFileAdapter;
import com.braravel.mloong.myteacherdemo.adapter.ScientificGroupFileAdapter;
import com.braravel.mloong.myteacherdemo.adapter.StoryGroupFileAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.ChildStoryGoupFileBean;
import com.braravel.my_library.model.ClassIdBean;
import com.braravel.my_library.model.GroupFileBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared state flows one way: the loaders write the fields below from the server reply, and the
 * listeners set up in click() read them at tap time, so a tap made before the first reply sees the
 * field defaults.
 */
public class GroupFileActivity extends BaseActivity {

    @BindView(R.id.tx_filename)
    TextView txFilename;
    @BindView(R.id.tx_read)
    TextView txRead;
    @BindView(R.id.tx_name)
    TextView txName;
    @BindView(R.id.recy_files)
    RecyclerView recyFiles;
    @BindView(R.id.re_lb)
    RelativeLayout reLb;
    @BindView(R.id.re_jj)
    RelativeLayout reJj;
    @BindView(R.id.tx_lb)
    TextView txLb;
    @BindView(R.id.view_lb)
    View viewLb;
    @BindView(R.id.tx_jj)
    TextView txJj;
    @BindView(R.id.view_jj)
    View viewJj;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tx_collect)
    TextView txCollect;
    @BindView(R.id.ima_collect)
    ImageView imaCollect;
    @BindView(R.id.ima_notpass)
    ImageView imaNotpass;
    @BindView(R.id.tx_content)
    TextView txContent;
    @BindView(R.id.tx_gstime)
    TextView txGstime;
    @BindView(R.id.re_gs)
    RelativeLayout reGs;
    @BindView(R.id.tx_auditcontent)
    TextView txAuditcontent;
    @BindView(R.id.tx_shtime)
    TextView txShtime;
    @BindView(R.id.re_audit)
    RelativeLayout reAudit;
    @BindView(R.id.lin_synopsis)
    LinearLayout linSynopsis;
    /**
     * Last reply parsed by getGroupFile or getHabitGroupFile; each successful load replaces it.
     */
    private GroupFileBean groupFileBean;
    /**
     * Read once from the intent with a default of 0. It goes into every load URL and retry, and it
     * is also sent as the "id" of both scope PUT requests.
     */
    private int groupId;
    /**
     * String kind code from the intent. It selects the loader, the adapter, the isRefresh marker
     * written on collect taps, and which scope endpoint a popup choice calls.
     */
    private String musictype;
    /**
     * Working buffer for the joined receiver names. It is a field, so each loader resets it to ""
     * before appending.
     */
    private String rename = "";
    @BindView(R.id.group_back)
    RelativeLayout groupBack;
    @BindView(R.id.re_receiver)
    RelativeLayout reReceiver;
    /**
     * Private preferences file "wyq", opened in initDatas. getClassList reads the user "id" from
     * it, and the editor below writes the token, isFirstLogin and isRefresh entries.
     */
    private SharedPreferences sp;
    @BindView(R.id.tx_receiver)
    TextView txReceiver;
    @BindView(R.id.lin_collection)
    LinearLayout linCollection;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.ima_picture)
    ImageView imaPicture;
    @BindView(R.id.scroll_groupfile)
    NestedScrollView scrollGroupfile;
    /**
     * Mirrors the server's collected flag for the current item. It is set by the habit, story and
     * scientific loaders and decides whether a tap on the collection bar sends the add request or
     * the delete request.
     */
    private boolean hadCollect;
    private SharedPreferences.Editor editor;
    /**
     * The story loader and the scientific loader both parse into this one bean type, so whichever
     * ran last owns it.
     */
    private ChildStoryGoupFileBean childStoryGoupFileBean;
    /**
     * Replaced by the reply's own list on load and then sorted in place, so the adapter and this
     * field share one list.
     */
    private List<GroupFileBean.DataBean.GroupsBean> groupslist = new ArrayList<>();
    private List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean> storygroupslist = new ArrayList<>();
    /**
     * Server id of the loaded item, 0 until a load succeeds. It is sent by both collect calls and
     * passed to FileReceiverActivity.
     */
    private int businessId;
    /**
     * Intent extra with a default of 0. A value of 1 hides the collection bar in initDatas, and
     * the habit, story and scientific adapters also receive it.
     */
    private int checkState;
    @BindView(R.id.re_sub)
    RelativeLayout reSub;
    @BindView(R.id.tx_sub)
    TextView txSub;
    @BindView(R.id.tx_gs)
    TextView txGs;
    @BindView(R.id.tx_audit)
    TextView txAudit;
    /**
     * Visibility code from getScop: 1, 2 or 3 pick the txSub label and the highlighted popup row.
     * Other values leave the label and colors unchanged. It changes only on load or after a PUT
     * answered with code 0.
     */
    private int scope;
    @BindView(R.id.tx_stype)
    TextView txStype;
    /**
     * Stays false until getClassList gets a non-empty class id list; it decides whether the popup
     * offers the class-only row.
     */
    private boolean haveClass = false;
    /**
     * The scope popup opens only when this equals 1. Only the story and scientific loaders set it,
     * so for the other kinds it stays 0.
     */
    private int canShow;
    @BindView(R.id.re_locn)
    RelativeLayout reLocn;
    /**
     * A new popup is built on each qualifying tap and stored here, so the option listeners dismiss
     * the popup that is currently showing.
     */
    private PopupWindow subpopupWindow;

    /**
     * Layout resource for this screen, returned to BaseActivity.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_groupfile;
    }

    /**
     * Reads the extras and starts the load for this kind, then sets the rows each kind uses. "1"
     * uses getGroupFile with the receiver row shown and the scope and collection rows hidden. "2"
     * uses getHabitGroupFile with the receiver row shown and the scope row hidden. "3" and "4" use
     * the scientific and story loaders with the scope row shown and the receiver row hidden. Any
     * other value starts no request.
     */
    @Override
    protected void initDatas() {
        // The preferences and editor must exist before processLogic runs, because getClassList
        // reads "id" from sp and the listeners and reply handlers write through editor.
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        Intent intent = getIntent();
        groupId = intent.getIntExtra("groupId", 0);
        musictype = intent.getStringExtra("musictype");
        checkState = intent.getIntExtra("checkState", 0);
        // The loading indicator is dismissed by loadDiss in each loader's failure and response
        // callbacks.
        showloading();
        if (musictype.equals("1")) {
            getGroupFile(groupId);
            reReceiver.setVisibility(View.VISIBLE);
            reSub.setVisibility(View.GONE);
            linCollection.setVisibility(View.GONE);
        } else if (musictype.equals("2")) {
            getHabitGroupFile(groupId);
            reReceiver.setVisibility(View.VISIBLE);
            reSub.setVisibility(View.GONE);
        } else if (musictype.equals("4")) {
            getStoryGroupFile(groupId);
            reReceiver.setVisibility(View.GONE);
            reSub.setVisibility(View.VISIBLE);
        } else if (musictype.equals("3")) {
            getScientificGroupFile(groupId);
            reReceiver.setVisibility(View.GONE);
            reSub.setVisibility(View.VISIBLE);
        }
        // Runs after the kind branch, so checkState 1 hides the collection bar even for kind "2",
        // whose branch leaves it alone.
        if (checkState == 1) {
            linCollection.setVisibility(View.GONE);
        }

    }

    /**
     * Starts the class lookup that sets haveClass, then wires the listeners. getClassList needs
     * sp, which initDatas sets.
     */
    @Override
    protected void processLogic() {
        getClassList();
        click();
    }

    /**
     * Registers every tap handler on the page. The handlers read fields such as businessId, scope,
     * canShow and haveClass when tapped, not when registered, so they use whatever the latest
     * reply stored.
     */
    private void click() {
        groupBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupFileActivity.this.finish();
            }
        });

        // For kinds "2", "4" and "3", a per-kind marker is committed under the "isRefresh" key
        // before the request is sent, whatever the reply turns out to be. Kind "1" writes nothing.
        linCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that the helper reports as a quick repeat are dropped, which keeps two add
                // or delete requests from being sent back to back.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (musictype.equals("2")) {
                        editor.putString("isRefresh", "Habit0").commit();
                    } else if (musictype.equals("4")) {
                        editor.putString("isRefresh", "ChildStory0").commit();
                    } else if (musictype.equals("3")) {
                        editor.putString("isRefresh", "Scient0").commit();
                    }
                    // The flag, the icon and the counter change only when the reply has code 0,
                    // so after a failed request the next tap sends the same request again.
                    if (hadCollect) {
                        // Both calls send the businessId stored by the last load, the kind code as
                        // businessType, and type 1.
                        jiayuancollectdel(businessId, musictype, 1);
                    } else {
                        jiayuancollect(businessId, musictype, 1);
                    }
                }
            }
        });


        // Opens the visibility chooser only when the loaded item reported canShow 1. Otherwise the
        // tap does nothing.
        reSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (canShow == 1) {
                        View contentView = LayoutInflater.from(GroupFileActivity.this)
                                .inflate(R.layout.item_sub, null);
                        // A fresh PopupWindow and content view are built on every tap, so the
                        // highlight and class-row visibility always reflect the current scope and
                        // haveClass.
                        subpopupWindow = new PopupWindow(GroupFileActivity.this);
                        subpopupWindow.setContentView(contentView);
                        subpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        subpopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        // PopupWindow dismisses on an outside touch only when a background
                        // drawable is set, which setOutsideTouchable below relies on.
                        subpopupWindow.setBackgroundDrawable(new BitmapDrawable());
                        // Dims the activity window to half alpha before showing. The dismiss
                        // listener set at the end of this handler restores it. That listener is
                        // attached in the same UI-thread pass, so no dismissal can happen before
                        // it exists.
                        setBackgroundAlpha(GroupFileActivity.this, 0.5f);
                        subpopupWindow.setAnimationStyle(R.style.BottomDialog_Animation);
                        subpopupWindow.setTouchable(true);
                        subpopupWindow.setFocusable(true);
                        subpopupWindow.setOutsideTouchable(true);
                        // Anchored to the bottom of the window that holds the tapped row, at full
                        // width and wrapped height.
                        subpopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);


                        LinearLayout allRange = contentView.findViewById(R.id.all_range);
                        TextView tx_all_range = contentView.findViewById(R.id.tx_all_range);
                        LinearLayout gardenRange = contentView.findViewById(R.id.garden_range);
                        TextView tx_garden_range = contentView.findViewById(R.id.tx_garden_range);
                        TextView tx_garden_ranges = contentView.findViewById(R.id.tx_garden_ranges);
                        RelativeLayout classRange = contentView.findViewById(R.id.class_range);
                        TextView tx_class_range = contentView.findViewById(R.id.tx_class_range);
                        TextView tx_class_ranges = contentView.findViewById(R.id.tx_class_ranges);
                        LinearLayout cancle = contentView.findViewById(R.id.lin_cancle);


                        // haveClass comes from the asynchronous getClassList, so a tap made before
                        // that reply arrives hides the class row.
                        if (haveClass) {
                            classRange.setVisibility(View.VISIBLE);
                        } else {
                            classRange.setVisibility(View.GONE);
                        }
                        // Highlights the current scope row in blue and paints the others dark. For
                        // example, scope 2 colors both garden texts blue and the "all" and class
                        // texts dark. Any value outside 1 to 3 keeps the layout's own colors.
                        if (scope == 1) {
                            tx_all_range.setTextColor(Color.parseColor("#3ECFF5"));
                            tx_garden_range.setTextColor(Color.parseColor("#ff1f2122"));
                            tx_garden_ranges.setTextColor(Color.parseColor("#ff1f2122"));
                            tx_class_range.setTextColor(Color.parseColor("#ff1f2122"));
                            tx_class_ranges.setTextColor(Color.parseColor("#ff1f2122"));
                        } else if (scope == 2) {
                            tx_all_range.setTextColor(Color.parseColor("#ff1f2122"));
                            tx_garden_range.setTextColor(Color.parseColor("#3ECFF5"));
                            tx_garden_ranges.setTextColor(Color.parseColor("#3ECFF5"));
                            tx_class_range.setTextColor(Color.parseColor("#ff1f2122"));
                            tx_class_ranges.setTextColor(Color.parseColor("#ff1f2122"));
                        } else if (scope == 3) {
                            tx_all_range.setTextColor(Color.parseColor("#ff1f2122"));
                            tx_garden_range.setTextColor(Color.parseColor("#ff1f2122"));
                            tx_garden_ranges.setTextColor(Color.parseColor("#ff1f2122"));
                            tx_class_range.setTextColor(Color.parseColor("#3ECFF5"));
                            tx_class_ranges.setTextColor(Color.parseColor("#3ECFF5"));
                        }

                        // Each option sends the new scope for groupId to the scientific endpoint
                        // for kind "3" or the story endpoint for kind "4". The popup closes at
                        // once, without waiting for the reply. The PUT handler updates scope and
                        // txSub later.
                        allRange.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (musictype.equals("3")) {
                                    putScientificScope(groupId, 1);
                                } else if (musictype.equals("4")) {
                                    putScope(groupId, 1);
                                }
                                subpopupWindow.dismiss();
                            }
                        });

                        gardenRange.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (musictype.equals("3")) {
                                    putScientificScope(groupId, 2);
                                } else if (musictype.equals("4")) {
                                    putScope(groupId, 2);
                                }

                                subpopupWindow.dismiss();
                            }
                        });

                        classRange.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (musictype.equals("3")) {
                                    putScientificScope(groupId, 3);
                                } else if (musictype.equals("4")) {
                                    putScope(groupId, 3);
                                }

                                subpopupWindow.dismiss();
                            }
                        });

                        // Closes without sending anything. The dismiss listener still restores the
                        // window alpha.
                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                subpopupWindow.dismiss();
                            }
                        });

                        // Every way of closing, whether an option, cancel or an outside touch,
                        // goes through here. Passing exactly 1f also clears the dim flag in
                        // setBackgroundAlpha.
                        subpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setBackgroundAlpha(GroupFileActivity.this, 1f);
                            }
                        });
                    }

                }
            }
        });

        // Tab switch to the file list: it shows the RecyclerView, hides the synopsis, and moves
        // the blue text and underline to the list tab.
        reLb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyFiles.setVisibility(View.VISIBLE);
                linSynopsis.setVisibility(View.GONE);
                txLb.setTextColor(Color.parseColor("#3ECFF5"));
                viewLb.setVisibility(View.VISIBLE);
                txJj.setTextColor(Color.parseColor("#B0B3B8"));
                viewJj.setVisibility(View.GONE);
            }
        });
        // Mirror of the list tab: it shows the synopsis block and moves the highlight and
        // underline to the synopsis tab.
        reJj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyFiles.setVisibility(View.GONE);
                linSynopsis.setVisibility(View.VISIBLE);
                txLb.setTextColor(Color.parseColor("#B0B3B8"));
                viewLb.setVisibility(View.GONE);
                txJj.setTextColor(Color.parseColor("#3ECFF5"));
                viewJj.setVisibility(View.VISIBLE);
            }
        });

        // Opens the receiver list for the loaded item. businessId is still 0 if no load has
        // succeeded yet.
        reReceiver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupFileActivity.this, FileReceiverActivity.class);
                intent.putExtra("businessId", businessId);
                intent.putExtra("type", 1);
                intent.putExtra("musictype", musictype);
                startActivity(intent);
            }
        });

        // Retry from the error panel: shows loading again and repeats the same per-kind dispatch
        // as initDatas, with the same row visibility for each kind.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
                if (musictype.equals("1")) {
                    getGroupFile(groupId);
                    reReceiver.setVisibility(View.VISIBLE);
                    reSub.setVisibility(View.GONE);
                    linCollection.setVisibility(View.GONE);
                } else if (musictype.equals("2")) {
                    getHabitGroupFile(groupId);
                    reReceiver.setVisibility(View.VISIBLE);
                    reSub.setVisibility(View.GONE);
                } else if (musictype.equals("4")) {
                    getStoryGroupFile(groupId);
                    reReceiver.setVisibility(View.GONE);
                    reSub.setVisibility(View.VISIBLE);
                } else if (musictype.equals("3")) {
                    getScientificGroupFile(groupId);
                    reReceiver.setVisibility(View.GONE);
                    reSub.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Sends a DELETE with businessId, type and businessType as parameters. A code 0 reply clears
     * hadCollect, switches to the uncollected icon and color, and lowers the counter. Code 101
     * clears the login and opens the expired-login dialog. Any other code, or a reply that is not
     * JSON in the expected shape, replaces the page with the error panel and shows a toast.
     */
    private void jiayuancollectdel(int businessId, String musictype, int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", String.valueOf(businessId));
        map.put("type", String.valueOf(type));
        map.put("businessType", musictype);
        Log.e("fdfd", map.toString());
        HttpUtils.doDeletes(ApiUtil.BaseURL + ApiUtil.jiayuancollectdel, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showNetworkNone();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read to a string on the callback thread, so the network read stays
                // off the UI thread, and only the finished string is handed to the UI runnable.
                String result = response.body().string();
                GroupFileActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // Only replies that begin exactly with {"code": are parsed. Anything else,
                        // such as an HTML error page or leading whitespace, is treated as a
                        // network error below.
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            // Parsed first as the generic ResponseBean only to read code and msg.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(GroupFileActivity.this).showToast("取消收藏");
                                hadCollect = false;
                                imaCollect.setBackgroundResource(R.mipmap.xx_bjq_wsc_icon);
                                txCollect.setTextColor(Color.parseColor("#BABDC2"));
                                // The counter is parsed back from the text the loader wrote as a
                                // plain integer, so it must hold digits only. For example, "12"
                                // becomes "11".
                                txCollect.setText((Integer.parseInt(txCollect.getText().toString()) - 1) + "");
                            } else if (responseBean.getCode() == 101) {
                                // Clears the stored token and marks the next start as a first
                                // login, with each change committed synchronously, before the
                                // dialog sends the user to NavActivity.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Replaces the whole page with the network panel and shows the
                                // server's msg as a toast.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                scrollGroupfile.setVisibility(View.GONE);
                                ToastUtils.getInstance(GroupFileActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            scrollGroupfile.setVisibility(View.GONE);
                            ToastUtils.getInstance(GroupFileActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same as jiayuancollectdel but sent as a POST. A code 0 reply sets hadCollect, switches to
     * the collected icon and red text, and raises the counter, so "12" becomes "13".
     */
    private void jiayuancollect(int businessId, String musictype, int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", String.valueOf(businessId));
        map.put("type", String.valueOf(type));
        map.put("businessType", musictype);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.jiayuancollect, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showNetworkNone();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                GroupFileActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(GroupFileActivity.this).showToast("收藏成功");
                                hadCollect = true;
                                imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                txCollect.setTextColor(Color.parseColor("#FF5959"));
                                // Same integer round trip as the delete path, in the opposite
                                // direction.
                                txCollect.setText((Integer.parseInt(txCollect.getText().toString()) + 1) + "");
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                scrollGroupfile.setVisibility(View.GONE);
                                ToastUtils.getInstance(GroupFileActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            scrollGroupfile.setVisibility(View.GONE);
                            ToastUtils.getInstance(GroupFileActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads a kind "1" item by appending groupId to the endpoint path. On code 0 it fills the
     * cover, title, read ratio, publisher, receivers, description and audit rows, then shows the
     * groups sorted by their sort value through GroupFileAdapter. This kind has no collection or
     * scope data.
     */
    private void getGroupFile(int groupId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.todaygroupfile + groupId, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure hides the loading indicator and then posts the network
                // panel.
                loadDiss();
                showNetworkNone();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                GroupFileActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                // Parsed a second time into the full bean now that code 0 has been
                                // confirmed.
                                groupFileBean = gson.fromJson(result, GroupFileBean.class);
                                scrollGroupfile.setVisibility(View.VISIBLE);
                                recyFiles.setVisibility(View.VISIBLE);
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                // File types 1 to 4 each use their own icon as placeholder and
                                // error image, with corners rounded by 4 pixels. Any other type
                                // loads nothing, and imaPicture keeps what the layout set.
                                if (groupFileBean.getData().getFileType() == 1) {
                                    Glide.with(GroupFileActivity.this).load(groupFileBean.getData().getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_yp_icon).placeholder(R.mipmap.jyt_jrrw_yp_icon)).into(imaPicture);
                                } else if (groupFileBean.getData().getFileType() == 2) {
                                    Glide.with(GroupFileActivity.this).load(groupFileBean.getData().getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_sp_icon).placeholder(R.mipmap.jyt_jrrw_sp_icon)).into(imaPicture);
                                } else if (groupFileBean.getData().getFileType() == 3) {
                                    Glide.with(GroupFileActivity.this).load(groupFileBean.getData().getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_jpg_icon).placeholder(R.mipmap.jyt_jrrw_jpg_icon)).into(imaPicture);
                                } else if (groupFileBean.getData().getFileType() == 4) {
                                    Glide.with(GroupFileActivity.this).load(groupFileBean.getData().getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_wend_icon).placeholder(R.mipmap.jyt_jrrw_wend_icon)).into(imaPicture);
                                }

                                txFilename.setText(groupFileBean.getData().getTitle());
                                // Read ratio as read count over receiver count. For example, 3
                                // read of 10 receivers gives "已读 3/10人".
                                txRead.setText("已读 " + groupFileBean.getData().getReadStatistics() + "/" + groupFileBean.getData().getReceiversStatistics() + "人");
                                txName.setText("发布人：" + groupFileBean.getData().getUserName());


                                businessId = groupFileBean.getData().getId();
                                rename = "";
                                // A null or empty receiver list leaves rename empty, so txReceiver
                                // below is not updated and keeps its earlier text.
                                if (groupFileBean.getData().getReceivers() != null && !groupFileBean.getData().getReceivers().isEmpty()) {
                                    for (GroupFileBean.DataBean.ReceiversBean receiversBean : groupFileBean.getData().getReceivers()) {
                                        // The receiver names are joined with the "、" separator and
                                        // one extra separator at the end; for example, A and B
                                        // give "A、B、", which the trim below cuts to "A、B". The
                                        // string is a field and is cleared before this loop.
                                        rename = rename + receiversBean.getUserName() + "、";
                                    }
                                }

                                // drop the trailing separator
                                if (rename.length() > 0) {
                                    txReceiver.setText(rename.substring(0, rename.length() - 1));
                                }

                                // A null description hides the publish block. Otherwise the
                                // creation time is formatted with the yyyy-MM-dd HH:mm pattern.
                                if (groupFileBean.getData().getDescription() != null) {
                                    reGs.setVisibility(View.VISIBLE);
                                    txContent.setText(groupFileBean.getData().getDescription());
                                    txGstime.setText(DateUtils.getDateToString(groupFileBean.getData().getCrDate(), "yyyy-MM-dd HH:mm"));
                                } else {
                                    reGs.setVisibility(View.GONE);
                                }
                                // The audit block appears only when an audit opinion is present,
                                // and it shows that opinion with the audit time.
                                if (groupFileBean.getData().getAuditOpinion() != null) {
                                    reAudit.setVisibility(View.VISIBLE);
                                    txAuditcontent.setText(groupFileBean.getData().getAuditOpinion());
                                    txShtime.setText(DateUtils.getDateToString(groupFileBean.getData().getAuditDate(), "yyyy-MM-dd HH:mm"));
                                } else {
                                    reAudit.setVisibility(View.GONE);
                                }

                                // Nested scrolling is turned off so that the list scrolls together
                                // with the outer NestedScrollView and does not scroll on its own.
                                LinearLayoutManager manager = new LinearLayoutManager(GroupFileActivity.this);
                                recyFiles.setLayoutManager(manager);
                                recyFiles.setHasFixedSize(true);
                                recyFiles.setNestedScrollingEnabled(false);
                                groupslist = groupFileBean.getData().getGroups();

                                // Ascending by sort, for example 3, 1, 2 becomes 1, 2, 3.
                                // Collections.sort is stable, so items with equal sort values keep
                                // the server's order.
                                Collections.sort(groupslist, new Comparator<GroupFileBean.DataBean.GroupsBean>() {
                                    @Override
                                    public int compare(GroupFileBean.DataBean.GroupsBean o1, GroupFileBean.DataBean.GroupsBean o2) {
                                        return o1.getSort() - o2.getSort();
                                    }
                                });

                                // The adapter gets the sorted list and the file type, but not
                                // checkState.
                                GroupFileAdapter groupFileAdapter = new GroupFileAdapter(GroupFileActivity.this, groupslist, groupFileBean.getData().getFileType());
                                recyFiles.setAdapter(groupFileAdapter);
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                scrollGroupfile.setVisibility(View.GONE);
                                ToastUtils.getInstance(GroupFileActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            scrollGroupfile.setVisibility(View.GONE);
                            ToastUtils.getInstance(GroupFileActivity.this).showToast(R.string.net_wrong);
                        }

                    }
                });
            }
        });
    }

    /**
     * Loads a kind "3" item. On code 0 it fills the cover, collection state, title, publisher,
     * canShow and scope label, then the description, audit and sorted groups for
     * ScientificGroupFileAdapter. It keeps no read ratio or receiver names.
     */
    private void getScientificGroupFile(int groupId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.childscientificgroupfile + groupId, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadDiss();
                showNetworkNone();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                GroupFileActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                // The scientific reply is parsed into the same bean class as the
                                // story reply, under data.result.
                                childStoryGoupFileBean = gson.fromJson(result, ChildStoryGoupFileBean.class);
                                scrollGroupfile.setVisibility(View.VISIBLE);
                                recyFiles.setVisibility(View.VISIBLE);
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                if (childStoryGoupFileBean.getData().getResult().getFileType() == 1) {
                                    Glide.with(GroupFileActivity.this).load(childStoryGoupFileBean.getData().getResult().getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_yp_icon).placeholder(R.mipmap.jyt_jrrw_yp_icon)).into(imaPicture);
                                } else if (childStoryGoupFileBean.getData().getResult().getFileType() == 2) {
                                    Glide.with(GroupFileActivity.this).load(childStoryGoupFileBean.getData().getResult().getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_sp_icon).placeholder(R.mipmap.jyt_jrrw_sp_icon)).into(imaPicture);
                                } else if (childStoryGoupFileBean.getData().getResult().getFileType() == 3) {
                                    Glide.with(GroupFileActivity.this).load(childStoryGoupFileBean.getData().getResult().getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_jpg_icon).placeholder(R.mipmap.jyt_jrrw_jpg_icon)).into(imaPicture);
                                } else if (childStoryGoupFileBean.getData().getResult().getFileType() == 4) {
                                    Glide.with(GroupFileActivity.this).load(childStoryGoupFileBean.getData().getResult().getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_wend_icon).placeholder(R.mipmap.jyt_jrrw_wend_icon)).into(imaPicture);
                                }
                                businessId = childStoryGoupFileBean.getData().getResult().getId();

                                // Made visible on every successful load, and the count comes from
                                // the reply's collect value.
                                linCollection.setVisibility(View.VISIBLE);
                                // Written as a plain integer string because the collect handlers
                                // parse this text back with Integer.parseInt.
                                txCollect.setText(childStoryGoupFileBean.getData().getResult().getCollect() + "");
                                // The server's flag picks the add or delete request on the next
                                // tap, and here it picks the matching icon and text color.
                                hadCollect = childStoryGoupFileBean.getData().getResult().isHadCollect();
                                if (hadCollect) {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                    txCollect.setTextColor(Color.parseColor("#FF5959"));
                                } else {
                                    imaCollect.setBackgroundResource(R.mipmap.xx_bjq_wsc_icon);
                                    txCollect.setTextColor(Color.parseColor("#BABDC2"));
                                }

                                txFilename.setText(childStoryGoupFileBean.getData().getResult().getTitle());
                                txName.setText("发布人：" + childStoryGoupFileBean.getData().getResult().getUserName());


                                businessId = childStoryGoupFileBean.getData().getResult().getId();

                                // canShow gates the scope popup, and scope chooses both the label
                                // below and the highlight in the popup.
                                canShow = childStoryGoupFileBean.getData().getResult().getCanShow();
                                scope = childStoryGoupFileBean.getData().getResult().getScop();
                                // Labels for scopes 1, 2 and 3. Any other value leaves txSub as it
                                // was.
                                if (scope == 1) {
                                    txSub.setText("平台开放");
                                } else if (scope == 2) {
                                    txSub.setText("全园可见");
                                } else if (scope == 3) {
                                    txSub.setText("本班可见");
                                }

                                if (childStoryGoupFileBean.getData().getResult().getDescription() != null) {
                                    reGs.setVisibility(View.VISIBLE);
                                    txContent.setText(childStoryGoupFileBean.getData().getResult().getDescription());
                                    txGstime.setText(DateUtils.getDateToString(childStoryGoupFileBean.getData().getResult().getCrDate(), "yyyy-MM-dd HH:mm"));
                                } else {
                                    reGs.setVisibility(View.GONE);
                                }
                                if (childStoryGoupFileBean.getData().getResult().getAuditOpinion() != null) {
                                    reAudit.setVisibility(View.VISIBLE);
                                    txAuditcontent.setText(childStoryGoupFileBean.getData().getResult().getAuditOpinion());
                                    txShtime.setText(DateUtils.getDateToString(childStoryGoupFileBean.getData().getResult().getAuditDate(), "yyyy-MM-dd HH:mm"));
                                } else {
                                    reAudit.setVisibility(View.GONE);
                                }

                                LinearLayoutManager manager = new LinearLayoutManager(GroupFileActivity.this);
                                recyFiles.setLayoutManager(manager);
                                recyFiles.setHasFixedSize(true);
                                recyFiles.setNestedScrollingEnabled(false);
                                // Replaced by the reply's list and then sorted in place by sort,
                                // with equal values keeping server order.
                                storygroupslist = childStoryGoupFileBean.getData().getResult().getGroups();

                                Collections.sort(storygroupslist, new Comparator<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean>() {
                                    @Override
                                    public int compare(ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean o1, ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean o2) {
                                        return o1.getSort() - o2.getSort();
                                    }
                                });


                                // This adapter also receives checkState, unlike the kind "1"
                                // adapter.
                                ScientificGroupFileAdapter scientificGroupFileAdapter = new ScientificGroupFileAdapter(GroupFileActivity.this, storygroupslist, childStoryGoupFileBean.getData().getResult().getFileType(), checkState);
                                recyFiles.setAdapter(scientificGroupFileAdapter);
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                scrollGroupfile.setVisibility(View.GONE);
                                ToastUtils.getInstance(GroupFileActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            scrollGroupfile.setVisibility(View.GONE);
                            ToastUtils.getInstance(GroupFileActivity.this).showToast(R.string.net_wrong);
                        }

                    }
                });
            }
        });
    }

    /**
     * Loads a kind "4" item with the same steps as the scientific loader. It also fills the story
     * type line and shows the groups through StoryGroupFileAdapter.
     */
    private void getStoryGroupFile(int groupId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.childstorygroupfile + groupId, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadDiss();
                showNetworkNone();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                GroupFileActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                childStoryGoupFileBean = gson.fromJson(result, ChildStoryGoupFileBean.class);
                                scrollGroupfile.setVisibility(View.VISIBLE);
                                recyFiles.setVisibility(View.VISIBLE);
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                if (childStoryGoupFileBean.getData().getResult().getFileType() == 1) {
                                    Glide.with(GroupFileActivity.this).load(childStoryGoupFileBean.getData().getResult().getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_yp_icon).placeholder(R.mipmap.jyt_jrrw_yp_icon)).into(imaPicture);
                                } else if (childStoryGoupFileBean.getData().getResult().getFileType() == 2) {
                                    Glide.with(GroupFileActivity.this).load(childStoryGoupFileBean.getData().getResult().getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_sp_icon).placeholder(R.mipmap.jyt_jrrw_sp_icon)).into(imaPicture);
                                } else if (childStoryGoupFileBean.getData().getResult().getFileType() == 3) {
                                    Glide.with(GroupFileActivity.this).load(childStoryGoupFileBean.getData().getResult().getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_jpg_icon).placeholder(R.mipmap.jyt_jrrw_jpg_icon)).into(imaPicture);
                                } else if (childStoryGoupFileBean.getData().getResult().getFileType() == 4) {
                                    Glide.with(GroupFileActivity.this).load(childStoryGoupFileBean.getData().getResult().getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_wend_icon).placeholder(R.mipmap.jyt_jrrw_wend_icon)).into(imaPicture);
                                }
                                businessId = childStoryGoupFileBean.getData().getResult().getId();

                                linCollection.setVisibility(View.VISIBLE);
                                txCollect.setText(childStoryGoupFileBean.getData().getResult().getCollect() + "");
                                hadCollect = childStoryGoupFileBean.getData().getResult().isHadCollect();
                                // Read here, before the icon update, so the scope popup can open
                                // as soon as this reply is applied.
                                canShow = childStoryGoupFileBean.getData().getResult().getCanShow();
                                if (hadCollect) {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                    txCollect.setTextColor(Color.parseColor("#FF5959"));
                                } else {
                                    imaCollect.setBackgroundResource(R.mipmap.xx_bjq_wsc_icon);
                                    txCollect.setTextColor(Color.parseColor("#BABDC2"));
                                }

                                txFilename.setText(childStoryGoupFileBean.getData().getResult().getTitle());
                                // The story type is shown as returned, after a fixed prefix.
                                txStype.setText("类型 ：" + childStoryGoupFileBean.getData().getResult().getStoryType());
                                txName.setText("发布人：" + childStoryGoupFileBean.getData().getResult().getUserName());


                                businessId = childStoryGoupFileBean.getData().getResult().getId();
                                // Same scope-to-label mapping as the scientific loader. Values
                                // outside 1 to 3 leave the label unchanged.
                                scope = childStoryGoupFileBean.getData().getResult().getScop();
                                if (scope == 1) {
                                    txSub.setText("平台开放");
                                } else if (scope == 2) {
                                    txSub.setText("全园可见");
                                } else if (scope == 3) {
                                    txSub.setText("本班可见");
                                }

                                if (childStoryGoupFileBean.getData().getResult().getDescription() != null) {
                                    reGs.setVisibility(View.VISIBLE);
                                    txContent.setText(childStoryGoupFileBean.getData().getResult().getDescription());
                                    txGstime.setText(DateUtils.getDateToString(childStoryGoupFileBean.getData().getResult().getCrDate(), "yyyy-MM-dd HH:mm"));
                                } else {
                                    reGs.setVisibility(View.GONE);
                                }
                                if (childStoryGoupFileBean.getData().getResult().getAuditOpinion() != null) {
                                    reAudit.setVisibility(View.VISIBLE);
                                    txAuditcontent.setText(childStoryGoupFileBean.getData().getResult().getAuditOpinion());
                                    txShtime.setText(DateUtils.getDateToString(childStoryGoupFileBean.getData().getResult().getAuditDate(), "yyyy-MM-dd HH:mm"));
                                } else {
                                    reAudit.setVisibility(View.GONE);
                                }

                                LinearLayoutManager manager = new LinearLayoutManager(GroupFileActivity.this);
                                recyFiles.setLayoutManager(manager);
                                recyFiles.setHasFixedSize(true);
                                recyFiles.setNestedScrollingEnabled(false);
                                storygroupslist = childStoryGoupFileBean.getData().getResult().getGroups();

                                Collections.sort(storygroupslist, new Comparator<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean>() {
                                    @Override
                                    public int compare(ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean o1, ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean o2) {
                                        return o1.getSort() - o2.getSort();
                                    }
                                });

                                // Receives the sorted story groups, the file type and checkState.
                                StoryGroupFileAdapter groupFileAdapter = new StoryGroupFileAdapter(GroupFileActivity.this, storygroupslist, childStoryGoupFileBean.getData().getResult().getFileType(), checkState);
                                recyFiles.setAdapter(groupFileAdapter);

                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                scrollGroupfile.setVisibility(View.GONE);
                                ToastUtils.getInstance(GroupFileActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            scrollGroupfile.setVisibility(View.GONE);
                            ToastUtils.getInstance(GroupFileActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads a kind "2" item. Unlike the other loaders, a code 0 reply whose data or data id is
     * null shows the empty panel and a "taken down" toast, not content. A full reply fills the
     * header, read ratio, collection state, receivers, description, audit and sorted groups for
     * HabitGroupFileAdapter.
     */
    private void getHabitGroupFile(int groupId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.habitgroupfile + groupId, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadDiss();
                showNetworkNone();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                GroupFileActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                groupFileBean = gson.fromJson(result, GroupFileBean.class);
                                if (groupFileBean.getData() != null) {
                                    // The id is compared with null, so it is a boxed value here.
                                    // It is unboxed into businessId only after this check passes.
                                    if (groupFileBean.getData().getId() != null) {
                                        scrollGroupfile.setVisibility(View.VISIBLE);
                                        recyFiles.setVisibility(View.VISIBLE);
                                        networkNone.setVisibility(View.GONE);
                                        none.setVisibility(View.GONE);

                                        if (groupFileBean.getData().getFileType() == 1) {
                                            Glide.with(GroupFileActivity.this).load(groupFileBean.getData().getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_yp_icon).placeholder(R.mipmap.jyt_jrrw_yp_icon)).into(imaPicture);
                                        } else if (groupFileBean.getData().getFileType() == 2) {
                                            Glide.with(GroupFileActivity.this).load(groupFileBean.getData().getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_sp_icon).placeholder(R.mipmap.jyt_jrrw_sp_icon)).into(imaPicture);
                                        } else if (groupFileBean.getData().getFileType() == 3) {
                                            Glide.with(GroupFileActivity.this).load(groupFileBean.getData().getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_jpg_icon).placeholder(R.mipmap.jyt_jrrw_jpg_icon)).into(imaPicture);
                                        } else if (groupFileBean.getData().getFileType() == 4) {
                                            Glide.with(GroupFileActivity.this).load(groupFileBean.getData().getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_wend_icon).placeholder(R.mipmap.jyt_jrrw_wend_icon)).into(imaPicture);
                                        }
                                        businessId = groupFileBean.getData().getId();

                                        txFilename.setText(groupFileBean.getData().getTitle());
                                        txRead.setText("已读 " + groupFileBean.getData().getReadStatistics() + "/" + groupFileBean.getData().getReceiversStatistics() + "人");
                                        txName.setText("发布人：" + groupFileBean.getData().getUserName());
                                        businessId = groupFileBean.getData().getId();


                                        linCollection.setVisibility(View.VISIBLE);
                                        // The collect counter for this kind comes from
                                        // getCollectStatistics, not from a collect field.
                                        txCollect.setText(groupFileBean.getData().getCollectStatistics() + "");
                                        hadCollect = groupFileBean.getData().isHadCollect();
                                        if (hadCollect) {
                                            imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                            txCollect.setTextColor(Color.parseColor("#FF5959"));
                                        } else {
                                            imaCollect.setBackgroundResource(R.mipmap.xx_bjq_wsc_icon);
                                            txCollect.setTextColor(Color.parseColor("#BABDC2"));
                                        }


                                        rename = "";
                                        // Only null is checked here. An empty list also leaves
                                        // rename empty, so txReceiver keeps its earlier text.
                                        if (groupFileBean.getData().getReceivers() != null) {
                                            for (GroupFileBean.DataBean.ReceiversBean receiversBean : groupFileBean.getData().getReceivers()) {
                                                rename = rename + receiversBean.getUserName() + "、";
                                            }
                                        }

                                        // drop the trailing separator
                                        if (rename.length() > 0) {
                                            txReceiver.setText(rename.substring(0, rename.length() - 1));
                                        }

                                        if (groupFileBean.getData().getDescription() != null) {
                                            reGs.setVisibility(View.VISIBLE);
                                            txContent.setText(groupFileBean.getData().getDescription());
                                            txGstime.setText(DateUtils.getDateToString(groupFileBean.getData().getCrDate(), "yyyy-MM-dd HH:mm"));
                                        } else {
                                            reGs.setVisibility(View.GONE);
                                        }
                                        if (groupFileBean.getData().getAuditOpinion() != null) {
                                            reAudit.setVisibility(View.VISIBLE);
                                            txAuditcontent.setText(groupFileBean.getData().getAuditOpinion());
                                            txShtime.setText(DateUtils.getDateToString(groupFileBean.getData().getAuditDate(), "yyyy-MM-dd HH:mm"));
                                        } else {
                                            reAudit.setVisibility(View.GONE);
                                        }

                                        LinearLayoutManager manager = new LinearLayoutManager(GroupFileActivity.this);
                                        recyFiles.setLayoutManager(manager);
                                        recyFiles.setHasFixedSize(true);
                                        recyFiles.setNestedScrollingEnabled(false);
                                        groupslist = groupFileBean.getData().getGroups();

                                        Collections.sort(groupslist, new Comparator<GroupFileBean.DataBean.GroupsBean>() {
                                            @Override
                                            public int compare(GroupFileBean.DataBean.GroupsBean o1, GroupFileBean.DataBean.GroupsBean o2) {
                                                return o1.getSort() - o2.getSort();
                                            }
                                        });

                                        // Receives the sorted groups, the file type and
                                        // checkState.
                                        HabitGroupFileAdapter habitGroupFileAdapter = new HabitGroupFileAdapter(GroupFileActivity.this, groupslist, groupFileBean.getData().getFileType(), checkState);
                                        recyFiles.setAdapter(habitGroupFileAdapter);
                                    } else {
                                        // The empty panel, not the network panel, is shown for a
                                        // missing item.
                                        networkNone.setVisibility(View.GONE);
                                        none.setVisibility(View.VISIBLE);
                                        scrollGroupfile.setVisibility(View.GONE);
                                        ToastUtils.getInstance(GroupFileActivity.this).showToast("该音/视频已下架");
                                    }
                                } else {
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    scrollGroupfile.setVisibility(View.GONE);
                                    ToastUtils.getInstance(GroupFileActivity.this).showToast("该音/视频已下架");
                                }


                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                scrollGroupfile.setVisibility(View.GONE);
                                ToastUtils.getInstance(GroupFileActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            scrollGroupfile.setVisibility(View.GONE);
                            ToastUtils.getInstance(GroupFileActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Looks up the user's classes using the "id" stored in preferences, appended to the path. A
     * missing entry appends "", the getString default. The reply sets haveClass only, and nothing
     * else on the page waits for it.
     */
    private void getClassList() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.getClass + sp.getString("id", ""), this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure toast is posted only while the activity is not destroyed.
                if (!GroupFileActivity.this.isDestroyed()) {
                    GroupFileActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(GroupFileActivity.this).showToast(R.string.net_wrong);


                        }
                    });
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (GroupFileActivity.this != null) {

                    if (result.startsWith("{\"code\":"))

                    {

                        // Parsed on the callback thread. The code is then checked on the UI
                        // thread, where haveClass is written.
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    ClassIdBean bean = gson.fromJson(result, ClassIdBean.class);
                                    // True only for a non-null list with at least one entry. Null
                                    // or empty gives false, which hides the class row in the
                                    // popup.
                                    if (bean.getData().getKlassIdList() != null && bean.getData().getKlassIdList().size() > 0) {
                                        haveClass = true;
                                    } else {
                                        haveClass = false;
                                    }
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow3("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(GroupFileActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });

                    } else

                    {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(GroupFileActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Sends a form-encoded PUT of id and scope to the story scope endpoint. On code 0 it stores
     * the new scope and updates the label, so the next popup highlights it. Other codes and
     * non-JSON replies show the error panel, and 101 leads to the expired-login dialog.
     */
    private void putScope(int id, final int scopes) {
        RequestBody build = new FormBody.Builder().add("id", String.valueOf(id)).add("scope", String.valueOf(scopes)).build();

        HttpUtils.doPut(ApiUtil.BaseURL + ApiUtil.childstorydscope, this, build, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showNetworkNone();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                GroupFileActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                // The local scope changes only after the server accepts it, so a
                                // failed change keeps the old label and highlight.
                                scope = scopes;
                                ToastUtils.getInstance(GroupFileActivity.this).showToast("平台切换成功");
                                if (scope == 1) {
                                    txSub.setText("平台开放");
                                } else if (scope == 2) {
                                    txSub.setText("全园可见");
                                } else if (scope == 3) {
                                    txSub.setText("本班可见");
                                }
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                scrollGroupfile.setVisibility(View.GONE);
                                ToastUtils.getInstance(GroupFileActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            scrollGroupfile.setVisibility(View.GONE);
                            ToastUtils.getInstance(GroupFileActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as putScope, but it sends to the scientific scope endpoint. It is used when
     * musictype is "3".
     */
    private void putScientificScope(int id, final int scopes) {
        RequestBody build = new FormBody.Builder().add("id", String.valueOf(id)).add("scope", String.valueOf(scopes)).build();

        HttpUtils.doPut(ApiUtil.BaseURL + ApiUtil.childscientificscope, this, build, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showNetworkNone();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                GroupFileActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                scope = scopes;
                                ToastUtils.getInstance(GroupFileActivity.this).showToast("平台切换成功");
                                if (scope == 1) {
                                    txSub.setText("平台开放");
                                } else if (scope == 2) {
                                    txSub.setText("全园可见");
                                } else if (scope == 3) {
                                    txSub.setText("本班可见");
                                }
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                scrollGroupfile.setVisibility(View.GONE);
                                ToastUtils.getInstance(GroupFileActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            scrollGroupfile.setVisibility(View.GONE);
                            ToastUtils.getInstance(GroupFileActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows a modal dialog with a single button that the user cannot dismiss by back or an outside
     * tap. The button opens NavActivity, dismisses the dialog, posts a sticky MessageEvent
     * "succeed" and finishes this activity. Sticky delivery means a subscriber that registers
     * later still receives the event.
     */
    private void popupWindow3(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // The cancel button and its divider are hidden, so the confirm button is the only way out.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        // The custom view is set after show(), because AlertDialog installs its own content when
        // it is first shown and would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GroupFileActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                GroupFileActivity.this.finish();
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
     * Sets the whole window's alpha and toggles FLAG_DIM_BEHIND. Exactly 1 clears the flag, and
     * any other value, such as the 0.5f used when the popup opens, adds it. setAttributes applies
     * the changed params to the window.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Shows the network-error toast and swaps the content for the no-network panel, whose tap
     * reloads the page. Request callbacks run off the UI thread, so this posts to it.
     */
    private void showNetworkNone() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.getInstance(GroupFileActivity.this).showToast(R.string.net_wrong);
                networkNone.setVisibility(View.VISIBLE);
                none.setVisibility(View.GONE);
                scrollGroupfile.setVisibility(View.GONE);
            }
        });
    }
}
