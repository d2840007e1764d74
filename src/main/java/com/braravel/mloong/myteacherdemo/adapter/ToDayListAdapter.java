/*
 * Lists today's mission records as cards showing a title, an author, a read count, a creation
 * date, a thumbnail with a placeholder chosen by file type, an overlay icon and a delete icon.
 * Tapping a card routes by fileType and type to a group screen or a detail screen. Tapping delete
 * opens a confirmation dialog built in popupWindow2. Confirming hands the record id and row
 * position to TodayMissionActivity.delete, so the adapter must be constructed with that activity
 * as its context. The constructor's list reference is read directly on every bind, count and
 * click.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.GroupFileActivity;
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanVideoDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.TodayMissionActivity;
import com.braravel.mloong.myteacherdemo.view.activity.TodayMissionDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.jiaYuanImageShowActivity;
import com.braravel.my_library.model.ToDaylistBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.deleteDialog;

import java.util.List;

public class ToDayListAdapter extends RecyclerView.Adapter<ToDayListAdapter.ViewHolder> {
    private Context context;
    private List<ToDaylistBean.DataBean.RecordsBean> list;

    public ToDayListAdapter(Context context, List<ToDaylistBean.DataBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_today,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        viewHolder.txStoryname.setText(list.get(position).getTitle());
        viewHolder.txName.setText(list.get(position).getUserName());
        // Example: readStatistics 3 and receiversStatistics 10 display as 已读 3/10人.
        viewHolder.txRead.setText("已读 "+list.get(position).getReadStatistics()+"/"+list.get(position).getReceiversStatistics()+"人");
        // crDate goes to DateUtils with a yyyy-MM-dd pattern, so only the day is shown, not the
        // time of day.
        viewHolder.txTime.setText(DateUtils.getDateToString(list.get(position).getCrDate(),"yyyy-MM-dd"));


        // All four branches load the same thumbnailUrl with 4-pixel rounded corners. They differ
        // only in the placeholder and error icon and in the overlay: xgpy_yinpin_bfann_icon for 1,
        // xgpy_shipin_bfann_icon for 2, none for 3 and xgpy_yinpin_bfann_icons for 4. A fileType
        // outside 1 to 4 matches no branch, and this bind leaves imaPicture and imaLcon as a
        // previous bind set them.
        if (list.get(position).getFileType()==1){
            // The same icon serves as placeholder while loading and as error image if the load
            // fails, so a row without a usable thumbnail still shows its file-type icon.
            Glide.with(context).load(list.get(position).getThumbnailUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_yp_icon).placeholder(R.mipmap.jyt_jrrw_yp_icon)).into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icon);
        } else if (list.get(position).getFileType()==2){
            Glide.with(context).load(list.get(position).getThumbnailUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_sp_icon).placeholder(R.mipmap.jyt_jrrw_sp_icon)).into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_shipin_bfann_icon);
        }else if (list.get(position).getFileType()==3){
            Glide.with(context).load(list.get(position).getThumbnailUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_jpg_icon).placeholder(R.mipmap.jyt_jrrw_jpg_icon)).into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.GONE);
        }else if (list.get(position).getFileType()==4){
            Glide.with(context).load(list.get(position).getThumbnailUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_wend_icon).placeholder(R.mipmap.jyt_jrrw_wend_icon)).into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icons);
        }

        // isDel must equal 1 exactly, and any other value, 0 included, hides the icon. Setting
        // both states on every bind keeps a recycled holder from showing a delete icon left over
        // from another record.
        if (list.get(position).getIsDel()==1){
            viewHolder.imaDelete.setVisibility(View.VISIBLE);
        }else {
            viewHolder.imaDelete.setVisibility(View.GONE);
        }
        //去点击跳转
        viewHolder.reToDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind is read again at click time. A fileType outside 1
                // to 4 has no branch, so tapping does nothing. type == 1 always opens
                // GroupFileActivity with groupId, and other types open a detail screen with
                // contentId. Documents come only from uploads, which are groups, so a document
                // row opens its group only.
                if (list.get(position).getFileType()==1){
                    //音频
                    if (list.get(position).getType()==1){
                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype","1");
                        intent.putExtra("groupId",list.get(position).getBusinessId());
                        context.startActivity(intent);
                    }else {
                        // The com.Teacher broadcast carrying msg "2" is sent before the detail
                        // screen starts. Only the audio and video detail branches send it; the
                        // image branch for fileType 3 does not.
                        Intent intents = new Intent();
                        intents.setAction("com.Teacher");
                        intents.putExtra("msg", "2");
                        context.sendBroadcast(intents);
                        // This detail screen gets numbers "alone" with contentId and no musictype
                        // extra, unlike the video and image screens below.
                        Intent intent = new Intent(context, TodayMissionDetailActivity.class);
                        intent.putExtra("contentId", list.get(position).getBusinessId());
                        intent.putExtra("numbers","alone");
                        context.startActivity(intent);
                    }
                }else if (list.get(position).getFileType()==2){
                    if (list.get(position).getType()==1){
                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype","1");
                        intent.putExtra("groupId",list.get(position).getBusinessId());
                        context.startActivity(intent);
                    }else {
                        Intent intents = new Intent();
                        intents.setAction("com.Teacher");
                        intents.putExtra("msg", "2");
                        context.sendBroadcast(intents);
                        // Video records open JiaYuanVideoDetailActivity with musictype "1" and the
                        // businessId as contentId.
                        Intent intent = new Intent(context, JiaYuanVideoDetailActivity.class);
                        intent.putExtra("musictype","1");
                        intent.putExtra("contentId", list.get(position).getBusinessId());
                        context.startActivity(intent);
                    }

                }else  if (list.get(position).getFileType()==3){
                    if (list.get(position).getType()==1){
                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype","1");
                        intent.putExtra("groupId",list.get(position).getBusinessId());
                        context.startActivity(intent);
                    }else {
                        // Images open jiaYuanImageShowActivity with the businessId as contentId
                        // and send no broadcast first.
                        Intent intent = new Intent(context, jiaYuanImageShowActivity.class);
                        intent.putExtra("musictype","1");
                        intent.putExtra("contentId",list.get(position).getBusinessId());
                        context.startActivity(intent);
                    }

                }else  if (list.get(position).getFileType()==4){
                    if (list.get(position).getType()==1){
                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype","1");
                        intent.putExtra("groupId",list.get(position).getBusinessId());
                        context.startActivity(intent);
                    }

                }
            }
        });

// The record's id and the bind-time position pass unchanged through the dialog to
// TodayMissionActivity.delete.
viewHolder.imaDelete.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        popupWindow2("删除后，不可恢复！", "确定", list.get(position).getId(),position);
    }
});

    }

    @Override
    public int getItemCount() {
        // An empty list shows no cards, and a null one throws here.
        return list.size();
    }




    /**
     * Looks up the card's views once per inflated item_today layout so that every later bind
     * reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imaPicture;
        ImageView imaLcon;
        RelativeLayout reLocn;
        TextView txStoryname;
        TextView txName;
        TextView txRead;
        TextView txTime;
        ImageView imaDelete;
        RelativeLayout reToDay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
           imaPicture=itemView.findViewById(R.id.ima_picture);
           imaLcon=itemView.findViewById(R.id.ima_lcon);
            reLocn=itemView.findViewById(R.id.re_locn);
            reToDay=itemView.findViewById(R.id.re_today);
            txStoryname=itemView.findViewById(R.id.tx_storyname);
            txName=itemView.findViewById(R.id.tx_name);
            txRead=itemView.findViewById(R.id.tx_read);
            txTime=itemView.findViewById(R.id.tx_time);
            imaDelete=itemView.findViewById(R.id.ima_delete);
        }
    }





    /**
     * Builds and shows a confirmation dialog with a fixed title, the given message and confirm
     * label, and a 取消 cancel button. id and position are final because the anonymous confirm
     * listener captures them.
     */
    private void popupWindow2(String text, String btn, final int id,final int position) {
        final deleteDialog delete = new deleteDialog(context);
        delete.setTitle("确定要删除吗？");
        delete.setMessage(text);
        delete.setYesOnclickListener(btn, new deleteDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String password) {
                ((TodayMissionActivity)context).delete(id,position);
                delete.dismiss();
            }
        });
        delete.setNoOnclickListener("取消", new deleteDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // Cancelling only closes the dialog, and no delete call is made.
                delete.dismiss();
            }
        });

        delete.show();
    }
}
