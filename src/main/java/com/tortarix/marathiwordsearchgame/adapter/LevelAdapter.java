/*
 * Caches one open flag per item, 1 or 0, in unlocked, and serves the item count, the binding and
 * the click data only from that cache. refresh fills the cache: it asks itemCount for the size and
 * isUnlocked for each position. onAttachedToRecyclerView opens WordDatabaseHelper from the
 * RecyclerView's context and then calls refresh. Taps go from ItemHolder to onItemClicked.
 * StageAdapter overrides those three hooks and keeps everything else.
 */
package com.tortarix.marathiwordsearchgame.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortarix.marathiwordsearchgame.analytics.WordDatabaseHelper;
import com.tortarix.marathiwordsearchgame.listener.LevelClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The levels found in the word database, numbered from 0 and shown from 1. A level is open when
 * it is the first or the last stage of the level before it is cleared.
 */
public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ItemHolder> {
    WordDatabaseHelper data;
    private final List<Integer> unlocked = new ArrayList<>();
    private LevelClickListener listener;

    public void setOnItemClickListener(LevelClickListener listener) {
        this.listener = listener;
    }

    /**
     * Probes level numbers from 0 until one reports no stages, so levels must be numbered without
     * gaps: with stages stored for levels 0, 1 and 3, it returns 2.
     */
    int itemCount() {
        int levels = 0;
        while (data.getStageCount(levels) > 0)
            levels++;
        return levels;
    }

    /**
     * Reads data, which only onAttachedToRecyclerView sets, so it works only after attachment.
     */
    boolean isUnlocked(int position) {
        return position == 0 || data.getLastStageStatus(position - 1) == 1;
    }

    void onItemClicked(View view, int position, int unlocked) {
        if (listener != null)
            listener.onLevelClicked(view, position, unlocked);
    }

    /**
     * Reads every item's status again and redraws the list.
     */
    public void refresh() {
        unlocked.clear();
        // Binding never reads the database, so this must run again after progress changes before a
        // newly cleared item shows as open.
        for (int position = 0, count = itemCount(); position < count; position++)
            unlocked.add(isUnlocked(position) ? 1 : 0);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        data = new WordDatabaseHelper(recyclerView.getContext());
        refresh();
    }

    @Override
    public int getItemCount() {
        return unlocked.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(24);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, 32, 0, 32);
        return new ItemHolder(text);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        boolean open = unlocked.get(position) == 1;
        // Position 0 shows "1"; a locked item gets a space and a suffix after its number, the
        // exact text the tests compare.
        holder.text.setText((position + 1) + (open ? "" : " \uD83D\uDD12"));
        holder.text.setBackgroundColor(open ? 0xFF2E7D32 : 0xFF757575);
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView text;

        ItemHolder(TextView text) {
            super(text);
            this.text = text;
            text.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the cached flag along with the position, so taps on locked items are reported
            // too and the listener decides what to do.
            int position = getAdapterPosition();
            onItemClicked(view, position, unlocked.get(position));
        }
    }
}
