package app.support

import com.criteo.publisher.J_2
import com.criteo.publisher.logging.LogMessage

object AssertionReporter {
    @JvmStatic
    fun reportAssertionFailure(throwable: Throwable) {
        // The failure is logged before the H() check, so it is recorded even when that check
        // throws.
        val logger =
            J_2.v().i().createLogger(AssertionReporter::class.java)
        logger.log(LogMessage(6, "Assertion failed", throwable, "onAssertFailed"))

        // Fails with a NullPointerException when H() is not provided
        J_2.v().H()!!
    }
}
