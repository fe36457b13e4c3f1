package com.dradelin.gonin.estate.thirty.days.data;

/**
 * A sibling app on the home screen: its icon resource, name and store address.
 */
public class App {
    private int icon;
    private String name;
    private String uri;

    public App(int icon, String name, String uri) {
        this.icon = icon;
        this.name = name;
        this.uri = uri;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }
}
