package tasks;

/** Stand-in for the Play tasks' completion source: {@code task} is the task it ends. */
public final class TaskSource {
    public final StrokeColor task = new StrokeColor();
}
