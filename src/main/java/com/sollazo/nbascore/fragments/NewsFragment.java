/*
 * Shows a scrolling, paged list of news items and opens a content screen when one is tapped.
 * onViewCreated binds the RecyclerView, its vertical LinearLayoutManager and the progress bar.
 * onResume then calls make_prepor_data, which either reattaches the adapter built earlier or
 * requests the first page. An endless-scroll listener requests each later page, keyed by the id of
 * the last item held. Every response is appended to all_news_data, the same list the adapter
 * displays, and the scroll position saved in onPause is restored on the next resume.
 */
package com.sollazo.nbascore.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollazo.nbascore.App;
import com.sollazo.nbascore.EndlessRecyclerViewScrollListener;
import com.sollazo.nbascore.R;
import com.sollazo.nbascore.activities.ShowNewsContentActivity;
import com.sollazo.nbascore.adapters.NewsAdapter;
import com.sollazo.nbascore.api.Api;
import com.sollazo.nbascore.api.RetrofitClient;
import com.sollazo.nbascore.models.News;
import com.sollazo.nbascore.models.NewsResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFragment extends Fragment implements NewsAdapter.NewsItemClickListener {
    public String logTag = "NewsFragment";
    public String mParam1;
    public String mParam2;
    public RecyclerView frag_news_rec;
    public LinearLayoutManager layoutManager;
    public ProgressBar progressBar;
    public NewsAdapter adapter;
    public EndlessRecyclerViewScrollListener scrollListener;
    public List<News> newsList;
    /**
     * Stays 0 until the first onLoadMore, and while it is 0 each response builds a new adapter
     * instead of appending to the current one.
     */
    public int lastNewsShownId = 0;
    /**
     * Shared with NewsAdapter. Items are added in place, so notifyItemRangeInserted indexes line
     * up with the adapter's view of the list.
     */
    public List<News> all_news_data = new ArrayList<>();
    /**
     * Written in onPause from findFirstCompletelyVisibleItemPosition and used to scroll back on
     * the next resume.
     */
    public int lastFirstVisiblePosition = 0;


    public NewsFragment() {
        // Required empty public constructor
    }

    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "onCreate: ");
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    /**
     * Called from each onResume after the view has been recreated, and it must run after
     * onViewCreated has set layoutManager and frag_news_rec.
     */
    public void make_prepor_data() {

        int lastNewsShownPos = layoutManager.findLastVisibleItemPosition();
        // Data kept from an earlier view is rebound to the new RecyclerView instead of being
        // fetched again.
        if (all_news_data != null && all_news_data.size() > 0 && adapter.getItemCount() > 0) {
            Log.d("---news size", adapter.getItemCount() + "");
            if (adapter != null) {
                frag_news_rec.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
                if (frag_news_rec != null &&
                        frag_news_rec.getLayoutManager() != null) {
                    frag_news_rec.getLayoutManager().scrollToPosition(lastFirstVisiblePosition);
                }
            }
        } else {
            Log.d(logTag, "pos:   " + lastNewsShownPos);
            // The first request uses page 0 and lastNewsShownId, which is 0 unless a scroll load
            // has already run.
            getNewsAfterLastNews(0, "down",
                    lastNewsShownId, lastNewsShownPos, frag_news_rec);
        }


        // Replaces the listener of an earlier resume, which would load each page a second time.
        frag_news_rec.removeOnScrollListener(scrollListener);
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view, int dx, int dy) {
                Log.d(logTag, "onLoadMore..................................");
                // Only downward scrolls (dy > 0) request more news and show the progress bar.
                if (dy > 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    // scrolling down: load the news after the last one shown
                    frag_news_rec.setVisibility(View.VISIBLE);
                    // The last visible position is passed through so the response handler can
                    // scroll past it to the new items.
                    int nextTitleIdInTB = layoutManager.findLastVisibleItemPosition();
                    // Reads the final element of all_news_data, so at least one item must already
                    // be loaded when this runs.
                    lastNewsShownId = all_news_data.get(all_news_data.size() - 1).getN_id();
                    Log.d(logTag, "onLoadMore: down");
                    Log.d(logTag, "down ... lastPlayerShownId:" + lastNewsShownId);
                    getNewsAfterLastNews(page, "down",
                            lastNewsShownId, nextTitleIdInTB, view);

                }
            }
        };
        frag_news_rec.addOnScrollListener(scrollListener);

    }

    /**
     * Fetches asynchronously the news after last_news_id and appends it to all_news_data. When
     * scrollType is "down" and a view is given, it notifies the adapter of the inserted range and
     * may scroll; otherwise it rebuilds the adapter.
     */
    private void getNewsAfterLastNews(int page, String scrollType, int last_news_id, int nextTitleIdInTB, RecyclerView view) {

        // When offline, no request is made and the progress bar is hidden.
        if (App.isOnline()) {
            // fetching the data from web service
            Api api = RetrofitClient.getInstance().getApi();
            Call<NewsResponse> call = api.getNewsListAfterLastNewsShown(last_news_id);

            call.enqueue(new Callback<NewsResponse>() {
                @Override
                public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                    if (response != null && response.body() != null) {
                        Log.d("ret ", "body not null");
                        newsList = response.body().getList_of_news();
                        all_news_data.addAll(newsList);
                        // On the first page the adapter is created here. With 10 items, the down
                        // branch then computes curSize as 10 - 10 = 0 and inserts range (0, 10).
                        if (lastNewsShownId == 0) {
                            adapter = new NewsAdapter(all_news_data, NewsFragment.this);
                            frag_news_rec.setAdapter(adapter);
                        }
                        if (view != null && scrollType.equals("down")) {
                            if (adapter != null) {
                                // getItemCount already includes the new items, so subtracting
                                // their count gives the insert start. Example: with 20 held and 10
                                // received, the count is 30 and curSize is 20.
                                int curSize = adapter.getItemCount() - newsList.size();
                                Log.d(logTag, "onResponse: down");
                                adapter.notifyItemRangeInserted(curSize, newsList.size());
                                Log.d(logTag, "next_news_in_tb:   " + nextTitleIdInTB);
                                // Skips positions 0 and -1, where -1 means no visible item, and
                                // scrolls four rows past the last visible one to reveal the new
                                // page.
                                if (nextTitleIdInTB != 0 && nextTitleIdInTB != -1)
                                    frag_news_rec.smoothScrollToPosition(nextTitleIdInTB +4);
                            }

                        } else {
                            //init adapter
                            adapter = new NewsAdapter(all_news_data, NewsFragment.this);
                            frag_news_rec.setAdapter(adapter);
                            adapter.notifyItemRangeInserted(0, newsList.size());

                        }

                    }
                    Log.d("ret ", response.isSuccessful() ? "is succesfull" : "is not succesfull");
                    // The bar is hidden whether or not a body arrived, so an empty or failed
                    // response does not leave it spinning.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<NewsResponse> call, Throwable t) {
                    Log.d("retrofit_onFailure", t + "");
                    progressBar.setVisibility(View.GONE);

                }
            });
            Log.d(logTag, "online");
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created per view, since each recreated RecyclerView needs its own layout manager.
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        frag_news_rec = view.findViewById(R.id.frag_news_rec);
        progressBar = view.findViewById(R.id.frag_news_main_progress);
        frag_news_rec.setLayoutManager(layoutManager);

        // These views belong to the host activity's app bar: the drawer icon and title are shown,
        // and the standings league list is hidden while news is displayed.
        AppCompatImageView menuicon = getActivity().findViewById(R.id.iv_icondrawer);
        menuicon.setVisibility(View.VISIBLE);

        TextView title = getActivity().findViewById(R.id.main_actvt_title_appbar);
        title.setVisibility(View.VISIBLE);

        RecyclerView rec = getActivity().findViewById(R.id.main_actvt_standing_leagues_rec);
        rec.setVisibility(View.GONE);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
        } else {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onNewsItemClickListener(int n_id, String n_link, String n_image_link) {

        // ShowNewsContentActivity receives the keys "newsId", "newsLink" and "newsImgLink" and
        // must read them under these exact names.
        startActivity(new Intent(getContext(), ShowNewsContentActivity.class)
        .putExtra("newsId",n_id)
        .putExtra("newsLink",n_link)
        .putExtra("newsImgLink",n_image_link));
    }

    @Override
    public void onResume() {
        super.onResume();


        // Shown until make_prepor_data or the network callback hides it.
        progressBar.setVisibility(View.VISIBLE);
        if (frag_news_rec != null &&
                frag_news_rec.getLayoutManager() != null) {
            frag_news_rec.getLayoutManager().scrollToPosition(lastFirstVisiblePosition);
        }
        make_prepor_data();

    }

    @Override
    public void onPause() {
        super.onPause();

        // The cast relies on the LinearLayoutManager set in onViewCreated.
        lastFirstVisiblePosition =
                ((LinearLayoutManager)frag_news_rec.getLayoutManager())
                        .findFirstCompletelyVisibleItemPosition();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
