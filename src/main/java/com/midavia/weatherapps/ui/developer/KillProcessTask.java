/*
 * Run by the dev-mode toggle's Timer, so the app's process ends on that Timer's thread after the
 * scheduled delay.
 */
package com.midavia.weatherapps.ui.developer;

import android.os.Process;

import java.util.TimerTask;

// Kills the app's own process.
class KillProcessTask extends TimerTask {
    KillProcessTask(DeveloperActivity developeractivity) {
    }

    @Override
    public void run() {
        Process.killProcess(Process.myPid());
    }
}
