/*
 * Intro screen that inflates its layout, starts a typewriter animation on the text already set for
 * textViewLine, and switches that view to the English font from the assets.
 */
package com.lormedor.lormedorEmenu.Fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hanks.htextview.typer.TyperTextView;
import com.lormedor.lormedorEmenu.R;

public class IntroHome extends Fragment {
    TyperTextView textViewLine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_intro_home, container, false);
        textViewLine=root.findViewById(R.id.textViewLine);
        // Passing the view's own text replays that text with the typing effect instead of showing
        // it all at once.
        textViewLine.animateText(textViewLine.getText());
        applyFont(textViewLine);
        return root;
    }

    private void applyFont(TextView textView) {
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/english.otf");
        textView.setTypeface(font);
    }
}
