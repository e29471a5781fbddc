/*
 * MIDlet entry point: the first startApp shows StartScreen, and every later startApp, like
 * resumeGame and continueGame, puts the existing GameView back on the display. initGame stores
 * this instance and the Display in statics, creates the GameView, runs it as a Runnable on its own
 * thread and shows it; quit depends on app having been set there.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Fighter extends MIDlet {
    private GameView screen;
    public static Fighter app;
    private static Display display;
    private Thread gameThread;
    public static int startCount = 0;

    public void startApp() {
        if (startCount == 0) {
            new StartScreen(this, 0, 0).show();
            startCount++;
        } else {
            resumeGame();
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public static void quit() {
        app.destroyApp(false);
        app.notifyDestroyed();
        app = null;
    }

    public void initGame() {
        Fighter.app = this;
        Fighter.display = Display.getDisplay(this);
        this.screen = new GameView();
        this.gameThread = new Thread(this.screen);
        Fighter.display.setCurrent(this.screen);
        this.gameThread.start();
    }

    public void resumeGame() {
        Display.getDisplay(this).setCurrent(this.screen);
    }

    public void restartGame() {
        initGame();
    }

    public void continueGame() {
        resumeGame();
    }
}
