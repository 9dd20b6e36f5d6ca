/*
 * Tests the play screen end to end under Robolectric. A test reaches a stage in one of two ways:
 * as a player would, through the menu, the level list and the stage list, with earlier stages
 * marked cleared in the database; or by rewriting the words of level 0, stage 0 and opening
 * PlayActivity directly. Both ways wait for the background word load to show the grid. Helpers
 * read private state through reflection and rebuild each word's cells from the board. They find a
 * word by sending down, move and up events between the centres of its end cells. The checks cover
 * placement, finding, stage completion, unlocking, recreation, the interstitial reset and the
 * screen-on preference.
 */
package com.tortarix.marathiwordsearchgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tortarix.marathiwordsearchgame.AppTestCase;
import com.tortarix.marathiwordsearchgame.R;
import com.tortarix.marathiwordsearchgame.adapter.WordListAdapter;
import com.tortarix.marathiwordsearchgame.analytics.WordDatabaseHelper;
import com.tortarix.marathiwordsearchgame.view.Direction;
import com.tortarix.marathiwordsearchgame.view.WSGrid;
import com.tortarix.marathiwordsearchgame.view.Word;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest extends AppTestCase {
    private ActivityController<PlayActivity> controller;
    private PlayActivity play;
    private SelectLevel levels;
    private SelectStage stages;

    @Before
    public void tellTheHostAboutSounds() {
        // Gives every data source an empty MediaInfo, so ShadowMediaPlayer accepts whatever sounds
        // the screen prepares.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Menu, level list, stage list, then the stage's play screen, as a player gets there. */
    private void playStage(int stage) throws Exception {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.btn_start).performClick();
        levels = Robolectric.buildActivity(SelectLevel.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        Intent toStages = SelectLevelTest.tap(levels, 0);
        // Marks stages 0 to stage - 1 of level 0 cleared before the stage list is built, so its
        // cache shows the wanted stage as open: playStage(3) clears stages 0, 1 and 2.
        for (int cleared = 0; cleared < stage; cleared++)
            new WordDatabaseHelper(levels).markStageCompleted(0, cleared);
        stages = Robolectric.buildActivity(SelectStage.class, toStages).setup().get();
        start(Robolectric.buildActivity(PlayActivity.class, SelectLevelTest.tap(stages, stage)).setup());
    }

    /** Level 0's first stage with these words, opened straight from its intent. */
    private void playWords(String words) throws Exception {
        SQLiteDatabase data = new WordDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // A stage's words are one comma-separated string in a single row, as the split in
        // boardHoldsTheStageWordsDownOrRight shows; only level 0, stage 0 is rewritten.
        data.execSQL("update myword set word = ? where level = 0 and stage = 0", new Object[] { words });
        data.close();
        start(Robolectric.buildActivity(PlayActivity.class, new Intent().putExtra("Level", 0)).setup());
    }

    private void start(ActivityController<PlayActivity> started) throws Exception {
        controller = started;
        play = started.get();
        // The words load on a background thread that hands the board to the main looper.
        for (int i = 0; i < 500 && play.grid.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, play.grid.getVisibility());
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    private List<Word> listedWords() {
        WordListAdapter adapter = (WordListAdapter) play.wordListView.getAdapter();
        List<Word> words = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            words.add(adapter.getItem(i));
        return words;
    }

    private boolean struckThrough(Word word) {
        WordListAdapter adapter = (WordListAdapter) play.wordListView.getAdapter();
        TextView text = (TextView) adapter.getView(adapter.getPosition(word), null, play.wordListView);
        return (text.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    /** The cells a word takes on the board, from its start along its direction. */
    private List<Integer> cellsOf(Word word) throws Exception {
        String[][] board = field(play, "board");
        Direction direction = word.getDirection();
        int r = word.getRow();
        int c = word.getColumn();
        List<Integer> cells = new ArrayList<>();
        StringBuilder read = new StringBuilder();
        // Appends cell strings until their combined length reaches the word's length, as
        // WSGrid.lastCell counts. The assert then proves the word really lies on the board along
        // its direction.
        while (read.length() < word.getWord().length()) {
            read.append(board[r][c]);
            cells.add(r * play.grid.getNumColumns() + c);
            r += direction.movesUp() ? -1 : direction.movesDown() ? 1 : 0;
            c += direction.movesLeft() ? -1 : direction.movesRight() ? 1 : 0;
        }
        assertEquals(word.getWord(), read.toString());
        return cells;
    }

    private void drag(int fromCell, int toCell) {
        WSGrid grid = play.grid;
        // Turns cell numbers into cell centres, the reverse of the grid's touch mapping: on a 400
        // px grid, cell 9 is row 1, column 1, at (75, 75).
        float width = grid.getWidth() / (float) grid.getNumColumns();
        float height = grid.getHeight() / (float) grid.getNumRows();
        int columns = grid.getNumColumns();
        float x0 = (fromCell % columns + 0.5f) * width, y0 = (fromCell / columns + 0.5f) * height;
        float x1 = (toCell % columns + 0.5f) * width, y1 = (toCell / columns + 0.5f) * height;
        long now = SystemClock.uptimeMillis();
        // A single move straight to the end cell is enough, because the grid takes any in-line
        // cell as the end and reports on up.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0, y0, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x1, y1, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private void find(Word word) throws Exception {
        List<Integer> cells = cellsOf(word);
        drag(cells.get(0), cells.get(cells.size() - 1));
    }

    private Set<Word> gridFoundWords() throws Exception {
        return field(play.grid, "foundWords");
    }

    @Test
    public void boardHoldsTheStageWordsDownOrRight() throws Exception {
        playStage(0);

        Set<String> texts = new HashSet<>();
        for (Word word : listedWords()) {
            cellsOf(word);
            // Level 0 places words only going south or east.
            assertTrue(word.getDirection() == Direction.SOUTH || word.getDirection() == Direction.EAST);
            texts.add(word.getWord());
        }
        // Compares the texts as sets, so order does not matter, but every stored word must be
        // listed and no other.
        assertEquals(new HashSet<>(Arrays.asList(new WordDatabaseHelper(play).getWord(0, 0).split(","))), texts);
    }

    @Test
    public void wordsShareACellHoldingTheSameLetter() throws Exception {
        playWords("कम,मक");

        List<Integer> shared = cellsOf(listedWords().get(0));
        // retainAll keeps the first word's cells that the second word also uses; exactly one is
        // expected, so placement must cross the two words at a letter they share.
        shared.retainAll(cellsOf(listedWords().get(1)));
        assertEquals(1, shared.size());
    }

    @Test
    public void wordEndingInAViramaIsPlacedAndFound() throws Exception {
        // The first word ends in a virama sign, so the way the board packs characters into cells
        // must agree with both cellsOf and the grid's lastCell for the drag to find it.
        playWords("जगत्,पाय");
        Word word = listedWords().get(0);
        assertEquals("जगत्", word.getWord());

        find(word);
        assertTrue(struckThrough(word));
    }

    @Test
    public void dragOverAWordEitherWayMarksItFoundOnce() throws Exception {
        playStage(0);
        Word first = listedWords().get(0);
        Word second = listedWords().get(1);
        Set<Word> found = field(play, "foundWords");

        // Finding the first word twice and dragging the second from its last cell back to its
        // first must still give a set of just these two.
        find(first);
        find(first);
        List<Integer> cells = cellsOf(second);
        drag(cells.get(cells.size() - 1), cells.get(0));

        assertEquals(new HashSet<>(Arrays.asList(first, second)), found);
        // The screen's set and the grid's set must agree after the same drags.
        assertEquals(found, gridFoundWords());
        assertTrue(struckThrough(first));
        assertFalse(struckThrough(listedWords().get(2)));
    }

    @Test
    public void dragOverOtherCellsFindsNothing() throws Exception {
        playStage(0);
        Set<Integer> wordCells = new HashSet<>();
        for (Word word : listedWords())
            wordCells.addAll(cellsOf(word));
        int free = 0;
        // Steps from cell 0 to the first pair of side-by-side cells that hold no word letter and
        // do not wrap past a row end (column 7 is the last of 8), so the drag spells nothing.
        while (wordCells.contains(free) || wordCells.contains(free + 1) || free % 8 == 7)
            free++;

        drag(free, free + 1);

        assertTrue(((Set<?>) field(play, "foundWords")).isEmpty());
        assertTrue(gridFoundWords().isEmpty());
    }

    private void finishStage() throws Exception {
        for (Word word : listedWords())
            find(word);
        // The grid is disabled as soon as the last word is found; the completion view appears, and
        // the screen starts finishing, only after a second of looper time.
        assertFalse(play.grid.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, play.levelDoneView.getVisibility());
        assertTrue(play.isFinishing());
    }

    @Test
    public void findingTheLastWordClearsTheStageAndCloses() throws Exception {
        playStage(1);
        // The third stage is locked in the stage list before this run; afterwards the same list
        // shows it open, so clearing a stage must refresh the list that is already built.
        assertEquals("3 \uD83D\uDD12", SelectLevelTest.itemText(stages, 2));

        finishStage();
        assertEquals(1, new WordDatabaseHelper(play).getStageStatus(0, 1));
        assertEquals("3", SelectLevelTest.itemText(stages, 2));
        // Five more seconds of looper time hide the completion view again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.INVISIBLE, play.levelDoneView.getVisibility());
    }

    @Test
    public void lastStageOfALevelLeadsBackToTheLevelList() throws Exception {
        playStage(3);

        finishStage();
        // Clearing stage index 3, the last of level 0, starts the level list, and the existing
        // level list must now show level 2 as open.
        assertEquals(SelectLevel.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", SelectLevelTest.itemText(levels, 1));
    }

    @Test
    public void laterLevelsPlaceWordsInEveryDirection() throws Exception {
        start(Robolectric.buildActivity(PlayActivity.class, new Intent().putExtra("Level", 2)).setup());
        Set<Direction> directions = new HashSet<>();
        // Placement is random, so ten boards on level 2 must produce at least one direction other
        // than south or east.
        for (int board = 0; board < 10; board++) {
            play.startGame();
            for (Word word : listedWords()) {
                cellsOf(word);
                directions.add(word.getDirection());
            }
        }
        directions.removeAll(Arrays.asList(Direction.SOUTH, Direction.EAST));
        assertFalse(directions.isEmpty());
    }

    @Test
    public void recreatingKeepsTheBoardAndTheFoundWords() throws Exception {
        playStage(0);
        Word first = listedWords().get(0);
        find(first);
        String[][] board = field(play, "board");
        List<Word> words = listedWords();

        Bundle state = new Bundle();
        // Saves state as Android does on stop, round-trips the Bundle through a Parcel so every
        // saved value must truly be parcelable, then builds a new activity from it with the same
        // intent.
        controller.pause().stop().saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        controller.destroy();
        start(Robolectric.buildActivity(PlayActivity.class, controller.getIntent()).setup(restored));

        // The board and the word list come back unchanged, the grid holds only the first word as
        // found, and finding it again adds nothing.
        assertTrue(Arrays.deepEquals(board, field(play, "board")));
        assertEquals(words, listedWords());
        assertEquals(new HashSet<>(Arrays.asList(first)), gridFoundWords());
        assertTrue(struckThrough(first));
        find(first);
        assertEquals(1, ((Set<?>) field(play, "foundWords")).size());
    }

    @Test
    public void closingTheInterstitialLaysANewBoard() throws Exception {
        playStage(0);
        find(listedWords().get(0));

        // After show, both found sets must be empty and five new words must lie on the board, as
        // when the interstitial is closed.
        play.interstitialAd.show();

        assertTrue(((Set<?>) field(play, "foundWords")).isEmpty());
        assertTrue(gridFoundWords().isEmpty());
        assertEquals(5, listedWords().size());
        for (Word word : listedWords())
            cellsOf(word);
    }

    @Test
    public void screenLockPreferenceKeepsTheScreenOn() throws Exception {
        // The key comes from the string resource and is written before playStage, so the screen
        // finds it when it starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(RuntimeEnvironment.getApplication().getString(R.string.pref_disable_screen_lock), true)
                .apply();
        playStage(0);

        int flags = play.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
