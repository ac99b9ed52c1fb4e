/*
 * Shows News items in rec_news_item rows with a title, a caption and an image. It loads each image
 * with a guarded Picasso call and reports a tap through NewsItemClickListener with the item's id,
 * link and image URL. updateRecyclerView replaces the list and rebinds every row.
 */
package com.sollazo.nbascore.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.sollazo.nbascore.R;
import com.sollazo.nbascore.models.News;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    public List<News> newsList;
    public NewsItemClickListener itemClickListener;

    public NewsAdapter(List<News> newsList, NewsItemClickListener listener) {
        this.newsList = newsList;
        itemClickListener = listener;
    }

    public interface NewsItemClickListener {
        /**
         * Gets the raw fields of the tapped item rather than the News object.
         */
        void onNewsItemClickListener(int id, String link, String img);
    }

    @NonNull
    @Override
    public NewsAdapter.NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_news_item, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsAdapter.NewsViewHolder holder, int position) {
        final News news = newsList.get(position);
        holder.title.setText(news.getN_title());
        // Both branches overwrite the description, so a recycled row never keeps an old caption;
        // figcaption must be non-null here.
        if (!news.getFigcaption().equals(""))
            holder.description.setText(news.getFigcaption());
        else
            holder.description.setText("");
        // If starting the load throws, the pending request is cancelled and the image cleared, so
        // the row shows no picture instead of another item's.
        try {
            Picasso.get().load(news.getN_img()).into(holder.image);
        } catch (Exception e) {
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }

        holder.itemView.setOnClickListener(view -> {

            // Reads id, link and image from the News captured at bind time, so the values match
            // the row as it was last bound.
            itemClickListener.onNewsItemClickListener(news.getN_id(), news.getN_link(), news.getN_img());
        });
    }


    @Override
    public int getItemCount() {
        return newsList.size();
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView title, description;
        public ImageView image;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.rec_news_item_img_iv);
            title = itemView.findViewById(R.id.rec_news_item_title_tv);
            description = itemView.findViewById(R.id.rec_news_item_description_tv);

        }
    }

    /**
     * Keeps the given list reference and redraws all rows; no per-item change notifications are
     * sent.
     */
    public void updateRecyclerView(List<News> newsList) {
        this.newsList = newsList;
        notifyDataSetChanged();
    }
}
