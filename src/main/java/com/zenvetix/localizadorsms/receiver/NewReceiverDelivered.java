/*
 * Turns the delivery report for a sent location request into a long toast: RESULT_OK reports the
 * request delivered.
 */
package com.zenvetix.localizadorsms.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Receives the delivery report from the PendingIntent built in SmsUtils.sendSms.
 */
public class NewReceiverDelivered extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        switch (this.getResultCode()){

            case Activity.RESULT_OK:
                Toast.makeText(context,"Solicitação entregue!",Toast.LENGTH_LONG).show();
                break;

            // Any other code, including RESULT_CANCELED, reports it not delivered.
            default:
                Toast.makeText(context,"A solicitação não foi entregue!",Toast.LENGTH_LONG).show();
        }
    }
}
