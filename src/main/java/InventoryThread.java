/**
 * Sends the view's pending request on its own thread until inventoryCounter reaches its limit,
 * then unlocks selectedItem and returns to the menu state; a failed send returns to the menu and
 * ends the run.
 */
final class InventoryThread extends Thread {
    private final GameView view;

    InventoryThread(GameView view) {
        this.view = view;
    }

    public final void run() {
        for (int i = this.view.inventoryCounter.counter; i < this.view.inventoryCounter.limit; i++) {
            if (GameView.sendRequest(this.view.requestTarget, this.view.requestBody)) {
                if (this.view.inventoryCounter.incrementAndSave()) {
                    this.view.changeState(GameCanvas.menuState, false);
                    this.view.unlockItem(this.view.selectedItem);
                    // Zeroed only in memory: the store still holds the final value written by
                    // incrementAndSave, so a later load reads that value back.
                    this.view.inventoryCounter.counter = 0;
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
