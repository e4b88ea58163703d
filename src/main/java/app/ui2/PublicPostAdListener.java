package app.ui2;

/**
 * Accepts the callback and does nothing with its status.
 */
public final class PublicPostAdListener implements v4.b_2 {

    public PublicPostAdListener() {
    }

    /**
     * Nothing is done with the callback.
     */
    @Override
    public final void a(v4.a_2 status) {
    }
}
