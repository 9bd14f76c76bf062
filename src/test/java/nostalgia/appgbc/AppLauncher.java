/*
 * Robolectric helpers that walk the app as a user would, plus a test that opens the splash, the
 * storage prompt, the gallery and the emulator in order and prints each screen. Starts are read
 * from the application shadow, so each nextStarted call consumes one.
 */
package nostalgia.appgbc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its launcher would, allows storage, opens the game, and prints each screen. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /** The next activity the app starts, letting its timers and tasks run for up to 5 s. */
    public static Intent nextStarted() throws InterruptedException {
        Intent intent = null;
        // 100 tries of 50 ms give the 5 s; idling the main looper runs work that timers posted
        // through runOnUiThread. Returns null if nothing started.
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    /** Starts the activity that the manifest gives the intent, as the system does. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        // setup drives create, start and resume, so work done in onCreate, such as a permission
        // request, has run before get returns.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
    }

    /** The user's answer to the storage prompt. */
    public static void answerPrompt(boolean allow) throws Exception {
        Activity prompt = open(nextStarted());
        String[] permissions = shadowOf(prompt).getLastRequestedPermission().requestedPermissions;
        nextStarted(); // the system's permission dialog
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        int[] results = new int[permissions.length];
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, one per requested permission.
        Arrays.fill(results, allow ? 0 : -1);
        // Request code 1 is the one PermissionActivity passes to requestPermissions.
        prompt.onRequestPermissionsResult(1, permissions, results);
    }

    private static void print(Activity activity) {
        // A list screen prints its first adapter item, so it must hold at least one; other screens
        // print their first content view.
        Object shows = activity instanceof ListActivity ? ((ListActivity) activity).getListAdapter().getItem(0)
                : ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println(activity.getClass().getSimpleName() + " [" + activity.getIntent().getAction() + "]"
                + (activity.isFinishing() ? " closed," : "") + " shows " + shows);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        print(splash);
        answerPrompt(true);
        Activity gallery = open(nextStarted());
        // Printing the splash again shows whether it closed after the grant.
        print(splash);
        print(gallery);
        ((ListActivity) gallery).getListView().performItemClick(null, 0, 0);
        print(open(nextStarted()));
    }
}
