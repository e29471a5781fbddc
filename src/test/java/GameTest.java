/*
 * Plays one game through in the order a player meets it. NAME_ASCENDING runs the letter-prefixed
 * tests in order, and each test picks up the screen the one before left. Start, cursor, help and
 * restart are driven by key calls on the shown canvas. Pausing and exit go through MicroEmulator's
 * MIDlet access and current MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The jobs of the game, in the order a player meets them, as the host starts it. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
    @Test
    public void a_startScreenThenAKeyLoadsTheMenu() {
        Host.fighter();
        StartScreen start = (StartScreen) Host.current();
        GameView view = Host.menuAfter(() -> start.keyPressed(start.getKeyCode(Canvas.FIRE)));
        // The menu is reached only after the progress timer has counted exactly 120 frames.
        assertEquals(120, view.progressTimer);
    }

    @Test
    public void b_upAndDownMoveTheCursor() {
        GameView view = (GameView) Host.current();
        Host.press(view, Canvas.DOWN);
        Host.press(view, Canvas.DOWN);
        // Two DOWNs from entry 0 reach 2, and one UP returns to 1.
        assertEquals(2, view.selectedItem);
        Host.press(view, Canvas.UP);
        assertEquals(1, view.selectedItem);
    }

    @Test
    public void c_helpShowsTheTextAndAKeyClosesIt() {
        GameView view = (GameView) Host.current();
        Host.choose(view, 3);
        // The help LoadTask opens a dialog of kind 3 holding the text's lines.
        Host.await(() -> GameCanvas.dialogResult == 3);
        assertEquals("UP / DOWN: move the cursor", view.dialogLines.getString(0));
        // Any key closes an open dialog, which sets the result back to 5.
        Host.press(view, Canvas.FIRE);
        Host.await(() -> Host.atMenu(view));
        assertEquals(5, GameCanvas.dialogResult);
    }

    @Test
    public void d_restartShowsANewGameScreen() {
        GameView view = (GameView) Host.current();
        // Restart shows a new GameView instance rather than the old one.
        assertNotSame(view, Host.menuAfter(() -> Host.choose(view, 4)));
    }

    @Test
    public void e_secondStartAppShowsTheGameScreenAgain() throws Exception {
        Fighter fighter = Host.fighter();
        Object view = Host.current();
        // Another displayable replaces the game, and pause and then start must bring back the same
        // GameView.
        Display.getDisplay(fighter).setCurrent(new Form("paused"));
        Host.await(() -> Host.current() != view);
        MIDletBridge.getMIDletAccess(fighter).pauseApp();
        MIDletBridge.getMIDletAccess(fighter).startApp();
        Host.await(() -> Host.current() == view);
    }

    @Test
    public void f_exitEndsTheMidlet() {
        Fighter fighter = Host.fighter();
        Host.choose((GameView) Host.current(), 5);
        // Exit clears Fighter.app, and then the emulator stops reporting this MIDlet as current.
        assertNull(Fighter.app);
        Host.await(() -> MIDletBridge.getCurrentMIDlet() != fighter);
    }
}
