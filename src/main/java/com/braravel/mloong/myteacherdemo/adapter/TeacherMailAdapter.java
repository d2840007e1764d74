/*
 * Fills a letter-indexed teacher contact list. The indexing base class asks for title rows and
 * content rows, and each content row shows a teacher's avatar, name, job title and mobile number.
 * Tapping the phone area opens a confirmation dialog built by popupWindow4. Confirming hands the
 * number to the system dialer, and either button dismisses the dialog. The context given at
 * construction is used for inflation, image loading, the dialog and starting the dialer, so it has
 * to be one that can host a dialog, such as an activity.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.model.bean.TeacherMailEntity;
import com.braravel.my_library.model.TeacherMailBean;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;

public class TeacherMailAdapter extends IndexableAdapter<TeacherMailEntity> {
    private LayoutInflater mInflater;
    private Context context;
    private List<TeacherMailBean.DataBean.ResultBean> list=new ArrayList<>();

    public TeacherMailAdapter(Context context,List<TeacherMailBean.DataBean.ResultBean> list) {
        mInflater=LayoutInflater.from(context);
        this.context=context;
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view=mInflater.inflate(R.layout.item_index_contact,parent,false);
        return new IndexHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view=mInflater.inflate(R.layout.item_teachermail,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexHolder vh= (IndexHolder) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final TeacherMailEntity entity) {
        ViewHolder viewHolder= (ViewHolder) holder;
        // Same avatar rule as the attendance list: a non-null URL loads circle-cropped, with the
        // default avatar as placeholder and error image.
        if (entity.getMobile().getHeadUrl()!= null){
            Glide.with(context).load(entity.getMobile().getHeadUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang).placeholder(R.mipmap.wo_jiaoshitouxiang)).into(viewHolder.imaTeachermail);
        } else {
            // Clearing cancels any pending load for this recycled holder, so that load cannot
            // replace the default avatar afterwards.
            Glide.with(context).clear(viewHolder.imaTeachermail);
            viewHolder.imaTeachermail.setImageResource(R.mipmap.wo_jiaoshitouxiang);
        }
        viewHolder.txAttendteacherName.setText(entity.getMobile().getUserName());
        viewHolder.txAttendteacherClass.setText(entity.getMobile().getJobTitle());
        viewHolder.txPhone.setText(entity.getMobile().getMobile());
        viewHolder.rePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt asks whether to call the mobile number, and the confirm button is
                // labelled 拨打 (call). The same number is passed on for dialing.
                popupWindow4("您确定要拨打手机"+entity.getMobile().getMobile()+"?","拨打",entity.getMobile().getMobile());
            }
        });
    }

    private class IndexHolder extends RecyclerView.ViewHolder{
        TextView  tv;

        public IndexHolder(View itemView) {
            super(itemView);
            tv=itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Holds the row's views. imaIphone is looked up but never changed during binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imaTeachermail;
        TextView txAttendteacherName;
        TextView txAttendteacherClass;
        ImageView imaIphone;
        TextView txPhone;
        RelativeLayout rePhone;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imaTeachermail=itemView.findViewById(R.id.ima_teachermail);
            txAttendteacherName=itemView.findViewById(R.id.tx_attendteacher_name);
            txAttendteacherClass=itemView.findViewById(R.id.tx_attendteacher_class);
            imaIphone=itemView.findViewById(R.id.ima_iphone);
            txPhone=itemView.findViewById(R.id.tx_phone);
            rePhone=itemView.findViewById(R.id.re_phone);
        }
    }

    //拨打电话确认弹窗
    public void  popupWindow4(String text, String btn,final String phone) {
        // Builds an AlertDialog with no title or buttons of its own, then swaps in the custom
        // layout. text fills the message view and btn labels the confirm button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View v = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        content.setText(text);
        btn_sure.setText(btn);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background lets the custom layout's own shape and background show
        // instead of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置透明
        dialog.show();
        // Set after show() because the dialog installs its standard layout while being shown; a
        // content view set earlier would be replaced.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用intent启动拨打电话
                String tel=phone;
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number is appended to the tel: scheme as given, without any formatting.
                Uri data = Uri.parse("tel:" + tel);
                intent.setData(data);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        //取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }
}
