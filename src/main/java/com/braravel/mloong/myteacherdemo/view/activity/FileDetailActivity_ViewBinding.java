/*
 * Connects FileDetailActivity's view fields to the views of its layout, and wires three of those
 * views to the activity's onViewClicked handler. The two-argument constructor does every lookup
 * against a source view, and the one-argument form passes the window's decor view as that source.
 * The clickable views are kept in fields so that unbind can later detach their listeners. unbind
 * then nulls every field it set and refuses to run a second time, so each binding is bound once
 * and unbound once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braravel.mloong.myteacherdemo.R;

public class FileDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is also how
     * unbind knows the bindings were already cleared.
     */
    private FileDetailActivity target;

    /**
     * These three hold the back, submit and collect views, in that order, so unbind can remove the
     * click listeners set on them. They are the only views given listeners here.
     */
    private View view2131886697;
    private View view2131886714;
    private View view2131886707;

    @UiThread
    public FileDetailActivity_ViewBinding(FileDetailActivity target) {
        // Views are looked up across the whole window, so the activity's content view must already
        // be set when this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileDetailActivity_ViewBinding(final FileDetailActivity target,
                                          View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the field and method when the id
        // is absent from source. castView throws when the view is not a RelativeLayout. So a
        // layout change shows up here, not as a later null.
        view = Utils.findRequiredView(source, R.id.file_detail_back,
                "field 'fileDetailBack' and method 'onViewClicked'");
        target.fileDetailBack = Utils.castView(view, R.id.file_detail_back,
                "field 'fileDetailBack'", RelativeLayout.class);
        view2131886697 = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive while a previous one is
        // still being handled, so a quick double tap reaches onViewClicked once. All three
        // listeners call the same handler, which must tell them apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fileDetailTitle = Utils.findRequiredViewAsType(source,
                R.id.file_detail_title, "field 'fileDetailTitle'", TextView.class);
        target.afdImg = Utils.findRequiredViewAsType(source, R.id.afd_img,
                "field 'afdImg'", ImageView.class);
        target.afdName = Utils.findRequiredViewAsType(source, R.id.afd_name,
                "field 'afdName'", TextView.class);
        target.afdDuty = Utils.findRequiredViewAsType(source, R.id.afd_duty,
                "field 'afdDuty'", TextView.class);
        target.afdTime = Utils.findRequiredViewAsType(source, R.id.afd_time,
                "field 'afdTime'", TextView.class);
        target.afdNum = Utils.findRequiredViewAsType(source, R.id.afd_num,
                "field 'afdNum'", TextView.class);
        // afdWebView is bound to a RecyclerView, so its declared type in the activity must accept
        // a RecyclerView or the cast fails.
        target.afdWebView = Utils.findRequiredViewAsType(source,
                R.id.afd_recycler_view, "field 'afdWebView'", RecyclerView.class);
        target.afdWriteTopic = Utils.findRequiredViewAsType(source,
                R.id.afd_write_topic, "field 'afdWriteTopic'", EditText.class);

        view = Utils.findRequiredView(source, R.id.afd_submit_topic,
                "field 'afdSubmitTopic' and method 'onViewClicked'");

        target.afdSubmitTopic = Utils.castView(view, R.id.afd_submit_topic,
                "field 'afdSubmitTopic'", Button.class);
        view2131886714 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.afdCommentRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.afd_comment_recycler_view, "field 'afdCommentRecyclerView'", RecyclerView.class);
        target.afdTopicNum = Utils.findRequiredViewAsType(source,
                R.id.afd_topic_num, "field 'afdTopicNum'", TextView.class);

        view = Utils.findRequiredView(source, R.id.afd_collect,
                "field 'afdCollect' and method 'onViewClicked'");
        target.afdCollect = Utils.castView(view, R.id.afd_collect,
                "field 'afdCollect'", ImageView.class);
        view2131886707 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.afdContent = Utils.findRequiredViewAsType(source,
                R.id.afd_content, "field 'afdContent'", TextView.class);
        target.frtSwipe = Utils.findRequiredViewAsType(source,
                R.id.frt_swipe, "field 'frtSwipe'", SmartRefreshLayout.class);
        target.afdCNum = Utils.findRequiredViewAsType(source, R.id.afd_c_num,
                "field 'afdCNum'", TextView.class);
        target.none = Utils.findRequiredViewAsType(source, R.id.none,
                "field 'none'", LinearLayout.class);
        target.linFiledetail = Utils.findRequiredViewAsType(source,
                R.id.lin_filedetail, "field 'linFiledetail'", LinearLayout.class);
        target.linNonete = Utils.findRequiredViewAsType(source,
                R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
        target.networkNone = Utils.findRequiredViewAsType(source,
                R.id.network_none, "field 'networkNone'", RelativeLayout.class);
        target.linComment = Utils.findRequiredViewAsType(source,
                R.id.lin_comment, "field 'linComment'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target and clears it before anything else. A second call then finds null and
        // throws, so unbind must be called exactly once per binding.
        FileDetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity's views be released after unbind.
        target.fileDetailBack = null;
        target.fileDetailTitle = null;
        target.afdImg = null;
        target.afdName = null;
        target.afdDuty = null;
        target.afdTime = null;
        target.afdNum = null;
        target.afdWebView = null;
        target.afdWriteTopic = null;
        target.afdSubmitTopic = null;
        target.afdCommentRecyclerView = null;
        target.afdTopicNum = null;
        target.afdCollect = null;
        target.afdContent = null;
        target.frtSwipe = null;
        target.afdCNum = null;
        target.none = null;
        target.linFiledetail = null;
        target.linNonete = null;
        target.networkNone = null;
        target.linComment = null;

        // Removing each listener matters because the anonymous listeners capture target and would
        // otherwise keep the activity reachable from its views.
        view2131886697.setOnClickListener(null);
        view2131886697 = null;
        view2131886714.setOnClickListener(null);
        view2131886714 = null;
        view2131886707.setOnClickListener(null);
        view2131886707 = null;
    }
}
