package com.dorvinix.shoppingguide.util.recycler;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The float counter of a list: shows "current / total" while the list is scrolled down, and its
 * to-top button scrolls back.
 */
public class FloatCounter extends RecyclerView.OnScrollListener {
    private final RelativeLayout floatBtn;
    private final LinearLayout numLayout, toTop;
    private final TextView current, total;
    private int totalCount;

    public FloatCounter(RecyclerView recyclerView, RelativeLayout floatBtn, LinearLayout numLayout,
                        TextView current, TextView total, LinearLayout toTop) {
        this.floatBtn = floatBtn;
        this.numLayout = numLayout;
        this.current = current;
        this.total = total;
        this.toTop = toTop;
        // Registers itself, so creating one is enough to follow the list.
        recyclerView.addOnScrollListener(this);
        // Fills the float views at once, before the first scroll.
        showPlace(recyclerView);
    }

    public void setTotal(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The float views may be shared by several lists, as the pages of a pager: the list on
        // screen owns them.
        if (recyclerView.getGlobalVisibleRect(new Rect())) {
            // A page off screen in the pager has no visible rect and leaves the shared views
            // alone.
            showPlace(recyclerView);
        }
    }

    /**
     * Shows the list's place on the float views, as it scrolls or as its page comes on screen.
     */
    public void showPlace(final RecyclerView recyclerView) {
        // Set again on every call, so the to-top button always scrolls the list that showed its
        // place last.
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                floatBtn.setVisibility(View.GONE);
            }
        });
        numLayout.setVisibility(View.VISIBLE);
        // Needs a LinearLayoutManager or a subclass such as GridLayoutManager; any other manager
        // fails this cast.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int last = manager.findLastVisibleItemPosition();
        // Shown only once the first item has scrolled off; back at the top it hides.
        boolean show = manager.findFirstVisibleItemPosition() > 0;
        floatBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        // Positions are zero-based: last visible index 9 reads "10".
        current.setText(String.valueOf(last + 1));
        // Whatever setTotal last gave, 0 before its first call.
        total.setText(String.valueOf(totalCount));
    }
}
