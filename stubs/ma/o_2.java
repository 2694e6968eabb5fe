package ma;

/**
 * Stand-in for a GL renderer library internal (o_2, reached by no job): a texture, c its
 * GL name (TaskRunner kind 2 deletes it).
 */
public class o_2 {
    public int c = -1;
}
