package unnamed;

/** The key of the job in a coroutine context. */
public final class JobKey {
    /**
     * A singleton key; KEY is the only instance created here.
     */
    public static final JobKey KEY = new JobKey();
}
