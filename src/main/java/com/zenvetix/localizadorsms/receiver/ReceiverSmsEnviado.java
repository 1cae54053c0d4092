/*
 * Handles the sent-status broadcast for the location request SMS, which reaches it through the
 * PendingIntent that SmsUtils builds. Whatever result code the platform reports, it sets
 * MainActivity.RETORNO to true, which ends the wait in RotaAsyncTask. It also closes the shared
 * progress dialog MainActivity.dialogMain and shows a toast; only the success and default branches
 * also log.
 */
package com.zenvetix.localizadorsms.receiver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.util.Log;
import android.widget.Toast;

import com.zenvetix.localizadorsms.MainActivity;

public class ReceiverSmsEnviado extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {


        // The result code is the one the platform set on this broadcast when the send attempt
        // finished.
        switch (this.getResultCode()){

            case Activity.RESULT_OK:

                Toast.makeText(context,"Solicitação enviada!\nApós o retorno a localização será exibida no mapa!. ",Toast.LENGTH_LONG).show();

                Log.d("RCS", "SMS ENVIADO");


                // Libera o loop de espera pelo retorno do SMS
                MainActivity.RETORNO = true;
                encerraDialog();
                break;

            // Each error branch below repeats the success steps of releasing the flag, closing the
            // dialog and showing a toast, and differs only in the toast text.
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                MainActivity.RETORNO = true;
                encerraDialog();
                 Toast.makeText(context, "Generic failure", Toast.LENGTH_SHORT).show();
                break;

            case SmsManager.RESULT_ERROR_NO_SERVICE:
                MainActivity.RETORNO = true;
                encerraDialog();
                Toast.makeText(context,"Serviço temporariamente indisponível, tente novamente mais tarde.", Toast.LENGTH_SHORT).show();
                break;

            case SmsManager.RESULT_ERROR_NULL_PDU:
                MainActivity.RETORNO = true;
                encerraDialog();
                Toast.makeText(context, "Null PDU", Toast.LENGTH_SHORT).show();
                break;

            case SmsManager.RESULT_ERROR_RADIO_OFF:
                MainActivity.RETORNO = true;
                encerraDialog();
                Toast.makeText(context, "Radio off", Toast.LENGTH_SHORT).show();
                break;
            case Activity.RESULT_CANCELED:
               MainActivity.RETORNO = true;
               encerraDialog();
               Toast.makeText(context,"Não foi possível solicitar a localização do número desejado!\nPor favor verifique o se o número está correto e tente novamente. ",Toast.LENGTH_LONG).show();

                break;

            // Covers any result code not listed above, so the waiting loop is still released for
            // unknown codes.
            default:
                encerraDialog();
                MainActivity.RETORNO = true;
                Toast.makeText(context,"Não foi possível solicitar a localização do número desejado!",Toast.LENGTH_LONG).show();
                Log.d("GPLL", "SMS DEFAULT");
        }

    }

    /**
     * Shows a simple alert with the given title and text; the OK button has a null listener, so
     * pressing it only dismisses the alert.
     */
    public void mostraMensagem(Context context, String titulo, String msg){

        AlertDialog.Builder mensagem = new AlertDialog.Builder(context);
        mensagem.setTitle(titulo);
        mensagem.setMessage(msg);
        mensagem.setNeutralButton("OK",null);
        mensagem.show();

    }

    /**
     * The dialog is a static field that stays null until SmsUtils shows it; any exception from
     * dismiss is printed instead of being allowed to stop onReceive.
     */
    private void encerraDialog(){
        try{

            if(MainActivity.dialogMain != null)
              MainActivity.dialogMain.dismiss();

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
