// Stand-in for indexablerv (me.yokeyword.indexablerv.IndexableAdapter): the app's adapters extend
// it, make and fill the title rows (the index letter) and the content rows (one item each), and
// hand their items over with setDatas. The IndexableLayout it is set on groups the items by
// initial letter and shows them.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {

    private final List<T> datas = new ArrayList<>();
    private IndexableLayout layout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** Replaces the items shown; the layout regroups them at once. */
    public void setDatas(List<T> items) {
        datas.clear();
        if (items != null) {
            datas.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Makes the layout regroup and redraw the items. */
    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.onDatasChanged();
        }
    }

    List<T> datas() {
        return datas;
    }

    void attach(IndexableLayout indexableLayout) {
        layout = indexableLayout;
    }

    @SuppressWarnings("unchecked")
    void bindContent(RecyclerView.ViewHolder holder, IndexableEntity entity) {
        onBindContentViewHolder(holder, (T) entity);
    }
}
