/*
 * Drives the privacy-agreement flow from start to end under AppRunner. Between phases it restarts
 * the app through AppStart, so each start sees only what persists: the PrivacyAgreement
 * preferences and Robolectric's clock. The tests cover agreeing, a server that never answers,
 * disagreeing as a new and as an old player, and the links to the documents. Init counts come from
 * the supplier that AppStart.application returns, and AppStart.next starts the app's next
 * requested activity, so the order of restart, launch and next matters.
 */
package com.bradedex.demand;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradedex.demand.agreement.JkPrivacyAgreementSDK;
import com.bradedex.demand.agreement.PrivacyAgreementActivity;
import com.bradedex.demand.agreement.util.Constant;
import com.bradedex.privacy.agreement.R;
import com.braletor.main.LogoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.IntSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class PrivacyConsentTest {

    /**
     * The store where the agreement code keeps its agreed and disagreed protocol versions; the
     * tests read it to check what a click saved.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PrivacyAgreement", 0);
    }

    /**
     * Runs the main looper's queued and delayed tasks up to the given time. AppRunner makes
     * System.currentTimeMillis in the agreement package follow this clock, so hours can pass here.
     */
    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void firstLaunchShowsTheDialogAgreeRunsInitAndGoesOnAndTheNextStartSkipsIt() {
        // The counter reads 0 right after this start.
        IntSupplier inits = AppStart.application();
        ActivityController<FirstActivity> launcher = Robolectric.buildActivity(FirstActivity.class).setup();
        // Takes and starts the first launcher's request, so the next request read below comes from
        // the recreated launcher.
        AppStart.next();
        // The screen turns: the recreated launcher shows the dialog with its own view.
        Activity first = launcher.recreate().get();
        Activity dialog = AppStart.next();
        // The dialog's description view belongs to the recreated launcher, not to the dialog
        // activity itself.
        assertSame(first, dialog.findViewById(R.id.tv_protocol_desc).getContext());
        assertTrue(dialog instanceof PrivacyAgreementActivity);
        assertEquals(dialog.getString(R.string.jk_protocol_default_content),
                ((TextView) dialog.findViewById(R.id.tv_protocol_desc)).getText().toString());
        // No SDK has started before the player agrees.
        assertEquals(0, inits.getAsInt());

        dialog.findViewById(R.id.btn_jk_agree).performClick();
        assertEquals(1, inits.getAsInt());
        // Agreeing saves version 1, the version in force.
        assertEquals(1, prefs().getInt("agreeProtocolVersion", 0));
        assertTrue(dialog.isFinishing() && first.isFinishing());
        assertTrue(AppStart.next() instanceof LogoActivity);

        // A second start with version 1 already saved. The launcher finishes at once and goes on
        // to LogoActivity, and init runs once during the start itself.
        inits = AppStart.application();
        assertTrue(AppStart.launch().isFinishing());
        assertEquals(1, inits.getAsInt());
        assertTrue(AppStart.next() instanceof LogoActivity);
    }

    @Test
    public void anAgreementServerThatNeverAnswersHoldsTheDialogBackOnlyForTheTimeout() throws Exception {
        // Port 0 picks a free port on the loopback address, with a backlog of 50.
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // The agreement request reaches the server through this machine's proxy setting; the
            // server takes it and says nothing for 20 seconds.
            new Thread(() -> {
                try (Socket request = server.accept()) {
                    Thread.sleep(20000);
                } catch (Exception ignored) {
                }
            }).start();
            // Java's HTTPS connections go through the proxy named in these system properties, so
            // the agreement request lands on the silent server.
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
            long start = System.nanoTime();
            AppStart.application();
            AppStart.launch();
            assertTrue(AppStart.next() instanceof PrivacyAgreementActivity);
            // This is well under the server's 20 seconds of silence, so the request's timeout, not
            // the server, decides when the dialog shows.
            assertTrue(Duration.ofNanos(System.nanoTime() - start).getSeconds() < 10);
        } finally {
            // Cleared even when an assertion fails, so later tests in this JVM connect directly.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    @Test
    public void disagreeClosesTheAppForANewPlayerAndGoesOnForAnOldOneWithoutTheDialogFor48Hours() {
        AppStart.application();
        Activity first = AppStart.launch();
        Activity dialog = AppStart.next();
        dialog.findViewById(R.id.btn_jk_unagree).performClick();
        // Lets delayed main-looper work of up to 500 ms run before the exit is checked.
        idle(Duration.ofMillis(500));
        // AppRunner turns System.exit(0) into this property instead of ending the JVM.
        assertEquals("0", System.getProperty("app.exit"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(dialog.isFinishing() && first.isFinishing());
        // Nothing more is started after a new player disagrees.
        assertNull(AppStart.next());

        // An old player: version 2 was agreed, the version in force is 1 (the server is unreachable).
        prefs().edit().putInt("agreeProtocolVersion", 2).commit();
        // Disagreeing as an old player still runs init once and goes on to LogoActivity.
        IntSupplier inits = AppStart.application();
        AppStart.launch();
        AppStart.next().findViewById(R.id.btn_jk_unagree).performClick();
        assertEquals(1, inits.getAsInt());
        assertTrue(AppStart.next() instanceof LogoActivity);
        // The disagreed version in force, 1, is saved; this starts the 48-hour window.
        assertEquals(1, prefs().getInt("un_agreeProtocolVersion", 0));

        // 47 hours later is still inside the window, so no dialog shows.
        idle(Duration.ofHours(47));
        AppStart.application();
        AppStart.launch();
        assertTrue(AppStart.next() instanceof LogoActivity);
        // 47 + 2 = 49 hours is past 48, so the dialog returns.
        idle(Duration.ofHours(2));
        AppStart.application();
        AppStart.launch();
        assertTrue(AppStart.next() instanceof PrivacyAgreementActivity);
    }

    @Test
    public void eachLinkOfTheDialogOpensItsDocumentAndShowPrivacyAgreementOpensOne() {
        AppStart.application();
        AppStart.launch();
        Activity dialog = AppStart.next();
        TextView links = dialog.findViewById(R.id.tv_protocol_style);
        Spanned text = (Spanned) links.getText();
        Map<String, String> opened = new HashMap<>();
        Intent page = null;
        // Clicks every clickable span and records its text together with the URL extra of the page
        // it starts.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(links);
            page = shadowOf(dialog).getNextStartedActivity();
            assertEquals(TheLawWebview.class.getName(), page.getComponent().getClassName());
            opened.put(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString(), page.getStringExtra("WebViewUrl"));
        }
        Map<String, String> documents = new HashMap<>();
        documents.put("《用户协议》", "http://policy-cdn.example/eula.html");
        documents.put("《隐私政策》", "http://policy-cdn.example/privacy.html");
        documents.put("《儿童隐私保护声明》", "http://policy-cdn.example/childrenPrivacy.html");
        documents.put("《应用权限说明》", "https://permission.example/agreement_auth/101/11/1.html");
        documents.put("《第三方共享清单》", "http://policy-cdn.example/information_shared_with_3rd_parties_pg.html");
        // Exactly five links, each to its own URL; a missing, extra or swapped link makes the maps
        // differ.
        assertEquals(documents, opened);

        // Opens the last page started and checks that its WebView loaded the URL from the intent.
        Activity viewer = Robolectric.buildActivity(TheLawWebview.class, page).setup().get();
        assertEquals(page.getStringExtra("WebViewUrl"), shadowOf((WebView) viewer.findViewById(R.id.LawWebView)).getLastLoadedUrl());
        viewer.findViewById(R.id.WebViewClose).performClick();
        assertTrue(viewer.isFinishing());

        // The same page launcher called directly with a key constant opens the URL constant that
        // belongs to that key.
        JkPrivacyAgreementSDK.showPrivacyAgreement(dialog, Constant.SP_PRIVACY_URL);
        assertEquals(Constant.PRIVACY_URL, shadowOf(dialog).getNextStartedActivity().getStringExtra("WebViewUrl"));
    }
}
