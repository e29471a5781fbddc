/*
 * Shows a black title screen with two centred lines, moved by the (x, y) given, and hands over to
 * the app's initGame on any key.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * The title screen, drawn at offset (x, y). Any key starts the game.
 */
public final class StartScreen extends Canvas {
    private final Fighter app;
    private final int x;
    private final int y;

    public StartScreen(Fighter app, int x, int y) {
        this.app = app;
        this.x = x;
        this.y = y;
        setFullScreenMode(true);
    }

    public final void show() {
        Display.getDisplay(this.app).setCurrent(this);
    }

    protected final void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xFFFFFF);
        // The title sits at a third of the height and the hint at half.
        g.drawString("FIGHTER", this.x + getWidth() / 2, this.y + getHeight() / 3, Graphics.TOP | Graphics.HCENTER);
        g.drawString("press a key", this.x + getWidth() / 2, this.y + getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
    }

    protected final void keyPressed(int keyCode) {
        this.app.initGame();
    }
}
