/*
 * Lists a student's parents as rows of name and mobile number, and turns a tap on a row into a
 * confirm-then-dial flow. onBindViewHolder attaches a click listener that builds the prompt text
 * and hands it to popupWindow4, which shows a custom dialog. Only the dialog's confirm button
 * leaves the app, opening the phone dialer with the number filled in. The list is held by
 * reference and read on every bind and count, so it must not be null.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.ParentMailBean;

import java.util.List;

public class ParentMailListAdapter extends RecyclerView.Adapter<ParentMailListAdapter.ViewHolder> {
    private Context context;
    private List<ParentMailBean.DataBean.ResultBean.ParentsBean> list;

    public ParentMailListAdapter(Context context, List<ParentMailBean.DataBean.ResultBean.ParentsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_parentmaillist, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.txParentName.setText(list.get(i).getUserName());
        viewHolder.txParentPhone.setText(list.get(i).getMobile());
        // The listener is replaced on each bind, so a recycled row always dials the number of the
        // entry it now shows. The prompt asks whether to dial that mobile number, and the confirm
        // button is labelled "dial".
        viewHolder.reParentMaillist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow4("您确定要拨打手机" + list.get(i).getMobile() + "?", "拨打", list.get(i).getMobile());
            }
        });

    }

    //自定义弹框
    public void popupWindow4(String text, String btn, String phone) {
        // context must be able to host a dialog window, such as an activity. The builder gets no
        // title, message or buttons because the whole window content is replaced below.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Inflated without a parent because the view becomes the dialog window's content, not a
        // child of an existing layout.
        View v = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        content.setText(text);
        btn_sure.setText(btn);
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background lets the custom layout's own shape and margins show
        // instead of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The content view is set after show(), because AlertDialog installs its own layout when
        // it is first shown and would replace a view set earlier.
        dialog.getWindow().setContentView(v);

        //确定按钮点击事件
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tel = phone;
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + tel);
                intent.setData(data);
                context.startActivity(intent);
                // Dismissed after starting the dialer, so the dialog is gone when the user comes
                // back.
                dialog.dismiss();
            }
        });

        //取消按钮点击事件
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog, and nothing is dialled.
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The row layout itself is kept as well, because it is the tap target that opens the dial
     * prompt.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txParentName, txParentPhone;
        RelativeLayout reParentMaillist;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txParentName = itemView.findViewById(R.id.tx_parentmail);
            txParentPhone = itemView.findViewById(R.id.tx_parentphone);
            reParentMaillist = itemView.findViewById(R.id.re_parentmaillist);
        }
    }
}
