/*
 * Lets the user pick one room from a list loaded from the server and hands the choice back as a
 * sticky EventBus MessageEvent before closing. processLogic reads the preselected row from the
 * "chooseId" extra and starts the GET request. The response shows one of three panels (network
 * error, empty, list), or, on an expired login, clears the stored token and shows a re-login
 * dialog. The adapter draws each room as a radio button. data, selectPosition and tm are shared
 * between the adapter and the confirm button, so only one row is checked and its label is what
 * gets posted.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.RoomListBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ChooseClassActivity extends BaseActivity {

    @BindView(R.id.activity_message_back)
    ImageView activityMessageBack;
    @BindView(R.id.activity_my_sure)
    Button activityMySure;
    @BindView(R.id.room_list)
    ListView roomList;
    @BindView(R.id.lin_chooseclass)
    LinearLayout linChooseclass;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;

    private MyAdapter adapter;
    /**
     * Starts empty so the adapter reports zero rows before the response arrives, and is replaced
     * as a whole, never appended to, when records come back.
     */
    private List<RoomListBean.DataBean.RecordsBean> data = new ArrayList<>();
    private String chooseId;
    /**
     * Zero-based index of the checked row, with -1 meaning none. It is compared against each row
     * position when rows are drawn.
     */
    private int selectPosition = -1;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Stays null until a row is tapped or a preselected row is confirmed, so confirming with no
     * row checked posts a MessageEvent carrying null.
     */
    private String tm;


    @Override
    protected int setLayout() {
        return R.layout.activity_choose_class;
    }

    @Override
    protected void processLogic() {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        chooseId = getIntent().getStringExtra("chooseId");
        // The extra must hold decimal text, because parseInt throws NumberFormatException on null
        // or non-numeric input. It is one-based: chooseId "3" preselects row index 2.
        selectPosition = Integer.parseInt(chooseId) - 1;
        roomList();
        // Tapping the retry area shows the loading indicator again and repeats the same request.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
                roomList();
            }
        });

    }

    private void roomList() {
        // OkHttp delivers both callbacks off the main thread, so every view change below is posted
        // through runOnUiThread.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.roomList, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("roomList", "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        linChooseclass.setVisibility(View.GONE);
                        ToastUtils.getInstance(ChooseClassActivity.this).showToast(R.string.net_wrong);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read here, on the callback thread, because string() consumes the
                // stream and blocks.
                final String result = response.body().string();
                loadDiss();
                final Gson gson = new Gson();
                // Only a body beginning with the exact {"code": prefix is parsed. Anything else,
                // an HTML error page for example, leaves responseBean null, and the runnable
                // returns on the same prefix test before it is dereferenced.
                final ResponseBean responseBean = result.startsWith("{\"code\":") ? gson.fromJson(result, ResponseBean.class) : null;
                Log.i("wendushi", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linChooseclass.setVisibility(View.GONE);
                            ToastUtils.getInstance(ChooseClassActivity.this).showToast(R.string.net_wrong);
                            return;
                        }
                        // Code 0 is success, so the same text is parsed a second time into the
                        // full RoomListBean.
                        if (responseBean.getCode() == 0) {
                            RoomListBean roomListBean = gson.fromJson(result, RoomListBean.class);
                            // The list panel is shown only when there is at least one record.
                            // Missing data or zero records shows the empty panel instead.
                            if (roomListBean.getData() != null && roomListBean.getData().getRecords().size() > 0) {
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                linChooseclass.setVisibility(View.VISIBLE);
                                // A fresh adapter is created over the new list. selectPosition is
                                // kept, so the row named by chooseId comes up checked.
                                data = roomListBean.getData().getRecords();
                                adapter = new MyAdapter();
                                roomList.setAdapter(adapter);
                            } else {
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                                linChooseclass.setVisibility(View.GONE);
                            }
                        } else if (responseBean.getCode() == 101) {
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            popupWindow2("您的登录已过期，请重新登录", "重新登录");

                        } else {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linChooseclass.setVisibility(View.GONE);
                            ToastUtils.getInstance(ChooseClassActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });

            }
        });
    }

    /**
     * Builds a single-button dialog from a custom layout. Its button opens NavActivity, posts a
     * sticky "succeed" event and closes this screen.
     */
    private void popupWindow2(String text, String btn) {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // The cancel button and its divider are hidden, leaving only the positive button visible.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);

        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back or an outside tap cannot close it. The button is the only way
        // out.
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is set after show(), because AlertDialog installs its own layout when
        // first shown and would replace a view set earlier.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChooseClassActivity.this, NavActivity.class));
                dialog.dismiss();
                // Posted sticky so a subscriber that registers after this screen finishes still
                // receives the event.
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


    @Override
    protected void initDatas() {
        // Shows the loading indicator; it is dismissed in either network callback.
        showloading();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding with the activity searches its window's decor view, so the layout must already
        // be in place when this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.activity_message_back, R.id.activity_my_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_message_back:
                finish();
                break;
            case R.id.activity_my_sure:
                // If no row was tapped, the preselected row supplies the label, but only when its
                // index is within the loaded list. Example: chooseId "2" with no tap and row index
                // 1 named "A" gives "2,A". An out-of-range index, or an empty list, leaves tm
                // null.
                if (tm == null && selectPosition >= 0 && selectPosition < data.size()) {
                    tm = (selectPosition + 1) + "," + data.get(selectPosition).getName();
                }
                // Sticky, so the receiver gets the choice even if it subscribes after this screen
                // finishes.
                EventBus.getDefault().postSticky(new MessageEvent(tm));
                finish();
                break;
        }
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Evaluates to data.size() in every case, since a size is never negative.
            return data.size() > 0 ? data.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // Rows are recycled: a new row is inflated only when no old view is offered, and the
            // holder stored in its tag saves the findViewById call.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(ChooseClassActivity.this).inflate(R.layout.choose_class_item, null);
                viewHolder.radioButton = convertView.findViewById(R.id.bt);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            RoomListBean.DataBean.RecordsBean newsBean = data.get(position);
            viewHolder.radioButton.setText(newsBean.getName());
            // The listener is replaced on every bind so it captures this row's position, not the
            // one the recycled view last showed.
            viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition = position;
                    // Redrawing every row is what enforces the single selection: each row rechecks
                    // itself against the new selectPosition.
                    adapter.notifyDataSetChanged();
                    // Label format is one-based index, comma, room name, matching the chooseId
                    // convention. Tapping index 2 named "A" gives "3,A".
                    tm = (position + 1) + "," + data.get(position).getName();
                }
            });

            // The checked state is set explicitly either way, because a recycled RadioButton keeps
            // whatever state its previous row had.
            if (selectPosition == position) {
                viewHolder.radioButton.setChecked(true);
            } else {
                viewHolder.radioButton.setChecked(false);
            }
            return convertView;
        }

        private class ViewHolder {
            RadioButton radioButton;
        }


    }


}
