package app.editor;

/**
 * What the body screen posts to open its refine tool (TaskDispatcher 9): the tool.
 */
public final class ImportTask {
    public final Object tool;

    public ImportTask(Object tool) {
        this.tool = tool;
    }
}
