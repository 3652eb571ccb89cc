/*
 * Takes a buyer's name, email and phone, runs an Instamojo payment for the amount passed in the
 * launching intent, and records the order on the server once the payment succeeds. A tap on the
 * pay button checks the fields and then calls callInstamojoPay, which registers a fresh broadcast
 * receiver, builds the payment JSON and starts the library with a new listener. A successful
 * payment leads to submitorder, which sends placeorder with the payment response as its id and
 * then shows a dialog that sends the user back to DrawerActivity. The receiver held in
 * instamojoPay is unregistered before each new attempt and in onDestroy.
 */
package com.calvilor.saimegamall;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilor.saimegamall.pojo.responsepojo;

import instamojo.library.InstamojoPay;
import instamojo.library.InstapayListener;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayActivity extends AppCompatActivity {

    @BindView(R.id.name)
    TextInputEditText name;
    @BindView(R.id.email)
    TextInputEditText email;
    @BindView(R.id.number)
    TextInputEditText number;
    @BindView(R.id.pay)
    Button pay;
    InstapayListener listener;
    /**
     * Read once from the "amount" extra; it is shown on the pay button and sent to the payment
     * unchanged.
     */
    String amount;
    private APIInterface apiInterface;
    private ProgressDialog pd;
    SharedPreferences sp;
    /**
     * Null until the first payment attempt; after that it is the one receiver this activity has
     * registered.
     */
    private InstamojoPay instamojoPay;

    private void callInstamojoPay(String email, String contactno, String amount, String purpose, String buyername) {
        // Unregisters the previous attempt's receiver first, so repeated taps on pay never leave
        // more than one registered.
        if (instamojoPay != null)
            unregisterReceiver(instamojoPay);
        instamojoPay = new InstamojoPay();
        IntentFilter filter = new IntentFilter("ai.devsupport.instamojo");
        registerReceiver(instamojoPay, filter);
        JSONObject pay = new JSONObject();
        // If a put fails, the stack trace is printed and the payment still starts with whatever
        // fields were added.
        try {
            pay.put("email", email);
            pay.put("phone", contactno);
            pay.put("purpose", purpose);
            pay.put("amount", amount);
            pay.put("name", buyername);
            pay.put("send_sms", true);
            pay.put("send_email", true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new listener is built for every attempt, so it is never null when passed to start
        // below.
        initListener();
        instamojoPay.start(this, pay, listener);

    }

    private void initListener() {
        listener = new InstapayListener() {
            @Override
            public void onSuccess(String response) {
                // The library's response string is used as the payment id for placeorder and is
                // shown as the order id in the dialog.
                submitorder(response);
            }

            @Override
            public void onFailure(int code, String reason) {
                Toast.makeText(getApplicationContext(), "Failed: " + reason, Toast.LENGTH_LONG).show();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        // The launching intent must carry extras: "amount" and "contactno" here, and "first" to
        // "fourth" later in submitorder.
        amount = getIntent().getExtras().getString("amount");

        // Binding runs after setContentView so the four annotated views exist in the layout; the
        // fields stay null until then.
        ButterKnife.bind(this);

        apiInterface = APIClient.getClient().create(APIInterface.class);


        pd = new ProgressDialog(this);
        pd.setMessage("Please wait.");
        pd.setCancelable(false);
        // Prefills name and email from the "pref" preferences, and leaves a field blank when its
        // key is absent.
        sp = Prefmanager.getpref(this);

        name.setText(sp.getString("name", ""));
        email.setText(sp.getString("email", ""));

        // For example, an amount of "250" labels the button "PAY( 250 ₹)".
        pay.setText("PAY( " + amount + " " + "₹)");

        number.setText(getIntent().getExtras().getString("contactno"));

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields are checked without stopping early, so each empty one shows
                // "Required" at once. Only an exact empty string fails, so a field holding only
                // spaces passes.
                boolean valid = true;
                if (name.getText().toString().equals("")) {
                    valid = false;
                    name.setError("Required");
                }

                if (number.getText().toString().equals("")) {
                    valid = false;
                    number.setError("Required");
                }
                if (email.getText().toString().equals("")) {
                    valid = false;
                    email.setError("Required");
                }

                if (valid) {
                    callInstamojoPay(email.getText().toString(), number.getText().toString(), amount, "Payment for order", name.getText().toString());
                }


            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when a payment was started, because no receiver is registered before
        // that.
        if (instamojoPay != null)
            unregisterReceiver(instamojoPay);
        super.onDestroy();
    }

    private void submitorder(final String id) {
        pd.show();
        // The four extras fill placeorder's user id, address id, final total and promo code id, in
        // that order.
        String userid = getIntent().getExtras().getString("first");
        String addressid = getIntent().getExtras().getString("second");
        String finaltotal = getIntent().getExtras().getString("third");
        String promocodeid = getIntent().getExtras().getString("fourth");

        apiInterface.placeorder(userid, addressid, finaltotal, id, promocodeid).enqueue(new Callback<responsepojo>() {
            @Override
            public void onResponse(Call<responsepojo> call, Response<responsepojo> response) {
                // A null body, as after an HTTP error, is sent to onFailure with the HTTP message,
                // so the progress dialog closes and a toast appears.
                if (response.body() == null) {
                    onFailure(call, new Exception(response.message()));
                    return;
                }
                if (pd.isShowing())
                    pd.dismiss();

                // Any non-null body counts as success, because its contents are not inspected.
                showdialog(id);


            }

            @Override
            public void onFailure(Call<responsepojo> call, Throwable t) {
                if (pd.isShowing())
                    pd.dismiss();
                Toast.makeText(getApplicationContext(), "Failed: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    public void showdialog(String id) {
        final Dialog dialog = new Dialog(PayActivity.this);
        dialog.setContentView(R.layout.alertlayout);
        // The dialog can't be cancelled, so button4 is the only way out of it.
        dialog.setCancelable(false);
        // A transparent window background lets the layout's own background show as the dialog's
        // shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView status = dialog.findViewById(R.id.status);
        TextView orderid = dialog.findViewById(R.id.orderid);

        // The status line is fixed text, while the order id field shows the payment response
        // string.
        status.setText("વસ્તુ/સર્વિસ મળે ત્યારે રોકડા રૂપિયા આપવા");
        orderid.setText(id);

        dialog.findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                Intent i = new Intent(PayActivity.this, DrawerActivity.class);
                // These flags clear the task, so pressing back in DrawerActivity doesn't return to
                // the payment screen.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();

            }
        });


        dialog.show();
    }

}
