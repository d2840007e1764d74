/*
 * Shows the static activity_class_safety layout; both hooks are empty, so this screen loads no
 * data and handles no clicks.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;

public class ClassSafetyActivity extends BaseActivity {
    @Override
    protected int setLayout() {
        return R.layout.activity_class_safety;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void initDatas() {

    }
}
