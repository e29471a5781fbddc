/*
 * Checks RecordCounter's persistence in the host's in-memory record store: a missing store, saving
 * and reloading a count, and the moment the limit is first met.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class RecordCounterTest {
    @BeforeClass
    public static void startHost() {
        Host.fighter();
    }

    @Test
    public void loadWithNoStoreGivesZero() {
        RecordCounter counter = new RecordCounter("none", (byte) 3, (byte) 32, null);
        // load with no store resets even a count that is already set to 0.
        counter.counter = 2;
        counter.load();
        assertEquals(0, counter.counter);
    }

    @Test
    public void incrementAndSavePersistsAndIsTrueFromTheLimitOn() {
        RecordCounter counter = new RecordCounter("saved", (byte) 2, (byte) 32, null);
        // With limit 2, the first increment saves 1 and returns false. A fresh counter reloads
        // that 1, then returns true at 2 and stays true at 3.
        assertFalse(counter.incrementAndSave());
        RecordCounter reloaded = new RecordCounter("saved", (byte) 2, (byte) 32, null);
        reloaded.load();
        assertEquals(1, reloaded.counter);
        assertTrue(reloaded.incrementAndSave());
        assertTrue(reloaded.incrementAndSave());
    }

    @Test
    public void threeArgumentCounterReachesItsLimitAtTheFirstIncrement() {
        // Under the three-argument constructor, a counter with limit 5 reports true on its very
        // first increment.
        assertTrue(new RecordCounter("once", (byte) 5, (byte) 5).incrementAndSave());
    }
}
