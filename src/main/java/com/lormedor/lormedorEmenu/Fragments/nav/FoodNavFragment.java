/*
 * Home screen of the menu. It loads the class list from the local database into a grid and labels
 * the grid with the stored company name or a fallback string. A tap opens FoodDetailsFragment on
 * the tab that matches the tapped position. preferences must be set in onCreateView before
 * InitFragment, because LoadCompSettings reads it while the label is filled.
 */
package com.lormedor.lormedorEmenu.Fragments.nav;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.arindicatorview.ARIndicatorView;
import com.lormedor.lormedorEmenu.Adapters.CategoriesAdapter;
import com.lormedor.lormedorEmenu.App;
import com.lormedor.lormedorEmenu.DataBase.LocalDataBaseManager;
import com.lormedor.lormedorEmenu.MainActivity;
import com.lormedor.lormedorEmenu.Model.Classes;
import com.lormedor.lormedorEmenu.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.List;

public class FoodNavFragment extends Fragment {

    MainActivity myContext;
    View myview;
    ARIndicatorView arIndicatorView;
    ImageView myImageview;
    LocalDataBaseManager localDataBaseManager;
    RecyclerView MyRecyclerView;
    View progressBar;
    SharedPreferences preferences;
    List<Classes> classesList;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_food_nav, container, false);


        preferences = PreferenceManager.getDefaultSharedPreferences( getActivity() );

        InitFragment(root);
        return root;
    }

    void InitFragment(View root) {
        localDataBaseManager = new LocalDataBaseManager(getActivity());

        ShimmerLayout shimmerLayout = root.findViewById(R.id.shimmer_text);
        shimmerLayout.startShimmerAnimation();

        TextView lbl = root.findViewById(R.id.tv_categories);
        // Uses the Arabic font when App.language is ar_LB and a decorative font otherwise, loaded
        // from the assets on each view creation.
        Typeface typeface = App.language.equals( "ar_LB" )
                ? Typeface.createFromAsset( getActivity().getAssets(), "fonts/arabic_font.ttf" )
                : Typeface.createFromAsset( getActivity().getAssets() , "fonts/curlzm.ttf" );
        lbl.setTypeface(typeface);
        lbl.setText(LoadCompSettings());

            // The same list instance backs the grid and is later handed to FoodDetailsFragment, so
            // grid positions line up with that fragment's list indices.
            classesList =  localDataBaseManager.selectClassWithcount();

            CategoriesAdapter adapter = new CategoriesAdapter(getActivity(), classesList);
            GridView classesGrid = root.findViewById(R.id.ListViewClasses);
            classesGrid.setAdapter(adapter);
            classesGrid.setOnItemClickListener(new ClassItemClickListener());

    }

    @Override
    public void onAttach(Activity context) {
        // The cast requires a MainActivity host, otherwise it throws.
        myContext = (MainActivity) context;
        super.onAttach(context);

    }

    /**
     * Each tap builds a new details fragment and passes it the list and the tapped position
     * through its public fields before commit. It then replaces fragment_frame with a back-stack
     * entry named after the class, so Back returns to this grid.
     */
    class ClassItemClickListener implements AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            FoodDetailsFragment fragment = new FoodDetailsFragment();
            String backStateName = fragment.getClass().getName();

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

            try {
                fragment.tabid=position;
            }catch (Exception e)
            {
                fragment.tabid=0;

            }

            fragment.classesList= classesList;



            transaction.replace(R.id.fragment_frame, fragment);
            transaction.addToBackStack(backStateName);
            transaction.commit();
        }
    }
    /**
     * Returns the CompanyName preference; when it is absent or stored empty, the menu string
     * resource is used instead, so with no saved value the label reads the menu string.
     */
    String LoadCompSettings(){
        String txt = preferences.getString("CompanyName", "");
        if ("".equals(txt))
            txt = getActivity().getResources().getString(R.string.menu);

        return  txt;
    }
}
