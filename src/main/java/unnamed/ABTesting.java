package unnamed;

/** Remote Config's A/B testing: the experiments a config may take part in. Nothing runs here. */
public final class ABTesting {
}
