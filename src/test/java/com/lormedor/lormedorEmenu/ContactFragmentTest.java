/*
 * Checks the contact screen through the real activity. The test navigates to the contact item and
 * asserts that each expected label in the about card is shown. It then taps the links and compares
 * the intent each one starts. tap clicks only views whose text equals the label exactly, and reads
 * the next started activity from the Robolectric shadow. A label whose tap starts nothing yields
 * null.
 */
package com.lormedor.lormedorEmenu;

import static com.lormedor.lormedorEmenu.MainActivityTest.navigate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactFragmentTest {

    @Test
    public void contactScreenShowsTheAboutCardWhoseLinksAndActionsStartTheirIntents() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = navigate(activity, R.id.navigation_contact).getView().findViewById(R.id.about);
        // findViewsWithText matches case-insensitive substrings, so only the first match for each
        // label is checked for visibility.
        for (String shown : new String[]{"Lormedor eMenu", "Example Company", activity.getString(R.string.about_comp), "v1.0",
                "Facebook", "YouTube", "E-mail", "Example", "Telegram", "Website", "Share", "Rate"}) {
            ArrayList<View> found = new ArrayList<>();
            card.findViewsWithText(found, shown, View.FIND_VIEWS_WITH_TEXT);
            assertTrue(shown, !found.isEmpty() && found.get(0).isShown());
        }
        assertEquals("https://www.facebook.com/example", tap(activity, card, "Facebook").getDataString());
        Intent mail = tap(activity, card, "E-mail");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:info@company.example", mail.getDataString());
        assertEquals("https://wa.me/490000000000", tap(activity, card, "Example").getDataString());
        assertEquals("http://www.company.example", tap(activity, card, "Website").getDataString());
        Intent share = tap(activity, card, "Share");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.lormedor.phenixemenu"));
        assertEquals("market://details?id=com.lormedor.phenixemenu", tap(activity, card, "Rate").getDataString());
    }

    static Intent tap(MainActivity activity, View card, String label) {
        ArrayList<View> found = new ArrayList<>();
        card.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // A label can also match longer texts; for example "Example" also matches "Example
        // Company". The exact-equality check picks the view to click, and the cast assumes every
        // match is a TextView.
        for (View view : found)
            if (((TextView) view).getText().toString().equals(label))
                view.performClick();
        // Returns and removes the oldest intent started since the last call, so consecutive taps
        // each read their own intent.
        return shadowOf(activity).getNextStartedActivity();
    }
}
