/*
 * Drives MainActivity under Robolectric. start builds and resumes a fresh activity for each test
 * and drains the main looper. The static helpers navigate, idle and fontOf are shared with the
 * other test classes. The tests cover the intro typing animation and its font, the fragment each
 * navigation item opens, and the info text.
 */
package com.lormedor.lormedorEmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormedor.lormedorEmenu.Fragments.ContactFragment;
import com.lormedor.lormedorEmenu.Fragments.InfoFragment;
import com.lormedor.lormedorEmenu.Fragments.IntroHome;
import com.lormedor.lormedorEmenu.Fragments.nav.FoodNavFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks that setup left queued on the main looper, such as the first fragment
        // commit.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a bottom navigation item and returns the fragment then shown in fragment_frame. */
    static Fragment navigate(MainActivity activity, int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).findViewById(itemId).performClick();
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
    }

    static String fontOf(TextView view) {
        // The family name reported by the typeface shadow ends with the font's asset path, so
        // callers compare by suffix, for example "fonts/english.otf".
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void opensOnIntroWhichTypesOutItsWholeTextInTheEnglishFont() {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_frame) instanceof IntroHome);
        TextView line = activity.findViewById(R.id.textViewLine);
        String full = activity.getString(R.string.intro_text);
        // Right after start only part of the intro text is typed. Idling 10 seconds of looper time
        // lets the delayed posts finish typing it.
        assertTrue(line.getText().length() < full.length());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(full, line.getText().toString());
        assertTrue(fontOf(line).endsWith("fonts/english.otf"));
    }

    @Test
    public void eachScreenOpensFromTheNavigation() {
        assertTrue(navigate(activity, R.id.navigation_menu) instanceof FoodNavFragment);
        assertNotNull(activity.findViewById(R.id.ListViewClasses));
        assertTrue(navigate(activity, R.id.navigation_contact) instanceof ContactFragment);
        assertNotNull(activity.findViewById(R.id.about));
        assertTrue(navigate(activity, R.id.navigation_info) instanceof InfoFragment);
        assertTrue(navigate(activity, R.id.navigation_home) instanceof IntroHome);
        assertNotNull(activity.findViewById(R.id.textViewLine));
    }

    @Test
    public void infoScreenShowsItsText() {
        Fragment info = navigate(activity, R.id.navigation_info);
        // The brief text is expected to be the second child of the info fragment's root view.
        TextView brief = (TextView) ((ViewGroup) info.getView()).getChildAt(1);
        assertEquals(activity.getString(R.string.about_comp), brief.getText().toString());
        assertTrue(brief.isShown());
    }
}
