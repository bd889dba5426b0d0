/*
 * Holds the name, count and image views of one category row, so a RecyclerView binding can set
 * them without looking them up again.
 */
package com.lormedor.lormedorEmenu.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormedor.lormedorEmenu.R;

public class CategoriesViewHolder  extends RecyclerView.ViewHolder{
    TextView className,itemCount;
    RoundedImageView imageview_main_image2;
    public CategoriesViewHolder(View itemView) {
        super(itemView);

        // Each id must exist in the row layout, or the field stays null.
        className = itemView.findViewById(R.id.className);
        itemCount= itemView.findViewById(R.id.itemCount);

        imageview_main_image2 = itemView.findViewById(R.id.imageview_main_image2);

    }
}
