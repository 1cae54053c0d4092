/*
 * Shows a cancelable, indeterminate progress dialog, then holds a background thread until the
 * shared static flag MainActivity.RETORNO turns true, which happens when the SMS sent receiver or
 * SmsUtils's failure path sets it. It then closes the dialog and clears the flag; the returned
 * overlay list is always null.
 */
package com.zenvetix.localizadorsms.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zenvetix.localizadorsms.MainActivity;
import com.zenvetix.localizadorsms.R;
import com.google.android.maps.Overlay;

import java.util.List;

public class RotaAsyncTask extends AsyncTask<String, Void, List<Overlay>> {
    private Context context;
    private ProgressDialog dialog;
    private String tag = "GPL";

    public RotaAsyncTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Closes a dialog left from an earlier run of this same task object before a new one
        // replaces it.
        if (dialog != null)
            dialog.dismiss();
        dialog = ProgressDialog
                .show(this.context, context.getString(R.string.aguarde), context.getString(R.string.localizando), true, true);

    }

    @Override
    protected List<Overlay> doInBackground(String... strings) {
    	
        try {
        	
            // Aguarda o retorno do envio do SMS
            while (!MainActivity.RETORNO) {


            }

        } catch (Exception e) {
            Log.d(tag, "Erro1 " + e);
        }
        return null;


    }

    @Override
    protected void onPostExecute(List<Overlay> overlays) {
        super.onPostExecute(overlays);
        try {
        	
            if (dialog != null) {
                dialog.dismiss();
                
            }
            
            // Cleared after the dialog closes; if it stayed true, the next task's wait would end
            // at once.
            MainActivity.RETORNO = false;
        } catch (Exception e) {
        }
    }
}
