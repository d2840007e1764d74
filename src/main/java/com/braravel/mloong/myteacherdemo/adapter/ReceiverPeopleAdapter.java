/*
 * Drives a recipient picker with one row per class: a class checkbox, the class name and an
 * expandable nested student list. The constructor builds a map with every student unchecked, keyed
 * by class index and then student index. Each bind hands that same map to a new
 * ReceiverBabyNanmeAdapter. The caller's isCheck holds the class-level ticks and isDownMap the
 * expanded rows. Ticking a class box marks or clears all of its students in the shared map and
 * rebinds every row.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.ReceiverPeopleActivity;
import com.braravel.my_library.model.RemindersBean;
import com.braravel.my_library.model.StudentListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReceiverPeopleAdapter extends RecyclerView.Adapter<ReceiverPeopleAdapter.ViewHolder> {

    /**
     * The activity serves as the Context for inflation and for the nested layout managers.
     */
    private ReceiverPeopleActivity context;
    /**
     * Replaced on every bind, so it holds the adapter of the row bound last.
     */
    private ReceiverBabyNanmeAdapter receiverBabyNanmeAdapter;
    private List<RemindersBean.DataBean.OptionsBean> list;
    /**
     * A missing key counts as collapsed.
     */
    private HashMap<Integer, Boolean> isDownMap = new HashMap<>();
    private List<RemindersBean.DataBean.OptionsBean> checklist = new ArrayList<>();
    private StudentListBean studentListBean;
    private HashMap<Integer, HashMap<Integer,Boolean>> hashMapHashMap = new HashMap<>();
    /**
     * The caller supplies this map and it is written here. It needs an entry for every position,
     * because onBindViewHolder unboxes isCheck.get(i).
     */
    public HashMap<Integer, Boolean> isCheck;

    public ReceiverPeopleAdapter(ReceiverPeopleActivity context, List<RemindersBean.DataBean.OptionsBean> list, HashMap<Integer, Boolean> isCheck, StudentListBean studentListBean) {
        this.context = context;
        this.list = list;
        this.isCheck = isCheck;
        this.studentListBean=studentListBean;
        init();
    }

    /**
     * Two classes with 3 and 2 students give {0={0=false,1=false,2=false},1={0=false,1=false}}.
     * This runs only in the constructor, so the map follows the list as it was then.
     */
    private void init() {
        for (int i = 0; i <list.size() ; i++) {
            HashMap<Integer,Boolean> babycheck = new HashMap<>();
            for (int j = 0; j <list.get(i).getStudentBaseBOS().size() ; j++) {
                babycheck.put(j,false);
            }
            Log.e("hashMapHashMap",babycheck.toString());
            hashMapHashMap.put(i,babycheck);
        }
        Log.e("hashMapHashMap",hashMapHashMap.toString());

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txclass;
        private RecyclerView recyBabyname;
        private RelativeLayout reDown;
        private CheckBox check;
        private ImageView imaDown;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            check = (CheckBox) itemView.findViewById(R.id.check_class);
            txclass = (TextView) itemView.findViewById(R.id.tx_reclass);
            imaDown = (ImageView) itemView.findViewById(R.id.ima_down);
            reDown = (RelativeLayout) itemView.findViewById(R.id.re_down);
            recyBabyname = (RecyclerView) itemView.findViewById(R.id.recy_babyname);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_receiver, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // A new layout manager and nested adapter are made on each bind and read the shared map,
        // so a recycled row shows this class's students.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        viewHolder.recyBabyname.setLayoutManager(manager);
        viewHolder.recyBabyname.setHasFixedSize(true);
        // Nested scrolling is off so the inner list moves with the outer one.
        viewHolder.recyBabyname.setNestedScrollingEnabled(false);
        receiverBabyNanmeAdapter = new ReceiverBabyNanmeAdapter(context, list.get(i).getStudentBaseBOS(), i, hashMapHashMap,list,studentListBean);
        viewHolder.recyBabyname.setAdapter(receiverBabyNanmeAdapter);
        viewHolder.txclass.setText(list.get(i).getName());
        // Recycled views keep the previous row's visibility, so the stored state is applied again
        // on every bind.
        boolean down = Boolean.TRUE.equals(isDownMap.get(i));
        viewHolder.recyBabyname.setVisibility(down ? View.VISIBLE : View.GONE);
        viewHolder.imaDown.setBackgroundResource(down ? R.mipmap.jygy_xzjsr_sq : R.mipmap.jygy_xzjsr_zk);
        viewHolder.reDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's expanded state is kept by position in isDownMap.
                if (!Boolean.TRUE.equals(isDownMap.get(i))) {
                    isDownMap.put(i, true);
                    viewHolder.recyBabyname.setVisibility(View.VISIBLE);
                    viewHolder.imaDown.setBackgroundResource(R.mipmap.jygy_xzjsr_sq);
                } else {
                    isDownMap.put(i, false);
                    viewHolder.recyBabyname.setVisibility(View.GONE);
                    viewHolder.imaDown.setBackgroundResource(R.mipmap.jygy_xzjsr_zk);
                }
            }
        });
        viewHolder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.check.isChecked()) {
                    isCheck.put(i,true);
                    // All writes into the shared map by class index, so calling it through the
                    // last-bound adapter still marks class i.
                    receiverBabyNanmeAdapter.All(i);
                    receiverBabyNanmeAdapter.notifyDataSetChanged();
                }else {
                    isCheck.put(i, false);
                    receiverBabyNanmeAdapter.noAll(i);
                    receiverBabyNanmeAdapter.notifyDataSetChanged();
                }
                int number=0;
                for (int j = 0; j <isCheck.size() ; j++) {
                    if (isCheck.get(j))
                        number+=1;
                }
                // Rebinding every row rebuilds each nested adapter from the shared map, so the
                // students of class i show the new state.
                notifyDataSetChanged();
            }
        });


        // setChecked does not fire the OnClickListener above, so this only restores the stored
        // tick.
        viewHolder.check.setChecked(isCheck.get(i));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Sets a class-level tick from outside and refreshes; the student states in the shared map
     * stay as they are.
     */
    public void updatas(int position, boolean box) {
        isCheck.put(position, box);
        int number=0;
        for (int i = 0; i <isCheck.size() ; i++) {
            if (isCheck.get(i))
                number+=1;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the shared student map. It throws NullPointerException until at least one row has
     * been bound, because the field is still null before then.
     */
    public HashMap<Integer, HashMap<Integer, Boolean>> getchek() {
        return receiverBabyNanmeAdapter.getcheck();
    }

}
