/*
 * Carries a saving amount as a long, which starts at 0, and a list of NormGoodsBean goods, which
 * stays null until setList runs.
 */
package com.dorvinix.shoppingguide.page.index.home.bean;

import com.dorvinix.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {
    /**
     * 节省金额
     */
    private long saving;
    /**
     * 商品列表
     */
    private List<NormGoodsBean> list;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
