package display;

/**
 * How MotionView shows its picture: FIT_TO_SCREEN fits it whole in the view, centred.
 */
public enum DisplayType {
    FIT_TO_SCREEN
}
