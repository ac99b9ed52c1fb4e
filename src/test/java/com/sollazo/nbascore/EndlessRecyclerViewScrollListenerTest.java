/*
 * Drives the scroll listener on a real RecyclerView whose adapter reports a count the test
 * changes, with fixed-height rows. It traces the listener's states: nothing for an empty list,
 * nothing far from the end, one call near the end, none on further scrolls while the count is
 * unchanged, then a second call for page 2 with the new count and the scroll's dy.
 */
package com.sollazo.nbascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndlessRecyclerViewScrollListenerTest {

    /**
     * The adapter's size; raising it stands in for a loaded page of items.
     */
    private int itemCount = 0;
    /**
     * Each entry holds the page, totalItemsCount and dy of one onLoadMore call.
     */
    private final List<int[]> loads = new ArrayList<>();
    private RecyclerView loadedView;

    @Test
    public void firesOnceNearTheEndAndAgainOnlyAfterTheListGrew() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Rows 100 pixels high keep the distances predictable: 200 pixels stays near the
                // top of twenty rows, while 3000 pixels is more than the whole list and stops at
                // its end.
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return itemCount;
            }
        };
        list.setAdapter(adapter);
        EndlessRecyclerViewScrollListener listener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view, int dx, int dy) {
                loads.add(new int[]{page, totalItemsCount, dy});
                loadedView = view;
            }
        };
        list.addOnScrollListener(listener);
        // Called directly with a dy of 10 so the movement check passes and the empty-list check is
        // the one that returns.
        listener.onScrolled(list, 0, 10);
        assertEquals("an empty list never asks for more", 0, loads.size());

        itemCount = 20;
        adapter.notifyDataSetChanged();
        activity.setContentView(list);
        // Layout runs on the main looper after setContentView; scrolling before any child exists
        // would move nothing and call the listener with no rows.
        Backend.waitFor(() -> layoutManager.getChildCount() > 0);

        list.scrollBy(0, 200);
        assertEquals("far from the end", 0, loads.size());
        // The scroll stops at the last row, position 19, and 19 + 5 >= 20 - 1, so onLoadMore fires
        // for page 1 with 20 items.
        list.scrollBy(0, 3000);
        assertEquals(1, loads.size());
        assertEquals(20, loads.get(0)[1]);
        assertSame(list, loadedView);
        // The listener is now loading and the count is still 20, so these two scrolls return early
        // whatever their direction.
        list.scrollBy(0, -50);
        list.scrollBy(0, 50);
        assertEquals("not again before the list grew", 1, loads.size());

        itemCount = 40;
        // On the next scroll the count of 40 exceeds the 20 seen before, so loading clears and
        // currentPage goes from 0 to 1, making the next call's page 1 + 1 = 2.
        adapter.notifyItemRangeInserted(20, 20);
        // The inserted rows are laid out before the next scroll moves through them.
        Backend.waitFor(() -> !list.isComputingLayout());
        list.scrollBy(0, 5000);
        assertEquals(2, loads.size());
        assertEquals(2, loads.get(1)[0]);
        assertEquals(40, loads.get(1)[1]);
        assertTrue("the scroll's dy is handed on", loads.get(1)[2] > 0);
    }
}
