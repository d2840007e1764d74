/*
 * Shows the signed-in user's profile header and a paged list of honor records from the server,
 * which can be filtered by category through the field choose (0 to 7, where 0 sends no category).
 * Every reload path sets page and clears dataList before calling getList: first display,
 * pull-to-refresh, load-more, a category tap, the retry view and HonorAddEvent. The getList
 * callback appends the returned records, rebuilds the adapter and switches between the list, the
 * empty view and the network error view. The flags isLoad, isRefrensh and isEnd keep refresh and
 * load-more from overlapping, and resetLoadState rolls them back when a request yields nothing.
 * The add button opens a bottom sheet that starts one of the add screens, and an expired login
 * ends in a blocking dialog that returns to NavActivity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import com.braravel.mloong.myteacherdemo.adapter.HonorAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.HonorAddEvent;
import com.braravel.my_library.model.HonorBean;
import com.braravel.my_library.model.HonorDelEvent;
import com.braravel.my_library.model.MessageEvent;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HonorActivity extends BaseActivity {


    @BindView(R.id.asd_title)
    TextView asdTitle;
    @BindView(R.id.ah_add)
    RelativeLayout ahAdd;
    @BindView(R.id.fragment_mine_face)
    ImageView fragmentMineFace;
    @BindView(R.id.ah_uname)
    TextView ahUname;
    @BindView(R.id.ah_gender)
    TextView ahGender;
    @BindView(R.id.ah_phone)
    TextView ahPhone;
    @BindView(R.id.mine_more_info)
    RelativeLayout mineMoreInfo;
    /**
     * Selected category passed to getList: 0 for all, 1 to 7 matching the ahab_prize through
     * ahab_exshare buttons in order. A value of 0 leaves archiveType out of the request.
     */
    private int choose = 0;
    /**
     * Holds the user's profile values from the "wyq" preferences, which initDatas reads into the
     * header. The editor clears the token when the server rejects the login.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    @BindView(R.id.ah_all)
    ImageView ahAll;
    @BindView(R.id.aha_all)
    TextView ahaAll;
    @BindView(R.id.aha_prize)
    TextView ahaPrize;
    @BindView(R.id.aha_teaching)
    TextView ahaTeaching;
    @BindView(R.id.aha_guidance)
    TextView ahaGuidance;
    @BindView(R.id.aha_topic)
    TextView ahaTopic;
    @BindView(R.id.aha_train)
    TextView ahaTrain;
    @BindView(R.id.aha_paper)
    TextView ahaPaper;
    @BindView(R.id.aha_exshare)
    TextView ahaExshare;
    @BindView(R.id.ah_recycler_view)
    RecyclerView ahRecyclerView;
    /**
     * Records from every page fetched so far for the current category, and the same list the
     * adapter displays. It is cleared whenever page goes back to 1, so a page-1 response starts
     * from an empty list.
     */
    private List<HonorBean.DataBean.RecordsBean> dataList = new ArrayList<>();
    /**
     * Total page count from the last non-empty response, used as the upper bound for load-more. It
     * starts at 1, so no further page is requested until a response reports more pages.
     */
    private int sign = 1;
    @BindView(R.id.ah_swipe)
    SmartRefreshLayout ahSwipe;
    @BindView(R.id.ah_bg)
    View ahBg;
    @BindView(R.id.ah_all_type)
    LinearLayout ahAllType;
    private Dialog bottomDialog;
    /**
     * True while a refresh request is in flight, and load-more is refused during that time. The
     * success path or resetLoadState clears it.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is outstanding. A refresh made during that time only stops
     * the spinner and sends no request, so page is not reset under the pending load.
     */
    private boolean isLoad = false;
    private int isEnd = 0;
    private HonorAdapter adapter;
    /**
     * One-based page number sent as _index. Load-more increments it before the request, and
     * resetLoadState decrements it if that request yields nothing.
     */
    private int page = 1;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFrame(HonorAddEvent messageEvent) {
        page = 1;
        dataList.clear();
        getList(choose);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFrame(HonorDelEvent messageEvent) {
        for (int i = 0; i < dataList.size(); i++) {
            if (messageEvent.getPosition().equals(dataList.get(i).getId())) {
                dataList.remove(i);
                if (dataList.size() > 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    none.setVisibility(View.VISIBLE);
                    ahRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_honor;
    }

    @Override
    protected void processLogic() {
        // Turns off automatic loading at the bottom, so a load-more happens only on an explicit
        // pull.
        ahSwipe.setEnableAutoLoadMore(false);
        ahSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When getAPNType returns 0, the footer is closed in its no-more-data state and
                // nothing is requested.
                int netework = NetStateUtils.getAPNType(HonorActivity.this);
                if (netework == 0) {
                    ahSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    // Requests the next page only while it is within sign. Example: sign = 3 and
                    // page = 2 gives 3 >= 3, so page becomes 3 and is fetched; at page = 3 the
                    // test 3 >= 4 fails and the footer shows no more data.
                    if (sign >= page + 1) {
                        // isEnd is set to 1 before the request and reset to 0 once its response
                        // or failure arrives, so repeated pulls cannot fetch the same page twice.
                        // Loading is also refused while a refresh is in flight.
                        if (!isRefrensh && isEnd == 0) {
                            isLoad = true;
                            page++;
                            isEnd = 1;
                            getList(choose);
                        }
                    } else {
                        if (ahSwipe != null) {
                            ahSwipe.finishLoadMoreWithNoMoreData();
                        }
                    }

                }
            }
        });
        ahSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes any load-more footer first and blocks touches on the content while the
                // refresh runs.
                ahSwipe.finishLoadMore();
                ahSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(HonorActivity.this);
                // With getAPNType at 0, the refresh ends at once, load-more is disabled and the
                // net_wrong toast is shown. The list already on screen stays as it is.
                if (netework == 0) {
                    ahSwipe.setEnableLoadMore(false);
                    ahSwipe.finishRefresh();
                    ToastUtils.getInstance(HonorActivity.this).showToast(R.string.net_wrong);
                } else {
                    if (!isLoad) {
                        isRefrensh = true;
                        // Load-more is enabled again here because a refresh without a connection
                        // may have turned it off.
                        ahSwipe.setEnableLoadMore(true);
                        page = 1;
                        dataList.clear();
                        getList(choose);
                        // Ends the refresh animation after 3000 ms whatever the request does. A
                        // successful non-empty response ends it earlier through the isRefrensh
                        // branch. The null check covers views that are gone by the time the timer
                        // fires.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ahSwipe != null) {
                                    ahSwipe.finishRefresh();
                                }
                            }
                        }, 3000);
                    } else {
                        if (ahSwipe != null) {
                            ahSwipe.finishRefresh();
                        }
                    }
                }
            }
        });
        // First request at screen start: page 1, category 0.
        getList(choose);


    }

    @Override
    protected void initDatas() {
        sp = this.getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        Glide.with(HonorActivity.this).load(sp.getString("headUrl", ""))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang).placeholder(R.mipmap.wo_jiaoshitouxiang))
                .into(fragmentMineFace);
        if (!sp.getString("name", "").equals("")) {
            ahUname.setText(sp.getString("name", ""));
        } else {
            ahUname.setText("-");
        }
        // The default "1" means a missing gender shows 男; any other stored value shows 女.
        if (sp.getString("gender", "1").equals("1")) {
            ahGender.setText("男");
        } else {
            ahGender.setText("女");
        }
        if (!sp.getString("phone", "").equals("")) {
            ahPhone.setText(sp.getString("phone", ""));
        } else {
            ahPhone.setText("-");
        }


    }


    @OnClick({R.id.ah_back, R.id.ah_add, R.id.ah_all, R.id.ahab_all, R.id.ahab_prize, R.id.ahab_teaching, R.id.ahab_guidance, R.id.ahab_topic, R.id.ahab_train, R.id.ahab_paper, R.id.ahab_exshare, R.id.ah_bg, R.id.lin_nonete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Retry from the network error view, which reloads page 1 of the current category.
            case R.id.lin_nonete:
                page = 1;
                dataList.clear();
                getList(choose);
                break;
            case R.id.ah_back:
                finish();
                break;
            case R.id.ah_add:
                // NoDoubleClickUtils filters rapid repeat taps. The window is dimmed to 0.5 before
                // the sheet opens, and the sheet's dismiss listener sets it back to 1.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    setBackgroundAlpha(this, 0.5f);
                    show();
                }
                break;
            case R.id.ah_bg:
                // A tap on the overlay closes the category panel and shows the dropdown icon
                // again.
                ahAllType.setVisibility(View.GONE);
                ahAll.setVisibility(View.VISIBLE);
                hideBg();
                break;
            case R.id.ah_all:
                // Opens the category panel and shows the overlay behind it, so a tap outside the
                // panel lands on ah_bg.
                ahAllType.setVisibility(View.VISIBLE);
                ahAll.setVisibility(View.GONE);
                showBg();

                break;
            case R.id.ahab_all:
                // Each category case follows the same steps: close the panel, set choose, go back
                // to page 1 and clear the list, request the first page, then give the chosen label
                // color #3ECFF5 and every other label #363636. The adapter is notified right after
                // clearing so old rows disappear before the response arrives. Before the first
                // successful response there is no adapter, hence the null check.
                ahAllType.setVisibility(View.GONE);
                ahAll.setVisibility(View.VISIBLE);
                hideBg();
                choose = 0;
                page = 1;
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getList(choose);
                ahaAll.setTextColor(Color.parseColor("#3ECFF5"));
                ahaPrize.setTextColor(Color.parseColor("#363636"));
                ahaTeaching.setTextColor(Color.parseColor("#363636"));
                ahaGuidance.setTextColor(Color.parseColor("#363636"));
                ahaTopic.setTextColor(Color.parseColor("#363636"));
                ahaTrain.setTextColor(Color.parseColor("#363636"));
                ahaPaper.setTextColor(Color.parseColor("#363636"));
                ahaExshare.setTextColor(Color.parseColor("#363636"));

                break;
            case R.id.ahab_prize:
                ahAllType.setVisibility(View.GONE);
                ahAll.setVisibility(View.VISIBLE);
                hideBg();
                choose = 1;
                page = 1;
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getList(choose);
                ahaAll.setTextColor(Color.parseColor("#363636"));
                ahaPrize.setTextColor(Color.parseColor("#3ECFF5"));
                ahaTeaching.setTextColor(Color.parseColor("#363636"));
                ahaGuidance.setTextColor(Color.parseColor("#363636"));
                ahaTopic.setTextColor(Color.parseColor("#363636"));
                ahaTrain.setTextColor(Color.parseColor("#363636"));
                ahaPaper.setTextColor(Color.parseColor("#363636"));
                ahaExshare.setTextColor(Color.parseColor("#363636"));
                break;
            case R.id.ahab_teaching:
                ahAllType.setVisibility(View.GONE);
                ahAll.setVisibility(View.VISIBLE);
                hideBg();
                choose = 2;
                page = 1;
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getList(choose);
                ahaAll.setTextColor(Color.parseColor("#363636"));
                ahaPrize.setTextColor(Color.parseColor("#363636"));
                ahaTeaching.setTextColor(Color.parseColor("#3ECFF5"));
                ahaGuidance.setTextColor(Color.parseColor("#363636"));
                ahaTopic.setTextColor(Color.parseColor("#363636"));
                ahaTrain.setTextColor(Color.parseColor("#363636"));
                ahaPaper.setTextColor(Color.parseColor("#363636"));
                ahaExshare.setTextColor(Color.parseColor("#363636"));
                break;
            case R.id.ahab_guidance:
                ahAllType.setVisibility(View.GONE);
                ahAll.setVisibility(View.VISIBLE);
                hideBg();
                choose = 3;
                page = 1;
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getList(choose);
                ahaAll.setTextColor(Color.parseColor("#363636"));
                ahaPrize.setTextColor(Color.parseColor("#363636"));
                ahaTeaching.setTextColor(Color.parseColor("#363636"));
                ahaGuidance.setTextColor(Color.parseColor("#3ECFF5"));
                ahaTopic.setTextColor(Color.parseColor("#363636"));
                ahaTrain.setTextColor(Color.parseColor("#363636"));
                ahaPaper.setTextColor(Color.parseColor("#363636"));
                ahaExshare.setTextColor(Color.parseColor("#363636"));
                break;
            case R.id.ahab_topic:
                ahAllType.setVisibility(View.GONE);
                ahAll.setVisibility(View.VISIBLE);
                hideBg();
                choose = 4;
                page = 1;
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getList(choose);
                ahaAll.setTextColor(Color.parseColor("#363636"));
                ahaPrize.setTextColor(Color.parseColor("#363636"));
                ahaTeaching.setTextColor(Color.parseColor("#363636"));
                ahaGuidance.setTextColor(Color.parseColor("#363636"));
                ahaTopic.setTextColor(Color.parseColor("#3ECFF5"));
                ahaTrain.setTextColor(Color.parseColor("#363636"));
                ahaPaper.setTextColor(Color.parseColor("#363636"));
                ahaExshare.setTextColor(Color.parseColor("#363636"));
                break;
            case R.id.ahab_train:
                ahAllType.setVisibility(View.GONE);
                ahAll.setVisibility(View.VISIBLE);
                hideBg();
                choose = 5;
                page = 1;
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getList(choose);
                ahaAll.setTextColor(Color.parseColor("#363636"));
                ahaPrize.setTextColor(Color.parseColor("#363636"));
                ahaTeaching.setTextColor(Color.parseColor("#363636"));
                ahaGuidance.setTextColor(Color.parseColor("#363636"));
                ahaTopic.setTextColor(Color.parseColor("#363636"));
                ahaTrain.setTextColor(Color.parseColor("#3ECFF5"));
                ahaPaper.setTextColor(Color.parseColor("#363636"));
                ahaExshare.setTextColor(Color.parseColor("#363636"));
                break;
            case R.id.ahab_paper:
                ahAllType.setVisibility(View.GONE);
                ahAll.setVisibility(View.VISIBLE);
                hideBg();
                choose = 6;
                page = 1;
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getList(choose);
                ahaAll.setTextColor(Color.parseColor("#363636"));
                ahaPrize.setTextColor(Color.parseColor("#363636"));
                ahaTeaching.setTextColor(Color.parseColor("#363636"));
                ahaGuidance.setTextColor(Color.parseColor("#363636"));
                ahaTopic.setTextColor(Color.parseColor("#363636"));
                ahaTrain.setTextColor(Color.parseColor("#363636"));
                ahaPaper.setTextColor(Color.parseColor("#3ECFF5"));
                ahaExshare.setTextColor(Color.parseColor("#363636"));
                break;
            case R.id.ahab_exshare:
                ahAllType.setVisibility(View.GONE);
                ahAll.setVisibility(View.VISIBLE);
                hideBg();
                choose = 7;
                page = 1;
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getList(choose);
                ahaAll.setTextColor(Color.parseColor("#363636"));
                ahaPrize.setTextColor(Color.parseColor("#363636"));
                ahaTeaching.setTextColor(Color.parseColor("#363636"));
                ahaGuidance.setTextColor(Color.parseColor("#363636"));
                ahaTopic.setTextColor(Color.parseColor("#363636"));
                ahaTrain.setTextColor(Color.parseColor("#363636"));
                ahaPaper.setTextColor(Color.parseColor("#363636"));
                ahaExshare.setTextColor(Color.parseColor("#3ECFF5"));
                break;

        }
    }

    /**
     * Makes the overlay visible, focusable and clickable so it catches taps outside the category
     * panel.
     */
    private void showBg() {
        ahBg.setVisibility(View.VISIBLE);
        ahBg.setFocusable(true);
        ahBg.setClickable(true);
    }

    /**
     * Reverses showBg, so the overlay no longer takes taps.
     */
    private void hideBg() {
        ahBg.setVisibility(View.GONE);
        ahBg.setFocusable(false);
        ahBg.setClickable(false);
    }

    /**
     * Rolls back state when a request returns no usable page. A pending load-more is undone: page
     * goes back by one, so the next pull asks for the same page again (for example 2 → 3 fails →
     * back to 2), and isEnd is released. isRefrensh is only cleared here; the refresh spinner
     * itself is stopped by the 3000 ms timer.
     */
    private void resetLoadState() {
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            page--;
            ahSwipe.finishLoadMore();
        }
        isRefrensh = false;
    }

    /**
     * 获取列表
     */

    private void getList(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("_index", page + "");
        if (type != 0) {
            map.put("archiveType", type + "");
        }
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.honorList, HonorActivity.this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure clears the loading dialog, undoes any pending load and shows
                // the network error view in place of the list and the empty view.
                if (!isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDiss();
                            resetLoadState();
                            ToastUtils.getInstance(HonorActivity.this).showToast(R.string.net_wrong);
                            none.setVisibility(View.GONE);
                            ahRecyclerView.setVisibility(View.GONE);
                            networkNone.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read as a string and logged before the destroyed check.
                final String result = response.body().string();
                Log.i("rongyudangan", "onResponse: " + result);
                if (!isDestroyed()) {
                    // Any body that does not begin with {"code": is handled the same way as a
                    // network failure.
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadDiss();
                                resetLoadState();
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                ahRecyclerView.setVisibility(View.GONE);
                                ToastUtils.getInstance(HonorActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        final Gson gson = new Gson();
                        // The envelope is parsed first to read code and msg. The full HonorBean is
                        // parsed from the same string only when code is 0.
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadDiss();
                                if (responseBean.getCode() == 0) {
                                    HonorBean bean = gson.fromJson(result, HonorBean.class);
                                    // Stops the footer from offering load-more while the list is
                                    // shorter than the screen.
                                    ahSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    // With a total of 0 the empty view is shown, sign keeps its
                                    // previous value and the pending load state is cleared.
                                    if (bean.getData().getTotal() == 0) {
                                        resetLoadState();
                                        none.setVisibility(View.VISIBLE);
                                        ahRecyclerView.setVisibility(View.GONE);
                                    } else {
                                        // Stores the page count that bounds the next load-more.
                                        sign = bean.getData().getPages();
                                        none.setVisibility(View.GONE);
                                        ahRecyclerView.setVisibility(View.VISIBLE);
                                        // Ends a pending load-more and releases isEnd, so the next
                                        // pull can go out.
                                        if (isLoad) {
                                            isLoad = false;
                                            ahSwipe.finishLoadMore();
                                            isEnd = 0;
                                        }
                                        if (isRefrensh) {
                                            isRefrensh = false;
                                            ahSwipe.finishRefresh();
                                        }
                                        // Appends this page's records after the ones already held,
                                        // so page 2 follows page 1 in the list.
                                        for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                            dataList.add(bean.getData().getRecords().get(i));
                                        }

                                        // A new adapter is built on the whole dataList after every
                                        // successful response. The HonorDelEvent handler then
                                        // notifies this latest instance.
                                        adapter = new HonorAdapter(HonorActivity.this, dataList);
                                        ahRecyclerView.setLayoutManager(new LinearLayoutManager(HonorActivity.this));
                                        ahRecyclerView.setHasFixedSize(true);
                                        ahRecyclerView.setNestedScrollingEnabled(false);
                                        ahRecyclerView.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }

                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    // For any other code, pending load state is undone, the empty
                                    // view is shown and the server's msg is shown as a toast.
                                    resetLoadState();
                                    none.setVisibility(View.VISIBLE);
                                    ahRecyclerView.setVisibility(View.GONE);
                                    ToastUtils.getInstance(HonorActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });

                    }
                }
            }

        });
    }

    /**
     * Builds a dialog from common_dialog_layout with the given message and button text, showing
     * only the confirm button; the cancel button and the divider are hidden. setCancelable(false)
     * stops the back key from closing it, so the confirm button is the only way out.
     */
    private void popupWindow2(String text, String btn) {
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
        //创建对话框
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(v);
        //设置按钮事件
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HonorActivity.this, NavActivity.class));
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
     * Sets the window's alpha and keeps FLAG_DIM_BEHIND in step with it: exactly 1 clears the
     * flag, and any other value such as 0.5f adds it. The attributes take effect only once they
     * are written back with setAttributes.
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


    private void show() {
        // Builds a new bottom sheet on each call; bottomDialog refers to the latest one so the
        // option handlers can dismiss it. The window is full width, 460 dp tall, pinned to the
        // bottom, with a translucent background.
        bottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        View contentView = LayoutInflater.from(this).inflate(R.layout.window_choose_type, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);

        Window window = bottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(this, 460.0f);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);


        // Each option opens its add screen, then dismisses the sheet. The new record comes back to
        // this screen through HonorAddEvent, which reloads page 1.
        contentView.findViewById(R.id.add_prize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HonorActivity.this, AddPrizeActivity.class);
                startActivity(intent);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.add_teaching).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HonorActivity.this, AddTeachingActivity.class);
                startActivity(intent);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.add_guidance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HonorActivity.this, AddGuidanceActivity.class);
                startActivity(intent);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.add_topic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HonorActivity.this, AddTopicActivity.class);
                startActivity(intent);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.add_train).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HonorActivity.this, AddTrainActivity.class);
                startActivity(intent);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.add_paper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HonorActivity.this, AddPaperActivity.class);
                startActivity(intent);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.add_exshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HonorActivity.this, AddEXShareActivity.class);
                startActivity(intent);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.add_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        // Every way of closing the sheet passes through here, whether an option, cancel or a tap
        // outside, so the dimming from the add click is always undone.
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setBackgroundAlpha(HonorActivity.this, 1f);

            }
        });
        bottomDialog.show();
    }


}
