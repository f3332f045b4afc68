package unnamed;

/** What coroutine tag 4 captured; its body did not survive. */
public interface Connection {
}
