import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.Canvas;

/**
 * The game's state, loading and dialog. The layout is 240 pixels wide from originX. Screen 21 is
 * the loading screen, 22 "request failed" and 25 "request done".
 */
public abstract class GameCanvas extends Canvas {
    static int menuState = 1;
    static int originX;
    /**
     * 5 while no dialog is open.
     */
    static int dialogResult = 5;
    RecordCounter animationCounter = new RecordCounter("animation", (byte) 1, (byte) 0);
    RecordCounter inventoryCounter = new RecordCounter("inventory", (byte) 2, (byte) 32, null);
    RecordCounter hitEffectCounter = new RecordCounter("hitEffect", (byte) 1, (byte) 0);
    String requestTarget;
    String requestBody;
    boolean repeatRequests;
    boolean loading;
    String loadPath;
    int progressStyle;
    boolean showProgress;
    int progressTimer;
    int state;
    int screen;
    ObjectList dialogLines = new ObjectList();
    /**
     * One flag a menu entry; only the first three can be locked.
     */
    boolean[] unlocked = new boolean[6];

    GameCanvas() {
        setFullScreenMode(true);
        // Centres the 240-pixel layout: a 320-wide screen gives (320 - 240) >> 1 = 40, and 240
        // gives 0. A narrower screen gives a negative origin, since >> keeps the sign.
        GameCanvas.originX = (getWidth() - 240) >> 1;
        this.requestTarget = Fighter.app.getAppProperty("Request-Target");
        this.requestBody = Fighter.app.getAppProperty("Request-Body");
        // Only the exact text "true" turns repeats on; a missing property (null) or "TRUE" leaves
        // it false.
        this.repeatRequests = "true".equals(Fighter.app.getAppProperty("Repeat-Requests"));
    }

    /**
     * With load, a LoadTask for index state runs on its own thread behind the loading screen.
     */
    public final void changeState(int state, boolean load) {
        this.state = state;
        if (load) {
            // The load runs on its own thread, so this returns at once and leaves screen as it
            // was.
            start(new LoadTask(this, state, 1, true));
        } else {
            this.screen = state;
        }
    }

    final void start(LoadTask task) {
        task.worker = new Thread(task);
        task.worker.start();
    }

    public final void setScreen(int screen) {
        this.screen = screen;
    }

    /**
     * One frame: the loading screen counts progress until loading ends, then shows the state.
     */
    public final void update() {
        // Screen 21 counts one tick per frame while loading is set, then shows the requested state
        // once loading clears.
        if (this.screen == 21) {
            if (this.loading) {
                this.progressTimer++;
            } else {
                this.screen = this.state;
            }
        }
    }

    public final void redraw() {
        repaint();
        // serviceRepaints waits for the pending paint, so each update is drawn before the loop
        // goes on.
        serviceRepaints();
    }

    /**
     * The menu loads the saved counters and unlocks each entry whose counter reached its limit.
     */
    public final void loadResource(int index) {
        if (index == menuState) {
            RecordCounter[] counters = {this.animationCounter, this.inventoryCounter, this.hitEffectCounter};
            for (int k = 0; k < counters.length; k++) {
                counters[k].load();
                // Counter k unlocks menu entry k, so the array order must match the first three
                // menu entries.
                if (counters[k].reachedLimit()) {
                    unlockItem(k);
                }
            }
        }
    }

    public final String readText(String path) {
        try {
            InputStream in = getClass().getResourceAsStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            // Stops once read reports no bytes; read gives -1 at the end of the stream.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            // A read error gives empty text, which showText turns into a single empty line.
            return "";
        }
    }

    /**
     * Splits the text at '\n' into the dialog's lines.
     */
    public final void showText(String text) {
        this.dialogLines.clear();
        int start = 0;
        // "a\nb\n" gives the lines "a", "b" and "". Text with no '\n' gives one line.
        for (int end = text.indexOf('\n'); end >= 0; end = text.indexOf('\n', start)) {
            this.dialogLines.add(text.substring(start, end));
            start = end + 1;
        }
        this.dialogLines.add(text.substring(start));
    }

    public final void openDialog(int kind) {
        // Any kind other than 5 opens the dialog. Setting 5 closes it.
        GameCanvas.dialogResult = kind;
    }

    public final void unlockItem(int item) {
        this.unlocked[item] = true;
    }
}
