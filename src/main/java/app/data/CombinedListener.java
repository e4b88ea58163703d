package app.data;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

import app.net.RequestHelper;
import app.rx.Observable;
import app.util.Intrinsics;

/**
 * One instance serves two roles. As a response callback, its fields must be a MutableLiveData and
 * a NotificationListRepository. As an Observer, both must be Observers. Using it in the wrong role
 * fails with ClassCastException.
 */
public final class CombinedListener implements RequestHelper.ResponseCallback, Observable.Observer {
    public final Object liveData;
    public final Object owner;

    @Override
    public final void onResponse(Object obj) {
        MutableLiveData mutableLiveData = (MutableLiveData) this.liveData;
        NotificationListRepository notificationListRepository = (NotificationListRepository) this.owner;
        JSONObject jSONObject = (JSONObject) obj;
        Intrinsics.checkParameter("$mutableLiveData", mutableLiveData);
        Intrinsics.checkParameter("this$0", notificationListRepository);
        mutableLiveData.setValue(jSONObject != null ? NotificationListRepository.parseNotifications(jSONObject) : null);
    }

    /**
     * Forwards the same disposable to the first observer, then to the second.
     */
    @Override
    public final void onSubscribe(Observable.Disposable disposable) {
        Observable.Observer observer = (Observable.Observer) this.liveData;
        Observable.Observer observer2 = (Observable.Observer) this.owner;
        observer.onSubscribe(disposable);
        observer2.onSubscribe(disposable);
    }

    public CombinedListener(Object obj, Object obj2) {
        this.liveData = obj;
        this.owner = obj2;
    }
}
