package app.model;

/**
 * Result of a reverse-geocoding step: retryCount is the outcome (1 found, 2 no usable name,
 * 3 no address, 4 failed), url the city name, error the cause of a failure.
 */
public class LoadState {
    private int retryCount;
    private String url;
    private Exception error;

    public int getRetryCount() { return retryCount; }
    public void setRetryCount(int retryCount) { this.retryCount = retryCount; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public Exception getError() { return error; }
    public void setError(Exception error) { this.error = error; }
}
