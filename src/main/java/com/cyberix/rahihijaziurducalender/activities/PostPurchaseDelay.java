/*
 * Runnable that blocks whichever thread runs it for 2000 ms; an interrupt ends the wait early and
 * only prints the stack trace.
 */
package com.cyberix.rahihijaziurducalender.activities;

public final class PostPurchaseDelay implements Runnable {
    @Override
    public final void run() {
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
