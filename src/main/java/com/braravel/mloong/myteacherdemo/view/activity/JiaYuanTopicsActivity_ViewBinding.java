/*
 * Binds the views of JiaYuanTopicsActivity for Butter Knife. Eighteen activity fields, among them
 * a RecyclerView, a SmartRefreshLayout with a ClassicsFooter, and an EditText with a submit
 * Button, are each filled from a required view found by id under the root view. unbind sets all of
 * them back to null and can run only once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.braravel.mloong.myteacherdemo.R;

public class JiaYuanTopicsActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind; a null value means the bindings are already cleared.
     */
    private JiaYuanTopicsActivity target;

    /**
     * Convenience form that binds against the activity's decor view, so every id in the window is
     * reachable.
     */
    @UiThread
    public JiaYuanTopicsActivity_ViewBinding(JiaYuanTopicsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JiaYuanTopicsActivity_ViewBinding(JiaYuanTopicsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts. A missing id or wrong type throws with the
        // quoted field text in the message, and fields assigned before that line stay set.
        target.astBack = Utils.findRequiredViewAsType(source, R.id.ast_back, "field 'astBack'", RelativeLayout.class);
        target.astTopicNum = Utils.findRequiredViewAsType(source, R.id.ast_topic_num, "field 'astTopicNum'", TextView.class);
        target.fraTitle = Utils.findRequiredViewAsType(source, R.id.fra_title, "field 'fraTitle'", FrameLayout.class);
        target.astCover = Utils.findRequiredViewAsType(source, R.id.ast_cover, "field 'astCover'", ImageView.class);
        target.astTitle = Utils.findRequiredViewAsType(source, R.id.ast_title, "field 'astTitle'", TextView.class);
        target.astAuthor = Utils.findRequiredViewAsType(source, R.id.ast_author, "field 'astAuthor'", TextView.class);
        target.astTopicPageNum = Utils.findRequiredViewAsType(source, R.id.ast_topic_page_num, "field 'astTopicPageNum'", TextView.class);
        target.astRecyclerView = Utils.findRequiredViewAsType(source, R.id.ast_recycler_view, "field 'astRecyclerView'", RecyclerView.class);
        target.topicNone = Utils.findRequiredViewAsType(source, R.id.topic_none, "field 'topicNone'", LinearLayout.class);
        // The footer and the refresh layout are bound as separate fields. Each lookup searches the
        // whole source view, not inside a view found earlier.
        target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
        target.astSwipe = Utils.findRequiredViewAsType(source, R.id.ast_swipe, "field 'astSwipe'", SmartRefreshLayout.class);
        target.linComment = Utils.findRequiredViewAsType(source, R.id.lin_comment, "field 'linComment'", LinearLayout.class);
        target.astWriteTopic = Utils.findRequiredViewAsType(source, R.id.ast_write_topic, "field 'astWriteTopic'", EditText.class);
        target.astSubmitTopic = Utils.findRequiredViewAsType(source, R.id.ast_submit_topic, "field 'astSubmitTopic'", Button.class);
        target.linFabiao = Utils.findRequiredViewAsType(source, R.id.lin_fabiao, "field 'linFabiao'", LinearLayout.class);
        target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
        target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
        target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the member cleared before the fields are nulled, so
        // a repeated call hits the exception instead of touching the activity again.
        JiaYuanTopicsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each view field is reset to null; after this the activity must not read them.
        target.astBack = null;
        target.astTopicNum = null;
        target.fraTitle = null;
        target.astCover = null;
        target.astTitle = null;
        target.astAuthor = null;
        target.astTopicPageNum = null;
        target.astRecyclerView = null;
        target.topicNone = null;
        target.foot = null;
        target.astSwipe = null;
        target.linComment = null;
        target.astWriteTopic = null;
        target.astSubmitTopic = null;
        target.linFabiao = null;
        target.none = null;
        target.linNonete = null;
        target.networkNone = null;
    }
}
