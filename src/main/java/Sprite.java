/**
 * Holds one game object's position, hit box, animation state and frame data, plus optional child
 * sprites for shadow, mirror, overlay and effect. The attach methods create children that share
 * the given FrameData and are marked isChild. setMode must run after data is set and before
 * getPixelA or getPixelB, because only setMode fills the pixel-row arrays those getters read for
 * the frame in frameSlots[0].
 */
public final class Sprite {
    private int mode = 2;
    public String name;
    public short spriteId;
    public short paletteId;
    public boolean active;
    public boolean isChild;
    public int hitX;
    int hitY;
    int hitHeight;
    int hitWidth;
    int frameStep = 1;
    public int frameCount = 1;
    public byte state;
    public byte animType;
    public boolean looping;
    public boolean visible;
    public int startFrame;
    public int endFrame;
    public int xPos;
    public int yPos;
    public boolean flipped;
    public int offsetX;
    public int offsetY;
    public int scaleX = 1;
    public int scaleY = 1;
    public int width;
    public int height;
    public int velX;
    public int velY;
    public int hitPoints;
    public int boxX;
    public int boxY;
    public int boxZ;
    public int damage;
    public int tick;
    public int holdTicks = 5;
    public int speed;
    public String label;
    public int[] coords;
    public int[] frameSlots = new int[4];
    /**
     * Copies frameSlots[0] once at construction, when it is 0; later changes to frameSlots do not
     * update this field.
     */
    public int frame = frameSlots[0];
    public int targetFrame = -1;
    public int lastFrame = -1;
    public int currentFrame;
    public int[] frameIndices;
    public int[] frameDelays;
    public FrameData data;
    public int flags;
    byte[][] pixelRowsA;
    byte[][] pixelRowsB;
    public Sprite shadow;
    public Sprite mirror;
    public Sprite overlay;
    public Sprite effect;


    public final void attachEffect(int[] spriteInfo, FrameData frameData) {
        this.effect = new Sprite(spriteInfo, frameData);
        this.effect.isChild = true;
    }

    public final void attachShadow(int[] spriteInfo, FrameData frameData) {
        this.shadow = new Sprite(spriteInfo, frameData);
        this.shadow.isChild = true;
    }

    public final void attachMirror(int[] spriteInfo, FrameData frameData) {
        this.mirror = new Sprite(spriteInfo, frameData);
        this.mirror.isChild = true;
    }

    /**
     * xPos is stored relative to GameCanvas.originX. For example, originX 10 and x 5 give xPos 15.
     */
    public final void setXPos(int x) {
        this.xPos = GameCanvas.originX + x;
    }

    public Sprite() {
    }

    private Sprite(int[] spriteInfo) {
        this.coords = spriteInfo;
    }

    private Sprite(int[] spriteInfo, FrameData frameData) {
        this(spriteInfo);
        this.data = frameData;
    }

    /**
     * Odd modes select rowsA and rowsB and even modes select the alt pair, e.g. mode 3 gives rowsA
     * and the default 2 would give altRowsA; with no data, only mode changes.
     */
    public final void setMode(int mode) {
        this.mode = mode;
        if (this.data != null) {
            if ((mode & 1) != 0) {
                this.pixelRowsA = this.data.rowsA;
                this.pixelRowsB = this.data.rowsB;
                return;
            }
            this.pixelRowsA = this.data.altRowsA;
            this.pixelRowsB = this.data.altRowsB;
        }
    }

    public final int getMode() {
        return this.mode;
    }

    /**
     * Uses frameSlots[0] as the frame row and i as the position within that row.
     */
    public final int getPixelA(int i) {
        return this.pixelRowsA[this.frameSlots[0]][i];
    }

    public final int getPixelB(int i) {
        return this.pixelRowsB[this.frameSlots[0]][i];
    }
}
