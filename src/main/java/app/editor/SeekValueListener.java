/*
 * Callback pair for a value control: a new float value, or a reset.
 */
package app.editor;

public interface SeekValueListener {
    void onValueChanged(float value);

    void onReset();
}
