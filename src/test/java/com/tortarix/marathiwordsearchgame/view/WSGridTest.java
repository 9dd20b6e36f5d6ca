/*
 * Drives WSGrid with synthetic touch events on an 8 by 8 grid of 10 px cells and records what the
 * highlight listener reports. It checks that only straight runs are selected and that a disabled
 * grid reports nothing.
 */
package com.tortarix.marathiwordsearchgame.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.tortarix.marathiwordsearchgame.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WSGridTest extends AppTestCase {
    /**
     * Each entry holds cell indices as row * 8 + column, listed in drag order.
     */
    private final List<List<Integer>> selections = new ArrayList<>();
    private final WSGrid grid = new WSGrid(RuntimeEnvironment.getApplication(), null);

    /** Presses the cell at (row, column), then moves through the given cells and lifts there. */
    private void drag(int row, int column, int... path) {
        // The loop starts at -2, so the first event is a DOWN at the start cell. Each later pair
        // is a MOVE, and the last pair is an UP. For example, drag(2, 2, 1, 1, 0, 0) sends DOWN
        // (25, 25), MOVE (15, 15) and UP (5, 5), with x taken from the column. An empty path sends
        // only the DOWN, and the path must have even length.
        long now = SystemClock.uptimeMillis();
        int action = MotionEvent.ACTION_DOWN;
        for (int i = -2; i < path.length; i += 2) {
            if (i >= 0) {
                row = path[i];
                column = path[i + 1];
                action = i == path.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            }
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, column * 10 + 5, row * 10 + 5, 0));
        }
    }

    @Test
    public void selectionRunsOnlyAlongStraightLinesAndNotWhileDisabled() {
        // 80 px over 8 cells makes each cell 10 px, matching drag's * 10 + 5 centres.
        grid.layout(0, 0, 80, 80);
        // Only the 8 by 8 size matters; the letters are left null.
        grid.setLetters(new String[8][8]);
        grid.setOnWordHighlightedListener(cells -> selections.add(cells));

        // (2,2), (1,1) and (0,0) form a diagonal, giving 18, 9, 0.
        drag(2, 2, 1, 1, 0, 0);
        // (1,2) and (1,3) are on no straight line from (0,0), so only the start cell 0 is
        // reported.
        drag(0, 0, 1, 2, 1, 3);
        // The end cell (4,7) leaves the row, so the reported selection is the last straight run,
        // 25 to 27.
        drag(3, 1, 3, 3, 4, 7);
        assertEquals(Arrays.asList(Arrays.asList(18, 9, 0), Arrays.asList(0), Arrays.asList(25, 26, 27)), selections);

        selections.clear();
        grid.setEnabled(false);
        drag(0, 0, 0, 3);
        assertTrue(selections.isEmpty());
    }
}
