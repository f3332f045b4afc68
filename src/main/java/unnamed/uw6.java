package unnamed;

/** A hook told when the renderer's stream stops. */
public interface uw6 {
    void a();
}
