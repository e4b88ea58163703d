/*
 * Contract for one operation run against a bound RemoteService that reports through a
 * RemoteResultStub.
 */
package app.worker.remote;

import android.annotation.SuppressLint;
import android.os.RemoteException;

@SuppressLint("LambdaLast")
public interface RemoteCall<T> {
    void execute(RemoteService remote, RemoteResultStub callback) throws RemoteException;
}
