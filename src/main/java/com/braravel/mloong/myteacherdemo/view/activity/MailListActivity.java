/*
 * Shows an address book with two tabs, staff and parents, each behind a permission flag kept in
 * the "wyq" SharedPreferences. The field mail records the active tab ("1" staff, "2" parents) and
 * is read by every handler. Tab clicks, the reload area and clearing the search box each call
 * getTeacherMail or getParentMail. Each fetches the list over HTTP and, on the UI thread, fills
 * the parallel name/detail lists and pushes entities built from them into the matching
 * IndexableLayout adapter. Keyboard search filters those cached lists locally. Codes 100 and 101
 * clear the token and show a blocking re-login dialog.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.ParentMailAdapter;
import com.braravel.mloong.myteacherdemo.adapter.TeacherMailAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.model.bean.ParentMailEntity;
import com.braravel.mloong.myteacherdemo.model.bean.TeacherMailEntity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ParentMailBean;
import com.braravel.my_library.model.TeacherMailBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/*
  通讯录页
 */
public class MailListActivity extends BaseActivity {

    @BindView(R.id.activity_uf_back)
    ImageView activityUfBack;
    @BindView(R.id.re_maillist)
    RelativeLayout reMaillist;
    @BindView(R.id.edi_find)
    EditText ediFind;
    @BindView(R.id.lin_find)
    LinearLayout linFind;
    @BindView(R.id.tx_teachermail)
    TextView txTeachermail;
    @BindView(R.id.tx_parentmail)
    TextView txParentmail;
    /**
     * Built from the first successful parent response and reused afterwards; later loads and
     * searches only swap its data through setDatas.
     */
    private ParentMailAdapter parentAdapter;
    private TeacherMailAdapter teacherAdapter;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    /**
     * parentStrings and parentdetails are parallel lists: index i in both refers to the same
     * contact. They are cleared and refilled together, and initParentData and searchParentData read
     * them by the same index, so they must stay the same length.
     */
    private List<String> parentStrings = new ArrayList<>();
    private List<ParentMailBean.DataBean.ResultBean> parentdetails = new ArrayList<>();

    /**
     * Parallel lists for the staff tab, keyed by user name rather than student name; the same
     * index and length rules apply as for the parent pair above.
     */
    private List<String> teacherStrings = new ArrayList<>();
    private List<TeacherMailBean.DataBean.ResultBean> teacherdetails = new ArrayList<>();
    @BindView(R.id.teachermailLayout)
    IndexableLayout teachermailLayout;
    @BindView(R.id.parentmailLayout)
    IndexableLayout parentmailLayout;
    @BindView(R.id.none)
    LinearLayout none;
    /**
     * Preferences read for the two permission flags and written through editor when the session
     * has expired.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    @BindView(R.id.ima_delete)
    ImageView imaDelete;
    /**
     * Last submitted search text.
     */
    private String name;
    @BindView(R.id.search_none)
    LinearLayout searchNone;
    /**
     * Active tab: "1" for staff, "2" for parents. Every handler branches on it, and each response
     * handler drops a successful result whose tab no longer matches.
     */
    private String mail;
    @BindView(R.id.re_childback)
    RelativeLayout reChildback;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.Privilege_none)
    LinearLayout PrivilegeNone;

    @Override
    protected int setLayout() {
        return R.layout.activity_maillist;
    }

    @Override
    protected void processLogic() {
        click();
    }

    /**
     * Picks the starting tab from the "mail" intent extra, defaulting to "1" when absent, and
     * loads that tab only if its permission flag is true. When the flag is false, the loading
     * indicator is dismissed and the no-privilege view replaces the list area. An extra other than
     * "1" or "2" matches neither branch, so nothing is requested or changed here.
     */
    @Override
    protected void initDatas() {
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        showloading();
        mail = getIntent().getStringExtra("mail");
        // A missing extra yields null; replacing it with "1" lets later mail.equals calls run
        // without a null check.
        if (mail == null) {
            mail = "1";
        }
        if (mail.equals("1")) {
            // White marks the active tab and the paler blue marks the inactive one; the click
            // handlers and the reload handler use the same pair.
            txTeachermail.setTextColor(Color.parseColor("#FFFFFF"));
            txParentmail.setTextColor(Color.parseColor("#D2F1FC"));
            // The flag defaults to false, so a user whose key was never stored sees the
            // no-privilege view.
            if (sp.getBoolean("index-contact-func-employee", false)){
                reMaillist.setVisibility(View.VISIBLE);
                PrivilegeNone.setVisibility(View.GONE);
                getTeacherMail();
            }else{
                loadDiss();
                reMaillist.setVisibility(View.GONE);
                PrivilegeNone.setVisibility(View.VISIBLE);
            }

        } else if (mail.equals("2")) {
            txTeachermail.setTextColor(Color.parseColor("#D2F1FC"));
            txParentmail.setTextColor(Color.parseColor("#FFFFFF"));
            if (sp.getBoolean("index-contact-func-parent", false)){
                reMaillist.setVisibility(View.VISIBLE);
                PrivilegeNone.setVisibility(View.GONE);
                getParentMail();
            }else{
                loadDiss();
                reMaillist.setVisibility(View.GONE);
                PrivilegeNone.setVisibility(View.VISIBLE);
            }

        }

        //友盟
        MobclickAgent.onEvent(this, "addressList");
    }

    /**
     * Wires every listener in the screen; it runs from processLogic.
     */
    private void click() {
        reChildback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //教师
        txTeachermail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mail is set before the request starts so the response handler can tell whether
                // this tab is still active when the reply arrives.
                mail = "1";
                txTeachermail.setTextColor(Color.parseColor("#FFFFFF"));
                txParentmail.setTextColor(Color.parseColor("#D2F1FC"));
                if (sp.getBoolean("index-contact-func-employee", false)){
                    reMaillist.setVisibility(View.VISIBLE);
                    PrivilegeNone.setVisibility(View.GONE);
                    getTeacherMail();
                }else{
                    // This branch does not call loadDiss, unlike the same branch in initDatas.
                    reMaillist.setVisibility(View.GONE);
                    PrivilegeNone.setVisibility(View.VISIBLE);
                }

            }
        });
        //家长
        txParentmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mail = "2";
                txTeachermail.setTextColor(Color.parseColor("#D2F1FC"));
                txParentmail.setTextColor(Color.parseColor("#FFFFFF"));

                if (sp.getBoolean("index-contact-func-parent", false)){
                    reMaillist.setVisibility(View.VISIBLE);
                    PrivilegeNone.setVisibility(View.GONE);
                    getParentMail();
                }else{
                    reMaillist.setVisibility(View.GONE);
                    PrivilegeNone.setVisibility(View.VISIBLE);
                }


            }
        });
        //搜索框
        ediFind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ediFind.setCursorVisible(true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setFilters replaces the whole filter array, so calling this on every change
                // keeps exactly one filter installed.
                setEditTextInputSpace(ediFind);
                // Emptying the box, by typing or via the delete icon, reloads the full list for
                // the active tab from the server instead of rebuilding it from the cached lists.
                if (s.length() == 0) {
                    imaDelete.setVisibility(View.GONE);
                    if (mail.equals("1")) {
                        getTeacherMail();
                    } else {
                        getParentMail();
                    }

                } else {
                    imaDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        //键盘点击回车事件
        ediFind.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean flag = false;
                // Only the search action is handled and consumed (returns true); any other action
                // returns false so default handling still applies.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) ediFind.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(ediFind.getWindowToken(), 0);
                    if (ediFind.getText().length() != 0) {
                        name = ediFind.getText().toString();
                        if (mail.equals("1")) {
                            // A null adapter means no successful list has loaded for this tab yet,
                            // so the search does nothing.
                            if (teacherAdapter != null) {
                                teacherAdapter.setDatas(searchTeacherData(name));
                                teacherAdapter.notifyDataSetChanged();
                            }

                        } else {
                            if (parentAdapter != null) {
                                parentAdapter.setDatas(searchParentData(name));
                                parentAdapter.notifyDataSetChanged();
                            }
                        }
                        // Keeps the cursor at the end of the query after the list is replaced.
                        ediFind.setSelection(ediFind.getText().length());

                    } else {
                        if (mail.equals("1")) {
                            getTeacherMail();
                        } else {
                            getParentMail();
                        }
                        // An empty search refetches the full list and hides the cursor;
                        // beforeTextChanged shows it again on the next edit.
                        ediFind.setCursorVisible(false);
                    }
                    flag = true;
                }

                return flag;
            }
        });
        //删除图片点击事件
        imaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ediFind.setText("");
            }
        });
        //重新加载事件
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the request for the active tab. Unlike the tab handlers, it does not
                // check the permission flag first.
                showloading();
                if (mail == null) {
                    mail = "1";
                }
                if (mail.equals("1")) {
                    txTeachermail.setTextColor(Color.parseColor("#FFFFFF"));
                    txParentmail.setTextColor(Color.parseColor("#D2F1FC"));
                    getTeacherMail();
                } else if (mail.equals("2")) {
                    txTeachermail.setTextColor(Color.parseColor("#D2F1FC"));
                    txParentmail.setTextColor(Color.parseColor("#FFFFFF"));
                    getParentMail();
                }
            }
        });
    }

    //家长通讯录
    private void getParentMail() {
        // okhttp calls both callbacks off the main thread, so every view change below goes through
        // runOnUiThread.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.parentmaillist, this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //网络请求失败
                        loadDiss();
                        // A transport failure shows only the network-error view, with the empty
                        // and list views hidden.
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        teachermailLayout.setVisibility(View.GONE);
                        parentmailLayout.setVisibility(View.GONE);
                        ToastUtils.getInstance(MailListActivity.this).showToast(R.string.net_wrong);
                    }
                });


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read here on the callback thread and
                // captured for the UI runnable.
                final String result = response.body().string();
                Log.e("teachermailLayout", result);
                loadDiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a body that begins with a code or msg key is parsed as the JSON
                        // envelope; anything else is treated as a network error.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            final ParentMailBean parentMailBean = gson.fromJson(result, ParentMailBean.class);
                            switch (parentMailBean.getCode()) {
                                case 0:
                                    // A successful reply that arrives after the user switched to
                                    // the staff tab is dropped so it cannot overwrite that tab's
                                    // views.
                                    if (!"2".equals(mail)) {
                                        break;
                                    }
                                    searchNone.setVisibility(View.GONE);
                                    // A null or empty result shows the "none" view rather than an
                                    // empty list.
                                    if (parentMailBean.getData().getResult() == null || parentMailBean.getData().getResult().isEmpty()) {
                                        //无消息
                                        networkNone.setVisibility(View.GONE);
                                        none.setVisibility(View.VISIBLE);
                                        teachermailLayout.setVisibility(View.GONE);
                                        parentmailLayout.setVisibility(View.GONE);
                                    } else {
                                        networkNone.setVisibility(View.GONE);
                                        none.setVisibility(View.GONE);
                                        teachermailLayout.setVisibility(View.GONE);
                                        parentmailLayout.setVisibility(View.VISIBLE);
                                        // Both parallel lists are cleared and refilled in the same
                                        // loop, so index i in each still refers to the same parent
                                        // record.
                                        parentStrings.clear();
                                        parentdetails.clear();
                                        for (int i = 0; i < parentMailBean.getData().getResult().size(); i++) {
                                            parentStrings.add(parentMailBean.getData().getResult().get(i).getStudentName());
                                            parentdetails.add(parentMailBean.getData().getResult().get(i));
                                        }
                                        // A new layout manager is set on every successful load,
                                        // while the adapter is created only once.
                                        parentmailLayout.setLayoutManager(new LinearLayoutManager(MailListActivity.this));
                                        if (parentAdapter == null) {
                                            parentAdapter = new ParentMailAdapter(MailListActivity.this, parentMailBean.getData().getResult());
                                            parentmailLayout.setAdapter(parentAdapter);
                                        }
                                        parentmailLayout.setOverlayStyle_Center();
                                        // Whatever list the adapter was built with, the data it
                                        // shows is replaced here with entities built from the
                                        // freshly filled lists.
                                        parentAdapter.setDatas(initParentData());
                                        parentAdapter.notifyDataSetChanged();
                                        parentmailLayout.setCompareMode(0);

                                    }
                                    break;

                                // Both codes mean the session is gone: the token is blanked and
                                // isFirstLogin set before the blocking re-login dialog appears.
                                case 101:
                                case 100:
                                    //账号失效，重新登录
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow3("您的登录已过期，请重新登录", "重新登录");
                                    break;
                                // Any other code shows the network-error view and toasts the
                                // server's message.
                                default:
                                    networkNone.setVisibility(View.VISIBLE);
                                    none.setVisibility(View.GONE);
                                    teachermailLayout.setVisibility(View.GONE);
                                    parentmailLayout.setVisibility(View.GONE);
                                    ToastUtils.getInstance(MailListActivity.this).showToast(parentMailBean.getMsg().toString());
                                    break;
                            }


                        } else {
                            ToastUtils.getInstance(MailListActivity.this).showToast(R.string.net_wrong);
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            teachermailLayout.setVisibility(View.GONE);
                            parentmailLayout.setVisibility(View.GONE);
                        }
                    }
                });

            }
        });
    }

    //老师通讯录
    private void getTeacherMail() {
        // Mirrors getParentMail for the staff tab: same envelope check, same code handling, but it
        // keys contacts by user name and shows teachermailLayout.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.teachermaillist, this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //网络请求失败
                        loadDiss();
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        teachermailLayout.setVisibility(View.GONE);
                        parentmailLayout.setVisibility(View.GONE);
                        ToastUtils.getInstance(MailListActivity.this).showToast(R.string.net_wrong);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                loadDiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            final TeacherMailBean teacherMailBean = gson.fromJson(result, TeacherMailBean.class);
                            switch (teacherMailBean.getCode()) {
                                case 0:
                                    // Drops a successful staff reply once the user has moved to
                                    // the parent tab.
                                    if (!"1".equals(mail)) {
                                        break;
                                    }
                                    searchNone.setVisibility(View.GONE);
                                    if (teacherMailBean.getData().getResult() == null || teacherMailBean.getData().getResult().isEmpty()) {
                                        //无消息
                                        networkNone.setVisibility(View.GONE);
                                        none.setVisibility(View.VISIBLE);
                                        teachermailLayout.setVisibility(View.GONE);
                                        parentmailLayout.setVisibility(View.GONE);
                                    } else {
                                        networkNone.setVisibility(View.GONE);
                                        none.setVisibility(View.GONE);
                                        teachermailLayout.setVisibility(View.VISIBLE);
                                        parentmailLayout.setVisibility(View.GONE);
                                        // Cleared and refilled together so the two staff lists
                                        // stay aligned by index.
                                        teacherStrings.clear();
                                        teacherdetails.clear();
                                        for (int i = 0; i < teacherMailBean.getData().getResult().size(); i++) {
                                            teacherStrings.add(teacherMailBean.getData().getResult().get(i).getUserName());
                                            teacherdetails.add(teacherMailBean.getData().getResult().get(i));
                                        }
                                        teachermailLayout.setLayoutManager(new LinearLayoutManager(MailListActivity.this));
                                        if (teacherAdapter == null) {
                                            teacherAdapter = new TeacherMailAdapter(MailListActivity.this, teacherMailBean.getData().getResult());
                                            teachermailLayout.setAdapter(teacherAdapter);
                                        }
                                        teachermailLayout.setOverlayStyle_Center();
                                        // Replaces the adapter's data with entities paired from
                                        // the refreshed parallel lists.
                                        teacherAdapter.setDatas(initTeacherData());
                                        teacherAdapter.notifyDataSetChanged();
                                        teachermailLayout.setCompareMode(0);

                                    }
                                    break;
                                case 100:
                                case 101:
                                    //账号失效，重新登录
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow3("您的登录已过期，请重新登录", "重新登录");
                                    break;
                                default:
                                    networkNone.setVisibility(View.VISIBLE);
                                    none.setVisibility(View.GONE);
                                    teachermailLayout.setVisibility(View.GONE);
                                    parentmailLayout.setVisibility(View.GONE);
                                    ToastUtils.getInstance(MailListActivity.this).showToast(teacherMailBean.getMsg().toString());
                                    break;
                            }
                        } else {
                            ToastUtils.getInstance(MailListActivity.this).showToast(R.string.net_wrong);
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            teachermailLayout.setVisibility(View.GONE);
                            parentmailLayout.setVisibility(View.GONE);
                        }
                    }
                });

            }
        });

    }

    //构造数据源
    private List<TeacherMailEntity> initTeacherData() {
        // Pairs each name with the detail at the same index, so a length mismatch between the two
        // lists would throw IndexOutOfBoundsException.
        List<TeacherMailEntity> list = new ArrayList<>();
        for (int i = 0; i < teacherStrings.size(); i++) {
            TeacherMailEntity teacherEntity = new TeacherMailEntity(teacherStrings.get(i), teacherdetails.get(i));
            list.add(teacherEntity);
        }
        return list;
    }




    //数据源
    private List<TeacherMailEntity> searchTeacherData(String name) {
        // teachers starts at the list size and drops by one per match, so it still equals the size
        // only when nothing matched. For example, 5 contacts with 2 matches end at 3, which
        // differs from 5, so the list stays visible.
        int teachers = teacherStrings.size();
        List<TeacherMailEntity> list = new ArrayList<>();
        for (int i = 0; i < teacherStrings.size(); i++) {
            // Plain case-sensitive substring match on the name; an empty query would match every
            // entry, but the caller only passes non-empty text.
            if (teacherStrings.get(i).contains(name)) {
                TeacherMailEntity teacherEntity = new TeacherMailEntity(teacherStrings.get(i), teacherdetails.get(i));
                list.add(teacherEntity);
                teachers--;
            }
        }
        // No match shows the search-empty view and hides both lists; the caller still gives the
        // adapter the empty result list.
        if (teachers == teacherStrings.size()) {
            searchNone.setVisibility(View.VISIBLE);
            teachermailLayout.setVisibility(View.GONE);
            parentmailLayout.setVisibility(View.GONE);
        } else {
            searchNone.setVisibility(View.GONE);
            teachermailLayout.setVisibility(View.VISIBLE);
            parentmailLayout.setVisibility(View.GONE);
        }
        return list;
    }

    /**
     * Rebuilds the full parent list, in server order, from the parallel name and detail lists.
     */
    private List<ParentMailEntity> initParentData() {
        List<ParentMailEntity> list = new ArrayList<>();
        for (int i = 0; i < parentStrings.size(); i++) {
            ParentMailEntity parentMailEntity = new ParentMailEntity(parentStrings.get(i), parentdetails.get(i));
            list.add(parentMailEntity);
        }
        return list;
    }

    /**
     * Same counting test as searchTeacherData: parents equals the list size after the loop only
     * when no student name contains the query.
     */
    private List<ParentMailEntity> searchParentData(String name) {
        int parents = parentStrings.size();
        List<ParentMailEntity> list = new ArrayList<>();
        for (int i = 0; i < parentStrings.size(); i++) {
            if (parentStrings.get(i).contains(name)) {
                ParentMailEntity parentMailEntity = new ParentMailEntity(parentStrings.get(i), parentdetails.get(i));
                list.add(parentMailEntity);
                parents--;
            }
        }
        if (parents == parentStrings.size()) {
            searchNone.setVisibility(View.VISIBLE);
            teachermailLayout.setVisibility(View.GONE);
            parentmailLayout.setVisibility(View.GONE);
        } else {
            searchNone.setVisibility(View.GONE);
            teachermailLayout.setVisibility(View.GONE);
            parentmailLayout.setVisibility(View.VISIBLE);
        }
        return list;
    }

    //账号过期弹窗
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
        // Not cancelable, so back presses and outside touches leave it open until the button is
        // pressed.
        dialog.setCancelable(false);
        dialog.show();
        // Setting the content view after show() replaces the layout AlertDialog installs when it
        // is first shown; set before show(), it would be overwritten.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to NavActivity, posts a sticky "succeed" MessageEvent that a subscriber
                // registered later will still receive, and closes this screen.
                startActivity(new Intent(MailListActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });
        // The cancel button is hidden above, so this listener only matters if the layout is shown
        // with the button visible.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();

            }
        });
    }

    /**
     * 设置editText不能输入空格或换行,但粘贴在外
     *
     * @param et
     */
    public static void setEditTextInputSpace(EditText et) {
        // Blocks an insertion only when the inserted text is exactly one space or one newline.
        // Pasted text longer than one character passes through even if it contains spaces.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" drops the inserted text; returning null accepts it unchanged.
                if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                else
                    return null;
            }
        };
        // This replaces any filters already on the EditText, including any set in the layout.
        et.setFilters(new InputFilter[]{filter});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the inflated layout; those fields stay null until this
        // call returns.
        ButterKnife.bind(this);
    }


}
