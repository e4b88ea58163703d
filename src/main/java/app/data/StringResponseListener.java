package app.data;

import androidx.lifecycle.MutableLiveData;

public final class StringResponseListener implements c3.r_2.b_2 {

    public final MutableLiveData result;

    public StringResponseListener(MutableLiveData result) {
        this.result = result;
    }

    @Override
    public final void a(Object o) {
        String response = (String) o;
        result.j(response);
    }
}
