/**
 * Repeats the view's pending request on its own thread, counting successes in hitEffectCounter;
 * reaching the limit moves the view to state 25, while a failed send moves it to state 22 and ends
 * the run.
 */
final class HitEffectThread extends Thread {
    private final GameView view;

    HitEffectThread(GameView view) {
        this.view = view;
    }

    public final void run() {
        // Resumes from the stored counter; at the limit it neither zeroes the counter nor unlocks
        // an item.
        for (int i = this.view.hitEffectCounter.counter; i < this.view.hitEffectCounter.limit; i++) {
            if (GameView.sendRequest(this.view.requestTarget, this.view.requestBody)) {
                if (this.view.hitEffectCounter.incrementAndSave()) {
                    this.view.changeState(25, false);
                    this.view.currentRequest = null;
                    this.view.currentResponse = null;
                    this.view.requestRunning = false;
                } else if (!this.view.repeatRequests) {
                    this.view.requestRunning = false;
                    return;
                }
            } else {
                this.view.changeState(22, false);
                this.view.currentRequest = null;
                this.view.currentResponse = null;
                this.view.requestRunning = false;
                return;
            }
        }
    }
}
