package unnamed;

/** What coroutine tag 4 captures; that coroutine never reads it. */
public interface Connection {
}
