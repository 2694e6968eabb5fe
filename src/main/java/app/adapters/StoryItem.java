package app.adapters;

/**
 * One story card of Home: its title and its picture (resources).
 */
public final class StoryItem {
    public final int titleRes;
    public final int imageRes;

    public StoryItem(int titleRes, int imageRes) {
        this.titleRes = titleRes;
        this.imageRes = imageRes;
    }
}
