/*
 * Feeds a RecyclerView list of class-moment records, choosing one of five row layouts for each
 * record from its attachment list. getItemViewType classifies a record, onCreateViewHolder
 * inflates the matching layout into ViewHolder1 to ViewHolder5, and onBindViewHolder branches on
 * the holder class to fill it. The filled row shows avatar, name, title, date, text, like count
 * and the owner-only controls. Whether a long text is collapsed or expanded is kept in
 * mTextStateList, keyed by record id, so the state survives view recycling. Taps on the like area,
 * the more button and attachments go to three listeners that the host sets, each call carrying the
 * row position.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.ClassMomentsBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.util.List;

public class ClassMomentsAdapter extends RecyclerView.Adapter {
    /**
     * Used for Glide requests and for the nested grid's layout manager and adapter.
     */
    private Context context;
    /**
     * The caller's list is kept by reference, not copied, so changes the caller makes to it are
     * what getItemCount, getItemViewType and binding read.
     */
    private List<ClassMomentsBean.DataBean.RecordsBean> datas;

    /**
     * Type codes returned by getItemViewType; onCreateViewHolder maps each code to its own layout
     * and holder class.
     */
    public final static int TYPE_AUDIO = 0; //音频类型
    public final static int TYPE_ONE_IMAGE = 1; //一张图类型
    public final static int TYPE_FOUR_IMAGE = 2; //四张图类型
    public final static int TYPE_OTHER_IMAGE = 3; //多张图类型
    /**
     * Code for records whose attachment list is null or empty.
     */
    public final static int TYPE_NO_IMAGE = 4;
    /**
     * Receives the row position when an own post's more button is tapped.
     */
    private onMoreClickListener mOnMoreClickListener;
    private onItemClickListener mOnItemClickListener;
    private OnFavorClickListener mOnFavorClickListener;
    /**
     * A text that lays out to more than this many lines is cut to 3 lines and gets the full-text
     * label.
     */
    private final int MAX_LINE_COUNT = 3;

    /**
     * STATE_UNKNOW is the lookup default, meaning a record's text has not been measured yet. The
     * other three states record that the text fits, is cut to 3 lines, or is shown in full.
     */
    private final int STATE_UNKNOW = -1;
    private final int STATE_NOT_OVERFLOW = 1;
    private final int STATE_COLLAPSED = 2;
    private final int STATE_EXPANDED = 3;
    /**
     * Maps record id to text state. One map is shared by all rows, so a state follows the record
     * into whichever recycled view shows it next. Entries are only added or overwritten, never
     * removed.
     */
    private SparseArray<Integer> mTextStateList;

    /**
     * Starts with an empty state map, so every record's text is measured the first time it is
     * bound.
     */
    public ClassMomentsAdapter(Context context, List<ClassMomentsBean.DataBean.RecordsBean> datas) {
        this.context = context;
        this.datas = datas;
        this.mTextStateList = new SparseArray<>();
    }

    /**
     * The attachment-tap handlers call this listener without a null check, so it must be set
     * before a row with attachments can be tapped.
     */
    public void setOnItemClickListener(onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * The parameter name aside, this stores the like-tap listener. The handlers call it unchecked,
     * so it must be set before any like area is tapped.
     */
    public void setFavorClickListener(OnFavorClickListener mOnItemClickListener) {
        this.mOnFavorClickListener = mOnItemClickListener;
    }

    /**
     * The more-button handlers call this listener unchecked. It must be set before an own post's
     * more button can be tapped.
     */
    public void setMoreClickListener(onMoreClickListener mOnMoreClickListener) {
        this.mOnMoreClickListener = mOnMoreClickListener;
    }

    /**
     * Returns the holder for type code i. A code outside the five would return null, but
     * getItemViewType returns only those five.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        // Layout per code: no-image goes to ViewHolder1, audio to ViewHolder2, one image to
        // ViewHolder3, four images to ViewHolder4, and all other lists to ViewHolder5.
        if (i == TYPE_NO_IMAGE) {
            View view = View.inflate(viewGroup.getContext(), R.layout.activity_class_circle_no, null);
            viewHolder = new ViewHolder1(view);
        } else if (i == TYPE_AUDIO) {
            View view = View.inflate(viewGroup.getContext(), R.layout.activity_class_circle_audio, null);
            viewHolder = new ViewHolder2(view);
        } else if (i == TYPE_ONE_IMAGE) {
            View view = View.inflate(viewGroup.getContext(), R.layout.activity_class_circle_one, null);
            viewHolder = new ViewHolder3(view);
        } else if (i == TYPE_FOUR_IMAGE) {
            View view = View.inflate(viewGroup.getContext(), R.layout.activity_class_circle_four, null);
            viewHolder = new ViewHolder4(view);
        } else if (i == TYPE_OTHER_IMAGE) {
            View view = View.inflate(viewGroup.getContext(), R.layout.activity_class_circle_nine, null);
            viewHolder = new ViewHolder5(view);
        }
        return viewHolder;
    }

    /**
     * Fills a new or recycled holder with record i. Every field is written on each bind, with a
     * fallback when data is missing, because a recycled holder still shows the previous record.
     * Listeners are re-attached on each bind and capture i and bean, so a tap reports the position
     * the row had when it was last bound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder myViewHolder, final int i) {
        // Declared final so the anonymous listeners below can capture the record.
        final ClassMomentsBean.DataBean.RecordsBean bean = datas.get(i);
        // The holder class follows from the type code getItemViewType gave this position, so each
        // branch can rely on that type's attachment count.
        if (myViewHolder instanceof ViewHolder1) {
            final ViewHolder1 mViewHolder1 = (ViewHolder1) myViewHolder;
            // A null avatar URL first clears any Glide request still aimed at this recycled view,
            // so a late image from an earlier record cannot overwrite the default avatar set next.
            if (bean.getAvatarUrl() != null) {
                // The avatar is circle-cropped, and the default teacher avatar is shown both while
                // loading and if the load fails.
                Glide.with(context)
                    .load(bean.getAvatarUrl())
                    .apply(RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .error(R.mipmap.wo_jiaoshitouxiang)
                        .placeholder(R.mipmap.wo_jiaoshitouxiang))
                    .into(mViewHolder1.noImg);
            } else {
                Glide.with(context).clear(mViewHolder1.noImg);
                mViewHolder1.noImg.setImageResource(R.mipmap.wo_jiaoshitouxiang);
            }
            // A missing name, title or creation date each shows a dash, so no old text is left in
            // a recycled row.
            if (bean.getUserName() != null) {
                mViewHolder1.noName.setText(bean.getUserName());
            } else {
                mViewHolder1.noName.setText("-");
            }
            if (bean.getUserTitle() != null) {
                mViewHolder1.noDuty.setText(bean.getUserTitle());
            } else {
                mViewHolder1.noDuty.setText("-");
            }
            // The creation date is formatted through DateUtils before display.
            if (bean.getCrDate() != null) {
                mViewHolder1.noTime.setText(DateUtils.dateYearMonthDayTimeFormat(bean.getCrDate()));
            } else {
                mViewHolder1.noTime.setText("-");
            }
            // Reads the saved state for this record's id, defaulting to STATE_UNKNOW when the
            // record has not been measured.
            int state = mTextStateList.get(datas.get(i).getId(), STATE_UNKNOW).intValue();
            // First bind for this record: the full text is set and then measured by a one-shot
            // pre-draw listener, because getLineCount only reflects the wrapped text after layout.
            if (state == STATE_UNKNOW) {
                mViewHolder1.noContent.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself first, so the measurement and the state
                            // write happen once and not on every frame.
                            mViewHolder1.noContent.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Example: text that wraps to 5 lines exceeds 3, so it is cut to 3
                            // lines, the full-text label appears and the record is stored as
                            // STATE_COLLAPSED. Text of 3 lines or fewer hides the label and is
                            // stored as STATE_NOT_OVERFLOW.
                            if (mViewHolder1.noContent.getLineCount() > MAX_LINE_COUNT) {
                                //如果大于最大显示行数
                                mViewHolder1.noContent.setMaxLines(MAX_LINE_COUNT);
                                mViewHolder1.allContent.setVisibility(View.VISIBLE);
                                mViewHolder1.allContent.setText("全文");
                                mTextStateList.put(datas.get(i).getId(), STATE_COLLAPSED);
                            } else {
                                // 如果小于最大显示行数
                                mViewHolder1.allContent.setVisibility(View.GONE);
                                mTextStateList.put(datas.get(i).getId(), STATE_NOT_OVERFLOW);
                            }
                            // Returning true lets the current frame draw; the changed line limit
                            // is applied in a following layout pass.
                            return true;
                        }
                    });
                // The unlimited limit must be set before the text, or a recycled view's earlier
                // 3-line limit would cap the line count being measured.
                mViewHolder1.noContent.setMaxLines(Integer.MAX_VALUE);
                mViewHolder1.noContent.setText(bean.getContent());
            } else {
                // The state is already known, so the view is restored from it without measuring
                // again. The text is set after the line limit in every case.
                switch (state) {
                    case STATE_NOT_OVERFLOW:
                        // 如果行数没有超过
                        mViewHolder1.allContent.setVisibility(View.GONE);
                        break;
                    case STATE_COLLAPSED:
                        // 如果行数超过
                        mViewHolder1.noContent.setMaxLines(MAX_LINE_COUNT);
                        mViewHolder1.allContent.setVisibility(View.VISIBLE);
                        mViewHolder1.allContent.setText("全文");
                        break;
                    case STATE_EXPANDED:
                        // 如果是展开的状态
                        mViewHolder1.noContent.setMaxLines(Integer.MAX_VALUE);
                        mViewHolder1.allContent.setVisibility(View.GONE);
                        break;
                }
                mViewHolder1.noContent.setText(bean.getContent());
            }

            // The toggle acts on the stored state, not on what the view shows. It writes the new
            // state back under the record id, so a later rebind restores it.
            mViewHolder1.allContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The default keeps this Integer non-null, so unboxing it in the comparisons
                    // below cannot fail.
                    Integer state = mTextStateList.get(datas.get(i).getId(), STATE_UNKNOW);
                    // Collapsed goes to expanded: all lines are shown, the label is hidden and
                    // STATE_EXPANDED is stored. A stored STATE_NOT_OVERFLOW matches neither
                    // branch, so the tap does nothing.
                    if (state == STATE_COLLAPSED) {
                        // 目前是折叠的状态
                        mViewHolder1.noContent.setMaxLines(Integer.MAX_VALUE);
                        mViewHolder1.allContent.setVisibility(View.GONE);
                        mTextStateList.put(datas.get(i).getId(), STATE_EXPANDED);
                    } else if (state == STATE_EXPANDED) {
                        // 目前是展开的状态
                        mViewHolder1.noContent.setMaxLines(MAX_LINE_COUNT);
                        mViewHolder1.allContent.setText("全文");
                        mTextStateList.put(datas.get(i).getId(), STATE_COLLAPSED);
                    }
                }
            });

            // Concatenating with an empty string turns the count into text. An int passed straight
            // to setText would be read as a string resource ID.
            mViewHolder1.noFavorNum.setText("" + bean.getLaudStatistics());
            // A like state other than 1 or 2 leaves the icon and count color as a recycled view
            // last had them.
            if (bean.getLaudState() == 1) {
                //已点赞
                mViewHolder1.noFavor.setImageResource(R.mipmap.sy_bjq_ydianzan_icon);
                mViewHolder1.noFavorNum.setTextColor(Color.parseColor("#FE7373"));
            } else if (bean.getLaudState() == 2) {
                //未点赞
                mViewHolder1.noFavor.setImageResource(R.mipmap.sy_bjq_wdianzan_icon);
                mViewHolder1.noFavorNum.setTextColor(Color.parseColor("#BABDC2"));
            }

            // A value other than 1 or 2 leaves the more button and visibility label as previously
            // set on this view.
            if (bean.getMyMoments() == 1) {
                //该条动态是自己发布的
                mViewHolder1.noMore.setVisibility(View.VISIBLE);
                mViewHolder1.noRange.setVisibility(View.VISIBLE);
                //范围 1平台可见 2全园可见 3本班可见
                if (bean.getScope() == 1) {
                    mViewHolder1.noRange.setText("平台可见");
                } else if (bean.getScope() == 2) {
                    mViewHolder1.noRange.setText("全园可见");
                } else if (bean.getScope() == 3) {
                    mViewHolder1.noRange.setText("本班可见");
                }
            } else if (bean.getMyMoments() == 2) {
                //该条动态不是自己发布的
                mViewHolder1.noMore.setVisibility(View.GONE);
                mViewHolder1.noRange.setVisibility(View.GONE);
            }

            // A tap is forwarded only when NoDoubleClickUtils.isDoubleClick returns false. The
            // like listener then gets the bound position i.
            mViewHolder1.noDoFavor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnFavorClickListener.onFavorClick(i);
                    }
                }
            });
            // Forwards the bound position to the more-button listener, with the same double-click
            // gate.
            mViewHolder1.noMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnMoreClickListener.onMoreClick(i);
                    }
                }
            });
        } else if (myViewHolder instanceof ViewHolder2) {
            // Audio row: the record has exactly one attachment of type 2, so the get(0) calls
            // below cannot run out of range.
            final ViewHolder2 mViewHolder2 = (ViewHolder2) myViewHolder;
            if (bean.getAvatarUrl() != null) {
                Glide.with(context)
                    .load(bean.getAvatarUrl())
                    .apply(RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .error(R.mipmap.wo_jiaoshitouxiang)
                        .placeholder(R.mipmap.wo_jiaoshitouxiang))
                    .into(mViewHolder2.audioImg);
            } else {
                Glide.with(context).clear(mViewHolder2.audioImg);
                mViewHolder2.audioImg.setImageResource(R.mipmap.wo_jiaoshitouxiang);
            }
            // A null thumbnail URL clears any pending load into the cover and shows the default
            // cover image.
            if (bean.getList().get(0).getThumbnailUrl() != null) {
                // RoundedCorners(1) rounds the cover with a 1-pixel corner radius. The default
                // cover doubles as placeholder and error image.
                Glide.with(context)
                    .load(bean.getList().get(0).getThumbnailUrl())
                    .apply(RequestOptions
                        .bitmapTransform(new RoundedCorners(1))
                        .error(R.mipmap.bysdt_mr)
                        .placeholder(R.mipmap.bysdt_mr))
                    .into(mViewHolder2.audioCover);
            } else {
                Glide.with(context).clear(mViewHolder2.audioCover);
                mViewHolder2.audioCover.setImageResource(R.mipmap.bysdt_mr);
            }
            if (bean.getUserName() != null) {
                mViewHolder2.audioName.setText(bean.getUserName());
            } else {
                mViewHolder2.audioName.setText("-");
            }
            if (bean.getUserTitle() != null) {
                mViewHolder2.audioDuty.setText(bean.getUserTitle());
            } else {
                mViewHolder2.audioDuty.setText("-");
            }
            if (bean.getCrDate() != null) {
                mViewHolder2.audioTime.setText(DateUtils.dateYearMonthDayTimeFormat(bean.getCrDate()));
            } else {
                mViewHolder2.audioTime.setText("-");
            }
            // Null or empty text hides both the text and the full-text label, and the state map is
            // neither read nor written for this record.
            if (bean.getContent() != null && !bean.getContent().equals("")) {
                mViewHolder2.audioContent.setVisibility(View.VISIBLE);
                // Same measure-once flow as the no-image row, applied to this row's text view and
                // keyed by the same record id.
                int state = mTextStateList.get(datas.get(i).getId(), STATE_UNKNOW).intValue();
                if (state == STATE_UNKNOW) {
                    mViewHolder2.audioContent.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Self-removal keeps this a one-time measurement.
                                mViewHolder2.audioContent.getViewTreeObserver().removeOnPreDrawListener(this);
                                // More than 3 laid-out lines gives STATE_COLLAPSED with the label
                                // shown; otherwise the record gets STATE_NOT_OVERFLOW.
                                if (mViewHolder2.audioContent.getLineCount() > MAX_LINE_COUNT) {
                                    //如果大于最大显示行数
                                    mViewHolder2.audioContent.setMaxLines(MAX_LINE_COUNT);
                                    mViewHolder2.allContent.setVisibility(View.VISIBLE);
                                    mViewHolder2.allContent.setText("全文");
                                    mTextStateList.put(datas.get(i).getId(), STATE_COLLAPSED);
                                } else {
                                    // 如果小于最大显示行数
                                    mViewHolder2.allContent.setVisibility(View.GONE);
                                    mTextStateList.put(datas.get(i).getId(), STATE_NOT_OVERFLOW);
                                }
                                return true;
                            }
                        });
                    // Clears any 3-line limit left from recycling, so the measurement sees every
                    // line.
                    mViewHolder2.audioContent.setMaxLines(Integer.MAX_VALUE);
                    mViewHolder2.audioContent.setText(bean.getContent());
                } else {
                    // Restores the saved presentation for a record measured on an earlier bind.
                    switch (state) {
                        case STATE_NOT_OVERFLOW:
                            // 如果行数没有超过
                            mViewHolder2.allContent.setVisibility(View.GONE);
                            break;
                        case STATE_COLLAPSED:
                            // 如果行数超过
                            mViewHolder2.audioContent.setMaxLines(MAX_LINE_COUNT);
                            mViewHolder2.allContent.setVisibility(View.VISIBLE);
                            mViewHolder2.allContent.setText("全文");
                            break;
                        case STATE_EXPANDED:
                            // 如果是展开的状态
                            mViewHolder2.audioContent.setMaxLines(Integer.MAX_VALUE);
                            mViewHolder2.allContent.setVisibility(View.GONE);
                            break;
                    }
                    mViewHolder2.audioContent.setText(bean.getContent());
                }
            } else {
                mViewHolder2.audioContent.setVisibility(View.GONE);
                mViewHolder2.allContent.setVisibility(View.GONE);
            }
            // The toggle is attached even when the text is hidden, but it only changes rows stored
            // as collapsed or expanded.
            mViewHolder2.allContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up state by the record id at position i, the position captured when
                    // the row was bound.
                    Integer state = mTextStateList.get(datas.get(i).getId(), STATE_UNKNOW);
                    if (state == STATE_COLLAPSED) {
                        // 目前是折叠的状态
                        mViewHolder2.audioContent.setMaxLines(Integer.MAX_VALUE);
                        mViewHolder2.allContent.setVisibility(View.GONE);
                        mTextStateList.put(datas.get(i).getId(), STATE_EXPANDED);
                    } else if (state == STATE_EXPANDED) {
                        // 目前是展开的状态
                        mViewHolder2.audioContent.setMaxLines(MAX_LINE_COUNT);
                        mViewHolder2.allContent.setText("全文");
                        mTextStateList.put(datas.get(i).getId(), STATE_COLLAPSED);
                    }
                }
            });

            // The count is turned into a String so setText does not treat it as a resource ID.
            mViewHolder2.audioFavorNum.setText("" + bean.getLaudStatistics());
            // Liked and not-liked states set both the heart icon and the count color; other values
            // change neither.
            if (bean.getLaudState() == 1) {
                //已点赞
                mViewHolder2.audioFavor.setImageResource(R.mipmap.sy_bjq_ydianzan_icon);
                mViewHolder2.audioFavorNum.setTextColor(Color.parseColor("#FE7373"));
            } else if (bean.getLaudState() == 2) {
                //未点赞
                mViewHolder2.audioFavor.setImageResource(R.mipmap.sy_bjq_wdianzan_icon);
                mViewHolder2.audioFavorNum.setTextColor(Color.parseColor("#BABDC2"));
            }
            // Owner controls are shown for 1 and hidden for 2. Any other value leaves whatever a
            // recycled view had.
            if (bean.getMyMoments() == 1) {
                //该条动态是自己发布的
                mViewHolder2.audioMore.setVisibility(View.VISIBLE);
                mViewHolder2.audioRange.setVisibility(View.VISIBLE);
                //范围 1平台可见 2全园可见 3本班可见
                if (bean.getScope() == 1) {
                    mViewHolder2.audioRange.setText("平台可见");
                } else if (bean.getScope() == 2) {
                    mViewHolder2.audioRange.setText("全园可见");
                } else if (bean.getScope() == 3) {
                    mViewHolder2.audioRange.setText("本班可见");
                }
            } else if (bean.getMyMoments() == 2) {
                //该条动态不是自己发布的
                mViewHolder2.audioMore.setVisibility(View.GONE);
                mViewHolder2.audioRange.setVisibility(View.GONE);
            }

            // The like tap is forwarded with position i unless NoDoubleClickUtils reports a double
            // click.
            mViewHolder2.audioDoFavor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnFavorClickListener.onFavorClick(i);
                    }
                }
            });
            mViewHolder2.audioMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnMoreClickListener.onMoreClick(i);
                    }
                }
            });
            // A cover tap reports the position, the single attachment's id and the 1-based index
            // 1.
            mViewHolder2.audioCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnItemClickListener.onItemClic(i, bean.getList().get(0).getId(), 1);
                    }
                }
            });
        } else if (myViewHolder instanceof ViewHolder3) {
            // Single-image row: getItemViewType returns this type only for one attachment of type
            // 1, so get(0) exists.
            final ViewHolder3 mViewHolder3 = (ViewHolder3) myViewHolder;
            if (bean.getAvatarUrl() != null) {
                Glide.with(context)
                    .load(bean.getAvatarUrl())
                    .apply(RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .error(R.mipmap.wo_jiaoshitouxiang)
                        .placeholder(R.mipmap.wo_jiaoshitouxiang))
                    .into(mViewHolder3.oneImg);
            } else {
                Glide.with(context).clear(mViewHolder3.oneImg);
                mViewHolder3.oneImg.setImageResource(R.mipmap.wo_jiaoshitouxiang);
            }
            // A null thumbnail URL clears this cover to the default image.
            if (bean.getList().get(0).getThumbnailUrl() != null) {
                // Loads the attachment's image URL, rounded with a 1-pixel radius, with the
                // default cover shown while loading and on error.
                Glide.with(context)
                    .load(bean.getList().get(0).getImgUrl())
                    .apply(RequestOptions
                        .bitmapTransform(new RoundedCorners(1))
                        .error(R.mipmap.bysdt_mr)
                        .placeholder(R.mipmap.bysdt_mr))
                    .into(mViewHolder3.oneCover);
            } else {
                Glide.with(context).clear(mViewHolder3.oneCover);
                mViewHolder3.oneCover.setImageResource(R.mipmap.bysdt_mr);
            }
            // Name, title and date fall back to a dash, just as in the other rows.
            if (bean.getUserName() != null) {
                mViewHolder3.oneName.setText(bean.getUserName());
            } else {
                mViewHolder3.oneName.setText("-");
            }
            if (bean.getUserTitle() != null) {
                mViewHolder3.oneDuty.setText(bean.getUserTitle());
            } else {
                mViewHolder3.oneDuty.setText("-");
            }
            if (bean.getCrDate() != null) {
                mViewHolder3.oneTime.setText(DateUtils.dateYearMonthDayTimeFormat(bean.getCrDate()));
            } else {
                mViewHolder3.oneTime.setText("-");
            }
            // Empty or null text hides the text and the label and leaves the stored state
            // untouched.
            if (bean.getContent() != null && !bean.getContent().equals("")) {
                mViewHolder3.oneContent.setVisibility(View.VISIBLE);
                // Reads the per-record state; an id not yet stored yields STATE_UNKNOW.
                int state = mTextStateList.get(datas.get(i).getId(), STATE_UNKNOW).intValue();
                if (state == STATE_UNKNOW) {
                    mViewHolder3.oneContent.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The listener is removed before measuring, so the comparison runs
                                // once per bind.
                                mViewHolder3.oneContent.getViewTreeObserver().removeOnPreDrawListener(this);
                                // Example: 4 laid-out lines exceed 3, so the text collapses and
                                // the record is stored as STATE_COLLAPSED.
                                if (mViewHolder3.oneContent.getLineCount() > MAX_LINE_COUNT) {
                                    //如果大于最大显示行数
                                    mViewHolder3.oneContent.setMaxLines(MAX_LINE_COUNT);
                                    mViewHolder3.allContent.setVisibility(View.VISIBLE);
                                    mViewHolder3.allContent.setText("全文");
                                    mTextStateList.put(datas.get(i).getId(), STATE_COLLAPSED);
                                } else {
                                    // 如果小于最大显示行数
                                    mViewHolder3.allContent.setVisibility(View.GONE);
                                    mTextStateList.put(datas.get(i).getId(), STATE_NOT_OVERFLOW);
                                }
                                return true;
                            }
                        });
                    // The limit is lifted before the text is set, so the measured count is not
                    // capped by a recycled view's limit.
                    mViewHolder3.oneContent.setMaxLines(Integer.MAX_VALUE);
                    mViewHolder3.oneContent.setText(bean.getContent());
                } else {
                    // A known state is applied directly, with no new measurement.
                    switch (state) {
                        case STATE_NOT_OVERFLOW:
                            // 如果行数没有超过
                            mViewHolder3.allContent.setVisibility(View.GONE);
                            break;
                        case STATE_COLLAPSED:
                            // 如果行数超过
                            mViewHolder3.oneContent.setMaxLines(MAX_LINE_COUNT);
                            mViewHolder3.allContent.setVisibility(View.VISIBLE);
                            mViewHolder3.allContent.setText("全文");
                            break;
                        case STATE_EXPANDED:
                            // 如果是展开的状态
                            mViewHolder3.oneContent.setMaxLines(Integer.MAX_VALUE);
                            mViewHolder3.allContent.setVisibility(View.GONE);
                            break;
                    }
                    mViewHolder3.oneContent.setText(bean.getContent());
                }
            } else {
                mViewHolder3.oneContent.setVisibility(View.GONE);
                mViewHolder3.allContent.setVisibility(View.GONE);
            }
            // Switches between collapsed and expanded and saves the result in the shared state
            // map.
            mViewHolder3.allContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer state = mTextStateList.get(datas.get(i).getId(), STATE_UNKNOW);
                    if (state == STATE_COLLAPSED) {
                        // 目前是折叠的状态
                        mViewHolder3.oneContent.setMaxLines(Integer.MAX_VALUE);
                        mViewHolder3.allContent.setVisibility(View.GONE);
                        mTextStateList.put(datas.get(i).getId(), STATE_EXPANDED);
                    } else if (state == STATE_EXPANDED) {
                        // 目前是展开的状态
                        mViewHolder3.oneContent.setMaxLines(MAX_LINE_COUNT);
                        mViewHolder3.allContent.setText("全文");
                        mTextStateList.put(datas.get(i).getId(), STATE_COLLAPSED);
                    }
                }
            });

            // String concatenation avoids the setText(int) overload, which expects a resource ID.
            mViewHolder3.oneFavorNum.setText("" + bean.getLaudStatistics());
            if (bean.getLaudState() == 1) {
                //已点赞
                mViewHolder3.oneFavor.setImageResource(R.mipmap.sy_bjq_ydianzan_icon);
                mViewHolder3.oneFavorNum.setTextColor(Color.parseColor("#FE7373"));
            } else if (bean.getLaudState() == 2) {
                //未点赞
                mViewHolder3.oneFavor.setImageResource(R.mipmap.sy_bjq_wdianzan_icon);
                mViewHolder3.oneFavorNum.setTextColor(Color.parseColor("#BABDC2"));
            }
            // Own posts show the more button and the visibility label, and others hide them.
            if (bean.getMyMoments() == 1) {
                //该条动态是自己发布的
                mViewHolder3.oneMore.setVisibility(View.VISIBLE);
                mViewHolder3.oneRange.setVisibility(View.VISIBLE);
                //范围 1平台可见 2全园可见 3本班可见
                if (bean.getScope() == 1) {
                    mViewHolder3.oneRange.setText("平台可见");
                } else if (bean.getScope() == 2) {
                    mViewHolder3.oneRange.setText("全园可见");
                } else if (bean.getScope() == 3) {
                    mViewHolder3.oneRange.setText("本班可见");
                }
            } else if (bean.getMyMoments() == 2) {
                //该条动态不是自己发布的
                mViewHolder3.oneMore.setVisibility(View.GONE);
                mViewHolder3.oneRange.setVisibility(View.GONE);
            }

            // The like callback receives the bound position when the tap is not a double click.
            mViewHolder3.oneDoFavor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnFavorClickListener.onFavorClick(i);
                    }
                }
            });
            mViewHolder3.oneMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnMoreClickListener.onMoreClick(i);
                    }
                }
            });
            // A tap on the cover passes the single attachment's id with index 1.
            mViewHolder3.oneCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnItemClickListener.onItemClic(i, bean.getList().get(0).getId(), 1);
                    }
                }
            });
        } else if (myViewHolder instanceof ViewHolder4) {
            // Four-image row: getItemViewType returns this type only for exactly four attachments,
            // so indexes 0 to 3 exist.
            final ViewHolder4 mViewHolder4 = (ViewHolder4) myViewHolder;
            if (bean.getAvatarUrl() != null) {
                Glide.with(context)
                    .load(bean.getAvatarUrl())
                    .apply(RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .error(R.mipmap.wo_jiaoshitouxiang)
                        .placeholder(R.mipmap.wo_jiaoshitouxiang))
                    .into(mViewHolder4.fourImg);
            } else {
                Glide.with(context).clear(mViewHolder4.fourImg);
                mViewHolder4.fourImg.setImageResource(R.mipmap.wo_jiaoshitouxiang);
            }
            // Each cell checks its attachment's thumbnail URL but loads the image URL. These loads
            // set no placeholder or error image.
            if (bean.getList().get(0).getThumbnailUrl() != null) {
                Glide.with(context)
                    .load(bean.getList().get(0).getImgUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(1)))
                    .into(mViewHolder4.fourCover1);
            } else {
                // Clearing cancels any earlier load still aimed at this recycled cell.
                Glide.with(context).clear(mViewHolder4.fourCover1);
            }
            // The second cell uses attachment 1, the third attachment 2 and the fourth attachment
            // 3.
            if (bean.getList().get(1).getThumbnailUrl() != null) {
                Glide.with(context)
                    .load(bean.getList().get(1).getImgUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(1)))
                    .into(mViewHolder4.fourCover2);
            } else {
                Glide.with(context).clear(mViewHolder4.fourCover2);
            }
            if (bean.getList().get(2).getThumbnailUrl() != null) {
                Glide.with(context)
                    .load(bean.getList().get(2).getImgUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(1)))
                    .into(mViewHolder4.fourCover3);
            } else {
                Glide.with(context).clear(mViewHolder4.fourCover3);
            }
            if (bean.getList().get(3).getThumbnailUrl() != null) {
                Glide.with(context)
                    .load(bean.getList().get(3).getImgUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(1)))
                    .into(mViewHolder4.fourCover4);
            } else {
                Glide.with(context).clear(mViewHolder4.fourCover4);
            }

            if (bean.getUserName() != null) {
                mViewHolder4.fourName.setText(bean.getUserName());
            } else {
                mViewHolder4.fourName.setText("-");
            }
            if (bean.getUserTitle() != null) {
                mViewHolder4.fourDuty.setText(bean.getUserTitle());
            } else {
                mViewHolder4.fourDuty.setText("-");
            }
            if (bean.getCrDate() != null) {
                mViewHolder4.fourTime.setText(DateUtils.dateYearMonthDayTimeFormat(bean.getCrDate()));
            } else {
                mViewHolder4.fourTime.setText("-");
            }
            // An absent or empty text hides the text and its label without touching the state map.
            if (bean.getContent() != null && !bean.getContent().equals("")) {
                mViewHolder4.fourContent.setVisibility(View.VISIBLE);
                // Shared state lookup by record id, so the collapsed or expanded state follows the
                // record across recycled views.
                int state = mTextStateList.get(datas.get(i).getId(), STATE_UNKNOW).intValue();
                if (state == STATE_UNKNOW) {
                    mViewHolder4.fourContent.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The pre-draw listener removes itself, so this row is measured
                                // only on the first draw after the text is set.
                                mViewHolder4.fourContent.getViewTreeObserver().removeOnPreDrawListener(this);
                                // The cut-off is more than 3 lines. Exactly 3 lines counts as
                                // fitting and is stored as STATE_NOT_OVERFLOW.
                                if (mViewHolder4.fourContent.getLineCount() > MAX_LINE_COUNT) {
                                    //如果大于最大显示行数
                                    mViewHolder4.fourContent.setMaxLines(MAX_LINE_COUNT);
                                    mViewHolder4.allContent.setVisibility(View.VISIBLE);
                                    mViewHolder4.allContent.setText("全文");
                                    mTextStateList.put(datas.get(i).getId(), STATE_COLLAPSED);
                                } else {
                                    // 如果小于最大显示行数
                                    mViewHolder4.allContent.setVisibility(View.GONE);
                                    mTextStateList.put(datas.get(i).getId(), STATE_NOT_OVERFLOW);
                                }
                                return true;
                            }
                        });
                    // Without this reset, a recycled 3-line limit could make overflowing text
                    // measure as only 3 lines.
                    mViewHolder4.fourContent.setMaxLines(Integer.MAX_VALUE);
                    mViewHolder4.fourContent.setText(bean.getContent());
                } else {
                    switch (state) {
                        case STATE_NOT_OVERFLOW:
                            // 如果行数没有超过
                            mViewHolder4.allContent.setVisibility(View.GONE);
                            break;
                        case STATE_COLLAPSED:
                            // 如果行数超过
                            mViewHolder4.fourContent.setMaxLines(MAX_LINE_COUNT);
                            mViewHolder4.allContent.setVisibility(View.VISIBLE);
                            mViewHolder4.allContent.setText("全文");
                            break;
                        case STATE_EXPANDED:
                            // 如果是展开的状态
                            mViewHolder4.fourContent.setMaxLines(Integer.MAX_VALUE);
                            mViewHolder4.allContent.setVisibility(View.GONE);
                            break;
                    }
                    mViewHolder4.fourContent.setText(bean.getContent());
                }
            } else {
                mViewHolder4.fourContent.setVisibility(View.GONE);
                mViewHolder4.allContent.setVisibility(View.GONE);
            }
            // The tap flips the stored state between collapsed and expanded and updates the view
            // to match.
            mViewHolder4.allContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer state = mTextStateList.get(datas.get(i).getId(), STATE_UNKNOW);
                    if (state == STATE_COLLAPSED) {
                        // 目前是折叠的状态
                        mViewHolder4.fourContent.setMaxLines(Integer.MAX_VALUE);
                        mViewHolder4.allContent.setVisibility(View.GONE);
                        mTextStateList.put(datas.get(i).getId(), STATE_EXPANDED);
                    } else if (state == STATE_EXPANDED) {
                        // 目前是展开的状态
                        mViewHolder4.fourContent.setMaxLines(MAX_LINE_COUNT);
                        mViewHolder4.allContent.setText("全文");
                        mTextStateList.put(datas.get(i).getId(), STATE_COLLAPSED);
                    }
                }
            });

            // The count is shown as text; an int given to setText would be looked up as a
            // resource.
            mViewHolder4.fourFavorNum.setText("" + bean.getLaudStatistics());
            if (bean.getLaudState() == 1) {
                //已点赞
                mViewHolder4.fourFavor.setImageResource(R.mipmap.sy_bjq_ydianzan_icon);
                mViewHolder4.fourFavorNum.setTextColor(Color.parseColor("#FE7373"));
            } else if (bean.getLaudState() == 2) {
                //未点赞
                mViewHolder4.fourFavor.setImageResource(R.mipmap.sy_bjq_wdianzan_icon);
                mViewHolder4.fourFavorNum.setTextColor(Color.parseColor("#BABDC2"));
            }
            // Owner controls follow values 1 and 2 only; other values keep what the view had.
            if (bean.getMyMoments() == 1) {
                //该条动态是自己发布的
                mViewHolder4.fourMore.setVisibility(View.VISIBLE);
                mViewHolder4.fourRange.setVisibility(View.VISIBLE);
                //范围 1平台可见 2全园可见 3本班可见
                if (bean.getScope() == 1) {
                    mViewHolder4.fourRange.setText("平台可见");
                } else if (bean.getScope() == 2) {
                    mViewHolder4.fourRange.setText("全园可见");
                } else if (bean.getScope() == 3) {
                    mViewHolder4.fourRange.setText("本班可见");
                }
            } else if (bean.getMyMoments() == 2) {
                //该条动态不是自己发布的
                mViewHolder4.fourMore.setVisibility(View.GONE);
                mViewHolder4.fourRange.setVisibility(View.GONE);
            }

            // Like taps are gated by the double-click check and report the bound position.
            mViewHolder4.fourDoFavor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnFavorClickListener.onFavorClick(i);
                    }
                }
            });
            mViewHolder4.fourMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnMoreClickListener.onMoreClick(i);
                    }
                }
            });
            // Each cell reports its own attachment's id and a 1-based index. For example, the
            // third cell sends get(2).getId() and 3.
            mViewHolder4.fourCover1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnItemClickListener.onItemClic(i, bean.getList().get(0).getId(), 1);
                    }
                }
            });
            mViewHolder4.fourCover2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnItemClickListener.onItemClic(i, bean.getList().get(1).getId(), 2);
                    }
                }
            });
            mViewHolder4.fourCover3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnItemClickListener.onItemClic(i, bean.getList().get(2).getId(), 3);
                    }
                }
            });
            mViewHolder4.fourCover4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnItemClickListener.onItemClic(i, bean.getList().get(3).getId(), 4);
                    }
                }
            });
        } else if (myViewHolder instanceof ViewHolder5) {
            // ViewHolder5 takes every list that is not one audio item, one image or exactly four
            // items, such as two, three or nine attachments, or one item of another type. Each
            // bind gives the grid a new 3-column layout manager and a new RecyclerAdapter over
            // bean.getList(), so a recycled row does not keep the earlier record's images.
            final ViewHolder5 mViewHolder5 = (ViewHolder5) myViewHolder;
            if (bean.getAvatarUrl() != null) {
                Glide.with(context)
                    .load(bean.getAvatarUrl())
                    .apply(RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .error(R.mipmap.wo_jiaoshitouxiang)
                        .placeholder(R.mipmap.wo_jiaoshitouxiang))
                    .into(mViewHolder5.nineImg);
            } else {
                Glide.with(context).clear(mViewHolder5.nineImg);
                mViewHolder5.nineImg.setImageResource(R.mipmap.wo_jiaoshitouxiang);
            }

            //设置网格布局管理器
            mViewHolder5.nineRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            //实例化适配器
            final RecyclerAdapter adapter = new RecyclerAdapter(context, bean.getList());
            //设置适配器
            mViewHolder5.nineRecycler.setAdapter(adapter);

            // Name, title and date each show a dash when missing.
            if (bean.getUserName() != null) {
                mViewHolder5.nineName.setText(bean.getUserName());
            } else {
                mViewHolder5.nineName.setText("-");
            }
            if (bean.getUserTitle() != null) {
                mViewHolder5.nineDuty.setText(bean.getUserTitle());
            } else {
                mViewHolder5.nineDuty.setText("-");
            }
            if (bean.getCrDate() != null) {
                mViewHolder5.nineTime.setText(DateUtils.dateYearMonthDayTimeFormat(bean.getCrDate()));
            } else {
                mViewHolder5.nineTime.setText("-");
            }
            // Null or empty text hides the text and the full-text label, and no state is stored.
            if (bean.getContent() != null && !bean.getContent().equals("")) {
                mViewHolder5.nineContent.setVisibility(View.VISIBLE);
                // A record without a stored entry reads STATE_UNKNOW and is measured below.
                int state = mTextStateList.get(datas.get(i).getId(), STATE_UNKNOW).intValue();
                if (state == STATE_UNKNOW) {
                    mViewHolder5.nineContent.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // One-shot listener: it removes itself before checking the line
                                // count.
                                mViewHolder5.nineContent.getViewTreeObserver().removeOnPreDrawListener(this);
                                // Example: 6 lines exceed the 3-line maximum, so the text is cut
                                // to 3 lines, the label shows and STATE_COLLAPSED is stored.
                                if (mViewHolder5.nineContent.getLineCount() > MAX_LINE_COUNT) {
                                    //如果大于最大显示行数
                                    mViewHolder5.nineContent.setMaxLines(MAX_LINE_COUNT);
                                    mViewHolder5.allContent.setVisibility(View.VISIBLE);
                                    mViewHolder5.allContent.setText("全文");
                                    mTextStateList.put(datas.get(i).getId(), STATE_COLLAPSED);
                                } else {
                                    // 如果小于最大显示行数
                                    mViewHolder5.allContent.setVisibility(View.GONE);
                                    mTextStateList.put(datas.get(i).getId(), STATE_NOT_OVERFLOW);
                                }
                                return true;
                            }
                        });
                    // The limit is lifted before setting the text, so the next layout reports the
                    // full line count.
                    mViewHolder5.nineContent.setMaxLines(Integer.MAX_VALUE);
                    mViewHolder5.nineContent.setText(bean.getContent());
                } else {
                    // A state from an earlier bind is applied without measuring again.
                    switch (state) {
                        case STATE_NOT_OVERFLOW:
                            // 如果行数没有超过
                            mViewHolder5.allContent.setVisibility(View.GONE);
                            break;
                        case STATE_COLLAPSED:
                            // 如果行数超过
                            mViewHolder5.nineContent.setMaxLines(MAX_LINE_COUNT);
                            mViewHolder5.allContent.setVisibility(View.VISIBLE);
                            mViewHolder5.allContent.setText("全文");
                            break;
                        case STATE_EXPANDED:
                            // 如果是展开的状态
                            mViewHolder5.nineContent.setMaxLines(Integer.MAX_VALUE);
                            mViewHolder5.allContent.setVisibility(View.GONE);
                            break;
                    }
                    mViewHolder5.nineContent.setText(bean.getContent());
                }
            } else {
                mViewHolder5.nineContent.setVisibility(View.GONE);
                mViewHolder5.allContent.setVisibility(View.GONE);
            }
            // The toggle changes only rows stored as collapsed or expanded and saves the new state
            // by record id.
            mViewHolder5.allContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer state = mTextStateList.get(datas.get(i).getId(), STATE_UNKNOW);
                    if (state == STATE_COLLAPSED) {
                        // 目前是折叠的状态
                        mViewHolder5.nineContent.setMaxLines(Integer.MAX_VALUE);
                        mViewHolder5.allContent.setVisibility(View.GONE);
                        mTextStateList.put(datas.get(i).getId(), STATE_EXPANDED);
                    } else if (state == STATE_EXPANDED) {
                        // 目前是展开的状态
                        mViewHolder5.nineContent.setMaxLines(MAX_LINE_COUNT);
                        mViewHolder5.allContent.setText("全文");
                        mTextStateList.put(datas.get(i).getId(), STATE_COLLAPSED);
                    }
                }
            });

            // Text conversion keeps setText from treating the count as a resource ID.
            mViewHolder5.nineFavorNum.setText("" + bean.getLaudStatistics());
            if (bean.getLaudState() == 1) {
                //已点赞
                mViewHolder5.nineFavor.setImageResource(R.mipmap.sy_bjq_ydianzan_icon);
                mViewHolder5.nineFavorNum.setTextColor(Color.parseColor("#FE7373"));
            } else if (bean.getLaudState() == 2) {
                //未点赞
                mViewHolder5.nineFavor.setImageResource(R.mipmap.sy_bjq_wdianzan_icon);
                mViewHolder5.nineFavorNum.setTextColor(Color.parseColor("#BABDC2"));
            }
            // Owner controls and the scope label are shown for 1 and hidden for 2.
            if (bean.getMyMoments() == 1) {
                //该条动态是自己发布的
                mViewHolder5.nineMore.setVisibility(View.VISIBLE);
                mViewHolder5.nineRange.setVisibility(View.VISIBLE);
                //范围 1平台可见 2全园可见 3本班可见
                if (bean.getScope() == 1) {
                    mViewHolder5.nineRange.setText("平台可见");
                } else if (bean.getScope() == 2) {
                    mViewHolder5.nineRange.setText("全园可见");
                } else if (bean.getScope() == 3) {
                    mViewHolder5.nineRange.setText("本班可见");
                }
            } else if (bean.getMyMoments() == 2) {
                //该条动态不是自己发布的
                mViewHolder5.nineMore.setVisibility(View.GONE);
                mViewHolder5.nineRange.setVisibility(View.GONE);
            }

            // The like area's tap is forwarded with the bound position when it is not a double
            // click.
            mViewHolder5.fourDoFavor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnFavorClickListener.onFavorClick(i);
                    }
                }
            });
            mViewHolder5.nineMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnMoreClickListener.onMoreClick(i);
                    }
                }
            });
            // The inner adapter reports a 0-based grid position, which is passed on as a 1-based
            // index. Tapping the fifth cell (position 4) sends get(4).getId() and 5.
            adapter.setOnClickListener(new RecyclerAdapter.Click() {
                @Override
                public void click(int position) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnItemClickListener.onItemClic(i, bean.getList().get(position).getId(), position + 1);
                    }
                }
            });
        }
    }

    /**
     * The result equals datas.size(), since a size is never negative. The list must not be null.
     */
    @Override
    public int getItemCount() {
        return datas.size() > 0 ? datas.size() : 0;
    }

    /**
     * Chooses the row type from the attachment list. A null or empty list gives no-image. One item
     * of type 2 gives audio, and one item of type 1 gives one-image. Exactly four items give
     * four-image, and anything else gives other.
     */
    @Override
    public int getItemViewType(int position) {
        if (datas.get(position).getList() != null && datas.get(position).getList().size() > 0) {
            // One attachment of a type other than 1 or 2 falls through to TYPE_OTHER_IMAGE,
            // because its size is not 4.
            if (datas.get(position).getList().size() == 1 && datas.get(position).getList().get(0).getType() == 2) {
                return TYPE_AUDIO; //音频
            } else if (datas.get(position).getList().size() == 1 && datas
                .get(position)
                .getList()
                .get(0)
                .getType() == 1) {
                return TYPE_ONE_IMAGE; //一张图片
            } else if (datas.get(position).getList().size() == 4) {
                // Exactly four items give the four-cell layout whatever their types. Three or five
                // items go to the grid layout.
                return TYPE_FOUR_IMAGE; //四张图片
            } else {
                return TYPE_OTHER_IMAGE; //其它
            }
        } else {
            return TYPE_NO_IMAGE; //无图
        }
    }

    /**
     * Holder for records without attachments. Its fields are filled by ButterKnife.bind in the
     * constructor.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {

        @BindView(R.id.no_img)
        ImageView noImg;
        @BindView(R.id.no_name)
        TextView noName;
        @BindView(R.id.no_duty)
        TextView noDuty;
        @BindView(R.id.no_time)
        TextView noTime;
        @BindView(R.id.no_content)
        TextView noContent;
        @BindView(R.id.no_favor)
        ImageView noFavor;
        @BindView(R.id.no_favor_num)
        TextView noFavorNum;
        @BindView(R.id.no_do_favor)
        RelativeLayout noDoFavor;
        @BindView(R.id.no_more)
        RelativeLayout noMore;
        @BindView(R.id.no_range)
        TextView noRange;
        /**
         * Full-text label below the text. It is shown only while overflowing text is collapsed.
         */
        @BindView(R.id.all_content)
        TextView allContent;

        public ViewHolder1(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a record with one audio attachment, with a cover image as its tap target.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {

        @BindView(R.id.audio_img)
        ImageView audioImg;
        @BindView(R.id.audio_name)
        TextView audioName;
        @BindView(R.id.audio_duty)
        TextView audioDuty;
        @BindView(R.id.audio_time)
        TextView audioTime;
        @BindView(R.id.audio_content)
        TextView audioContent;
        @BindView(R.id.audio_cover)
        ImageView audioCover;
        @BindView(R.id.audio_favor)
        ImageView audioFavor;
        @BindView(R.id.audio_favor_num)
        TextView audioFavorNum;
        @BindView(R.id.audio_do_favor)
        RelativeLayout audioDoFavor;
        @BindView(R.id.audio_more)
        RelativeLayout audioMore;
        @BindView(R.id.audio_range)
        TextView audioRange;
        @BindView(R.id.all_content)
        TextView allContent;

        /**
         * Binding happens once per holder; the fields then stay the same across rebinds to
         * different records.
         */
        public ViewHolder2(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a record with one image attachment, shown in the cover view.
     */
    class ViewHolder3 extends RecyclerView.ViewHolder {

        @BindView(R.id.one_img)
        ImageView oneImg;
        @BindView(R.id.one_name)
        TextView oneName;
        @BindView(R.id.one_duty)
        TextView oneDuty;
        @BindView(R.id.one_time)
        TextView oneTime;
        @BindView(R.id.one_content)
        TextView oneContent;
        @BindView(R.id.one_cover)
        ImageView oneCover;
        @BindView(R.id.one_favor)
        ImageView oneFavor;
        @BindView(R.id.one_favor_num)
        TextView oneFavorNum;
        @BindView(R.id.one_do_favor)
        RelativeLayout oneDoFavor;
        @BindView(R.id.one_more)
        RelativeLayout oneMore;
        @BindView(R.id.one_range)
        TextView oneRange;
        @BindView(R.id.all_content)
        TextView allContent;

        /**
         * The fields are filled from itemView here, before onBindViewHolder ever uses them.
         */
        public ViewHolder3(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a record with exactly four attachments, one cover view per attachment.
     */
    class ViewHolder4 extends RecyclerView.ViewHolder {

        @BindView(R.id.four_img)
        ImageView fourImg;
        @BindView(R.id.four_name)
        TextView fourName;
        @BindView(R.id.four_duty)
        TextView fourDuty;
        @BindView(R.id.four_time)
        TextView fourTime;
        @BindView(R.id.four_content)
        TextView fourContent;
        @BindView(R.id.four_cover1)
        ImageView fourCover1;
        @BindView(R.id.four_cover2)
        ImageView fourCover2;
        @BindView(R.id.four_cover3)
        ImageView fourCover3;
        @BindView(R.id.four_cover4)
        ImageView fourCover4;
        @BindView(R.id.four_favor)
        ImageView fourFavor;
        @BindView(R.id.four_favor_num)
        TextView fourFavorNum;
        @BindView(R.id.four_do_favor)
        RelativeLayout fourDoFavor;
        @BindView(R.id.four_more)
        RelativeLayout fourMore;
        @BindView(R.id.four_range)
        TextView fourRange;
        @BindView(R.id.all_content)
        TextView allContent;

        /**
         * All fifteen bound fields are available as soon as the holder is created.
         */
        public ViewHolder4(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for every other attachment count, showing the attachments in a nested RecyclerView
     * grid.
     */
    class ViewHolder5 extends RecyclerView.ViewHolder {

        @BindView(R.id.nine_img)
        ImageView nineImg;
        @BindView(R.id.nine_name)
        TextView nineName;
        @BindView(R.id.nine_duty)
        TextView nineDuty;
        @BindView(R.id.nine_time)
        TextView nineTime;
        @BindView(R.id.nine_content)
        TextView nineContent;
        @BindView(R.id.nine_recycler)
        RecyclerView nineRecycler;
        @BindView(R.id.nine_favor)
        ImageView nineFavor;
        @BindView(R.id.nine_favor_num)
        TextView nineFavorNum;
        @BindView(R.id.four_do_favor)
        RelativeLayout fourDoFavor;
        @BindView(R.id.nine_more)
        RelativeLayout nineMore;
        @BindView(R.id.nine_range)
        TextView nineRange;
        @BindView(R.id.all_content)
        TextView allContent;

        /**
         * Binds the grid, text and control views from itemView when the holder is created.
         */
        public ViewHolder5(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called with the row position after a non-double tap on an own post's more button.
     */
    public interface onMoreClickListener {
        void onMoreClick(int position);
    }

    /**
     * position is the row, listId is the tapped attachment's id and index is its 1-based place in
     * the record's attachment list.
     */
    public interface onItemClickListener {
        void onItemClic(int position, int listId, int index);
    }

    /**
     * Called with the row position after a non-double tap on a row's like area.
     */
    public interface OnFavorClickListener {
        void onFavorClick(int position);
    }

}
