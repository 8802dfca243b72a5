/*
 * Runs a bottom-tab page through a fixed order: onAttach keeps the activity, onCreate builds the
 * presenter, onCreateView calls inflateLayout, and onViewCreated calls initView. onCreateView
 * returns rootView, so inflateLayout must set it. Visibility afterwards comes from hide and show,
 * through changeVisibility, and from later resumes. isViewCreated keeps changeVisibility from
 * running before initView. isResumedOnce keeps the first resume from repeating the visit that
 * onViewCreated already handled.
 */
package com.dorvinix.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the bottom-tab pages. A tab page learns its visibility from show and hide; initView
 * runs once the subclass has bound its views, and onVisible never runs before that. Coming back
 * to a visible tab from another activity counts as a visit.
 */
public abstract class BaseChildFragment extends Fragment {
    /**
     * Static, so every tab page shares the last attached activity.
     */
    protected static Activity activity;
    protected View rootView;
    protected boolean isVisibleToUser;
    protected boolean isViewCreated;
    protected boolean isLoaded;
    protected boolean isPageStarted;
    private boolean isResumedOnce;

    public abstract void initPresenter();

    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void lazyLoad();

    /**
     * The default sets isPageStarted, which limits this call to the first show. An override that
     * does not set it runs on every show.
     */
    protected void onFirstVisible() {
        isPageStarted = true;
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected Context getAppContext() {
        return activity.getApplicationContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Set only after initView, so hide and show events that arrive earlier are ignored.
        isViewCreated = true;
        if (!isHidden()) {
            changeVisibility(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because onViewCreated has just made the visible call. Later
        // resumes, such as returning from another activity, count as a new visit.
        if (isResumedOnce && isVisibleToUser) {
            onVisible();
        }
        isResumedOnce = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before the view exists, hidden changes are not recorded. onViewCreated reads isHidden
        // itself instead.
        if (isViewCreated) {
            changeVisibility(!hidden);
        }
    }

    private void changeVisibility(boolean visible) {
        isVisibleToUser = visible;
        if (!visible) {
            onInvisible();
            return;
        }
        if (!isPageStarted) {
            onFirstVisible();
        }
        // Every show reaches onVisible, which by default reloads through lazyLoad.
        onVisible();
    }
}
