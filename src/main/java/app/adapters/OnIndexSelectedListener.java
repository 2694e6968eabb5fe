/*
 * Callback that receives a tapped row's adapter position from LayerClickListener.
 */
package app.adapters;

public interface OnIndexSelectedListener {
    void onIndexSelected(int index);
}
