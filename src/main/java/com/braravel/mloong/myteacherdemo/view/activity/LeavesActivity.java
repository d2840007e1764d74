/*
 * Shows the leave records passed in through the leavesBean extra as a vertical RecyclerView list,
 * and opens LeaveProcessDetailPassActivity for a tapped row. initDatas fills leavesBean, and
 * processLogic then builds the adapter over that same list. The item listener indexes the same
 * list object the adapter was given, so a row position maps straight to a record.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.LeaveasAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.my_library.model.LeavesBean;

import java.util.List;

public class LeavesActivity extends BaseActivity {

    @BindView(R.id.leaves_back)
    RelativeLayout leavesBack;
    @BindView(R.id.recy_leaves)
    RecyclerView recyLeaves;
    @BindView(R.id.lin_leaves)
    LinearLayout linLeaves;
    private LeaveasAdapter leaveasAdapter;
    /**
     * Filled by initDatas from the intent and shared by reference with the adapter and the item
     * click listener.
     */
    private List<LeavesBean.DataBean.LeaveInfosBean> leavesBean;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;

    @Override
    protected int setLayout() {
        return R.layout.activity_leaves;
    }

    @Override
    protected void processLogic() {
        //请假记录列表
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyLeaves.setLayoutManager(manager);
        // Tells RecyclerView that item changes do not alter its own size, so it can skip
        // re-measuring itself on adapter updates.
        recyLeaves.setHasFixedSize(true);
        recyLeaves.setNestedScrollingEnabled(false);
        leaveasAdapter = new LeaveasAdapter(this, leavesBean);
        recyLeaves.setAdapter(leaveasAdapter);
        leaveasAdapter.setItemClickListener(new LeaveasAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(LeavesActivity.this, LeaveProcessDetailPassActivity.class);
                // The record id is sent as a String under leaveId, so id 17 is sent as "17".
                intent.putExtra("leaveId", "" + leavesBean.get(position).getId());
                intent.setType("b");
                startActivity(intent);
            }
        });
        click();
    }

    private void click() {
        leavesBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button only closes this screen; the previous activity on the stack
                // shows again.
                finish();
            }
        });
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
       // Unchecked cast: the extra must hold a Serializable List of LeaveInfosBean; if the extra
       // is absent, leavesBean is null and the adapter is built over null.
       leavesBean= (List<LeavesBean.DataBean.LeaveInfosBean>) intent.getSerializableExtra("leavesBean");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns, so the @BindView fields are set only from
        // this point on.
        ButterKnife.bind(this);
    }

}
