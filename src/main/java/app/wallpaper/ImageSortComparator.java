/*
 * A raw Comparator over HashMap entries. Each call reads three keys from both maps and chains the
 * comparisons, so a later key decides only when the earlier ones tie.
 */
package app.wallpaper;

import com.google.common.collect.ComparisonChain;

import logging.ErrorLogger;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders image entries by ascending count, then ascending priority, then descending numeric
 * filename prefix. Entries need an Integer count, a Long priority and a String filename, or the
 * casts throw. A null count or priority makes the comparison throw.
 */
class ImageSortComparator implements Comparator {

    @Override
    public int compare(Object wallpaper1Obj, Object wallpaper2Obj) {
        HashMap wallpaper1 = (HashMap) wallpaper1Obj;
        HashMap wallpaper2 = (HashMap) wallpaper2Obj;

        Integer count1 = (Integer) wallpaper1.get("count");
        Integer count2 = (Integer) wallpaper2.get("count");

        Long priority1 = (Long) wallpaper1.get("priority");
        Long priority2 = (Long) wallpaper2.get("priority");

        String filename1 = (String) wallpaper1.get("filename");
        String filename2 = (String) wallpaper2.get("filename");

        // These defaults apply when a filename has no numeric prefix. Two such files tie on this
        // key.
        Integer prefix1 = 0;
        Integer prefix2 = 0;
        // If parsing fails, the error is logged and that prefix stays 0. Each filename is parsed
        // on its own, so the order of the arguments does not matter. For example, "12_a" gives 12.
        try {
            // split("_")[0] is the whole name when there is no underscore, so "7" gives 7. "abc"
            // throws NumberFormatException and a null filename throws NullPointerException; the
            // catch handles both.
            prefix1 = Integer.parseInt(filename1.split("_")[0]);
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        try {
            // Worked example: counts 1 and 1, priorities 5 and 5, and names "3_x" and "9_y" give
            // prefixes 3 and 9. compare(9, 3) is positive, so "9_y" sorts first.
            prefix2 = Integer.parseInt(filename2.split("_")[0]);
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        // Numeric filename prefixes are compared in descending order
        return ComparisonChain.start()
                .compare(count1, count2)
                .compare(priority1, priority2)
                .compare(prefix2, prefix1)
                .result();
    }
}
