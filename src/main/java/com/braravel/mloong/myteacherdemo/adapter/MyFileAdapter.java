/*
 * Shows a list of selected files, picking each row's icon from the suffix of the file name and
 * letting the user remove a row with its delete button. Documents, spreadsheets, slides and text
 * files, PDFs and audio get fixed mipmap icons. Video and image suffixes instead have Glide load
 * the file path itself as the preview. Removal edits the list in place and redraws every row, and
 * getNum reports how many files remain.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.FileBean;

import java.util.List;

public class MyFileAdapter extends RecyclerView.Adapter {


    private Context context;
    /**
     * The caller's list, changed in place by delete taps, so the caller sees each removal too.
     */
    private List<FileBean> datas;

    public MyFileAdapter(Context context, List<FileBean> datas) {

        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewHolder myViewHolder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_upload_file_item, viewGroup, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        ViewHolder mViewHolder = (ViewHolder) viewHolder;
        final FileBean bean = datas.get(i);
        // Suffix matching is case-sensitive, so "A.PDF" matches no branch. .txt shares the ppt
        // icon. A name that matches no suffix gets an empty image.
        if (bean.getName().endsWith(".doc") || bean.getName().endsWith(".docx")) {
            mViewHolder.itemImg.setImageResource(R.mipmap.zy_hc_doc_icon);
        } else if (bean.getName().endsWith(".xls") || bean.getName().endsWith(".xlsx")) {
            mViewHolder.itemImg.setImageResource(R.mipmap.zy_hc_xlsx_icon);
        } else if (bean.getName().endsWith(".ppt") || bean.getName().endsWith(".pptx") || bean.getName().endsWith(".txt")) {
            mViewHolder.itemImg.setImageResource(R.mipmap.zy_hc_ppt_icon);
        } else if (bean.getName().endsWith(".pdf")) {
            mViewHolder.itemImg.setImageResource(R.mipmap.zy_hc_pdf_icon);
        } else if (bean.getName().endsWith(".mp3") || bean.getName().endsWith(".amr")) {
            mViewHolder.itemImg.setImageResource(R.mipmap.zy_hc_mp3_icon);
        } else if (bean.getName().endsWith(".mp4") || bean.getName().endsWith(".wmv") || bean.getName().endsWith(".avi") || bean.getName().endsWith(".png") || bean.getName().endsWith(".jpg") || bean.getName().endsWith(".gif")) {
            // The path itself becomes the preview, so image and video rows show their own content
            // rather than a type icon.
            Glide.with(context).load(bean.getPath()).into(mViewHolder.itemImg);
        } else {
            // A null model cancels any pending load on this view and leaves it empty.
            Glide.with(context).load((String) null).into(mViewHolder.itemImg);
        }
        // Set on every bind, so a recycled holder never keeps the previous row's name.
        mViewHolder.itemName.setText(bean.getName());
        mViewHolder.itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry at the position captured at bind time. notifyDataSetChanged
                // then rebinds every row, so the remaining delete buttons capture their shifted
                // indices: deleting index 0 of three files makes the former index-1 row rebind as
                // 0.
                datas.remove(i);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Current file count after any removals; the same value getItemCount returns.
     */
    public int getNum() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_delete)
        RelativeLayout itemDelete;
        @BindView(R.id.item_img)
        ImageView itemImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three @BindView fields through MyFileAdapter$ViewHolder_ViewBinding, which
            // requires each ID to be present in activity_upload_file_item.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size() > 0 ? datas.size() : 0;
    }

}
