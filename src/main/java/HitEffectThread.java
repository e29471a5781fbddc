/**
 * Works like AnimationThread, but uses hitEffectCounter and changes to state 25 when the limit is
 * reached or to state 22 on a failed send. It does not reset the counter.
 */
final class HitEffectThread extends Thread {
    private final GameView view;

    HitEffectThread(GameView view) {
        this.view = view;
    }

    public final void run() {
        for (int i = ((GameCanvas) this.view).hitEffectCounter.counter; i < ((GameCanvas) this.view).hitEffectCounter.limit; i++) {
            if (GameView.sendRequest(((GameCanvas) this.view).requestTarget, ((GameCanvas) this.view).requestBody)) {
                if (((GameCanvas) this.view).hitEffectCounter.incrementAndSave()) {
                    ((GameCanvas) this.view).changeState(25, false);
                    this.view.currentRequest = null;
                    this.view.currentResponse = null;
                    this.view.requestRunning = false;
                } else if (!((GameCanvas) this.view).repeatRequests) {
                    this.view.requestRunning = false;
                    return;
                }
            } else {
                ((GameCanvas) this.view).changeState(22, false);
                this.view.currentRequest = null;
                this.view.currentResponse = null;
                this.view.requestRunning = false;
                return;
            }
        }
    }
}
