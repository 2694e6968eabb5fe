package listeners;

/**
 * Told the position of the list item the user picked.
 */
public interface SelectionListener {
    void onItemSelected(int position);
}
