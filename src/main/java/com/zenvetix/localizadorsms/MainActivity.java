package com.zenvetix.localizadorsms;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zenvetix.localizadorsms.dialog.RotaAsyncTask;
import com.zenvetix.localizadorsms.sms.SmsUtils;

/**
 * The location-request screen: sends the request SMS to the typed number and waits for its result.
 */
public class MainActivity extends Activity {

    // Set true when the send result is known; RotaAsyncTask waits for it on a background thread.
    public static volatile boolean RETORNO = false;

    // Shown by SmsUtils.enviando, closed by ReceiverSmsEnviado.
    public static ProgressDialog dialogMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final EditText numero = findViewById(R.id.numero);
        findViewById(R.id.localizar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RotaAsyncTask(MainActivity.this).execute();
                new SmsUtils(MainActivity.this).sendSms(numero.getText().toString());
            }
        });
    }
}
