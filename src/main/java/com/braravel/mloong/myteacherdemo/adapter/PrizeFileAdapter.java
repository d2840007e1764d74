/*
 * Shows the files picked for an honor entry as rows of type icon and file name, each with a delete
 * control. The adapter keeps the caller's list rather than a copy, so a delete removes the entry
 * from that list and the caller sees the shorter list too. After a removal the whole list is
 * redrawn, which rebinds every row with its new position.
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

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.HonorAddFileBean;

import java.util.List;

public class PrizeFileAdapter extends RecyclerView.Adapter<PrizeFileAdapter.ViewHolder> {
    private Context context;
    /**
     * Shared with the caller; both display and deletion go through this one list.
     */
    private List<HonorAddFileBean> selectfile;


    public PrizeFileAdapter(Context context, List<HonorAddFileBean> selectfile) {
        this.context = context;
        this.selectfile = selectfile;
    }

    /**
     * Looks up the icon, name and delete views once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImg;
        TextView itemName;
        RelativeLayout itemDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemImg = itemView.findViewById(R.id.item_img);
            itemName = itemView.findViewById(R.id.item_name);
            itemDelete = itemView.findViewById(R.id.item_delete);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_honor_file, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // The icon is picked by file-name suffix, which is case sensitive, so "a.DOC" matches
        // nothing. .txt shares the ppt icon. Other suffixes show no icon. getFileName() must not be
        // null.
        if (selectfile.get(i).getFileName().endsWith(".doc") || selectfile.get(i).getFileName().endsWith(".docx")) {

            // Example: "plan.docx" fails the ".doc" test but passes the ".docx" one, so it gets
            // the doc icon.
            viewHolder.itemImg.setImageResource(R.mipmap.zy_hc_doc_icon);
        } else if (selectfile.get(i).getFileName().endsWith(".xls") || selectfile.get(i).getFileName().endsWith(".xlsx")) {
            viewHolder.itemImg.setImageResource(R.mipmap.zy_hc_xlsx_icon);

        } else if (selectfile.get(i).getFileName().endsWith(".ppt") || selectfile.get(i).getFileName().endsWith(".pptx") || selectfile.get(i).getFileName().endsWith(".txt")) {
            viewHolder.itemImg.setImageResource(R.mipmap.zy_hc_ppt_icon);
        } else if (selectfile.get(i).getFileName().endsWith(".pdf")) {
            viewHolder.itemImg.setImageResource(R.mipmap.zy_hc_pdf_icon);
        } else {
            // Clearing matters because holders are recycled; without it, a row with an unknown
            // suffix would keep the icon of the file shown there before.
            viewHolder.itemImg.setImageDrawable(null);
        }

        // The name is shown as is, suffix included.
        viewHolder.itemName.setText(selectfile.get(i).getFileName());

        viewHolder.itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time. notifyDataSetChanged then rebinds
                // every row, so each listener holds its row's new position.
                selectfile.remove(i);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectfile.size();
    }
}
