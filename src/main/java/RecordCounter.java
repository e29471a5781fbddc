/*
 * Persists a small counter in a record store named storeName. incrementAndSave bumps the counter,
 * deletes and recreates the store with one single-byte record and reports whether limit is
 * reached; load reads it back. Store errors are swallowed, so the in-memory counter still advances
 * when saving fails.
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordCounter {
    byte limit;
    byte counter;
    String[] names;
    byte width = 32;
    private String storeName;

    /**
     * Both byte arguments are ignored; this form always uses a limit of 1.
     */
    public RecordCounter(String recordName, byte ignored, byte dummy) {
        this.limit = 1;
        this.counter = 0;
        this.storeName = recordName;
    }

    public RecordCounter(String recordName, byte recordCount, byte width, String[] names) {
        this.names = names;
        this.width = width;
        this.limit = recordCount;
        this.counter = 0;
        this.storeName = recordName;
    }

    public final boolean incrementAndSave() {
        this.counter++;
        try {
            RecordStore.deleteRecordStore(this.storeName);
        } catch (RecordStoreException e) {
        }
        try {
            RecordStore store = RecordStore.openRecordStore(this.storeName, true);
            byte[] buffer = {this.counter};
            store.addRecord(buffer, 0, buffer.length);
            store.closeRecordStore();
        } catch (RecordStoreException e) {
        }
        return this.counter >= this.limit;
    }

    public final boolean reachedLimit() {
        return this.counter >= this.limit;
    }

    /**
     * Reads the first byte of record 1, the only record incrementAndSave writes; a missing store
     * leaves counter at 0.
     */
    public final void load() {
        try {
            RecordStore store = RecordStore.openRecordStore(this.storeName, false);
            this.counter = store.getRecord(1)[0];
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            this.counter = 0;
        }
    }
}
