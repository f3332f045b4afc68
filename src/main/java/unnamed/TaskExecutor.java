package unnamed;

/** The executor that constraint trackers are given for their work. */
public final class TaskExecutor {
}
