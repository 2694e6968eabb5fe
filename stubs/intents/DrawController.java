package intents;

/**
 * Stand-in for two small Play Core holders: the component builder ({@code target} = its
 * context provider) and the starter of the update flow ({@code target} = the activity).
 */
public final class DrawController {
    public Object target;

    public DrawController() {
    }

    public DrawController(int kind, Object target, int unused) {
        this.target = target;
    }
}
