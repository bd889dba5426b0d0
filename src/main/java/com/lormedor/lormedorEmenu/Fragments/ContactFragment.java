/*
 * Builds a static contact screen. onCreateView inflates the fragment layout and passes it to
 * loadAbout. loadAbout builds an about card with AboutBuilder from fixed link addresses and string
 * resources, then adds the card to the FrameLayout with id about. Nothing is kept between calls,
 * so every new view gets a freshly built card.
 */
package com.lormedor.lormedorEmenu.Fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lormedor.lormedorEmenu.R;
import com.vansuita.materialabout.builder.AboutBuilder;

public class ContactFragment extends  Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_contact, container, false);
        init(root);
        return root;
    }

    private void init(View root) {
        loadAbout(root);
    }

    public void loadAbout(View rootview) {
        // The links are parsed into Uri objects; the builder's addLink is called both with a Uri
        // and with its toString form.
        Uri fb = Uri.parse("https://www.facebook.com/example");

        Uri yb = Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL");
        Uri web = Uri.parse("http://www.company.example");
        Uri tlgrm = Uri.parse("https://t.me/example");
        FrameLayout view = rootview.findViewById(R.id.about);


        // getActivity() must be non-null here, which holds while onCreateView runs; the chain sets
        // three link columns and two action columns before build() returns the finished view.
        View about = AboutBuilder.with(getActivity()).setAppIcon(R.mipmap.ic_launcher)
                .addShareAction(getActivity().getResources().getString(R.string.app_name),"https://play.google.com/store/apps/details?id=com.lormedor.phenixemenu")
                .addFiveStarsAction("com.lormedor.phenixemenu")
                .setAppName(R.string.app_name)
                .setAppIcon(R.drawable.lormedor_emenu_logo)
               .setPhoto(R.drawable.lormedor_emenu_logo)
                .setCover(R.mipmap.profile_cover)
                .setLinksAnimated(true)
                .setDividerDashGap(13)
                .setName(R.string.app_name)
                .setSubTitle("Example Company")
                .setLinksColumnsCount(3)
                .setBrief(getActivity().getResources().getString(R.string.about_comp))
                .addLink(R.drawable.facebook, R.string.facebook, fb.toString())
                .addLink(R.drawable.youtube, R.string.youtube, yb)
                .addEmailLink("info@company.example")
                .addWhatsappLink("Example","+490000000000")
                .addLink(R.drawable.telegram, R.string.telegram, tlgrm)
               .addWebsiteLink(web.toString())
                .setVersionAsAppTitle()
               .setActionsColumnsCount(2)
                .setWrapScrollView(true)
                .build();

        // The card is added rather than swapped in, so a second call on the same root would stack
        // another card.
        view.addView(about);
    }
}
