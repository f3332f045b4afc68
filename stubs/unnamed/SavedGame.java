// Stand-in for a Play Games saved game: its contents are edited here and written to its file on
// commit.
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public final class SavedGame {
    public final File file;
    public byte[] data;

    public SavedGame(File file) throws IOException {
        this.file = file;
        this.data = file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
    }

    public final SavedGame getContents() {
        return this;
    }

    public final byte[] getData() {
        return this.data;
    }

    public final boolean writeBytes(byte[] data) {
        this.data = data;
        // Always succeeds here; Play Games' writeBytes can return false.
        return true;
    }

    public final void commit() throws IOException {
        try (FileOutputStream out = new FileOutputStream(this.file)) {
            out.write(this.data);
        }
    }
}
