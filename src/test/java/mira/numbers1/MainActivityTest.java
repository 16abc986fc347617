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

    private ActivityController<MainActivity> controller;
    private MainActivity a;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
        // The runnables that getStatVars posts measure the slots and the pad.
        ShadowLooper.idleMainLooper();
    }

    private View view(String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private boolean touch(View v) {
        long now = SystemClock.uptimeMillis();
        return v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private void drop(float x, float y) {
        View root = a.getWindow().getDecorView();
        root.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, x, y, 0, 0, 0, null, null, null, null, null, false));
        root.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, x, y, 0, 0, 0, null, null, null, null, null, false));
    }

    private int[] centre(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new int[] {at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    /** Touches a view and drops it on the centre of another. */
    private void drag(String from, String onto) {
        touch(view(from));
        int[] c = centre(view(onto));
        drop(c[0], c[1]);
    }

    private void tap(String name) {
        drag(name, name);
    }

    private void tapDigits(int... digits) {
        for (int d : digits)
            tap("no_" + d);
    }

    private void secret(int... digits) {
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
}
