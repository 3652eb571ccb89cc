package instamojo.library;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Stand-in for the payment service's client library (no registry serves it, and the payment
 * service can't be had here). It takes no money: every payment answers unpaid through
 * onFailure, unless a test's own call to {@link #payForTest(String)} makes the next one pay.
 */
public class InstamojoPay extends BroadcastReceiver {

    private static String testPaymentId;

    /** Only tests call this: the next payment succeeds with the given payment id. */
    public static void payForTest(String paymentId) {
        testPaymentId = paymentId;
    }

    public void start(Activity activity, JSONObject pay, InstapayListener listener) {
        String paymentId = testPaymentId;
        testPaymentId = null;
        if (paymentId == null) {
            listener.onFailure(0, "Payment service is not available");
        } else {
            listener.onSuccess(paymentId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
