/*
 * Base view binder that holds a logger and two flags, and passes interaction descriptions to the
 * logger only when verbose is set.
 */
package app.support2;

public abstract class InteractionLogger implements ViewBinder {

    private final boolean enabled;
    private final boolean verbose;

    private com.bugfender.sdk.A_2 logger;

    public void logInteraction(String viewDescription) {
        if(verbose) {
            logger.j("Interaction", viewDescription);
        }
    }

    public InteractionLogger(com.bugfender.sdk.A_2 logger, boolean enabled, boolean verbose) {
        this.logger = logger;
        this.enabled = enabled;
        this.verbose = verbose;
    }

    @Override
    public void detach() {
        // Once the logger is cleared, logInteraction must not run with verbose set.
        logger = null;
    }
}
