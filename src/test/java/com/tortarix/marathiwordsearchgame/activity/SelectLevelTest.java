/*
 * Tests the level and stage lists and the word database behind them. The database tests check a
 * fresh install and an upgrade from a version-1 file. The list tests build the real activities,
 * read their RecyclerView rows and tap them through the three static helpers. A tap starts the
 * next screen only when the item is unlocked; otherwise it shows a snackbar notice and starts
 * nothing.
 */
package com.tortarix.marathiwordsearchgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tortarix.marathiwordsearchgame.AppTestCase;
import com.tortarix.marathiwordsearchgame.R;
import com.tortarix.marathiwordsearchgame.analytics.WordDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SelectLevelTest extends AppTestCase {

    /**
     * Needs the activity set up and laid out, because an unbound position gives a null view holder
     * here. It also needs each row's item view to be a TextView.
     */
    static String itemText(Activity list, int position) {
        RecyclerView items = list.findViewById(R.id.my_recycler);
        return ((TextView) items.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    /**
     * Idling the main looper runs the click's posted work before the check. The result is null
     * when the tap started no activity.
     */
    static Intent tap(Activity list, int position) {
        RecyclerView items = list.findViewById(R.id.my_recycler);
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * The snackbar_text view exists only once a snackbar is showing, so this also checks that one
     * was shown.
     */
    static void assertNoticeShown(Activity list) {
        TextView notice = list.findViewById(R.id.snackbar_text);
        assertTrue(notice.getText().toString().startsWith("Please clear"));
    }

    @Test
    public void freshCopyOfTheDatabaseAnswersTheFirstQuery() {
        // Level 0 of the bundled words has four stages.
        assertEquals(4, new WordDatabaseHelper(RuntimeEnvironment.getApplication()).getStageCount(0));
    }

    @Test
    public void upgradingAnOlderDatabaseTakesTheBundledWordsAndKeepsClearedStages() {
        // Writes a version-1 file under the helper's database name, with the two stages of level 0
        // marked cleared (1) and not cleared (0). Opening the helper then has to upgrade it.
        Context app = RuntimeEnvironment.getApplication();
        File file = app.getDatabasePath("marathiword");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("create table myword(_id integer primary key, level integer, stage integer, word text, status integer)");
        old.execSQL("insert into myword(level, stage, word, status) values (0, 0, 'घर', 1), (0, 1, 'दार', 0)");
        old.setVersion(1);
        old.close();

        WordDatabaseHelper data = new WordDatabaseHelper(app);
        // The old file had no level 2 rows, so four stages there means the bundled words were
        // brought in.
        assertEquals(4, data.getStageCount(2));
        assertEquals(1, data.getStageStatus(0, 0));
        assertEquals(0, data.getStageStatus(0, 1));
    }

    @Test
    public void levelListOpensOnlyTheFirstLevel() {
        SelectLevel levels = Robolectric.buildActivity(SelectLevel.class).setup().get();

        // A locked item reads as its 1-based number plus a suffix, so only index 0 shows a bare
        // "1".
        assertEquals(3, SelectLevel.levelAdapter.getItemCount());
        assertEquals("1", itemText(levels, 0));
        assertEquals("2 \uD83D\uDD12", itemText(levels, 1));
        assertEquals("3 \uD83D\uDD12", itemText(levels, 2));
        // Stages carries the stage count read from the database for that level, here 4.
        Intent stages = tap(levels, 0);
        assertEquals(SelectStage.class.getName(), stages.getComponent().getClassName());
        assertEquals(0, stages.getIntExtra("Level", -1));
        assertEquals(4, stages.getIntExtra("Stages", -1));
    }

    @Test
    public void lockedLevelShowsANoticeAndOpensNothing() {
        SelectLevel levels = Robolectric.buildActivity(SelectLevel.class).setup().get();

        assertNull(tap(levels, 1));
        assertNoticeShown(levels);
    }

    @Test
    public void stageListOpensOnlyTheFirstStage() {
        // SelectStage takes its level and stage count from these extras rather than from the
        // database.
        Intent intent = new Intent().putExtra("Level", 1).putExtra("Stages", 4);
        SelectStage stages = Robolectric.buildActivity(SelectStage.class, intent).setup().get();

        assertEquals(4, SelectStage.stageAdapter.getItemCount());
        assertEquals("1", itemText(stages, 0));
        assertEquals("2 \uD83D\uDD12", itemText(stages, 1));
        assertNull(tap(stages, 1));
        assertNoticeShown(stages);
        // PlayActivity's extras use the key "stage" in lower case beside "Level"; the receiving
        // side must use the same spelling.
        Intent play = tap(stages, 0);
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("Level", -1));
        assertEquals(0, play.getIntExtra("stage", -1));
    }

    @Test
    public void clearingALevelsLastStageOpensTheNextLevel() {
        SelectLevel levels = Robolectric.buildActivity(SelectLevel.class).setup().get();
        WordDatabaseHelper data = new WordDatabaseHelper(levels);

        // Stage 2 is not the last of level 0's four stages (0 to 3), so level index 1 stays
        // locked.
        data.markStageCompleted(0, 2);
        // levelAdapter is static and is rebound only after refresh and a looper idle, so the new
        // text shows only then.
        SelectLevel.levelAdapter.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 \uD83D\uDD12", itemText(levels, 1));

        // Clearing stage 3, the last one, unlocks level index 1, shown as "2", while index 2 stays
        // locked.
        data.markStageCompleted(0, 3);
        SelectLevel.levelAdapter.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", itemText(levels, 1));
        assertEquals("3 \uD83D\uDD12", itemText(levels, 2));
    }
}
