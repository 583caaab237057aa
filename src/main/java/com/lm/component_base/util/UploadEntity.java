/*
 * Single-field holder whose upload_list stays null until something assigns it.
 */
package com.lm.component_base.util;

import java.util.List;

/**
 * 图片上传结果：上传后的地址列表。
 */
public class UploadEntity {

    private List<String> upload_list;

    public List<String> getUpload_list() {
        return upload_list;
    }
}
