/*
 * Sends one binder request and returns the binder carried in the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class BinderServiceProxy extends BaseBinderProxy {
   /**
    * Writes wrapper, name, options and a fixed integer in that order, sends them as transaction
    * code 1, then reads the strong binder and recycles the reply before returning it.
    */
   public final IBinder requestBinder(ObjectWrapper wrapper, String name, RequestOptions options) {
      Parcel data = this.obtainRequest();
      ParcelCodec.writeValue(data, wrapper);
      data.writeString(name);
      ParcelCodec.writeValue(data, options);
      data.writeInt(262180000);
      Parcel reply = this.transact(data, 1);
      IBinder binder = reply.readStrongBinder();
      reply.recycle();
      return binder;
   }

   public BinderServiceProxy(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
