/*
 * Lets the user write a new essay or edit an existing one and sends it to the server. An "id"
 * intent extra selects edit mode: initDatas fetches that essay to prefill the title and content,
 * and submit then posts an update instead of a create. The title and content inputs drop a lone
 * space or newline and are capped at 28 and 450 characters, with a live "n/450" counter for the
 * content. Every server reply is handled on the UI thread. Code 0 shows a result dialog and posts
 * sticky EventBus events. Code 101 clears the saved token and asks the user to log in again. Any
 * other code shows a toast with the server's message.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.EssayDetailBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.MessageUnReadBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.UpLoadFileEvent;
import com.braravel.my_library.model.UpLoadResultBean;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 编写随笔
 */
public class MakeEssayActivity extends BaseActivity {


        @BindView(R.id.make_essay_title)
        EditText makeEssayTitle;
        @BindView(R.id.make_essay_num)
        TextView makeEssayNum;
        @BindView(R.id.make_essay_content)
        EditText makeEssayContent;
        /**
         * Opened in initDatas; the editor is used only to reset the login state when the server
         * reports an expired session.
         */
        private SharedPreferences sp;
        private SharedPreferences.Editor editor;
        /**
         * Essay id from the launching intent: null means a new essay, non-null means edit mode,
         * which triggers the detail fetch and makes submit send an update.
         */
        private String id;

        @Override
        protected int setLayout() {
            return R.layout.activity_make_essay;
        }

        @Override
        protected void processLogic() {
            // Keeps the counter below the content box in step with its length.
            makeEssayContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Fires before every change, but onTextChanged overwrites the "0/450" at once,
                    // so the reset never stays visible.
                    makeEssayNum.setText("0/450");
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Uses the field's full length rather than the changed span, so typing a third
                    // character shows "3/450".
                    makeEssayNum.setText(makeEssayContent.getText().length() + "/450");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // The caps match the counter's 450 limit for content; setEditTextInputSpace replaces
            // any filters already set on each field.
            setEditTextInputSpace(makeEssayTitle, 28);
            setEditTextInputSpace(makeEssayContent, 450);


        }

        @Override
        protected void initDatas() {
            sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
            editor = sp.edit();
            id = getIntent().getStringExtra("id");
            if (id != null) {
                getEssayDetail(id);
            }
        }

        @OnClick({R.id.make_essay_back, R.id.make_essay_submit})
        @Override
        public void onClick(View view) {
            // The base class handles the click first, then the two ids bound above are dispatched
            // here.
            super.onClick(view);
            switch (view.getId()) {
                case R.id.make_essay_back:
                    finish();
                    break;
                case R.id.make_essay_submit:
                    // Ignores a click that the helper reports as a double click, so one tap does
                    // not send the request twice.
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        // Both fields must be non-empty; the dialog only informs the user, and
                        // nothing is sent.
                        if (makeEssayTitle.getText().length() <= 0) {
                            popupWindow2("标题不能为空，请输入", "好的");
                            return;
                        }
                        if (makeEssayContent.getText().length() <= 0) {
                            popupWindow2("内容不能为空，请输入", "好的");
                            return;
                        }
                        // The same button saves edits in edit mode and creates a new essay
                        // otherwise.
                        if (id != null) {
                            updateEssay();
                        } else {
                            makeEssay();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // 更新随笔
        private void updateEssay() {
            // An update sends the title under "title" along with the essay id, whereas a create
            // sends it under "name" with dictId "46".
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            map.put("title", makeEssayTitle.getText().toString());
            map.put("content", makeEssayContent.getText().toString());
            HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.essayUpdate, MakeEssayActivity.this, map, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("suibi", "onFailure: ");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(MakeEssayActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Runs on OkHttp's background thread, so the body is read here and every UI
                    // change is posted through runOnUiThread.
                    final String result = response.body().string();
                    Log.i("suibi", "onResponse: " + result);
                    // A reply that does not start like the expected JSON object, such as an HTML
                    // error page, is treated as a network failure.
                    if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson gson = new Gson();
                                // The generic bean is parsed first only to read the code; the same
                                // string is then parsed again into the bean for that code.
                                ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                if (responseBean.getCode() == 0) {
                                    MessageUnReadBean bean = gson.fromJson(result, MessageUnReadBean.class);
                                    // The "view details" dialog appears only when the server sets
                                    // the result flag to true, but the events below are posted for
                                    // any code 0 reply.
                                    if (bean.getData().isResult()) {
                                        popupWindow("随笔已完成，是否查看详情？", id);
                                    }
                                    // Sticky posts are kept by EventBus, so screens that subscribe
                                    // after this one closes still receive them.
                                    EventBus.getDefault().postSticky(new MessageEvent("essayUpdate"));
                                    EventBus.getDefault().postSticky(new UpLoadFileEvent("46"));
                                } else if (responseBean.getCode() == 101) {
                                    // commit writes synchronously, so the cleared token and the
                                    // isFirstLogin flag are stored before the re-login dialog
                                    // appears.
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow3("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(MakeEssayActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(MakeEssayActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    }
                }
            });
        }


        /**
         * 编写随笔
         */
        private void makeEssay() {
            Map<String, String> map = new HashMap<>();
            map.put("dictId", "46");
            map.put("name", makeEssayTitle.getText().toString());
            map.put("content", makeEssayContent.getText().toString());
            HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.makeEssay, MakeEssayActivity.this, map, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("suibi", "onFailure: ");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(MakeEssayActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String result = response.body().string();
                    Log.i("suibi", "onResponse: " + result);
                    if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson gson = new Gson();
                                ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                if (responseBean.getCode() == 0) {
                                    UpLoadResultBean bean = gson.fromJson(result, UpLoadResultBean.class);
                                    // The new essay's id comes back in data.result; appending ""
                                    // turns it into the string that the dialog passes on as the
                                    // resourceId.
                                    popupWindow("随笔已完成，是否查看详情？", bean.getData().getResult() + "");
                                } else if (responseBean.getCode() == 101) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow3("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(MakeEssayActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(MakeEssayActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    }
                }
            });
        }

        /**
         * Despite its name, btn is the essay id forwarded to the detail screen; the button labels
         * are fixed here. The dialog cannot be cancelled, so the user must pick a button, and both
         * buttons post the sticky "essay" event and finish this screen.
         */
        private void popupWindow(String text, String btn) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(MakeEssayActivity.this);
            View v = LayoutInflater.from(MakeEssayActivity.this).inflate(R.layout.common_dialog_layout, null);
            TextView content = (TextView) v.findViewById(R.id.message);
            Button btn_sure = (Button) v.findViewById(R.id.positive);
            Button btn_cancel = (Button) v.findViewById(R.id.negtive);
            content.setText(text);
            btn_sure.setText("查看详情");
            btn_cancel.setText("完成");

            final Dialog dialog = builder.create();
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.show();
            // The layout is set after show() because AlertDialog installs its own layout when it
            // is first shown, which would replace a view set earlier.
            dialog.getWindow().setContentView(v);

            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    EventBus.getDefault().postSticky(new MessageEvent("essay"));
                    Intent intent = new Intent(MakeEssayActivity.this, FileDetailActivity.class);
                    // Type "5" together with resourceId tells FileDetailActivity what to open.
                    intent.putExtra("type", "5");
                    intent.putExtra("resourceId", btn);
                    startActivity(intent);
                    finish();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                    EventBus.getDefault().postSticky(new MessageEvent("essay"));
                    finish();
                }
            });
        }

        /**
         * A single-button, non-cancellable dialog: the cancel button and divider are hidden, and
         * the remaining button opens NavActivity, posts the sticky "succeed" event, and closes
         * this screen.
         */
        private void popupWindow3(String text, String btn) {
            final Dialog dialog;
            final AlertDialog.Builder builder = new AlertDialog.Builder(MakeEssayActivity.this);
            View v = LayoutInflater.from(MakeEssayActivity.this).inflate(R.layout.common_dialog_layout, null);
            TextView content = (TextView) v.findViewById(R.id.message);
            Button btn_sure = (Button) v.findViewById(R.id.positive);
            Button btn_cancel = (Button) v.findViewById(R.id.negtive);
            View line = v.findViewById(R.id.column_line);
            content.setText(text);
            btn_sure.setText(btn);
            btn_cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
            dialog = builder.create();
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.show();
            dialog.getWindow().setContentView(v);

            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MakeEssayActivity.this, NavActivity.class));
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
         * The same single-button layout as popupWindow3, but this dialog can be cancelled and its
         * button only dismisses it.
         */
        private void popupWindow2(String text, String btn) {
            final Dialog dialog;
            final AlertDialog.Builder builder = new AlertDialog.Builder(MakeEssayActivity.this);
            View v = LayoutInflater.from(MakeEssayActivity.this).inflate(R.layout.common_dialog_layout, null);
            TextView content = (TextView) v.findViewById(R.id.message);
            Button btn_sure = (Button) v.findViewById(R.id.positive);
            Button btn_cancel = (Button) v.findViewById(R.id.negtive);
            View line = v.findViewById(R.id.column_line);
            content.setText(text);
            btn_sure.setText(btn);
            btn_cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
            dialog = builder.create();
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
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
         * Rejects input only when the whole inserted text is exactly one space or one newline, by
         * returning "" to drop it. Returning null accepts the input unchanged, so pasting "a b"
         * keeps its space. The LengthFilter then caps the total at size characters.
         */
        public static void setEditTextInputSpace(EditText editText, int size) {
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    return source.toString().equals(" ") || source.toString().contentEquals("\n") ? "" : null;
                }
            };
            editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(size)});
        }

        /**
         * 获取随笔详情
         */
        private void getEssayDetail(String resourceId) {
            Map<String, String> id = new HashMap<>();
            id.put("resourceId", resourceId);
            // The essay id travels as a query parameter on this GET request.
            HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.essayDetail + "?id=" + resourceId, MakeEssayActivity.this, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (MakeEssayActivity.this != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(MakeEssayActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String result = response.body().string();
                    Log.i("suibixiangqing", "onResponse: " + result);
                    if (MakeEssayActivity.this != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Unlike the submit paths, the reply is checked inside the UI
                                // runnable here, but any non-JSON reply still ends in the
                                // network-error toast.
                                if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                                    Gson gson = new Gson();
                                    ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                    if (responseBean.getCode() == 0) {
                                        EssayDetailBean resultBean = gson.fromJson(result, EssayDetailBean.class);
                                        EssayDetailBean.DataBean bean = resultBean.getData();
                                        // A null name or content leaves that field as it was, and
                                        // the counter is refreshed only when the content is set.
                                        if (bean.getName() != null) {
                                            makeEssayTitle.setText(bean.getName());
                                        }
                                        if (bean.getContent() != null) {
                                            makeEssayContent.setText(bean.getContent());
                                            makeEssayNum.setText(makeEssayContent.getText().length() + "/450");
                                        }
                                    } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                        editor.putString("token", "").commit();
                                        editor.putBoolean("isFirstLogin", true).commit();
                                        popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                    } else {
                                        ToastUtils.getInstance(MakeEssayActivity.this).showToast(responseBean.getMsg());
                                    }
                                } else {
                                    ToastUtils.getInstance(MakeEssayActivity.this).showToast(R.string.net_wrong);
                                }
                            }
                        });
                    }
                }
            });
        }
}
