/*
 * Fills screen rectangles with one solid color by pushing a shared, preallocated int buffer
 * through Graphics.drawRGB, so no pixel array is allocated per call. The buffer covers a quarter
 * of a 240x320 screen, so drawBuffer draws large areas as four horizontal strips that all reuse
 * the same rows. The refill is skipped when the requested color matches GameView.lastFillColor, a
 * static shared with GameView, so the buffer and that field must change together. Alpha processing
 * is on, so the color's top byte decides its transparency.
 */
import javax.microedition.lcdui.Graphics;

public final class BufferRenderer {
    /**
     * Width of one buffer row in pixels; the strip check compares drawWidth against it.
     */
    private static int width = 240;
    /**
     * Full height the strips cover; the buffer itself holds only height >> 2 rows.
     */
    private static int height = 320;
    /**
     * 240 * (320 >> 2) = 240 * 80 = 19200 ints; every drawRGB call here reads from offset 0 and
     * must stay within this length.
     */
    private static int[] pixels = new int[(width * (height >> 2))];

    /**
     * Draws a drawWidth by drawHeight rectangle of color at (x, y). It refills the buffer first if
     * needed, then makes either one drawRGB call or four strip calls, each reading with scanlength
     * drawWidth from offset 0.
     */
    public static void drawBuffer(Graphics graphics, int color, int x, int y, int drawWidth, int drawHeight) {
        boolean drawPartial = false;
        // Rows the buffer holds at full width: 320 >> 2 = 80.
        int srcHeight = height >> 2;
        // Areas larger than the buffer are drawn in four strips
        if ((drawHeight > srcHeight && drawWidth == width) || drawWidth * drawHeight > pixels.length) {
            drawPartial = true;
        }
        // The buffer is refilled only when the color changes
        if (GameView.lastFillColor != color) {
            // Number of ints to fill, 240 * 80 = 19200; the whole buffer is refilled, not just the
            // area about to be drawn.
            int total = width * srcHeight;
            // Largest multiple of 1000 not above total: 19200 / 1000 = 19, so 19000.
            int thousandsEnd = (total / 1000) * 1000;
            // Writes 100 entries per pass, so for the default size this loop covers indices 0 to
            // 18999; because thousandsEnd is a multiple of 1000, pos + 99 stays below it.
            for (int pos = 0; pos < thousandsEnd; pos += 100) {
                pixels[pos] = color;
                pixels[pos + 1] = color;
                pixels[pos + 2] = color;
                pixels[pos + 3] = color;
                pixels[pos + 4] = color;
                pixels[pos + 5] = color;
                pixels[pos + 6] = color;
                pixels[pos + 7] = color;
                pixels[pos + 8] = color;
                pixels[pos + 9] = color;
                pixels[pos + 10] = color;
                pixels[pos + 11] = color;
                pixels[pos + 12] = color;
                pixels[pos + 13] = color;
                pixels[pos + 14] = color;
                pixels[pos + 15] = color;
                pixels[pos + 16] = color;
                pixels[pos + 17] = color;
                pixels[pos + 18] = color;
                pixels[pos + 19] = color;
                pixels[pos + 20] = color;
                pixels[pos + 21] = color;
                pixels[pos + 22] = color;
                pixels[pos + 23] = color;
                pixels[pos + 24] = color;
                pixels[pos + 25] = color;
                pixels[pos + 26] = color;
                pixels[pos + 27] = color;
                pixels[pos + 28] = color;
                pixels[pos + 29] = color;
                pixels[pos + 30] = color;
                pixels[pos + 31] = color;
                pixels[pos + 32] = color;
                pixels[pos + 33] = color;
                pixels[pos + 34] = color;
                pixels[pos + 35] = color;
                pixels[pos + 36] = color;
                pixels[pos + 37] = color;
                pixels[pos + 38] = color;
                pixels[pos + 39] = color;
                pixels[pos + 40] = color;
                pixels[pos + 41] = color;
                pixels[pos + 42] = color;
                pixels[pos + 43] = color;
                pixels[pos + 44] = color;
                pixels[pos + 45] = color;
                pixels[pos + 46] = color;
                pixels[pos + 47] = color;
                pixels[pos + 48] = color;
                pixels[pos + 49] = color;
                pixels[pos + 50] = color;
                pixels[pos + 51] = color;
                pixels[pos + 52] = color;
                pixels[pos + 53] = color;
                pixels[pos + 54] = color;
                pixels[pos + 55] = color;
                pixels[pos + 56] = color;
                pixels[pos + 57] = color;
                pixels[pos + 58] = color;
                pixels[pos + 59] = color;
                pixels[pos + 60] = color;
                pixels[pos + 61] = color;
                pixels[pos + 62] = color;
                pixels[pos + 63] = color;
                pixels[pos + 64] = color;
                pixels[pos + 65] = color;
                pixels[pos + 66] = color;
                pixels[pos + 67] = color;
                pixels[pos + 68] = color;
                pixels[pos + 69] = color;
                pixels[pos + 70] = color;
                pixels[pos + 71] = color;
                pixels[pos + 72] = color;
                pixels[pos + 73] = color;
                pixels[pos + 74] = color;
                pixels[pos + 75] = color;
                pixels[pos + 76] = color;
                pixels[pos + 77] = color;
                pixels[pos + 78] = color;
                pixels[pos + 79] = color;
                pixels[pos + 80] = color;
                pixels[pos + 81] = color;
                pixels[pos + 82] = color;
                pixels[pos + 83] = color;
                pixels[pos + 84] = color;
                pixels[pos + 85] = color;
                pixels[pos + 86] = color;
                pixels[pos + 87] = color;
                pixels[pos + 88] = color;
                pixels[pos + 89] = color;
                pixels[pos + 90] = color;
                pixels[pos + 91] = color;
                pixels[pos + 92] = color;
                pixels[pos + 93] = color;
                pixels[pos + 94] = color;
                pixels[pos + 95] = color;
                pixels[pos + 96] = color;
                pixels[pos + 97] = color;
                pixels[pos + 98] = color;
                pixels[pos + 99] = color;
            }
            // Adds the whole hundreds of the remainder: 19000 + (200 / 100) * 100 = 19200, which
            // here already reaches total.
            int hundredsEnd = thousandsEnd + (((total - thousandsEnd) / 100) * 100);
            // Fills the leftover hundreds 100 at a time; for the default size this covers 19000 to
            // 19199.
            for (int pos = thousandsEnd; pos < hundredsEnd; pos += 100) {
                pixels[pos] = color;
                pixels[pos + 1] = color;
                pixels[pos + 2] = color;
                pixels[pos + 3] = color;
                pixels[pos + 4] = color;
                pixels[pos + 5] = color;
                pixels[pos + 6] = color;
                pixels[pos + 7] = color;
                pixels[pos + 8] = color;
                pixels[pos + 9] = color;
                pixels[pos + 10] = color;
                pixels[pos + 11] = color;
                pixels[pos + 12] = color;
                pixels[pos + 13] = color;
                pixels[pos + 14] = color;
                pixels[pos + 15] = color;
                pixels[pos + 16] = color;
                pixels[pos + 17] = color;
                pixels[pos + 18] = color;
                pixels[pos + 19] = color;
                pixels[pos + 20] = color;
                pixels[pos + 21] = color;
                pixels[pos + 22] = color;
                pixels[pos + 23] = color;
                pixels[pos + 24] = color;
                pixels[pos + 25] = color;
                pixels[pos + 26] = color;
                pixels[pos + 27] = color;
                pixels[pos + 28] = color;
                pixels[pos + 29] = color;
                pixels[pos + 30] = color;
                pixels[pos + 31] = color;
                pixels[pos + 32] = color;
                pixels[pos + 33] = color;
                pixels[pos + 34] = color;
                pixels[pos + 35] = color;
                pixels[pos + 36] = color;
                pixels[pos + 37] = color;
                pixels[pos + 38] = color;
                pixels[pos + 39] = color;
                pixels[pos + 40] = color;
                pixels[pos + 41] = color;
                pixels[pos + 42] = color;
                pixels[pos + 43] = color;
                pixels[pos + 44] = color;
                pixels[pos + 45] = color;
                pixels[pos + 46] = color;
                pixels[pos + 47] = color;
                pixels[pos + 48] = color;
                pixels[pos + 49] = color;
                pixels[pos + 50] = color;
                pixels[pos + 51] = color;
                pixels[pos + 52] = color;
                pixels[pos + 53] = color;
                pixels[pos + 54] = color;
                pixels[pos + 55] = color;
                pixels[pos + 56] = color;
                pixels[pos + 57] = color;
                pixels[pos + 58] = color;
                pixels[pos + 59] = color;
                pixels[pos + 60] = color;
                pixels[pos + 61] = color;
                pixels[pos + 62] = color;
                pixels[pos + 63] = color;
                pixels[pos + 64] = color;
                pixels[pos + 65] = color;
                pixels[pos + 66] = color;
                pixels[pos + 67] = color;
                pixels[pos + 68] = color;
                pixels[pos + 69] = color;
                pixels[pos + 70] = color;
                pixels[pos + 71] = color;
                pixels[pos + 72] = color;
                pixels[pos + 73] = color;
                pixels[pos + 74] = color;
                pixels[pos + 75] = color;
                pixels[pos + 76] = color;
                pixels[pos + 77] = color;
                pixels[pos + 78] = color;
                pixels[pos + 79] = color;
                pixels[pos + 80] = color;
                pixels[pos + 81] = color;
                pixels[pos + 82] = color;
                pixels[pos + 83] = color;
                pixels[pos + 84] = color;
                pixels[pos + 85] = color;
                pixels[pos + 86] = color;
                pixels[pos + 87] = color;
                pixels[pos + 88] = color;
                pixels[pos + 89] = color;
                pixels[pos + 90] = color;
                pixels[pos + 91] = color;
                pixels[pos + 92] = color;
                pixels[pos + 93] = color;
                pixels[pos + 94] = color;
                pixels[pos + 95] = color;
                pixels[pos + 96] = color;
                pixels[pos + 97] = color;
                pixels[pos + 98] = color;
                pixels[pos + 99] = color;
            }
            // Adds the whole tens of what remains; with the default size hundredsEnd equals total,
            // so tensEnd is 19200 and the next two loops do nothing.
            int tensEnd = hundredsEnd + (((total - hundredsEnd) / 10) * 10);
            for (int pos = hundredsEnd; pos < tensEnd; pos += 10) {
                pixels[pos] = color;
                pixels[pos + 1] = color;
                pixels[pos + 2] = color;
                pixels[pos + 3] = color;
                pixels[pos + 4] = color;
                pixels[pos + 5] = color;
                pixels[pos + 6] = color;
                pixels[pos + 7] = color;
                pixels[pos + 8] = color;
                pixels[pos + 9] = color;
            }
            // Single writes finish any remainder below 10, so every index below total is set for
            // any buffer size.
            for (int pos = tensEnd; pos < total; pos++) {
                pixels[pos] = color;
            }
            // Recording the color lets the next call with the same color skip the fill; the cache
            // holds until a different color is drawn.
            GameView.lastFillColor = color;
        }
        // Each strip reads drawWidth times its own row count from the buffer, so that product must
        // not exceed 19200, e.g. 300x256 splits into strips of 300x64, each reading 19200 ints.
        if (drawPartial) {
            // Each strip is drawHeight >> 2 rows tall, e.g. 240x320 gives four strips of 80 rows
            // at y, y+80, y+160 and y+240, and the last one is 320 - 240 = 80 rows.
            for (int strip = 0; strip < 4; strip++) {
                // The scan length equals drawWidth, so every strip reads the same top rows of the
                // buffer. This works only because all of it is one color. When drawHeight is not a
                // multiple of 4, the last strip also draws the last drawHeight % 4 rows.
                graphics.drawRGB(pixels, 0, drawWidth, x, y + ((drawHeight >> 2) * strip), drawWidth, strip == 3 ? drawHeight - ((drawHeight >> 2) * 3) : drawHeight >> 2, true);
            }
        } else {
            // This branch is reached only when drawWidth * drawHeight is at most 19200, so one
            // call reads the whole area from the buffer's start, e.g. 100x50 reads 5000 ints.
            graphics.drawRGB(pixels, 0, drawWidth, x, y, drawWidth, drawHeight, true);
        }
    }
}
