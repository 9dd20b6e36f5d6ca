/*
 * Lists Words in one-line rows, showing each by getWord rather than toString. A row is struck
 * through when its word is in the found set, which the caller can replace or add to; every change
 * redraws the list.
 */
package com.tortarix.marathiwordsearchgame.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tortarix.marathiwordsearchgame.view.Word;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The words to find, each by its text; a found word is struck through.
 */
public class WordListAdapter extends ArrayAdapter<Word> {
    private Set<Word> foundWords = new HashSet<>();

    public WordListAdapter(Context context, List<Word> words) {
        super(context, android.R.layout.simple_list_item_1, words);
    }

    /**
     * Keeps the given set itself, not a copy, so later changes the caller makes to it show at the
     * next redraw.
     */
    public void setFoundWords(Set<Word> foundWords) {
        this.foundWords = foundWords;
        notifyDataSetChanged();
    }

    public void markWordFound(Word word) {
        foundWords.add(word);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) super.getView(position, convertView, parent);
        Word word = getItem(position);
        text.setText(word.getWord());
        // Both branches are needed because rows are recycled: a view that showed a found word must
        // drop the flag when it is reused for a word not yet found.
        if (foundWords.contains(word))
            text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        else
            text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        return text;
    }
}
