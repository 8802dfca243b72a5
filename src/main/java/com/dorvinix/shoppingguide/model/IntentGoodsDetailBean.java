/*
 * Carries a goods id and a source type between screens; being Serializable, it travels as an
 * intent extra, and only the id can be read back.
 */
package com.dorvinix.shoppingguide.model;

import java.io.Serializable;

/**
 * What goods detail is opened with.
 */
public class IntentGoodsDetailBean implements Serializable {
    private String id;
    private int fromType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
