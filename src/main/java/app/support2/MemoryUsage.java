/*
 * Reports device memory through one of two providers, chosen once by API level. On Lollipop and
 * later, SystemMemory copies ActivityManager.MemoryInfo at construction. Earlier, ProcMemory adds
 * up the PSS of app processes at construction and reads the total from /proc/meminfo on every
 * call; both of those figures are in kilobytes. MemoryUsage forwards total and used to the
 * provider and reads available memory straight from the shared MemoryBase field.
 */
package app.support2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemoryUsage {
    private MemoryProvider provider;
    public long getAvailableMemory() {
        // The cast holds because both providers extend MemoryBase. Only SystemMemory assigns
        // availableMemory, so with ProcMemory this returns 0.
        return ((MemoryBase)this.provider).availableMemory;
    }

    public MemoryUsage(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.provider = new SystemMemory(context);
        } else {
            this.provider = new ProcMemory(context);
        }

    }

    public long getTotalMemory() {
        return this.provider.getTotalMemory();
    }

    public long getUsedMemory() {
        return this.provider.getUsedMemory();
    }

    public static class SystemMemory extends MemoryBase {
        public SystemMemory(Context context) {
            super(context);
            ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(info);
            this.availableMemory = info.availMem;
            this.totalMemory = info.totalMem;
        }

        @Override
        public long getTotalMemory() {
            return this.totalMemory;
        }

        @Override
        public long getUsedMemory() {
            // For example, 4,000,000,000 total and 1,500,000,000 available gives 2,500,000,000
            // used.
            return this.totalMemory - this.availableMemory;
        }
    }

    public static class ProcMemory extends MemoryBase {
        @Override
        public long getTotalMemory() {
            // The value stays -1.0, so the method returns -1, when the file cannot be opened, the
            // first line is null, or the line holds no digits so parseDouble fails. A first line
            // of "MemTotal: 3866124 kB" yields 3866124.
            Double total = -1.0D;

            try {
                RandomAccessFile file = new RandomAccessFile("/proc/meminfo", "r");
                String line = file.readLine();
                Matcher matcher = Pattern.compile("(\\d+)").matcher(line);
                String value = "";

                // keeps the last number found in the first line
                while(matcher.find()) {
                    value = matcher.group(1);
                }

                file.close();
                total = Double.parseDouble(value);
            } catch (Exception e) {
            }

            return Math.round(total);
        }

        public ProcMemory(Context context) {
            super(context);

            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            for (final ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo : (processes != null) ?
                    processes : Collections.<ActivityManager.RunningAppProcessInfo>emptyList()) {
                // Processes whose uid is at or below the system uid (1000) are left out, so only
                // app processes add to the sum.
                if (localRunningAppProcessInfo.uid <= Process.SYSTEM_UID) {
                    continue;
                }

                int[] pids = new int[]{localRunningAppProcessInfo.pid};
                // A one-element pid array makes element 0 the info for this process.
                int totalPss = activityManager.getProcessMemoryInfo(pids)[0].getTotalPss();
                this.totalMemory += totalPss;
            }
        }

        @Override
        public long getUsedMemory() {
            // This is the PSS sum fixed in the constructor, not a fresh reading.
            return this.totalMemory;
        }
    }

    public interface MemoryProvider {
        long getTotalMemory();
        long getUsedMemory();
    }

    public abstract static class MemoryBase implements MemoryProvider {
        protected long totalMemory;
        protected long availableMemory;
        protected final ActivityManager activityManager;
        protected Context context;

        public MemoryBase(Context context) {
            // ProcMemory's constructor uses this shared manager, while SystemMemory looks up its
            // own.
            this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            this.context = context;
        }
    }
}
