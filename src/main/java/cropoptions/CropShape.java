package cropoptions;

/** The shape of the crop frame. */
public enum CropShape {
    RECTANGLE
}
