package com.solnodor.driver.notice.entity;

/**
 * A notice: a row of the list (Notice/1002) or the detail (Notice/1003).
 */
public class NoticeEntity {
    private String id;
    private String title;
    private String content;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
