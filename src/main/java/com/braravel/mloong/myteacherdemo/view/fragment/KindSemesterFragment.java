/*
 * Shows kindergarten attendance figures for one semester in a RecyclerView, for all grades or for
 * one grade. processLogic starts two separate requests: getKindDay fetches the figures and fills
 * classmap, and getoffice fills the grade names and ids that the grade picker uses. click sets up
 * two bottom popups, one to pick a grade and one to pick a semester. Their handlers read and write
 * the shared fields gradeNames and Semester and the two labels, then either rebuild the list
 * adapter from classmap or call getKindDay again. Any response with code 101 blanks the stored
 * token and shows a dialog that leads back to NavActivity.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.KInderclassAdapter;
import com.braravel.mloong.myteacherdemo.adapter.KindMonthAdapter;
import com.braravel.mloong.myteacherdemo.adapter.KindergartenDayAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;
import com.braravel.my_library.model.ChildOfficeBean;
import com.braravel.my_library.model.KindDayBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.DensityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one semester's attendance per grade. Semester "1" pairs with the label 上学期 and "2" with
 * 下学期. A semester change fetches the data again. A grade change filters the data already
 * loaded, except 全部年级 or a grade not loaded, which fetch again.
 */
public class KindSemesterFragment extends BaseFragment {

    @BindView(R.id.lin_kindgrade)
    LinearLayout linKindgrade;
    @BindView(R.id.tx_kindgrade)
    TextView txKindgrade;
    @BindView(R.id.lin_kindtime)
    LinearLayout linKindtime;
    @BindView(R.id.tx_kindtime)
    TextView txKindtime;
    @BindView(R.id.ima_qunj)
    ImageView imaQunj;
    @BindView(R.id.lin_kinday)
    LinearLayout linKinday;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.tx_attendnumber)
    TextView txAttendnumber;
    @BindView(R.id.recy_kindattend)
    RecyclerView recyKindattend;
    /**
     * Grade picker popup. A new one is built on every tap of the grade row, and its confirm and
     * cancel handlers dismiss the newest one.
     */
    private PopupWindow gradepopupWindow;
    /**
     * Grade name last tapped in the grade popup, or the label's grade after a semester change. It
     * stays null until then. getKindDay and the confirm handler look it up in gradelist to find
     * the grade id.
     */
    private String gradeNames;
    /**
     * Semester picker popup, built again on every tap of the semester row.
     */
    private PopupWindow gradepopupWindows;
    /**
     * Rows of the grade popup in display order. getoffice fills it with 全部年级 first, then each
     * grade name in response order.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Most recent code-0 statistics response, set inside getKindDay's UI callback.
     */
    private KindDayBean kindDayBean;
    /**
     * Grade name to grade id, filled together with list. 全部年级 maps to -1, but that value is never
     * sent, because picking 全部年级 fetches without a gradeId. Example: a grade 小班 with id 3 gives 小班
     * -> 3, and classmap key 3 then holds its figures.
     */
    private Map<String, Integer> gradelist = new LinkedTreeMap<>();
    /**
     * Maps grade id to that grade's statistics from the latest response, so every entry is of the
     * semester shown.
     */
    private Map<Integer, List<KindDayBean.DataBean.ResultBean.StatisticalBean>> classmap = new LinkedTreeMap<>();
    /**
     * Adapter over every grade's result. It is built again on each all-grades response.
     */
    private KindMonthAdapter kindMonthAdapter;
    /**
     * Preferences file "wyq". On an expired session, the token is blanked and isFirstLogin is set
     * to true here.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Semester code sent as the semester query parameter, either "1" or "2". It starts at "1" in
     * initDatas and changes only in the semester popup.
     */
    private String Semester;
    /**
     * Grade list from the latest code-0 response in getoffice.
     */
    private ChildOfficeBean childOfficeBean;
    private String Today;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initDatas() {
        // The editor is kept in a field so that the response handlers can write the session flags
        // directly.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        // This starting state matches the first request in processLogic: first semester and no
        // grade filter.
        txKindtime.setText("上学期");
        Semester = "1";
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyKindattend.setLayoutManager(manager);
        // Fixed size tells the RecyclerView that its own bounds do not depend on the adapter
        // contents. Turning nested scrolling off lets an enclosing scroll container do the
        // scrolling.
        recyKindattend.setHasFixedSize(true);
        recyKindattend.setNestedScrollingEnabled(false);
        txAttendnumber.setText("出勤人次");
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_kindday;
    }

    @Override
    protected void processLogic() {
        // The figures and the grade list are requested at the same time and may arrive in either
        // order. The grade popup is built from list as it stands when the popup opens.
        getKindDay(null,Semester);
        getoffice();
        click();
    }

    /**
     * Requests one semester's figures. gradeId is added only when a single grade is wanted; null
     * asks for all grades and ends in the KindMonthAdapter branch. The branch depends on whether
     * gradeId is null, but the grade shown is looked up through gradeNames. So every caller that
     * passes a gradeId sets gradeNames first.
     */
    private void getKindDay(final String gradeId,String semester) {
        HashMap<String, String> map = new HashMap<>();
        if (gradeId != null) {
            map.put("gradeId", gradeId);
        }
        map.put("semester",semester);

        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.kindSemester, getActivity(), map, new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // Callbacks run off the main thread, so every view change goes through
                // runOnUi, which drops them once the fragment is detached.
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        networkNone.setVisibility(View.VISIBLE);
                        linKinday.setVisibility(View.GONE);
                        none.setVisibility(View.GONE);
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // The body is read on the callback thread. Only the view changes move to the UI
                // thread.
                final String result = response.body().string();
                // A body that does not begin with the code field is handled like a network
                // failure, before Gson ever parses it.
                if (!result.startsWith("{\"code\":")) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            linKinday.setVisibility(View.GONE);
                            none.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                    return;
                }
                final Gson gson = new Gson();
                // ResponseBean is parsed only to read code and msg. The full KindDayBean is parsed
                // from the same text only when the code is 0.
                final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (responseBean.getCode() == 0) {
                            kindDayBean = gson.fromJson(result, KindDayBean.class);
                            if (kindDayBean.getData() != null) {
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                linKinday.setVisibility(View.VISIBLE);

                                // Only the latest semester's grades are kept, so no grade shows
                                // another semester's figures.
                                classmap.clear();
                                // Each result entry is keyed by its grade id. A later entry with
                                // the same id replaces the earlier one.
                                for (KindDayBean.DataBean.ResultBean resultBean : kindDayBean.getData().getResult()) {
                                    classmap.put(resultBean.getGradeId(), resultBean.getStatistical());
                                }
                                if (gradeId != null) {
                                    // The list for one grade comes from the classmap just rebuilt.
                                    // The lookup goes selected name, then id, then statistics: for
                                    // example 小班 -> 3 -> classmap.get(3). If that entry is
                                    // missing, the empty view is shown instead of the list.
                                    if (classmap.get(gradelist.get(gradeNames)) != null) {
                                        none.setVisibility(View.GONE);
                                        recyKindattend.setVisibility(View.VISIBLE);
                                        KInderclassAdapter kInderclassAdapter = new KInderclassAdapter(getActivity(), classmap.get(gradelist.get(gradeNames)));
                                        recyKindattend.setAdapter(kInderclassAdapter);
                                        kInderclassAdapter.notifyDataSetChanged();
                                    } else {
                                        none.setVisibility(View.VISIBLE);
                                        recyKindattend.setVisibility(View.GONE);
                                    }
                                } else {
                                    none.setVisibility(View.GONE);
                                    recyKindattend.setVisibility(View.VISIBLE);
                                    // kindMonthAdapter is built only from an all-grades response.
                                    // The grade confirm handler fetches again for 全部年级.
                                    kindMonthAdapter = new KindMonthAdapter(getActivity(), kindDayBean.getData().getResult());
                                    recyKindattend.setAdapter(kindMonthAdapter);
                                    kindMonthAdapter.notifyDataSetChanged();
                                }
                            }else {
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                                linKinday.setVisibility(View.GONE);
                            }
                        } else if (responseBean.getCode() == 101) {
                            // Each put is committed on its own, and commit writes to storage
                            // before returning.
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            popupWindow2("您的登录已过期，请重新登录", "重新登录");
                        } else {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linKinday.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                        }
                    }
                });

            }
        });
    }


    /**
     * Fetches the kindergarten's grades and appends them to list and gradelist. Unlike getKindDay,
     * its failure paths leave the none view as it is. processLogic calls it once.
     */
    private void getoffice() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.childoffice, getActivity(), new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        networkNone.setVisibility(View.VISIBLE);
                        linKinday.setVisibility(View.GONE);
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                final String result = response.body().string();
                if (!result.startsWith("{\"code\":")) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            linKinday.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                    return;
                }
                final Gson gson = new Gson();
                final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (responseBean.getCode() == 0) {
                            childOfficeBean = gson.fromJson(result, ChildOfficeBean.class);
                            if (childOfficeBean.getData() != null) {
                                networkNone.setVisibility(View.GONE);
                                linKinday.setVisibility(View.VISIBLE);
                                // This appends rather than replaces, so each call that succeeds
                                // adds another 全部年级 row and another set of grade rows.
                                list.add("全部年级");
                                gradelist.put("全部年级", -1);
                                for (ChildOfficeBean.DataBean dataBean : childOfficeBean.getData()) {
                                    list.add(dataBean.getGradeName());
                                    gradelist.put(dataBean.getGradeName(), dataBean.getId());
                                }
                            }
                        } else if (responseBean.getCode() == 101) {
                            // Same expired-session handling as in getKindDay: the stored flags
                            // change first, then the dialog is shown.
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            popupWindow2("您的登录已过期，请重新登录", "重新登录");
                        } else {
                            networkNone.setVisibility(View.VISIBLE);
                            linKinday.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                        }
                    }
                });

            }
        });
    }

    /**
     * Sets the listeners for the grade row and the semester row. Each tap builds a fresh popup and
     * dims the activity window to 0.5. The popup's dismiss listener sets it back to 1.
     */
    private void click() {
        linKindgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_childattends, null);
                gradepopupWindow = new PopupWindow(getActivity());
                gradepopupWindow.setContentView(contentView);
                gradepopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                // The height is fixed at 300dp, converted to pixels for this screen's density.
                gradepopupWindow.setHeight(DensityUtils.dp2px(getActivity(), 300));
                setBackgroundAlpha(getActivity(), 0.5f);
                //设置弹出窗体可点击
                gradepopupWindow.setFocusable(true);
                //设置弹出窗体的背景
                gradepopupWindow.setBackgroundDrawable(new BitmapDrawable());
                //设置弹出窗体动画效果
                gradepopupWindow.setAnimationStyle(R.style.BottomDialog_Animation);
                //点back键和其他地方使其消失
                gradepopupWindow.setTouchable(true);
                gradepopupWindow.setOutsideTouchable(true);
                View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_kindergarten, null);
                gradepopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

                LinearLayout linCancle = (LinearLayout) contentView.findViewById(R.id.lin_cancle);
                LinearLayout linDetermine = (LinearLayout) contentView.findViewById(R.id.lin_determine);
                RecyclerView recyKindergarten = (RecyclerView) contentView.findViewById(R.id.recy_kindergarten);

                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                recyKindergarten.setLayoutManager(manager);

                // The adapter gets the shared list, so the rows are the grades loaded by the time
                // of this tap.
                KindergartenDayAdapter kindergartenAdapter = new KindergartenDayAdapter(getActivity(), list);
                recyKindergarten.setAdapter(kindergartenAdapter);
                kindergartenAdapter.setOnItemClickListener(new KindergartenDayAdapter.onItemClickListener() {
                    @Override
                    public void onItemClickListener(View view, int position, String gradeName) {
                        // A tap only records the choice. The label and the data change only on
                        // confirm.
                        gradeNames = gradeName;
                    }
                });

                linDetermine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // gradeNames is set by a tap on an item, in this popup or an earlier one.
                        // Without any tap yet, confirm only closes the popup.
                        if (gradeNames == null) {
                            gradepopupWindow.dismiss();
                            return;
                        }
                        // The label is updated before any request. The semester handlers later
                        // read the current grade from it.
                        txKindgrade.setText(gradeNames);
                        // Three outcomes. 全部年级 fetches everything again. A grade already in
                        // classmap is shown from memory with no request. Any other grade shows the
                        // empty view until getKindDay for its id returns. Example: with classmap
                        // holding key 3, confirming 小班 shows a KInderclassAdapter over
                        // classmap.get(3).
                        if (gradeNames.equals("全部年级")){
                            none.setVisibility(View.GONE);
                            recyKindattend.setVisibility(View.VISIBLE);
                            getKindDay(null,Semester);
                        }else if (classmap.get(gradelist.get(gradeNames)) != null) {
                            none.setVisibility(View.GONE);
                            recyKindattend.setVisibility(View.VISIBLE);
                            KInderclassAdapter kInderclassAdapter = new KInderclassAdapter(getActivity(), classmap.get(gradelist.get(gradeNames)));
                            recyKindattend.setAdapter(kInderclassAdapter);
                            kInderclassAdapter.notifyDataSetChanged();
                        } else {
                            none.setVisibility(View.VISIBLE);
                            recyKindattend.setVisibility(View.GONE);
                            // The grade id becomes the query string, for example 3 -> "3".
                            getKindDay(String.valueOf(gradelist.get(gradeNames)),Semester);
                        }

                        // Dismissing fires the listener below, which sets the window alpha back to
                        // 1.
                        gradepopupWindow.dismiss();
                    }
                });


                linCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel keeps gradeNames as tapped, but the label and the list stay as
                        // they were.
                        gradepopupWindow.dismiss();
                    }
                });

                gradepopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(getActivity(), 1f);
                    }
                });
            }
        });

        // Semester popup. Picking a term sets the label and Semester, then fetches again for the
        // grade on the grade label.
        linKindtime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_kindsemester, null);
                    gradepopupWindows = new PopupWindow(getActivity());
                    gradepopupWindows.setContentView(contentView);
                    gradepopupWindows.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    // Height is 180dp, converted to pixels for this screen's density.
                    gradepopupWindows.setHeight(DensityUtils.dp2px(getActivity(), 180));
                    setBackgroundAlpha(getActivity(), 0.5f);
                    //设置弹出窗体可点击
                    gradepopupWindows.setFocusable(true);
                    //设置弹出窗体动画效果
                    gradepopupWindows.setAnimationStyle(R.style.BottomDialog_Animation);
                    //设置弹出窗体的背景
                    gradepopupWindows.setBackgroundDrawable(new BitmapDrawable());
                    //点back键和其他地方使其消失
                    gradepopupWindows.setTouchable(true);
                    gradepopupWindows.setOutsideTouchable(true);
                    View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_kindergarten, null);
                    gradepopupWindows.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

                    RelativeLayout reCancle = (RelativeLayout) contentView.findViewById(R.id.re_cancle);
                    RelativeLayout reTwosemester = (RelativeLayout) contentView.findViewById(R.id.re_twosemester);
                    RelativeLayout reOnsemester = (RelativeLayout) contentView.findViewById(R.id.re_onesemester);

                    reOnsemester.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            txKindtime.setText("上学期");
                            Semester = "1";
                            // The current grade is read from the label, not from gradeNames. The
                            // label changes only on confirm, so gradeNames is reset to it and a
                            // tap that was not confirmed is dropped.
                            if (txKindgrade.getText().toString().equals("全部年级")){
                                getKindDay(null,Semester);
                            }else {
                                gradeNames = txKindgrade.getText().toString();
                                // If the label is a grade name, its id is sent, so the new
                                // semester's figures are shown for the same grade.
                                getKindDay(String.valueOf(gradelist.get(gradeNames)),Semester);
                            }
                            // This dismiss brings the window alpha back to full through the
                            // listener set below.
                            gradepopupWindows.dismiss();
                        }
                    });

                    // Same as the first-semester handler, with code "2" and the label 下学期.
                    reTwosemester.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            txKindtime.setText("下学期");
                            Semester = "2";
                            if (txKindgrade.getText().toString().equals("全部年级")){
                                getKindDay(null,Semester);
                            }else {
                                gradeNames = txKindgrade.getText().toString();
                                getKindDay(String.valueOf(gradelist.get(gradeNames)),Semester);
                            }
                            gradepopupWindows.dismiss();
                        }
                    });

                    reCancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gradepopupWindows.dismiss();
                        }
                    });

                    gradepopupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setBackgroundAlpha(getActivity(), 1f);
                        }
                    });

                }
            });
    }

    /**
     * Shows a one-button dialog that can't be cancelled. Pressing the button opens NavActivity and
     * posts a sticky "succeed" MessageEvent, so EventBus subscribers that register later still
     * receive it. Then it finishes the host activity.
     */
    private void popupWindow2(String text, String btn) {
        // Opened again here, although initDatas already set these; the callers have just written
        // through the same file.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // Hiding the cancel button and the divider leaves one full-width confirm button.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own rounded drawable show.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The back key and outside touches don't close it, so the only way out is the button.
        dialog.setCancelable(false);
        dialog.show();
        // The content view is set after show because AlertDialog installs its own layout when it
        // is first shown, which would replace a view set earlier.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NavActivity is started before the host activity finishes, and the sticky event
                // is posted between the two.
                startActivity(new Intent(getActivity(), NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                getActivity().finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Dims or restores the whole activity window behind a popup. bgAlpha is compared with exactly
     * 1: 1f clears FLAG_DIM_BEHIND, and any other value, such as 0.5f, sets it. setAttributes
     * pushes the changed params back so the alpha takes effect.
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
}
