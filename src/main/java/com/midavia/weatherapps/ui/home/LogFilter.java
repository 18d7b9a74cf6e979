/*
 * Log entry filter that keeps an entry only when its message contains the exact, case-sensitive
 * tag "[Purchases]" anywhere; any other entry yields null.
 */
package com.midavia.weatherapps.ui.home;

import logs.LogEntry;
import logs.LogEntryFilter;

class LogFilter implements LogEntryFilter {

    LogFilter(HomeActivity activity) {

    }

    // Lets only RevenueCat log entries through.
    @Override
    public LogEntry filter(LogEntry logitem) {
        if (logitem.getMessage().contains("[Purchases]")) {
            return logitem;
        }
        return null;
    }
}
