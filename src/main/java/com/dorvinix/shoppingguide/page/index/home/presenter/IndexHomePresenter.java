/*
 * Loads the home categories and builds the category pager and its tab strip from them, with the
 * first category shown as a pick page and every other one as a category page. The list sits in a
 * static field that the pager adapter and the popup grid both read, so page count, titles and grid
 * names all follow the list that arrived last. The first successful load creates the adapter and
 * binds the tab strip; later loads, such as those started by the error reload button, only notify
 * the existing adapter and strip. The search hint and the float ad are fetched on their own, and
 * their failures change nothing on screen.
 */
package com.dorvinix.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.model.db.Today_Classify;
import com.dorvinix.shoppingguide.network.ApiClient;
import com.dorvinix.shoppingguide.page.index.home.HomeCategoryFragment;
import com.dorvinix.shoppingguide.page.index.home.HomePickFragment;
import com.dorvinix.shoppingguide.page.index.home.IndexHomeFragment;
import com.dorvinix.shoppingguide.page.index.home.IndexHomeViews;
import com.dorvinix.shoppingguide.page.search.SearchActivity;
import com.dorvinix.shoppingguide.util.common.LogUtil;
import com.dorvinix.shoppingguide.util.picload.ImageLoader;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: the categories in the pager and the tab strip, the category grid, the search hint and
 * the float ad, from the server.
 */
public class IndexHomePresenter {
    /**
     * Static, so every instance shares it; each successful load replaces the whole reference with
     * the new list instead of changing it in place, and until then it is empty, so a grid built
     * before the first load has no names.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    private final IndexHomeViews views;
    /**
     * Stays null until the first successful category load; whether it is null decides between
     * creating and binding the adapter or only notifying it.
     */
    private FragmentPagerAdapter pagerAdapter;

    public IndexHomePresenter(IndexHomeViews views) {
        this.views = views;
    }

    public void loadTodayClassify() {
        final Activity activity = views.getHostActivity();
        ApiClient.get(activity, "categories", new TypeToken<List<Today_Classify>>() { }.getType(),
                new ApiClient.Callback<List<Today_Classify>>() {
                    @Override
                    public void onSuccess(List<Today_Classify> data) {
                        // Assumes a non-null list, since its size is read before anything else.
                        LogUtil.debug("IndexHomePresenter-loadTodayClassify-->" + data.size());
                        todayClassifyList = data;
                        views.getLinearErrorReload().setVisibility(View.GONE);
                        // The adapter and the tab strip binding are made once;
                        // FragmentPagerAdapter keeps the fragments it already made for each
                        // position, so a later notify changes the count and the titles only.
                        if (pagerAdapter == null) {
                            pagerAdapter = new ClassifyPagerAdapter();
                            views.getViewPager().setAdapter(pagerAdapter);
                            views.getTabLayout().setViewPager(views.getViewPager());
                        } else {
                            pagerAdapter.notifyDataSetChanged();
                            views.getTabLayout().notifyDataSetChanged();
                        }
                        // Runs only after the pager holds the new list, so it sees the current
                        // categories.
                        IndexHomeFragment.applyPushedCategory();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        views.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Wires the reload button inside the error panel; call it before a failed load can show that
     * panel, or the button does nothing.
     */
    public void setupErrorReload() {
        views.getLinearErrorReload().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTodayClassify();
            }
        });
    }

    /**
     * Fills the popup grid with the category names in pager order, the current one marked.
     */
    public void showClassifyGrid() {
        // Read once, when the grid is built, so the highlighted cell does not follow later page
        // changes until this method runs again.
        final int current = views.getViewPager().getCurrentItem();
        List<String> names = new ArrayList<>();
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        views.getTodayDeployGrid().setAdapter(new ArrayAdapter<String>(views.getHostActivity(), R.layout.item_category_grid, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Selection and color are set on every bind because recycled cells would otherwise
                // keep the previous cell's state; with the pager on item 2, the third cell is
                // selected and colored and all others are plain.
                TextView cell = (TextView) super.getView(position, convertView, parent);
                cell.setSelected(position == current);
                cell.setTextColor(ContextCompat.getColor(getContext(),
                        position == current ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
                return cell;
            }
        });
    }

    /**
     * The response must carry a "word" field; on failure the hint keeps its previous text.
     */
    public void loadSearchHint() {
        ApiClient.get(views.getHostActivity(), "search/hint", JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                views.getTitleSearchDesc().setText(data.get("word").getAsString());
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    public void loadFloatAd() {
        // The ad is hidden first, so it appears only once a response with an image arrives; the
        // close button hides it again until this method runs again.
        views.getDragFloatView().setVisibility(View.GONE);
        views.getLinearFloatClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                views.getDragFloatView().setVisibility(View.GONE);
            }
        });
        ApiClient.get(views.getHostActivity(), "float_ad", JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                // A null response or one without an "image" key leaves the ad hidden.
                if (data != null && data.has("image")) {
                    views.getDragFloatView().setVisibility(View.VISIBLE);
                    ImageLoader.load(views.getHostActivity(), data.get("image").getAsString(), views.getImageFloatContent());
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    public void toSearch() {
        Activity activity = views.getHostActivity();
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    /**
     * Uses the host fragment's child fragment manager, so the pages belong to that fragment; for
     * the list [Pick, Women with cid 3], position 0 gives a HomePickFragment for "Pick" and
     * position 1 a HomeCategoryFragment for "Women" and 3.
     */
    private class ClassifyPagerAdapter extends FragmentPagerAdapter {
        ClassifyPagerAdapter() {
            super(views.getFragmentHost().getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            Today_Classify classify = todayClassifyList.get(position);
            if (position == 0) {
                return HomePickFragment.newInstance(classify.getName());
            }
            return HomeCategoryFragment.newInstance(classify.getName(), classify.getCid());
        }

        @Override
        public int getCount() {
            return todayClassifyList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return todayClassifyList.get(position).getName();
        }
    }
}
