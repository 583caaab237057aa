package com.solnodor.driver.mine.entity;

/**
 * Driver/1015's answer. Its echoed avatar url goes unread: the caller keeps the url it sent.
 */
public class UploadImageEntity2 {
}
