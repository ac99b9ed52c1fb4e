/*
 * Opens one news item from the link, id and image link passed in the Intent extras, then fetches
 * the article by id and fills in the author, date, headline, subline and body. The header image
 * loads from the passed image link on its own, without waiting for the request. The "read more"
 * button opens the full article, a fixed site prefix plus the relative link, in whatever app
 * handles web URLs. The spinner is shown only when extras exist and is hidden in both callbacks.
 */
package com.sollazo.nbascore.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.sollazo.nbascore.R;
import com.sollazo.nbascore.api.RetrofitClient;
import com.sollazo.nbascore.models.NewsContent;
import com.sollazo.nbascore.models.NewsContentResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowNewsContentActivity extends AppCompatActivity {
    public Context context;
    public String author_name, date_pub, headline, subline, str_news_text,TAG = "ShowNewsContentActivity";
    public String url = "", newsImgLink ="";
    public int newsId = 0;
    public ImageView appBarBackImage,newsImage;
    public TextView author_tv, date_pub_tv, headline_tv, subline_tv, text_news_tv, read_more;
    public ProgressBar progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_news_content);
        appBarBackImage = findViewById(R.id.actvt_content_news_appbar_back_iv);
        headline_tv = findViewById(R.id.actvt_content_news_headline);
        subline_tv = findViewById(R.id.actvt_content_news_subline);
        author_tv = findViewById(R.id.actvt_content_news_author);
        progress = findViewById(R.id.actvt_content_news_progress);
        newsImage = findViewById(R.id.actvt_content_news_appbar_news_iv);
        text_news_tv = findViewById(R.id.actvt_content_news_text_tv);
        date_pub_tv = findViewById(R.id.actvt_content_news_date_pub);
        read_more = findViewById(R.id.actvt_content_news_more);
        context = this;
        if (getIntent().getExtras() != null) {
            // The extra holds a path relative to the site, so a missing link leaves only the bare
            // prefix.
            url = "https://www.cbssports.com" + getIntent().getExtras().getString("newsLink", "");
            // Without extras newsId stays 0, and the content request below is still sent with id
            // 0.
            newsId = getIntent().getExtras().getInt("newsId", 0);
            Log.d("oooooooo","______"+ newsId);
            newsImgLink = getIntent().getExtras().getString("newsImgLink","");
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
        }

        // The header image is loaded only for a non-empty link; otherwise the layout's image
        // stays.
        if (newsImgLink!=null && !newsImgLink.equals(""))
            Picasso.get().load(newsImgLink).into(newsImage);

        appBarBackImage.setOnClickListener(view -> finish());
        // ACTION_VIEW lets the system choose which installed app opens the full article URL.
        read_more.setOnClickListener(view -> {
            Intent intent=new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        });

        // Sent on every creation, whether or not extras were present.
        RetrofitClient.getInstance().getApi().getNewsContent(newsId).enqueue(new Callback<NewsContentResponse>() {
            @Override
            public void onResponse(Call<NewsContentResponse> call, Response<NewsContentResponse> response) {
                // Text views are filled only when both the body and its content object are
                // present; a non-2xx status or empty body leaves the layout's text.
                if(response != null && response.body() != null && response.body().getNewsContent() != null) {
                    Log.d("ret ","body not null");
                    NewsContent newsContent = response.body().getNewsContent();
                    author_name = newsContent.getAuthor_name();
                    date_pub = newsContent.getDate_pub();
                    headline = newsContent.getHeadline();
                    subline = newsContent.getSubline();
                    str_news_text = newsContent.getNews_text();

                    author_tv.setText(author_name);
                    date_pub_tv.setText(date_pub);
                    subline_tv.setText(subline);
                    headline_tv.setText(headline);
                    text_news_tv.setText(str_news_text);

                }
                // Logs the HTTP status outcome whether or not the content was shown.
                Log.d("ret ", response.isSuccessful() ? "is succesfull" : "is not succesfull");
                progress.setVisibility(View.GONE);

            }
            @Override
            public void onFailure(Call<NewsContentResponse> call, Throwable t) {
                // A network failure only logs the error, leaving the article views empty.
                Log.d("retrofit_onFailure", String.valueOf(t));

                progress.setVisibility(View.GONE);

            }

        });
        Log.d(TAG, "online");
    }
}
