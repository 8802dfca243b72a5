/*
 * Keeps a browsing footprint: the goods opened in goods detail, as one JSON array in the
 * "footprint" preferences. addGoods reads the stored list with getGoods, drops any entry with the
 * same id, puts the new goods in front and writes the list back. Each stored id therefore appears
 * once, with the newest first.
 */
package com.dorvinix.shoppingguide.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvinix.shoppingguide.model.NormGoodsBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.List;

/**
 * The goods opened in goods detail, newest first, once each, kept in preferences.
 */
public class FootprintStore {
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("footprint", Context.MODE_PRIVATE);
    }

    public static List<NormGoodsBean> getGoods(Context context) {
        // With nothing saved yet, the default "[]" parses to an empty list, so callers get a list
        // rather than a missing value.
        List<NormGoodsBean> list = GSON.fromJson(prefs(context).getString("goods", "[]"),
                new TypeToken<List<NormGoodsBean>>() { }.getType());
        return list;
    }

    public static void addGoods(Context context, NormGoodsBean goods) {
        List<NormGoodsBean> list = getGoods(context);
        // Every entry matching the id is removed, not only the first one. For example, adding id 7
        // to [3, 7, 5] gives [7, 3, 5].
        for (Iterator<NormGoodsBean> it = list.iterator(); it.hasNext(); ) {
            if (it.next().getId().equals(goods.getId())) {
                it.remove();
            }
        }
        list.add(0, goods);
        // The write is asynchronous through apply, but the in-memory preferences already hold the
        // new list for the next read.
        prefs(context).edit().putString("goods", GSON.toJson(list)).apply();
    }
}
