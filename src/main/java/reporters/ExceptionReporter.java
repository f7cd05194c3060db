package reporters;

/**
 * Records a handled exception with the crash and monitoring services.
 */
public interface ExceptionReporter {
    void recordException(Exception exc);
}
