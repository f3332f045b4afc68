/*
 * Declares storage operations addressed by Uri: opening for reading or writing, deleting,
 * renaming, and reporting the authority handled.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;

public interface StorageAccess {
  InputStreamSource open(Uri uri);

  OutputStream openOutputStream(Uri uri) throws IOException;

  void delete(Uri uri) throws IOException;

  void rename(Uri uri, Uri location) throws IOException;

  String getAuthority();
}
