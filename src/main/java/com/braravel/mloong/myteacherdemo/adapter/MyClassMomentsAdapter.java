/*
 * Renders a feed of moment records in a RecyclerView, using five row layouts chosen from the
 * number of attachments a record has and, for a single attachment, its type. getItemViewType picks
 * the layout, and onCreateViewHolder inflates it into one of five holder classes. onBindViewHolder
 * then fills the date, body text, like count, visibility scope and click handlers. The only state
 * shared across binds is mTextStateList, which remembers for each position whether the body text
 * runs past three lines and whether it is expanded. Click handlers call the three listeners
 * without a null check, so the matching setters must run before rows can be tapped.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.ClassMomentsBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.util.List;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder receives the base holder type and uses
 * instanceof to reach each layout's own fields.
 */
public class MyClassMomentsAdapter extends RecyclerView.Adapter {

    //文件类型:0代表音频,1代表一张图片,2代表可显示4张格式图片,3代表9宫格,4代表无图
    public static final int TYPE_AUDIO = 0;
    /**
     * These codes are what getItemViewType returns and what onCreateViewHolder compares against.
     * Changing one value means updating both methods.
     */
    public static final int TYPE_ONE_IMAGE = 1;
    public static final int TYPE_FOUR_IMAGE = 2;
    public static final int TYPE_OTHER_IMAGE = 3;
    /**
     * Also returned when a record's list is null or empty.
     */
    public static final int TYPE_NO_IMAGE = 4;

    /**
     * Used as the Glide request scope and to build the grid layout manager for grid rows.
     */
    private Context context;
    /**
     * Stored by reference. getItemCount, getItemViewType and onBindViewHolder read it live, so a
     * caller that changes the list must notify the adapter before the next layout.
     */
    private List<ClassMomentsBean.DataBean.RecordsBean> datas;

    /**
     * Body text that lays out to more lines than this starts collapsed, with the "全文" toggle
     * shown.
     */
    private final int MAX_LINE_COUNT = 3;
    /**
     * Default that mTextStateList returns for a position not yet measured. Seeing it makes
     * onBindViewHolder register a pre-draw measurement.
     */
    private final int STATE_UNKNOW = -1;
    /**
     * The text fits in three lines or fewer, so the toggle stays hidden.
     */
    private final int STATE_NOT_OVERFLOW = 1;
    /**
     * The text is clamped to three lines and the toggle is visible.
     */
    private final int STATE_COLLAPSED = 2;
    /**
     * The text is shown without a line limit after the toggle was tapped.
     */
    private final int STATE_EXPANDED = 3;
    /**
     * Maps an adapter position to one of the states above. Entries are written after the first
     * measurement and on toggle taps and are never removed here, so they stay tied to positions,
     * not to records.
     */
    private SparseArray<Integer> mTextStateList;

    /**
     * Invoked when a cover image or a grid cell is tapped.
     */
    private onItemClickListener mOnItemClickListener;
    /**
     * Invoked when a row's like area is tapped.
     */
    private OnFavorClickListener mOnFavorClickListener;
    /**
     * Invoked when a row's more button is tapped.
     */
    private onMoreClickListener mOnMoreClickListener;

    /**
     * Each setter replaces the previous listener. The click handlers read the field at the moment
     * of the tap, not at bind time, so a listener set after rows are bound still takes effect.
     */
    public void setOnItemClickListener(onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setFavorClickListener(OnFavorClickListener mOnItemClickListener) {
        this.mOnFavorClickListener = mOnItemClickListener;
    }

    public void setMoreClickListener(onMoreClickListener mOnMoreClickListener) {
        this.mOnMoreClickListener = mOnMoreClickListener;
    }

    /**
     * Starts with an empty state map, so every position is measured on its first bind.
     */
    public MyClassMomentsAdapter(Context context, List<ClassMomentsBean.DataBean.RecordsBean> datas) {
        this.context = context;
        this.datas = datas;
        mTextStateList = new SparseArray<>();
    }

    /**
     * 接口：点击条目回调
     */
    public interface onItemClickListener {

        /**
         * position is the row's adapter position, id is the tapped attachment's getId(), and which
         * is that attachment's 1-based index within the record. For example, the third cover or
         * grid cell gives which = 3, and single-cover rows always pass 1.
         */
        void onItemClic(int position, int id, int which);
    }

    /**
     * 接口：点赞条目回调
     */
    public interface OnFavorClickListener {

        /**
         * Receives the position captured when the row was bound, and only after
         * NoDoubleClickUtils.isDoubleClick() returned false.
         */
        void onFavorClick(int position);
    }

    /**
     * 接口：更多选项回调
     */
    public interface onMoreClickListener {

        /**
         * Called with the bound position under the same NoDoubleClickUtils throttle as the favor
         * callback.
         */
        void onMoreClick(int position);
    }

    /**
     * Maps each type code to a layout and holder: no image to ViewHolder1, audio to ViewHolder2,
     * one image to ViewHolder3, four images to ViewHolder4 and the grid type to ViewHolder5.
     * getItemViewType only returns these five codes, so one branch always assigns the holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_NO_IMAGE) {
            View view = View.inflate(viewGroup.getContext(), R.layout.activity_class_circle_m_no, null);
            holder = new ViewHolder1(view);
        } else if (viewType == TYPE_AUDIO) {
            View view = View.inflate(viewGroup.getContext(), R.layout.activity_class_circle_m_audio, null);
            holder = new ViewHolder2(view);
        } else if (viewType == TYPE_ONE_IMAGE) {
            View view = View.inflate(viewGroup.getContext(), R.layout.activity_class_circle_m_one, null);
            holder = new ViewHolder3(view);
        } else if (viewType == TYPE_FOUR_IMAGE) {
            View view = View.inflate(viewGroup.getContext(), R.layout.activity_class_circle_m_four, null);
            holder = new ViewHolder4(view);
        } else if (viewType == TYPE_OTHER_IMAGE) {
            View view = View.inflate(viewGroup.getContext(), R.layout.activity_class_circle_m_nine, null);
            holder = new ViewHolder5(view);
        }

        return holder;
    }

    /**
     * Fills the row at position from datas.get(position), with one branch per holder class. Each
     * branch repeats the same steps on its own fields: date, collapsible body text, like count and
     * icon, scope label, then click handlers. Holders are recycled, so any field a branch leaves
     * unset keeps the previous row's value.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        // Declared final so the click handlers created below can read this record's attachment ids
        // when they fire.
        final ClassMomentsBean.DataBean.RecordsBean bean = datas.get(position);

        if (viewHolder instanceof ViewHolder1) {
            final ViewHolder1 mViewHolder = (ViewHolder1) viewHolder;
            // A null creation date shows "-" instead of being passed to DateUtils.
            if (bean.getCrDate() != null) {
                mViewHolder.noTime.setText(DateUtils.dateYearMonthDayTimeFormat(bean.getCrDate()));
            } else {
                mViewHolder.noTime.setText("-");
            }

            // Returns the remembered state, or STATE_UNKNOW when this position has never been
            // measured.
            int state = mTextStateList.get(position, STATE_UNKNOW);
            if (state == STATE_UNKNOW) {
                // The line count is only known after layout. The check therefore waits for the
                // pre-draw pass that follows the setText call below, and the listener is
                // registered before the text changes.
                mViewHolder.noContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removes itself first, so the check runs once per bind rather than on
                        // every later frame.
                        mViewHolder.noContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Example: text that wraps to five lines gives 5 > 3, so it is clamped to
                        // three lines, the toggle appears and the state is stored as collapsed.
                        // Text of exactly three lines is stored as not overflowing.
                        if (mViewHolder.noContent.getLineCount() > MAX_LINE_COUNT) {
                            mViewHolder.noContent.setMaxLines(MAX_LINE_COUNT);
                            mViewHolder.allContent.setVisibility(View.VISIBLE);
                            mViewHolder.allContent.setText("全文");
                            mTextStateList.put(position, STATE_COLLAPSED);
                        } else {
                            mViewHolder.allContent.setVisibility(View.GONE);
                            mTextStateList.put(position, STATE_NOT_OVERFLOW);
                        }
                        // Returning true lets this frame proceed instead of cancelling the draw.
                        return true;
                    }
                });
                // Lifts any three-line limit left on this recycled view by an earlier row, so the
                // layout being measured holds the whole text.
                mViewHolder.noContent.setMaxLines(Integer.MAX_VALUE);
                mViewHolder.noContent.setText(bean.getContent());
            } else {
                // A known state is reapplied without measuring again, restoring the line limit and
                // the toggle's visibility and label to match it.
                switch (state) {
                    case STATE_NOT_OVERFLOW:
                        mViewHolder.allContent.setVisibility(View.GONE);
                        break;
                    case STATE_COLLAPSED:
                        mViewHolder.noContent.setMaxLines(MAX_LINE_COUNT);
                        mViewHolder.allContent.setVisibility(View.VISIBLE);
                        mViewHolder.allContent.setText("全文");
                        break;
                    case STATE_EXPANDED:
                        mViewHolder.noContent.setMaxLines(Integer.MAX_VALUE);
                        mViewHolder.allContent.setVisibility(View.GONE);
                        break;
                }
                mViewHolder.noContent.setText(bean.getContent());
            }

            // Reads the state when tapped, so a tap that comes after the pre-draw pass sees the
            // measured value. Positions that are unknown or not overflowing are ignored.
            mViewHolder.allContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int state = mTextStateList.get(position, STATE_UNKNOW);
                    // Collapsed becomes unlimited lines with the toggle hidden and is stored as
                    // expanded. Expanded goes back to three lines and is stored as collapsed.
                    if (state == STATE_COLLAPSED) {
                        mViewHolder.noContent.setMaxLines(Integer.MAX_VALUE);
                        mViewHolder.allContent.setVisibility(View.GONE);
                        mTextStateList.put(position, STATE_EXPANDED);
                    } else if (state == STATE_EXPANDED) {
                        mViewHolder.noContent.setMaxLines(MAX_LINE_COUNT);
                        mViewHolder.allContent.setText("全文");
                        mTextStateList.put(position, STATE_COLLAPSED);
                    }
                }
            });
            // Appending to "" turns the count into a String. Passing the int alone would select
            // the setText overload that takes a string resource id.
            mViewHolder.noFavorNum.setText(bean.getLaudStatistics() + "");
            // Like states 1 and 2 pick the two icon and color pairs. Any other value leaves
            // whatever the recycled view last showed.
            if (bean.getLaudState() == 1) {
                mViewHolder.noFavor.setImageResource(R.mipmap.sy_bjq_ydianzan_icon);
                mViewHolder.noFavorNum.setTextColor(Color.parseColor("#FE7373"));
            } else if (bean.getLaudState() == 2) {
                mViewHolder.noFavor.setImageResource(R.mipmap.sy_bjq_wdianzan_icon);
                mViewHolder.noFavorNum.setTextColor(Color.parseColor("#BABDC2"));
            }
            // getMyMoments() == 1 shows the more button and the scope label, and 2 hides both.
            // Scopes 1, 2 and 3 select the three label texts, and any other scope keeps the
            // previous text.
            if (bean.getMyMoments() == 1) {
                mViewHolder.noMore.setVisibility(View.VISIBLE);
                mViewHolder.noRange.setVisibility(View.VISIBLE);

                if (bean.getScope() == 1) {
                    mViewHolder.noRange.setText("平台可见");
                } else if (bean.getScope() == 2) {
                    mViewHolder.noRange.setText("全园可见");
                } else if (bean.getScope() == 3) {
                    mViewHolder.noRange.setText("本班可见");
                }

            } else if (bean.getMyMoments() == 2) {
                mViewHolder.noMore.setVisibility(View.GONE);
                mViewHolder.noRange.setVisibility(View.GONE);
            }
            // Forwards the captured position to the favor listener only when
            // NoDoubleClickUtils.isDoubleClick() returns false.
            mViewHolder.noDoFavor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnFavorClickListener.onFavorClick(position);
                    }
                }
            });
            // Same throttle, forwarding to the more listener.
            mViewHolder.noMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnMoreClickListener.onMoreClick(position);
                    }
                }
            });

        } else if (viewHolder instanceof ViewHolder2) {
            // getItemViewType only yields the audio type when the list holds exactly one entry of
            // type 2, so get(0) below is in range.
            final ViewHolder2 mViewHolder = (ViewHolder2) viewHolder;
            // With a thumbnail URL set, Glide loads it with rounded corners of radius 1 and uses
            // the default image both while loading and on error.
            if (bean.getList().get(0).getThumbnailUrl() != null) {
                Glide.with(context).load(bean.getList().get(0).getThumbnailUrl())
                        .apply(bitmapTransform(new RoundedCorners(1))
                                .error(R.mipmap.bysdt_mr)
                                .placeholder(R.mipmap.bysdt_mr))
                        .into(mViewHolder.audioCover);
            } else {
                // clear cancels any load still pending for this recycled view, so an earlier row's
                // image cannot arrive after the default image is set.
                Glide.with(context).clear(mViewHolder.audioCover);
                mViewHolder.audioCover.setImageResource(R.mipmap.bysdt_mr);
            }
            // A null date shows "-", as in the other layouts.
            if (bean.getCrDate() != null) {
                mViewHolder.audioTime.setText(DateUtils.dateYearMonthDayTimeFormat(bean.getCrDate()));
            } else {
                mViewHolder.audioTime.setText("-");
            }
            // Made visible before the empty check because a recycled holder may have hidden it for
            // an earlier row that had no text.
            mViewHolder.audioContent.setVisibility(View.VISIBLE);

            // Null or empty text hides both the body and the toggle and leaves this position out
            // of the state map, so its toggle taps do nothing.
            if (bean.getContent() != null && !bean.getContent().equals("")) {
                int state = mTextStateList.get(position, STATE_UNKNOW);
                if (state == STATE_UNKNOW) {
                    // Registered before setText so the measurement sees the full, unclamped text
                    // on the next pre-draw.
                    mViewHolder.audioContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            mViewHolder.audioContent.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (mViewHolder.audioContent.getLineCount() > MAX_LINE_COUNT) {
                                mViewHolder.audioContent.setMaxLines(MAX_LINE_COUNT);
                                mViewHolder.allContent.setVisibility(View.VISIBLE);
                                mViewHolder.allContent.setText("全文");
                                mTextStateList.put(position, STATE_COLLAPSED);
                            } else {
                                mViewHolder.allContent.setVisibility(View.GONE);
                                mTextStateList.put(position, STATE_NOT_OVERFLOW);
                            }
                            return true;
                        }
                    });
                    // Removes a three-line limit carried over from an earlier row before the text
                    // is measured.
                    mViewHolder.audioContent.setMaxLines(Integer.MAX_VALUE);
                    mViewHolder.audioContent.setText(bean.getContent());
                } else {
                    // Measured positions restore their saved limit and toggle without another
                    // pre-draw pass.
                    switch (state) {
                        case STATE_NOT_OVERFLOW:
                            mViewHolder.allContent.setVisibility(View.GONE);
                            break;
                        case STATE_COLLAPSED:
                            mViewHolder.audioContent.setMaxLines(MAX_LINE_COUNT);
                            mViewHolder.allContent.setVisibility(View.VISIBLE);
                            mViewHolder.allContent.setText("全文");
                            break;
                        case STATE_EXPANDED:
                            mViewHolder.audioContent.setMaxLines(Integer.MAX_VALUE);
                            mViewHolder.allContent.setVisibility(View.GONE);
                            break;
                    }
                    mViewHolder.audioContent.setText(bean.getContent());
                }
            } else {
                // Both views are hidden so no toggle from a previous row remains on screen.
                mViewHolder.audioContent.setVisibility(View.GONE);
                mViewHolder.allContent.setVisibility(View.GONE);
            }

            // Same collapse and expand toggle as the no-image row, acting on audioContent.
            mViewHolder.allContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int state = mTextStateList.get(position, STATE_UNKNOW);
                    if (state == STATE_COLLAPSED) {
                        mViewHolder.audioContent.setMaxLines(Integer.MAX_VALUE);
                        mViewHolder.allContent.setVisibility(View.GONE);
                        mTextStateList.put(position, STATE_EXPANDED);
                    } else if (state == STATE_EXPANDED) {
                        mViewHolder.audioContent.setMaxLines(MAX_LINE_COUNT);
                        mViewHolder.allContent.setText("全文");
                        mTextStateList.put(position, STATE_COLLAPSED);
                    }
                }
            });
            // String concatenation avoids the resource-id overload of setText.
            mViewHolder.audioFavorNum.setText(bean.getLaudStatistics() + "");
            // States other than 1 and 2 leave the icon and color unchanged.
            if (bean.getLaudState() == 1) {
                mViewHolder.audioFavor.setImageResource(R.mipmap.sy_bjq_ydianzan_icon);
                mViewHolder.audioFavorNum.setTextColor(Color.parseColor("#FE7373"));
            } else if (bean.getLaudState() == 2) {
                mViewHolder.audioFavor.setImageResource(R.mipmap.sy_bjq_wdianzan_icon);
                mViewHolder.audioFavorNum.setTextColor(Color.parseColor("#BABDC2"));
            }

            // Only value 1 shows the more button and scope label, and only value 2 hides them.
            if (bean.getMyMoments() == 1) {
                mViewHolder.audioMore.setVisibility(View.VISIBLE);
                mViewHolder.audioRange.setVisibility(View.VISIBLE);
                if (bean.getScope() == 1) {
                    mViewHolder.audioRange.setText("平台可见");
                } else if (bean.getScope() == 2) {
                    mViewHolder.audioRange.setText("全园可见");
                } else if (bean.getScope() == 3) {
                    mViewHolder.audioRange.setText("本班可见");
                }

            } else if (bean.getMyMoments() == 2) {
                mViewHolder.audioMore.setVisibility(View.GONE);
                mViewHolder.audioRange.setVisibility(View.GONE);
            }

            // Throttled favor tap reporting the bound position.
            mViewHolder.audioDoFavor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnFavorClickListener.onFavorClick(position);
                    }
                }
            });
            // Throttled more tap reporting the bound position.
            mViewHolder.audioMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnMoreClickListener.onMoreClick(position);
                    }
                }
            });
            // Tapping the cover reports the single attachment's id with which = 1.
            mViewHolder.audioCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnItemClickListener.onItemClic(position, bean.getList().get(0).getId(), 1);
                    }
                }
            });
        } else if (viewHolder instanceof ViewHolder3) {
            // Single-image rows come from a list with exactly one entry of type 1, so get(0) is in
            // range.
            final ViewHolder3 mViewHolder = (ViewHolder3) viewHolder;
            // The null test is on getThumbnailUrl(), while the load uses getImgUrl(). A null
            // thumbnail URL falls back to the default image.
            if (bean.getList().get(0).getThumbnailUrl() != null) {
                Glide.with(context).load(bean.getList().get(0).getImgUrl())
                        .apply(bitmapTransform(new RoundedCorners(1))
                                .error(R.mipmap.bysdt_mr)
                                .placeholder(R.mipmap.bysdt_mr))
                        .into(mViewHolder.oneCover);
            } else {
                // Cancels a pending load from an earlier row before the default image is set.
                Glide.with(context).clear(mViewHolder.oneCover);
                mViewHolder.oneCover.setImageResource(R.mipmap.bysdt_mr);
            }
            if (bean.getCrDate() != null) {
                mViewHolder.oneTime.setText(DateUtils.dateYearMonthDayTimeFormat(bean.getCrDate()));
            } else {
                mViewHolder.oneTime.setText("-");
            }
            // Reset to visible because the previous row bound to this holder may have hidden it.
            mViewHolder.oneContent.setVisibility(View.VISIBLE);

            // Empty or null text skips measurement and hides the body and toggle.
            if (bean.getContent() != null && !bean.getContent().equals("")) {
                int state = mTextStateList.get(position, STATE_UNKNOW);
                if (state == STATE_UNKNOW) {
                    // One-shot pre-draw check, as in the other layouts, deciding between collapsed
                    // and not overflowing.
                    mViewHolder.oneContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            mViewHolder.oneContent.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (mViewHolder.oneContent.getLineCount() > MAX_LINE_COUNT) {
                                mViewHolder.oneContent.setMaxLines(MAX_LINE_COUNT);
                                mViewHolder.allContent.setVisibility(View.VISIBLE);
                                mViewHolder.allContent.setText("全文");
                                mTextStateList.put(position, STATE_COLLAPSED);
                            } else {
                                mViewHolder.allContent.setVisibility(View.GONE);
                                mTextStateList.put(position, STATE_NOT_OVERFLOW);
                            }
                            return true;
                        }
                    });
                    mViewHolder.oneContent.setMaxLines(Integer.MAX_VALUE);
                    mViewHolder.oneContent.setText(bean.getContent());
                } else {
                    // Reapplies the saved state to oneContent and the toggle.
                    switch (state) {
                        case STATE_NOT_OVERFLOW:
                            mViewHolder.allContent.setVisibility(View.GONE);
                            break;
                        case STATE_COLLAPSED:
                            mViewHolder.oneContent.setMaxLines(MAX_LINE_COUNT);
                            mViewHolder.allContent.setVisibility(View.VISIBLE);
                            mViewHolder.allContent.setText("全文");
                            break;
                        case STATE_EXPANDED:
                            mViewHolder.oneContent.setMaxLines(Integer.MAX_VALUE);
                            mViewHolder.allContent.setVisibility(View.GONE);
                            break;
                    }
                    mViewHolder.oneContent.setText(bean.getContent());
                }
            } else {
                // No state entry is written for rows without text.
                mViewHolder.oneContent.setVisibility(View.GONE);
                mViewHolder.allContent.setVisibility(View.GONE);
            }

            // Toggle handler for oneContent, reading the state at tap time.
            mViewHolder.allContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int state = mTextStateList.get(position, STATE_UNKNOW);
                    if (state == STATE_COLLAPSED) {
                        mViewHolder.oneContent.setMaxLines(Integer.MAX_VALUE);
                        mViewHolder.allContent.setVisibility(View.GONE);
                        mTextStateList.put(position, STATE_EXPANDED);
                    } else if (state == STATE_EXPANDED) {
                        mViewHolder.oneContent.setMaxLines(MAX_LINE_COUNT);
                        mViewHolder.allContent.setText("全文");
                        mTextStateList.put(position, STATE_COLLAPSED);
                    }
                }
            });
            // Count shown as text, with its color following the like state below.
            mViewHolder.oneFavorNum.setText(bean.getLaudStatistics() + "");
            if (bean.getLaudState() == 1) {
                mViewHolder.oneFavor.setImageResource(R.mipmap.sy_bjq_ydianzan_icon);
                mViewHolder.oneFavorNum.setTextColor(Color.parseColor("#FE7373"));
            } else if (bean.getLaudState() == 2) {
                mViewHolder.oneFavor.setImageResource(R.mipmap.sy_bjq_wdianzan_icon);
                mViewHolder.oneFavorNum.setTextColor(Color.parseColor("#BABDC2"));
            }
            // Scope label and more button appear only for value 1, and are hidden for value 2.
            if (bean.getMyMoments() == 1) {
                mViewHolder.oneMore.setVisibility(View.VISIBLE);
                mViewHolder.oneRange.setVisibility(View.VISIBLE);
                if (bean.getScope() == 1) {
                    mViewHolder.oneRange.setText("平台可见");
                } else if (bean.getScope() == 2) {
                    mViewHolder.oneRange.setText("全园可见");
                } else if (bean.getScope() == 3) {
                    mViewHolder.oneRange.setText("本班可见");
                }
            } else if (bean.getMyMoments() == 2) {
                mViewHolder.oneMore.setVisibility(View.GONE);
                mViewHolder.oneRange.setVisibility(View.GONE);
            }
            // Throttled favor tap reporting the bound position.
            mViewHolder.oneDoFavor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnFavorClickListener.onFavorClick(position);
                    }
                }
            });
            mViewHolder.oneMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnMoreClickListener.onMoreClick(position);
                    }
                }
            });
            // Cover tap reports the only attachment's id with which = 1.
            mViewHolder.oneCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnItemClickListener.onItemClic(position, bean.getList().get(0).getId(), 1);
                    }
                }
            });

        } else if (viewHolder instanceof ViewHolder4) {
            // Four-image rows only arise when the list size is exactly 4, so indices 0 to 3 below
            // are in range.
            final ViewHolder4 mViewHolder = (ViewHolder4) viewHolder;
            // Each cover is handled on its own. A null thumbnail URL clears that one view's
            // pending load and sets no default image, and the load itself uses getImgUrl().
            if (bean.getList().get(0).getThumbnailUrl() != null) {
                Glide.with(context).load(bean.getList().get(0).getImgUrl())
                        .apply(bitmapTransform(new RoundedCorners(1)))
                        .into(mViewHolder.fourCover1);
            } else {
                Glide.with(context).clear(mViewHolder.fourCover1);
            }
            // Same pattern for the second entry into fourCover2.
            if (bean.getList().get(1).getThumbnailUrl() != null) {
                Glide.with(context).load(bean.getList().get(1).getImgUrl())
                        .apply(bitmapTransform(new RoundedCorners(1)))
                        .into(mViewHolder.fourCover2);
            } else {
                Glide.with(context).clear(mViewHolder.fourCover2);
            }
            if (bean.getList().get(2).getThumbnailUrl() != null) {
                Glide.with(context).load(bean.getList().get(2).getImgUrl())
                        .apply(bitmapTransform(new RoundedCorners(1)))
                        .into(mViewHolder.fourCover3);
            } else {
                Glide.with(context).clear(mViewHolder.fourCover3);
            }
            if (bean.getList().get(3).getThumbnailUrl() != null) {
                Glide.with(context).load(bean.getList().get(3).getImgUrl())
                        .apply(bitmapTransform(new RoundedCorners(1)))
                        .into(mViewHolder.fourCover4);
            } else {
                Glide.with(context).clear(mViewHolder.fourCover4);
            }
            // A null date shows "-".
            if (bean.getCrDate() != null) {
                mViewHolder.fourTime.setText(DateUtils.dateYearMonthDayTimeFormat(bean.getCrDate()));
            } else {
                mViewHolder.fourTime.setText("-");
            }
            // Made visible again in case a recycled holder hid it.
            mViewHolder.fourContent.setVisibility(View.VISIBLE);

            // Null or empty text hides the body and the toggle and records no state.
            if (bean.getContent() != null && !bean.getContent().equals("")) {
                int state = mTextStateList.get(position, STATE_UNKNOW);
                if (state == STATE_UNKNOW) {
                    // Registered before setText so that the next pre-draw measures the whole text.
                    mViewHolder.fourContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            mViewHolder.fourContent.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (mViewHolder.fourContent.getLineCount() > MAX_LINE_COUNT) {
                                mViewHolder.fourContent.setMaxLines(MAX_LINE_COUNT);
                                mViewHolder.allContent.setVisibility(View.VISIBLE);
                                mViewHolder.allContent.setText("全文");
                                mTextStateList.put(position, STATE_COLLAPSED);
                            } else {
                                mViewHolder.allContent.setVisibility(View.GONE);
                                mTextStateList.put(position, STATE_NOT_OVERFLOW);
                            }
                            return true;
                        }
                    });
                    mViewHolder.fourContent.setMaxLines(Integer.MAX_VALUE);
                    mViewHolder.fourContent.setText(bean.getContent());
                } else {
                    // Restores the saved limit and toggle for a position that was already
                    // measured.
                    switch (state) {
                        case STATE_NOT_OVERFLOW:
                            mViewHolder.allContent.setVisibility(View.GONE);
                            break;
                        case STATE_COLLAPSED:
                            mViewHolder.fourContent.setMaxLines(MAX_LINE_COUNT);
                            mViewHolder.allContent.setVisibility(View.VISIBLE);
                            mViewHolder.allContent.setText("全文");
                            break;
                        case STATE_EXPANDED:
                            mViewHolder.fourContent.setMaxLines(Integer.MAX_VALUE);
                            mViewHolder.allContent.setVisibility(View.GONE);
                            break;
                    }
                    mViewHolder.fourContent.setText(bean.getContent());
                }
            } else {
                mViewHolder.fourContent.setVisibility(View.GONE);
                mViewHolder.allContent.setVisibility(View.GONE);
            }

            // Toggle handler for fourContent, using the state stored for this position.
            mViewHolder.allContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int state = mTextStateList.get(position, STATE_UNKNOW);
                    if (state == STATE_COLLAPSED) {
                        mViewHolder.fourContent.setMaxLines(Integer.MAX_VALUE);
                        mViewHolder.allContent.setVisibility(View.GONE);
                        mTextStateList.put(position, STATE_EXPANDED);
                    } else if (state == STATE_EXPANDED) {
                        mViewHolder.fourContent.setMaxLines(MAX_LINE_COUNT);
                        mViewHolder.allContent.setText("全文");
                        mTextStateList.put(position, STATE_COLLAPSED);
                    }
                }
            });
            // Like count, then icon and color by like state.
            mViewHolder.fourFavorNum.setText(bean.getLaudStatistics() + "");
            if (bean.getLaudState() == 1) {
                mViewHolder.fourFavor.setImageResource(R.mipmap.sy_bjq_ydianzan_icon);
                mViewHolder.fourFavorNum.setTextColor(Color.parseColor("#FE7373"));
            } else if (bean.getLaudState() == 2) {
                mViewHolder.fourFavor.setImageResource(R.mipmap.sy_bjq_wdianzan_icon);
                mViewHolder.fourFavorNum.setTextColor(Color.parseColor("#BABDC2"));
            }
            // More button and scope label for value 1, hidden for value 2.
            if (bean.getMyMoments() == 1) {
                mViewHolder.fourMore.setVisibility(View.VISIBLE);
                mViewHolder.fourRange.setVisibility(View.VISIBLE);
                if (bean.getScope() == 1) {
                    mViewHolder.fourRange.setText("平台可见");
                } else if (bean.getScope() == 2) {
                    mViewHolder.fourRange.setText("全园可见");
                } else if (bean.getScope() == 3) {
                    mViewHolder.fourRange.setText("本班可见");
                }
            } else if (bean.getMyMoments() == 2) {
                mViewHolder.fourMore.setVisibility(View.GONE);
                mViewHolder.fourRange.setVisibility(View.GONE);
            }
            // Throttled favor tap reporting the bound position.
            mViewHolder.fourDoFavor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnFavorClickListener.onFavorClick(position);
                    }
                }
            });
            mViewHolder.fourMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnMoreClickListener.onMoreClick(position);
                    }
                }
            });
            // The four cover taps report which = 1 to 4 with the id of the matching list entry.
            mViewHolder.fourCover1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnItemClickListener.onItemClic(position, bean.getList().get(0).getId(), 1);
                    }
                }
            });
            // Second cover reports entry 1 as which = 2.
            mViewHolder.fourCover2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnItemClickListener.onItemClic(position, bean.getList().get(1).getId(), 2);
                    }
                }
            });
            mViewHolder.fourCover3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnItemClickListener.onItemClic(position, bean.getList().get(2).getId(), 3);
                    }
                }
            });
            // Fourth cover reports entry 3 as which = 4.
            mViewHolder.fourCover4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnItemClickListener.onItemClic(position, bean.getList().get(3).getId(), 4);
                    }
                }
            });

        } else if (viewHolder instanceof ViewHolder5) {
            // Grid rows cover lists of two, three, five or more entries, and a single entry whose
            // type is neither 1 nor 2.
            final ViewHolder5 mViewHolder = (ViewHolder5) viewHolder;
            // A new three-column layout manager is set on every bind. For example, seven entries
            // fill rows of 3, 3 and 1 cells.
            mViewHolder.nineRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            // A fresh inner adapter is built for each bind over this record's list, so the grid
            // always shows the current record.
            final RecyclerAdapter adapter = new RecyclerAdapter(context, bean.getList());
            mViewHolder.nineRecycler.setAdapter(adapter);
            // A null date shows "-".
            if (bean.getCrDate() != null) {
                mViewHolder.nineTime.setText(DateUtils.dateYearMonthDayTimeFormat(bean.getCrDate()));
            } else {
                mViewHolder.nineTime.setText("-");
            }
            // Reset to visible before the empty check.
            mViewHolder.nineContent.setVisibility(View.VISIBLE);

            // Null or empty text hides the body and the toggle and leaves the state map untouched.
            if (bean.getContent() != null && !bean.getContent().equals("")) {
                int state = mTextStateList.get(position, STATE_UNKNOW);
                if (state == STATE_UNKNOW) {
                    // One-shot measurement after layout, as in the other layouts.
                    mViewHolder.nineContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            mViewHolder.nineContent.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (mViewHolder.nineContent.getLineCount() > MAX_LINE_COUNT) {
                                mViewHolder.nineContent.setMaxLines(MAX_LINE_COUNT);
                                mViewHolder.allContent.setVisibility(View.VISIBLE);
                                mViewHolder.allContent.setText("全文");
                                mTextStateList.put(position, STATE_COLLAPSED);
                            } else {
                                mViewHolder.allContent.setVisibility(View.GONE);
                                mTextStateList.put(position, STATE_NOT_OVERFLOW);
                            }
                            return true;
                        }
                    });
                    mViewHolder.nineContent.setMaxLines(Integer.MAX_VALUE);
                    mViewHolder.nineContent.setText(bean.getContent());
                } else {
                    // Reapplies the saved state without measuring again.
                    switch (state) {
                        case STATE_NOT_OVERFLOW:
                            mViewHolder.allContent.setVisibility(View.GONE);
                            break;
                        case STATE_COLLAPSED:
                            mViewHolder.nineContent.setMaxLines(MAX_LINE_COUNT);
                            mViewHolder.allContent.setVisibility(View.VISIBLE);
                            mViewHolder.allContent.setText("全文");
                            break;
                        case STATE_EXPANDED:
                            mViewHolder.nineContent.setMaxLines(Integer.MAX_VALUE);
                            mViewHolder.allContent.setVisibility(View.GONE);
                            break;
                    }
                    mViewHolder.nineContent.setText(bean.getContent());
                }
            } else {
                mViewHolder.nineContent.setVisibility(View.GONE);
                mViewHolder.allContent.setVisibility(View.GONE);
            }

            // Toggle handler for nineContent.
            mViewHolder.allContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int state = mTextStateList.get(position, STATE_UNKNOW);
                    if (state == STATE_COLLAPSED) {
                        mViewHolder.nineContent.setMaxLines(Integer.MAX_VALUE);
                        mViewHolder.allContent.setVisibility(View.GONE);
                        mTextStateList.put(position, STATE_EXPANDED);
                    } else if (state == STATE_EXPANDED) {
                        mViewHolder.nineContent.setMaxLines(MAX_LINE_COUNT);
                        mViewHolder.allContent.setText("全文");
                        mTextStateList.put(position, STATE_COLLAPSED);
                    }
                }
            });
            // Like count text, with icon and color chosen by like state.
            mViewHolder.nineFavorNum.setText(bean.getLaudStatistics() + "");
            if (bean.getLaudState() == 1) {
                mViewHolder.nineFavor.setImageResource(R.mipmap.sy_bjq_ydianzan_icon);
                mViewHolder.nineFavorNum.setTextColor(Color.parseColor("#FE7373"));
            } else if (bean.getLaudState() == 2) {
                mViewHolder.nineFavor.setImageResource(R.mipmap.sy_bjq_wdianzan_icon);
                mViewHolder.nineFavorNum.setTextColor(Color.parseColor("#BABDC2"));
            }
            // Value 1 shows the more button and scope label, and value 2 hides them.
            if (bean.getMyMoments() == 1) {
                mViewHolder.nineMore.setVisibility(View.VISIBLE);
                mViewHolder.nineRange.setVisibility(View.VISIBLE);
                if (bean.getScope() == 1) {
                    mViewHolder.nineRange.setText("平台可见");
                } else if (bean.getScope() == 2) {
                    mViewHolder.nineRange.setText("全园可见");
                } else if (bean.getScope() == 3) {
                    mViewHolder.nineRange.setText("本班可见");
                }
            } else if (bean.getMyMoments() == 2) {
                mViewHolder.nineMore.setVisibility(View.GONE);
                mViewHolder.nineRange.setVisibility(View.GONE);
            }
            // The like area here is ViewHolder5's fourDoFavor field, looked up by the
            // four_do_favor id.
            mViewHolder.fourDoFavor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnFavorClickListener.onFavorClick(position);
                    }
                }
            });
            // Throttled more tap reporting the bound position.
            mViewHolder.nineMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mOnMoreClickListener.onMoreClick(position);
                    }
                }
            });
            // The inner adapter reports taps on its cells, and this handler turns them into
            // item-click callbacks for the outer row.
            adapter.setOnClickListener(new RecyclerAdapter.Click() {
                @Override
                public void click(int itemPosition) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        // itemPosition is 0-based. Adding 1 keeps which 1-based as in the
                        // four-image row, so the third cell gives itemPosition 2 and which 3.
                        mOnItemClickListener.onItemClic(position, bean.getList().get(itemPosition).getId(), itemPosition + 1);
                    }
                }
            });
        }
    }

    /**
     * Equal to datas.size(), since a size is never negative.
     */
    @Override
    public int getItemCount() {
        return datas.size() > 0 ? datas.size() : 0;
    }

    /**
     * A null or empty list gives TYPE_NO_IMAGE. One entry gives TYPE_AUDIO for entry type 2,
     * TYPE_ONE_IMAGE for type 1 and TYPE_OTHER_IMAGE otherwise. Exactly four entries give
     * TYPE_FOUR_IMAGE, and any other count gives TYPE_OTHER_IMAGE. Example: three entries give 3,
     * the grid layout.
     */
    @Override
    public int getItemViewType(int position) {
        return (datas.get(position).getList() != null && datas.get(position).getList().size() > 0)
                ? (datas.get(position).getList().size() == 1) ?
                ((datas.get(position).getList().get(0)).getType() == 2 ? TYPE_AUDIO
                        : ((datas.get(position).getList().get(0)).getType() == 1 ? TYPE_ONE_IMAGE : TYPE_OTHER_IMAGE))
                : ((datas.get(position).getList().size() == 4 ? TYPE_FOUR_IMAGE : TYPE_OTHER_IMAGE))
                : TYPE_NO_IMAGE;
    }

    /**
     * Holder for records with no attachments. Its fields are filled by ButterKnife.bind from the
     * matching binding class, which throws if an id is missing.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {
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
        @BindView(R.id.all_content)
        TextView allContent;

        public ViewHolder1(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor means each holder looks up its views once, and
            // onBindViewHolder only sets values on them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for audio rows. It adds the audioCover image, which the bind step loads from the
     * first entry's thumbnail URL.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {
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

        public ViewHolder2(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for single-image rows, with one oneCover image.
     */
    class ViewHolder3 extends RecyclerView.ViewHolder {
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

        public ViewHolder3(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for four-image rows, with covers 1 to 4 matching list entries 0 to 3.
     */
    class ViewHolder4 extends RecyclerView.ViewHolder {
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

        public ViewHolder4(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for grid rows. nineRecycler hosts the inner three-column grid of images.
     */
    class ViewHolder5 extends RecyclerView.ViewHolder {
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
        /**
         * This field and its id reuse the four-image names, so the grid layout must contain a
         * four_do_favor view.
         */
        @BindView(R.id.four_do_favor)
        RelativeLayout fourDoFavor;
        @BindView(R.id.nine_more)
        RelativeLayout nineMore;
        @BindView(R.id.nine_range)
        TextView nineRange;
        @BindView(R.id.all_content)
        TextView allContent;

        public ViewHolder5(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
