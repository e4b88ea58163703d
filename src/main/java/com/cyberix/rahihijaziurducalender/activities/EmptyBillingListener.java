package com.cyberix.rahihijaziurducalender.activities;

import app.billing.ConsumeListener;

// Consume results are not handled.
public final class EmptyBillingListener implements ConsumeListener {
}
