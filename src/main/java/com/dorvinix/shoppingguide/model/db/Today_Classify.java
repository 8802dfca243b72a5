package com.dorvinix.shoppingguide.model.db;

/**
 * A goods category; the 9.9 categories have an icon.
 */
public class Today_Classify {
    private int cid;
    private String name;
    /**
     * Null for categories that are not 9.9 ones.
     */
    private String icon;

    public String getIcon() {
        return icon;
    }

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
