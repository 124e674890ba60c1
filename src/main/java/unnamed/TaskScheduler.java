package unnamed;

/**
 * Where a ThreadTask reports back; the object behind it passes the report to its dispatcher.
 */
public interface TaskScheduler {

    /** The log of the HTTP client's task runner; fine-level lines trace each task. */
    java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(TaskRunner.class.getName());
}
