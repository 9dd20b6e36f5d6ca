/*
 * A square 8 by 8 view that draws the letters, a translucent green stroke over each found word and
 * a blue stroke over the selection in progress. Touches keep a start cell and an end cell, and the
 * end moves only to cells in line with the start. On release the listener gets the straight run of
 * cells and decides whether it is a word, calling markWordFound if so. onDraw walks the found set,
 * stroking each word from its start to lastCell. The set survives recreation in a LevelStatus,
 * while the letters must come from setLetters before anything is drawn or any touch counts.
 */
package com.tortarix.marathiwordsearchgame.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The letter board. A press on a cell and a drag along a row, column or diagonal select the cells
 * between; on release the listener gets them, numbered row * columns + column.
 */
public class WSGrid extends View {
    /**
     * Cell numbers, hit testing and span drawing all assume this grid size; the letters array must
     * be at least ROWS by COLUMNS.
     */
    private static final int ROWS = 8;
    private static final int COLUMNS = 8;

    private String[][] letters;
    private final Set<Word> foundWords = new HashSet<>();
    private WordHighlightListener listener;
    /**
     * -1 means no selection is in progress; endCell counts only while startCell is 0 or more.
     */
    private int startCell = -1;
    private int endCell = -1;

    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WSGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        letterPaint.setColor(Color.BLACK);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        foundPaint.setColor(0x8043A047);
        foundPaint.setStrokeCap(Paint.Cap.ROUND);
        selectionPaint.setColor(0x801E88E5);
        selectionPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getNumRows() {
        return ROWS;
    }

    public int getNumColumns() {
        return COLUMNS;
    }

    public void setLetters(String[][] letters) {
        this.letters = letters;
        invalidate();
    }

    /**
     * Clears the found words and any live selection but keeps the letters, so a new board also
     * needs setLetters.
     */
    public void reset() {
        foundWords.clear();
        startCell = -1;
        invalidate();
    }

    public void setOnWordHighlightedListener(WordHighlightListener listener) {
        this.listener = listener;
    }

    public void markWordFound(Word word) {
        foundWords.add(word);
        invalidate();
    }

    /**
     * The word's last cell: from its start along its direction, over as many cells as its letters
     * fill (a cell may hold a consonant with its signs).
     */
    private int lastCell(Word word) {
        Direction direction = word.getDirection();
        int r = word.getRow();
        int c = word.getColumn();
        // Counts characters, not cells: for "जगत्", four chars, the walk stops once the cells'
        // strings add up to four, so if one cell held "त्" the word would span three cells. The
        // board must really hold the word along its direction for the walk to stay on the grid.
        int filled = letters[r][c].length();
        while (filled < word.getWord().length()) {
            r += direction.movesUp() ? -1 : direction.movesDown() ? 1 : 0;
            c += direction.movesLeft() ? -1 : direction.movesRight() ? 1 : 0;
            filled += letters[r][c].length();
        }
        return r * COLUMNS + c;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the width for both sides so cells come out square; the height spec is ignored.
        int side = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters == null)
            return;
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        // The stroke is 80% of a cell high and has round caps, so it covers the end letters: a 400
        // px grid has 50 px cells and a 40 px stroke.
        foundPaint.setStrokeWidth(cellHeight * 0.8f);
        selectionPaint.setStrokeWidth(cellHeight * 0.8f);
        // Found words are drawn first, then the selection, then the letters, so the letters stay
        // on top of both highlights.
        for (Word word : foundWords)
            drawSpan(canvas, word.getRow() * COLUMNS + word.getColumn(), lastCell(word), foundPaint);
        if (startCell >= 0)
            drawSpan(canvas, startCell, endCell, selectionPaint);

        // Text is half a cell high, centred across the cell by the CENTER alignment, with its
        // baseline 0.7 of the way down the cell.
        letterPaint.setTextSize(cellHeight * 0.5f);
        for (int r = 0; r < ROWS; r++)
            for (int c = 0; c < COLUMNS; c++)
                canvas.drawText(letters[r][c], (c + 0.5f) * cellWidth, (r + 0.7f) * cellHeight, letterPaint);
    }

    private void drawSpan(Canvas canvas, int fromCell, int toCell, Paint paint) {
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        // Cell n sits at row n / COLUMNS and column n % COLUMNS, and the line joins the two cell
        // centres: cell 10 is row 1, column 2, with its centre at (2.5 × cell width, 1.5 × cell
        // height).
        canvas.drawLine((fromCell % COLUMNS + 0.5f) * cellWidth, (fromCell / COLUMNS + 0.5f) * cellHeight,
                (toCell % COLUMNS + 0.5f) * cellWidth, (toCell / COLUMNS + 0.5f) * cellHeight, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || letters == null)
            return false;
        // Clamps to the grid so a drag past an edge selects the edge cell: x equal to the width
        // gives column 8, which is clamped to 7.
        int column = Math.min(COLUMNS - 1, Math.max(0, (int) (event.getX() * COLUMNS / getWidth())));
        int row = Math.min(ROWS - 1, Math.max(0, (int) (event.getY() * ROWS / getHeight())));
        int cell = row * COLUMNS + column;
        int action = event.getActionMasked();

        // Only DOWN starts a selection; after UP or CANCEL, the check below ignores moves until
        // the next DOWN.
        if (action == MotionEvent.ACTION_DOWN)
            startCell = cell;
        if (startCell < 0)
            return true;
        // The selection follows the finger only along a row, column or diagonal from the start.
        int rowSpan = row - startCell / COLUMNS;
        int columnSpan = column - startCell % COLUMNS;
        // A finger off the line leaves endCell unchanged: from cell 0, a finger at row 1, column 2
        // (spans 1 and 2) keeps the last cell that was in line. On DOWN both spans are 0, so
        // endCell becomes startCell.
        if (rowSpan == 0 || columnSpan == 0 || Math.abs(rowSpan) == Math.abs(columnSpan))
            endCell = cell;

        // The listener is called before startCell is cleared, and even a one-cell tap is reported,
        // as a list of one.
        if (action == MotionEvent.ACTION_UP && listener != null)
            listener.onWordSelected(cellsBetween(startCell, endCell));
        // CANCEL drops the selection without reporting it.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
            startCell = -1;
        invalidate();
        return true;
    }

    private static List<Integer> cellsBetween(int fromCell, int toCell) {
        int rowSpan = toCell / COLUMNS - fromCell / COLUMNS;
        int columnSpan = toCell % COLUMNS - fromCell % COLUMNS;
        // Each step moves one row, one column or both, following the signs of the spans, so the
        // ends must be in line. From 9 to 27 the spans are 2 and 2 and the step is 9, giving 9,
        // 18, 27; from 27 to 9 the list runs 27, 18, 9, in drag order.
        int steps = Math.max(Math.abs(rowSpan), Math.abs(columnSpan));
        List<Integer> cells = new ArrayList<>();
        for (int i = 0; i <= steps; i++)
            cells.add(fromCell + i * (Integer.signum(rowSpan) * COLUMNS + Integer.signum(columnSpan)));
        return cells;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        LevelStatus status = new LevelStatus(super.onSaveInstanceState());
        // Stores a copy, so later changes to the live set don't alter the saved state.
        status.words = new HashSet<>(foundWords);
        return status;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        LevelStatus status = (LevelStatus) state;
        super.onRestoreInstanceState(status.getSuperState());
        // Adds to the set rather than replacing it; the letters are not saved, so the owner must
        // set them again.
        foundWords.addAll(status.words);
    }
}
