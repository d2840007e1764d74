/*
 * Loads one birthday wish by its id and shows its sender, receiver, length and send time, and
 * plays its audio through a `WlMusic` player. `processLogic` relies on `sp`, `anim` and `id`
 * having been set up in `initDatas`. It then requests the details, restarts the animation if this
 * wish is marked as playing, and wires the clicks. The preference `birthdayId` holds the id of the
 * wish whose audio is playing, or "-1" for none. It is written when playback starts, stops, fails
 * or completes. The server reply is handled on the UI thread, and it either fills the labels, asks
 * the user to log in again (code 101), or shows the network-error view.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.BirthdayWishesDetailBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.DateUtils;
import com.ywl5320.libenum.MuteEnum;
import com.ywl5320.libenum.SampleRateEnum;
import com.ywl5320.libmusic.WlMusic;
import com.ywl5320.listener.OnCompleteListener;
import com.ywl5320.listener.OnErrorListener;
import com.ywl5320.listener.OnPreparedListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BirthdayWishesDetailActivity extends BaseActivity {
    @BindView(R.id.birthday_back)
    RelativeLayout birthdayBack;
    @BindView(R.id.tx_birthdaysend)
    TextView txBirthdaysend;
    @BindView(R.id.tx_birthdayreciver)
    TextView txBirthdayreciver;
    @BindView(R.id.ima_birthdayp)
    ImageView imaBirthdayp;
    @BindView(R.id.tx_birthtime)
    TextView txBirthtime;
    @BindView(R.id.ima_birthdaylist)
    ImageView imaBirthdaylist;
    @BindView(R.id.tx_birthdaytime)
    TextView txBirthdaytime;
    @BindView(R.id.lin_birthdaydetails)
    LinearLayout linBirthdaydetails;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    /**
     * -1 means stopped and 1 means play requested. Each tap on the play image flips it before
     * `birthdayplay` acts on it.
     */
    private int playing = -1;
    private WlMusic wlMusic;
    /**
     * Taken from the intent extra "id", which defaults to 0 when absent.
     */
    private int id;//生日祝福id
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Assigned only when a details reply arrives with code 0. The play click reads the audio URL
     * from it.
     */
    private BirthdayWishesDetailBean bean;
    /**
     * The frame animation shown in `imaBirthdaylist`. It runs while a wish is marked as playing.
     */
    private AnimationDrawable anim;

    @Override
    protected int setLayout() {
        return R.layout.activity_birthdaywishesdetails;
    }

    @Override
    protected void processLogic() {
        // The request is asynchronous, so the animation check below runs before any details
        // arrive.
        getDetails();
        // For example, a stored "12" with `id` 12 means this wish was left playing, so the
        // animation resumes. The default "-1" matches no wish.
        if (Integer.parseInt(sp.getString("birthdayId", "-1")) == id) {
            anim.start();
        }
        click();
    }

    @Override
    protected void initDatas() {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        id = getIntent().getIntExtra("id", 0);
        // Playback settings are applied once here. The audio source is set later, on each play
        // tap.
        wlMusic = WlMusic.getInstance();
        wlMusic.setCallBackPcmData(false);
        wlMusic.setShowPCMDB(false);
        wlMusic.setPlaySpeed(1.0f);
        wlMusic.setPlayPitch(1.0f);
        wlMusic.setMute(MuteEnum.MUTE_CENTER);
        wlMusic.setConvertSampleRate(SampleRateEnum.RATE_44100);
        imaBirthdaylist.setImageResource(R.drawable.birthday_animallist);
        // The cast works because the drawable was set from `birthday_animallist` on the line
        // above.
        anim = (AnimationDrawable) imaBirthdaylist.getDrawable();
    }

    private void click() {
        birthdayBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imaBirthdayp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap sets 1, so `birthdayplay` starts the audio. A second tap sets -1,
                // so it stops the audio.
                if (playing == -1) {

                    playing = 1;
                } else {
                    playing = -1;
                }
                birthdayplay(bean.getData().getAudioUrl());

            }
        });
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a retry from the empty view; it repeats the same details request.
                getDetails();
            }
        });
    }

    //播放祝福
    public void birthdayplay(String audioUrl) {
        // Any current playback is stopped first, so both the start branch and the stop branch
        // begin from silence.
        if (wlMusic.isPlaying()) {
            wlMusic.stop();
        }
        if (playing == -1) {
            // Clearing the marker keeps the animation from restarting the next time this screen
            // opens.
            editor.putString("birthdayId", "-1").commit();
            anim.stop();
        } else {
            anim.start();
            // The player prepares the source and starts only in `onPrepared`. So `birthdayId`
            // records this wish only once playback has actually begun.
            wlMusic.setSource(audioUrl);
            wlMusic.prePared();
            wlMusic.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared() {
                    wlMusic.start();
                    editor.putString("birthdayId", id + "").commit();
                }
            });
            wlMusic.setOnErrorListener(new OnErrorListener() {
                @Override
                public void onError(int code, String msg) {
                    // The error handler moves to the UI thread before it resets `playing`, stops
                    // the animation and shows the toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playing = -1;
                            editor.putString("birthdayId", "-1").commit();
                            anim.stop();
                            ToastUtils.getInstance(BirthdayWishesDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    });

                }
            });
            wlMusic.setOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete() {
                    // Resetting `playing` means the next tap starts playback again rather than
                    // stopping it.
                    playing = -1;
                    editor.putString("birthdayId", "-1").commit();
                    anim.stop();
                }
            });

        }

    }

    private void getDetails() {
        // The loading indicator is dismissed in every result path below.
        loading.showWithStatus("加载中，请稍后");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", String.valueOf(id));
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.birthdaydetails, BirthdayWishesDetailActivity.this, hashMap, new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismiss();
                        linBirthdaydetails.setVisibility(View.GONE);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        ToastUtils.getInstance(BirthdayWishesDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread, so no network I/O happens on the
                // UI thread. Only the finished string is handed over.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismiss();
                        // A reply that does not begin with a JSON "code" field is treated like a
                        // network failure: the error view shows and the details hide.
                        if (!result.startsWith("{\"code\":")) {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linBirthdaydetails.setVisibility(View.GONE);
                            ToastUtils.getInstance(BirthdayWishesDetailActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            // The reply is parsed twice. It is first read as the generic
                            // `ResponseBean` to get the code, then as the typed bean only when the
                            // code is 0.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                bean = gson.fromJson(result, BirthdayWishesDetailBean.class);
                                txBirthdaysend.setText("发送人：" + bean.getData().getFromUser());
                                txBirthdayreciver.setText("接收人：" + bean.getData().getToUser());
                                // The length is shown followed by a single mark, for example 15
                                // becomes "15‘".
                                txBirthtime.setText(bean.getData().getLength() + "‘");
                                txBirthdaytime.setText("发送时间：" + DateUtils.dateYearMonthDayTimeFormat(bean.getData().getCrDate()));
                            } else if (responseBean.getCode() == 101) {
                                // Code 101 clears the stored token and sets `isFirstLogin` before
                                // it prompts for a new login.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any other code gets the same error view as a failed request.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                linBirthdaydetails.setVisibility(View.GONE);
                                ToastUtils.getInstance(BirthdayWishesDetailActivity.this).showToast(R.string.net_wrong);


                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows a dialog that cannot be cancelled, with one button, using `text` as the message and
     * `btn` as the button label. The cancel button and its divider are hidden.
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
        // The transparent window background lets the rounded layout show without the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // The content view is replaced after `show()`, because `AlertDialog` installs its own
        // layout when it is first shown.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens `NavActivity`, then posts a sticky "succeed" event so that a subscriber
                // registering later still receives it, and closes this screen.
                startActivity(new Intent(BirthdayWishesDetailActivity.this, NavActivity.class));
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
}
