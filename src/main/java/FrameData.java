/**
 * Holds frame tables plus two row-array pairs that Sprite.setMode picks between.
 */
public final class FrameData {
    short[] offsets;
    short[][] frameOffsets;
    short[][] frameIndexTable;
    byte[] tileFlags;
    byte[][] rowsA;
    byte[][] rowsB;
    byte[][] altRowsA;
    byte[][] altRowsB;
}
