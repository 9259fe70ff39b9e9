/*
 * Redirects hosts and URLs to a host read from the server.host system property. The property is
 * read on every call, so a change applies at the next call. When it is unset or empty, both
 * methods return their input unchanged.
 */
package com.example.administrator.parentproject.httpUtil;

/**
 * 地址设置: 系统属性 server.host 设了时, 代码里的每个主机和 IP 都换成它, 端口不变, https 改为 http
 */
public class ServerHost {

    public static String host(String host) {
        String replacement = System.getProperty("server.host");
        return replacement == null || replacement.isEmpty() ? host : replacement;
    }

    public static String url(String url) {
        String replacement = System.getProperty("server.host");
        if (replacement == null || replacement.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        int end = start;
        while (end < url.length() && url.charAt(end) != ':' && url.charAt(end) != '/') {
            end++;
        }
        return "http://" + replacement + url.substring(end);
    }
}
