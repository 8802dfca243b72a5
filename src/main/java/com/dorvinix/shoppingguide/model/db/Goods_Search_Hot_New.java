/*
 * Holds one search word with an act value, a name and a description, read and written only through
 * plain getters and setters that check nothing.
 */
package com.dorvinix.shoppingguide.model.db;

/**
 * A search word.
 */
public class Goods_Search_Hot_New {
    private int act;
    private String name;
    private String describe;

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
