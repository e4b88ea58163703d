package app.data;

import androidx.lifecycle.MutableLiveData;

public final class SearchErrorListener implements c3.r_2.a_2 {

    public final MutableLiveData result;

    public SearchErrorListener(MutableLiveData result) {
        this.result = result;
    }

    @Override
    public final void a(c3.w_2 error) {
        System.out.println("Search Result Error " + error.getMessage());
        result.j(null);
    }
}
