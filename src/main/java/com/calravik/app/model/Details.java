package com.calravik.app.model;

/**
 * One entry of a list asset: picture paths on the picture host (image, thumb, mask), its title,
 * and the flags line, pro (locked until bought) and ad (unlocked by a rewarded ad). The flags are
 * false when the JSON leaves them out or null.
 */
public class Details {
    public String image;
    public String thumb;
    public String title;
    public String mask;
    public Boolean line;
    public Boolean pro;
    public Boolean ad;

    public String getImage() {
        return image;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getMask() {
        return mask;
    }

    public Boolean getLine() {
        return Boolean.TRUE.equals(line);
    }

    public Boolean getPro() {
        return Boolean.TRUE.equals(pro);
    }

    public Boolean getAd() {
        return Boolean.TRUE.equals(ad);
    }
}
