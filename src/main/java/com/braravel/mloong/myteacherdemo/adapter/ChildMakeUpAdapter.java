/*
 * Shows attendance rows for children kept as the keys of a map whose values are status codes "1"
 * to "4". Each row shows an avatar, a name and four choice icons, and the icon that matches the
 * row's code is drawn as selected. Tapping one of the last three choices writes its code into the
 * map, passes the whole map to the hosting ChildMakeUpAttendActivity through select, and redraws
 * the list. The first choice only shows a toast and never changes a code. The map is the only real
 * state, and list is just a positional copy of its keys.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.ChildMakeUpAttendActivity;
import com.braravel.my_library.model.CheckworkattendanceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**考勤的Adapter*/
public class ChildMakeUpAdapter extends RecyclerView.Adapter<ChildMakeUpAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's own map is stored here, so the puts in the click handlers change the caller's
     * map as well.
     */
    private Map<CheckworkattendanceBean,String> Checkworkattendancemap;
    /**
     * Position i in the RecyclerView refers to the i-th key in the map's iteration order.
     */
    private List<CheckworkattendanceBean> list;
    public ChildMakeUpAdapter(Context context,Map<CheckworkattendanceBean,String> Checkworkattendancemap) {
        this.context = context;
        //获取数据
        this.Checkworkattendancemap=Checkworkattendancemap;
        list=new ArrayList<CheckworkattendanceBean>();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_makeupattend,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // The key list is rebuilt from the map on every bind, which costs one pass over all keys
        // per row. This keeps positions matched to the map's current key order.
        list.clear();
        for (CheckworkattendanceBean key:Checkworkattendancemap.keySet()){
            list.add(key);
        }
        //设置赋值
        Glide.with(context)
                .load(list.get(position).getHeadUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.mipmap.wo_jiaoshitouxiang)
                        .placeholder(R.mipmap.wo_jiaoshitouxiang)
                )
                .into(viewHolder.imaBaby);
        viewHolder.txBabyname.setText(list.get(position).getName());
        // Exactly one of the four icons gets the selected image for codes "1" to "4". Any other
        // code leaves the icons as the recycled view last had them.
        if(Checkworkattendancemap.get(list.get(position)).equals("1")){
            viewHolder.imaSelectnoleave.setBackgroundResource(R.mipmap.xzlb_xzzt);
            viewHolder.imaSelectwork.setBackgroundResource(R.mipmap.wxzlb_xzzt);
            viewHolder.imaSelectleave.setBackgroundResource(R.mipmap.wxzlb_xzzt);
            viewHolder.imaSelectatt.setBackgroundResource(R.mipmap.wxzlb_xzzt);

        }else if(Checkworkattendancemap.get(list.get(position)).equals("2")){
            viewHolder.imaSelectnoleave.setBackgroundResource(R.mipmap.wxzlb_xzzt);
            viewHolder.imaSelectwork.setBackgroundResource(R.mipmap.xzlb_xzzt);
            viewHolder.imaSelectleave.setBackgroundResource(R.mipmap.wxzlb_xzzt);
            viewHolder.imaSelectatt.setBackgroundResource(R.mipmap.wxzlb_xzzt);
        }else if(Checkworkattendancemap.get(list.get(position)).equals("3")){
            viewHolder.imaSelectnoleave.setBackgroundResource(R.mipmap.wxzlb_xzzt);
            viewHolder.imaSelectwork.setBackgroundResource(R.mipmap.wxzlb_xzzt);
            viewHolder.imaSelectleave.setBackgroundResource(R.mipmap.xzlb_xzzt);
            viewHolder.imaSelectatt.setBackgroundResource(R.mipmap.wxzlb_xzzt);
        }else if(Checkworkattendancemap.get(list.get(position)).equals("4")){
            viewHolder.imaSelectnoleave.setBackgroundResource(R.mipmap.wxzlb_xzzt);
            viewHolder.imaSelectwork.setBackgroundResource(R.mipmap.wxzlb_xzzt);
            viewHolder.imaSelectleave.setBackgroundResource(R.mipmap.wxzlb_xzzt);
            viewHolder.imaSelectatt.setBackgroundResource(R.mipmap.xzlb_xzzt);
        }




        viewHolder.linSelectnoleave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This choice is rejected with a toast, so a child's code can only be changed to
                // "2", "3" or "4" here.
                ToastUtils.getInstance(context).showToast("请选择正确的考勤状态");
            }
        });

        viewHolder.linSelectwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping this choice on row 0 stores "2" for the first key and sends the
                // map to the activity. The redraw then marks ima_selectwork on that row and
                // unmarks the other three icons.
                Checkworkattendancemap.put(list.get(position),"2");
                ((ChildMakeUpAttendActivity)context).select(Checkworkattendancemap);
                notifyDataSetChanged();
            }
        });
        viewHolder.linSelectleave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as above, storing "3" so that ima_selectleave becomes the selected
                // icon.
                Checkworkattendancemap.put(list.get(position),"3");
                ((ChildMakeUpAttendActivity)context).select(Checkworkattendancemap);
                notifyDataSetChanged();
            }
        });
        viewHolder.linSelectatt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as above, storing "4" so that ima_selectatt becomes the selected icon.
                Checkworkattendancemap.put(list.get(position),"4");
                ((ChildMakeUpAttendActivity)context).select(Checkworkattendancemap);
                notifyDataSetChanged();
            }
        });


    }


    @Override
    public int getItemCount() {
        // The count comes from the map itself, so it matches the rebuilt key list for every bind.
        return Checkworkattendancemap.size();
    }
    /**
     * Caches each row's views once per inflation. The four lin_* layouts are the tap targets, and
     * the four ima_select* icons show the chosen state.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imaBaby;
        TextView txBabyname;
        LinearLayout linBabyinfo;
        ImageView imaSelectnoleave;
        ImageView imaSelectwork;
        ImageView imaSelectleave;
        ImageView imaSelectatt;
        LinearLayout linSelectnoleave;
        LinearLayout linSelectwork;
        LinearLayout linSelectleave;
        LinearLayout linSelectatt;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            //初始化控件
            imaBaby=itemView.findViewById(R.id.ima_baby);
            txBabyname=itemView.findViewById(R.id.tx_babyname);
            linBabyinfo=itemView.findViewById(R.id.lin_babyinfo);
            imaSelectnoleave=itemView.findViewById(R.id.ima_selectnoleave);
            imaSelectwork=itemView.findViewById(R.id.ima_selectwork);
            imaSelectleave=itemView.findViewById(R.id.ima_selectleave);
            imaSelectatt=itemView.findViewById(R.id.ima_selectatt);
            linSelectnoleave=itemView.findViewById(R.id.lin_selectnoleave);
            linSelectwork=itemView.findViewById(R.id.lin_selectwork);
            linSelectleave=itemView.findViewById(R.id.lin_selectleave);
            linSelectatt=itemView.findViewById(R.id.lin_selectatt);

        }
    }

}
