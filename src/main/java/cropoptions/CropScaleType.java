package cropoptions;

/** How the picture is placed in the cropper: FIT_CENTER = whole picture, as large as fits, centred. */
public enum CropScaleType {
    FIT_CENTER
}
