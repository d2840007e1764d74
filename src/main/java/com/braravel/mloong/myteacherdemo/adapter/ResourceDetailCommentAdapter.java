/*
 * Shows a list of comments in a RecyclerView, with one inflated row per record. onCreateViewHolder
 * inflates the row, and its ViewHolder fills its view fields through ButterKnife. onBindViewHolder
 * then loads the round avatar with Glide and puts the name, title, date and comment text into the
 * row, using dashes for missing values. If a long-press callback is set, it receives the row and
 * its position.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.FileDetailCommentBean;

import java.util.List;

public class ResourceDetailCommentAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Held as passed in and read on every bind and count.
     */
    private List<FileDetailCommentBean.DataBean.RecordsBean> datas;
    private OnLongItemClickListener onLongItemClickListener;

    public ResourceDetailCommentAdapter(Context context, List<FileDetailCommentBean.DataBean.RecordsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnLongItemClickListener(OnLongItemClickListener onLongItemClickListener) {
        this.onLongItemClickListener = onLongItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewHolder myViewHolder=new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_file_detail_comment_item, viewGroup, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder mViewHolder= (ViewHolder) viewHolder;
        FileDetailCommentBean.DataBean.RecordsBean bean=datas.get(position);
        Glide.with(context).load(bean.getHeadUrl()).
                apply(RequestOptions.bitmapTransform(new CircleCrop()).
                error(R.mipmap.zy_hc_lbmr).
                placeholder(R.mipmap.zy_hc_lbmr)).into(mViewHolder.itemHead);
        // Both parts must be present: a user "Ann" with title "Teacher" shows "Ann(Teacher)",
        // while a null in either one shows "-(-)".
        if (bean.getUserName()!=null && bean.getTitle()!=null){
            mViewHolder.itemName.setText(bean.getUserName()+"("+bean.getTitle()+")");
        }else {
            mViewHolder.itemName.setText("-(-)");
        }
        if (bean.getCrDate()!=null){
            mViewHolder.itemTime.setText(bean.getCrDate());
        }else {
            mViewHolder.itemTime.setText("-");
        }
        if (bean.getComment()!=null){
            mViewHolder.itemComment.setText(bean.getComment());
        }else {
            mViewHolder.itemComment.setText("-");
        }
        // The long-press handler is attached only while a listener is set, so a listener set after
        // rows were bound reaches only rows bound later.
        if (onLongItemClickListener!=null){
            mViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onLongItemClickListener.OnLongItemClickListener(mViewHolder.itemView,position);
                    // Returning true consumes the long press, so no other click handling follows
                    // it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size; an empty list gives 0, so no rows are shown.
        return datas.size()>0 ? datas.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_head)
        ImageView itemHead;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_time)
        TextView itemTime;
        @BindView(R.id.item_comment)
        TextView itemComment;

        public ViewHolder(View root) {
            super(root);
            // Fills the @BindView fields from root; a missing or mistyped id fails here rather
            // than later at bind time.
            ButterKnife.bind(this,root);
        }
    }

    public interface OnLongItemClickListener{
        void OnLongItemClickListener(View itemView, int position);
    }
}
