package app.data;

import androidx.lifecycle.MutableLiveData;

public final class ClearOnFailureListenerK implements c3.r_2.a_2 {

    public final MutableLiveData result;

    public ClearOnFailureListenerK(MutableLiveData result) {
        this.result = result;
    }

    @Override
    public final void a(c3.w_2 error) {
        result.j(null);
    }
}
