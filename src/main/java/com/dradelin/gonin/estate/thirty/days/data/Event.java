package com.dradelin.gonin.estate.thirty.days.data;

/**
 * An event banner from the remote source: the image to show and the page it opens.
 */
public class Event {
    private String image;
    private String url;

    public Event(String image, String url) {
        this.image = image;
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
