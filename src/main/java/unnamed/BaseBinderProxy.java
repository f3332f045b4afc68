/*
 * Wraps a remote binder for the client side of a call. obtainRequest gives a parcel that already
 * carries the interface descriptor, the caller writes its arguments, and transact sends it with
 * the stored flags and returns the reply. The request must come from obtainRequest and must not be
 * touched after transact, which always recycles it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of a binder interface: writes the interface token, sends a call and reads the reply's exception. */
public class BaseBinderProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int flags;

    public BaseBinderProxy(IBinder remote, String descriptor, int flags) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.flags = flags;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public final Parcel obtainRequest() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /** Sends the request, which is recycled, and gives the reply for the caller to read and recycle. */
    public final Parcel transact(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, this.flags);
            // readException throws any exception the remote side wrote into the reply, so a reply
            // that is returned has passed that check; on failure the reply is recycled here
            // because the caller never gets it.
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            throw e.rethrowAsRuntimeException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
