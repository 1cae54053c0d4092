/*
 * Robolectric tests that drive MainActivity as a user would. solicita builds the activity, types a
 * number, clicks the button and returns the last SMS the shadow SmsManager recorded. One test
 * fires that SMS's sent PendingIntent with RESULT_OK and checks the toast. The other checks that
 * an empty number sends nothing and shows a toast. Both end in aguardaRetorno, which waits on the
 * shared static RETORNO and then checks that every shown dialog has closed.
 */
package com.zenvetix.localizadorsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** The app's start and its job: type a number, tap, wait for the send result. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void reset() {
        // These statics live on across tests in the same JVM, so each test starts from false and
        // null.
        MainActivity.RETORNO = false;
        MainActivity.dialogMain = null;
    }

    /** Types the number and taps; returns the SMS that was sent. */
    static ShadowSmsManager.TextSmsParams solicita(String numero) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.numero)).setText(numero);
        activity.findViewById(R.id.localizar).performClick();
        // Returns null when nothing was sent, which numeroVazioNaoEnviaSms relies on.
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    /** Waits until RotaAsyncTask has reset RETORNO. */
    static void aguardaRetorno() throws InterruptedException {
        // Polls for at most 500 × 10 ms, about five seconds, and idles the main looper each pass
        // so posted work can run. If RETORNO is already false, the loop exits at once.
        for (int i = 0; i < 500 && MainActivity.RETORNO; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(MainActivity.RETORNO);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void enviaSolicitacaoEFechaOsDialogosAoRetornar() throws Exception {
        ShadowSmsManager.TextSmsParams sms = solicita("11999990000");

        assertEquals("11999990000", sms.getDestinationAddress());
        assertTrue(sms.getText().startsWith("RCS baixe o app"));
        assertTrue(MainActivity.dialogMain.isShowing());
        // dialogMain is one of the two dialogs shown.
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // Plays the radio's part by sending the sent-report PendingIntent with RESULT_OK. The idle
        // then delivers the broadcast on the main looper.
        sms.getSentIntent().send(Activity.RESULT_OK);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Solicitação enviada!"));
        aguardaRetorno();
    }

    @Test
    public void numeroVazioNaoEnviaSms() throws Exception {
        // An empty number is rejected before any SMS is sent, so no dialogMain is created either.
        assertNull(solicita(""));

        assertEquals("Número Inválido", ShadowToast.getTextOfLatestToast());
        assertNull(MainActivity.dialogMain);
        aguardaRetorno();
    }
}
