package com.huawei.hms.mlsdk.imgseg;

/** Stand-in for Huawei ML Kit's segmentation settings: BODY_SEG (person) or IMAGE_SEG (several classes). */
public final class MLImageSegmentationSetting {
    public static final int BODY_SEG = 0;
    public static final int IMAGE_SEG = 1;

    final int analyzerType;

    private MLImageSegmentationSetting(int analyzerType) {
        this.analyzerType = analyzerType;
    }

    /**
     * Keeps only the analyzer type; ML Kit's also sets exactness and scene.
     */
    public static final class Factory {
        private int analyzerType = BODY_SEG;

        public Factory setAnalyzerType(int analyzerType) {
            this.analyzerType = analyzerType;
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting(analyzerType);
        }
    }
}
