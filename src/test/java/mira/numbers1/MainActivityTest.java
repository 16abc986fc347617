/*
 * Drives MainActivity under Robolectric the way a player would, then checks card names, view
 * visibility and the activity's fields. Each test starts from start, which builds a resumed
 * activity and runs the pending main-looper tasks so that positions are measured before any drop.
 * The helpers build on each other: touch starts a drag on a view, drop sends STARTED and then DROP
 * to the decor view at a screen point, drag aims at another view's centre, and tap drops a view on
 * itself. secret replaces the hidden number so that scores are predictable, and cards reads four
 * slots that share a prefix into one string.
 */
package mira.numbers1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays MainActivity as a player would: touches go through the views, drops through the root
 * view's drag listener at screen coordinates, clicks through performClick.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so that tests can pause, stop or resume this same activity and then build a new one to
     * check the saved state.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity a;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
        // The runnables that getStatVars posts measure the slots and the pad.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Looks up ids by name at run time, so loops can build names such as no_3 or guess_01_2.
     */
    private View view(String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private boolean touch(View v) {
        long now = SystemClock.uptimeMillis();
        // A single DOWN event at (1,1) reaches the view's touch handling; the result is false when
        // the view does not consume it, which the won-game test checks on a disabled pad card.
        return v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private void drop(float x, float y) {
        View root = a.getWindow().getDecorView();
        // STARTED goes first so the listener sees a drag in progress before the DROP; both events
        // carry the same point and null clip data.
        root.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, x, y, 0, 0, 0, null, null, null, null, null, false));
        root.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, x, y, 0, 0, 0, null, null, null, null, null, false));
    }

    private int[] onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at;
    }

    private int[] centre(View v) {
        int[] at = onScreen(v);
        // Adds half the size to the screen position, so a view at (100,200) sized 80x120 gives
        // (140,260); an odd size rounds down.
        return new int[] {at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    /** Touches a view and drops it on the centre of another. */
    private void drag(String from, String onto) {
        touch(view(from));
        int[] c = centre(view(onto));
        drop(c[0], c[1]);
    }

    private void tap(String name) {
        // Dropping a card on its own centre counts as a tap: the tests show that a pad card goes
        // to the first empty slot and a slot card goes back to the pad.
        drag(name, name);
    }

    private void tapDigits(int... digits) {
        for (int d : digits)
            tap("no_" + d);
    }

    private void secret(int... digits) {
        // Sets indexes 1 to 4 and rebuilds theNumber from the same digits, so 1,2,3,4 gives
        // "1234"; fewer than four digits throws ArrayIndexOutOfBoundsException.
        a.theNumber = "";
        for (int i = 1; i <= 4; i++) {
            a.numberToGuess[i] = digits[i - 1];
            a.theNumber += digits[i - 1];
        }
    }

    private String cards(String prefix) {
        String s = "";
        for (int i = 1; i <= 4; i++)
            s += (i > 1 ? " " : "") + a.get_card(prefix + i);
        return s;
    }

    private void assertFreshPad() {
        for (int i = 0; i < 10; i++) {
            assertEquals("n" + i, a.get_card("no_" + i));
            assertTrue(view("no_" + i).isEnabled());
        }
    }

    private void assertNewSecret() {
        // A new secret has a non-zero first digit, four different digits, and a string that
        // matches the array; the contains check works because each digit is one character.
        assertNotEquals(0, a.numberToGuess[1]);
        String s = "";
        for (int i = 1; i <= 4; i++) {
            assertFalse(s.contains("" + a.numberToGuess[i]));
            s += a.numberToGuess[i];
        }
        assertEquals(s, a.theNumber);
    }

    @Test
    public void startsFreshGame() {
        assertNewSecret();
        assertFreshPad();
        assertEquals("empty empty empty empty", cards("guess_"));
        assertEquals(View.VISIBLE, a.Ready.getVisibility());
        assertEquals(View.INVISIBLE, a.choosesn.getVisibility());
    }

    @Test
    public void placesDigitsByTapAndByDrag() {
        tap("no_3");
        assertEquals("n3 empty empty empty", cards("guess_"));
        assertEquals("empty", a.get_card("no_3"));

        // Dropping onto slot 3 while it holds n5 replaces the card, and n5 goes back to the pad.
        drag("no_5", "guess_3");
        drag("no_7", "guess_3");
        assertEquals("n3 empty n7 empty", cards("guess_"));
        assertEquals("n5", a.get_card("no_5"));
        assertEquals("empty", a.get_card("no_7"));
    }

    @Test
    public void movesPlacedCardToSlotAndBackToPad() {
        tapDigits(4, 6);
        // Moving a card from one slot to another leaves the first slot empty.
        drag("guess_1", "guess_4");
        assertEquals("empty n6 empty n4", cards("guess_"));

        tap("guess_4");
        assertEquals("empty n6 empty empty", cards("guess_"));
        assertEquals("n4", a.get_card("no_4"));
    }

    @Test
    public void undoEmptiesTheLastFilledSlotsInTurn() {
        tapDigits(1, 2);
        // Each Undo empties the most recently filled slot and puts its card back on the pad.
        a.Undo.performClick();
        assertEquals("n1 empty empty empty", cards("guess_"));
        assertEquals("n2", a.get_card("no_2"));
        a.Undo.performClick();
        assertEquals("empty empty empty empty", cards("guess_"));
        assertEquals("n1", a.get_card("no_1"));
    }

    @Test
    public void readyScoresBullsThenCowsAndRejectsARepeat() {
        secret(1, 2, 3, 4);
        tapDigits(1, 3, 2);
        // Ready with only three slots filled does not score: guessLine stays 1 and the slots keep
        // their cards.
        a.Ready.performClick();
        assertEquals(1, a.guessLine);
        assertEquals("n1 n3 n2 empty", cards("guess_"));

        tapDigits(5);
        a.Ready.performClick();
        assertEquals("n1 n3 n2 n5", cards("guess_01_"));
        // Secret 1234 against 1325: the 1 in place is a bull, 3 and 2 are cows, and 5 scores
        // nothing; the marks are listed bulls first, not in slot order.
        assertEquals("bull cow cow empty", cards("xo_01_"));
        assertEquals("empty empty empty empty", cards("guess_"));
        assertFreshPad();
        assertEquals(2, a.guessLine);

        tapDigits(1, 3, 2, 5);
        a.Ready.performClick();
        // A repeat of row 1 is refused with a toast, the slots are cleared, row 2 stays empty and
        // guessLine does not move.
        assertEquals("number in line 1 is same as the number you juts entered", ShadowToast.getTextOfLatestToast());
        assertEquals("empty empty empty empty", cards("guess_"));
        assertEquals("empty empty empty empty", cards("guess_02_"));
        assertEquals(2, a.guessLine);
    }

    @Test
    public void fourBullsShowSmileyAndLockThePad() {
        secret(9, 8, 7, 6);
        tapDigits(9, 8, 7, 6);
        a.Ready.performClick();
        assertEquals(View.VISIBLE, a.smiley.getVisibility());
        assertEquals("1 Moves", a.smiley.getText().toString());
        assertFalse(view("no_1").isEnabled());
        // After a win the pad is disabled and does not consume a touch.
        assertFalse(touch(view("no_1")));

        a.smiley.performClick();
        assertEquals(View.INVISIBLE, a.smiley.getVisibility());
    }

    @Test
    public void afterRowFifteenDoneShowsTheSecret() {
        secret(1, 2, 3, 4);
        // Fifteen different guesses made only from 5 to 8 fill rows 1 to 15 without a win or a
        // refusal.
        int[][] guesses = {{5, 6, 7, 8}, {5, 6, 8, 7}, {5, 7, 6, 8}, {5, 7, 8, 6}, {5, 8, 6, 7}, {5, 8, 7, 6},
            {6, 5, 7, 8}, {6, 5, 8, 7}, {6, 7, 5, 8}, {6, 7, 8, 5}, {6, 8, 5, 7}, {6, 8, 7, 5},
            {7, 5, 6, 8}, {7, 5, 8, 6}, {7, 6, 5, 8}};
        for (int[] g : guesses) {
            tapDigits(g);
            a.Ready.performClick();
        }
        assertEquals("n7 n6 n5 n8", cards("guess_15_"));
        assertEquals(View.INVISIBLE, a.done.getVisibility());

        // Pressing Ready again after row fifteen reveals the secret; after it is dismissed,
        // touching the pad shows it again.
        a.Ready.performClick();
        assertEquals(View.VISIBLE, a.done.getVisibility());
        assertEquals("1234", a.done.getText().toString());
        a.done.performClick();
        assertEquals(View.INVISIBLE, a.done.getVisibility());

        touch(view("no_0"));
        assertEquals(View.VISIBLE, a.done.getVisibility());
    }

    @Test
    public void shuffleStartsANewGame() {
        secret(1, 2, 3, 4);
        tapDigits(5, 6, 7, 8);
        a.Ready.performClick();
        tapDigits(1);
        // Set so that the test can check that Shuffle clears the challenge text.
        a.challenge.setText("12");

        a.Shuffle.performClick();
        assertNewSecret();
        assertEquals("empty empty empty empty", cards("guess_01_"));
        assertEquals("empty empty empty empty", cards("xo_01_"));
        assertEquals("empty empty empty empty", cards("guess_"));
        assertEquals("", a.challenge.getText().toString());
        assertEquals(1, a.guessLine);
    }

    @Test
    public void questionTogglesHelpAndATapOrTouchHidesIt() {
        a.question.performClick();
        assertTrue(a.help.isShown());
        a.question.performClick();
        assertFalse(a.help.isShown());

        a.question.performClick();
        a.help.performClick();
        assertFalse(a.help.isShown());

        a.question.performClick();
        touch(view("no_2"));
        assertFalse(a.help.isShown());
    }

    @Test
    public void leavingSavesTheGameForTheNextStart() {
        secret(1, 2, 3, 4);
        tapDigits(4, 3, 2, 1);
        a.Ready.performClick();
        tapDigits(5, 6);
        String number = a.theNumber;
        // Pausing and stopping saves the game; the activity built next restores it.
        controller.pause().stop();

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
        assertEquals(number, a.theNumber);
        assertEquals(4, a.numberToGuess[4]);
        assertEquals(2, a.guessLine);
        assertEquals("n4 n3 n2 n1", cards("guess_01_"));
        // Against the secret 1234, the guess 4321 has every digit out of place, so it scores four
        // cows.
        assertEquals("cow cow cow cow", cards("xo_01_"));
        assertEquals("n5 n6 empty empty", cards("guess_"));
        // A digit restored into a slot is still missing from the pad.
        assertEquals("empty", a.get_card("no_6"));
        a.Undo.performClick();
        assertEquals("n5 empty empty empty", cards("guess_"));

        // A won game comes back with its pad still locked.
        a.Undo.performClick();
        // Both Undo presses have emptied the slots, so 1234 wins on row 2 and the won state is
        // saved.
        tapDigits(1, 2, 3, 4);
        a.Ready.performClick();
        controller.pause().stop();
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("bull bull bull bull", cards("xo_02_"));
        assertFalse(view("no_1").isEnabled());
    }

    @Test
    public void challengeCodeFromPadTapsSetsTheTablesNumber() {
        tapDigits(5, 6, 7, 8);
        a.Ready.performClick();
        a.challenge.performClick();
        // Runs the posted work so that choosehelp is laid out before it is measured.
        ShadowLooper.idleMainLooper();
        assertEquals("empty empty empty empty", cards("guess_01_"));
        assertEquals(View.INVISIBLE, a.Ready.getVisibility());
        assertEquals(View.VISIBLE, a.choosesn.getVisibility());
        assertEquals(View.VISIBLE, a.choosehelp.getVisibility());
        assertEquals(288, a.choosehelp.getWidth());
        assertEquals(376, a.choosehelp.getHeight());
        int below = onScreen(a.choosehelp)[1] + a.choosehelp.getHeight();
        // The help panel must end above the slots, the pad and choosesn, so that it covers none of
        // them.
        assertTrue(onScreen(view("guess_1"))[1] >= below && onScreen(view("no_0"))[1] >= below
            && onScreen(a.choosesn)[1] >= below);

        // While a code is being entered, the drop onto slot 3 places nothing, so only the taps
        // fill slots, in order.
        drag("no_7", "guess_3");
        tapDigits(1, 2);
        assertEquals("n1 n2 empty empty", cards("guess_"));
        a.choosesn.performClick();
        assertEquals("9354", a.theNumber);
        assertEquals("12", a.challenge.getText().toString());
        assertEquals(View.INVISIBLE, a.choosehelp.getVisibility());
        assertEquals(View.INVISIBLE, a.choosesn.getVisibility());
        assertEquals(View.VISIBLE, a.Ready.getVisibility());
        assertEquals("empty empty empty empty", cards("guess_"));

        tapDigits(9, 3, 4, 5);
        a.Ready.performClick();
        // Secret 9354 against 9345: 9 and 3 are bulls, and 4 and 5 are cows.
        assertEquals("bull bull cow cow", cards("xo_01_"));
    }

    @Test
    public void challengeRefusesCodesOutOfRangeAndAnEmptyFirstSlot() {
        String number = a.theNumber;
        a.challenge.performClick();
        // Each code, one zero, 2013 and no digits at all, is refused: the secret stays, the slots
        // are cleared and choosesn stays visible.
        for (int[] code : new int[][] {{0}, {2, 0, 1, 3}, {}}) {
            tapDigits(code);
            a.choosesn.performClick();
            assertEquals(number, a.theNumber);
            assertEquals("empty empty empty empty", cards("guess_"));
            assertEquals(View.VISIBLE, a.choosesn.getVisibility());
        }

        // Tapping choosehelp cancels code entry and brings back Ready.
        a.choosehelp.performClick();
        assertEquals(View.INVISIBLE, a.choosehelp.getVisibility());
        assertEquals(View.INVISIBLE, a.choosesn.getVisibility());
        assertEquals(View.VISIBLE, a.Ready.getVisibility());
    }

    @Test
    public void challengeCode118GivesItsTableNumber() {
        a.challenge.performClick();
        tapDigits(1);
        // Leaving and coming back keeps the code's digit, and the pad keeps its card.
        controller.pause().resume();
        // During code entry the pad keeps its 1, so tapping it again makes the code 118.
        tapDigits(1, 8);
        a.choosesn.performClick();
        assertEquals("4739", a.theNumber);
    }

    @Test
    public void dropsOutsideEveryBandOrWithFullSlotsLeaveTheCards() {
        int slotY = centre(view("guess_1"))[1];
        touch(view("no_5"));
        // One pixel right of X2 minus half of Width, at slot height, lies in no band, so nothing
        // moves.
        drop(a.X2 - a.Width / 2 + 1, slotY);
        assertEquals("empty empty empty empty", cards("guess_"));
        assertEquals("n5", a.get_card("no_5"));

        tapDigits(5);
        touch(view("guess_1"));
        // One pixel left of X3 at slot height also lies in no band, so the card stays in slot 1.
        drop(a.X3 - 1, slotY);
        assertEquals("n5 empty empty empty", cards("guess_"));

        // With all four slots full, the tap on 4 finds no empty slot and the card stays on the
        // pad.
        tapDigits(1, 2, 3, 4);
        assertEquals("n5 n1 n2 n3", cards("guess_"));
        assertEquals("n4", a.get_card("no_4"));
    }
}
