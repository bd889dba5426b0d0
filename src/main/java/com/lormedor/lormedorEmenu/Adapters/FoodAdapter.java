/*
 * Fills a menu grid. Each cell shows an item's name, note, default-unit price and image, with a
 * button that flips the card between a front and a back layout. getView binds a cell and calls
 * three helpers: getImage loads the picture from bytes cached on the item or read from the local
 * database, InitPrice picks the price, and InitInfo sets up the flip handlers. The side each
 * position shows is kept in isbackitem, indexed by list position. Because getItemViewType returns
 * the position, the grid hands a recycled view back only to the same position.
 */
package com.lormedor.lormedorEmenu.Adapters;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lormedor.lormedorEmenu.App;
import com.lormedor.lormedorEmenu.DataBase.LocalDataBaseManager;
import com.lormedor.lormedorEmenu.MainActivity;
import com.lormedor.lormedorEmenu.Model.Items;
import com.lormedor.lormedorEmenu.R;

import java.util.ArrayList;
import java.util.List;

public class FoodAdapter extends ArrayAdapter {

    private List<Items> ParentItem;
    public Context context;
    boolean isBack=true;
    /**
     * Flip state per position, true while that card shows its back; sized to the list length at
     * construction.
     */
    boolean[] isbackitem;
    /**
     * Holds the bytes getImage loaded last; all cells share it.
     */
    byte[]imageByteArray=null;
    LocalDataBaseManager localDataBaseManager;

    Context mycontex;

    /**
     * The list is kept by reference as ParentItem and also passed to ArrayAdapter, so getCount and
     * getItem read the same list.
     */
    public FoodAdapter(Context context, int resource, List<Items> objects) {
        super(context, resource, objects);
        this.context=context;
        ParentItem=objects;
        copyList=new ArrayList<>();
        copyList.addAll(ParentItem);
        isbackitem=new boolean[ParentItem.size()];
        // Every card starts on its front side.
        InitIsback();
        localDataBaseManager=new LocalDataBaseManager(context);

    }

    private int getAppBarHeight() {
// Calculate ActionBar height
        TypedArray actionbarSizeTypedArray = MainActivity.mainActivity.getTheme().obtainStyledAttributes(
                new int[] {
                        android.R.attr.actionBarSize
                });
        int h = (int) actionbarSizeTypedArray.getDimension(0, 0);
        actionbarSizeTypedArray.recycle();
        return h;
    }

    void InitIsback(){
        for(int i=0;i<ParentItem.size();i++)
            isbackitem[i]=false;
    }
    private ArrayList<Items> copyList;

    private void applyFont(TextView textView) {
        if(App.language.equals("ar_LB")){
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/arabic_font.ttf"));
        }else {
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/english.otf"));

        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Both branches set the same 290dp minimum height, so new and recycled cells have one
        // size. Example: at a system density of 2.0 this is 580px.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            convertView = layoutInflater.inflate(R.layout.fav_grid_single, null);
            convertView.setMinimumHeight((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, // Or COMPLEX_UNIT_PX if you want to keep pixels precision
                    290, // Here the desired height in dips
                    Resources.getSystem().getDisplayMetrics()));
        } else {
            convertView.setMinimumHeight((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, // Or COMPLEX_UNIT_PX if you want to keep pixels precision
                    290, // Here the desired height in dips
                    Resources.getSystem().getDisplayMetrics()));
        }


        final TextView fav_grid_moreNameText =  convertView.findViewById(R.id.fav_grid_moreNameText);
        final TextView fav_grid_priceText=convertView.findViewById(R.id.fav_grid_priceText);
        final ImageView fav_grid_image =  convertView.findViewById(R.id.fav_grid_image);
        TextView fav_grid_nameText =  convertView.findViewById(R.id.fav_grid_nameText);
        TextView fav_grid_moreDetialsText=convertView.findViewById(R.id.fav_grid_moreDetialsText);
        applyFont(fav_grid_moreDetialsText);
        final ImageButton fav_grid_flipButton =  convertView.findViewById(R.id.fav_grid_flipButton);
        final LinearLayout fav_grid_single_Front =  convertView.findViewById(R.id.fav_grid_single_Front);
        final LinearLayout fav_grid_single_Back =  convertView.findViewById(R.id.fav_grid_single_Back);
        TextView details_id=convertView.findViewById(R.id.details_id);
        // Reset on every bind so a recycled cell does not keep an earlier value.
        details_id.setText("-1");


        // The name appears on both sides of the card; the note can be empty, and InitInfo then
        // hides the flip button.
        fav_grid_nameText.setText(ParentItem.get(position).Material_aname());
        fav_grid_moreNameText.setText(ParentItem.get(position).Material_aname());
        fav_grid_moreDetialsText.setText(ParentItem.get(position).getMaterial_note());
        // Example: if the first unit with ut_def 1 or 3 sells at 12.5, the text is the prc string
        // followed by ": 12.5".
        fav_grid_priceText.setText(context.getString(R.string.prc)+": "+InitPrice(ParentItem.get(position)));


        applyFont(fav_grid_nameText);
        applyFont(fav_grid_moreNameText);
        applyFont(fav_grid_moreDetialsText);
        getImage(ParentItem.get(position),fav_grid_image);

        // The listeners are created again on each bind and replace those set by an earlier bind of
        // this view.
        InitInfo(fav_grid_flipButton,fav_grid_single_Front,fav_grid_single_Back,false,position,fav_grid_image,ParentItem.get(position));

        return convertView;



    }

    /**
     * Uses the bytes already stored on the item when present. Otherwise it queries the database on
     * the calling thread, here the UI thread inside getView, and stores the result on the item so
     * later binds skip the query. A null result is stored as null, so an item without an image is
     * queried again on every bind and shows the ic_order drawable.
     */
    void getImage(Items item,ImageView imageView) {
        if(item.ItemImage!=null) {
            imageByteArray = item.ItemImage;
            if(imageByteArray!=null){
            Glide.with(context)
                    .load(imageByteArray)
                    .into(imageView);
        }
        }else {
            imageByteArray= localDataBaseManager.selectImagebyItemId(item.Material_id());
            item.ItemImage = imageByteArray;
            if (imageByteArray == null) {
                Glide.with(context)
                        .load(getImage("ic_order"))
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(imageByteArray)
                        .into(imageView);
            }
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public Items getItem(int position) {
        return ParentItem.get(position);
    }

    /**
     * Each position is its own view type, matched by getViewTypeCount, so views are recycled only
     * within a position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // each item gets its own view type; a list view needs at least one
        return Math.max(1, getCount());
    }

    /**
     * Looks up a drawable resource id by name in this app's package; getIdentifier returns 0 when
     * no name matches.
     */
    public int getImage(String imageName) {

        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }


    /**
     * The button and the image each toggle the card at pos. The side being shown runs
     * flip_right_out, the hidden side runs flight_left_in, and the new side is recorded in
     * isbackitem. An empty note hides the button, and the image click then does nothing.
     */
    void InitInfo(final ImageButton btn, final LinearLayout imgfront, final LinearLayout imgback, final boolean isFavlist, final int pos, final ImageView imgView, final Items itm){
        if(itm.getMaterial_note().equals(""))
            btn.setVisibility(View.GONE);
        else
            btn.setVisibility(View.VISIBLE);

        // The click handlers below read isbackitem[pos] at click time, not this field.
        this.isBack=isbackitem[pos];
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Animators are inflated on each click, so every flip gets fresh sets that can
                // target either layout.
                final AnimatorSet setRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_right_out);
                final AnimatorSet setLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flight_left_in);

                // Example: the first click on the card at pos 3 finds false, turns the front out
                // and the back in, and stores true; the next click reverses this.
                if(!isbackitem[pos]){
                    setRightOut.setTarget(imgfront);
                    setLeftIn.setTarget(imgback);
                    setRightOut.start();
                    setLeftIn.start();
                    isbackitem[pos]=true;
                    isBack=true;

                }else {
                    setRightOut.setTarget(imgback);
                    setLeftIn.setTarget(imgfront);
                    setRightOut.start();
                    setLeftIn.start();
                    isBack=false;
                    isbackitem[pos]=false;
                }
            }
        });

        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as the button, but checked here because the image stays visible when
                // the note is empty.
                if(!itm.getMaterial_note().equals("")){
                    final AnimatorSet setRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_right_out);
                    final AnimatorSet setLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flight_left_in);

                    if(!isbackitem[pos]){
                        setRightOut.setTarget(imgfront);
                        setLeftIn.setTarget(imgback);
                        setRightOut.start();
                        setLeftIn.start();
                        isbackitem[pos]=true;
                        isBack=true;

                    }else {
                        setRightOut.setTarget(imgback);
                        setLeftIn.setTarget(imgfront);
                        setRightOut.start();
                        setLeftIn.start();
                        isBack=false;
                        isbackitem[pos]=false;
                    }

                }

            }
        });
    }

    /**
     * Returns the selling price of the first unit whose ut_def is 1 or 3 and also writes it to
     * item.material_price. If no unit matches, it returns the literal "Price" and leaves
     * material_price unchanged. Example: units with ut_def 2, 3, 1 give the second unit's price.
     */
    String InitPrice(Items item){
        for(int i=0;i<item.MaterialUnits().size();i++)
            if(item.MaterialUnits().get(i).getUt_def()==1||item.MaterialUnits().get(i).getUt_def()==3){
                item.material_price=String.valueOf(item.MaterialUnits().get(i).Ut_Sell_Price());
                return  String.valueOf(item.MaterialUnits().get(i).Ut_Sell_Price());
            }
        return "Price";

    }



    public void SetContex(Context cnt){
        mycontex=cnt;
    }

}
