/*
 * Shows the students of one class as a checklist nested in a class row. Check states live in a map
 * of maps keyed by class index and then by student index. The parent passes this map in, so both
 * adapters read and write the same instance. Ticking a box stores its state and refreshes the
 * list. All and noAll set every student of a class at once without refreshing.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.RemindersBean;
import com.braravel.my_library.model.StudentListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReceiverBabyNanmeAdapter extends RecyclerView.Adapter<ReceiverBabyNanmeAdapter.ViewHolder> {

    private Context context;
    private List<RemindersBean.DataBean.OptionsBean.StudentBaseBOSBean> list;
    /**
     * Outer key: class index. Inner key: student index 0..n-1. Value: whether the student is
     * checked. Every bound index needs an entry, because the reads unbox the Boolean.
     */
    private HashMap<Integer,HashMap<Integer,Boolean>> hashMapmap;
    private List<RemindersBean.DataBean.OptionsBean> oplist;
    private StudentListBean studentListBean;
    /**
     * The class index this instance shows; it selects the inner map used by the click handler and
     * by setChecked.
     */
    private int position;
    private List<RemindersBean.DataBean.OptionsBean.StudentBaseBOSBean> checklist = new ArrayList<>();
    private boolean isshowBox = true;
    private List<Integer> check = new ArrayList<>();

    public ReceiverBabyNanmeAdapter(Context context, List<RemindersBean.DataBean.OptionsBean.StudentBaseBOSBean> list, int position, HashMap<Integer, HashMap<Integer,Boolean>> hashMapHashMap, List<RemindersBean.DataBean.OptionsBean> oplist, StudentListBean studentListBean) {
        this.context = context;
        this.list = list;
        this.position = position;
        this.hashMapmap = hashMapHashMap;
        this.oplist=oplist;
        this.studentListBean=studentListBean;
    }

    public HashMap<Integer, HashMap<Integer,Boolean>> getcheck(){
        return hashMapmap;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView txBabyName;
        private ImageView imaBaby;
        private CheckBox checkName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkName = (CheckBox) itemView.findViewById(R.id.check_name);
            imaBaby = (ImageView) itemView.findViewById(R.id.ima_baby);
            txBabyName = (TextView) itemView.findViewById(R.id.tx_babyname);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_babyname, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        Glide.with(context).load(list.get(i).getHeadUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang).placeholder(R.mipmap.wo_jiaoshitouxiang)).into(viewHolder.imaBaby);
        viewHolder.txBabyName.setText(list.get(i).getName());
        viewHolder.checkName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already reflects the toggle when onClick runs, so the map stores the
                // new state.
                if (viewHolder.checkName.isChecked()){
                    hashMapmap.get(position).put(i,true);
                }else{
                    hashMapmap.get(position).put(i,false);
                }

                int number=0;
                for (int j = 0; j <hashMapmap.get(position).size() ; j++) {
                    if (hashMapmap.get(position).get(j))
                        number+=1;
                }
                // Rebinding makes every box read its state from the map again.
                notifyDataSetChanged();
            }

        });
        // This runs after the listener is set. setChecked does not fire an OnClickListener, so
        // restoring the state here writes nothing back.
        viewHolder.checkName.setChecked(hashMapmap.get(position).get(i));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Uses its parameter, not the field, so it can clear any class in the shared map. For example,
     * position 1 with 2 students becomes {0=false,1=false}. Keys 0..size-1 must be the student
     * indexes.
     */
    public void noAll(int position) {
        for (int i = 0; i < hashMapmap.get(position).size(); i++) {
            hashMapmap.get(position).put(i, false);
        }
    }

    /**
     * Works like noAll but sets each entry to true. The caller must call notifyDataSetChanged
     * afterwards to redraw.
     */
    public void All(final int positions) {
        for (int i = 0; i < hashMapmap.get(positions).size(); i++) {
            hashMapmap.get(positions).put(i, true);
        }
    }
}
