package com.dorvinix.shoppingguide.model;

import java.util.List;

/**
 * One page of a goods list, with the list's total and whether more pages follow.
 */
public class GoodsPageBean {
    private List<NormGoodsBean> list;
    private int total;
    /**
     * Field names match the JSON keys, since Gson fills fields by name.
     */
    private boolean has_more;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHas_more() {
        return has_more;
    }
}
