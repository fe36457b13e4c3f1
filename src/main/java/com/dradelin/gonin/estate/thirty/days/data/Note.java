package com.dradelin.gonin.estate.thirty.days.data;

/**
 * One day's note. contents is the address of the note's image; order runs from 101 (day 1) to
 * 130 (day 30).
 */
public class Note {
    private String day;
    private String title;
    private String contents;
    private int order;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
