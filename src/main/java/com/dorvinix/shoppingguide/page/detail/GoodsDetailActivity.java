/*
 * Shows one goods fetched from the server by the id in the launching intent, and adds it to the
 * footprint store once the fetch succeeds. The request starts in onCreate, and show draws the
 * answer on the main thread. When the fetch fails, the load-error text goes into the title field
 * and nothing is recorded.
 */
package com.dorvinix.shoppingguide.page.detail;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvinix.shoppingguide.model.NormGoodsBean;
import com.dorvinix.shoppingguide.network.ApiClient;
import com.dorvinix.shoppingguide.storage.prefs.FootprintStore;
import com.dorvinix.shoppingguide.util.format.MoneyFormatter;
import com.dorvinix.shoppingguide.util.picload.ImageLoader;

/**
 * Goods detail: the goods fetched by id, its picture, title, price and coupon; opening it
 * records the footprint.
 */
public class GoodsDetailActivity extends AppCompatActivity {
    /**
     * The key the launching intent must use for an IntentGoodsDetailBean.
     */
    public static final String EXTRA_GOODS = "goods";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The intent must carry the bean under EXTRA_GOODS; without it bean is null and the getId
        // call below fails.
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) getIntent().getSerializableExtra(EXTRA_GOODS);
        // The id is URL-encoded so any character in it stays inside the query value.
        ApiClient.get(this, "goods/detail?id=" + Uri.encode(bean.getId()), NormGoodsBean.class,
                new ApiClient.Callback<NormGoodsBean>() {
                    @Override
                    public void onSuccess(NormGoodsBean goods) {
                        show(goods);
                        // A goods is recorded only after it loaded and was drawn, so a failed
                        // fetch leaves the footprint list unchanged.
                        FootprintStore.addGoods(GoodsDetailActivity.this, goods);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ((TextView) findViewById(R.id.tv_goods_detail_title)).setText(R.string.load_error);
                    }
                });
    }

    /**
     * The coupon line shows the ended text once coupon_end is earlier than the current time and
     * the coupon amount otherwise; a coupon_end of 0 always counts as ended.
     */
    private void show(NormGoodsBean goods) {
        ImageLoader.load(this, goods.getPic(), (ImageView) findViewById(R.id.img_goods_detail_pic));
        ((TextView) findViewById(R.id.tv_goods_detail_title)).setText(goods.getTitle());
        ((TextView) findViewById(R.id.tv_goods_detail_price)).setText(getString(R.string.goods_price, MoneyFormatter.format(goods.getPrice())));
        ((TextView) findViewById(R.id.tv_goods_detail_coupon)).setText(goods.isInvalid() ? getString(R.string.goods_coupon_ended)
                : getString(R.string.goods_coupon, MoneyFormatter.format(goods.getCoupon())));
    }
}
