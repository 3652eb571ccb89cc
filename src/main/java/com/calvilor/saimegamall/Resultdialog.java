package com.calvilor.saimegamall;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Static one-button and payment-choice dialogs drawn over a transparent window background.
 */
public class Resultdialog {
    /**
     * Cancelable message dialog whose button4 only dismisses it; nothing runs after it closes.
     */
    public static void showdialog(String msz, Context context) {
        final Dialog dialog1 = new Dialog(context);
        dialog1.setContentView(R.layout.alertgeneral);
        dialog1.setCancelable(true);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView points = dialog1.findViewById(R.id.points);
        points.setText(msz);
        dialog1.findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog1.dismiss();
            }
        });

        dialog1.show();

    }
    /**
     * Not cancelable, so button4 is the only way out. Because of that, callback1.received() runs
     * exactly once, after the dismiss.
     */
    public static void showdialog(String msz, Context context,callback2 callback1) {
        final Dialog dialog1 = new Dialog(context);
        dialog1.setContentView(R.layout.alertgeneral);
        dialog1.setCancelable(false);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView points = dialog1.findViewById(R.id.points);
        points.setText(msz);
        dialog1.findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                dialog1.dismiss();
                callback1.received();

            }
        });

        dialog1.show();

    }

    /**
     * Calls back with "cod" when the cod button is checked and with "online" otherwise, including
     * when nothing is checked. The dialog stays cancelable, so back closes it without any
     * callback.
     */
    public static void showdialogPaymentSelection(Context context, OnChoiceSelected callback) {
        final Dialog dialog1 = new Dialog(context);
        dialog1.setContentView(R.layout.alert_payment);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RadioButton cod;



        cod = dialog1.findViewById(R.id.cod);

        dialog1.findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {


                dialog1.dismiss();
                if(cod.isChecked()){
                    callback.ChoiceSelected("cod");
                }
                else{
                    callback.ChoiceSelected("online");
                }

            }
        });

        dialog1.show();

    }
}
