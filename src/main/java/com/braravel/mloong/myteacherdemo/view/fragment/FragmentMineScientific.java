/*
 * Shows the signed-in user's scientific records as a paged list with pull-to-refresh and
 * pull-to-load-more, and lets each record's visibility scope be changed or the record deleted.
 * http(page) fetches one page and appends its records to mDatas, which is shared with the list
 * adapter. The page, sign, isLoad, isRefrensh and isEnd fields coordinate the refresh and
 * load-more listeners with the response callbacks, and rollBackLoad undoes an unsuccessful
 * load-more. Network callbacks touch views and mDatas only inside runOnUiThread. An item click
 * opens editScope, which calls putScope directly or reaches delete through a confirm dialog; both
 * act on the row index captured at click time.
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
import com.braravel.mloong.myteacherdemo.adapter.MineScientificAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.MHGTogetherActivity;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.ScientificBean;
import com.braravel.my_library.util.DensityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class FragmentMineScientific extends BaseFragment {

    @BindView(R.id.frt_recycler_view)
    RecyclerView gardenDynamicRecyclerView;
    @BindView(R.id.frt_swipe)
    SmartRefreshLayout gardenDynamicSwipe;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.none)
    LinearLayout none;

    /**
     * Created over mDatas by the first successful list response for the current list view, so
     * delete and scope changes must notify this current instance.
     */
    private MineScientificAdapter adapter;
    /**
     * Total page count from the latest successful list response. It starts at 1 so that, before
     * any response, the load-more check 1 >= page + 1 fails and the footer is closed.
     */
    private int sign = 1;
    /**
     * Set when a refresh request is sent and cleared only in the code-0 branch of the list
     * response. While it is set, load-more sends nothing.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is pending. A refresh started during that time only closes
     * its spinner. It is cleared by a code-0 response or by rollBackLoad.
     */
    private boolean isLoad = false;
    /**
     * 0 means no load-more request is in flight and 1 means one is. It is reset together with
     * isLoad.
     */
    private int isEnd = 0;//短时间反复拖动和刷新
    /**
     * Index of the page last requested, sent to the server as the _index query parameter; page 1
     * is the first page.
     */
    private int page = 1;
    /**
     * Progress HUD created in processLogic or showloading, dismissed through LoadDiss, and dropped
     * in onDestroyView.
     */
    private SVProgressHUD loading;
    /**
     * Rows from every page loaded so far, in page order. The adapter shows this list and item
     * clicks index into it, so it is cleared only on refresh or retry.
     */
    private List<ScientificBean.DataBean.RecordsBean> mDatas = new ArrayList<>();
    /**
     * Preferences that hold the login token; editor clears the token when the server reports an
     * expired login.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;


    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Requests page 1 as soon as the view is set up, without showing the HUD.
        http(page);
    }

    @Override
    protected void initDatas() {
        //是否在列表滑到最后一个自动加载或者滑到最后一个，手指上滑时候触发加载
        gardenDynamicSwipe.setEnableAutoLoadMore(false);
        gardenDynamicSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When getAPNType returns 0, the footer is closed as having no more data and no
                // request is sent.
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    // With sign = 3 and page = 2, 3 >= 3 holds and page 3 is requested. With page
                    // = 3, 3 >= 4 fails and the footer reports no more data.
                    if (sign >= page + 1) {
                        // Load-more is skipped while a refresh is running or while an earlier
                        // load-more is still waiting. isEnd stays 1 until the request's response
                        // or failure resets it.
                        if (!isRefrensh && isEnd == 0) {
                            // isLoad is set before the request so the response knows to close the
                            // footer. page is advanced first so that the new index is the one
                            // sent, and rollBackLoad steps it back if the request does not
                            // succeed.
                            isLoad = true;
                            page = page + 1;
                            isEnd = 1;
                            http(page);
                        }
                    } else {
                        if (null != gardenDynamicSwipe) {
                            gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }
        });

        gardenDynamicSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes any load-more footer still open before the refresh begins.
                gardenDynamicSwipe.finishLoadMore();
                gardenDynamicSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(getActivity());
                if (netework == 0) {
                    gardenDynamicSwipe.setEnableLoadMore(false);
                    gardenDynamicSwipe.finishRefresh();
                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                } else {
                    // A refresh runs only when no load-more is pending, so two requests never race
                    // to append to mDatas.
                    if (!isLoad) {
                        isRefrensh = true;
                        if (null != gardenDynamicSwipe) {
                            gardenDynamicSwipe.setEnableLoadMore(true);
                        }
                        // page and mDatas are reset before the request, and the adapter is told,
                        // so the list does not keep rows from the cleared data.
                        page = 1;
                        mDatas.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        http(page);
                        // Closes the refresh spinner after 3000 ms whatever the response does, so
                        // it closes even if no response arrives.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (null != gardenDynamicSwipe) {
                                    gardenDynamicSwipe.finishRefresh();
                                }
                            }
                        }, 3000);
                    } else {
                        if (gardenDynamicSwipe != null) {
                            gardenDynamicSwipe.finishRefresh();
                        }
                    }
                }

            }
        });

        // Retry button on the no-network view. It starts again from page 1 with the HUD shown;
        // LoadDiss hides the HUD from either callback.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mDatas.clear();
                showloading();
                http(page);
            }
        });
    }

    @Override
    protected int setLayout() {

        return R.layout.fragment_mine_scien;
    }

    @Override
    protected void processLogic() {
        // Opens the private "wyq" preferences file and keeps one editor for the token updates made
        // in the response handlers.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        if (loading == null) {
            loading = new SVProgressHUD(getActivity());
        }
    }


    /**
     * Required by BaseFragment; this fragment handles all its clicks through the listeners set in
     * initDatas and the dialogs.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Sends a GET for list page id. Success appends rows and updates the paging state; anything
     * else shows an error view and rolls back a pending load-more.
     */
    private void http(int id) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.myScien + "?_index=" + id, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getActivity() is null once the fragment is detached, and the response can arrive
                // after that.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // getView() is null after onDestroyView, when the bound views no longer
                        // belong to a live layout.
                        if (getView() == null) {
                            return;
                        }
                        LoadDiss();
                        // Steps page back so that a failed load-more page is requested again on
                        // the next pull.
                        rollBackLoad();
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        gardenDynamicRecyclerView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read on the OkHttp callback thread and captured as a string for the
                // UI runnable, since it can be consumed only once.
                final String result = response.body().string();
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }
                        LoadDiss();
                        // Only bodies starting with a code or msg key are parsed as JSON; any
                        // other body takes the net_wrong branch at the end.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            // The body is parsed twice, first as ResponseBean to read the code and
                            // message, then as ScientificBean for the page data.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ScientificBean bean = gson.fromJson(result, ScientificBean.class);
                                sign = bean.getData().getPages();
                                if (bean.getData().getRecords() != null) {
                                    // A page with fewer than 10 records is treated as the last
                                    // one. Pages of 10, 10 and 3 records end the footer on the
                                    // third response.
                                    if (bean.getData().getRecords().size() < 10) {
                                        gardenDynamicSwipe.finishLoadMoreWithNoMoreData();
                                    }
                                    // Appends rather than replaces, so after page 3 mDatas holds
                                    // rows from pages 1 to 3.
                                    for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                        mDatas.add(bean.getData().getRecords().get(i));
                                    }

                                    if (mDatas.size() > 0) {
                                        none.setVisibility(View.GONE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.VISIBLE);
                                        // With fewer than 10 rows the list cannot fill the screen,
                                        // so load-more is not offered on short content.
                                        if (mDatas.size() < 10) {
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                        } else {
                                            gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(true);
                                        }
                                        // The adapter is built over the full mDatas once per list
                                        // view and is notified of later rows. The click listener
                                        // therefore always indexes the same list the adapter shows.
                                        if (adapter == null || gardenDynamicRecyclerView.getAdapter() != adapter) {
                                            gardenDynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                            adapter = new MineScientificAdapter(getActivity(), mDatas);
                                            gardenDynamicRecyclerView.setAdapter(adapter);
                                            adapter.setItemClickListener(new MineScientificAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(int position) {
                                                    // Passes the record's id, its current scope and the
                                                    // click position; putScope and delete later use that
                                                    // same position in mDatas.
                                                    editScope(mDatas.get(position).getId(), mDatas.get(position).getScope(), position);
                                                }
                                            });
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }

                                    } else {
                                        none.setVisibility(View.VISIBLE);
                                        networkNone.setVisibility(View.GONE);
                                        gardenDynamicRecyclerView.setVisibility(View.GONE);
                                        gardenDynamicSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    }

                                } else {
                                    none.setVisibility(View.VISIBLE);
                                    networkNone.setVisibility(View.GONE);
                                    gardenDynamicRecyclerView.setVisibility(View.GONE);
                                }

                                // Only the success path resets isEnd together with isLoad,
                                // allowing the next load-more.
                                if (isLoad) {
                                    isLoad = false;
                                    gardenDynamicSwipe.finishLoadMore();
                                    isEnd = 0;
                                }
                                if (isRefrensh) {
                                    isRefrensh = false;
                                    gardenDynamicSwipe.finishRefresh();
                                }
                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                rollBackLoad();
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                ((MHGTogetherActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // For other server codes, the server's message is shown over the
                                // no-network view, and the list's visibility is left as it was.
                                rollBackLoad();
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        } else {
                            rollBackLoad();
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            gardenDynamicRecyclerView.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Undoes an unsuccessful load-more so the page can be requested again.
     */
    private void rollBackLoad() {
        // Acts only for a pending load-more. For example, a failed request for page 3 sets page
        // back to 2, so the next pull asks for 3 again.
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            page = page - 1;
            if (gardenDynamicSwipe != null) {
                gardenDynamicSwipe.finishLoadMore();
            }
        }
    }

    /**
     * Sends a DELETE with the record id appended to the path. On code 0 it removes the entry that
     * mDatas holds at position when the response arrives.
     */
    public void delete(int Id, int position) {

        HttpUtils.doDelete(ApiUtil.BaseURL + ApiUtil.childscientificdelete + Id, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Only bodies starting with a code key are parsed here; the list request
                        // also accepts a msg key.
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                mDatas.remove(position);
                                // adapter is set by the time an item click leads here through
                                // editScope.
                                adapter.notifyDataSetChanged();
                                // Removing the last row switches to the empty view.
                                if (mDatas.size() == 0) {
                                    none.setVisibility(View.VISIBLE);
                                    networkNone.setVisibility(View.GONE);
                                    gardenDynamicRecyclerView.setVisibility(View.GONE);
                                }
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                ((MHGTogetherActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录", "重新登录");

                            } else {
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }

                        } else {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends a PUT with a form of id and scope. On code 0 it updates only the in-memory record, so
     * the next editScope for that row highlights the new scope.
     */
    private void putScope(int id, int scope, int position) {
        FormBody build = new FormBody.Builder().add("id", String.valueOf(id))
                .add("scope", String.valueOf(scope)).build();
        HttpUtils.doPut(ApiUtil.BaseURL + ApiUtil.childscientificscope, getActivity(), build, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                mDatas.get(position).setScope(scope);
                                ToastUtils.getInstance(getActivity()).showToast("平台切换成功");
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                ((MHGTogetherActivity) getActivity()).popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }

                        } else {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }


    /**
     * The most recently built bottom sheet; the option listeners close it through this field.
     */
    private Dialog bottomDialog;

    /**
     * Builds a full-width bottom sheet 303 dp high for one record. It highlights the current
     * scope, sends a scope change or asks to confirm a delete, and dims the activity until the
     * sheet is dismissed.
     */
    public void editScope(int id, int scope, int position) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_editscope, null);
        bottomDialog = new Dialog(getContext(), R.style.BottomDialog_Animation);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        // #80000000 is ARGB for black at about half opacity.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));

        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.BottomDialog_Animation);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        // Converts 303 dp to pixels so the sheet has the same physical height on every screen
        // density.
        lp.height = DensityUtils.dp2px(getContext(), 303);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // The dismiss listener below restores alpha 1, so buttons, an outside touch and the back
        // key all undo this dim.
        setBackgroundAlpha(getActivity(), 0.5f);

        LinearLayout allRange = contentView.findViewById(R.id.all_range);
        final TextView tx_all_range = contentView.findViewById(R.id.tx_all_range);
        LinearLayout gardenRange = contentView.findViewById(R.id.garden_range);
        final TextView tx_garden_range = contentView.findViewById(R.id.tx_garden_range);
        final TextView tx_garden_ranges = contentView.findViewById(R.id.tx_garden_ranges);
        RelativeLayout classRange = contentView.findViewById(R.id.class_range);
        final TextView tx_class_range = contentView.findViewById(R.id.tx_class_range);
        final TextView tx_class_ranges = contentView.findViewById(R.id.tx_class_ranges);
        LinearLayout linDelete = contentView.findViewById(R.id.lin_delete);
        LinearLayout cancle = contentView.findViewById(R.id.lin_cancle);

        // Scope 1 highlights the all_range texts, 2 the garden_range pair and 3 the class_range
        // pair. Any other value leaves the layout's own colours.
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

        // Each option sends its scope and closes the sheet at once; the result arrives later as a
        // toast from putScope.
        allRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putScope(id, 1, position);
                bottomDialog.dismiss();
            }
        });

        gardenRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putScope(id, 2, position);
                bottomDialog.dismiss();
            }
        });


        classRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putScope(id, 3, position);
                bottomDialog.dismiss();
            }
        });

        // Deleting goes through a confirmation dialog; the sheet closes as soon as it opens.
        linDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow2("确定要删除吗？删除后，不可恢复！", "确定", position, id);
                bottomDialog.dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(getActivity(), 1f);
            }
        });

        bottomDialog.show();
    }


    /**
     * Sets the activity window's alpha. FLAG_DIM_BEHIND is added for any value other than exactly
     * 1 and cleared at 1, so 0.5f dims and 1f undims.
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

    /**
     * Confirmation dialog for delete. Its parameters are position then id, while delete takes id
     * then position.
     */
    private void popupWindow2(String text, String btn, int position, int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        content.setText(text);
        btn_sure.setText(btn);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // Replaces the alert's default window background with a fully transparent colour.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.show();
        // The custom view is set on the window after show(), replacing the alert's own layout.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(id, position);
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
     * Posts the dismiss to the UI thread so it can be called from any thread; it does nothing if
     * the HUD is missing or already hidden.
     */
    public void LoadDiss() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loading != null && loading.isShowing()) {
                    loading.dismiss();
                }
            }
        });
    }

    /**
     * Creates the HUD if processLogic has not, and shows it only when it is not already showing,
     * so repeated retries do not stack HUDs.
     */
    public void showloading() {
        if (loading == null) {
            loading = new SVProgressHUD(getActivity()); // Default init with constructor
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.showWithStatus("加载中，请稍后");
                }
            });
        } else if (!loading.isShowing()) {
            {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.showWithStatus("加载中，请稍后");
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the HUD reference makes the next showloading build a new HUD for the current
        // activity.
        if (loading != null) {
            loading = null;
        }
    }


}
