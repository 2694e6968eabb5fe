/*
 * Callback that receives a selected row index; ImageClickListener calls it with c().
 */
package app.adapters;

public interface IndexSelectionListener {
    void onIndexSelected(int index);
}
