/*
 * Lets the user turn push notifications on or off by message type, and keeps the screen in step
 * with both the system notification permission and the server. Each time the screen is set up or
 * resumed, it reads whether the app may post notifications, stores the result in permission, shows
 * or hides the switch group, and posts the matching global status through allset. When
 * notifications are allowed it also fetches the per-type settings through getMessageSet and sets
 * each switch from them. Tapping a switch posts that one change through setSwitch, and
 * restoreSwitch puts the switch back when the server does not confirm it. All network replies
 * share the same handling: a reply must start with a code field, code 0 is success, and code 101
 * clears the saved login and shows a re-login dialog.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.MessageSettingBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.SetupResultBean;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements CompoundButton.OnCheckedChangeListener through onCheckedChanged at the end of the
 * class. The taps on the switches are handled by separate View.OnClickListener objects set in
 * click(), not by this interface.
 */
public class MessageSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.ima_message_setting_back)
    ImageView imaMessageSettingBack;
    /**
     * The whole row is the click target for going back; click() attaches finish() to this row, not
     * to the icon inside it.
     */
    @BindView(R.id.re_message_setting_back)
    RelativeLayout reMessageSettingBack;
    /**
     * Reflects and posts message id 30, both in getMessageSet and in its tap handler.
     */
    @BindView(R.id.switch_GardenDynamic)
    Switch switchGardenDynamic;
    //班级安全
    @BindView(R.id.switch_ClassSafety)
    Switch switchClassSafety;
    //请假条动态
    @BindView(R.id.switch_LeaveNote)
    Switch switchLeaveNote;
    //请假流程
    @BindView(R.id.switch_leaveProcess)
    Switch switchLeaveProcess;
    /**
     * Reflects and posts message id 4.
     */
    @BindView(R.id.switch_baby)
    Switch switchBaby;
    /**
     * Reflects and posts message id 20.
     */
    @BindView(R.id.switch_birth)
    Switch switchBirth;
    //审核大厅
    @BindView(R.id.switch_examine)
    Switch switchExamine;
    //点赞
    @BindView(R.id.switch_like)
    Switch switchLike;
    //点赞
    @BindView(R.id.switch_Fabulous)
    Switch switchFabulous;
    /**
     * Reflects and posts message id 11.
     */
    @BindView(R.id.switch_commet)
    Switch switchCommet;
    /**
     * Reflects and posts message id 12.
     */
    @BindView(R.id.switch_Forward)
    Switch switchForward;
    /**
     * Tapping this row opens the system details page for this app through toSetting(), where the
     * user can change the notification permission.
     */
    @BindView(R.id.re_message_notice)
    RelativeLayout reMessageNotice;
    /**
     * Shows whether system notifications are allowed; initDatas and onResume rewrite it on every
     * check.
     */
    @BindView(R.id.tx_message_notice)
    TextView txMessageNotice;
    /**
     * Opened in initDatas; the login-expired branches of all three network callbacks write through
     * editor, so initDatas must run before any reply arrives.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Holds 1 when notifications are allowed and 2 when they are not. The tap handlers test only
     * for 2, so the starting value 0 behaves like allowed until the first check runs.
     */
    private int permission;
    /**
     * Wraps the per-type switches; it is made GONE while notifications are off, so the switches
     * cannot be seen or tapped then.
     */
    @BindView(R.id.ams_case)
    LinearLayout amsCase;

    /**
     * Gives the base activity the layout resource for this screen.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_message_setting;
    }

    /**
     * Attaches every click listener in one place; the listeners read permission and the bound
     * views when they fire, not when they are attached.
     */
    @Override
    protected void processLogic() {
        click();
    }

    /**
     * Runs the same permission check as onResume. It first creates the preferences handle and
     * editor, because the network callbacks started below may write through editor.
     */
    @Override
    protected void initDatas() {
        // The editor is created once and reused, so every later putString or putBoolean goes
        // through this single instance.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        // NotificationManagerCompat reports the app-wide notification switch from system settings.
        // The result picks which of the two branches runs.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            permission = 1;
            txMessageNotice.setText("已开启");
            amsCase.setVisibility(View.VISIBLE);
            // The global status goes to the server on every check, even when it has not changed.
            // allset and getMessageSet are started one after the other, and nothing makes the
            // second wait for the first.
            allset("1");
            getMessageSet();

        } else {
            permission = 2;
            txMessageNotice.setText("已关闭");
            amsCase.setVisibility(View.GONE);
            // With notifications off, the per-type settings are not fetched, and the switches keep
            // whatever state they already had while hidden.
            allset("0");
        }
    }

    /**
     * Fetches the saved per-type settings with a GET request and sets each mapped switch from the
     * reply on the UI thread. A failed request or an unexpected reply only shows a toast and
     * leaves the switches unchanged.
     */
    private void getMessageSet() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.messageSeting, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks run on a background thread, so the toast is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MessageSettingActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread, because string() does blocking
                // I/O and the body can be read only once. The UI thread then gets only the
                // finished string.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A body that does not begin exactly with the text {"code": is treated as
                        // a network error. That includes an HTML error page, a reply with another
                        // key first, or one with leading whitespace. Only bodies that pass are
                        // handed to Gson.
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(MessageSettingActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            // The reply is parsed twice: first into ResponseBean just to read the
                            // code, then into the bean for this endpoint only when the code is 0.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                MessageSettingBean messageSettingBean = gson.fromJson(result, MessageSettingBean.class);
                                // This maps server message ids to switches: 1 ClassSafety, 8
                                // LeaveProcess, 30 GardenDynamic, 2 LeaveNote, 4 Baby, 60 Examine,
                                // 20 Birth, 9 Like, 10 Fabulous, 11 Commet, 12 Forward. Ids not
                                // listed leave their switch as it was. Type 0 means off and any
                                // other value means on. These ids must match the messageType
                                // strings sent from click().
                                for (int i = 0; i < messageSettingBean.getData().getWorkConfig().size(); i++) {
                                    if (messageSettingBean.getData().getWorkConfig().get(i).getId() == 1) {
                                        if (messageSettingBean.getData().getWorkConfig().get(i).getType() == 0) {
                                            switchClassSafety.setChecked(false);
                                        } else {
                                            switchClassSafety.setChecked(true);
                                        }
                                    } else if (messageSettingBean.getData().getWorkConfig().get(i).getId() == 8) {
                                        if (messageSettingBean.getData().getWorkConfig().get(i).getType() == 0) {
                                            switchLeaveProcess.setChecked(false);
                                        } else {
                                            switchLeaveProcess.setChecked(true);
                                        }
                                    } else if (messageSettingBean.getData().getWorkConfig().get(i).getId() == 30) {
                                        if (messageSettingBean.getData().getWorkConfig().get(i).getType() == 0) {
                                            switchGardenDynamic.setChecked(false);
                                        } else {
                                            switchGardenDynamic.setChecked(true);
                                        }
                                    } else if (messageSettingBean.getData().getWorkConfig().get(i).getId() == 2) {
                                        if (messageSettingBean.getData().getWorkConfig().get(i).getType() == 0) {
                                            switchLeaveNote.setChecked(false);
                                        } else {
                                            switchLeaveNote.setChecked(true);
                                        }
                                    } else if (messageSettingBean.getData().getWorkConfig().get(i).getId() == 4) {
                                        if (messageSettingBean.getData().getWorkConfig().get(i).getType() == 0) {
                                            switchBaby.setChecked(false);
                                        } else {
                                            switchBaby.setChecked(true);
                                        }
                                    } else if (messageSettingBean.getData().getWorkConfig().get(i).getId() == 60) {
                                        if (messageSettingBean.getData().getWorkConfig().get(i).getType() == 0) {
                                            switchExamine.setChecked(false);
                                        } else {
                                            switchExamine.setChecked(true);
                                        }
                                    } else if (messageSettingBean.getData().getWorkConfig().get(i).getId() == 20) {
                                        if (messageSettingBean.getData().getWorkConfig().get(i).getType() == 0) {
                                            switchBirth.setChecked(false);
                                        } else {
                                            switchBirth.setChecked(true);
                                        }
                                    } else if (messageSettingBean.getData().getWorkConfig().get(i).getId() == 9) {
                                        if (messageSettingBean.getData().getWorkConfig().get(i).getType() == 0) {
                                            switchLike.setChecked(false);
                                        } else {
                                            switchLike.setChecked(true);
                                        }
                                    } else if (messageSettingBean.getData().getWorkConfig().get(i).getId() == 10) {
                                        if (messageSettingBean.getData().getWorkConfig().get(i).getType() == 0) {
                                            switchFabulous.setChecked(false);
                                        } else {
                                            switchFabulous.setChecked(true);
                                        }
                                    } else if (messageSettingBean.getData().getWorkConfig().get(i).getId() == 11) {
                                        if (messageSettingBean.getData().getWorkConfig().get(i).getType() == 0) {
                                            switchCommet.setChecked(false);
                                        } else {
                                            switchCommet.setChecked(true);
                                        }
                                    } else if (messageSettingBean.getData().getWorkConfig().get(i).getId() == 12) {
                                        if (messageSettingBean.getData().getWorkConfig().get(i).getType() == 0) {
                                            switchForward.setChecked(false);
                                        } else {
                                            switchForward.setChecked(true);
                                        }
                                    }
                                }

                            } else if (responseBean.getCode() == 101) {
                                // Code 101 clears the saved token and sets isFirstLogin. Each put
                                // is committed at once, so the stored values are changed before
                                // the dialog appears.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                // The dialog cannot be cancelled, so its only exit is the re-login
                                // button.
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // For any other code, the server message and its data field are
                                // joined and shown as one toast text.
                                ToastUtils.getInstance(MessageSettingActivity.this).showToast(responseBean.getMsg() + responseBean.getData());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * This sends one per-type push setting. The type is the message id as a string, and the status
     * is "1" for on or "0" for off. The switch is rolled back when the change is not saved.
     */
    private void setSwitch(final String type, final String status) {
        // The POST body has exactly two form fields, messageType and status. For example, turning
        // Like on sends messageType=9 and status=1.
        HashMap<String, String> map = new HashMap<>();
        map.put("messageType", type);
        map.put("status", status);
        // As in getMessageSet, the callback runs off the UI thread, so every toast and switch
        // change below is wrapped in runOnUiThread.
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.pushset, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MessageSettingActivity.this).showToast(R.string.net_wrong);
                        // A transport failure means nothing was saved, so the switch is put back.
                        // Example: a tap that turned Birth on sends status "1", and restoreSwitch
                        // then sets the switch unchecked.
                        restoreSwitch(type, status);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A body without the expected code prefix also rolls the switch back,
                        // after the network-error toast.
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(MessageSettingActivity.this).showToast(R.string.net_wrong);
                            restoreSwitch(type, status);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // Counts as saved only when the outer code is 0 and the data result is
                            // true. Every other outcome except 101 shows the failure toast and
                            // rolls back.
                            if (responseBean.getCode() == 0) {
                                SetupResultBean setupResultBean = gson.fromJson(result, SetupResultBean.class);
                                if (setupResultBean.getCode() == 0) {
                                    if (setupResultBean.getData().isResult() == true) {
                                        ToastUtils.getInstance(MessageSettingActivity.this).showToast("设置成功！");
                                    } else {
                                        ToastUtils.getInstance(MessageSettingActivity.this).showToast("设置失败！");
                                        restoreSwitch(type, status);
                                    }
                                } else {
                                    ToastUtils.getInstance(MessageSettingActivity.this).showToast("设置失败！");
                                    restoreSwitch(type, status);
                                }
                            } else if (responseBean.getCode() == 101) {
                                // The login-expired branch clears the session but does not call
                                // restoreSwitch; the switch keeps the tapped state while the
                                // re-login dialog is shown.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // An unknown error code shows the server text and also rolls the
                                // switch back.
                                ToastUtils.getInstance(MessageSettingActivity.this).showToast(responseBean.getMsg() + responseBean.getData());
                                restoreSwitch(type, status);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Puts the switch of this message type back as it was before the unsaved tap; setChecked does
     * not fire the click listeners.
     */
    private void restoreSwitch(String type, String status) {
        // types and switches are parallel arrays: the id at index i belongs to the switch at index
        // i. Example: type "9" is at index 7, which is switchLike. An id not in the list matches
        // nothing, and no switch changes.
        String[] types = {"1", "8", "30", "2", "4", "60", "20", "9", "10", "11", "12"};
        Switch[] switches = {switchClassSafety, switchLeaveProcess, switchGardenDynamic, switchLeaveNote, switchBaby,
                switchExamine, switchBirth, switchLike, switchFabulous, switchCommet, switchForward};
        for (int i = 0; i < types.length; i++) {
            if (types[i].equals(type)) {
                // The restored state is the opposite of the one that failed to save. Status "1"
                // gives unchecked, and any other status gives checked.
                switches[i].setChecked(!"1".equals(status));
            }
        }
    }

    /**
     * Every switch handler follows the same pattern. When permission is 2, it shows a
     * no-permission toast and forces the switch off. Otherwise it posts the switch's id with "1"
     * or "0" taken from its checked state.
     */
    private void click() {
        reMessageSettingBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this activity; nothing else is saved on the way out.
                finish();
            }
        });
        reMessageNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toSetting();
            }
        });
        // A Switch toggles its own checked state before it calls the click listener, so
        // isChecked() below already gives the state after the tap.
        switchGardenDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches are hidden while permission is 2, but this guard still turns the switch
                // back off and skips the request if a tap gets through.
                if (permission == 2) {
                    ToastUtils.getInstance(MessageSettingActivity.this).showToast("暂无推送通知权限");
                    switchGardenDynamic.setChecked(false);
                } else {
                    // Example: a tap that turns this switch from off to on makes isChecked() true,
                    // so id 30 is posted with status "1".
                    if (switchGardenDynamic.isChecked()) {
                        setSwitch("30", "1");
                    } else {
                        setSwitch("30", "0");
                    }
                }


            }
        });
        switchLeaveProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (permission == 2) {
                    ToastUtils.getInstance(MessageSettingActivity.this).showToast("暂无推送通知权限");
                    switchLeaveProcess.setChecked(false);
                } else {
                    if (switchLeaveProcess.isChecked()) {
                        setSwitch("8", "1");
                    } else {
                        setSwitch("8", "0");
                    }
                }

            }
        });
        // The class-safety switch posts id 1, the same id restoreSwitch and getMessageSet pair
        // with it.
        switchClassSafety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (permission == 2) {
                    ToastUtils.getInstance(MessageSettingActivity.this).showToast("暂无推送通知权限");
                    switchClassSafety.setChecked(false);
                } else {
                    if (switchClassSafety.isChecked()) {
                        setSwitch("1", "1");
                    } else {
                        setSwitch("1", "0");
                    }
                }

            }
        });
        // The leave-note switch posts id 2.
        switchLeaveNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (permission == 2) {
                    ToastUtils.getInstance(MessageSettingActivity.this).showToast("暂无推送通知权限");
                    switchLeaveNote.setChecked(false);
                } else {
                    if (switchLeaveNote.isChecked()) {
                        setSwitch("2", "1");
                    } else {
                        setSwitch("2", "0");
                    }
                }

            }
        });
        // The baby switch posts id 4.
        switchBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (permission == 2) {
                    ToastUtils.getInstance(MessageSettingActivity.this).showToast("暂无推送通知权限");
                    switchBaby.setChecked(false);
                } else {
                    if (switchBaby.isChecked()) {
                        setSwitch("4", "1");
                    } else {
                        setSwitch("4", "0");
                    }
                }

            }
        });
        // The examine switch posts id 60.
        switchExamine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (permission == 2) {
                    ToastUtils.getInstance(MessageSettingActivity.this).showToast("暂无推送通知权限");
                    switchExamine.setChecked(false);
                } else {
                    if (switchExamine.isChecked()) {
                        setSwitch("60", "1");
                    } else {
                        setSwitch("60", "0");
                    }
                }

            }
        });
        // The birth switch posts id 20.
        switchBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (permission == 2) {
                    ToastUtils.getInstance(MessageSettingActivity.this).showToast("暂无推送通知权限");
                    switchBirth.setChecked(false);
                } else {
                    if (switchBirth.isChecked()) {
                        setSwitch("20", "1");
                    } else {
                        setSwitch("20", "0");
                    }
                }

            }
        });
        // Like, Fabulous, Commet and Forward post ids 9, 10, 11 and 12.
        switchLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (permission == 2) {
                    ToastUtils.getInstance(MessageSettingActivity.this).showToast("暂无推送通知权限");
                    switchLike.setChecked(false);
                } else {
                    if (switchLike.isChecked()) {
                        setSwitch("9", "1");
                    } else {
                        setSwitch("9", "0");
                    }
                }

            }
        });
        switchFabulous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (permission == 2) {
                    ToastUtils.getInstance(MessageSettingActivity.this).showToast("暂无推送通知权限");
                    switchFabulous.setChecked(false);
                } else {
                    if (switchFabulous.isChecked()) {
                        setSwitch("10", "1");
                    } else {
                        setSwitch("10", "0");
                    }
                }

            }
        });
        switchCommet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (permission == 2) {
                    ToastUtils.getInstance(MessageSettingActivity.this).showToast("暂无推送通知权限");
                    switchCommet.setChecked(false);
                } else {
                    if (switchCommet.isChecked()) {
                        setSwitch("11", "1");
                    } else {
                        setSwitch("11", "0");
                    }
                }

            }
        });
        switchForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (permission == 2) {
                    ToastUtils.getInstance(MessageSettingActivity.this).showToast("暂无推送通知权限");
                    switchForward.setChecked(false);
                } else {
                    if (switchForward.isChecked()) {
                        setSwitch("12", "1");
                    } else {
                        setSwitch("12", "0");
                    }
                }

            }
        });

    }

    /**
     * Builds a one-button dialog from a custom layout. Its button sends the user to NavActivity
     * and closes this screen.
     */
    private void popupWindow2(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MessageSettingActivity.this);
        View v = LayoutInflater.from(this)
                .inflate(R.layout.common_dialog_layout, null);
        final TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancle = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // The negative button and the divider column are hidden, so the positive button alone
        // fills the button row, with its own rounded background set just below.
        btn_cancle.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background lets the custom layout's own background and corners show
        // without the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is set after show(), because AlertDialog puts its own layout into the
        // window when it is first shown, and that would replace a view set earlier.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // NavActivity is started before this activity finishes, so the user lands there
                // and not on whatever was below this screen.
                Intent intent = new Intent(MessageSettingActivity.this, NavActivity.class);
                startActivity(intent);
                dialog.dismiss();
                // The event is posted as sticky, so EventBus keeps it and also delivers it to a
                // subscriber that registers after the post.
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the system page for this app so the user can change notification permission. When the
     * user comes back, onResume checks the permission again.
     */
    private void toSetting() {
        Intent localIntent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task, not on top of this
        // app's task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The two conditions split on API level 9: level 9 and up uses the application details
        // settings action with a package URI, and level 8 or below takes the other branch, so
        // exactly one branch sets the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    /**
     * Runs the permission check again on each resume, so a change made on the system settings page
     * opened by toSetting() shows up when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Same steps as initDatas: store the state in permission, update the label and the switch
        // group, post the global status, and fetch per-type settings only when notifications are
        // allowed.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            permission = 1;
            txMessageNotice.setText("已开启");
            amsCase.setVisibility(View.VISIBLE);
            allset("1");

            getMessageSet();
        } else {
            permission = 2;
            txMessageNotice.setText("已关闭");
            amsCase.setVisibility(View.GONE);
            allset("0");
        }
    }


    /**
     * Posts one global status, "1" when notifications are allowed and "0" when not, matching the
     * check that called it. It changes no switch. A reply with code 0 shows nothing, and failures
     * only show a toast.
     */
    private void allset(String status) {
        HashMap<String, String> map = new HashMap<>();
        map.put("status", status);
        // This request uses the same prefix check and code handling as getMessageSet and
        // setSwitch.
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.allset, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MessageSettingActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(MessageSettingActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                SetupResultBean setupResultBean = gson.fromJson(result, SetupResultBean.class);
                                if (setupResultBean.getData().isResult() == true && status.equals("1")) {
                                }
                            } else if (responseBean.getCode() == 101) {
                                // Code 101 here clears the saved token and shows the same re-login
                                // dialog as the other two requests.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(MessageSettingActivity.this).showToast(responseBean.getMsg() + responseBean.getData());
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Sets the switch that reported the change to the opposite of the new state. Example: if
     * switch_like reports isChecked true, switchLike is set to false.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Picks the field to change by the view id of the reporting button; an id not listed
        // matches no case, and nothing changes.
        switch (buttonView.getId()) {
            case R.id.switch_GardenDynamic:
                switchGardenDynamic.setChecked(isChecked ? false : true);
                break;
            case R.id.switch_ClassSafety:
                switchClassSafety.setChecked(isChecked ? false : true);
                break;
            case R.id.switch_LeaveNote:
                switchLeaveNote.setChecked(isChecked ? false : true);
                break;
            case R.id.switch_leaveProcess:
                switchLeaveProcess.setChecked(isChecked ? false : true);
                break;
            case R.id.switch_baby:
                switchBaby.setChecked(isChecked ? false : true);
                break;
            case R.id.switch_birth:
                switchBirth.setChecked(isChecked ? false : true);
                break;
            case R.id.switch_examine:
                switchExamine.setChecked(isChecked ? false : true);
                break;
            case R.id.switch_like:
                switchLike.setChecked(isChecked ? false : true);
                break;
            case R.id.switch_Fabulous:
                switchFabulous.setChecked(isChecked ? false : true);
                break;
            case R.id.switch_commet:
                switchCommet.setChecked(isChecked ? false : true);
                break;
            case R.id.switch_Forward:
                switchForward.setChecked(isChecked ? false : true);
                break;
        }
    }
}
