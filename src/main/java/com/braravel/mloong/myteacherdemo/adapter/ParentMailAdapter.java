/*
 * Builds an alphabet-indexed contact list of students for the indexablerv library, which asks this
 * adapter to create and fill index title rows and student content rows. Each student row shows a
 * circle-cropped avatar, the student's name and a nested vertical list of that student's parents,
 * driven by a fresh ParentMailListAdapter. The constructor keeps the context, which Glide and the
 * nested list need, and one inflater reused for both row types.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.model.bean.ParentMailEntity;
import com.braravel.my_library.model.ParentMailBean;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;

public class ParentMailAdapter extends IndexableAdapter<ParentMailEntity> {
    private Context context;
    private LayoutInflater mInflater;
    private List<ParentMailBean.DataBean.ResultBean> list = new ArrayList<>();

    /**
     * context must be able to inflate the app's layouts and host Glide requests. The inflater made
     * from it here is shared by every row created later.
     */
    public ParentMailAdapter(Context context, List<ParentMailBean.DataBean.ResultBean> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    //创建TitleViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Inflated against parent without attaching, so the row gets list layout params without
        // being added to the list twice. The IndexHolder returned here is what
        // onBindTitleViewHolder casts back to.
        View view = mInflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexHolder(view);
    }

    //创建ContentViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_parentmail, parent, false);
        return new ViewHolder(view);
    }

    //绑定TitleViewHolder数据
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast relies on title rows being bound to holders from onCreateTitleViewHolder.
        // indexTitle is the section text shown above a group of students.
        IndexHolder vh = (IndexHolder) holder;
        vh.tv.setText(indexTitle);
    }

    //绑定ContentViewHolder数据
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ParentMailEntity entity) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // With a null head URL no load is started, and the image view shows the default avatar.
        // Placeholder and error both use the default avatar.
        if (entity.getMobile().getStudentHeadUrl() != null) {
            Glide.with(context)
                    .load(entity.getMobile().getStudentHeadUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .error(R.mipmap.wo_jiaoshitouxiang)
                            .placeholder(R.mipmap.wo_jiaoshitouxiang))
                    .into(viewHolder.imaParentmail);
        } else {
            // Clearing first cancels any load still pending on this recycled view, so an earlier
            // student's avatar cannot arrive after the default image is set.
            Glide.with(context).clear(viewHolder.imaParentmail);
            viewHolder.imaParentmail.setImageResource(R.mipmap.wo_jiaoshitouxiang);
        }
        viewHolder.txBabyName.setText(entity.getMobile().getStudentName());

        // A new layout manager and adapter are built on every bind because holders are recycled
        // across students. This way each row lists only the parents of the student it now shows.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        viewHolder.recyParentMail.setHasFixedSize(true);
        // With nested scrolling off, the inner list does not scroll by itself and drags go to the
        // outer indexed list. Fixed size tells it that changes to its items do not change its own
        // size.
        viewHolder.recyParentMail.setNestedScrollingEnabled(false);
        viewHolder.recyParentMail.setLayoutManager(manager);
        // getParents() must not be null, since ParentMailListAdapter calls size() on it.
        ParentMailListAdapter parentMailListAdapter = new ParentMailListAdapter(context, entity.getMobile().getParents());
        viewHolder.recyParentMail.setAdapter(parentMailListAdapter);

    }

    /**
     * Looks up the avatar, name and nested list views once per inflated row, so binding does not
     * repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imaParentmail;
        TextView txBabyName;
        RecyclerView recyParentMail;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);
            imaParentmail = itemView.findViewById(R.id.ima_parentmail);
            txBabyName = itemView.findViewById(R.id.tx_babynamemail);
            recyParentMail = itemView.findViewById(R.id.recy_parentmail);
        }
    }

    /**
     * Holds the one TextView of an index header row.
     */
    private class IndexHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        IndexHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }
}
