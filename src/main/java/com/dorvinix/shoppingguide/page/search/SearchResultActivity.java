/*
 * Shows search results in a two-column grid under an AllSearchFragment title bar. The first search
 * runs once in onStart, with the EXTRA_KEYWORD extra, through the title fragment, whose presenter
 * calls back showGoods. showGoods fetches the matching goods and replaces the adapter's data. The
 * empty text shows when the list is empty or the request fails.
 */
package com.dorvinix.shoppingguide.page.search;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.model.GoodsPageBean;
import com.dorvinix.shoppingguide.model.NormGoodsBean;
import com.dorvinix.shoppingguide.network.ApiClient;
import com.dorvinix.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.ArrayList;

/**
 * Search results: AllSearchFragment as the title bar over the goods whose titles match the
 * keyword.
 */
public class SearchResultActivity extends AppCompatActivity {
    public static final String EXTRA_KEYWORD = "keyword";
    private AllSearchFragment titleFragment;
    private GoodsListAdapter<NormGoodsBean> adapter;
    /**
     * onStart runs each time the screen returns to the foreground, so this flag keeps the first
     * search to one run per activity instance.
     */
    private boolean searched;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_search_result);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new GoodsListAdapter<>(this, new ArrayList<NormGoodsBean>());
        recyclerView.setAdapter(adapter);
        titleFragment = AllSearchFragment.newInstance("search_all");
        getSupportFragmentManager().beginTransaction().add(R.id.frame_search_title, titleFragment).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // By onStart the fragment added in onCreate has been attached, so it can take the keyword.
        if (!searched) {
            searched = true;
            titleFragment.setKeywordAndSearch(getIntent().getStringExtra(EXTRA_KEYWORD));
        }
    }

    public void showGoods(String keyword) {
        ApiClient.get(this, "search/goods?keyword=" + Uri.encode(keyword), GoodsPageBean.class,
                new ApiClient.Callback<GoodsPageBean>() {
                    @Override
                    public void onSuccess(GoodsPageBean data) {
                        adapter.setData(data.getList());
                        // Expects a non-null list in the response.
                        findViewById(R.id.tv_search_empty).setVisibility(data.getList().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // On failure the previous results stay in the grid, but the empty text
                        // shows.
                        findViewById(R.id.tv_search_empty).setVisibility(View.VISIBLE);
                    }
                });
    }
}
