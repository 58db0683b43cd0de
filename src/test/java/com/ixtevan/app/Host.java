/*
 * Plays Android for the app under Robolectric. A stack of activity controllers and a map of
 * service controllers stand for what is running, and settle drains the requests the app queued on
 * the shadow application: starts, stops and finishes. It repeats until nothing changes. call finds
 * a page's JavaScript interface through bridge, invokes the matching annotated method and then
 * settles, so a caller sees the full effect of one page call. waitSeconds advances the looper
 * clock so that alarms fire.
 */
package com.ixtevan.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Robolectric as the app's host: starts the launcher activity through its launch intent, then, as
 * Android would, starts the activities and services that the app asks for, destroys the ones it
 * finishes or stops, and fires alarms when their time comes. Intents for other apps are kept in
 * {@link #outside}.
 */
public class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * The head of the deque is the top screen; start pushes new screens onto it and finishing pops
     * them.
     */
    public final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    /**
     * Keyed by class, so each service class has at most one running instance, as on Android.
     */
    public final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Holds intents that name no component, such as market or settings links. They are only
     * recorded, never started.
     */
    public final List<Intent> outside = new ArrayList<>();

    public Host() {
        // Auto scheduling posts the app's alarms on the main looper, so idleFor in waitSeconds
        // fires them once their trigger time passes.
        ShadowAlarmManager.setAutoSchedule(true);
    }

    public Activity launch() {
        // The package's launch intent names the launcher activity, so start builds that activity,
        // not an outside link.
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        return top();
    }

    /** Leaves the app, closing its screens, and starts it again. */
    public Activity relaunch() {
        while (!activities.isEmpty()) {
            // Each screen is paused, stopped and destroyed in lifecycle order, from the top down.
            activities.pop().pause().stop().destroy();
        }
        return launch();
    }

    public Activity top() {
        return activities.isEmpty() ? null : activities.peek().get();
    }

    public Service service(Class<?> cls) {
        ServiceController<? extends Service> controller = services.get(cls);
        return controller == null ? null : controller.get();
    }

    /** Runs what the app has posted and answers its starts, stops and finishes until none is left. */
    public void settle() {
        // One pass idles the main looper, then answers queued activity starts, service stops,
        // service starts and one finishing top screen. Any of these can post more work, so passes
        // repeat until one changes nothing.
        boolean changed = true;
        while (changed) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            Intent intent;
            // Each call takes the next queued intent off the shadow application, so every request
            // is answered once.
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                start(intent);
                changed = true;
            }
            // Stops first: a page stops an earlier schedule before it starts the next one.
            while ((intent = shadowOf(app).getNextStoppedService()) != null) {
                // A stop whose intent has no component, or names a service that is not running,
                // removes nothing and is ignored.
                ServiceController<? extends Service> controller = services.remove(intent.getComponent() == null
                        ? null : load(intent.getComponent().getClassName()));
                if (controller != null) {
                    controller.destroy();
                    changed = true;
                }
            }
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                startService(intent);
                changed = true;
            }
            // Only the top screen is checked for finishing. The one uncovered below it is
            // restarted and resumed, like a back navigation.
            if (top() != null && top().isFinishing()) {
                activities.pop().pause().stop().destroy();
                if (!activities.isEmpty()) {
                    activities.peek().restart().start().resume();
                }
                changed = true;
            }
        }
    }

    /** Lets seconds pass on the device's clocks; alarms that come due fire. */
    public void waitSeconds(int seconds) {
        // Advancing the main looper's clock moves the shadow clocks with it and runs posted work
        // and alarms that come due. settle then answers the services and screens they start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    /** The JavaScript interface that a page of the app reaches under name. */
    public Object bridge(String name) {
        List<View> roots = new ArrayList<>();
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        roots.addAll(windows());
        for (View root : roots) {
            WebView webView = webView(root);
            // The top screen's page is searched before the service windows, and the first page
            // with the name wins.
            if (webView != null && shadowOf(webView).getJavascriptInterface(name) != null) {
                return shadowOf(webView).getJavascriptInterface(name);
            }
        }
        throw new IllegalStateException("no page has the interface " + name);
    }

    /** Calls a page's interface method as its script would, then lets the app run. */
    public Object call(String name, String method, Object... args) throws Exception {
        Object bridge = bridge(name);
        for (Method m : bridge.getClass().getMethods()) {
            // A method matches by name, by argument count and by the JavascriptInterface
            // annotation, as only annotated methods are reachable from a page.
            if (m.getName().equals(method) && m.getParameterCount() == args.length
                    && m.isAnnotationPresent(JavascriptInterface.class)) {
                Object[] values = args.clone();
                for (int i = 0; i < values.length; i++) {
                    // Only int parameters are converted, from each argument's text: "30" or an
                    // Integer 30 both become 30. Every other argument is passed unchanged.
                    if (m.getParameterTypes()[i] == int.class) {
                        values[i] = Integer.valueOf(args[i].toString());
                    }
                }
                Object result = m.invoke(bridge, values);
                // Settling before returning makes the screens, services and windows the call asks
                // for exist when the caller checks them.
                settle();
                return result;
            }
        }
        throw new NoSuchMethodException(name + "." + method);
    }

    /** The windows on the screen: the activities' and those that services add. */
    public List<View> windows() {
        // The shadow window manager lists every view added to it, the activities' windows and the
        // overlay a service adds.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /**
     * Searches depth first and returns the first WebView it meets, or null when the tree has none.
     */
    public static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void start(Intent intent) {
        if (intent.getComponent() == null) {
            outside.add(intent);
            return;
        }
        if (top() != null) {
            // The screen being covered is paused and stopped before the new one goes on top, in
            // Android's order.
            activities.peek().pause().stop();
        }
        // setup runs create, start and resume, so the new screen is visible and its page loaded
        // when it becomes top.
        activities.push(Robolectric.buildActivity(load(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
    }

    private void startService(Intent intent) {
        Class<? extends Service> cls = load(intent.getComponent().getClassName()).asSubclass(Service.class);
        ServiceController<? extends Service> controller = services.get(cls);
        // A running service is reused, so a second start only delivers another start command, as
        // on Android.
        if (controller == null) {
            controller = Robolectric.buildService(cls, intent).create();
            services.put(cls, controller);
        }
        // Every start command carries flags 0 and start id 1.
        controller.withIntent(intent).startCommand(0, 1);
    }

    private static Class<?> load(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded stops the caller with an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
