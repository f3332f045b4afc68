/*
 * Concrete binder proxy passing its binder, path and port to BaseBinderProxy.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderHolder extends BaseBinderProxy {
    public RemoteBinderHolder(IBinder binder, String serialPath, int port) {
        super(binder, serialPath, port);
    }
}
