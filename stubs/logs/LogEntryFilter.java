// Stand-in for the log-capture SDK's filter hook (not served): returns the entry to keep, or null to drop it.
package logs;

public interface LogEntryFilter {
    LogEntry filter(LogEntry entry);
}
