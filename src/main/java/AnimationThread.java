/**
 * Sends the view's pending request on a separate thread until animationCounter reaches its limit,
 * then returns to the menu state and unlocks selectedItem.
 */
final class AnimationThread extends Thread {
    private final GameView view;

    AnimationThread(GameView view) {
        this.view = view;
    }

    public final void run() {
        // Begins at the stored counter, so counter 1 and limit 3 allows at most two more sends.
        for (int i = this.view.animationCounter.counter; i < this.view.animationCounter.limit; i++) {
            if (GameView.sendRequest(this.view.requestTarget, this.view.requestBody)) {
                if (this.view.animationCounter.incrementAndSave()) {
                    this.view.changeState(GameCanvas.menuState, false);
                    this.view.unlockItem(this.view.selectedItem);
                    this.view.animationCounter.counter = 0;
                    this.view.currentRequest = null;
                    this.view.currentResponse = null;
                    this.view.requestRunning = false;
                } else if (!this.view.repeatRequests) {
                    this.view.requestRunning = false;
                    return;
                }
            } else {
                this.view.changeState(GameCanvas.menuState, false);
                this.view.currentRequest = null;
                this.view.currentResponse = null;
                this.view.requestRunning = false;
                return;
            }
        }
    }
}
