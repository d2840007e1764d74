/*
 * Shows ReleaseBean items as rows with a title, docket text, a time and a pinned label, with no
 * click handling. ButterKnife binds the views in the ViewHolder constructor. Each bind sets every
 * field, so a recycled row carries nothing over from its last item.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.ReleaseBean;

import java.util.List;

public class FragmentReleaseAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ReleaseBean> datas;

    public FragmentReleaseAdapter(Context context, List<ReleaseBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the layout params on the row's root in the XML are not
        // applied and RecyclerView supplies default ones.
        ViewHolder myViewHolder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.release_tab_fragment_item, null));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder mViewHolder = (ViewHolder) viewHolder;
        ReleaseBean data = datas.get(i);
        mViewHolder.friTitle.setText(data.getTitle());
        mViewHolder.friDocket.setText(data.getDocket());
        // isTop decides whether the pinned label shows; the else branch hides the label again on a
        // recycled row.
        if (data.isTop()) {
            mViewHolder.friIsTop.setVisibility(View.VISIBLE);
            mViewHolder.friIsTop.setText("置顶");
        } else {
            mViewHolder.friIsTop.setVisibility(View.GONE);
        }
        mViewHolder.friTime.setText(data.getTime());

    }

    @Override
    public int getItemCount() {
        // Returns the list size; an empty list yields 0.
        return datas.size() > 0 ? datas.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fri_title)
        TextView friTitle;
        @BindView(R.id.fri_is_top)
        TextView friIsTop;
        @BindView(R.id.fri_docket)
        TextView friDocket;
        @BindView(R.id.fri_time)
        TextView friTime;

        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

}
