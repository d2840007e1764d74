/*
 * Creates or edits a guidance entry in the honor archive. It binds its own layout, hands its views
 * to AddHonorActivity, and adds one field of its own, the place, which is read and written as
 * addr. It sends archiveType 3. There is no level row here because setLevelViews is never called,
 * so save does not ask for a level and commit sends no gradeId or gradeName.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.HonorBean;

import java.util.Map;

/**
 * 荣誉档案/新建或编辑指导: name, date and the place (addr).
 * The rest is in AddHonorActivity.
 */
public class AddGuidanceActivity extends AddHonorActivity {

    @BindView(R.id.guidance_back)
    RelativeLayout guidanceBack;
    @BindView(R.id.edi_guidance)
    EditText ediGuidance;
    @BindView(R.id.tx_guidancetime)
    TextView txGuidancetime;
    @BindView(R.id.re_guidance)
    RelativeLayout reGuidance;
    @BindView(R.id.edi_award)
    EditText ediAward;
    @BindView(R.id.lin_selectfile)
    LinearLayout linSelectfile;
    @BindView(R.id.recy_picture)
    RecyclerView recyPicture;
    @BindView(R.id.recy_file)
    RecyclerView recyFile;
    @BindView(R.id.tx_Preservation)
    TextView txPreservation;

    @Override
    protected int setLayout() {
        return R.layout.activity_add_guidance;
    }

    @Override
    protected void processLogic() {
        // This must run before super.processLogic, which uses the picture and file lists and, when
        // editing, the name and date views; without it they are still null there.
        setHonorViews(guidanceBack, ediGuidance, reGuidance, txGuidancetime, linSelectfile, recyPicture, recyFile, txPreservation);
        super.processLogic();
        // Registered after super; the base onClick compares the clicked view by identity with
        // those handed over above, and reGuidance acts as the date row.
        guidanceBack.setOnClickListener(this);
        reGuidance.setOnClickListener(this);
        linSelectfile.setOnClickListener(this);
        txPreservation.setOnClickListener(this);
    }

    @Override
    protected int archiveType() {
        return 3;
    }

    @Override
    protected String kind() {
        // Passed to TakeCameraActivity and FileFragmentActivity so they can start this screen
        // again with their result.
        return "guidance";
    }

    @Override
    protected void showRecord(HonorBean.DataBean.RecordsBean record) {
        ediAward.setText(record.getAddr());
    }

    @Override
    protected void putFields(Map<String, Object> map) {
        map.put("addr", ediAward.getText().toString());
    }
}
