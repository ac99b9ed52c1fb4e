/*
 * Checks the news screen under Robolectric: the first page, a second page of ten items added when
 * the list is scrolled to its end, opening an article and its read-more link, and how reused rows
 * look. Every test starts after Backend.start() in setUp. openNews is the shared entry point: it
 * builds MainActivity, taps the news item and waits until the list has an adapter and at least one
 * laid-out row. The article tests read the intent that a tap started and build the next activity
 * from it, as Android would.
 */
package com.sollazo.nbascore;

import static com.sollazo.nbascore.UserSteps.look;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollazo.nbascore.activities.MainActivity;
import com.sollazo.nbascore.activities.ShowNewsContentActivity;
import com.sollazo.nbascore.adapters.NewsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Before
    public void setUp() {
        // Runs before every test, ahead of any activity being built.
        Backend.start();
    }

    /** Taps the news item of the bottom navigation and waits for the first page. */
    private static RecyclerView openNews() {
        // setup() takes the activity through create, start and resume, so the bottom navigation is
        // laid out and can take a tap.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreensTest.tapNav(activity, R.id.bottom_nav_news);
        // The news list exists only once the fragment has been shown, so the lookup is retried
        // rather than failing on null straight away.
        Backend.waitFor(() -> activity.findViewById(R.id.frag_news_rec) != null);
        RecyclerView list = activity.findViewById(R.id.frag_news_rec);
        // An adapter with no laid-out children would make title(list, 0) fail, so the wait also
        // needs at least one row on screen.
        Backend.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * scroll to the position and wait for it first, as the paging test does for position 10.
     */
    private static String title(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.rec_news_item_title_tv)).getText().toString();
    }

    @Test
    public void newsShowsFirstPageThenNextPageWhenScrolledToEnd() {
        RecyclerView list = openNews();
        // The first page alone holds ten items.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Trade buzz: contenders eye frontcourt depth", title(list, 0));
        // Each insert appends its start and count, so the first two entries describe the first
        // range inserted.
        List<Integer> inserted = new ArrayList<>(); // where and how many rows the list is told arrived
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.addAll(Arrays.asList(start, count));
            }
        });
        // A scroll far past the content reaches the last row, and reaching the end is what asks
        // for the next page.
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Start 10 and count 10 mean the second page was appended after the first ten rows rather
        // than replacing them.
        assertEquals(Arrays.asList(10, 10), inserted.subList(0, 2));
        // After the fling the end of the list is on screen, so row 10 may not be laid out;
        // scrolling back to it makes its view holder exist.
        list.scrollToPosition(10);
        Backend.waitFor(() -> list.findViewHolderForAdapterPosition(10) != null);
        assertEquals("Bucks edge Hawks in high-scoring game", title(list, 10));
    }

    @Test
    public void tappingNewsOpensArticleAndReadMoreOpensItsLink() {
        RecyclerView list = openNews();
        // Position 1 is the second item, whose headline and text are checked once the article
        // loads.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tap must start a new activity rather than show the article in place; the shadow
        // application records the intent it started.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShowNewsContentActivity article =
                Robolectric.buildActivity(ShowNewsContentActivity.class, open).setup().get();
        TextView headline = article.findViewById(R.id.actvt_content_news_headline);
        // The headline is waited for rather than read at once, because it is not assumed to be
        // filled when setup() returns.
        Backend.waitFor(() -> headline.getText().toString().equals("Knicks hold off Hawks late"));
        assertEquals("Tomas Grady", ((TextView) article.findViewById(R.id.actvt_content_news_author)).getText());
        // Only the shape of the date is checked: a four-digit year, two-digit month and day, then
        // hours and minutes.
        assertTrue(((TextView) article.findViewById(R.id.actvt_content_news_date_pub)).getText().toString()
                .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertTrue(((TextView) article.findViewById(R.id.actvt_content_news_text_tv)).getText().toString()
                .startsWith("Derek Holt scored 24 points"));
        article.findViewById(R.id.actvt_content_news_more).performClick();
        // The shadow of the article records the intent that its read-more click started.
        Intent readMore = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, readMore.getAction());
        // Any host matches ([^/]+), but the path must match exactly, including the trailing slash.
        assertTrue(readMore.getDataString().matches("https://[^/]+/nba/news/knicks-hold-off-hawks-late/"));
    }

    @Test
    public void backFromAnArticleAScrollToTheEndLoadsTheNextPageOnce() {
        ActivityController<MainActivity> app = UserSteps.launch();
        RecyclerView list = UserSteps.open(app.get(), R.id.bottom_nav_news, R.id.frag_news_rec);
        Backend.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // Stopping and resuming stands in for leaving to an article and coming back.
        app.pause().stop().restart().start().resume();
        list.scrollBy(0, 100000);
        // Waiting for any change from 10, not for 20, means a double load that reached 30 would
        // also end the wait and then fail the check below.
        Backend.waitFor(() -> list.getAdapter().getItemCount() != 10);
        long settle = System.currentTimeMillis() + 1000; // time for a second answer, if one was asked for
        // Gives a second page answer, if one was asked for, a full second to arrive before the
        // count is read.
        Backend.waitFor(() -> System.currentTimeMillis() > settle);
        // Exactly 20 means one page was added, and only once.
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void aNewsItemWithoutCaptionShowsNoOtherItemsCaption() {
        RecyclerView list = openNews();
        // the second item comes without a caption
        ((NewsAdapter) list.getAdapter()).newsList.get(1).figcaption = "";
        // The emptied caption on item 1 must not leave item 0's caption showing, so the two look
        // results have to agree.
        assertEquals(look(list, 1), look(list, 0, 1));
    }
}
