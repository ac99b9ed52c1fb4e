/*
 * Shows a list of strings as selectable items and reports the tapped string to a listener.
 * Highlighting follows one of two modes set at construction: by selected_position, starting on the
 * first item, or, when a selectedText is given, by matching text. A tap records the position and
 * rebinds every item, which moves the highlight only in the position mode.
 */
package com.sollazo.nbascore.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollazo.nbascore.R;

import java.util.List;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextViewHolder> {

    public List<String> textList;

    public TextAdapterItemClickListener listener;
    /**
     * 0 makes the first item start highlighted when no selectedText is given.
     */
    public int selected_position = 0; // Variable to store selected Position
    /**
     * The empty default selects the position mode; it must not be null, because binding calls
     * equals on it.
     */
    public String selectedText = "";

    public TextAdapter(List<String> textList, TextAdapterItemClickListener listener) {
        this.textList = textList;
        this.listener = listener;
    }

    public TextAdapter(List<String> textList, String selectedText ,TextAdapterItemClickListener listener) {
        this.textList = textList;
        this.listener = listener;
        this.selectedText = selectedText;
    }

    @Override
    public int getItemCount() {
        return textList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, final int position) {

        final String text = textList.get(position);
        holder.textTv.setText(text);

        // With selectedText empty, the selected position gets 15 sp accent text and the others get
        // the primary background with 12 sp dark text. With selectedText set, selected_position is
        // ignored and only the item equal to selectedText is restyled; the others get the look
        // rec_text_item gives.
        if (selected_position == position && selectedText.equals("")){
            holder.textTv.setTextSize(15);
            holder.textTv.setTextColor(holder.textTv.getContext().getResources().getColor(R.color.colorAccentLight));
        }else{
            // In the position mode every unselected item takes this first branch, because
            // selectedText is empty.
            if (selectedText.equals("")||text.equals(selectedText)){
                holder.itemLayout.setBackgroundColor(holder.textTv.getContext().getResources().getColor(R.color.colorPrimary));
                holder.textTv.setTextSize(12);
                holder.textTv.setTextColor(holder.textTv.getContext().getResources().getColor(R.color.colorPrimaryDark));
            } else {
                holder.itemLayout.setBackgroundColor(holder.textTv.getContext().getResources().getColor(R.color.colorPrimary));
                holder.textTv.setTextSize(12);
                holder.textTv.setTextColor(holder.textTv.getContext().getResources().getColor(android.R.color.white));
            }

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // With no listener, a tap does nothing, so the selection never changes.
                if (listener != null) {
                    // The tapped view gets the primary background at once; notifyDataSetChanged
                    // then rebinds all items with their final styles.
                    holder.itemLayout.setBackgroundColor(holder.textTv.getContext().getResources().getColor(R.color.colorPrimary));
                    listener.onTextClickListener(text);

                    // position is the one captured when this item was bound.
                    selected_position = position;
                    notifyDataSetChanged();
                }
            }
        });



    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_text_item,parent,false);
        TextViewHolder holder = new TextViewHolder(view);

        return holder;
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {

        public TextView textTv;
        public LinearLayout itemLayout;

        public TextViewHolder(View itemView) {
            super(itemView);

            textTv = itemView.findViewById(R.id.rec_string_item_tv);
            itemLayout = itemView.findViewById(R.id.rec_string_item_linlay);
        }
    }

    public interface TextAdapterItemClickListener{
        void onTextClickListener(String text);
    }
}
