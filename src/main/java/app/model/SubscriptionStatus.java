package app.model;

/** The server's answer on the subscription of an advertising id (isSubscribed.php), as SubscriptionStatusListener emits it. */
public class SubscriptionStatus {

    /** One row of the answer's data list. */
    public static class SubscriptionEntry {
    }
}
