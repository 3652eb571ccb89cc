package instamojo.library;

/**
 * Stand-in for the payment library's listener (the real library is not served by any registry):
 * the payment screen is told the outcome of a payment through it.
 */
public interface InstapayListener {
    void onSuccess(String response);

    void onFailure(int code, String reason);
}
