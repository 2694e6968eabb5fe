package com.calravik.app.model;

/** One page of the stories: its picture URL and its title and description (string resources). */
public class Image {
    public String image;
    public int name;
    public int description;
}
