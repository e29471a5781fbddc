/*
 * Runs the three unlock paths against a local HTTP server whose answer a static flag picks: 200
 * when paid, 402 otherwise. Before each test the three record stores are deleted and a new game is
 * started, aimed at the server with the body "unlock". fire chooses an entry and waits for every
 * request thread, so the asserts see each thread's final result. The inventory counter has a limit
 * of 2, so it needs two paid requests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Unlocking the first three menu entries by requests to the billing stand-in. */
public class UnlockTest {
    private static HttpServer billing;
    private GameView view;

    @BeforeClass
    public static void startBilling() throws Exception {
        // Port 0 lets the system pick a free port, which newGame reads back.
        billing = BillingServer.start(0);
    }

    @AfterClass
    public static void stopBilling() {
        billing.stop(0);
    }

    @Before
    public void newGameWithNoSavedProgress() throws Exception {
        // paid is static and would otherwise carry over from the test before.
        BillingServer.paid = false;
        String[] stores = {"animation", "inventory", "hitEffect"};
        for (int k = 0; k < stores.length; k++) {
            try {
                // Deleting a store that doesn't exist throws, which is ignored here.
                RecordStore.deleteRecordStore(stores[k]);
            } catch (Exception e) {
            }
        }
        this.view = newGame();
    }

    private static GameView newGame() {
        Fighter fighter = Host.fighter();
        // initGame replaces the GameView. Waiting for the new one at the menu means loadResource
        // has already read the counters.
        GameView view = Host.menuAfter(fighter::initGame);
        // Overrides the values the constructor read from the app properties.
        view.requestTarget = "http://127.0.0.1:" + billing.getAddress().getPort() + "/";
        view.requestBody = "unlock";
        return view;
    }

    private void fire(int item) throws InterruptedException {
        Host.choose(this.view, item);
        Host.joinRequests();
    }

    @Test
    public void unpaidRequestsAreSentAndLeaveTheEntriesLocked() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures the server's prints so the requests can be counted.
        System.setOut(new PrintStream(printed, true));
        try {
            fire(0);
            assertEquals(GameCanvas.menuState, this.view.screen);
            fire(1);
            fire(2);
        } finally {
            System.setOut(out);
        }
        // Exactly three requests reached the server. The last one left the "Request failed" screen
        // showing.
        assertEquals("one request a FIRE", 3, printed.toString().split("billing request: unlock").length - 1);
        assertEquals(22, this.view.screen);
        Host.press(this.view, Canvas.FIRE);
        Host.await(() -> Host.atMenu(this.view));
        assertFalse(this.view.requestRunning);
        // Back at the menu, no request is flagged and no entry has been unlocked.
        assertFalse(this.view.unlocked[0] || this.view.unlocked[1] || this.view.unlocked[2]);
    }

    @Test
    public void paidAnimationUnlocksAtOnce() throws Exception {
        BillingServer.paid = true;
        fire(0);
        assertTrue(this.view.unlocked[0]);
        assertFalse(this.view.requestRunning);
    }

    @Test
    public void paidHitEffectShowsDoneThenTheMenuUnlocked() throws Exception {
        BillingServer.paid = true;
        fire(2);
        assertEquals(25, this.view.screen);
        Host.press(this.view, Canvas.FIRE);
        Host.await(() -> Host.atMenu(this.view));
        assertTrue(this.view.unlocked[2]);
    }

    @Test
    public void inventoryNeedsOneFireARequestWithoutRepeat() throws Exception {
        BillingServer.paid = true;
        fire(1);
        assertEquals("Inventory", this.view.currentRequest);
        // The first paid FIRE on inventory brings its count only to 1 of 2, so the entry stays
        // locked.
        assertFalse(this.view.requestRunning || this.view.unlocked[1]);
        fire(1);
        assertTrue(this.view.unlocked[1]);
    }

    @Test
    public void inventoryWithRepeatUnlocksInOneFire() throws Exception {
        BillingServer.paid = true;
        // With repeatRequests set, one FIRE is enough to reach the limit.
        this.view.repeatRequests = true;
        fire(1);
        assertTrue(this.view.unlocked[1]);
    }

    @Test
    public void inventoryResumesFromTheSavedCount() throws Exception {
        BillingServer.paid = true;
        fire(1);
        this.view = newGame();
        // The new game reloads the count of 1 from the inventory record store.
        assertEquals(1, this.view.inventoryCounter.counter);
        fire(1);
        assertTrue(this.view.unlocked[1]);
    }

    @Test
    public void restartShowsTheUnlockFromTheRecordStore() throws Exception {
        BillingServer.paid = true;
        fire(0);
        // The restarted view reads its flags from the record stores: animation unlocked, inventory
        // not.
        GameView restarted = Host.menuAfter(() -> Host.choose(this.view, 4));
        assertTrue(restarted.unlocked[0]);
        assertFalse(restarted.unlocked[1]);
    }
}
