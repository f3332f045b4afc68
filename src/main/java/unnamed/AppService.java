package unnamed;

/** The push service's view of the application (its context and lifecycle). */
public interface AppService {
}
