/*
 * Shows one tab per menu class. A caller sets classesList and tabid, then onCreateView builds a
 * ViewPagerAdapter over that list, binds it to the ViewPager and TabLayout, selects the requested
 * tab and applies a language-dependent font to the tab labels. Tab wiring, custom tab views and
 * tab selection are posted to later main-thread messages, so they run after onCreateView returns.
 * The back button and the home menu item both open a FoodNavFragment through replaceFragment.
 */
package com.lormedor.lormedorEmenu.Fragments.nav;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lormedor.lormedorEmenu.Adapters.ViewPagerAdapter;
import com.lormedor.lormedorEmenu.App;
import com.lormedor.lormedorEmenu.MainActivity;
import com.lormedor.lormedorEmenu.Model.Classes;
import com.lormedor.lormedorEmenu.R;

import java.util.List;

public class FoodDetailsFragment extends Fragment {

    View myview = null;
    TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter adapter;
    MainActivity myContext;
    /**
     * Index of the tab to open, set by the caller before the fragment is committed; 0 means the
     * first tab and skips explicit selection.
     */
    public int tabid=0;
    public List<Classes> classesList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_food_details, container, false);
        InitFragment(root);
        myview = root;
        return root;
    }

    void InitFragment(View root) {

        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.pager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        FragmentManager manager = getChildFragmentManager();
        // The adapter outlives view recreation, such as a return from the back stack, so it is
        // built once with the list present at first creation and reused after that.
        if (adapter == null) {
            adapter = new ViewPagerAdapter(manager, myContext, classesList);
        }
        viewPager.setAdapter(adapter);
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });

        ImageButton backImagebtn = root.findViewById(R.id.backImagebtn);
        backImagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new FoodNavFragment();
                replaceFragment(fragment);
            }
        });


        // Example: a grid tap at position 3 gives tabid 3, so the pager moves to the fourth page;
        // position 0 needs no call because the pager starts there.
        if (tabid != 0) {
            selectTabIndex(tabid);
        }


        final Typeface typeface = App.language.equals( "ar_LB" )
                ? Typeface.createFromAsset( getActivity().getAssets() , "fonts/arabic_font.ttf" )
                : Typeface.createFromAsset( getActivity().getAssets() , "fonts/english.otf" );


        // Posted after the tab setup above, so the tabs exist when this runs.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
        for(int i = 0; i < tabLayout.getTabCount(); i++)
        {

            TextView tabTextView =(TextView)LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
            tabTextView.setTypeface(typeface);
            tabLayout.getTabAt(i).setCustomView(tabTextView);
        }
            }
        });

        // Keeps up to two pages on each side of the current one alive, so on page 3 pages 1 to 5
        // stay created.
        viewPager.setOffscreenPageLimit(2);

        setCustomFont();
        setHasOptionsMenu(true);


    }
    /**
     * Walks the TabLayout's first child, the strip that holds the tab views, and sets a font on
     * each TextView inside each tab, chosen by App.language.
     */
    public void setCustomFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    if (App.language.equals( "ar_LB" )) {
                        ((TextView) tabViewChild).setTypeface(  Typeface.createFromAsset( getActivity().getAssets(), "arabic_font.ttf" ));
                    }else{
                        ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "english.otf"));
                    }



                }
            }
        }
    }
    private void replaceFragment(Fragment fragment) {

        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getActivity().getSupportFragmentManager();
        // With flag 0 this pops the entries above the one recorded under the FoodNavFragment class
        // name and reports whether anything was popped; otherwise a new transaction replaces
        // fragment_frame and is recorded under that name.
        boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);
        if (!fragmentPopped) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fragment_frame, fragment);
            transaction.addToBackStack(backStateName);
            transaction.commit();
        }
    }

    @Override
    public void onAttach(Activity context) {
        // The host must be a MainActivity or this cast throws; myContext goes to the adapter, so
        // onAttach has to run before onCreateView.
        myContext = (MainActivity) context;
        super.onAttach(context);

    }

    private void selectTabIndex(final int index) {
        // A zero delay still defers the selection to a later main-thread message instead of
        // running it inside onCreateView.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                tabLayout.setScrollPosition(index, 0f, true);
                viewPager.setCurrentItem(index);
            }
        }, 0);

    }
    @Override
    public void onCreateOptionsMenu(Menu menu,  MenuInflater inflater)
    {
        getActivity().getMenuInflater().inflate(R.menu.option_menu, menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        // Only action_home is handled; returning false for other items leaves them to other
        // handlers.
        switch (item.getItemId())
        {
            case R.id.action_home:
                openHome();
                return true;

            default:
                return false;
        }
    }
    void openHome(){
        Fragment fragment = new FoodNavFragment();
        replaceFragment(fragment);
    }
}
