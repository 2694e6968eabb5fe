package app.listeners;

/**
 * A screen whose export dialog reports the chosen format through ExportFormatListener.
 */
public interface ActivityHost {
}
