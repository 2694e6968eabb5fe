/*
 * Callback that receives the index of a chosen option; PositionClickListener calls it.
 */
package app.adapters;

public interface ChoiceListener {
    void onChoiceSelected(int index);
}
