/*
 * Exercises the menu flow end to end against a seeded local database. start writes two classes,
 * three items and five units, optionally stores a CompanyName preference, and then launches
 * MainActivity. Helpers open the category grid, tap a category into FoodDetailsFragment, and wait
 * for a tab's item grid to fill. Waiting polls the main looper, because items and images arrive
 * asynchronously. The tests cover the category grid, tabs and prices, card flipping, back
 * navigation, price choice from units, the items cache, the heading fallback and the font chosen
 * by language.
 */
package com.lormedor.lormedorEmenu;

import static com.lormedor.lormedorEmenu.MainActivityTest.fontOf;
import static com.lormedor.lormedorEmenu.MainActivityTest.idle;
import static com.lormedor.lormedorEmenu.MainActivityTest.navigate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lormedor.lormedorEmenu.Adapters.CachedItems;
import com.lormedor.lormedorEmenu.Adapters.CategoriesAdapter;
import com.lormedor.lormedorEmenu.Adapters.FoodAdapter;
import com.lormedor.lormedorEmenu.Adapters.SavedItems;
import com.lormedor.lormedorEmenu.Adapters.TabFragment;
import com.lormedor.lormedorEmenu.DataBase.LocalDataBaseManager;
import com.lormedor.lormedorEmenu.Fragments.nav.FoodDetailsFragment;
import com.lormedor.lormedorEmenu.Fragments.nav.FoodNavFragment;
import com.lormedor.lormedorEmenu.Model.Funits;
import com.lormedor.lormedorEmenu.Model.Items;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * The controller is kept so that a test can recreate the activity later.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /**
     * A Glide load whose result was still queued when the last test ended never completes, and a
     * later load of the same image would wait on it; each test gets a fresh Glide.
     */
    @Before
    public void freshGlide() throws Exception {
        // Reflection sets Glide's private static instance to null, so the next Glide use in this
        // test builds a new one.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
    }

    /** Two categories: Starters (1, with an image) holds Soup and Salad, Desserts (2) holds Cake. */
    void start(String companyName) throws Exception {
        // The raw bytes of the logo drawable serve as a real image blob, so decoding it succeeds.
        byte[] image = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.lormedor_emenu_logo).readAllBytes();
        LocalDataBaseManager localDataBaseManager = new LocalDataBaseManager(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = localDataBaseManager.getWritableDatabase();
        // Only Starters gets an image; the NULL blob for Desserts exercises the no-image path.
        db.execSQL("INSERT INTO classes VALUES (1, 'Starters', ?), (2, 'Desserts', NULL)", new Object[]{image});
        db.execSQL("INSERT INTO items VALUES (10, 1, 'Soup', 'Hot lentil soup', ?), (11, 1, 'Salad', '', NULL), "
                + "(20, 2, 'Cake', '', NULL)", new Object[]{image});
        // Ut_id is omitted, so SQLite assigns ids in insertion order. Soup gets units with defs 0,
        // 3 and 1 at prices 2, 4.5 and 9. The first unit with def 1 or 3 costs 4.5, which the tab
        // test expects as "Price: 4.5".
        db.execSQL("INSERT INTO units (Material_id, Ut_def, Ut_Sell_Price) VALUES (10, 0, 2), (10, 3, 4.5), (10, 1, 9), (11, 1, 6), (20, 1, 3)");
        localDataBaseManager.close();
        if (companyName != null)
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("CompanyName", companyName).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for at most 10 seconds of wall time. Each round advances looper time by 20 ms and
        // sleeps 20 ms, so work on other threads can post its results back to the main thread.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    GridView categories() {
        navigate(activity, R.id.navigation_menu);
        return activity.findViewById(R.id.ListViewClasses);
    }

    FoodDetailsFragment openCategory(int position) {
        GridView grid = activity.findViewById(R.id.ListViewClasses);
        // The position is passed as both position and id, and the child at that position must
        // already be laid out in the grid.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
        return (FoodDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
    }

    /** The item grid of the tab for classId, once its items are shown. */
    GridView itemsOf(FoodDetailsFragment details, int classId, int count) throws InterruptedException {
        for (Fragment tab : details.getChildFragmentManager().getFragments()) {
            // Tabs are found by their classId argument, not by their index in the fragment list.
            if (tab instanceof TabFragment && tab.getArguments().getInt("classId") == classId) {
                GridView grid = tab.getView().findViewById(R.id.ListViewItems);
                // Waits until the grid holds exactly count cards, then requires the progress bar
                // to be gone, so loading must have finished.
                waitFor(() -> grid.getChildCount() == count);
                assertEquals(View.GONE, tab.getView().findViewById(R.id.llProgressBar).getVisibility());
                return grid;
            }
        }
        throw new AssertionError("no tab for class " + classId);
    }

    static View card(ViewGroup grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++)
            if (name.equals(text(grid.getChildAt(i), R.id.fav_grid_nameText)))
                return grid.getChildAt(i);
        throw new AssertionError("no card " + name);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void menuScreenShowsCompanyNameAndCategoriesWithCountAndImage() throws Exception {
        start("Chez Lormedor");
        GridView grid = categories();
        // The heading is looked up from the content root because tv_categories lives in the
        // fragment's view.
        assertEquals("Chez Lormedor", text(activity.findViewById(android.R.id.content), R.id.tv_categories));
        assertEquals(2, grid.getChildCount());
        View starters = grid.getChildAt(0), desserts = grid.getChildAt(1);
        assertEquals("Starters", text(starters, R.id.className));
        // The count comes from selectClassWithcount: Starters holds Soup and Salad, so its card
        // shows "2".
        assertEquals("2", text(starters, R.id.itemCount));
        assertEquals("Desserts", text(desserts, R.id.className));
        assertEquals("1", text(desserts, R.id.itemCount));
        assertTrue(fontOf((TextView) starters.findViewById(R.id.itemCount)).endsWith("fonts/combi.otf"));
        ImageView image = starters.findViewById(R.id.imageview_main_image2);
        // The Starters image arrives asynchronously; the Desserts card never gets one because its
        // blob is NULL.
        waitFor(() -> image.getDrawable() != null);
        assertNull(((ImageView) desserts.findViewById(R.id.imageview_main_image2)).getDrawable());
        ((CategoriesAdapter) grid.getAdapter()).getView(1, starters, grid);
        assertNull(image.getDrawable());
    }

    @Test
    public void tappedCategoryOpensItsTabWithItemsPricesAndImagesThenComesFromTheCache() throws Exception {
        start(null);
        categories();
        // Position 1 is Desserts. Both classes get tabs in id order, and the tapped class's tab is
        // the one selected.
        FoodDetailsFragment details = openCategory(1);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Starters", tabs.getTabAt(0).getText().toString());
        assertEquals("Desserts", tabs.getTabAt(1).getText().toString());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        // The Desserts tab is the one selected, so its single item, Cake, is checked first.
        assertEquals("Cake", text(itemsOf(details, 2, 1).getChildAt(0), R.id.fav_grid_nameText));

        GridView starters = itemsOf(details, 1, 2);
        View soup = card(starters, "Soup"), salad = card(starters, "Salad");
        // Salad's only unit has def 1 and price 6; the double is shown as "6.0".
        assertEquals("Price: 4.5", text(soup, R.id.fav_grid_priceText));
        assertEquals("Price: 6.0", text(salad, R.id.fav_grid_priceText));
        // Salad's blob is NULL, yet its card is still expected to end up with a drawable.
        waitFor(() -> ((ImageView) soup.findViewById(R.id.fav_grid_image)).getDrawable() != null
                && ((ImageView) salad.findViewById(R.id.fav_grid_image)).getDrawable() != null);

        // Recreation runs MainActivity.onCreate again, which resets the cache to empty entries, so
        // the restored tab reloads its items from the database.
        controller.recreate();
        activity = controller.get();
        idle();
        details = (FoodDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
        assertEquals("Price: 4.5", text(card(itemsOf(details, 1, 2), "Soup"), R.id.fav_grid_priceText));

        // With every item row deleted, the reopened Starters tab can show Soup only from the cache
        // filled after recreation.
        new LocalDataBaseManager(activity).getWritableDatabase().execSQL("DELETE FROM items");
        activity.findViewById(R.id.backImagebtn).performClick();
        idle();
        details = openCategory(0);
        card(itemsOf(details, 1, 2), "Soup");
    }

    @Test
    public void flipTurnsACardWithANoteToItsBackAndFront() throws Exception {
        start(null);
        categories();
        GridView starters = itemsOf(openCategory(0), 1, 2);
        View soup = card(starters, "Soup"), salad = card(starters, "Salad");
        // The flip button shows only for an item with a non-empty note. Soup has "Hot lentil
        // soup"; Salad's note is ''.
        assertEquals(View.VISIBLE, soup.findViewById(R.id.fav_grid_flipButton).getVisibility());
        assertEquals(View.GONE, salad.findViewById(R.id.fav_grid_flipButton).getVisibility());
        assertEquals("Hot lentil soup", text(soup, R.id.fav_grid_moreDetialsText));

        soup.findViewById(R.id.fav_grid_flipButton).performClick();
        assertShows(soup, R.id.fav_grid_single_Back);
        soup.findViewById(R.id.fav_grid_flipButton).performClick();
        assertShows(soup, R.id.fav_grid_single_Front);
        // Tapping the image also flips a card that has a note. Salad has no note, so tapping its
        // image leaves the front shown.
        soup.findViewById(R.id.fav_grid_image).performClick();
        assertShows(soup, R.id.fav_grid_single_Back);
        salad.findViewById(R.id.fav_grid_image).performClick();
        assertShows(salad, R.id.fav_grid_single_Front);
    }

    static void assertShows(View card, int side) {
        // Advancing one second of looper time lets the flip animation end before the alphas are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int other = side == R.id.fav_grid_single_Front ? R.id.fav_grid_single_Back : R.id.fav_grid_single_Front;
        // The side being shown must be fully opaque and the other side fully transparent.
        assertEquals(1f, card.findViewById(side).getAlpha(), 0f);
        assertEquals(0f, card.findViewById(other).getAlpha(), 0f);
    }

    @Test
    public void backButtonAndHomeItemBringBackTheCategoryGrid() throws Exception {
        start(null);
        categories();
        openCategory(1);
        activity.findViewById(R.id.backImagebtn).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_frame) instanceof FoodNavFragment);
        assertEquals(2, ((GridView) activity.findViewById(R.id.ListViewClasses)).getChildCount());

        openCategory(0);
        // clickMenuItem returns true only if the options menu handled action_home; the handler
        // must also bring back the category grid.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_home));
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_frame) instanceof FoodNavFragment);
        assertEquals(2, ((GridView) activity.findViewById(R.id.ListViewClasses)).getChildCount());
    }

    @Test
    public void priceComesFromTheFirstUnitWhoseUt_defIs1Or3() {
        // A's first unit with def 1 or 3 is (3, 2.5), giving "2.5". B's first such unit is (1, 4),
        // giving "4.0". C has only def 2 and D has no units, so both show "Price: Price" and keep
        // material_price null.
        List<Items> items = Arrays.asList(
                new Items(1, "A", "", Arrays.asList(new Funits(0, 1), new Funits(3, 2.5), new Funits(1, 7))),
                new Items(2, "B", "", Arrays.asList(new Funits(2, 8), new Funits(1, 4))),
                new Items(3, "C", "", Arrays.asList(new Funits(2, 5))),
                new Items(4, "D", "", new ArrayList<Funits>()));
        // The layout id 0 is passed here. getView receives a null convertView, so each call
        // inflates a new card.
        FoodAdapter adapter = new FoodAdapter(RuntimeEnvironment.getApplication(), 0, items);
        String[] expected = {"Price: 2.5", "Price: 4.0", "Price: Price", "Price: Price"};
        for (int i = 0; i < expected.length; i++)
            assertEquals(expected[i], text(adapter.getView(i, null, new GridView(RuntimeEnvironment.getApplication())), R.id.fav_grid_priceText));
        assertEquals("2.5", items.get(0).material_price);
        assertNull(items.get(2).material_price);
    }

    @Test
    public void cacheServesOnlyAFilledEntryOfTheClass() {
        // The single entry for class 1 starts empty. IsExists is false for an entry with no items,
        // even though the entry exists.
        SavedItems.cachedItems = new ArrayList<>(Collections.singletonList(new CachedItems(new ArrayList<Items>(), 1)));
        TabFragment tab = (TabFragment) TabFragment.getInstance(0, 1, RuntimeEnvironment.getApplication());
        assertFalse(tab.IsExists(1));
        List<Items> items = Collections.singletonList(new Items(1, "A", "", new ArrayList<Funits>()));
        // Class 2 has no entry, so nothing is stored for it and it still does not count as cached.
        tab.AddItemsToList(items, 2);
        assertFalse(tab.IsExists(2));
        tab.AddItemsToList(items, 1);
        assertTrue(tab.IsExists(1));
        // The cache keeps the very list that was passed in, not a copy.
        assertSame(items, SavedItems.cachedItems.get(0).ItemList);
    }

    @Test
    public void headingFallsBackToMenuWhenCompanyNameIsAbsentOrEmpty() throws Exception {
        start(null);
        categories();
        assertEquals("Menu", text(activity.findViewById(android.R.id.content), R.id.tv_categories));
        // An empty CompanyName must fall back to "Menu" just as an absent one does.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("CompanyName", "").commit();
        // Going home and back to the menu builds a new fragment, which reads the preference again.
        navigate(activity, R.id.navigation_home);
        categories();
        assertEquals("Menu", text(activity.findViewById(android.R.id.content), R.id.tv_categories));
    }

    @Test
    public void onlyArLBPicksTheArabicFont() throws Exception {
        start(null);
        // App.language is changed after start; the next category fragment reads it when it is
        // built. Only "ar_LB" picks the Arabic font. For "ar_SA" the heading uses curlzm and the
        // class name uses the English font.
        App.language = "ar_LB";
        View starters = categories().getChildAt(0);
        assertTrue(fontOf((TextView) activity.findViewById(R.id.tv_categories)).endsWith("fonts/arabic_font.ttf"));
        assertTrue(fontOf((TextView) starters.findViewById(R.id.className)).endsWith("fonts/arabic_font.ttf"));
        App.language = "ar_SA";
        navigate(activity, R.id.navigation_home);
        starters = categories().getChildAt(0);
        assertTrue(fontOf((TextView) activity.findViewById(R.id.tv_categories)).endsWith("fonts/curlzm.ttf"));
        assertTrue(fontOf((TextView) starters.findViewById(R.id.className)).endsWith("fonts/english.otf"));
    }
}
