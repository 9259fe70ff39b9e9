/*
 * Builds an OssService for the given endpoint and bucket.
 */
package com.example.administrator.parentproject.chat.util;

/**
 * 存储空间的设置
 */
public class Config {
    public static OssService initOSS(String endpoint, String bucket) {
        return new OssService(endpoint, bucket);
    }
}
