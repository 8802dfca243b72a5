/*
 * Connects views of an IndexNineNewFragment layout to the fragment's package-private fields and
 * clears them again. bind looks up each view by resource id under source, casts it to the field's
 * type and stores it on target, while unbind sets the same eight fields back to null.
 * ButterKnife's findRequiredView throws when an id is missing, with the quoted field name in its
 * message. A layout lacking any of these ids therefore fails at bind time rather than later.
 */
package com.dorvinix.shoppingguide.page.index.nine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.ui.widget.HackyViewPager;

/**
 * ButterKnife自动生成的View绑定类
 */
public class IndexNineNewFragment$$ViewBinder<T extends IndexNineNewFragment> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup; each result is consumed by the castView
        // call right after it, before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.recycler_nine_new_top_navigation,
                "field 'recyclerNineNewNavigation'");
        // castView fails if the view found under this id is not of the field's declared type, so
        // changing a view's class in the layout requires changing the field too.
        target.recyclerNineNewNavigation = finder.castView(view, R.id
                .recycler_nine_new_top_navigation, "field 'recyclerNineNewNavigation'");
        view = finder.findRequiredView(source, R.id.tab, "field 'indicatorBase'");
        target.indicatorBase = finder.castView(view, R.id.tab, "field 'indicatorBase'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
        view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder,
                "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder,
                "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_error_reload,
                "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_error_reload, "field " +
                "'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_error_reload,
                "field 'linearErrorReload'");
    }

    /**
     * Nulls every field that bind set, so the fragment keeps no references to these views
     * afterwards; tabLayout and the static float-button fields are not touched here.
     */
    @Override
    public void unbind(T target) {
        target.recyclerNineNewNavigation = null;
        target.indicatorBase = null;
        target.viewpager = null;
        target.linearLoading = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
