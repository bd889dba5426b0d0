/*
 * Pairs a pager fragment with the class id it shows; -1 marks a slot not yet filled.
 */
package com.lormedor.lormedorEmenu.Adapters;

import android.support.v4.app.Fragment;

public class SavedFragment {

     int classId=-1;
     Fragment fragment;
     boolean isExist=false;


     public SavedFragment(Fragment frag, int cls){
        fragment=frag;
        classId=cls;
    }
}
