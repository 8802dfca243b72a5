/* Stand-in for the swipetoloadlayout library's load-more callback, under its published name. */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
