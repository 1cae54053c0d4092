/*
 * Sends a fixed invitation text by SMS to a given number and then shows the waiting dialog. The
 * send attaches two broadcasts: one goes to ReceiverSmsEnviado when the message leaves and one
 * goes to NewReceiverDelivered on delivery. The dialog is stored in MainActivity.dialogMain so
 * that the sent receiver can close it.
 */
package com.zenvetix.localizadorsms.sms;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.util.Log;
import android.widget.Toast;

import com.zenvetix.localizadorsms.MainActivity;
import com.zenvetix.localizadorsms.R;
import com.zenvetix.localizadorsms.receiver.NewReceiverDelivered;
import com.zenvetix.localizadorsms.receiver.ReceiverSmsEnviado;

public class SmsUtils {

    private Context ctx;

    public SmsUtils(Context ctx) {

        this.ctx = ctx;
    }

    public void sendSms(String numero) {
        try {

            Intent myIntent = new Intent(this.ctx, ReceiverSmsEnviado.class);
            // Uses request code 0 and no flags; the two broadcasts target different components, so
            // their PendingIntents stay distinct.
            PendingIntent pendencia = PendingIntent.getBroadcast(this.ctx, 0, myIntent, 0);

            Intent myIntentDelivered = new Intent(this.ctx, NewReceiverDelivered.class);
            PendingIntent pendenciaDelivered = PendingIntent.getBroadcast(this.ctx, 0, myIntentDelivered, 0);


            String mensagem = "RCS baixe o app Rastreador Celular SMS no Google Play.";
            SmsManager sms = SmsManager.getDefault();
            sms.sendTextMessage(numero, null, mensagem , pendencia, pendenciaDelivered);
            // The dialog is shown only after sendTextMessage returns without throwing.
            enviando(this.ctx);

        } catch (Exception e) {

            // Libera o loop de espera pelo retorno do SMS
            MainActivity.RETORNO = true;

            // Reached when the send call throws, for instance on an empty number; the flag is set
            // first so that the waiting task still ends.
            Toast.makeText(this.ctx, "Número Inválido", Toast.LENGTH_LONG).show();
            Log.d("SMS UTILS", "Erro " + e);

        }
    }

    public void enviando(Context ctx) {

        try {

            MainActivity.dialogMain = ProgressDialog.show(ctx, ctx.getString(R.string.aguarde), ctx.getString(R.string.localizando), true,
                    true);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
