/*
 * Runs a four-digit bulls-and-cows guessing game on one screen: the player drags digit cards from
 * a ten-card pad into four slots and submits them with the ready view. Each submitted row gets one
 * bull image per digit in its right place and one cow image per digit found elsewhere. Every card
 * is an ImageView whose tag holds its drawable name, so one_card writes image and tag together,
 * while get_card and get_no read the board back out of the views. The secret is four shuffled
 * distinct digits or, in challenge mode, a table entry picked by a code the player lays in the
 * slots. Slot positions measured after layout decide where drops land, and the whole board is
 * saved to shared preferences on pause, stop, back and destroy and redrawn on resume.
 */
package mira.numbers1;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, View.OnDragListener {

    Button Shuffle, smiley, help, choosehelp, challenge, done, question;
    ImageView choosesn, Undo, Ready;
    /**
     * X1 to X4 hold the left screen edge of guess_1 to guess_4, and Y, Width and Height are
     * guess_1's top and size. All of them stay 0 until the runnables posted by getStatVars run
     * after layout, so any drop handled before that compares against zeros.
     */
    int X1 = 0, X2 = 0, X3 = 0, X4 = 0, Y = 0, Width = 0, Height = 0;
    /**
     * guessLine is the history row the next accepted guess fills, from 1 to 15. set increments it
     * after each accepted guess, so 16 means every row is used; touches and submits then only
     * reveal theNumber in the done view.
     */
    int guessLine = 1;
    int save = 1;
    /**
     * clickY is the screen top of no_1. move_no treats a pad drop below that line, close to the
     * card's own x, as a tap that fills the first empty slot.
     */
    int clickY = 0, clickHeight = 0;
    int[] location = new int[2];
    /**
     * undo[1] to undo[4] hold the slot numbers of the most recent drops that landed in a slot,
     * undo[4] being the newest and -1 meaning none; index 0 is never used. onDrag shifts entries
     * toward index 1 to append, and undo() removes from index 4 and shifts back.
     */
    int[] undo = new int[5];
    /**
     * source is also saved under the preference key "Pi" and read back in get_data, so undo's id
     * check behaves the same after a restart.
     */
    String source = "", Card = "", status = "";
    /**
     * oldGuess[row][col] keeps the digits of every submitted row, rows 1 to 15 and columns 1 to 4,
     * so set can refuse a guess equal to an earlier row. get_data rebuilds it from the saved
     * history cards.
     */
    int[][] oldGuess = new int[20][5];
    /**
     * nowGuess[1] to nowGuess[4] hold the digits being submitted; set fills them in its first loop
     * and then compares them with each earlier row.
     */
    int[] nowGuess = new int[5];
    /**
     * storage[code] is the challenge secret for codes 1 to 2000. Entries 0 and 2001 are never
     * assigned and keep 0, and choose_sn rejects both of those codes before reading the table.
     */
    int[] storage = new int[2002];

    /**
     * Builds the full-screen layout, wires the click listeners, fills the challenge table, starts
     * a game and then attaches the drag handling. A view missing from the layout is skipped by the
     * null checks and simply gets no listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView installs the layout, so the
        // title is removed here first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        Shuffle = findViewById(R.id.shuffle);
        if (Shuffle != null)
            Shuffle.setOnClickListener(this);

        Undo = findViewById(R.id.undo);
        if (Undo != null)
            Undo.setOnClickListener(this);

        smiley = findViewById(R.id.smiley);
        if (smiley != null) {
            smiley.setOnClickListener(this);
            smiley.setVisibility(View.INVISIBLE);
        }

        done = findViewById(R.id.done);
        if (done != null) {
            done.setOnClickListener(this);
            done.setVisibility(View.INVISIBLE);
        }

        choosehelp = findViewById(R.id.choosehelp);
        if (choosehelp != null) {
            choosehelp.setOnClickListener(this);
            choosehelp.setVisibility(View.INVISIBLE);
        }

        Ready = findViewById(R.id.ready);
        if (Ready != null)
            Ready.setOnClickListener(this);

        choosesn = findViewById(R.id.choosesn);
        if (choosesn != null)
            choosesn.setOnClickListener(this);

        help = findViewById(R.id.help);
        if (help != null)
            help.setOnClickListener(this);

        question = findViewById(R.id.question);
        if (question != null)
            question.setOnClickListener(this);

        challenge = findViewById(R.id.challenge);
        if (challenge != null)
            challenge.setOnClickListener(this);

        // The table is filled before any challenge code can be entered; the choosesn click also
        // refills it before reading.
        storage();
        // This starts a fresh game and then lays any saved game over it.
        start_game();

        // Pad cards no_0 to no_9 and slots guess_1 to guess_4 are found by name. Each gets this
        // activity as touch listener so a press starts a drag, and the shared root view gets the
        // drag listener, so a drop anywhere on screen reaches onDrag. Setting it from every card
        // repeats the same assignment on the same root.
        for (int i = 0; i < 10; i++) {
            ImageView iView = findViewById(getResources().getIdentifier("no_" + i, "id", getPackageName()));
            if (iView != null) {
                iView.setOnTouchListener(this);
                iView.getRootView().setOnDragListener(this);
            }
        }

        for (int i = 1; i < 5; i++) {
            ImageView iView = findViewById(getResources().getIdentifier("guess_" + i, "id", getPackageName()));
            if (iView != null) {
                iView.setOnTouchListener(this);
                iView.getRootView().setOnDragListener(this);
            }
        }
    }

    /**
     * Dispatches on the clicked view's id, and most branches first hide the help overlay. The
     * challenge branch enters code-entry mode: a visible choosesn is the flag that onDrag,
     * move_guess, move_no and chk_move test to treat filling the slots as typing a code rather
     * than a guess.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.shuffle) {
            Shuffle();
            return;
        }

        // set() checks that all four slots hold digits and scores them; an incomplete guess leaves
        // the board as it is.
        if (view.getId() == R.id.ready) {
            help.setVisibility(View.INVISIBLE);
            set();
            return;
        }

        // storage() refills the table before choose_sn reads it. clear_all afterwards empties the
        // slots whether the code was accepted or not, so a code outside 1 to 2000 just has to be
        // entered again.
        if (view.getId() == R.id.choosesn) {
            help.setVisibility(View.INVISIBLE);
            storage();
            choose_sn();
            clear_all(1);
            return;
        }

        if (view.getId() == R.id.undo) {
            help.setVisibility(View.INVISIBLE);
            undo();
            return;
        }

        // Tapping the win message only hides it. The pad stays disabled until clear_all runs
        // show_numbers(1), which happens on Shuffle, on a new challenge or on a valid code.
        if (view.getId() == R.id.smiley) {
            help.setVisibility(View.INVISIBLE);
            smiley.setVisibility(View.INVISIBLE);
            return;
        }

        // Dismissing the challenge instructions also hides choosesn, which leaves code-entry mode
        // and shows ready again. The board was already cleared by the challenge tap, and the
        // secret is unchanged.
        if (view.getId() == R.id.choosehelp) {
            help.setVisibility(View.INVISIBLE);
            choosehelp.setVisibility(View.INVISIBLE);
            choosesn.setVisibility(View.INVISIBLE);
            Ready.setVisibility(View.VISIBLE);
            return;
        }

        if (view.getId() == R.id.done) {
            done.setVisibility(View.INVISIBLE);
            return;
        }

        // clear_all wipes the history and slots here, but the secret itself only changes later,
        // when choose_sn accepts a code.
        if (view.getId() == R.id.challenge) {
            help.setVisibility(View.INVISIBLE);
            clear_all(0);
            Ready.setVisibility(View.INVISIBLE);
            choosesn.setVisibility(View.VISIBLE);

            // The instructions overlay is sized from the display in int arithmetic, multiplying
            // before dividing: a 1080 by 1920 screen gives 9 * 1080 / 10 = 972 pixels wide and 8 *
            // 1920 / 10 = 1536 pixels high.
            Display display = this.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            ViewGroup.LayoutParams params = choosehelp.getLayoutParams();
            params.width = 9 * size.x / 10;
            params.height = 8 * size.y / 10;
            choosehelp.setLayoutParams(params);

            choosehelp.setVisibility(View.VISIBLE);
        }

        // The question button toggles help; isShown is false while help is hidden, so a first tap
        // shows it and a second tap hides it.
        if (view.getId() == R.id.question) {
            if (help.isShown())
                help.setVisibility(View.INVISIBLE);
            else
                help.setVisibility(View.VISIBLE);
            return;
        }

        if (view.getId() == R.id.help) {
            help.setVisibility(View.INVISIBLE);
            return;
        }
    }

    /**
     * theNumber is the secret as a digit string, shown in done once all rows are used.
     * numberToGuess[1] to numberToGuess[4] hold the same digits one per position, and index 0 is
     * unused.
     */
    String theNumber;
    int[] numberToGuess = new int[5];

    /**
     * Starts a drag when a pad or slot card is pressed. Every touch first hides help and stops the
     * pad blinking. After the fifteenth row no drag starts; the secret is shown in done instead
     * and false is returned, so the touch is not consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        help.setVisibility(View.INVISIBLE);
        anim("n");

        if (guessLine > 15) {
            done.setText(theNumber);
            done.setVisibility(View.VISIBLE);
            return false;
        }

        // The touched view's entry name, such as "no_3" or "guess_2", is kept in source because
        // onDrag identifies the dragged card through it.
        source = view.getResources().getResourceEntryName(view.getId());
        ImageView iView = findViewById(getResources().getIdentifier(source, "id", getPackageName()));

        // Only ACTION_DOWN starts a drag, and every other action is consumed without effect. When
        // startDrag succeeds the card is hidden so only its shadow appears to move; one_card makes
        // it visible again when a drop or chk_move redraws it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            boolean result = view.startDrag(null, new View.DragShadowBuilder(view), view, 0);
            if (result) {
                iView.setVisibility(View.INVISIBLE);
            } else
                iView.setVisibility(View.VISIBLE);

            // A slot card has a seven-character name such as guess_3. The temp_ view with the same
            // number, temp_3 in that case, is shown with the empty image while that slot's card is
            // being dragged.
            if (source.length() == 7 && source.substring(0, 6).equals("guess_")) {
                ImageView temp = findViewById(getResources().getIdentifier("temp_" + source.substring(6, 7), "id", getPackageName()));
                temp.setVisibility(View.VISIBLE);
                temp.setImageResource(getResources().getIdentifier("drawable/empty", null, getPackageName()));
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Receives every drag event for the root view, but only ACTION_DROP moves cards; chk_move then
     * redraws the pad for any event. The moved card is read from the source view's tag, and the
     * source decides the rule. A source near the slot row dropped on its own middle goes home to
     * the pad; a slot card goes to the slot under the drop; a pad card fills the first empty slot
     * or the slot under the drop.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {

        int id = getResources().getIdentifier(source, "id", getPackageName());
        String card = get_card(source);
        ImageView iView = findViewById(id);
        // A source name with no matching view, such as the initial empty source, ends handling
        // with false before any card moves.
        if (iView == null)
            return false;
        // location is the screen position of the view named by source, where the dragged card
        // came from.
        iView.getLocationOnScreen(location);
        int X = location[0];
        int Y = location[1];

        // event.getX and getY are relative to the root view that owns this listener. In this
        // full-screen window they are compared directly with the screen positions from
        // getLocationOnScreen.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            int Xdrop = (int) event.getX();
            int Ydrop = (int) event.getY();
            String to = "";

            // With guess_1 at Y = 300 and Width = 120, a source whose top is below 310 and a drop
            // 41 to 74 px right of the source's left edge (more than Width/3 = 40, less than 60 +
            // 15 = 75) counts as a tap on that card. A digit card then returns to its own pad
            // position and the source shows the empty image; the drop's y is not checked.
            if (Y < this.Y+10) {
                if (Xdrop-X > Width/3 && Xdrop-X < Width/2 + Width/8) {
                    int no = get_no(card);
                    // Only a digit card qualifies, since get_no gives -1 for empty, bull and cow
                    // cards; those fall through to the normal rules below.
                    if (no >= 0) {
                        one_card(card, "no_" + no);
                        one_card("empty", source);
                        return true;
                    }
                }
            }

            // Slot cards and pad cards use different targeting. Both helpers return "" when the
            // card should stay where it came from.
            if (source.length() == 7 && source.substring(0, 6).equals("guess_"))
                to = move_guess(Xdrop);
            else
                to = move_no(X, Xdrop, Ydrop);

            // With no target the card is drawn back on its source, which onTouch had hidden. The
            // next call then finds no view id for "" and does nothing.
            if (to == "")
                one_card(card, source);
            one_card(card, to);

            // The history moves one step toward index 1 and drops the oldest entry; only a slot
            // target, a seven-character name such as guess_4, records its number at undo[4].
            // Example: -1, 1, 2, 3 in undo[1..4] followed by a drop on guess_4 becomes 1, 2, 3, 4.
            undo[1] = undo[2];
            undo[2] = undo[3];
            undo[3] = undo[4];
            if (to.length() == 7)
                undo[4] = Integer.parseInt(to.substring(6,7));

            // In code-entry mode the card is put back on its source too, so a pad digit stays
            // available and a code such as 118 can use the same digit twice.
            if (choosesn.getVisibility() == View.VISIBLE)
                one_card(card, source);
        }

        // chk_move runs for every drag event, not just drops, so the pad is redrawn while a card
        // is still being dragged; one_card also makes each pad view visible again.
        chk_move();
        return true;
    }

    /**
     * Picks the slot a slot card lands in from the drop x alone, empties the source slot, and
     * sends any card already in the target back to the pad, before onDrag writes the moved card
     * there. Slot k runs from Xk up to X(k+1) minus half a card; guess_1 takes everything left of
     * X2 - Width/2 and guess_4 everything from X4. With X2 = 250, X3 = 400, X4 = 550 and Width =
     * 120, x = 300 gives guess_2, x = 200 falls in the gap 190 to 249 and gives "", and x = 600
     * gives guess_4.
     */
    public String move_guess(int X) {
        String to = "";

        // In code-entry mode slot cards stay put: "" makes onDrag redraw the card on its source
        // slot.
        if (choosesn.getVisibility() == View.VISIBLE)
            return "";

        if (X < X2 - Width/2) to = "guess_1";
        else if (X >= X2 && X < X3 - Width/2) to = "guess_2";
        else if (X >= X3 && X < X4 - Width/2) to = "guess_3";
        else if (X >= X4) to = "guess_4";

        // to is only ever "" or a guess_ name here, never "empty", so the source slot is cleared
        // every time. When the drop lands on the card's own slot, that slot is already empty at
        // the occupant check below, and onDrag simply writes the card back.
        if (!to.equals("empty"))
            one_card("empty", source);

        //move existing to no pad
        if (!get_card(to).equals("empty")) {
            String card = get_card(to);
            one_card(card, "no_" + get_no(card));
        }

        // temp1 is reset to the empty image when that view exists; when it does not, the step is
        // skipped.
        ImageView imageView = findViewById(getResources().getIdentifier("temp1", "id", getPackageName()));
        if (imageView != null)
            imageView.setImageResource(getResources().getIdentifier("drawable/empty", null, getPackageName()));

        return to;
    }

    /**
     * Picks the slot for a pad card. A drop within Width/2 + Width/4 of the card's own x (90 px
     * when Width is 120) and below no_1's top counts as a tap and fills the first empty slot from
     * guess_1 up. With all four slots full nothing moves. Any other drop uses the same x ranges as
     * move_guess, except in code-entry mode, where only the tap form places a digit.
     */
    public String move_no(int X, int Xdrop, int Ydrop) {
        String to = "";

        if (Math.abs(X - Xdrop) <= Width/2 + Width/4 && clickY < Ydrop) {
            for (int i = 1; i < 5; i++)
                if (get_card("guess_" + i).equals("empty")) {
                    to = "guess_" + i;
                    break;
                }
            // No empty slot leaves to as "", so the card goes back to its pad position.
            if (to == "")
                return "";
        }
        else {
            if (choosesn.getVisibility() == View.VISIBLE)
                return "";

            if (Xdrop < X2 - Width / 2) to = "guess_1";
            else if (Xdrop >= X2 && Xdrop < X3 - Width / 2) to = "guess_2";
            else if (Xdrop >= X3 && Xdrop < X4 - Width / 2) to = "guess_3";
            else if (Xdrop >= X4) to = "guess_4";
        }
        // A card already in the chosen slot first goes back to its pad position. In the tap branch
        // the chosen slot was empty, so nothing is moved here.
        if (!get_card(to).equals("empty")) {
            String card = get_card(to);
            one_card(card, "no_" + get_no(card));
        }
        return to;
    }

    //show the number pad, hiding digits already placed in the guess slots
    public void chk_move() {
        int no;

        // A challenge code may repeat a digit, such as 118, so the pad keeps every card meanwhile.
        if (choosesn.getVisibility() == View.VISIBLE)
            return;

        for (int i = 0; i <= 9; i++)
            one_card("n" + i, "no_" + i);

        // Slots holding n3 and n8, for example, leave no_3 and no_8 showing the empty image, so
        // each digit can sit in only one slot while guessing.
        for (int i = 0; i < 5; i++)
            if ((no = get_no(get_card("guess_" + i))) >= 0)
                one_card("empty", "no_" + no);
    }

    /**
     * Scores the four slots as a guess and writes them into history row guessLine. Any slot
     * without a digit stops it with nothing changed. A guess equal to an earlier row is refused
     * without using a row. Otherwise it records the digits and their bulls and cows, clears the
     * slots and advances guessLine; four bulls shows the move count and disables the pad.
     */
    public void set() {

        // Once guessLine is 16 every row is used, so submitting only reveals the secret.
        if (guessLine > 15) {
            done.setText(theNumber);
            done.setVisibility(View.VISIBLE);
            return;
        }

        save = 1;

        int correctpos = 0;
        int otherpos = 0;
        int c = 0;

        //validate numbers and count correctpos and otherpos
        for (int i = 1; i <= 4; i++) {
            String card = get_card("guess_" + i);
            int no = get_no(card);
            // An incomplete guess returns here before any hint, history card or guessLine changes.
            if (no < 0)
                return;

            nowGuess[i] = no;

            //correctpos or otherpos
            for (int j = 1; j <= 4; j++) {
                // Each guessed digit is matched against the first equal secret digit: the same
                // index is a bull, any other index a cow. Secret 4739 and guess 7430 give 7 at
                // position 2 (cow), 4 at position 1 (cow), 3 at position 3 (bull) and no match for
                // 0, so one bull and two cows.
                if (card.length() == 2 && numberToGuess[j] == no) {
                    if (j == i)
                        correctpos++;
                    else
                        otherpos++;
                    break;
                }
            }
        }

        //same number as before
        for (int j = 1; j < guessLine; j++) {
            // Only rows before guessLine are compared, so rows that oldGuess still holds from an
            // earlier game are ignored. A duplicate empties the slots and redraws the pad, and
            // guessLine stays where it was.
            if (nowGuess[1] == oldGuess[j][1]
               && nowGuess[2] == oldGuess[j][2]
               && nowGuess[3] == oldGuess[j][3]
               && nowGuess[4] == oldGuess[j][4]) {

                Toast.makeText(getApplicationContext(), "number in line " + j + " is same as the number you juts entered", Toast.LENGTH_SHORT).show();
                one_card("empty", "guess_" + 1);
                one_card("empty", "guess_" + 2);
                one_card("empty", "guess_" + 3);
                one_card("empty", "guess_" + 4);
                show_numbers(1);
                return;
            }
        }

        //actually set hints
        for (int i = 1; i <= correctpos; i++)
            one_card("bull", "xo_" + add_zero(guessLine) + "_" + ++c);

        // c carries on from the bull loop, so cows fill the hint positions after the bulls. One
        // bull and two cows in row 3 give bull at xo_03_1, cow at xo_03_2 and xo_03_3, and leave
        // xo_03_4 as it was, so the hint order does not show which digit matched.
        for (int i = 1; i <= otherpos; i++)
            one_card("cow", "xo_" + add_zero(guessLine) + "_" + ++c);

        // The slot cards are copied into history row guessLine, guess_07_1 to guess_07_4 for row
        // 7, and their digits go into oldGuess for later repeat checks.
        for (int i = 1; i <= 4; i++) {
            String card = get_card("guess_" + i);
            one_card(card, "guess_" + add_zero(guessLine) + "_" + i);
            oldGuess[guessLine][i] = get_no(card);
        }

        // The whole pad is redrawn and enabled before the slots are cleared, so no pad position
        // stays blank for a digit that has left the slots.
        show_numbers(1);
        for (int i = 1; i <= 4; i++)
            one_card("empty", "guess_" + i);        //clear now

        //clear undo buttons
        undo[1] = -1; undo[2] = -1; undo[3] = -1; undo[4] = -1;

        //number guessed - numbers inactive
        if (correctpos == 4) {
            smiley.setVisibility(View.VISIBLE);
            // guessLine is still the row just used, so a win on the sixth row shows "6 Moves".
            smiley.setText(guessLine + " Moves");
            // A disabled view does not pass touches to its OnTouchListener, so no further drags
            // start from the pad after a win.
            show_numbers(0);
        }

        // From row 15 on done is hidden. After the increment guessLine is 16, and the next touch
        // or submit shows theNumber in done.
        if (guessLine > 14)
            done.setVisibility(View.INVISIBLE);
        guessLine++;
    }

    /**
     * Reads a challenge code from the slots and, if it is 1 to 2000, makes storage[code] the
     * secret. Digits are joined left to right up to the first slot without a digit, so 1, 1, 8 and
     * an empty slot give "118", and parseInt drops leading zeros, so 0, 4, 2 gives 42. With no
     * digit in guess_1 nothing happens.
     */
    public void choose_sn() {
        String guessNo = "";
        int chooseNo = 0;

        for (int i = 1; i <= 4; i++) {
            String card = get_card("guess_" + i);
            if (get_no(card) >= 0)
                guessNo += get_no(card);
            else
                break;
        }
        if (guessNo.length() > 0) {
            chooseNo = Integer.parseInt(guessNo);
            // Codes 0 and 2001 and above return here, leaving the secret and the mode unchanged.
            if (chooseNo >= 2001 || chooseNo <= 0)
                return;

            // clear_all resets guessLine, the undo history and the board before the new secret is
            // set.
            clear_all(1);
            // Code 118 reads storage[118] = 4739, and the loop turns its characters into
            // numberToGuess 4, 7, 3 and 9.
            theNumber = "" + storage[chooseNo];
            for (int i = 1; i <= 4; i++)
                numberToGuess[i] = Integer.parseInt(theNumber.substring(i-1, i));

            // Hiding choosesn leaves code-entry mode, so normal slot targeting and pad blanking
            // apply again.
            choosehelp.setVisibility(View.INVISIBLE);
            choosesn.setVisibility(View.INVISIBLE);
            Ready.setVisibility(View.VISIBLE);

            // The accepted code is shown on the challenge button. setTextSize(float) takes sp
            // units, so a 240 px wide button gets 240 / 8 = 30 sp text.
            challenge.setTextSize(challenge.getWidth()/8);
            challenge.setText(guessNo);
        }
    }

    /**
     * Takes back the newest slot drop: slot undo[4] is emptied and its digit redrawn at its pad
     * position. With undo[4] at -1 the names guess_-1 and no_-1 have no resource id, so one_card
     * changes nothing. The history then shifts toward index 4 and index 1 becomes -1, but only
     * when source still names a view. Example: -1, 2, 1, 3 in undo[1..4] empties guess_3 and
     * becomes -1, -1, 2, 1.
     */
    public void undo() {
        String now = "guess_" + undo[4];
        String card = get_card(now);
        int no = get_no(card);
        one_card("empty", now);
        one_card("n" + no, "no_" + no);

        int id = getResources().getIdentifier(source, "id", getPackageName());
        if (id == 0)
            return;

        undo[4] = undo[3];
        undo[3] = undo[2];
        undo[2] = undo[1];
        undo[1] = -1;
    }

    /**
     * Shows the drawable named card on the view named where and stores card as the view's tag,
     * which is what get_card reads back. If either name fails to resolve, the view is left
     * untouched, so callers can pass names such as "" or no_-1 without harm. Making the view
     * visible also undoes the hiding done when a drag starts.
     */
    public void one_card(String card, String where) {
        int id = getResources().getIdentifier(where, "id", getPackageName());
        if (id == 0)
            return;
        ImageView iView = findViewById(id);
        if (iView != null) {
            int id1 = getResources().getIdentifier("drawable/" + card, null, getPackageName());
            if (id1 > 0) {
                iView.setImageResource(id1);
                iView.setTag(card);
                iView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Empties every history card and hint in rows 01 to 15 and the slots, then redraws and enables
     * the pad, restarts guessLine at 1, clears the undo history and blinks the pad. Column and
     * slot index 0 are tried too; one_card skips any name that has no view.
     */
    public void clear_all(int numbers) {
        for (int i = 1; i <= 15; i++) {
            for (int j = 0; j < 5; j++) {
                one_card("empty", "guess_" + add_zero(i) + "_" + j);
                one_card("empty", "xo_" + add_zero(i) + "_" + j);
            }
        }

        for (int i = 0; i < 5; i++)
            one_card("empty", "guess_" + i);

        show_numbers(1);
        guessLine = 1;
        undo[1] = -1; undo[2] = -1; undo[3] = -1; undo[4] = -1;
        anim("y");
    }

    /**
     * Blinks the ten pad cards when run is "y" and stops any animation on them otherwise. Alpha
     * goes from 1 to 0 in 200 ms and repeats twice in reverse, so one blink is out, in, out over
     * 600 ms. With fillAfter left false each card is drawn at full alpha again afterwards. A
     * single Animation object is shared by all ten views.
     */
    public void anim(String run) {
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(200);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(2);
        anim.setRepeatMode(Animation.REVERSE);

        for (int i = 0; i < 10; i++) {
            ImageView iView = findViewById(getResources().getIdentifier("no_" + i, "id", getPackageName()));
            if (iView != null)
                if (!run.equals("y"))
                    iView.clearAnimation();
                else
                    iView.startAnimation(anim);
        }
    }

    /**
     * Redraws all ten pad digits and sets their enabled state: 0 disables them and any other value
     * enables them. Digits sitting in slots are not blanked here; chk_move does that.
     */
    public void show_numbers(int disable) {
        for (int i = 0; i < 10; i++) {
            one_card("n" + i, "no_" + i);
            ImageView iView = findViewById(getResources().getIdentifier("no_" + i, "id", getPackageName()));
            if (disable == 0)
                iView.setEnabled(false);
            else
                iView.setEnabled(true);
        }
    }

    public void start_game() {
        Shuffle();
        get_data();
    }

    /**
     * Starts a new random game: hides the win and end views and the help, clears the board and the
     * challenge label, measures the slot row again and picks a new secret. getStatVars only posts
     * its measurements, so X1 to X4 and the sizes change later on the UI thread, after this method
     * has returned.
     */
    public void Shuffle() {
        save = 1;
        smiley.setVisibility(View.INVISIBLE);
        done.setVisibility(View.INVISIBLE);
        help.setVisibility(View.INVISIBLE);

        guessLine = 1;
        clear_all(1);
        challenge.setText("");

        getStatVars();

        ArrayList <Integer> arrayRandom = new ArrayList<Integer>();
        for (int i = 0; i < 10; i++)
            arrayRandom.add(i);
        Collections.shuffle(arrayRandom);

        // p counts the digits taken and indexes numberToGuess from 1. Shuffled 0, 7, 3, 9, 1 gives
        // 7391 because index 0 is skipped, and 5, 0, 2, 8 gives 5028, where the zero is allowed
        // after the first digit. At most one entry is skipped, so the bound of 6 always reaches
        // four digits before the break.
        int p = 0;
        theNumber = "";
        // take four distinct digits, skipping a leading zero
        for (int i = 0; i < 6; i++)
            if (i==0 && arrayRandom.get(0) == 0)
                ;
            else {
                numberToGuess[++p] = arrayRandom.get(i);
                theNumber = theNumber + arrayRandom.get(i);
                if (p == 4)
                    break;
            }

        // Each pad card gets its own 600 ms out, in, out blink, which replaces the one clear_all
        // just started through anim("y").
        for (int i = 0; i < 10; i++) {
            Animation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(200);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(2);
            anim.setRepeatMode(Animation.REVERSE);

            ImageView iView = findViewById(getResources().getIdentifier("no_" + i, "id", getPackageName()));
            if (iView != null)
                iView.startAnimation(anim);
        }

        for (int i = 0; i < 5; i++)
            one_card("empty", "guess_" + i);
    }

    /**
     * Writes the board to the private preferences file "numbers": the exists flag, the secret and
     * its digits, guessLine, the card names of history rows 1 to guessLine, the four slots, the
     * undo history and source. A separate editor clears the file and commits first, so keys from
     * an earlier, longer game do not linger; se was created before that clear, but its own puts
     * still apply when it commits afterwards.
     */
    public void save_data() {
        Context c = getApplicationContext();
        SharedPreferences sp = c.getSharedPreferences("numbers", Context.MODE_PRIVATE);
        SharedPreferences.Editor se = sp.edit();
        sp.edit().clear().commit();

        se.putInt("exists", 1);
        se.putString("theNumber", theNumber);
        se.putInt("guessLine", guessLine);

        for (int i = 1; i < 5; i++)
            se.putInt("numberToGuess_" + i, numberToGuess[i]);

        // Rows run up to guessLine inclusive, so the row not yet submitted is saved too, with
        // whatever cards it currently shows.
        for (int i = 1; i <= guessLine; i++) {
            for (int j = 1; j <= 4; j++) {
                String t="guess_" + add_zero(i) + "_" + j;
                se.putString(t, get_card(t));

                String x="xo_" + add_zero(i) + "_" + j;
                se.putString(x, get_card(x));
            }
        }

        for (int i = 1; i <= 4; i++) {
            String t="guess_" + i;
            se.putString(t, get_card(t));
        }

        for (int i = 1; i <= 4; i++)
            se.putInt("undo_" + i, undo[i]);

        se.putString("Pi", source);

        se.commit();
        se.apply();
    }

    /**
     * Restores a saved board when the exists flag is set: the secret and its digits, guessLine,
     * history rows 1 to guessLine - 1 with oldGuess, the four slots, the undo history and source.
     * Cards are drawn through one_card, so a saved name with no matching drawable leaves that view
     * as it was.
     */
    public void get_data() {
        Context c = getApplicationContext();
        SharedPreferences sp = c.getSharedPreferences("numbers", Context.MODE_PRIVATE);
        if (sp.getInt("exists", 0) > 0) {
            theNumber = sp.getString("theNumber", "");

            for (int i = 1; i < 5 ; i++)
                numberToGuess[i] = sp.getInt("numberToGuess_" + i, -1);
            // The fallback of 0 is used only when the key is missing; the row loop then draws
            // nothing.
            guessLine = sp.getInt("guessLine", 0);

            int bull_count = 0;
            for (int i = 1; i < guessLine; i++) {
                for (int j = 1; j <=4; j++) {
                    String t="guess_" + add_zero(i) + "_" + j;
                    String getstring = sp.getString(t, "");
                    one_card(getstring, t);
                    // A non-digit card stores -1 in oldGuess, which can never equal a guessed
                    // digit in set's repeat check.
                    oldGuess[i][j] = get_no(getstring);

                    String x="xo_" + add_zero(i) + "_" + j;
                    getstring = sp.getString(x, "");
                    // Only the last submitted row is counted; guessLine 7, for example, checks row
                    // 06. Four bulls there means the game was already won, so the pad is disabled
                    // again below.
                    if (i==guessLine-1 && getstring.equals("bull"))
                        bull_count++;
                    one_card(getstring, x);
                }
            }

            if (bull_count == 4)
                show_numbers(0);

            for (int i = 1; i <= 4; i++) {
                String t="guess_" + i;
                String getstring = sp.getString(t, "");
                one_card(getstring, t);
            }

            for (int i = 1; i <= 4; i++)
                undo[i] = sp.getInt("undo_" + i, -1);

            source = sp.getString("Pi", "");
        }
        // smiley and done are hidden whether or not a game was restored, so a won game reopens
        // without its move count.
        smiley.setVisibility(View.INVISIBLE);
        done.setVisibility(View.INVISIBLE);
        // Restored slot digits show as empty pad cards, and a won game's pad stays disabled.
        chk_move();
    }

    /**
     * Returns the card name that one_card last stored as the view's tag, or "" when the name
     * resolves to no view. Every drop, score and save decision reads the board through this
     * method.
     */
    public String get_card(String where) {
        ImageView iView  = findViewById(getResources().getIdentifier(where, "id", getPackageName()));
        if (iView != null)
            return (String) iView.getTag();
        else
            return "";
    }

    /**
     * Turns a digit card name into its value and any other name into -1. The name must have two or
     * three characters with digits after the first, and those digits are parsed. n7 gives 7; empty
     * (5 characters) and bull (4) fail the length check; cow fails because o is not a digit; ""
     * gives -1 by the length check. The character checks come first but look only at positions
     * that exist.
     */
    public int get_no(String card) {
        if (card.length() > 1 && !TextUtils.isDigitsOnly(card.substring(1, 2)))
            return -1;
        if (card.length() == 3 && !TextUtils.isDigitsOnly(card.substring(2, 3)))
            return -1;
        if (card.length() != 2 && card.length() != 3)
            return -1;
        return Integer.parseInt(card.substring(1, card.length()));
    }

    /**
     * Pads a one-character number to two characters for view names: 7 gives "07", as in
     * guess_07_1, and 12 stays "12". Inputs of two or more characters, including -1, come back
     * unchanged.
     */
    public String add_zero(int no) {
        String s = "" + no;
        if (s.length() == 1)
            return "0" + no;
        return "" + no;
    }

    /**
     * Sizes and screen positions are only valid after layout. Each measurement is therefore posted
     * to its view's queue and arrives later through setXY.
     */
    public void getStatVars() {
        // Each runnable reads its own view's screen position and size after layout. The four slots
        // report as 1 to 4 and no_1 reports as 10, matching the cases in setXY.
        final ImageView img1 = findViewById(R.id.guess_1);
        img1.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                img1.getLocationOnScreen(location);
                setXY(1, location[0], location[1], img1.getWidth(), img1.getHeight());
            }
        });

        final ImageView img2 = findViewById(R.id.guess_2);
        img2.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                img2.getLocationOnScreen(location);
                setXY(2, location[0], location[1], img2.getWidth(), img2.getHeight());
            }
        });

        final ImageView img3 = findViewById(R.id.guess_3);
        img3.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                img3.getLocationOnScreen(location);
                setXY(3, location[0], location[1], img3.getWidth(), img3.getHeight());
            }
        });

        final ImageView img4 = findViewById(R.id.guess_4);
        img4.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                img4.getLocationOnScreen(location);
                setXY(4, location[0], location[1], img4.getWidth(), img4.getHeight());
            }
        });

        // no_1 supplies clickY, the line below which move_no treats a pad drop as a tap.
        final ImageView imgClickY = findViewById(R.id.no_1);
        imgClickY.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                imgClickY.getLocationOnScreen(location);
                setXY(10, location[0], location[1], imgClickY.getWidth(), imgClickY.getHeight());
            }
        });
    }

    /**
     * Stores one posted measurement. Case 1 sets X1 together with Width, Height and the row's Y,
     * all from guess_1; cases 2 to 4 set only X2 to X4, so every size and top used for targeting
     * comes from guess_1. Case 10 sets clickY and clickHeight from no_1, and any other value is
     * ignored.
     */
    public void setXY(int which, int X, int Y, int Width, int Height) {
        if (which == 1) {
            X1 = X;
            this.Width = Width;
            this.Y = Y;
            this.Height = Height;
        }

        if (which == 2)
            X2 = X;

        if (which == 3)
            X3 = X;

        if (which == 4)
            X4 = X;

        if (which == 10) {
            clickY = Y;
            clickHeight = Height;
        }
    }

    /**
     * Redraws the saved board each time the activity comes to the foreground. On first launch this
     * follows the restore in onCreate and reads the same preferences again. Clearing the
     * keep-screen-on flag lets the screen turn off as usual.
     */
    @Override
    public void onResume() {
        super.onResume();
        get_data();
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Saving here covers the app being sent to the background. onStop, onDestroy and onBackPressed
     * save again, and each save rewrites the whole file.
     */
    @Override
    public void onPause() {
        super.onPause();
        save_data();
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        save_data();
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * super runs first and by default finishes the activity; the save after it still reads the
     * current views.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        save_data();
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop(){
        super.onStop();
        save_data();
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    //challenge numbers, indexed by the code the player enters
    public void storage() {
    // Entries are assigned one by one from code 1 to code 2000. choose_sn reads storage[code] as a
    // decimal string and takes its first four characters as the secret digits.
    storage[1]=7163;
    storage[2]=5984;
    storage[3]=1604;
    storage[4]=5398;
    storage[5]=8943;
    storage[6]=4901;
    storage[7]=5614;
    storage[8]=2514;
    storage[9]=3267;
    // Codes 10 to 99 need two slots, 1 then 0 for storage[10]. Because parseInt drops leading
    // zeros, 0, 1, 0 selects storage[10] as well.
    storage[10]=5910;
    storage[11]=9530;
    storage[12]=9354;
    storage[13]=8415;
    storage[14]=5842;
    storage[15]=1469;
    storage[16]=1582;
    storage[17]=3017;
    storage[18]=8174;
    storage[19]=6489;
    storage[20]=1258;
    storage[21]=7986;
    storage[22]=3860;
    storage[23]=2487;
    storage[24]=4983;
    storage[25]=7502;
    storage[26]=8716;
    storage[27]=3840;
    storage[28]=8502;
    storage[29]=4837;
    storage[30]=1594;
    storage[31]=1574;
    storage[32]=6208;
    storage[33]=3270;
    storage[34]=3491;
    storage[35]=5941;
    storage[36]=4279;
    storage[37]=6374;
    storage[38]=7215;
    storage[39]=6410;
    storage[40]=9037;
    storage[41]=3648;
    storage[42]=5936;
    storage[43]=3894;
    storage[44]=5983;
    storage[45]=8124;
    storage[46]=9567;
    storage[47]=2985;
    storage[48]=5268;
    storage[49]=2731;
    storage[50]=9243;
    storage[51]=8041;
    storage[52]=6782;
    storage[53]=2831;
    storage[54]=9360;
    storage[55]=1843;
    storage[56]=6142;
    storage[57]=2630;
    storage[58]=9685;
    storage[59]=9301;
    storage[60]=1047;
    storage[61]=4978;
    storage[62]=5420;
    storage[63]=6324;
    storage[64]=3096;
    storage[65]=1205;
    storage[66]=5603;
    storage[67]=1495;
    storage[68]=5132;
    storage[69]=8319;
    storage[70]=4028;
    storage[71]=5026;
    storage[72]=6320;
    storage[73]=7450;
    storage[74]=4857;
    storage[75]=4981;
    storage[76]=6259;
    storage[77]=2145;
    storage[78]=3042;
    storage[79]=9836;
    storage[80]=4958;
    storage[81]=5780;
    storage[82]=3526;
    storage[83]=2613;
    storage[84]=6521;
    storage[85]=9036;
    storage[86]=6273;
    storage[87]=4213;
    storage[88]=9026;
    storage[89]=5913;
    storage[90]=3509;
    storage[91]=3741;
    storage[92]=8956;
    storage[93]=2714;
    storage[94]=5107;
    storage[95]=6107;
    storage[96]=4921;
    storage[97]=7310;
    storage[98]=5610;
    storage[99]=2489;
    // Three-digit codes such as 100 fill three slots and leave the fourth without a digit, which
    // ends choose_sn's reading.
    storage[100]=8571;
    storage[101]=6458;
    storage[102]=2397;
    storage[103]=3851;
    storage[104]=4901;
    storage[105]=8317;
    storage[106]=7298;
    storage[107]=7364;
    storage[108]=2684;
    storage[109]=5039;
    storage[110]=4912;
    storage[111]=3804;
    storage[112]=1037;
    storage[113]=4739;
    storage[114]=2415;
    storage[115]=3251;
    storage[116]=6198;
    storage[117]=5972;
    storage[118]=4739;
    storage[119]=5097;
    storage[120]=1473;
    storage[121]=4216;
    storage[122]=9251;
    storage[123]=5396;
    storage[124]=2798;
    storage[125]=7038;
    storage[126]=8294;
    storage[127]=3961;
    storage[128]=2301;
    storage[129]=5729;
    storage[130]=3196;
    storage[131]=1395;
    storage[132]=4062;
    storage[133]=7590;
    storage[134]=6092;
    storage[135]=1902;
    storage[136]=2476;
    storage[137]=7453;
    storage[138]=6598;
    storage[139]=2087;
    storage[140]=4510;
    storage[141]=8520;
    storage[142]=9462;
    storage[143]=3987;
    storage[144]=5289;
    storage[145]=4573;
    storage[146]=6210;
    storage[147]=9417;
    storage[148]=8319;
    storage[149]=1639;
    storage[150]=5096;
    storage[151]=2485;
    storage[152]=1475;
    storage[153]=6124;
    storage[154]=7865;
    storage[155]=5163;
    storage[156]=2143;
    storage[157]=7039;
    storage[158]=6201;
    storage[159]=6021;
    storage[160]=7854;
    storage[161]=6453;
    storage[162]=3790;
    storage[163]=7461;
    storage[164]=9026;
    storage[165]=7685;
    storage[166]=6835;
    storage[167]=4982;
    storage[168]=9546;
    storage[169]=5624;
    storage[170]=5027;
    storage[171]=5317;
    storage[172]=8429;
    storage[173]=1097;
    storage[174]=9761;
    storage[175]=3081;
    storage[176]=9850;
    storage[177]=7269;
    storage[178]=4873;
    storage[179]=3897;
    storage[180]=7680;
    storage[181]=2163;
    storage[182]=1038;
    storage[183]=6793;
    storage[184]=5962;
    storage[185]=7601;
    storage[186]=1520;
    storage[187]=4958;
    storage[188]=6417;
    storage[189]=7962;
    storage[190]=6253;
    storage[191]=5926;
    storage[192]=1435;
    storage[193]=5382;
    storage[194]=8374;
    storage[195]=2968;
    storage[196]=7068;
    storage[197]=7130;
    storage[198]=8317;
    storage[199]=7308;
    storage[200]=1430;
    storage[201]=3089;
    storage[202]=6123;
    storage[203]=2548;
    storage[204]=7831;
    storage[205]=6835;
    storage[206]=3956;
    storage[207]=7482;
    storage[208]=9705;
    storage[209]=9432;
    storage[210]=9065;
    storage[211]=1490;
    storage[212]=5061;
    storage[213]=9571;
    storage[214]=2306;
    storage[215]=6485;
    storage[216]=5382;
    storage[217]=5628;
    storage[218]=6812;
    storage[219]=2349;
    storage[220]=3982;
    storage[221]=5934;
    storage[222]=4309;
    storage[223]=3679;
    storage[224]=9284;
    storage[225]=8962;
    storage[226]=6354;
    storage[227]=5972;
    storage[228]=5693;
    storage[229]=3461;
    storage[230]=4617;
    storage[231]=5412;
    storage[232]=8640;
    storage[233]=3492;
    storage[234]=9457;
    storage[235]=1465;
    storage[236]=6215;
    // storage[237] holds the same value as storage[1], 7163, so codes 1 and 237 start the same
    // secret; values in the table are not unique.
    storage[237]=7163;
    storage[238]=8945;
    storage[239]=1956;
    storage[240]=3628;
    storage[241]=6138;
    storage[242]=4108;
    storage[243]=7239;
    storage[244]=6094;
    storage[245]=3879;
    storage[246]=8032;
    storage[247]=7401;
    storage[248]=6085;
    storage[249]=1062;
    storage[250]=2640;
    storage[251]=2507;
    storage[252]=6327;
    storage[253]=5732;
    storage[254]=2708;
    storage[255]=5194;
    storage[256]=6592;
    storage[257]=9738;
    storage[258]=8127;
    storage[259]=9807;
    storage[260]=7938;
    storage[261]=8357;
    storage[262]=2837;
    storage[263]=2145;
    storage[264]=7291;
    storage[265]=2310;
    storage[266]=2508;
    storage[267]=9465;
    storage[268]=7614;
    storage[269]=2735;
    storage[270]=7421;
    storage[271]=2763;
    storage[272]=7649;
    storage[273]=5307;
    storage[274]=3086;
    storage[275]=4189;
    storage[276]=9237;
    storage[277]=8217;
    storage[278]=4732;
    storage[279]=2157;
    storage[280]=9758;
    storage[281]=2160;
    storage[282]=7316;
    storage[283]=9475;
    storage[284]=2713;
    storage[285]=9835;
    storage[286]=8057;
    storage[287]=3167;
    storage[288]=4293;
    storage[289]=1483;
    storage[290]=4591;
    storage[291]=5607;
    storage[292]=2580;
    storage[293]=1209;
    storage[294]=5924;
    storage[295]=2104;
    storage[296]=3598;
    storage[297]=4690;
    storage[298]=9268;
    storage[299]=3546;
    storage[300]=7829;
    storage[301]=2180;
    storage[302]=8746;
    storage[303]=8027;
    storage[304]=4782;
    storage[305]=4019;
    storage[306]=3481;
    storage[307]=3186;
    storage[308]=7934;
    storage[309]=3205;
    storage[310]=5978;
    storage[311]=6475;
    storage[312]=9038;
    storage[313]=8921;
    storage[314]=5640;
    storage[315]=4263;
    storage[316]=9756;
    storage[317]=1825;
    storage[318]=3615;
    storage[319]=7914;
    storage[320]=8409;
    storage[321]=9268;
    storage[322]=7526;
    storage[323]=7386;
    storage[324]=5417;
    storage[325]=1087;
    storage[326]=7589;
    storage[327]=1074;
    storage[328]=2678;
    storage[329]=5821;
    storage[330]=6491;
    storage[331]=9642;
    storage[332]=1652;
    storage[333]=8013;
    storage[334]=5936;
    storage[335]=3067;
    storage[336]=3928;
    storage[337]=1078;
    storage[338]=3250;
    storage[339]=7648;
    storage[340]=3408;
    storage[341]=8751;
    storage[342]=7603;
    storage[343]=3458;
    storage[344]=7380;
    storage[345]=1306;
    storage[346]=3902;
    storage[347]=6395;
    storage[348]=4029;
    storage[349]=4210;
    storage[350]=8324;
    storage[351]=9356;
    storage[352]=6170;
    storage[353]=4206;
    storage[354]=8643;
    storage[355]=1302;
    storage[356]=3761;
    storage[357]=3672;
    storage[358]=4985;
    storage[359]=3680;
    storage[360]=9820;
    storage[361]=8592;
    storage[362]=6520;
    storage[363]=1298;
    storage[364]=5468;
    storage[365]=8473;
    storage[366]=7182;
    storage[367]=3947;
    storage[368]=9732;
    storage[369]=9710;
    storage[370]=9047;
    storage[371]=3765;
    storage[372]=1492;
    storage[373]=5271;
    storage[374]=9084;
    storage[375]=2856;
    storage[376]=6037;
    storage[377]=9074;
    storage[378]=6238;
    storage[379]=3458;
    storage[380]=5947;
    storage[381]=8325;
    storage[382]=2016;
    storage[383]=6725;
    storage[384]=8136;
    storage[385]=1356;
    storage[386]=9025;
    storage[387]=3610;
    storage[388]=5214;
    storage[389]=6704;
    storage[390]=7439;
    storage[391]=6175;
    storage[392]=8241;
    storage[393]=4593;
    storage[394]=3954;
    storage[395]=9063;
    storage[396]=4798;
    storage[397]=8641;
    storage[398]=9508;
    storage[399]=7458;
    storage[400]=9305;
    storage[401]=5072;
    storage[402]=1074;
    storage[403]=7984;
    storage[404]=1957;
    storage[405]=5381;
    storage[406]=9508;
    storage[407]=6753;
    storage[408]=2547;
    storage[409]=2790;
    storage[410]=2876;
    storage[411]=8360;
    storage[412]=5498;
    storage[413]=9042;
    storage[414]=2034;
    storage[415]=2340;
    storage[416]=2479;
    storage[417]=8432;
    storage[418]=8310;
    storage[419]=6738;
    storage[420]=7345;
    storage[421]=3694;
    storage[422]=3501;
    storage[423]=3685;
    storage[424]=9235;
    storage[425]=2416;
    storage[426]=7612;
    storage[427]=3452;
    storage[428]=4620;
    storage[429]=8196;
    storage[430]=7354;
    storage[431]=2534;
    storage[432]=1470;
    storage[433]=6254;
    storage[434]=1634;
    storage[435]=8514;
    storage[436]=9521;
    storage[437]=8794;
    storage[438]=8124;
    storage[439]=2795;
    storage[440]=2543;
    storage[441]=4923;
    storage[442]=8351;
    storage[443]=9172;
    storage[444]=5349;
    storage[445]=1605;
    storage[446]=4716;
    storage[447]=9064;
    storage[448]=7023;
    storage[449]=2683;
    storage[450]=9407;
    storage[451]=2069;
    storage[452]=8794;
    storage[453]=2197;
    storage[454]=3506;
    storage[455]=7823;
    storage[456]=3579;
    storage[457]=9431;
    storage[458]=6784;
    storage[459]=5130;
    storage[460]=8146;
    storage[461]=6790;
    storage[462]=1706;
    storage[463]=3092;
    storage[464]=1407;
    storage[465]=7405;
    storage[466]=8529;
    storage[467]=6083;
    storage[468]=6498;
    storage[469]=2618;
    storage[470]=9675;
    storage[471]=6412;
    storage[472]=5684;
    storage[473]=3629;
    storage[474]=5972;
    storage[475]=6835;
    storage[476]=2839;
    storage[477]=2865;
    storage[478]=7641;
    storage[479]=1874;
    storage[480]=4297;
    storage[481]=7582;
    storage[482]=5163;
    storage[483]=2907;
    storage[484]=3098;
    storage[485]=6541;
    storage[486]=7926;
    storage[487]=1637;
    storage[488]=1038;
    storage[489]=8370;
    storage[490]=5418;
    storage[491]=1576;
    storage[492]=7853;
    storage[493]=2308;
    storage[494]=1653;
    storage[495]=5893;
    storage[496]=4869;
    storage[497]=4917;
    storage[498]=7814;
    storage[499]=8162;
    storage[500]=9142;
    storage[501]=9430;
    storage[502]=8170;
    storage[503]=4821;
    storage[504]=5067;
    storage[505]=1025;
    storage[506]=6981;
    storage[507]=6387;
    storage[508]=9214;
    storage[509]=8963;
    storage[510]=7269;
    storage[511]=3401;
    storage[512]=2618;
    storage[513]=6318;
    storage[514]=4501;
    storage[515]=4895;
    storage[516]=8596;
    storage[517]=3249;
    storage[518]=6521;
    storage[519]=8349;
    storage[520]=1845;
    storage[521]=4375;
    storage[522]=9384;
    storage[523]=7680;
    storage[524]=9870;
    storage[525]=9863;
    storage[526]=4537;
    storage[527]=9145;
    storage[528]=1635;
    storage[529]=7059;
    storage[530]=2436;
    storage[531]=7345;
    storage[532]=3916;
    storage[533]=5417;
    storage[534]=5810;
    storage[535]=8173;
    storage[536]=7486;
    storage[537]=6435;
    storage[538]=3418;
    storage[539]=7316;
    storage[540]=9620;
    storage[541]=7319;
    storage[542]=5138;
    storage[543]=4021;
    storage[544]=1270;
    storage[545]=3580;
    storage[546]=7230;
    storage[547]=7203;
    storage[548]=7982;
    storage[549]=4628;
    storage[550]=1397;
    storage[551]=9705;
    storage[552]=3692;
    storage[553]=5823;
    storage[554]=2345;
    storage[555]=7162;
    storage[556]=5380;
    storage[557]=7543;
    storage[558]=7295;
    storage[559]=8340;
    storage[560]=3485;
    storage[561]=9238;
    storage[562]=6052;
    storage[563]=3480;
    storage[564]=6759;
    storage[565]=1897;
    storage[566]=3168;
    storage[567]=6014;
    storage[568]=1254;
    storage[569]=9768;
    storage[570]=3165;
    storage[571]=6502;
    storage[572]=7319;
    storage[573]=5840;
    storage[574]=6210;
    storage[575]=2517;
    storage[576]=7941;
    storage[577]=1862;
    storage[578]=6801;
    storage[579]=5691;
    storage[580]=7468;
    storage[581]=4962;
    storage[582]=7285;
    storage[583]=4613;
    storage[584]=2645;
    storage[585]=5380;
    storage[586]=7356;
    storage[587]=7386;
    storage[588]=5938;
    storage[589]=7842;
    storage[590]=7412;
    storage[591]=3546;
    storage[592]=8574;
    storage[593]=3978;
    storage[594]=4058;
    storage[595]=5984;
    storage[596]=6749;
    storage[597]=3187;
    storage[598]=6849;
    storage[599]=7185;
    storage[600]=6789;
    storage[601]=9870;
    storage[602]=7582;
    storage[603]=4102;
    storage[604]=3195;
    storage[605]=8097;
    storage[606]=9726;
    storage[607]=2369;
    storage[608]=3508;
    storage[609]=9270;
    storage[610]=7943;
    storage[611]=4325;
    storage[612]=8159;
    storage[613]=2639;
    storage[614]=8409;
    storage[615]=8634;
    storage[616]=4860;
    storage[617]=6043;
    storage[618]=2615;
    storage[619]=1769;
    storage[620]=4326;
    storage[621]=9514;
    storage[622]=6234;
    storage[623]=2934;
    storage[624]=3758;
    storage[625]=6759;
    storage[626]=1705;
    storage[627]=6519;
    storage[628]=9853;
    storage[629]=8319;
    storage[630]=7209;
    storage[631]=8261;
    storage[632]=7120;
    storage[633]=2569;
    storage[634]=8154;
    storage[635]=2146;
    storage[636]=1752;
    storage[637]=7038;
    storage[638]=9543;
    storage[639]=9260;
    storage[640]=8640;
    storage[641]=6179;
    storage[642]=7961;
    storage[643]=2173;
    storage[644]=5438;
    storage[645]=7584;
    storage[646]=2413;
    storage[647]=7562;
    storage[648]=1204;
    storage[649]=9852;
    storage[650]=5731;
    storage[651]=7168;
    storage[652]=1265;
    storage[653]=3205;
    storage[654]=9256;
    storage[655]=3591;
    storage[656]=9156;
    storage[657]=7286;
    storage[658]=2347;
    storage[659]=8567;
    storage[660]=7031;
    storage[661]=4207;
    storage[662]=5049;
    storage[663]=8037;
    storage[664]=9056;
    storage[665]=3254;
    storage[666]=3504;
    storage[667]=8960;
    storage[668]=9528;
    storage[669]=7152;
    storage[670]=3278;
    storage[671]=9802;
    storage[672]=5609;
    storage[673]=1209;
    storage[674]=2917;
    storage[675]=6329;
    storage[676]=4281;
    storage[677]=2567;
    storage[678]=4027;
    storage[679]=8142;
    storage[680]=1752;
    storage[681]=1097;
    storage[682]=5980;
    storage[683]=3485;
    storage[684]=3641;
    storage[685]=5170;
    storage[686]=8692;
    storage[687]=6935;
    storage[688]=5364;
    storage[689]=2173;
    storage[690]=6592;
    storage[691]=6837;
    storage[692]=5147;
    storage[693]=3260;
    storage[694]=9041;
    storage[695]=2857;
    storage[696]=9178;
    storage[697]=6830;
    storage[698]=1936;
    storage[699]=2957;
    storage[700]=4206;
    storage[701]=6027;
    storage[702]=6394;
    storage[703]=4105;
    storage[704]=9782;
    storage[705]=6537;
    storage[706]=9801;
    storage[707]=6278;
    storage[708]=6098;
    storage[709]=8409;
    storage[710]=6180;
    storage[711]=7861;
    storage[712]=9351;
    storage[713]=6138;
    storage[714]=5728;
    storage[715]=4176;
    storage[716]=1428;
    storage[717]=1849;
    storage[718]=4012;
    storage[719]=8279;
    storage[720]=4619;
    storage[721]=9436;
    storage[722]=7862;
    storage[723]=7642;
    storage[724]=1678;
    storage[725]=3465;
    storage[726]=8972;
    storage[727]=6934;
    storage[728]=4706;
    storage[729]=8759;
    storage[730]=5841;
    storage[731]=7869;
    storage[732]=5628;
    storage[733]=5031;
    storage[734]=6341;
    storage[735]=9651;
    storage[736]=4137;
    storage[737]=5609;
    storage[738]=6182;
    storage[739]=4738;
    storage[740]=7134;
    storage[741]=3167;
    storage[742]=5902;
    storage[743]=1029;
    storage[744]=4589;
    storage[745]=4651;
    storage[746]=9015;
    storage[747]=8720;
    storage[748]=7602;
    storage[749]=7208;
    storage[750]=3469;
    storage[751]=1648;
    storage[752]=3804;
    storage[753]=3795;
    storage[754]=1830;
    storage[755]=8469;
    storage[756]=8426;
    storage[757]=7065;
    storage[758]=4387;
    storage[759]=1540;
    storage[760]=6037;
    storage[761]=6490;
    storage[762]=9326;
    storage[763]=9256;
    storage[764]=4713;
    storage[765]=2164;
    storage[766]=5819;
    storage[767]=9634;
    storage[768]=8024;
    storage[769]=6823;
    storage[770]=1487;
    storage[771]=4980;
    storage[772]=6187;
    storage[773]=6073;
    storage[774]=5367;
    storage[775]=3082;
    storage[776]=4852;
    storage[777]=8390;
    storage[778]=9784;
    storage[779]=2389;
    storage[780]=4508;
    storage[781]=2581;
    storage[782]=4085;
    storage[783]=8975;
    storage[784]=4095;
    storage[785]=3924;
    storage[786]=9853;
    storage[787]=4326;
    storage[788]=9051;
    storage[789]=4295;
    storage[790]=7643;
    storage[791]=5986;
    storage[792]=7092;
    storage[793]=5193;
    storage[794]=7594;
    storage[795]=6248;
    storage[796]=2786;
    storage[797]=8176;
    storage[798]=5076;
    storage[799]=5123;
    storage[800]=9087;
    storage[801]=3547;
    storage[802]=2057;
    storage[803]=8170;
    storage[804]=4029;
    storage[805]=8102;
    storage[806]=6083;
    storage[807]=7435;
    storage[808]=7924;
    storage[809]=5841;
    storage[810]=5940;
    storage[811]=7623;
    storage[812]=3610;
    storage[813]=1754;
    storage[814]=2437;
    storage[815]=9607;
    storage[816]=7128;
    storage[817]=2693;
    storage[818]=4573;
    storage[819]=3427;
    storage[820]=8371;
    storage[821]=8423;
    storage[822]=7609;
    storage[823]=4972;
    storage[824]=4587;
    storage[825]=1897;
    storage[826]=9820;
    storage[827]=1407;
    storage[828]=6471;
    storage[829]=2461;
    storage[830]=1507;
    storage[831]=2649;
    storage[832]=8091;
    storage[833]=4905;
    storage[834]=6520;
    storage[835]=4796;
    storage[836]=8104;
    storage[837]=8107;
    storage[838]=3506;
    storage[839]=6453;
    storage[840]=8179;
    storage[841]=7019;
    storage[842]=2756;
    storage[843]=8924;
    storage[844]=1258;
    storage[845]=7396;
    storage[846]=2375;
    storage[847]=1576;
    storage[848]=1749;
    storage[849]=6502;
    storage[850]=9341;
    storage[851]=3607;
    storage[852]=2903;
    storage[853]=8457;
    storage[854]=1028;
    storage[855]=4375;
    storage[856]=8196;
    storage[857]=8497;
    storage[858]=5031;
    storage[859]=3148;
    storage[860]=6430;
    storage[861]=1652;
    storage[862]=1729;
    storage[863]=2659;
    storage[864]=8097;
    storage[865]=7134;
    storage[866]=7320;
    storage[867]=2934;
    storage[868]=1620;
    storage[869]=4105;
    storage[870]=9021;
    storage[871]=4851;
    storage[872]=7095;
    storage[873]=3574;
    storage[874]=8025;
    storage[875]=8527;
    storage[876]=1807;
    storage[877]=2018;
    storage[878]=9580;
    storage[879]=1630;
    storage[880]=4529;
    storage[881]=1456;
    storage[882]=2840;
    storage[883]=2487;
    storage[884]=5138;
    storage[885]=7182;
    storage[886]=3651;
    storage[887]=6439;
    storage[888]=2734;
    storage[889]=3987;
    storage[890]=3406;
    storage[891]=7948;
    storage[892]=9567;
    storage[893]=5724;
    storage[894]=3509;
    storage[895]=6934;
    storage[896]=8035;
    storage[897]=2768;
    storage[898]=3195;
    storage[899]=8721;
    storage[900]=1387;
    storage[901]=3701;
    storage[902]=8145;
    storage[903]=3760;
    storage[904]=6491;
    storage[905]=9126;
    storage[906]=9213;
    storage[907]=6170;
    storage[908]=5486;
    storage[909]=3649;
    storage[910]=1897;
    storage[911]=2065;
    storage[912]=6501;
    storage[913]=2947;
    storage[914]=8461;
    storage[915]=6370;
    storage[916]=4528;
    storage[917]=1540;
    storage[918]=9603;
    storage[919]=3810;
    storage[920]=7218;
    storage[921]=4185;
    storage[922]=7295;
    storage[923]=6039;
    storage[924]=6590;
    storage[925]=2438;
    storage[926]=1452;
    storage[927]=8219;
    storage[928]=4169;
    storage[929]=4093;
    storage[930]=7254;
    storage[931]=2509;
    storage[932]=2918;
    storage[933]=3642;
    storage[934]=8970;
    storage[935]=8924;
    storage[936]=6042;
    storage[937]=3745;
    storage[938]=8967;
    storage[939]=7124;
    storage[940]=3908;
    storage[941]=7086;
    storage[942]=7485;
    storage[943]=1648;
    storage[944]=1570;
    storage[945]=2746;
    storage[946]=4189;
    storage[947]=5763;
    storage[948]=9824;
    storage[949]=3584;
    storage[950]=5249;
    storage[951]=3065;
    storage[952]=9234;
    storage[953]=9163;
    storage[954]=7930;
    storage[955]=5742;
    storage[956]=3085;
    storage[957]=1895;
    storage[958]=6258;
    storage[959]=7841;
    storage[960]=9267;
    storage[961]=5468;
    storage[962]=7832;
    storage[963]=1739;
    storage[964]=3729;
    storage[965]=2986;
    storage[966]=9432;
    storage[967]=1047;
    storage[968]=8172;
    storage[969]=4509;
    storage[970]=6342;
    storage[971]=1907;
    storage[972]=1690;
    storage[973]=5086;
    storage[974]=2849;
    storage[975]=9165;
    storage[976]=9483;
    storage[977]=6713;
    storage[978]=6813;
    storage[979]=8320;
    storage[980]=8306;
    storage[981]=9583;
    storage[982]=7158;
    storage[983]=9710;
    storage[984]=7059;
    storage[985]=6492;
    storage[986]=9267;
    storage[987]=3865;
    storage[988]=6829;
    storage[989]=4821;
    storage[990]=3981;
    storage[991]=2743;
    storage[992]=4789;
    storage[993]=8109;
    storage[994]=8591;
    storage[995]=2194;
    storage[996]=1806;
    storage[997]=4198;
    storage[998]=9162;
    storage[999]=2583;
    // Codes from 1000 up need all four slots filled with digits, since choose_sn stops reading at
    // the first slot without one.
    storage[1000]=1943;
    storage[1001]=9360;
    storage[1002]=1569;
    storage[1003]=5219;
    storage[1004]=4638;
    storage[1005]=8471;
    storage[1006]=3410;
    storage[1007]=2735;
    storage[1008]=8967;
    storage[1009]=1860;
    storage[1010]=1720;
    storage[1011]=7246;
    storage[1012]=7102;
    storage[1013]=6431;
    storage[1014]=4967;
    storage[1015]=5206;
    storage[1016]=3645;
    storage[1017]=9143;
    storage[1018]=6520;
    storage[1019]=7659;
    storage[1020]=5918;
    storage[1021]=8265;
    storage[1022]=8241;
    storage[1023]=3452;
    storage[1024]=4983;
    storage[1025]=5894;
    storage[1026]=8609;
    storage[1027]=8912;
    storage[1028]=1093;
    storage[1029]=3587;
    storage[1030]=7389;
    storage[1031]=2346;
    storage[1032]=9610;
    storage[1033]=1932;
    storage[1034]=5671;
    storage[1035]=2593;
    storage[1036]=2951;
    storage[1037]=4136;
    storage[1038]=3950;
    storage[1039]=3481;
    storage[1040]=4530;
    storage[1041]=6209;
    storage[1042]=4296;
    storage[1043]=5231;
    storage[1044]=3461;
    storage[1045]=5674;
    storage[1046]=9658;
    storage[1047]=9784;
    storage[1048]=4597;
    storage[1049]=5609;
    storage[1050]=2970;
    storage[1051]=5203;
    storage[1052]=1302;
    storage[1053]=2384;
    storage[1054]=2534;
    storage[1055]=7930;
    storage[1056]=9247;
    storage[1057]=3821;
    storage[1058]=7568;
    storage[1059]=8925;
    storage[1060]=5013;
    storage[1061]=1847;
    storage[1062]=7625;
    storage[1063]=9584;
    storage[1064]=6087;
    storage[1065]=9683;
    storage[1066]=7481;
    storage[1067]=5317;
    storage[1068]=3674;
    storage[1069]=1347;
    storage[1070]=5649;
    storage[1071]=6059;
    storage[1072]=6735;
    storage[1073]=9173;
    storage[1074]=3149;
    storage[1075]=6740;
    storage[1076]=2543;
    storage[1077]=3982;
    storage[1078]=9871;
    storage[1079]=5134;
    storage[1080]=9703;
    storage[1081]=6587;
    storage[1082]=4283;
    storage[1083]=5271;
    storage[1084]=1796;
    storage[1085]=4603;
    storage[1086]=9142;
    storage[1087]=7254;
    storage[1088]=5712;
    storage[1089]=2978;
    storage[1090]=9501;
    storage[1091]=6145;
    storage[1092]=3419;
    storage[1093]=5376;
    storage[1094]=6930;
    storage[1095]=3105;
    storage[1096]=4295;
    storage[1097]=2859;
    storage[1098]=7630;
    storage[1099]=5387;
    storage[1100]=1654;
    storage[1101]=9615;
    storage[1102]=3748;
    storage[1103]=4670;
    storage[1104]=7031;
    storage[1105]=1364;
    storage[1106]=8609;
    storage[1107]=4687;
    storage[1108]=2465;
    storage[1109]=3619;
    storage[1110]=5239;
    storage[1111]=2543;
    storage[1112]=4279;
    storage[1113]=6094;
    storage[1114]=9302;
    storage[1115]=8930;
    storage[1116]=4586;
    storage[1117]=9836;
    storage[1118]=8152;
    storage[1119]=1320;
    storage[1120]=1679;
    storage[1121]=3869;
    storage[1122]=1976;
    storage[1123]=1479;
    storage[1124]=2985;
    storage[1125]=3810;
    storage[1126]=3705;
    storage[1127]=6037;
    storage[1128]=3514;
    storage[1129]=8431;
    storage[1130]=3704;
    storage[1131]=8294;
    storage[1132]=3974;
    storage[1133]=7341;
    storage[1134]=2864;
    storage[1135]=5836;
    storage[1136]=5147;
    storage[1137]=3420;
    storage[1138]=5209;
    storage[1139]=5726;
    storage[1140]=6792;
    storage[1141]=9508;
    storage[1142]=2489;
    storage[1143]=4089;
    storage[1144]=9387;
    storage[1145]=9376;
    storage[1146]=1706;
    storage[1147]=8590;
    storage[1148]=2693;
    storage[1149]=1560;
    storage[1150]=9756;
    storage[1151]=9745;
    storage[1152]=5894;
    storage[1153]=5427;
    storage[1154]=5786;
    storage[1155]=8069;
    storage[1156]=4917;
    storage[1157]=4783;
    storage[1158]=7056;
    storage[1159]=6497;
    storage[1160]=1425;
    storage[1161]=5314;
    storage[1162]=2689;
    storage[1163]=8104;
    storage[1164]=1782;
    storage[1165]=6581;
    storage[1166]=4617;
    storage[1167]=5943;
    storage[1168]=6324;
    storage[1169]=9147;
    storage[1170]=4169;
    storage[1171]=1586;
    storage[1172]=2549;
    storage[1173]=9657;
    storage[1174]=1762;
    storage[1175]=7810;
    storage[1176]=9165;
    storage[1177]=7154;
    storage[1178]=7153;
    storage[1179]=8139;
    storage[1180]=6740;
    storage[1181]=2854;
    storage[1182]=6405;
    storage[1183]=9284;
    storage[1184]=1843;
    storage[1185]=8324;
    storage[1186]=6497;
    storage[1187]=9150;
    storage[1188]=8610;
    storage[1189]=6317;
    storage[1190]=8130;
    storage[1191]=1789;
    storage[1192]=9354;
    storage[1193]=5281;
    storage[1194]=7195;
    storage[1195]=2935;
    storage[1196]=7136;
    storage[1197]=6417;
    storage[1198]=3890;
    storage[1199]=2896;
    storage[1200]=6538;
    storage[1201]=5298;
    storage[1202]=6531;
    storage[1203]=7062;
    storage[1204]=8579;
    storage[1205]=5147;
    storage[1206]=6312;
    storage[1207]=1230;
    storage[1208]=2647;
    storage[1209]=1485;
    storage[1210]=6413;
    storage[1211]=6857;
    storage[1212]=3529;
    storage[1213]=1590;
    storage[1214]=9081;
    storage[1215]=2357;
    storage[1216]=4956;
    storage[1217]=3976;
    storage[1218]=6310;
    storage[1219]=7125;
    storage[1220]=5190;
    storage[1221]=7345;
    storage[1222]=4138;
    storage[1223]=8142;
    storage[1224]=9674;
    storage[1225]=5142;
    storage[1226]=5042;
    storage[1227]=4701;
    storage[1228]=5847;
    storage[1229]=7345;
    storage[1230]=8706;
    storage[1231]=6872;
    storage[1232]=8642;
    storage[1233]=1824;
    storage[1234]=5648;
    storage[1235]=3425;
    storage[1236]=2974;
    storage[1237]=2083;
    storage[1238]=9386;
    storage[1239]=8174;
    storage[1240]=3712;
    storage[1241]=9821;
    storage[1242]=6379;
    storage[1243]=2796;
    storage[1244]=3246;
    storage[1245]=1630;
    storage[1246]=3975;
    storage[1247]=9573;
    storage[1248]=4960;
    storage[1249]=4859;
    storage[1250]=8517;
    storage[1251]=3127;
    storage[1252]=6571;
    storage[1253]=9478;
    storage[1254]=4589;
    storage[1255]=9760;
    storage[1256]=8153;
    storage[1257]=8710;
    storage[1258]=5183;
    storage[1259]=5418;
    storage[1260]=6792;
    storage[1261]=4736;
    storage[1262]=4289;
    storage[1263]=8017;
    storage[1264]=9013;
    storage[1265]=6541;
    storage[1266]=9134;
    storage[1267]=5283;
    storage[1268]=9178;
    storage[1269]=2934;
    storage[1270]=1570;
    storage[1271]=5379;
    storage[1272]=7815;
    storage[1273]=1356;
    storage[1274]=5471;
    storage[1275]=6514;
    storage[1276]=5197;
    storage[1277]=7293;
    storage[1278]=3097;
    storage[1279]=5984;
    storage[1280]=4501;
    storage[1281]=4728;
    storage[1282]=3906;
    storage[1283]=8640;
    storage[1284]=2176;
    storage[1285]=5382;
    storage[1286]=7825;
    storage[1287]=9452;
    storage[1288]=8195;
    storage[1289]=9164;
    storage[1290]=1890;
    storage[1291]=5684;
    storage[1292]=1684;
    storage[1293]=7564;
    storage[1294]=7806;
    storage[1295]=5483;
    storage[1296]=1268;
    storage[1297]=1895;
    storage[1298]=6521;
    storage[1299]=9231;
    storage[1300]=2961;
    storage[1301]=3028;
    storage[1302]=3185;
    storage[1303]=3816;
    storage[1304]=3425;
    storage[1305]=9624;
    storage[1306]=5240;
    storage[1307]=4367;
    storage[1308]=5042;
    storage[1309]=8246;
    storage[1310]=4659;
    storage[1311]=1643;
    storage[1312]=7305;
    storage[1313]=6734;
    storage[1314]=8062;
    storage[1315]=9837;
    storage[1316]=8204;
    storage[1317]=5419;
    storage[1318]=7683;
    storage[1319]=1029;
    storage[1320]=2093;
    storage[1321]=1639;
    storage[1322]=1968;
    storage[1323]=5329;
    storage[1324]=2685;
    storage[1325]=8514;
    storage[1326]=9735;
    storage[1327]=3819;
    storage[1328]=4601;
    storage[1329]=2459;
    storage[1330]=6752;
    storage[1331]=9426;
    storage[1332]=5860;
    storage[1333]=6825;
    storage[1334]=8326;
    storage[1335]=8375;
    storage[1336]=9623;
    storage[1337]=7834;
    storage[1338]=3986;
    storage[1339]=1670;
    storage[1340]=5961;
    storage[1341]=9075;
    storage[1342]=3856;
    storage[1343]=2568;
    storage[1344]=4863;
    storage[1345]=2695;
    storage[1346]=6159;
    storage[1347]=3428;
    storage[1348]=5630;
    storage[1349]=9607;
    storage[1350]=8962;
    storage[1351]=5784;
    storage[1352]=4971;
    storage[1353]=9367;
    storage[1354]=9543;
    storage[1355]=5639;
    storage[1356]=7504;
    storage[1357]=6721;
    storage[1358]=3615;
    storage[1359]=6174;
    storage[1360]=5297;
    storage[1361]=8710;
    storage[1362]=3518;
    storage[1363]=4058;
    storage[1364]=3190;
    storage[1365]=6084;
    storage[1366]=6013;
    storage[1367]=2561;
    storage[1368]=9154;
    storage[1369]=8169;
    storage[1370]=2436;
    storage[1371]=9623;
    storage[1372]=3541;
    storage[1373]=5486;
    storage[1374]=4298;
    storage[1375]=9805;
    storage[1376]=8239;
    storage[1377]=2857;
    storage[1378]=6724;
    storage[1379]=6294;
    storage[1380]=5649;
    storage[1381]=9674;
    storage[1382]=5106;
    storage[1383]=4965;
    storage[1384]=2843;
    storage[1385]=1537;
    storage[1386]=4781;
    storage[1387]=9451;
    storage[1388]=2930;
    storage[1389]=4307;
    storage[1390]=7689;
    storage[1391]=7590;
    storage[1392]=7154;
    storage[1393]=1502;
    storage[1394]=9172;
    storage[1395]=3572;
    storage[1396]=9560;
    storage[1397]=6540;
    storage[1398]=1980;
    storage[1399]=3641;
    storage[1400]=1289;
    storage[1401]=9726;
    storage[1402]=4703;
    storage[1403]=2806;
    storage[1404]=1403;
    storage[1405]=3896;
    storage[1406]=5032;
    storage[1407]=4081;
    storage[1408]=5491;
    storage[1409]=3586;
    storage[1410]=4865;
    storage[1411]=6314;
    storage[1412]=1975;
    storage[1413]=3041;
    storage[1414]=9853;
    storage[1415]=3761;
    storage[1416]=2768;
    storage[1417]=4695;
    storage[1418]=1620;
    storage[1419]=6598;
    storage[1420]=2816;
    storage[1421]=8574;
    storage[1422]=3186;
    storage[1423]=8920;
    storage[1424]=4398;
    storage[1425]=1946;
    storage[1426]=1432;
    storage[1427]=7569;
    storage[1428]=8240;
    storage[1429]=6524;
    storage[1430]=8195;
    storage[1431]=6035;
    storage[1432]=1043;
    storage[1433]=7618;
    storage[1434]=9682;
    storage[1435]=2518;
    storage[1436]=3587;
    storage[1437]=7809;
    storage[1438]=6431;
    storage[1439]=7463;
    storage[1440]=3741;
    storage[1441]=4560;
    storage[1442]=4360;
    storage[1443]=2986;
    storage[1444]=6347;
    storage[1445]=4852;
    storage[1446]=1047;
    storage[1447]=8210;
    storage[1448]=5403;
    storage[1449]=3890;
    storage[1450]=3709;
    storage[1451]=8691;
    storage[1452]=2670;
    storage[1453]=3145;
    storage[1454]=7512;
    storage[1455]=9264;
    storage[1456]=4293;
    storage[1457]=2109;
    storage[1458]=6134;
    storage[1459]=8157;
    storage[1460]=8675;
    storage[1461]=4216;
    storage[1462]=8524;
    storage[1463]=4867;
    storage[1464]=7048;
    storage[1465]=1837;
    storage[1466]=8207;
    storage[1467]=4816;
    storage[1468]=3846;
    storage[1469]=7093;
    storage[1470]=2389;
    storage[1471]=8653;
    storage[1472]=4928;
    storage[1473]=8623;
    storage[1474]=8904;
    storage[1475]=4058;
    storage[1476]=6792;
    storage[1477]=6279;
    storage[1478]=2907;
    storage[1479]=2987;
    storage[1480]=2931;
    storage[1481]=1692;
    storage[1482]=5419;
    storage[1483]=3761;
    storage[1484]=5197;
    storage[1485]=4573;
    storage[1486]=7384;
    storage[1487]=1248;
    storage[1488]=2693;
    storage[1489]=7526;
    storage[1490]=9160;
    storage[1491]=4625;
    storage[1492]=7326;
    storage[1493]=2130;
    storage[1494]=3914;
    storage[1495]=2417;
    storage[1496]=8963;
    storage[1497]=8253;
    storage[1498]=8710;
    storage[1499]=8379;
    storage[1500]=3721;
    storage[1501]=3527;
    storage[1502]=1493;
    storage[1503]=3950;
    storage[1504]=3956;
    storage[1505]=9628;
    storage[1506]=7165;
    storage[1507]=3914;
    storage[1508]=2951;
    storage[1509]=2743;
    storage[1510]=2631;
    storage[1511]=9602;
    storage[1512]=2197;
    storage[1513]=1532;
    storage[1514]=9450;
    storage[1515]=1726;
    storage[1516]=6429;
    storage[1517]=1986;
    storage[1518]=8274;
    storage[1519]=1759;
    storage[1520]=5369;
    storage[1521]=3491;
    storage[1522]=7539;
    storage[1523]=9851;
    storage[1524]=2419;
    storage[1525]=5497;
    storage[1526]=2364;
    storage[1527]=4379;
    storage[1528]=2430;
    storage[1529]=4729;
    storage[1530]=9843;
    storage[1531]=4328;
    storage[1532]=1327;
    storage[1533]=7594;
    storage[1534]=9370;
    storage[1535]=3160;
    storage[1536]=7861;
    storage[1537]=8157;
    storage[1538]=1369;
    storage[1539]=1795;
    storage[1540]=9583;
    storage[1541]=4362;
    storage[1542]=1368;
    storage[1543]=9456;
    storage[1544]=4650;
    storage[1545]=3182;
    storage[1546]=3621;
    storage[1547]=4267;
    storage[1548]=5946;
    storage[1549]=9508;
    storage[1550]=1637;
    storage[1551]=6875;
    storage[1552]=3920;
    storage[1553]=1782;
    storage[1554]=5817;
    storage[1555]=3726;
    storage[1556]=6195;
    storage[1557]=2604;
    storage[1558]=8423;
    storage[1559]=4273;
    storage[1560]=8549;
    storage[1561]=8073;
    storage[1562]=7513;
    storage[1563]=6340;
    storage[1564]=7352;
    storage[1565]=3546;
    storage[1566]=2741;
    storage[1567]=9037;
    storage[1568]=7390;
    storage[1569]=3871;
    storage[1570]=8392;
    storage[1571]=1594;
    storage[1572]=2953;
    storage[1573]=2843;
    storage[1574]=9538;
    storage[1575]=3152;
    storage[1576]=8096;
    storage[1577]=7420;
    storage[1578]=8903;
    storage[1579]=6843;
    storage[1580]=9162;
    storage[1581]=2981;
    storage[1582]=8904;
    storage[1583]=3521;
    storage[1584]=4053;
    storage[1585]=9532;
    storage[1586]=4825;
    storage[1587]=9315;
    storage[1588]=7436;
    storage[1589]=4527;
    storage[1590]=5182;
    storage[1591]=9871;
    storage[1592]=2074;
    storage[1593]=6504;
    storage[1594]=6712;
    storage[1595]=1569;
    storage[1596]=1203;
    storage[1597]=3217;
    storage[1598]=6058;
    storage[1599]=2379;
    storage[1600]=2406;
    storage[1601]=9813;
    storage[1602]=5387;
    storage[1603]=6417;
    storage[1604]=5301;
    storage[1605]=8564;
    storage[1606]=1924;
    storage[1607]=2315;
    storage[1608]=3692;
    storage[1609]=2563;
    storage[1610]=5830;
    storage[1611]=7259;
    storage[1612]=8617;
    storage[1613]=5038;
    storage[1614]=6173;
    storage[1615]=4581;
    storage[1616]=2854;
    storage[1617]=9614;
    storage[1618]=3462;
    storage[1619]=5346;
    storage[1620]=9781;
    storage[1621]=5293;
    storage[1622]=6235;
    storage[1623]=3127;
    storage[1624]=1942;
    storage[1625]=7849;
    storage[1626]=6195;
    storage[1627]=6713;
    storage[1628]=8974;
    storage[1629]=9218;
    storage[1630]=4186;
    storage[1631]=5371;
    storage[1632]=1896;
    storage[1633]=3064;
    storage[1634]=6875;
    storage[1635]=2175;
    storage[1636]=3128;
    storage[1637]=2357;
    storage[1638]=3640;
    storage[1639]=3184;
    storage[1640]=4283;
    storage[1641]=6023;
    storage[1642]=6217;
    storage[1643]=9840;
    storage[1644]=4380;
    storage[1645]=9376;
    storage[1646]=4632;
    storage[1647]=3825;
    storage[1648]=6934;
    storage[1649]=9083;
    storage[1650]=5624;
    storage[1651]=4529;
    storage[1652]=5780;
    storage[1653]=4789;
    storage[1654]=6941;
    storage[1655]=3584;
    storage[1656]=4236;
    storage[1657]=3896;
    storage[1658]=2386;
    storage[1659]=2634;
    storage[1660]=8310;
    storage[1661]=9650;
    storage[1662]=8932;
    storage[1663]=8496;
    storage[1664]=5967;
    storage[1665]=7450;
    storage[1666]=4395;
    storage[1667]=7951;
    storage[1668]=1962;
    storage[1669]=3084;
    storage[1670]=6298;
    storage[1671]=9370;
    storage[1672]=8524;
    storage[1673]=1368;
    storage[1674]=4582;
    storage[1675]=5862;
    storage[1676]=8796;
    storage[1677]=8213;
    storage[1678]=1469;
    storage[1679]=6018;
    storage[1680]=9453;
    storage[1681]=2379;
    storage[1682]=8105;
    storage[1683]=7923;
    storage[1684]=7834;
    storage[1685]=5827;
    storage[1686]=9634;
    storage[1687]=1925;
    storage[1688]=2814;
    storage[1689]=8279;
    storage[1690]=4136;
    storage[1691]=2514;
    storage[1692]=3864;
    storage[1693]=6425;
    storage[1694]=8214;
    storage[1695]=3798;
    storage[1696]=5974;
    storage[1697]=6578;
    storage[1698]=5906;
    storage[1699]=3824;
    storage[1700]=6721;
    storage[1701]=4358;
    storage[1702]=3264;
    storage[1703]=5087;
    storage[1704]=8310;
    storage[1705]=5687;
    storage[1706]=5612;
    storage[1707]=1604;
    storage[1708]=9436;
    storage[1709]=4870;
    storage[1710]=5823;
    storage[1711]=7285;
    storage[1712]=1864;
    storage[1713]=5219;
    storage[1714]=8076;
    storage[1715]=7063;
    storage[1716]=5072;
    storage[1717]=1640;
    storage[1718]=3405;
    storage[1719]=2360;
    storage[1720]=2495;
    storage[1721]=8720;
    storage[1722]=4796;
    storage[1723]=1375;
    storage[1724]=1083;
    storage[1725]=7842;
    storage[1726]=8359;
    storage[1727]=7285;
    storage[1728]=4128;
    storage[1729]=9532;
    storage[1730]=1692;
    storage[1731]=8426;
    storage[1732]=6290;
    storage[1733]=6891;
    storage[1734]=7463;
    storage[1735]=3954;
    storage[1736]=1237;
    storage[1737]=7289;
    storage[1738]=5906;
    storage[1739]=2978;
    storage[1740]=3268;
    storage[1741]=4965;
    storage[1742]=8504;
    storage[1743]=8032;
    storage[1744]=3856;
    storage[1745]=8402;
    storage[1746]=2953;
    storage[1747]=1739;
    storage[1748]=4290;
    storage[1749]=6078;
    storage[1750]=3679;
    storage[1751]=4836;
    storage[1752]=9718;
    storage[1753]=3709;
    storage[1754]=3806;
    storage[1755]=6738;
    storage[1756]=8625;
    storage[1757]=4087;
    storage[1758]=6709;
    storage[1759]=6301;
    storage[1760]=5687;
    storage[1761]=3190;
    storage[1762]=1097;
    storage[1763]=3851;
    storage[1764]=4831;
    storage[1765]=4160;
    storage[1766]=6935;
    storage[1767]=4821;
    storage[1768]=7483;
    storage[1769]=8173;
    storage[1770]=4895;
    storage[1771]=4076;
    storage[1772]=3418;
    storage[1773]=9746;
    storage[1774]=6324;
    storage[1775]=6702;
    storage[1776]=1045;
    storage[1777]=9748;
    storage[1778]=1534;
    storage[1779]=8459;
    storage[1780]=5306;
    storage[1781]=5197;
    storage[1782]=9523;
    storage[1783]=4839;
    storage[1784]=2463;
    storage[1785]=3582;
    storage[1786]=4165;
    storage[1787]=3294;
    storage[1788]=8453;
    storage[1789]=2903;
    storage[1790]=9032;
    storage[1791]=3026;
    storage[1792]=4879;
    storage[1793]=7594;
    storage[1794]=5487;
    storage[1795]=9510;
    storage[1796]=3278;
    storage[1797]=4617;
    storage[1798]=9618;
    storage[1799]=1270;
    storage[1800]=8724;
    storage[1801]=7269;
    storage[1802]=6170;
    storage[1803]=8921;
    storage[1804]=9168;
    storage[1805]=5204;
    storage[1806]=1248;
    storage[1807]=5721;
    storage[1808]=6752;
    storage[1809]=4287;
    storage[1810]=2701;
    storage[1811]=7264;
    storage[1812]=6419;
    storage[1813]=4792;
    storage[1814]=7156;
    storage[1815]=5043;
    storage[1816]=4318;
    storage[1817]=5294;
    storage[1818]=3569;
    storage[1819]=8724;
    storage[1820]=2671;
    storage[1821]=7041;
    storage[1822]=2543;
    storage[1823]=5876;
    storage[1824]=4130;
    storage[1825]=2638;
    storage[1826]=9182;
    storage[1827]=7439;
    storage[1828]=1793;
    storage[1829]=5207;
    storage[1830]=1803;
    storage[1831]=4796;
    storage[1832]=2738;
    storage[1833]=6435;
    storage[1834]=4769;
    storage[1835]=3891;
    storage[1836]=8143;
    storage[1837]=1847;
    storage[1838]=5924;
    storage[1839]=5601;
    storage[1840]=9146;
    storage[1841]=9534;
    storage[1842]=6803;
    storage[1843]=2350;
    storage[1844]=6359;
    storage[1845]=6023;
    storage[1846]=4618;
    storage[1847]=9714;
    storage[1848]=2874;
    storage[1849]=2369;
    storage[1850]=4293;
    storage[1851]=3596;
    storage[1852]=6409;
    storage[1853]=8157;
    storage[1854]=3748;
    storage[1855]=1479;
    storage[1856]=4268;
    storage[1857]=1657;
    storage[1858]=9218;
    storage[1859]=2496;
    storage[1860]=6805;
    storage[1861]=3259;
    storage[1862]=8746;
    storage[1863]=3061;
    storage[1864]=2865;
    storage[1865]=4217;
    storage[1866]=8635;
    storage[1867]=1537;
    storage[1868]=4713;
    storage[1869]=8243;
    storage[1870]=7834;
    storage[1871]=5127;
    storage[1872]=3104;
    storage[1873]=7281;
    storage[1874]=8132;
    storage[1875]=3170;
    storage[1876]=3581;
    storage[1877]=1836;
    storage[1878]=5926;
    storage[1879]=7396;
    storage[1880]=4981;
    storage[1881]=3640;
    storage[1882]=7692;
    storage[1883]=3465;
    storage[1884]=6124;
    storage[1885]=9784;
    storage[1886]=8921;
    storage[1887]=1879;
    storage[1888]=5149;
    storage[1889]=3570;
    storage[1890]=2465;
    storage[1891]=2851;
    storage[1892]=4815;
    storage[1893]=7091;
    storage[1894]=5624;
    storage[1895]=7698;
    storage[1896]=5790;
    storage[1897]=7354;
    storage[1898]=4129;
    storage[1899]=4172;
    storage[1900]=4287;
    storage[1901]=3829;
    storage[1902]=6419;
    storage[1903]=3570;
    storage[1904]=7543;
    storage[1905]=8637;
    storage[1906]=2835;
    storage[1907]=3986;
    storage[1908]=6403;
    storage[1909]=9827;
    storage[1910]=6132;
    storage[1911]=9376;
    storage[1912]=7652;
    storage[1913]=6280;
    storage[1914]=9245;
    storage[1915]=7693;
    storage[1916]=9531;
    storage[1917]=8310;
    storage[1918]=7568;
    storage[1919]=9150;
    storage[1920]=7921;
    storage[1921]=9820;
    storage[1922]=3691;
    storage[1923]=5908;
    storage[1924]=5476;
    storage[1925]=9743;
    storage[1926]=4539;
    storage[1927]=4965;
    storage[1928]=2973;
    storage[1929]=7206;
    storage[1930]=5132;
    storage[1931]=3408;
    storage[1932]=6138;
    storage[1933]=9075;
    storage[1934]=8620;
    storage[1935]=7950;
    storage[1936]=3795;
    storage[1937]=6427;
    storage[1938]=8520;
    storage[1939]=7520;
    storage[1940]=3109;
    storage[1941]=9302;
    storage[1942]=1709;
    storage[1943]=6143;
    storage[1944]=1376;
    storage[1945]=4398;
    storage[1946]=5961;
    storage[1947]=9107;
    storage[1948]=6179;
    storage[1949]=6709;
    storage[1950]=9862;
    storage[1951]=6089;
    storage[1952]=3085;
    storage[1953]=6423;
    storage[1954]=2680;
    storage[1955]=1689;
    storage[1956]=1648;
    storage[1957]=4137;
    storage[1958]=9158;
    storage[1959]=7925;
    storage[1960]=7138;
    storage[1961]=7130;
    storage[1962]=1786;
    storage[1963]=5643;
    storage[1964]=8736;
    storage[1965]=4698;
    storage[1966]=4265;
    storage[1967]=8960;
    storage[1968]=4823;
    storage[1969]=6842;
    storage[1970]=2168;
    storage[1971]=5473;
    storage[1972]=6809;
    storage[1973]=4098;
    storage[1974]=1645;
    storage[1975]=9586;
    storage[1976]=2176;
    storage[1977]=2451;
    storage[1978]=6718;
    storage[1979]=2671;
    storage[1980]=9536;
    storage[1981]=8701;
    storage[1982]=1386;
    storage[1983]=1687;
    storage[1984]=1380;
    storage[1985]=6475;
    storage[1986]=3127;
    storage[1987]=6047;
    storage[1988]=1273;
    storage[1989]=2360;
    storage[1990]=1485;
    storage[1991]=5601;
    storage[1992]=2158;
    storage[1993]=7864;
    storage[1994]=9017;
    storage[1995]=5287;
    storage[1996]=4095;
    storage[1997]=8162;
    storage[1998]=5374;
    storage[1999]=4325;
    // 2000 is the highest code choose_sn accepts; storage[2001] stays 0, and codes of 2001 and
    // above return before the table is read.
    storage[2000]=8256;
    }
}
