package com.solnodor.driver.login.entity;

/**
 * One photo tile of registration step 2: its title and the picked local file ("" until picked).
 */
public class RegisterImageEntity {
    private String title;
    private String path;

    public RegisterImageEntity(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
