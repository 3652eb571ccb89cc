/*
 * Static helpers that show small dialogs over the given context: a message with one button, the
 * same message with a callback after the button, and a choice between cash and online payment.
 * Each helper builds a new Dialog from a layout, gives it a transparent window background and
 * wires its button to dismiss the dialog before any callback runs.
 */
package com.calvilor.saimegamall;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

public class Resultdialog {
    /**
     * Cancelable, so back closes it as well as button4; nothing is reported to the caller either
     * way.
     */
    public static void showdialog(String msz, Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.alertgeneral);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView points = dialog.findViewById(R.id.points);
        points.setText(msz);
        dialog.findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        dialog.show();

    }
    /**
     * Not cancelable, so button4 is the only way out. Because of that, callback.received() runs
     * exactly once, after the dismiss.
     */
    public static void showdialog(String msz, Context context,callback2 callback) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.alertgeneral);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView points = dialog.findViewById(R.id.points);
        points.setText(msz);
        dialog.findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                dialog.dismiss();
                callback.received();

            }
        });

        dialog.show();

    }

    /**
     * Proceed dismisses the dialog, then reports "cod" when the cod radio button is checked and
     * "online" in every other case, including when nothing is checked. The dialog keeps the
     * default cancelable setting, so closing it with back never calls the callback.
     */
    public static void showdialogPaymentSelection(Context context, OnChoiceSelected callback) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.alert_payment);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RadioButton cod;



        cod = dialog.findViewById(R.id.cod);

        dialog.findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {


                dialog.dismiss();
                if(cod.isChecked()){
                    callback.ChoiceSelected("cod");
                }
                else{
                    callback.ChoiceSelected("online");
                }

            }
        });

        dialog.show();

    }
}
