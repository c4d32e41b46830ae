// Stand-in for Nokia's device API com.nokia.mid.ui.DeviceControl, which MicroEmulator lacks.
// It has only the member the program calls; an emulator has no backlight to drive, so the call does nothing.
package com.nokia.mid.ui;

public class DeviceControl {

    public static void setLights(int num, int level) {
    }
}
