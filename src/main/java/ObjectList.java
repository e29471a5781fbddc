/**
 * Growable array list of objects that doubles its backing array when full and has typed getters
 * that turn missing entries into defaults. Items live in items[0..count-1].
 */
public final class ObjectList {
    private Object[] items;
    private int count;

    public ObjectList() {
        this(10);
    }

    public ObjectList(int initialCapacity) {
        this.items = new Object[initialCapacity];
    }

    /**
     * Shallow copy: the new backing array is exactly count long, so the copy's first add grows it.
     */
    public final ObjectList copy() {
        ObjectList list = new ObjectList();
        list.count = this.count;
        list.items = new Object[this.count];
        copyTo(list.items);
        return list;
    }

    public final void add(Object item) {
        if (item == null) {
            return;
        }
        ensureCapacity(this.count + 1);
        this.items[this.count++] = item;
    }

    /**
     * Places item at position 0 and shifts the existing items up one slot, e.g. [a, b] becomes
     * [item, a, b].
     */
    public final void insertFirst(Object item, int index) {
        if (this.count < 0) {
            throw new ArrayIndexOutOfBoundsException(0 + " > " + this.count);
        }
        ensureCapacity(this.count + 1);
        System.arraycopy(this.items, 0, this.items, 1, this.count);
        this.items[0] = item;
        this.count++;
    }

    /**
     * Grows to twice the current length, or to minCapacity when doubling is too small, e.g. a
     * length of 0 doubles to 0, so capacity 1 is used.
     */
    private void ensureCapacity(int minCapacity) {
        int length = this.items.length;
        if (minCapacity > length) {
            Object[] oldItems = this.items;
            int newCapacity = length << 1;
            if (newCapacity < minCapacity) {
                newCapacity = minCapacity;
            }
            this.items = new Object[newCapacity];
            System.arraycopy(oldItems, 0, this.items, 0, this.count);
        }
    }

    /**
     * Valid for indices 0 to count-1: later items shift down one, e.g. removing index 1 of 4 moves
     * 2 items, and the freed last slot is nulled so the list drops its reference.
     */
    public final void removeAt(int index) {
        if (index < 0 || index > this.count) {
            throw new ArrayIndexOutOfBoundsException(index + " index <> " + this.count);
        }
        int moveCount = (this.count - 1) - index;
        System.arraycopy(this.items, index + 1, this.items, index, moveCount);
        this.count--;
        this.items[this.count] = null;
    }

    public final void clear() {
        for (int i = 0; i < this.items.length; i++) {
            this.items[i] = null;
        }
        this.items = new Object[10];
        System.gc();
        this.count = 0;
    }

    public final Object get(int index) {
        if (index < 0 || index >= this.count) {
            return null;
        }
        return this.items[index];
    }

    public final void copyTo(Object[] dest) {
        System.arraycopy(this.items, 0, dest, 0, this.count);
    }

    public final int size() {
        return this.count;
    }

    public final boolean isEmpty() {
        return this.count == 0;
    }

    /**
     * Works through toString, so the Integer 42 and the String "42" both yield 42; a missing entry
     * gives "", and parseInt then throws NumberFormatException.
     */
    public final int getInt(int index) {
        try {
            return Integer.parseInt(getString(index));
        } catch (ClassCastException e) {
            try {
                return ((Integer) get(index)).intValue();
            } catch (NumberFormatException e2) {
                throw new NumberFormatException("NumberIllegalFormat");
            }
        }
    }

    public final String getString(int index) {
        try {
            return get(index).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Case-insensitive match on "true"; anything else, including a missing entry, is false.
     */
    public final boolean getBoolean(int index) {
        try {
            return get(index).toString().toLowerCase().equals("true");
        } catch (Exception e) {
            return false;
        }
    }
}
