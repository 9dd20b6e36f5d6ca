/*
 * Each constant stores a row step and a column step of -1, 0 or 1, with rows growing downward, so
 * NORTH goes up a row. The steps stay private; callers read only their signs through the four move
 * tests and turn each into -1, 0 or 1 again.
 */
package com.tortarix.marathiwordsearchgame.view;

/**
 * The eight ways a word can run on the grid, each a step of rows and columns.
 */
public enum Direction {
    NORTH(-1, 0),
    NORTH_EAST(-1, 1),
    EAST(0, 1),
    SOUTH_EAST(1, 1),
    SOUTH(1, 0),
    SOUTH_WEST(1, -1),
    WEST(0, -1),
    NORTH_WEST(-1, -1);

    private final int rowStep;
    private final int columnStep;

    Direction(int rowStep, int columnStep) {
        this.rowStep = rowStep;
        this.columnStep = columnStep;
    }

    public boolean movesUp() {
        return rowStep < 0;
    }

    public boolean movesDown() {
        return rowStep > 0;
    }

    public boolean movesLeft() {
        return columnStep < 0;
    }

    public boolean movesRight() {
        return columnStep > 0;
    }
}
