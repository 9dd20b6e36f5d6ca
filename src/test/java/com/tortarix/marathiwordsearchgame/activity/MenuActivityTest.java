/*
 * Drives the menu screen under Robolectric. Each test builds a fresh MenuActivity through setup,
 * clicks a button or presses Back, then checks the started intent the shadow recorded, or whether
 * the activity is finishing. Dialog buttons are clicked on the latest dialog, and the main looper
 * is idled so posted work runs; the exit test also advances the clock, because that finish is
 * delayed.
 */
package com.tortarix.marathiwordsearchgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.tortarix.marathiwordsearchgame.AppTestCase;
import com.tortarix.marathiwordsearchgame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest extends AppTestCase {
    /**
     * The web store link, which Share sends and Rate opens; the market-scheme link below is what
     * Yes opens in both dialogs.
     */
    private static final String STORE_LINK =
            "https://play.google.com/store/apps/details?id=com.tortarix.marathiwordsearchgame";
    private static final String MARKET_LINK = "market://details?id=com.tortarix.marathiwordsearchgame";

    private MenuActivity menu;

    @Before
    public void openMenu() {
        // setup runs create, start and resume, so the buttons exist before any test clicks them.
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    private Intent clickAndGetStarted(int buttonId) {
        menu.findViewById(buttonId).performClick();
        // getNextStartedActivity consumes the recorded intent and returns null when nothing was
        // started since the last call.
        return shadowOf(menu).getNextStartedActivity();
    }

    private void clickDialogButton(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        // idle runs work that is already due but does not move the clock forward, so delayed tasks
        // stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startOpensTheLevelList() {
        Intent intent = clickAndGetStarted(R.id.btn_start);
        assertEquals(SelectLevel.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        Intent chooser = clickAndGetStarted(R.id.btn_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_LINK));
    }

    @Test
    public void rateOpensTheStorePage() {
        Intent intent = clickAndGetStarted(R.id.btn_rate);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE_LINK, intent.getDataString());
    }

    @Test
    public void exitNoKeepsTheMenuAndYesOpensTheMarketThenCloses() {
        menu.findViewById(R.id.btn_exit).performClick();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // No leaves the menu open and starts nothing.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(menu.isFinishing());

        menu.findViewById(R.id.btn_exit).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MARKET_LINK, shadowOf(menu).getNextStartedActivity().getDataString());
        assertFalse(menu.isFinishing());
        // Moving the paused main looper on by 2000 ms runs the delayed finish; until then the menu
        // stays open even though the market was opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backPromptRatesOnlyOnce() {
        menu.onBackPressed();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MARKET_LINK, shadowOf(menu).getNextStartedActivity().getDataString());

        // After one rating, a second Yes on the Back prompt starts nothing and does not close the
        // menu, so the prompt remembers the first rating.
        menu.onBackPressed();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void backPromptLaterClosesTheMenu() {
        menu.onBackPressed();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // "Later" closes the menu at once, without waiting on the looper.
        assertTrue(menu.isFinishing());
    }
}
