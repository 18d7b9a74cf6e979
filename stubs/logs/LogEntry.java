// Stand-in for the log-capture SDK's log entry (not served): one captured log line.
package logs;

public class LogEntry {
    private final String message;

    public LogEntry(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
