/*
 * Copy-on-write editing of a message. Every change first calls copyOnWrite, which copies instance
 * at most once between builds, so the starting message is never touched. build hands out the
 * edited copy and rearms the copy for the next change.
 */
package unnamed;

/** Edits a message: the first change copies it, so the message it started from stays as it was. */
public class ConfigEditor {
    public Object instance;
    public boolean copied;

    public ConfigEditor(Object instance) {
        this.instance = instance;
    }

    public final void copyOnWrite() {
        // Once copied is true, later changes go to the same copy.
        if (!this.copied) {
            this.instance = this.copy(this.instance);
            this.copied = true;
        }
    }

    /** A copy of message to write to. */
    public Object copy(Object message) {
        return ((LiteMessage) message).copy();
    }

    /** The built message is handed off: the next change copies it again. */
    public final Object build() {
        // Clearing copied means the next copyOnWrite copies again, so the object just returned is
        // not changed afterwards.
        this.copied = false;
        return this.instance;
    }
}
