/*
 * Single-method callback that receives the position of an item the user selected.
 */
package app.adapters;

public interface OnItemSelectedListener {
    void onItemSelected(int position);
}
