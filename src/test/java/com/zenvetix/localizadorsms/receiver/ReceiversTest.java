/*
 * Robolectric tests for the receivers behind the PendingIntents that SmsUtils.sendSms builds. Each
 * test sends through SmsUtils to get the recorded sent and delivery intents, fires one with a
 * chosen result code, and reads the latest toast. The sent-result test walks a table of codes and
 * checks the message, the closed dialogMain and RETORNO set true. Another test checks the two
 * delivery messages. The last checks the alert that ReceiverSmsEnviado.mostraMensagem shows.
 */
package com.zenvetix.localizadorsms.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.os.Looper;
import android.telephony.SmsManager;

import com.zenvetix.localizadorsms.MainActivity;
import com.zenvetix.localizadorsms.sms.SmsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** The send and delivery reports, fired through the PendingIntents that SmsUtils builds. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private Activity activity;

    @Before
    public void setUp() {
        // Static state persists between tests, so it is cleared before a fresh activity is built.
        MainActivity.RETORNO = false;
        MainActivity.dialogMain = null;
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private ShadowSmsManager.TextSmsParams envia() {
        new SmsUtils(activity).sendSms("11999990000");
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    /**
     * send delivers the result code as the receiver's getResultCode. Idling the main looper runs
     * onReceive before the toast is read.
     */
    private static String dispara(PendingIntent pendencia, int resultado) throws Exception {
        pendencia.send(resultado);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void cadaResultadoDoEnvioTemSuaMensagemELiberaAEspera() throws Exception {
        // Each row pairs a result code with its expected toast. The code 99 matches no named case,
        // so it must fall to the generic failure text.
        Object[][] casos = {
                {Activity.RESULT_OK, "Solicitação enviada!\nApós o retorno a localização será exibida no mapa!. "},
                {SmsManager.RESULT_ERROR_GENERIC_FAILURE, "Generic failure"},
                {SmsManager.RESULT_ERROR_NO_SERVICE, "Serviço temporariamente indisponível, tente novamente mais tarde."},
                {SmsManager.RESULT_ERROR_NULL_PDU, "Null PDU"},
                {SmsManager.RESULT_ERROR_RADIO_OFF, "Radio off"},
                {Activity.RESULT_CANCELED, "Não foi possível solicitar a localização do número desejado!\nPor favor verifique o se o número está correto e tente novamente. "},
                {99, "Não foi possível solicitar a localização do número desejado!"},
        };
        for (Object[] caso : casos) {
            // The receiver sets RETORNO true, so it is reset before every case. Otherwise the
            // assertion below would pass on the previous case's value.
            MainActivity.RETORNO = false;
            assertEquals(caso[1], dispara(envia().getSentIntent(), (Integer) caso[0]));
            assertFalse(MainActivity.dialogMain.isShowing());
            assertTrue(MainActivity.RETORNO);
        }
    }

    @Test
    public void relatorioDeEntrega() throws Exception {
        PendingIntent entrega = envia().getDeliveryIntent();

        assertEquals("Solicitação entregue!", dispara(entrega, Activity.RESULT_OK));
        // The same delivery PendingIntent is fired a second time with a failing code, which yields
        // the not-delivered text.
        assertEquals("A solicitação não foi entregue!", dispara(entrega, Activity.RESULT_CANCELED));
    }

    @Test
    public void mostraMensagemComBotaoOkQueFecha() {
        new ReceiverSmsEnviado().mostraMensagem(activity, "Título", "Mensagem");

        AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Título", shadowOf(alerta).getTitle());
        assertEquals("Mensagem", shadowOf(alerta).getMessage());
        assertTrue(alerta.isShowing());
        // The OK button sits in the neutral slot. Clicking it and idling must dismiss the alert.
        alerta.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alerta.isShowing());
    }
}
