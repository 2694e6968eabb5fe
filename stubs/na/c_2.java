package na;

/**
 * Stand-in for a GL renderer library internal (c_2, reached by no job): the watermark
 * manager that TaskRunner kinds 3 and 4 refresh (l()).
 */
public class c_2 {
    public void l() {
    }
}
