/*
 * Supplies one TabFragment per class to a fragment pager, with tab titles from the class names.
 * The constructor uses the given class list or, when it is null, loads every class from the local
 * database. It then adds one placeholder SavedFragment per class with class id -1. getItem returns
 * the stored fragment once a slot holds that class id; otherwise it creates a TabFragment and
 * stores it in the slot at that position.
 */
package com.lormedor.lormedorEmenu.Adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lormedor.lormedorEmenu.DataBase.LocalDataBaseManager;
import com.lormedor.lormedorEmenu.Model.Classes;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private String[] title;
    List<Classes> classesList;
    List<SavedFragment>ALLFargments;
    Context cnt;
    SavedFragment ALLItems;
    LocalDataBaseManager localDataBaseManager;


    public ViewPagerAdapter(FragmentManager fm, Context context, List<Classes> list) {
        super(fm);
        cnt=context;
        localDataBaseManager =new LocalDataBaseManager(context);
        if (ALLFargments == null)
            ALLFargments = new ArrayList<>();
        classesList=list;
        FillClassess(localDataBaseManager);

    }

    void FillClassess(LocalDataBaseManager localDataBaseManager){
       if(classesList==null)
         classesList=localDataBaseManager.selectClass();
        // The title array fixes getCount, so the class list is read only once, here.
        title=new String[classesList.size()];
        for (int i=0;i<classesList.size();i++){
            title[i]=classesList.get(i).Class_Name();
            ALLFargments.add(new SavedFragment(new Fragment(), -1));
        }
    }

    @Override
    public Fragment getItem(int position) {
        //check if fragment allready exist in saved arraylist fragment
        if(IsExist(classesList.get(position).Class_ID()))
        {
           return ALLFargments.get(position).fragment;
        }

        //fragment does not exist yet, so create and save it
        Fragment fragment= TabFragment.getInstance(position,classesList.get(position).Class_ID(),cnt);
        SaveFragment(fragment,classesList.get(position).Class_ID(),position);
        return fragment;
    }

    boolean IsExist(int clsId){
        for (int i=0;i<ALLFargments.size();i++){
            if(ALLFargments.get(i).classId==clsId)
                return true;
        }
        return false;
    }

    /**
     * Overwrites the placeholder at pos, which FillClassess created for that index.
     */
    void SaveFragment(Fragment frag, int cls, int pos){
        ALLFargments.get(pos).classId=cls;
        ALLFargments.get(pos).fragment=frag;
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }
}
