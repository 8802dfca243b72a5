/*
 * Hosts the search page's DtkSearchFragment in frame_search.
 */
package com.dorvinix.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app551103.R;

/**
 * The search page, opened from the home search bar.
 */
public class SearchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Only on first creation; after a recreation the fragment manager restores the fragment it
        // already has, so adding another would stack two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_search, DtkSearchFragment.newInstance("search")).commit();
        }
    }
}
