import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game once a JVM in MicroEmulator's headless host (surefire forks a JVM a test class)
 * and drives it with keys.
 */
final class Host {
    private static Fighter fighter;

    static Fighter fighter() {
        // Starts the host once per JVM; later calls return the same midlet.
        if (fighter == null) {
            // The in-memory record store keeps saved counters only within this JVM. A 240 by 320
            // device makes originX 0.
            Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "--resizableDevice", "240", "320", "Fighter"});
            fighter = (Fighter) MIDletBridge.getCurrentMIDlet();
            await(() -> current() != null);
        }
        return fighter;
    }

    static Object current() {
        return Display.getDisplay(fighter).getCurrent();
    }

    static void press(GameView view, int gameAction) {
        view.keyPressed(view.getKeyCode(gameAction));
    }

    /** Moves the cursor down to item and presses FIRE. */
    static void choose(GameView view, int item) {
        // item must be 0 to 5. The cursor wraps, so any other value loops forever.
        while (view.selectedItem != item) {
            press(view, Canvas.DOWN);
        }
        press(view, Canvas.FIRE);
    }

    /** Waits until the shown GameView, another than before, is at the menu. */
    static GameView menuAfter(Runnable action) {
        Object before = current();
        action.run();
        // Comparing with the earlier screen keeps a menu that was already shown from ending the
        // wait.
        await(() -> current() != before && current() instanceof GameView && atMenu((GameView) current()));
        return (GameView) current();
    }

    static boolean atMenu(GameView view) {
        // Screen 21 can hand over to the menu state before loading clears, so both are checked.
        return view.screen == GameCanvas.menuState && !view.loading;
    }

    /** Waits for every request thread of the game to end. */
    static void joinRequests() throws InterruptedException {
        // Only threads alive at this call are listed; one that has already ended is skipped, and
        // each join waits at most 10 s.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof AnimationThread || thread instanceof InventoryThread || thread instanceof HitEffectThread) {
                thread.join(10000);
            }
        }
    }

    static void await(BooleanSupplier condition) {
        // Gives up after 10 s, checking every 10 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
