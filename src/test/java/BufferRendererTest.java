/*
 * Checks BufferRenderer.drawBuffer on a freshly whitened 240x320 image: the exact edges of a
 * filled area, a tall area down to its last row, and two colours drawn one after the other. The
 * host is started once before the tests.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class BufferRendererTest {
    private static final int RED = 0xFFFF0000;
    private static final int BLUE = 0xFF0000FF;
    private Image image;
    private Graphics graphics;

    @BeforeClass
    public static void startHost() {
        Host.fighter();
    }

    @Before
    public void whiteImage() {
        this.image = Image.createImage(240, 320);
        this.graphics = this.image.getGraphics();
        this.graphics.setColor(0xFFFFFF);
        this.graphics.fillRect(0, 0, 240, 320);
    }

    private int pixel(int x, int y) {
        int[] rgb = new int[1];
        this.image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Forces the alpha byte on, so comparisons with the opaque constants don't depend on the
        // alpha the image reports.
        return rgb[0] | 0xFF000000;
    }

    @Test
    public void solidColorFillsTheAreaAndNothingBeside() {
        BufferRenderer.drawBuffer(this.graphics, RED, 10, 20, 50, 40);
        assertEquals(RED, pixel(10, 20));
        // The area spans x to x + w - 1. At (10, 20) with size 50x40 it ends at (59, 59), so
        // columns 60 and 9 and row 60 stay white.
        assertEquals(RED, pixel(59, 59));
        assertEquals(0xFFFFFFFF, pixel(60, 59));
        assertEquals(0xFFFFFFFF, pixel(59, 60));
        assertEquals(0xFFFFFFFF, pixel(9, 20));
    }

    @Test
    public void tallAreaIsDrawnInFourStripsDownToItsLastRow() {
        // With 203 rows, row 202 must be drawn and row 203 left white.
        BufferRenderer.drawBuffer(this.graphics, RED, 0, 0, 240, 203);
        assertEquals(RED, pixel(239, 0));
        assertEquals(RED, pixel(0, 202));
        assertEquals(0xFFFFFFFF, pixel(0, 203));
    }

    @Test
    public void colorChangeRefillsTheBuffer() {
        // The second call changes the colour, so it must not reuse the red buffer.
        BufferRenderer.drawBuffer(this.graphics, RED, 0, 0, 10, 10);
        BufferRenderer.drawBuffer(this.graphics, BLUE, 0, 20, 10, 10);
        assertEquals(RED, pixel(5, 5));
        assertEquals(BLUE, pixel(5, 25));
    }
}
