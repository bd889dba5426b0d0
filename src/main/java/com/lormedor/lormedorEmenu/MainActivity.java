/*
 * Sets up the single activity. onCreate stores a static reference to itself and seeds
 * SavedItems.cachedItems with one empty CachedItems per class read from the database. It then
 * wires the bottom navigation so that each tap replaces the frame's fragment with a new instance.
 * The cache is rebuilt empty each time the activity is created, and only classes present at that
 * moment get an entry. showFragment clears the back stack before every replace, so moving between
 * screens never piles them up.
 */
package com.lormedor.lormedorEmenu;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.lormedor.lormedorEmenu.Adapters.CachedItems;
import com.lormedor.lormedorEmenu.Adapters.SavedItems;
import com.lormedor.lormedorEmenu.DataBase.LocalDataBaseManager;
import com.lormedor.lormedorEmenu.Fragments.ContactFragment;
import com.lormedor.lormedorEmenu.Fragments.InfoFragment;
import com.lormedor.lormedorEmenu.Fragments.IntroHome;
import com.lormedor.lormedorEmenu.Fragments.nav.FoodNavFragment;
import com.lormedor.lormedorEmenu.Model.Classes;
import com.lormedor.lormedorEmenu.Model.Items;

import java.util.ArrayList;

/**
 * Hosts every screen in R.id.fragment_frame and switches between them from the bottom navigation.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * This static handle is set in onCreate and is overwritten by each new activity instance, for
     * example after recreation.
     */
    public static MainActivity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
        setContentView(R.layout.activity_main);

        // One empty cache entry per class, filled by its TabFragment on first load.
        SavedItems.cachedItems = new ArrayList<>();
        LocalDataBaseManager localDataBaseManager = new LocalDataBaseManager(this);
        for (Classes cls : localDataBaseManager.selectClass())
            SavedItems.cachedItems.add(new CachedItems(new ArrayList<Items>(), cls.Class_ID()));
        // The helper is closed as soon as the class list is read; only the class ids are kept, in
        // the cache entries.
        localDataBaseManager.close();

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_menu:
                        showFragment(new FoodNavFragment());
                        return true;
                    case R.id.navigation_info:
                        showFragment(new InfoFragment());
                        return true;
                    case R.id.navigation_contact:
                        showFragment(new ContactFragment());
                        return true;
                    // Any other item, including the home item, shows the intro screen.
                    default:
                        showFragment(new IntroHome());
                        return true;
                }
            }
        });
        // On recreation the fragment manager restores the shown fragment by itself. The intro is
        // therefore added only on first start; adding it again would replace the restored screen.
        if (savedInstanceState == null)
            showFragment(new IntroHome());
    }

    void showFragment(Fragment fragment) {
        // Each screen of the navigation starts a fresh back stack.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_frame, fragment).commit();
    }
}
