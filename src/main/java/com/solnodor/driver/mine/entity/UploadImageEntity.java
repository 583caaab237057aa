/*
 * Wraps one list of upload strings, which stays null until setUpload_list runs. The getter returns
 * that same list object.
 */
package com.solnodor.driver.mine.entity;

import java.util.List;

public class UploadImageEntity {

    private List<String> upload_list;

    public void setUpload_list(List<String> upload_list) {
        this.upload_list = upload_list;
    }

    public List<String> getUpload_list() {
        return upload_list;
    }
}
