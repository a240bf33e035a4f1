/*
 * Plain holder that Gson fills by field name from each element of a notice page's list. It has
 * only getters, so Gson sets the fields reflectively.
 */
package com.taltanix.daijia.consumer.sztujiaclient.data;

/**
 * A notice as the server sends it; time is in milliseconds.
 */
public class NoticeInfo {

    private String title;
    private String content;
    private long time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
