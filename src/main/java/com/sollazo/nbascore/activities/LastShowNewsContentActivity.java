/*
 * Shows one news article. onCreate reads the article path and image link from the intent extras,
 * builds the full page URL, loads the image into the app bar and calls loadArticleWithHTML. That
 * method fetches and parses the page with Jsoup on a background thread and stores headline,
 * subline, author and body in fields. It then posts a runnable to the main looper, which fills the
 * text views and the WebView. The fields are the state shared between the worker thread and that
 * runnable. Links tapped inside the article open outside the WebView.
 */
package com.sollazo.nbascore.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.sollazo.nbascore.R;

import java.io.IOException;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class LastShowNewsContentActivity extends AppCompatActivity {
    public String TAG = "ShowNewsContentActivity";

//Top AppBar//
    public ImageView appbarBackIcon;

    public WebView webView;
    /**
     * Empty until onCreate reads the extras. onCreate sets it before calling loadArticleWithHTML,
     * so the worker thread sees the final address.
     */
    public String url = "";
    public Document doc;
    /**
     * Written on the worker thread. news_content stays null unless the body selection step is
     * reached, and the null check after the fetch relies on that.
     */
    public Elements content, head, news_content,element;
    public Context context;

    /**
     * The worker thread assigns these before it posts the UI runnable. The runnable reads them on
     * the main thread. Empty strings mean nothing was found.
     */
    public String headline ="", subline="", author="";
    public TextView headline_tv, subline_tv, author_tv;

    public ProgressBar progressBar;

    public ImageView newsImageView;
    public String newsImgLink = "" ;


    public class Content extends AsyncTask<Void, Void, Void> {
        public String part_of_page="";
        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        public Void doInBackground(Void... params) {

            Void unused = probeFirstImage();

            return unused;
        }
        @Override
        public void onPostExecute(Void articleSelected) {
            super.onPostExecute(articleSelected);

        webView.loadUrl(part_of_page);

        }
        /**
         * Downloads the page, takes the absolute URL from the src of its first img element and
         * opens a stream to it. An IOException is only printed, and the method always returns
         * null.
         */
        public Void probeFirstImage() {
            try{

                Document document = Jsoup.connect(url).get();
                String imageUrl = document.select("img").first().absUrl("src");

                URL urlImg = new URL(imageUrl);
                urlImg.openStream();

            }catch (IOException e ){
                e.printStackTrace();

            }

            return null;
        }
    }



    public void loadArticleWithHTML(){

        Thread thread = new Thread(){
            @Override
            public void run() {
                // The 30-second timeout and ignoreHttpErrors mean error status pages are parsed
                // like normal ones. Failures such as timeouts or a lost connection throw and land
                // in the catch.
                try {

                    //select the content of page//
                    doc = Jsoup.connect(url)
                            .timeout(30000)
                            .userAgent("Opera").ignoreHttpErrors(true).get();

                    // The selector walks down from the page skin to the article column. If the
                    // markup differs, the result is an empty Elements rather than an exception,
                    // and the selects below it yield empty results.
                    content = doc.select( "div#mantle_skin.mantle-skin " +
                            " main#page-content.highlander-page-container " +
                            " div#reading-list-items-container.reading-list-container " +
                            " div.data-reading-list-item " +
                            " div.container.article-content " +
                            "section#content.row " +
                            "article.col-12"
                            ) ;

                    head = content.select("div.row div.article-head");


                    // text() on an empty selection returns an empty string. A missing headline,
                    // subline or author therefore shows as blank text, not null.
                    headline = head.select("h1.article-headline").text();
                    subline = head.select("h2.article-subline").text();
                    author = head.select("ul.article-author.row li.author-name.article-byline-last-author").text();

                    Log.d(TAG, "run: headline" + headline);
                    Log.d(TAG, "run: subline" + subline );
                    Log.d(TAG, "run: author" + author );



                    // This selection is what makes news_content non-null. Even an empty match
                    // counts as success for the branch below.
                    news_content = content.select("div.container div.row div.row div.col-12" +
                            " div.row div.row div.col-12 div.row div.col-8 div.row div.col-7 " +
                            "div.row div.article.article-main-body");

                    //remove advertisement
                    news_content.select("div.native-story-ad").remove();
                    // Ad and iframe blocks are removed before html() is taken, so they never reach
                    // the WebView markup. The next line gives every remaining link an inline
                    // colour and no underline.
                    news_content.select("div.iframe").remove();
                    //change text color
                    news_content.select("a").attr("style", "color:#536B77; text-decoration: none;");



                }catch (Exception e){
                    e.printStackTrace();
                }
                // news_content is still null only when the fetch or a step before its selection
                // threw, as on a network failure or timeout: the progress bar is then hidden and
                // the network error shown. An empty match still goes on to the UI update.
                if(news_content == null){
                    Log.d(TAG, " error There is a problem with the selection");
                    // Views may only be touched on the main thread, so both outcomes are posted to
                    // the main looper rather than run on the worker thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, R.string.network_connection_error, Toast.LENGTH_SHORT).show();
                    });
                }else{
                    Handler mainHandler = new Handler( Looper.getMainLooper());
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            headline_tv.setText(headline);
                            subline_tv.setText(subline);
                            author_tv.setText(author);
                            //load the article
                            webView.loadData(news_content.html(), "text/html", "utf-8");
                            //set visibility of progress bar
                            progressBar.setVisibility(View.GONE);
                        }
                    };
                    mainHandler.post(myRunnable);

                }

            }
        };

        // onCreate sets another client right after this method returns. That later client, with
        // the link handling, is the one the WebView keeps.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // loading errors are ignored
            }
        });
        thread.start();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_news_content);
        appbarBackIcon = (ImageView) findViewById(R.id.actvt_content_news_appbar_back_iv);



        headline_tv = (TextView) findViewById(R.id.actvt_content_news_headline);
        subline_tv = (TextView) findViewById(R.id.actvt_content_news_subline);
        author_tv = (TextView) findViewById(R.id.actvt_content_news_author);
        progressBar = (ProgressBar)findViewById(R.id.actvt_content_news_progress);

        newsImageView = (ImageView)findViewById(R.id.actvt_content_news_appbar_news_iv);
        // The layout has no WebView, so the one for the article body is made here and put where
        // the layout's article text would be.
        TextView text_tv = (TextView) findViewById(R.id.actvt_content_news_text_tv);
        webView = new WebView(this);
        ((ViewGroup) text_tv.getParent()).addView(webView, ((ViewGroup) text_tv.getParent()).indexOfChild(text_tv));

        context = LastShowNewsContentActivity.this;

        // Without extras, url stays empty and the progress bar is hidden. The fetch is still
        // started below.
        if(getIntent().getExtras() != null)
        {
            // newsLink is a path appended to the fixed site root. A missing key gives "", which
            // leaves url pointing at the root page itself.
            url = "https://www.cbssports.com" +getIntent().getExtras().getString("newsLink", "");
            newsImgLink = getIntent().getExtras().getString("newsImgLink", "");
            Log.d(TAG, "onCreate: url" +url);
            progressBar.setVisibility(View.VISIBLE);
        }
        else{
            progressBar.setVisibility(View.GONE);
        }

        //set the image of news in appbar
        if(newsImgLink!=null && !newsImgLink.equals(""))
        {

            Picasso.get().load(newsImgLink).into(newsImageView);
        }

        appbarBackIcon.setOnClickListener((v) -> {

            finish();

        });

        loadArticleWithHTML();


        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after handing an http or https link to ACTION_VIEW stops the
                // WebView from navigating itself. Any other scheme returns false and loads in
                // place.
                if(url!=null && (url.startsWith("http://")|| url.startsWith("https://"))){
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }else{
                    return false;
                }
            }
        };

        webView.setWebViewClient(client);

    }

}
