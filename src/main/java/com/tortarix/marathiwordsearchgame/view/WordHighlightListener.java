/*
 * WSGrid calls it once per release, always with at least one cell, in drag order, so a backward
 * drag lists the cells reversed.
 */
package com.tortarix.marathiwordsearchgame.view;

import java.util.List;

/**
 * Told of each finished selection on the grid: the cell numbers (row * columns + column) from the
 * first cell to the last.
 */
public interface WordHighlightListener {
    void onWordSelected(List<Integer> cells);
}
