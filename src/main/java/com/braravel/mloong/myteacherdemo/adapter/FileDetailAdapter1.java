/*
 * Lists resource files as rows, each with a type icon chosen from the file name's ending and the
 * name as its title. Tapping a row hands that file's URL and name to FileShowActivity.actionStart.
 * The list reference given to the constructor is kept as is, so the adapter reads whatever that
 * list holds at bind time.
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

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.FileShowActivity;
import com.braravel.my_library.model.FileDetailBean;

import java.util.List;

public class FileDetailAdapter1 extends RecyclerView.Adapter {
    private List<FileDetailBean.DataBean.ResultBean.ResourceFileListBean> datas;
    private Context context;

    public FileDetailAdapter1(Context context, List<FileDetailBean.DataBean.ResultBean.ResourceFileListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewHolder myViewHolder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                .activity_file_detail_item1, null));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder mViewHolder = (ViewHolder) viewHolder;
        final FileDetailBean.DataBean.ResultBean.ResourceFileListBean bean = datas.get(i);
        // Matching is a plain, case-sensitive suffix test and the name must be non-null. For
        // example, "a.docx" passes the second test of this line, while "A.DOC" matches no branch
        // and falls through to the last one.
        if (bean.getName().endsWith("doc") || bean.getName().endsWith("docx")) {
            mViewHolder.item1Type.setImageResource(R.mipmap.zy_hc_doc_icon);
        } else if (bean.getName().endsWith("xls") || bean.getName().endsWith("xlsx")) {
            mViewHolder.item1Type.setImageResource(R.mipmap.zy_hc_xlsx_icon);
        } else if (bean.getName().endsWith("ppt") || bean.getName().endsWith("pptx")) {
            mViewHolder.item1Type.setImageResource(R.mipmap.zy_hc_ppt_icon);
        } else if (bean.getName().endsWith("pdf")) {
            mViewHolder.item1Type.setImageResource(R.mipmap.zy_hc_pdf_icon);
        } else {
            // Any name with another ending, including upper-case ones, gets the same icon as ppt
            // files.
            mViewHolder.item1Type.setImageResource(R.mipmap.zy_hc_ppt_icon);
        }
        mViewHolder.item1Title.setText(bean.getName());
        // The listener captures this row's bean, so a recycled row opens the file it currently
        // shows.
        mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileShowActivity.actionStart(context, bean.getFileUrl(), bean.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns datas.size() in both branches, since a size is never negative; datas must be
        // non-null.
        return datas.size() > 0 ? datas.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item1_type)
        ImageView item1Type;
        @BindView(R.id.item1_title)
        TextView item1Title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
