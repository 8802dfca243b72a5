/* Stand-in for the swipetoloadlayout library's load-more callback, under its shipped name. */
package com.aspsine.swipetoloadlayout;

public interface b_2 {
    void f_();
}
