package com.braravel.mloong.myteacherdemo.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. onCreateView inflates setLayout(), binds the @BindView fields and
 * then runs initView(view, savedInstanceState), initDatas() and processLogic(), in that order.
 * Calling super.onCreateView again while the view lives returns the same view without running
 * them again; after onDestroyView the next onCreateView builds a new view.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private View mContentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContentView == null) {
            mContentView = inflater.inflate(setLayout(), container, false);
            // Subclasses that bind again after super.onCreateView get the same views.
            ButterKnife.bind(this, mContentView);
            initView(mContentView, savedInstanceState);
            initDatas();
            processLogic();
        }
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mContentView = null;
    }

    /**
     * Clicks of views bound with @OnClick; subclasses override it.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Runs r on the UI thread, but only while the fragment is attached: nothing is posted when
     * getActivity() is null, and r is skipped if the fragment has detached before it runs.
     */
    protected void runOnUi(final Runnable r) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    r.run();
                }
            }
        });
    }

    /**
     * @return the layout resource inflated for this fragment
     */
    protected abstract int setLayout();

    /**
     * Sets up the freshly inflated view; runs first, after the views are bound.
     */
    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * Prepares data and listeners; runs after initView.
     */
    protected abstract void initDatas();

    /**
     * Starts the fragment's work; runs after initDatas.
     */
    protected abstract void processLogic();
}
