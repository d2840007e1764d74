/*
 * Edits the teacher's address: a text watcher keeps a character counter beside the input, and the
 * commit button posts the text to the update-location endpoint. The HTTP callbacks parse the reply
 * and hand all view work to the UI thread. Code 0 with a true result flag returns the new address
 * to the caller with result code 200 and closes the screen. Code 101 clears the saved token in the
 * "wyq" preferences and shows a one-button dialog that leads to NavActivity. Failures and other
 * codes only show a toast.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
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
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.MessageUnReadBean;
import com.braravel.my_library.model.ResponseBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class UpdateLocActivity extends BaseActivity {
    @BindView(R.id.aul_location)
    EditText aulLocation;
    /**
     * Set in initDatas(); the code-101 branch writes through editor, so initDatas() must run
     * before any response is handled.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    @BindView(R.id.aul_num)
    TextView aulNum;
    @Override
    protected int setLayout() {
        return R.layout.activity_update_loc;
    }

    @Override
    protected void processLogic() {
           // Attached in processLogic(), so aulLocation and aulNum must already be bound when this
           // runs.
           aulLocation.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                      // Runs just before every edit and is overwritten at once by onTextChanged,
                      // so the user only ever sees the current length.
                      aulNum.setText("0/50字");
               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {
                   // Reads the field's full length, not the changed span: after typing a
                   // 12-character address the label reads "12/50字". The 50 is only display text
                   // here.
                   aulNum.setText(aulLocation.getText().length()+"/50字");
               }

               @Override
               public void afterTextChanged(Editable s) {

               }
           });
    }

    @Override
    protected void initDatas() {
        // Private preferences file "wyq"; the same keys "token" and "isFirstLogin" are written in
        // the code-101 branch below.
        sp=getSharedPreferences("wyq",MODE_PRIVATE);
        editor=sp.edit();
    }

    @OnClick({R.id.aul_back, R.id.aul_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aul_back:
                finish();
                break;
            case R.id.aul_commit:
              // Empty input never reaches the server; the else branch only shows a toast asking
              // for the address.
              if(aulLocation.getText().length()>0){
                  Map<String,String> map=new HashMap<>();
                  map.put("address",aulLocation.getText().toString());
                  // The callbacks below update views only through runOnUiThread, so they do not
                  // depend on which thread HttpUtils delivers them on.
                  HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.updateLocation,UpdateLocActivity.this,map, new okhttp3.Callback() {
                      @Override
                      public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(UpdateLocActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                          Log.i("xiugaidizhi", "onFailure: "+e.getMessage());
                      }

                      @Override
                      public void onResponse(Call call, Response response) throws IOException {
                          // An OkHttp response body can be read only once, so the text is kept in
                          // a final local and reused for logging and both Gson parses.
                          final String result=response.body().string();
                          Log.i("xiugaidizhi", "onResponse: "+result);
                          // Only a body that begins exactly with {"code": is parsed. An HTML error
                          // page, or JSON with leading whitespace or a different first key, is
                          // shown as a network error instead.
                          if (!result.startsWith("{\"code\":")) {
                              runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      ToastUtils.getInstance(UpdateLocActivity.this).showToast(R.string.net_wrong);
                                  }
                              });
                          } else {
                              final Gson gson = new Gson();
                              // Parsing happens on the callback thread; only the branch on the
                              // result runs on the UI thread.
                              final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                              runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      if (responseBean.getCode() == 0) {
                                          // The same JSON is parsed a second time as
                                          // MessageUnReadBean to reach data's boolean result flag.
                                          MessageUnReadBean messageUnReadBean = gson.fromJson(result, MessageUnReadBean.class);
                                          if(messageUnReadBean.getData().isResult()){
                                              ToastUtils.getInstance(UpdateLocActivity.this).showToast("修改成功");
                                              Intent intent=new Intent(UpdateLocActivity.this,TeacherInfoActivity.class);
                                              intent.putExtra("location",aulLocation.getText().toString());
                                              // Returns the entered address under the "location"
                                              // extra with result code 200 for the activity that
                                              // started this one.
                                              setResult(200,intent);
                                              finish();
                                          }else{
                                              ToastUtils.getInstance(UpdateLocActivity.this).showToast("修改失败");
                                          }
                                      } else if (responseBean.getCode() == 101) {
                                          // commit() writes synchronously, so the token is empty
                                          // and isFirstLogin is true before the dialog appears.
                                          editor.putString("token", "").commit();
                                          editor.putBoolean("isFirstLogin", true).commit();
                                          popupWindow2("您的登录已过期，请重新登录","重新登录");
                                      } else {
                                          // Any code other than 0 or 101 shows the server's data
                                          // and msg joined with no separator.
                                          ToastUtils.getInstance(UpdateLocActivity.this).showToast(responseBean.getData()+ responseBean.getMsg());
                                      }
                                  }
                              });
                          }
                      }
                  });
              }else{
                  ToastUtils.getInstance(UpdateLocActivity.this).showToast("请输入详细地址");
              }
                break;
        }
    }
    /**
     * Shows a dialog with one button and a custom layout that cannot be dismissed with Back. Its
     * button opens NavActivity, posts a sticky "succeed" MessageEvent and finishes this screen.
     */
    private void popupWindow2(String string, String btn_string) {
        final Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(string);
        btn_sure.setText(btn_string);
        // The cancel button and the divider are hidden, so the confirm button is the only way out
        // of the dialog.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        dialog = builder.create();
        Window window = dialog.getWindow();
        // The transparent window background lets the rounded corners of the custom layout show
        // through.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // Called after show() because the alert dialog sets up its own content when it is first
        // shown, which would replace a view set earlier.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UpdateLocActivity.this,NavActivity.class));
                dialog.dismiss();
                // Posted as sticky, so EventBus keeps the event and delivers it to subscribers
                // that register after this point.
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
