/*
 * Shows a message-reminder screen: a grid of categories, each with a small "new" badge image and a
 * tappable row that opens a list screen. The badges come from an HTTP GET made in initDatas and
 * again in every onResume. Its callback runs on the UI thread. It shows a badge when the server's
 * count for that category is nonzero and hides it when the count is zero. A response code of 101
 * clears the saved token in the "wyq" preferences and shows a dialog that sends the user back to
 * NavActivity. Clicks pass a "type" string extra that tells the target screen which category to
 * load.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.MessageinteractBean;
import com.braravel.my_library.model.ResponseBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Views are injected by ButterKnife, so the fields stay null until onCreate calls
 * ButterKnife.bind.
 */
public class MessageReminderActivity extends BaseActivity {


    /**
     * amr_* ImageViews are the per-category badges toggled by getMessageInteract; re_* and amr_*
     * layouts are the click targets handled in onViewClicked.
     */
    @BindView(R.id.amr_back)
    RelativeLayout amrBack;
    @BindView(R.id.amr_setup)
    RelativeLayout amrSetup;
    @BindView(R.id.amr_Fabulous)
    ImageView amrFabulous;
    @BindView(R.id.amr_commet)
    ImageView amrCommet;
    @BindView(R.id.amr_Forward)
    ImageView amrForward;
    @BindView(R.id.amr_collection)
    ImageView amrCollection;
    @BindView(R.id.amr_Audience)
    ImageView amrAudience;
    @BindView(R.id.amr_la_new)
    ImageView amrLaNew;
    @BindView(R.id.amr_pd_new)
    ImageView amrPdNew;
    @BindView(R.id.amr_apply_new)
    ImageView amrApplyNew;
    @BindView(R.id.amr_recipes_new)
    ImageView amrRecipesNew;
    @BindView(R.id.amr_gd_new)
    ImageView amrGdNew;
    @BindView(R.id.amr_lp_new)
    ImageView amrLpNew;
    @BindView(R.id.re_Fabulous)
    RelativeLayout reFabulous;
    @BindView(R.id.re_commet)
    RelativeLayout reCommet;
    @BindView(R.id.re_Forward)
    RelativeLayout reForward;
    @BindView(R.id.re_collection)
    RelativeLayout reCollection;
    @BindView(R.id.re_Audience)
    RelativeLayout reAudience;
    @BindView(R.id.amr_garden_dynamic)
    FrameLayout amrGardenDynamic;
    @BindView(R.id.amr_pick_delivery)
    FrameLayout amrPickDelivery;
    @BindView(R.id.amr_baby_process)
    FrameLayout amrBabyProcess;
    @BindView(R.id.amr_birthday_remind)
    FrameLayout amrBirthdayRemind;
    @BindView(R.id.amr_examine_process)
    FrameLayout amrExamineProcess;
    @BindView(R.id.amr_apply_process)
    FrameLayout amrApplyProcess;
    @BindView(R.id.amr_recipes_process)
    FrameLayout amrRecipesProcess;
    @BindView(R.id.amr_birth_new)
    ImageView amrBirthNew;
    @BindView(R.id.amr_baby_new)
    ImageView amrBabyNew;
    @BindView(R.id.amr_examine_new)
    ImageView amrExamineNew;
    @BindView(R.id.amr_leave_apply)
    FrameLayout amrLeaveApply;
    @BindView(R.id.amr_leave_process)
    FrameLayout amrLeaveProcess;
    /**
     * Opened in initDatas; the editor is written only on the session-expired path of
     * getMessageInteract.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    protected int setLayout() {
        return R.layout.activity_message_reminder;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void initDatas() {
        // The preferences and editor are created before getMessageInteract is called, so they
        // exist by the time a code-101 response needs to write to them.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        getMessageInteract();
        // Reports a "message" event to Umeng analytics each time initDatas runs.
        MobclickAgent.onEvent(this,"message");
    }

    private void getMessageInteract() {
        // OkHttp delivers both callbacks on a background thread, so every view or toast change
        // below is posted with runOnUiThread.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.messageinteract, this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MessageReminderActivity.this).showToast(R.string.net_wrong);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a string here, off the UI thread, because a response body
                // can be consumed only once and the Runnable needs the text later.
                final String result = response.body().string();
                Log.i("qingjiashenpi", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A plain prefix test, not a JSON parse: a body that does not start
                        // exactly with {"code": is treated as a network error. An HTML error page
                        // fails it, and so does JSON with leading whitespace or a different first
                        // key.
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(MessageReminderActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            // Parsed twice: first into the generic ResponseBean to read code,
                            // then, only when code is 0, into MessageinteractBean for the
                            // per-category counts.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                MessageinteractBean bean = gson.fromJson(result, MessageinteractBean.class);
                                // Every check below follows the same rule: a count of 0 sets GONE
                                // and any other value sets VISIBLE. For example, praise=3 shows
                                // amrFabulous and praise=0 hides it. Pairs that are not obvious
                                // from the names: replace→amrPdNew, audit→amrApplyNew,
                                // cookbook→amrRecipesNew, notify→amrGdNew, apply→amrLpNew,
                                // work→amrBabyNew, verify→amrExamineNew. amrLaNew is not touched
                                // here.
                                if(bean.getData().getResult().getCollect()==0){
                                    amrCollection.setVisibility(View.GONE);
                                }else{
                                    amrCollection.setVisibility(View.VISIBLE);
                                }
                                if(bean.getData().getResult().getPraise()==0){
                                    amrFabulous.setVisibility(View.GONE);
                                }else{
                                    amrFabulous.setVisibility(View.VISIBLE);
                                }
                                if(bean.getData().getResult().getComment()==0){
                                    amrCommet.setVisibility(View.GONE);
                                }else{
                                    amrCommet.setVisibility(View.VISIBLE);
                                }
                                if(bean.getData().getResult().getShare()==0){
                                    amrForward.setVisibility(View.GONE);
                                }else{
                                    amrForward.setVisibility(View.VISIBLE);
                                }
                                if(bean.getData().getResult().getReplace()==0){
                                    amrPdNew.setVisibility(View.GONE);
                                }else{
                                    amrPdNew.setVisibility(View.VISIBLE);
                                }
                                if(bean.getData().getResult().getAudit()==0){
                                    amrApplyNew.setVisibility(View.GONE);
                                }else{
                                    amrApplyNew.setVisibility(View.VISIBLE);
                                }
                                if(bean.getData().getResult().getCookbook()==0){
                                    amrRecipesNew.setVisibility(View.GONE);
                                }else{
                                    amrRecipesNew.setVisibility(View.VISIBLE);
                                }
                                if(bean.getData().getResult().getNotify()==0){
                                    amrGdNew.setVisibility(View.GONE);
                                }else{
                                    amrGdNew.setVisibility(View.VISIBLE);
                                }
                                if(bean.getData().getResult().getApply()==0){
                                    amrLpNew.setVisibility(View.GONE);
                                }else{
                                    amrLpNew.setVisibility(View.VISIBLE);
                                }
                                if(bean.getData().getResult().getAudience()==0){
                                    amrAudience.setVisibility(View.GONE);
                                }else{
                                    amrAudience.setVisibility(View.VISIBLE);
                                }
                                if(bean.getData().getResult().getBirthday()==0){
                                    amrBirthNew.setVisibility(View.GONE);
                                }else{
                                    amrBirthNew.setVisibility(View.VISIBLE);
                                }
                                if(bean.getData().getResult().getWork()==0){
                                    amrBabyNew.setVisibility(View.GONE);
                                }else{
                                    amrBabyNew.setVisibility(View.VISIBLE);
                                }
                                if(bean.getData().getResult().getVerify()==0){
                                    amrExamineNew.setVisibility(View.GONE);
                                }else{
                                    amrExamineNew.setVisibility(View.VISIBLE);
                                }
                            } else if (responseBean.getCode() == 101) {
                                // Code 101: the token is blanked and isFirstLogin is set to true,
                                // each with a synchronous commit, so both values are on disk
                                // before the relogin dialog appears.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any other nonzero code shows the server-supplied msg text as a
                                // toast.
                                ToastUtils.getInstance(MessageReminderActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * One handler for all clickable entries; ButterKnife routes each listed id here.
     */
    @OnClick({R.id.re_collection,R.id.amr_back, R.id.amr_setup, R.id.re_Fabulous, R.id.re_Audience, R.id.re_commet, R.id.re_Forward,
            R.id.amr_garden_dynamic,  R.id.amr_pick_delivery,R.id.amr_leave_apply, R.id.amr_leave_process,
            R.id.amr_baby_process, R.id.amr_birthday_remind ,R.id.amr_examine_process, R.id.amr_apply_process, R.id.amr_recipes_process})
    public void onViewClicked(View view) {
        // re_* rows open MusicPushActivity with a word-valued type ("collection", "Fabulous", …).
        // amr_* frames open MessageAwokeActivity with a numeric-string type. The receiving screen
        // reads the extra as a String, so these values must stay strings.
        switch (view.getId()) {
            case R.id.re_collection:
                Intent intentco=new Intent(this, MusicPushActivity.class);
                intentco.putExtra("type","collection");
                startActivity(intentco);
                break;
            case R.id.amr_pick_delivery:
                Intent intentjs=new Intent(this, MessageAwokeActivity.class);
                intentjs.putExtra("type","1");
                startActivity(intentjs);
                break;
            // amr_leave_apply and amr_leave_process both send type "8", so MessageAwokeActivity
            // receives the same input from either entry.
            case R.id.amr_leave_apply:
                Intent intentqj=new Intent(this, MessageAwokeActivity.class);
                intentqj.putExtra("type","8");
                startActivity(intentqj);
                break;
            case R.id.amr_leave_process:
                Intent intentsp=new Intent(this, MessageAwokeActivity.class);
                intentsp.putExtra("type","8");
                startActivity(intentsp);
                break;
            // Closes only this screen; no result is returned.
            case R.id.amr_back:
                finish();
                break;
            // Opens MessageSettingActivity with no extras.
            case R.id.amr_setup:
                startActivity(new Intent(this, MessageSettingActivity.class));
                break;
            case R.id.re_Fabulous:
                Intent intentfa=new Intent(this, MusicPushActivity.class);
                intentfa.putExtra("type","Fabulous");
                startActivity(intentfa);
                break;
            case R.id.re_Audience:
                Intent intentAu=new Intent(this, MusicPushActivity.class);
                intentAu.putExtra("type","Audience");
                startActivity(intentAu);
                break;
            case R.id.re_commet:
                Intent intentmet=new Intent(this, MusicPushActivity.class);
                intentmet.putExtra("type","commet");
                startActivity(intentmet);
                break;
            case R.id.re_Forward:
                Intent intentfor=new Intent(this, MusicPushActivity.class);
                intentfor.putExtra("type","Forward");
                startActivity(intentfor);
                break;
            // MessageAwokeActivity with type "30", passed as given.
            case R.id.amr_garden_dynamic:
                Intent intent=new Intent(this, MessageAwokeActivity.class);
                intent.putExtra("type","30");
                startActivity(intent);
                break;

            // MessageAwokeActivity with type "4".
            case R.id.amr_baby_process:
                Intent intentchild=new Intent(this, MessageAwokeActivity.class);
                intentchild.putExtra("type","4");
                startActivity(intentchild);
                break;
            // MessageAwokeActivity with type "20".
            case R.id.amr_birthday_remind:
                Intent birthintent=new Intent(this, MessageAwokeActivity.class);
                birthintent.putExtra("type","20");
                startActivity(birthintent);
                break;

            // MessageAwokeActivity with type "60".
            case R.id.amr_examine_process:
                Intent intentexam=new Intent(this, MessageAwokeActivity.class);
                intentexam.putExtra("type","60");
                startActivity(intentexam);
                break;
            // MessageAwokeActivity with type "2".
            case R.id.amr_apply_process:
                Intent intentapp=new Intent(this, MessageAwokeActivity.class);
                intentapp.putExtra("type","2");
                startActivity(intentapp);
                break;
            // MessageAwokeActivity with type "17".
            case R.id.amr_recipes_process:
                Intent intentrecips=new Intent(this, MessageAwokeActivity.class);
                intentrecips.putExtra("type","17");
                startActivity(intentrecips);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a non-cancelable single-button dialog; the button opens NavActivity and closes this screen.
     */
    private void popupWindow2(String text, String btn) {
        // The dialog is built from the shared common_dialog_layout instead of AlertDialog's own
        // title and buttons.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = view.findViewById(R.id.message);
        Button btn_sure = view.findViewById(R.id.positive);
        Button btn_cancel = view.findViewById(R.id.negtive);
        View line = view.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // The negative button and the divider column are hidden, leaving a single full-width
        // confirm button with its own rounded background.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = dialogBuilder.create();
        Window wind = dialog.getWindow();
        // A transparent window background lets the custom layout's shape show without the default
        // dialog frame behind it.
        wind.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back and outside touches do nothing; the confirm button is the only
        // way out.
        dialog.setCancelable(false);
        dialog.show();
        // Set after show(), so the custom view replaces the content AlertDialog builds when it is
        // first shown.
        dialog.getWindow().setContentView(view);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order: start NavActivity, dismiss the dialog before the activity finishes, post
                // the event, then finish this screen.
                startActivity(new Intent(MessageReminderActivity.this, NavActivity.class));
                dialog.dismiss();
                // Posted as sticky, so a subscriber that registers after this call still receives
                // the "succeed" event.
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the counts again each time the screen returns to the foreground, so badges
        // update after coming back from a category screen.
        getMessageInteract();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler; any code that touches those
        // views must run after this call.
        ButterKnife.bind(this);
    }
}
