package com.calravik.app.tools;

/** One row of an option list: its title and its icon (a drawable). */
public class OptionTool {
    public final String name;
    public final int image;

    public OptionTool(String name, int image) {
        this.name = name;
        this.image = image;
    }
}
