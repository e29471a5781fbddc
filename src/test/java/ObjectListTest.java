/*
 * Unit tests of ObjectList on its own, without the host: add dropping null, insertFirst, removeAt,
 * copy of full and empty lists, clear, and the typed getters with their fallbacks.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObjectListTest {
    private static ObjectList of(Object... items) {
        ObjectList list = new ObjectList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    @Test
    public void addDropsNull() {
        // The null is not stored, so only "a" counts.
        ObjectList list = of("a", null);
        assertEquals(1, list.size());
    }

    @Test
    public void insertFirstAlwaysPutsTheItemAtSlotZero() {
        ObjectList list = of("a", "b");
        // The second argument doesn't choose the slot: "c" lands at 0 and pushes "a" and "b" up.
        list.insertFirst("c", 2);
        assertEquals("c", list.get(0));
        assertEquals("a", list.get(1));
        assertEquals(3, list.size());
    }

    @Test
    public void removeAtShiftsTheRestDown() {
        ObjectList list = of("a", "b", "c");
        list.removeAt(0);
        assertEquals("b", list.get(0));
        assertEquals("c", list.get(1));
        assertEquals(2, list.size());
    }

    @Test
    public void copyKeepsTheItemsAndGrowsOnTheNextAdd() {
        // The copy of an empty list must still grow on its first add.
        ObjectList copy = of("a", "b").copy();
        copy.add("c");
        assertEquals("a", copy.get(0));
        assertEquals("c", copy.get(2));
        ObjectList empty = new ObjectList().copy();
        empty.add("a");
        assertEquals("a", empty.get(0));
    }

    @Test
    public void clearEmptiesTheList() {
        ObjectList list = of("a");
        list.clear();
        assertTrue(list.isEmpty());
        // An index past the end gives "" instead of throwing.
        assertEquals("", list.getString(0));
    }

    @Test
    public void typedGettersParseOrFallBack() {
        ObjectList list = of("12", "x", "TRUE");
        assertEquals(12, list.getInt(0));
        try {
            // "x" is not a number, so getInt must throw NumberFormatException.
            list.getInt(1);
            throw new AssertionError("no NumberFormatException");
        } catch (NumberFormatException e) {
        }
        // "TRUE" reads as true, so case is ignored. "x" and the index -1 both give false.
        assertTrue(list.getBoolean(2));
        assertFalse(list.getBoolean(1));
        assertEquals("", list.getString(5));
        assertFalse(list.getBoolean(-1));
    }
}
