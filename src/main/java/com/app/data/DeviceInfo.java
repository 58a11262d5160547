/*
 * Device information, held once in Constants.deviceInfo. Nothing in the app fills or reads it yet.
 */
package com.app.data;

/**
 * 设备信息
 */
public class DeviceInfo {
}
