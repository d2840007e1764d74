/*
 * Shows the activity_garden_arrange layout with nothing else: no data loading, click handling or
 * requests, since both hooks are empty.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;

public class GardenArrangeActivity extends BaseActivity {
    @Override
    protected int setLayout() {
        return R.layout.activity_garden_arrange;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void processLogic() {

    }

}
