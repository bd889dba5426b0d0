/*
 * Shows the fixed info layout and nothing else; inflating with attachToRoot false leaves attaching
 * the view to the fragment manager.
 */
package com.lormedor.lormedorEmenu.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormedor.lormedorEmenu.R;

public class InfoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info, container, false);
    }

}
