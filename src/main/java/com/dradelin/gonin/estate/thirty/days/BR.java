package com.dradelin.gonin.estate.thirty.days;

/**
 * Stands in for the data binding compiler's output: the ids of the layouts' variables.
 */
public class BR {
    public static final int _all = 0;
    public static final int app = 1;
    public static final int note = 2;
    public static final int activity = 3;
    public static final int appList = 4;
    public static final int eventList = 5;
    public static final int noteList = 6;
    public static final int event = 7;
}
