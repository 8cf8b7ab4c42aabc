/*
 * Boots the app under Robolectric through the same launch intent a device launcher uses. It prints
 * a header with the activity class name, then the text of every visible, non-empty TextView on the
 * resulting screen, one per line. It is a JUnit test method only so that Robolectric can host it:
 * it asserts nothing and passes whenever the screen can be built.
 */
package dua.kalma.zu.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: starts the app in Robolectric, its host here, as a launcher does, and prints each
 * text the first screen shows. Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is loaded from the name the package manager resolves for the launch
        // intent, so the printout follows whatever the manifest declares as launcher. asSubclass
        // throws ClassCastException if that class is not an Activity.
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Runs the tasks queued on the main looper, such as database listener callbacks, so the
        // text they set is in place before printing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Pre-order walk from the decor view, so views outside the activity's content frame are
     * printed too. A view that is not shown is skipped together with its whole subtree, and empty
     * texts are left out.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
