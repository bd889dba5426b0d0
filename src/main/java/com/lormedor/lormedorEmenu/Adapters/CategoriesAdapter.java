/*
 * Builds the rows of a category list. Each row shows a class's name in a language-dependent font,
 * its item count in a fixed font, and its image read from the local database by class id. getView
 * reuses a recycled row when one is given and sets every field on each call. getImage clears the
 * image when no bytes are stored, so nothing from an earlier class stays in a reused row;
 * applyFont picks the name font per row.
 */
package com.lormedor.lormedorEmenu.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormedor.lormedorEmenu.App;
import com.lormedor.lormedorEmenu.DataBase.LocalDataBaseManager;
import com.lormedor.lormedorEmenu.Model.Classes;
import com.lormedor.lormedorEmenu.R;

import java.util.List;

public class CategoriesAdapter extends BaseAdapter {
    private List<Classes> List;
    private Context context;
    LocalDataBaseManager localDataBaseManager;
    int count=0;

    public CategoriesAdapter(Context c, List<Classes> l) {
        this.context =c;
        List=l;
        // One database manager per adapter, reused for every image lookup.
        localDataBaseManager =new LocalDataBaseManager(c);
    }

    public int getCount() {
        return List.size();
    }

    public Object getItem(int position) {
        return List.get(position);
    }

    public long getItemId(int position) {
        // Position doubles as the id, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated without a parent, so the root's layout params from the XML are not applied.
            convertView = inflater.inflate(R.layout.class_list_item, null);

        }

        TextView className = convertView.findViewById(R.id.className);
        TextView itemCount = convertView.findViewById(R.id.itemCount);

        className.setText(List.get(position).Class_Name());
        applyFont(className);

        itemCount.setText(String.valueOf(List.get(position).itemCount));

        RoundedImageView imageview_main_image2=convertView.findViewById(R.id.imageview_main_image2);
        getImage(List.get(position).Class_ID(),imageview_main_image2);

        // This font is loaded from assets again on every row drawn.
        Typeface combi_font = Typeface.createFromAsset(context.getAssets(), "fonts/combi.otf");

        itemCount.setTypeface(combi_font);
        return convertView;
    }

    private void applyFont(TextView textView) {
        // Only the exact ar_LB tag selects the Arabic font; every other value gets the English
        // one.
        if(App.language.equals("ar_LB")){
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/arabic_font.ttf"));
        }else {
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/english.otf"));

        }
    }

    void getImage(int classId,RoundedImageView imageView){
        byte [] imageByteArray= localDataBaseManager.selectImagebyClassId(classId);
        // With no stored bytes, the load and image a recycled row had from another class are cleared.
        if(imageByteArray!=null){
            Glide.with(context)
                    .load(imageByteArray)
                    .into(imageView);}
        else Glide.clear(imageView);
    }
}
