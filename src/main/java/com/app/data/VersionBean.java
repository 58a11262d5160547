/*
 * Newest-version information, held once in Constants.newVersion. Nothing in the app fills or
 * reads it yet.
 */
package com.app.data;

/**
 * 版本信息
 */
public class VersionBean {
}
