/* Stand-in for the convenientbanner library's item-click listener, under its published name. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
