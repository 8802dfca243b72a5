/*
 * Hosts three tab fragments in one frame, creating each on its first selection and afterwards
 * hiding and showing it so its state is kept. A category id pushed in the intent, at launch or in
 * a new intent, is stored in CategoryIdHolder and sets fromPush. A new intent that carries one
 * also switches to the home tab and asks the home fragment to apply it. Key presses go first to
 * the visible home or 9.9 fragment.
 */
package com.dorvinix.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.dorvinix.shoppingguide.page.index.home.IndexHomeFragment;
import com.dorvinix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.dorvinix.shoppingguide.storage.push.CategoryIdHolder;
import com.dorvinix.shoppingguide.util.common.LogUtil;

/**
 * The start page: the home, 9.9 and favourites tabs. Started with a pushed category id
 * (EXTRA_CATEGORY_ID) it jumps the home pager to that category.
 */
public class IndexActivity extends AppCompatActivity {
    public static final String EXTRA_CATEGORY_ID = "category_id";
    /**
     * The order of the tab buttons matches fragments and the index selectTab takes: 0 home, 1 9.9,
     * 2 favourites.
     */
    private static final int[] TAB_IDS = {R.id.tab_index_home, R.id.tab_index_nine, R.id.tab_index_collect};
    /**
     * Static, and set to true whenever a pushed category id is read; nothing in this class sets it
     * back.
     */
    public static boolean fromPush = false;
    private final Fragment[] fragments = new Fragment[3];
    /**
     * A value of -1 means no tab is shown yet, so the first selectTab hides nothing.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
        }
        selectTab(0);
        // At launch the home tab is already chosen, so the id is only stored and the home fragment
        // is not asked to apply it here.
        readPush(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the new one.
        setIntent(intent);
        if (readPush(intent)) {
            selectTab(0);
            IndexHomeFragment.applyPushedCategory();
        }
    }

    private boolean readPush(Intent intent) {
        String categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID);
        if (categoryId != null) {
            CategoryIdHolder.setCategoryId(categoryId);
            fromPush = true;
        }
        return categoryId != null;
    }

    private void selectTab(int tab) {
        // Selecting the tab already shown does nothing, so repeated taps start no transaction.
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[tab] == null) {
            fragments[tab] = tab == 0 ? IndexHomeFragment.newInstance("tab_today")
                    : tab == 1 ? IndexNineNewFragment.newInstance("tab_nine") : IndexCollectFragment.newInstance("tab_collect");
            transaction.add(R.id.frame_index_content, fragments[tab]);
        } else {
            transaction.show(fragments[tab]);
        }
        // Commits at once so the fragments match currentTab before the method returns; allowing
        // state loss keeps a switch after the state is saved from throwing.
        transaction.commitNowAllowingStateLoss();
        currentTab = tab;
        // The chosen tab's label gets the highlight colour and the others the plain title colour.
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(ContextCompat.getColor(this,
                    i == tab ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
    }

    /**
     * Back goes first to the home tab's popup or the 9.9 tab; a key they do not consume goes on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (currentTab == 0) {
            consumed = IndexHomeFragment.handleBackKey(keyCode, event);
        } else if (currentTab == 1) {
            consumed = IndexNineNewFragment.isBackKey(keyCode, event);
        }
        // A key that a fragment consumed stops here; any other key goes to the default handling.
        return consumed || super.onKeyDown(keyCode, event);
    }

    /**
     * Only writes a debug log.
     */
    public void onHomeListRefresh() {
        LogUtil.debug("IndexActivity-onHomeListRefresh-->");
    }

    public void afterHomeListRefresh() {
        LogUtil.debug("IndexActivity-afterHomeListRefresh-->");
    }
}
