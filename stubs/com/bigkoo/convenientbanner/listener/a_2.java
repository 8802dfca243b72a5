/* Stand-in for the convenientbanner library's item-click listener, under its shipped name. */
package com.bigkoo.convenientbanner.listener;

public interface a_2 {
    void a(int position);
}
