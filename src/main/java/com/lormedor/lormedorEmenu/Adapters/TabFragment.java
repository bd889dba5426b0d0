/*
 * Shows one category's items in a grid inside a pager tab. When its view is created, it takes the
 * list from the static SavedItems cache if that class has a non-empty entry. Otherwise it shows a
 * progress view, queries the local database on a background thread, writes the result into the
 * cache and builds the grid on the UI thread. Each call to InitListView gives the list to a new
 * FoodAdapter.
 */
package com.lormedor.lormedorEmenu.Adapters;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.lormedor.lormedorEmenu.DataBase.LocalDataBaseManager;
import com.lormedor.lormedorEmenu.Model.Items;
import com.lormedor.lormedorEmenu.R;

import java.util.List;

public class TabFragment extends Fragment {

    int position,classId;
    List<Items>itemsList;
    View progressBar;
    private TextView textView;
    View view,myview=null;
    LocalDataBaseManager localDataBaseManager;

    public Context mycontext;

    // Factory for creating the fragment with arguments
    public static Fragment getInstance(int position,int _classId,Context cnt) {
        // Position and class id go into the arguments so they are restored with the fragment.
        // mycontext is set only here and is not restored; InitListView then uses the activity.
        Bundle args = new Bundle();
        args.putInt("pos", position);
        args.putInt("classId", _classId);
        TabFragment fragment = new TabFragment();
        fragment.setArguments(args);
        fragment.mycontext=cnt;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by getInstance; the system restores them when it recreates the
        // fragment.
        position = getArguments().getInt("pos");
        classId = getArguments().getInt("classId");
        localDataBaseManager=new LocalDataBaseManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            myview = inflater.inflate(R.layout.fragment_tab, container, false);

        return myview;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view=view;
        progressBar= view.findViewById(R.id.llProgressBar);

        // On a hit, IsExists also sets itemsList from the cache, and InitListView then uses that
        // list.
        if(IsExists(classId))
            InitListView(view);
        else {
            progressBar.setVisibility(View.VISIBLE);
            // doInBackground runs the query and the cache write off the UI thread; onPostExecute
            // runs on the UI thread for the view work.
            new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] objects) {
                    itemsList=localDataBaseManager.selectItemsByClassId(classId);
                    // This only updates an entry that already exists for the class; with no entry,
                    // the result is shown but not cached.
                    AddItemsToList(itemsList,classId);
                    return "success";
                }

                protected void onPostExecute(Object result){
                    progressBar.setVisibility(View.GONE);
                    InitListView(view);
                }
            }.execute();
        }
        }


        /**
         * Searches the cache by class id, and only the first match counts. An entry with an empty
         * list counts as missing, so an empty class is read from the database each time the view
         * is created.
         */
        public boolean IsExists(int clsId){
            for (int i=0;i<SavedItems.cachedItems.size();i++){
                if(SavedItems.cachedItems.get(i).classId==clsId){
                    if(SavedItems.cachedItems.get(i).ItemList.size()==0) {
                       return false;
                    }else {
                        itemsList=SavedItems.cachedItems.get(i).ItemList;
                        return true;
                    }
                }
            }
            return false;
        }

       /**
        * Replaces the list of the first entry with this class id and returns; adds nothing when no
        * entry matches.
        */
       public void AddItemsToList(List<Items> itemsList,int clsId){
        for (int i=0;i<SavedItems.cachedItems.size();i++){
            if(SavedItems.cachedItems.get(i).classId==clsId){
                SavedItems.cachedItems.get(i).ItemList=itemsList;
                SavedItems.cachedItems.get(i).classId=clsId;
                return;
            }
        }
    }

        /**
         * Fills each item's ItemImage off the UI thread, then rebuilds the grid, so
         * FoodAdapter.getImage finds the bytes already on each item.
         */
        void LoadImages(){
            new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] objects) {
                    for(int i=0;i<itemsList.size();i++){
                        itemsList.get(i).ItemImage= localDataBaseManager.selectImagebyItemId(itemsList.get(i).Material_id());
                    }
                    return "success";
                }

                protected void onPostExecute(Object result){
                    progressBar.setVisibility(View.GONE);
                    InitListView(view);
                }
            }.execute();
        }

        /**
         * A new adapter is built on each call, so every card starts again on its front.
         */
        void InitListView(View view){
        FoodAdapter adapter = new FoodAdapter(getActivity(), 0, itemsList);
            // The adapter inflates with the activity but loads fonts, strings and images through
            // mycontext from getInstance, or the activity when the system recreated this fragment.
            adapter.context=mycontext!=null?mycontext:getActivity();
        GridView gridView = view.findViewById(R.id.ListViewItems);
       gridView.setAdapter(adapter);
        }
    }
