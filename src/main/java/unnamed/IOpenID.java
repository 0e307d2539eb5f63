/*
 * Binder interface for asking a remote service for an identifier. asInterface returns the object
 * behind the binder when it lives in this process, and otherwise wraps the binder in Proxy.
 * Proxy's getIdentifier writes three strings after the interface token and sends them under one
 * transaction code. It then reads back either a remote exception or a string. The order of the
 * writes is part of the call's format and must match what the receiving side reads.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenID extends IInterface {

    /**
     * Local-side IPC(inter-process communication) implementation stub class.
     * <p>
     * 进程间通信的本地实现类
     */
    abstract class Stub extends Binder implements IOpenID {
        /**
         * Used both to look up a local implementation and as the token written at the head of each
         * request.
         */
        private static final String DESCRIPTOR = "com.heytap.openid.IOpenID";
        //整型,代表getIdentifier()方法。
        private static final int TRANSACTION_getIdentifier = IBinder.FIRST_CALL_TRANSACTION;

        /**
         * Cast an IBinder object into an IOpenID interface, generating a proxy if needed.
         */
        public static IOpenID asInterface(IBinder binder) {
            // 进行转换的必要性判定：
            // 1. 如果来源为IPC，queryLocalInterface拿到null，需要创建代理；
            // 2. 如果来源为本地，queryLocalInterface拿到本地对象本身，不需要转换。

            if (binder == null) {
                // A null binder gives a null interface rather than a proxy.
                return null;
            }

            // 尝试获取自己的接口
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);

            if (iInterface != null && iInterface instanceof IOpenID) {
                //本地对象，表示不需要转换
                return (IOpenID) iInterface;
            }

            //创建proxy
            return new Proxy(binder);
        }

        /**
         * 远端binder的代理
         */
        public static class Proxy implements IOpenID {
            public IBinder mRemote;

            /**
             * 将Proxy创建时传入的binder 进行缓存
             */
            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * 返回远端Binder对象
             */
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * 通过远端Binder调用获取标识
             */
            public String getIdentifier(String verifyCode, String packageName, String signatureMd5) throws RemoteException {
                // 请求参数
                Parcel _data = Parcel.obtain();
                // 响应参数
                Parcel _reply = Parcel.obtain();
                String _result;

                try {
                    // 首先写RPC头
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // 写入调用函数所需的参数
                    _data.writeString(verifyCode);
                    _data.writeString(packageName);
                    _data.writeString(signatureMd5);

                    // 下面开始真正的调用，注意第一个参数mRemote是本地已经获取到的远端binder引用
                    mRemote.transact(Stub.TRANSACTION_getIdentifier, _data, _reply, 0);
                    // Rethrows an exception the remote side wrote into the reply, so the string is
                    // read only after a normal return.
                    _reply.readException();
                    // 读取返回值
                    _result = _reply.readString();
                } finally {
                    // 释放Parcel
                    _reply.recycle();
                    // The finally block recycles both parcels even when transact or readException
                    // throws.
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
