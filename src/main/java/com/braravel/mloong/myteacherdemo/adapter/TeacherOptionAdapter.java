/*
 * Backs a single-choice selector whose rows show each option bean's name. Each row is styled as
 * selected or unselected by comparing its position with selectorPosition. changeState moves the
 * highlight and asks the list to redraw.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.TeacherOptionBean;

import java.util.List;

public class TeacherOptionAdapter extends BaseAdapter {

    private Context context;
    private List<TeacherOptionBean.DataBean.OptionsBean> list;
    /**
     * Defaults to 0, so the first option is highlighted before any changeState call. Positions
     * outside the list leave every row unselected.
     */
    private int selectorPosition;
    RelativeLayout reOption;
    TextView txOption;

    public TeacherOptionAdapter(Context context, List<TeacherOptionBean.DataBean.OptionsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list != null ? list.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return list != null ? i : 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row rather than reusing the passed view, so reOption and
        // txOption end up holding the views of the last row built.
        View inflate = View.inflate(context, R.layout.item_options, null);
        reOption = (RelativeLayout) inflate.findViewById(R.id.re_option);
        txOption = (TextView) inflate.findViewById(R.id.tx_option_type);
        // Only the option's name is shown; getItem returns the whole bean for callers that need
        // more.
        txOption.setText(list.get(i).getName());
        if (selectorPosition == i) {
            reOption.setBackgroundResource(R.drawable.item_option);
            txOption.setTextColor(Color.parseColor("#3ECFF5"));
        } else {
            reOption.setBackgroundResource(R.drawable.item_blank_option);
            txOption.setTextColor(Color.parseColor("#535353"));
        }
        return inflate;
    }

    public void changeState(int pos) {
        selectorPosition = pos;
        notifyDataSetChanged();
    }

}
