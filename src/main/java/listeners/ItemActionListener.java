package listeners;

/**
 * Told the position of the list item whose adjust icon the user tapped.
 */
public interface ItemActionListener {
    void onAdjust(int position);
}
