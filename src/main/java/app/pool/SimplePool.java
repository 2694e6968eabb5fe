/*
 * Fixed-capacity pool used as a stack: release pushes onto the array's end and acquire pops from
 * it, so the last released object comes back first.
 */
package app.pool;

public class SimplePool implements Pool {
    public final Object[] elements;
    public int size;

    public SimplePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.elements = new Object[maxPoolSize];
    }

    @Override
    public boolean release(Object instance) {
        boolean alreadyPooled;
        int i = 0;
        int count;
        Object[] items;
        // Linear identity scan over the filled slots; releasing an object already pooled throws
        // IllegalStateException.
        while (true) {
            count = this.size;
            items = this.elements;
            if (i < count) {
                if (items[i] == instance) {
                    alreadyPooled = true;
                    break;
                }
                i++;
            } else {
                alreadyPooled = false;
                break;
            }
        }
        if (alreadyPooled) {
            throw new IllegalStateException("Already in the pool!");
        }
        // A full pool keeps nothing: with capacity 2, releasing a, b then c returns false for c,
        // and the next acquire returns b.
        if (count < items.length) {
            items[count] = instance;
            this.size = count + 1;
            return true;
        }
        return false;
    }

    @Override
    public Object acquire() {
        int count = this.size;
        if (count <= 0) {
            return null;
        }
        int last = count - 1;
        Object[] items = this.elements;
        Object instance = items[last];
        // The slot is cleared so the pool keeps no reference to an object it has handed out.
        items[last] = null;
        this.size = count - 1;
        return instance;
    }
}
