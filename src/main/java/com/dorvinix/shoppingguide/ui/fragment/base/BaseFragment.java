/*
 * Runs a pager or search page through attach, create, view creation and initViews, then reports
 * visibility. The hint may arrive before creation, so onCreate copies it into isUserVisible and
 * onViewCreated acts on that copy. setUserVisibleHint always records the new hint, but only calls
 * onVisible and lazyLoad or onInvisible while isViewCreated is true. onDestroyView clears that
 * flag, so hints for a page without a view are recorded only.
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
 * Base of the pager pages and the search pages. A page learns its visibility from
 * setUserVisibleHint; initViews runs once the subclass has bound its views, and onVisible never
 * runs before that.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity hostActivity;
    protected View rootView;
    protected boolean isUserVisible;
    protected boolean isViewCreated;
    protected boolean isPageStarted;

    public abstract void initPresenter();

    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews();

    protected abstract void lazyLoad();

    protected void onVisible() {
        isPageStarted = true;
    }

    protected void onInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captures a hint set before onCreate, so the first onViewCreated knows whether the page
        // is showing.
        isUserVisible = getUserVisibleHint();
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater, container, savedInstanceState);
        // initRootView must assign rootView, because that field is what the fragment shows.
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Only onVisible runs here; this path does not call lazyLoad.
        if (isUserVisible) {
            onVisible();
        }
    }

    @Override
    public void onDestroyView() {
        isViewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // Without a view there is nothing to load into, so only the stored flag changes.
        if (!isViewCreated) {
            return;
        }
        if (isVisibleToUser) {
            // onVisible comes first so isPageStarted is set before lazyLoad runs.
            onVisible();
            lazyLoad();
        } else {
            onInvisible();
        }
    }
}
