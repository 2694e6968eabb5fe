package cropoptions;

/** When the crop frame shows its rule-of-thirds lines: ON = always. */
public enum Guidelines {
    ON
}
