/*
 * Unit tests of Sprite: how the mode picks between the two pairs of frame rows, attaching the
 * three child sprites, and the x offset from GameCanvas.originX.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpriteTest {
    @Test
    public void modeBitZeroPicksTheRowsOfFrameSlotZero() {
        FrameData data = new FrameData();
        data.rowsA = new byte[][] {{0}, {1, 2}};
        data.rowsB = new byte[][] {{0}, {3, 4}};
        data.altRowsA = new byte[][] {{0}, {5, 6}};
        data.altRowsB = new byte[][] {{0}, {7, 8}};
        Sprite sprite = new Sprite();
        sprite.data = data;
        // With frame slot 0 at 1, each lookup lands on row 1. Mode 3, with bit 0 set, yields 2 and
        // 4 from rowsA and rowsB. Mode 2, with bit 0 clear, yields 6 and 8 from the alt rows.
        sprite.frameSlots[0] = 1;
        sprite.setMode(3);
        assertEquals(2, sprite.getPixelA(1));
        assertEquals(4, sprite.getPixelB(1));
        sprite.setMode(2);
        assertEquals(6, sprite.getPixelA(1));
        assertEquals(8, sprite.getPixelB(1));
    }

    @Test
    public void attachMakesChildSpritesWithTheDataGiven() {
        Sprite sprite = new Sprite();
        int[] info = {1, 2};
        FrameData data = new FrameData();
        sprite.attachEffect(info, data);
        sprite.attachShadow(info, data);
        sprite.attachMirror(info, data);
        Sprite[] children = {sprite.effect, sprite.shadow, sprite.mirror};
        for (Sprite child : children) {
            assertTrue(child.isChild);
            // Each child keeps the exact array and data passed in, not a copy.
            assertSame(info, child.coords);
            assertSame(data, child.data);
        }
    }

    @Test
    public void setXPosAddsOriginX() {
        // originX is static, so this value stays for any later test in the same JVM.
        GameCanvas.originX = 10;
        Sprite sprite = new Sprite();
        sprite.setXPos(5);
        assertEquals(15, sprite.xPos);
    }
}
