/*
 * Shows a list of honor content entries as file rows. Each row gets a type icon chosen from the
 * ending of the file name, and the file name as its title. The list from the constructor is kept
 * as the same reference, so the caller keeps ownership of it. Row clicks are passed with the bound
 * position to the listener given to setOnItemClickListener. That listener is called without a null
 * check, so it has to be set before any row can be clicked.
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
import com.braravel.my_library.model.HonorBean;

import java.util.List;

public class HonorDetailAdapter1 extends RecyclerView.Adapter {
    private Context context;
    private List<HonorBean.DataBean.RecordsBean.ContentListBean> datas;
    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public HonorDetailAdapter1(Context context, List<HonorBean.DataBean.RecordsBean.ContentListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so layout_ attributes on the item
        // layout's root are applied.
        ViewHolder myViewHolder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_honor_detail_item1, viewGroup, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        ViewHolder mViewHolder = (ViewHolder) viewHolder;
        HonorBean.DataBean.RecordsBean.ContentListBean bean = datas.get(position);
        // Matching is by case-sensitive suffix: "report.docx" picks the doc icon, while
        // "REPORT.PDF" matches no branch and reaches the final else.
        if (bean.getFileName().endsWith("doc") || bean.getFileName().endsWith("docx")) {
            mViewHolder.item1Type.setImageResource(R.mipmap.zy_hc_doc_icon);
        } else if (bean.getFileName().endsWith("xls") || bean.getFileName().endsWith("xlsx")) {
            mViewHolder.item1Type.setImageResource(R.mipmap.zy_hc_xlsx_icon);
        } else if (bean.getFileName().endsWith("ppt") || bean.getFileName().endsWith("pptx")) {
            mViewHolder.item1Type.setImageResource(R.mipmap.zy_hc_ppt_icon);
        } else if (bean.getFileName().endsWith("pdf")) {
            mViewHolder.item1Type.setImageResource(R.mipmap.zy_hc_pdf_icon);
        } else {
            // Any name with none of the listed endings also gets the ppt icon.
            mViewHolder.item1Type.setImageResource(R.mipmap.zy_hc_ppt_icon);
        }
        mViewHolder.item1Title.setText(bean.getFileName());
        mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound, not re-read when the
                // click happens.
                onItemClickListener.onItemClickListener(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Yields the list size, which is 0 for an empty list; datas must not be null.
        return datas.size() > 0 ? datas.size() : 0;
    }

    /**
     * Holder for one row; ButterKnife.bind fills the two annotated fields from the inflated row
     * view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item1_type)
        ImageView item1Type;
        @BindView(R.id.item1_title)
        TextView item1Title;

        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

    /**
     * 创建一个回调接口
     */
    public interface onItemClickListener {
        /**
         * Receives the clicked row view and that row's position in datas.
         */
        void onItemClickListener(View view, int pos);
    }
}
