package com.sollazo.nbascore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once when the list is scrolled near its end, and not again until the item
 * count has grown. The last two arguments of onLoadMore are the dx and dy of that scroll.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    /**
     * How close to the last item (in items) a scroll must come to ask for more.
     */
    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = false;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
            currentPage++;
        }
        // a layout pass (no movement) is not a scroll
        if (loading || totalItemCount == 0 || (dx == 0 && dy == 0)) {
            return;
        }
        if (layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= totalItemCount - 1) {
            loading = true;
            previousTotalItemCount = totalItemCount;
            onLoadMore(currentPage + 1, totalItemCount, view, dx, dy);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view, int dx, int dy);
}
