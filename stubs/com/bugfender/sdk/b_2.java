// Stand-in for a remote-logging SDK helper (not served) under its renamed name: the widget-type label of a log line.
package com.bugfender.sdk;

public class b_2 {
    public static String m(int widgetType) {
        return "widget type " + widgetType;
    }
}
