/*
 * Runs the game on one thread that first loads the menu state behind the loading screen, then
 * calls update and redraw every 50 ms. Keys move a wrapping cursor over six menu entries. FIRE on
 * a locked entry among the first three starts that entry's own thread, the fourth loads the help
 * text through a LoadTask, and the last two restart or quit. paint draws the screen chosen by the
 * screen field and then any open dialog on top. The key handler, paint and the worker threads all
 * share the screen, dialog and request fields.
 */
import java.io.IOException;
import java.io.OutputStream;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Graphics;

/**
 * The game screen: the menu and its keys, the request screens and the game loop.
 */
public class GameView extends GameCanvas implements Runnable {
    static int lastFillColor;
    int selectedItem;
    boolean requestRunning;
    /**
     * Shown under the menu as "request: response" while requestRunning is set.
     */
    String currentRequest;
    String currentResponse;
    private final ObjectList menu = new ObjectList();

    /**
     * Order matters: select and paint treat indexes 0 to 2 as the lockable entries, matching
     * unlocked and the counter order in loadResource, then 3 is help, 4 restart and 5 exit.
     */
    public GameView() {
        this.menu.add("Animation");
        this.menu.add("Inventory");
        this.menu.add("Hit effect");
        this.menu.add("Help");
        this.menu.add("Restart");
        this.menu.add("Exit");
    }

    public final void run() {
        // With load set, changeState leaves the screen to the LoadTask. update switches to the
        // state only while the screen is 21 and loading is false.
        changeState(GameCanvas.menuState, true);
        while (true) {
            update();
            redraw();
            try {
                // At about 20 frames a second, a progressTimer of 120 is roughly six seconds of
                // loading.
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * One HTTP POST of body to target; true only for an HTTP 200 answer.
     */
    static boolean sendRequest(String target, String body) {
        // Starts null so that finally closes only a connection that was actually opened.
        HttpConnection connection = null;
        try {
            connection = (HttpConnection) Connector.open(target);
            connection.setRequestMethod(HttpConnection.POST);
            OutputStream out = connection.openOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // Any other status, such as 402, gives false, and so does an IOException from open,
            // write or the status read.
            return connection.getResponseCode() == HttpConnection.HTTP_OK;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (IOException e) {
            }
        }
    }

    protected final void keyPressed(int keyCode) {
        // A key while a dialog is open only closes it by restoring 5, and the key itself is
        // dropped.
        if (GameCanvas.dialogResult != 5) {
            GameCanvas.dialogResult = 5;
        } else if (this.screen == 22 || this.screen == 25) {
            // Any key on either result screen goes back to the menu by reloading it, which reads
            // the saved counters again.
            changeState(GameCanvas.menuState, true);
        } else if (this.screen == GameCanvas.menuState) {
            int action = getGameAction(keyCode);
            int size = this.menu.size();
            if (action == UP) {
                // Adding size - 1 instead of subtracting 1 keeps the value non-negative: from 0
                // with six entries, (0 + 5) % 6 = 5, which wraps to Exit.
                this.selectedItem = (this.selectedItem + size - 1) % size;
            } else if (action == DOWN) {
                this.selectedItem = (this.selectedItem + 1) % size;
            } else if (action == FIRE) {
                select(this.selectedItem);
            }
        }
    }

    /**
     * A locked entry of the first three starts its request thread while no request runs.
     */
    private void select(int item) {
        // An unlocked entry, or a FIRE while a request is still running, does nothing.
        if (item < 3) {
            if (!this.unlocked[item] && !this.requestRunning) {
                this.requestRunning = true;
                this.currentRequest = this.menu.getString(item);
                this.currentResponse = "sending";
                Thread thread;
                if (item == 0) {
                    thread = new AnimationThread(this);
                } else if (item == 1) {
                    thread = new InventoryThread(this);
                } else {
                    thread = new HitEffectThread(this);
                }
                thread.start();
            }
        } else if (item == 3) {
            start(new LoadTask(this, "/help.txt", 0, false));
        } else if (item == 4) {
            Fighter.app.restartGame();
        } else {
            Fighter.quit();
        }
    }

    protected final void paint(Graphics g) {
        int x = GameCanvas.originX;
        BufferRenderer.drawBuffer(g, 0xFF102040, x, 0, 240, 320);
        g.setColor(0xFFFFFF);
        if (this.screen == 21) {
            g.drawString("Loading", x + 120, 130, Graphics.TOP | Graphics.HCENTER);
            // Capped at 120 so the bar is at most 200 px wide: a timer of 60 gives 60 * 200 / 120
            // = 100 px, or 50%.
            int progress = Math.min(this.progressTimer, 120);
            if (this.showProgress && this.progressStyle == 1) {
                g.drawRect(x + 20, 160, 200, 10);
                g.fillRect(x + 20, 160, progress * 200 / 120, 10);
            } else if (this.showProgress && this.progressStyle == 3) {
                g.drawString(progress * 100 / 120 + "%", x + 120, 160, Graphics.TOP | Graphics.HCENTER);
            }
        } else if (this.screen == 22 || this.screen == 25) {
            g.drawString(this.screen == 22 ? "Request failed" : "Request done", x + 120, 130, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Press a key", x + 120, 160, Graphics.TOP | Graphics.HCENTER);
        } else if (this.screen == GameCanvas.menuState) {
            for (int k = 0; k < this.menu.size(); k++) {
                String label = (k == this.selectedItem ? "> " : "  ") + this.menu.getString(k);
                // Only the first three entries can carry "(locked)". Rows start at y 60, 24 px
                // apart.
                g.drawString(k < 3 && !this.unlocked[k] ? label + " (locked)" : label, x + 40, 60 + k * 24, Graphics.TOP | Graphics.LEFT);
            }
            if (this.requestRunning) {
                g.drawString(this.currentRequest + ": " + this.currentResponse, x + 40, 220, Graphics.TOP | Graphics.LEFT);
            }
        }
        // Drawn last, so a dialog covers any screen. The translucent fill has alpha C0, and its
        // lines are 20 px apart from y 50.
        if (GameCanvas.dialogResult != 5) {
            BufferRenderer.drawBuffer(g, 0xC0000000, x + 10, 40, 220, 240);
            for (int k = 0; k < this.dialogLines.size(); k++) {
                g.drawString(this.dialogLines.getString(k), x + 20, 50 + k * 20, Graphics.TOP | Graphics.LEFT);
            }
        }
    }
}
