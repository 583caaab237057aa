package com.solnodor.driver.mine.entity;

/**
 * Driver/1015: the server echoes the stored avatar url; the caller keeps the url it sent.
 */
public class UploadImageEntity2 {
    private String avatar;
}
