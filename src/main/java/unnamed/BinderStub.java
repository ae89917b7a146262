/*
 * Base for a Binder that serves its own interface: the constructor registers the object under the
 * given descriptor. onTransact checks the interface token before it hands a call to
 * handleTransaction, which subclasses override.
 */
package unnamed;

public abstract class BinderStub extends android.os.Binder implements android.os.IInterface {
    public BinderStub(String descriptor, byte itfType) {
        this.itfType = itfType;
        switch (itfType) {
            case 2:
                attachInterface(this, descriptor);
                break;
            default:
                attachInterface(this, descriptor);
                break;
        }
    }
    /**
     * This value selects how onTransact dispatches. Values 1 and 2 both route calls through the
     * token check, and any other value passes every call straight to the base Binder.
     */
    public final byte itfType;
    @Override
    public final android.os.IBinder asBinder() { return this; }

    @Override
    public final boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        switch (itfType) {
            case 1:
                // codes up to 0xffffff are interface calls and carry the interface token
                if (code <= 0xffffff) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(code, data, reply, flags)) {
                    return true;
                }
                return handleTransaction(code, data, reply);
            case 2:
                if (code <= 0xffffff) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(code, data, reply, flags)) {
                    return true;
                }
                return handleTransaction(code, data, reply);
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * Returning false tells the caller that the code was not handled.
     */
    public boolean handleTransaction(int code, android.os.Parcel data, android.os.Parcel reply) {
        return false;
    }
}
