/**
 * Runs one loading step while the canvas shows screen 21 with its loading flags set: either
 * loadResource for an index, or reading a text file, showing it in dialog 3 and waiting on that
 * dialog. Both constructors prepare the canvas, and run clears loading and sets progressTimer to
 * 120 when it finishes.
 */
final class LoadTask implements Runnable {
    private final GameCanvas canvas;
    private int loadIndex;
    public Thread worker;

    public LoadTask(GameCanvas canvas, String path, int i, boolean showProgress) {
        this.canvas = canvas;
        canvas.setScreen(21);
        canvas.redraw();
        canvas.loadPath = path;
        this.loadIndex = -1;
        canvas.loading = true;
        canvas.progressStyle = 3;
        canvas.showProgress = showProgress;
        canvas.progressTimer = 0;
    }

    public final void run() {
        try {
            Thread.sleep(20);
        } catch (Exception e) {
        }
        if (this.loadIndex != -1) {
            this.canvas.loadResource(this.loadIndex);
        } else {
            // Preset to 5 so the wait loop below runs only if showText or openDialog changes it;
            // the loop then spins update and redraw until the value is 5 again.
            GameCanvas.dialogResult = 5;
            String text = this.canvas.readText(this.canvas.loadPath);
            this.canvas.showText(text);
            this.canvas.openDialog(3);
            while (GameCanvas.dialogResult != 5) {
                this.canvas.update();
                this.canvas.redraw();
            }
        }
        this.canvas.loading = false;
        this.canvas.progressTimer = 120;
    }

    public LoadTask(GameCanvas canvas, int index, int progressStyle, boolean showProgress) {
        this.canvas = canvas;
        canvas.setScreen(21);
        canvas.redraw();
        this.loadIndex = index;
        canvas.loading = true;
        canvas.progressStyle = progressStyle;
        canvas.showProgress = showProgress;
        canvas.progressTimer = 0;
    }
}
