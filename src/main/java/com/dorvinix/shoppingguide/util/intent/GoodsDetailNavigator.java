/*
 * Starts GoodsDetailActivity from the given activity, carrying the goods bean in the intent under
 * that activity's EXTRA_GOODS key.
 */
package com.dorvinix.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.dorvinix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvinix.shoppingguide.page.detail.GoodsDetailActivity;

/**
 * Opens goods detail.
 */
public class GoodsDetailNavigator {
    public static void toGoodsDetail(Activity activity, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.EXTRA_GOODS, bean);
        activity.startActivity(intent);
    }
}
