/*
 * Lists the stored footprint goods with the shared goods adapter, and shows an empty message when
 * there are none. The list is read again on each resume.
 */
package com.dorvinix.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.model.NormGoodsBean;
import com.dorvinix.shoppingguide.storage.prefs.FootprintStore;
import com.dorvinix.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.List;

/**
 * Footprint: the goods opened in goods detail, newest first.
 */
public class BrowseGoodsActivity extends AppCompatActivity {
    /**
     * Kept so onResume can attach a new adapter each time.
     */
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_goods);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_browse_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a goods opened in detail from this screen appears on
        // return; a new adapter replaces the old one instead of being notified.
        List<NormGoodsBean> goods = FootprintStore.getGoods(this);
        recyclerView.setAdapter(new GoodsListAdapter<>(this, goods));
        findViewById(R.id.tv_browse_empty).setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
