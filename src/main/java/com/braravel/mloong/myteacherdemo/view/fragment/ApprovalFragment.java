/*
 * Hosts three approval tabs (leave, card patch, overtime) in a ViewPager, with an image beside
 * each tab that acts as a red dot for pending items. initDatas builds the three child fragments
 * once, processLogic attaches them to the pager and fetches the dot counts, and getCurrentime
 * shows or hides each dot from the server reply. The EventBus subscription lets other screens
 * trigger a refresh, and each page change posts a sticky ProcessBean. mType reaches the children
 * only if getType is called before initDatas builds them.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.MyTabLayoutAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.ApproRedPointBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ProcessBean;
import com.braravel.my_library.model.ResponseBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 审批页面的fragment
 */

public class ApprovalFragment extends BaseFragment {
    @BindView(R.id.aln_tab_layout)
    TabLayout alnTabLayout;
    @BindView(R.id.aln_view_pager)
    ViewPager alnViewPager;
    @BindView(R.id.new_leave)
    ImageView newLeave;
    @BindView(R.id.new_punch)
    ImageView newPunch;
    @BindView(R.id.new_work)
    ImageView newWork;


    /**
     * The adapter pairs titles with fragments by index, so this order must match the order
     * initDatas adds the fragments: leave, patch, work.
     */
    private List<String> tabs = Arrays.asList(
            "请假","补卡", "加班"

    );
    /**
     * Null until the first initDatas; it is kept when the view is recreated, so the null check
     * stops the tabs from being added again.
     */
    private List<Fragment> fragments;
    private String mType;

    /**
     * Runs on the main thread; any message starting with "processSuccessful" refetches the dot
     * counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFrame(MessageEvent messageEvent) {
        if (messageEvent.getMessage().startsWith("processSuccessful")) {
            getCurrentime();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView keeps each view lifetime to one
        // registration; EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    /**
     * Only stores the value; it takes effect if called before initDatas, because the set methods
     * read mType when they build each child.
     */
    public void getType(String type) {
        mType = type;
    }

    @Override
    protected void initDatas() {
        // The three set methods must run in this order to match the tab titles.
        if (fragments == null) {
            fragments = new ArrayList<>();
            setDictId("1");//请假
            setPunchId("1");//补卡
            setWorkId("1");//加班
        }
        // 任何地方上报统计
        MobclickAgent.onEvent(getActivity(), "approve");
    }

    /**
     * Each child gets "type" and, only when mType is set, "mType"; with mType null the key is left
     * out of the bundle.
     */
    private void setDictId(String typeId) {
        LeaveApproFragment fragmentResourceTab = new LeaveApproFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", typeId);
        if (mType != null) {
            bundle.putString("mType", mType);
        }
        fragmentResourceTab.setArguments(bundle);
        fragments.add(fragmentResourceTab);
    }

    private void setPunchId(String typeId) {
        PunchApproFragment fragmentResourceTab = new PunchApproFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", typeId);
        if (mType != null) {
            bundle.putString("mType", mType);
        }
        fragmentResourceTab.setArguments(bundle);
        fragments.add(fragmentResourceTab);
    }

    private void setWorkId(String typeId) {
        WorkApproFragment fragmentResourceTab = new WorkApproFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", typeId);
        if (mType != null) {
            bundle.putString("mType", mType);
        }
        fragmentResourceTab.setArguments(bundle);
        fragments.add(fragmentResourceTab);
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_approval;
    }

    @Override
    protected void processLogic() {

        // The adapter is given this fragment's child manager, so the tab pages follow its lifecycle.
        alnViewPager.setAdapter(new MyTabLayoutAdapter(getChildFragmentManager(), tabs, fragments));
        alnTabLayout.setupWithViewPager(alnViewPager);
        // With a limit of 3 and only three pages, every tab stays alive off screen and is not
        // rebuilt on swipe.
        alnViewPager.setOffscreenPageLimit(3);

        alnViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tab title plus "1" is sent, so selecting position 1 posts "补卡1". Because it
                // is sticky, a subscriber that registers later still gets the last selection.
                ProcessBean processBean = new ProcessBean(tabs.get(position)+"1");
                EventBus.getDefault().postSticky(processBean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // First fetch of the dot counts when the page is set up.
        getCurrentime();
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Requests the pending counts from ApiUtil.BaseURL + ApiUtil.approRedPoint. Both callbacks
     * post their UI work with runOnUiThread, and they return early when the fragment has no
     * activity.
     */
    private void getCurrentime() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.approRedPoint, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getActivity is null once the fragment is detached; the failure is then dropped
                // with no toast.
                final FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(activity).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in result for both JSON parses.
                final String result = response.body().string();
                Log.e("childOfficeBean", result);
                final FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Any body not starting with {"code": is treated as a network error, for example
                // an HTML error page.
                if (!result.startsWith("{\"code\":")) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(activity).showToast(R.string.net_wrong);
                        }
                    });
                    return;
                }
                final Gson gson = new Gson();
                // The first parse only reads code and msg; the full ApproRedPointBean is parsed
                // only when code is 0.
                final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseBean.getCode() == 0) {
                            ApproRedPointBean approRedPointBean = gson.fromJson(result, ApproRedPointBean.class);
                            // Each count above zero shows its dot and zero or less hides it. For
                            // example, leave 2 and overtime 0 show newLeave and hide newWork.
                            if (approRedPointBean.getData().getResult().getLeave() > 0) {
                                newLeave.setVisibility(View.VISIBLE);
                            } else {
                                newLeave.setVisibility(View.GONE);
                            }

                            if (approRedPointBean.getData().getResult().getOvertime() > 0) {
                                newWork.setVisibility(View.VISIBLE);
                            } else {
                                newWork.setVisibility(View.GONE);
                            }

                            if (approRedPointBean.getData().getResult().getSupplement() > 0) {
                                newPunch.setVisibility(View.VISIBLE);
                            } else {
                                newPunch.setVisibility(View.GONE);
                            }
                        } else {
                            // A nonzero code leaves the dots as they were and shows the server's
                            // msg.
                            ToastUtils.getInstance(activity).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }
}
