/*
 * Form for adding or editing a topic record, which has only name, date, level and attachments: it
 * binds this layout's views, hands them and the level picker to AddHonorActivity, and adds no
 * fields of its own.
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
 * 荣誉档案/新建或编辑课题: name, date and level only.
 * The rest is in AddHonorActivity.
 */
public class AddTopicActivity extends AddHonorActivity {

    @BindView(R.id.topic_back)
    RelativeLayout topicBack;
    @BindView(R.id.edi_topic)
    EditText ediTopic;
    @BindView(R.id.tx_topictime)
    TextView txTopictime;
    @BindView(R.id.re_topic)
    RelativeLayout reTopic;
    @BindView(R.id.re_level)
    RelativeLayout reLevel;
    @BindView(R.id.type)
    TextView type;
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
        return R.layout.activity_add_topic;
    }

    @Override
    protected void processLogic() {
        setHonorViews(topicBack, ediTopic, reTopic, txTopictime, linSelectfile, recyPicture, recyFile, txPreservation);
        // Level views are registered before super.processLogic, as in the prize and train forms.
        setLevelViews(reLevel, type);
        super.processLogic();
        topicBack.setOnClickListener(this);
        reTopic.setOnClickListener(this);
        reLevel.setOnClickListener(this);
        linSelectfile.setOnClickListener(this);
        txPreservation.setOnClickListener(this);
    }

    @Override
    protected int archiveType() {
        // Type code for topics; the other forms use 1, 2, 5 and 6.
        return 4;
    }

    @Override
    protected String kind() {
        return "topic";
    }

    /**
     * A topic has no field beyond what the parent fills, so there is nothing to show here.
     */
    @Override
    protected void showRecord(HonorBean.DataBean.RecordsBean record) {
    }

    /**
     * Nothing is added, so the saved map holds only what AddHonorActivity puts in it.
     */
    @Override
    protected void putFields(Map<String, Object> map) {
    }
}
