package com.torteren.guard.engine;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device administrator; its policies are in res/xml/device_admin.xml.
 */
public class MyDeviceAdmin extends DeviceAdminReceiver {
}
