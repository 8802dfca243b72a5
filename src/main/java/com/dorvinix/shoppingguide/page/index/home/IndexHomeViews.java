/*
 * Lists the views IndexHomePresenter reads from IndexHomeFragment, which passes itself in
 * initPresenter. These are the host activity and fragment, the pager with its tab strip, the
 * category grid, the search hint label, the error-reload panel, and the floating ad with its image
 * and close area.
 */
package com.dorvinix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvinix.shoppingguide.ui.widget.DragFloatView;
import com.dorvinix.shoppingguide.ui.widget.HackyViewPager;
import com.dorvinix.shoppingguide.ui.widget.MyGridView;
import com.dorvinix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeViews{

    MyGridView getTodayDeployGrid();

    TextView getTitleSearchDesc();

    Activity getHostActivity();

    Fragment getFragmentHost();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearFloatClose();

    ImageView getImageFloatContent();

    DragFloatView getDragFloatView();

    View getViewCutLineIndicator();

}
