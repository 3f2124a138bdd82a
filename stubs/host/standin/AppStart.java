/*
 * The start command's host: starts the stand-in API server, launches Splash_Activity as the launcher would, lets the
 * 3 s delay pass, follows each activity the app starts, and prints each screen reached. On a first start the guide
 * waits for the user: the host then does the user's part, paging to the last guide page and tapping its start button,
 * and closing city choice, so that the main page loads.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.Guide_Activity;
import com.velbetix.app.android.activity.Splash_Activity;
import com.velbetix.app.android.activity.mallmain.CityChoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayDeque;
import java.util.Deque;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.velbetix.app.android", Splash_Activity.class.getName());
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        stack.push(Host.launch(Splash_Activity.class, launcher));
        print(stack.peek().get());
        while (true) {
            Intent next = waitForNext();
            if (next != null) {
                stack.peek().pause().stop();
                // Unlike the activity manager, intent flags and launch modes are ignored: every
                // start pushes a new screen.
                stack.push(Host.launchFor(next));
                Host.settle(1500);
            } else if (stack.size() > 1 && stack.peek().get().isFinishing()) {
                // The system brings back the screen below the one that closed.
                stack.pop().pause().stop().destroy();
                stack.peek().restart().start().resume();
                Host.settle(1500);
            } else {
                break;
            }
            Activity screen = stack.peek().get();
            print(screen);
            if (screen instanceof Guide_Activity) {
                System.out.println("user: pages to the last guide page and taps its start button");
                ((ViewPager) screen.findViewById(R.id.image_slide_page)).setCurrentItem(3, false);
                Host.settle(100);
                screen.findViewById(R.id.bt_guide).performClick();
            } else if (screen instanceof CityChoiceActivity) {
                System.out.println("user: closes city choice with its X, keeping the default city");
                screen.findViewById(R.id.iv_right).performClick();
            }
        }
    }

    private static void print(Activity screen) {
        TextView title = (TextView) screen.findViewById(R.id.tv_title);
        System.out.println("screen: " + screen.getClass().getSimpleName());
        System.out.println("  title: " + (title == null ? "" : title.getText()));
        System.out.println("  texts: " + Host.texts(screen.getWindow().getDecorView()));
    }

    private static Intent waitForNext() {
        long end = System.currentTimeMillis() + 4000;
        Intent[] next = new Intent[1];
        Host.waitUntil(() -> (next[0] = Host.nextStarted()) != null || System.currentTimeMillis() > end);
        return next[0];
    }
}
