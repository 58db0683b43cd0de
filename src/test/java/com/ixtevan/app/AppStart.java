/*
 * Drives the whole app from outside. Host launches it, then each step from the calls property is
 * matched with CALL and either sent to Host.call, as a page's script would send it, or turned into
 * a user action. After the launch and after every step, show prints the top screen and its page,
 * the overlay windows, the open dialog, the last toast, the running services and any intents meant
 * for other apps. All steps run on one Host, so each sees the state the earlier steps left. A step
 * that does not parse stops the run.
 */
package com.ixtevan.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app under Robolectric as Android does and prints what the user sees. The system
 * property "calls" holds page calls and user actions, separated by ";", done one after another:
 * {@code android.showInterstitial()}, {@code ScheduleInterface.schedulingBackgroundTask(30)},
 * {@code user.click(Rate 5 star)}, {@code user.grantOverlay()}, {@code user.wait(30)},
 * {@code user.launch()} (leave the app and start it again).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Group 1 is the receiver, group 2 the method and group 3 the argument text. For example,
     * "ScheduleInterface.schedulingBackgroundTask(30)" gives ScheduleInterface,
     * schedulingBackgroundTask and 30. The greedy (.*) runs up to the last closing parenthesis.
     */
    private static final Pattern CALL = Pattern.compile("\\s*(\\w+)\\.(\\w+)\\((.*)\\)\\s*");

    @Test
    public void start() throws Exception {
        Host host = new Host();
        host.launch();
        show(host);
        // The default empty property splits into one blank step, which is skipped. An argument
        // cannot itself contain ";".
        for (String step : System.getProperty("calls", "").split(";")) {
            Matcher m = CALL.matcher(step);
            if (step.isBlank()) {
                continue;
            }
            if (!m.matches()) {
                throw new IllegalArgumentException("not a call: " + step);
            }
            System.out.println("> " + step.trim());
            String arg = m.group(3).trim();
            if (m.group(1).equals("user")) {
                user(host, m.group(2), arg);
            } else {
                // At most one argument is passed, as text. Host.call converts it to a number where
                // the interface method takes an int.
                Object result = arg.isEmpty() ? host.call(m.group(1), m.group(2))
                        : host.call(m.group(1), m.group(2), arg);
                System.out.println("  returned: " + result);
            }
            show(host);
        }
    }

    private static void showPage(String where, WebView webView) {
        if (webView != null) {
            // Robolectric's WebView shadow keeps its added interfaces in a private field, read
            // here by reflection, so the names the page can reach get printed.
            Map<String, Object> bridges = ReflectionHelpers.getField(shadowOf(webView), "javascriptInterfaces");
            System.out.println("  " + where + "page: " + PageShadow.page(webView) + ", interfaces " + bridges.keySet()
                    + (PageShadow.scripts(webView).isEmpty() ? "" : ", scripts run: " + PageShadow.scripts(webView)));
            // Clearing the scripts makes each print show only the scripts run since the previous
            // one.
            PageShadow.scripts(webView).clear();
        }
    }

    private static void user(Host host, String action, String arg) {
        switch (action) {
            case "click":
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // Every button whose label equals the argument is clicked, whichever of the three
                // slots it sits in.
                for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
                    Button button = dialog.getButton(which);
                    if (button != null && button.getText().toString().equals(arg)) {
                        button.performClick();
                    }
                }
                break;
            case "grantOverlay":
                ShadowSettings.setCanDrawOverlays(true);
                break;
            case "wait":
                host.waitSeconds(Integer.parseInt(arg));
                // wait and launch return here because waitSeconds and relaunch already settle;
                // click and grantOverlay reach the settle below.
                return;
            case "launch":
                host.relaunch();
                return;
            default:
                throw new IllegalArgumentException("no such user action: " + action);
        }
        host.settle();
    }

    private static void show(Host host) {
        Activity activity = host.top();
        System.out.println("  screen: " + (activity == null ? "none of the app's"
                : activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : "")));
        if (activity != null) {
            showPage("", Host.webView(activity.getWindow().getDecorView()));
        }
        for (View window : host.windows()) {
            // Only windows owned by a service are printed here, because the activity's own window
            // was already printed through its decor view.
            if (window.getContext() instanceof Service) {
                showPage("window over the screen: ", Host.webView(window));
            }
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            // The summary names the neutral and negative buttons, which are the two labels the
            // rate dialog offers.
            System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage().toString().replace("\n", " / ")
                    + " | buttons: " + dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText() + ", " + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  last toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("  services running: " + host.services.keySet());
        for (Intent intent : host.outside) {
            System.out.println("  opened outside the app: " + intent.getAction() + " " + intent.getData());
        }
        // Clearing the list makes each intent meant for another app print only once.
        host.outside.clear();
    }
}
