package com.dorvinix.shoppingguide.storage.push;

/**
 * The category id a push asked for; "-1" when none.
 */
public class CategoryIdHolder {
    /**
     * Static, so the value lasts only as long as the process.
     */
    private static String categoryId = "-1";

    public static String getCategoryId() {
        return categoryId;
    }

    public static void setCategoryId(String id) {
        categoryId = id;
    }
}
