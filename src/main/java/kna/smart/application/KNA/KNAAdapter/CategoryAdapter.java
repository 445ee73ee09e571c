/*
 * Grid adapter that renders one cell per name, taking each cell's image from an int array and its
 * text from a name list at the same position. Each call to getView inflates a new griditem layout,
 * loads the image with Glide and writes the name into two text views. The cell count comes from
 * the name list alone.
 */
package kna.smart.application.KNA.KNAAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kna.smart.application.R;

public class CategoryAdapter extends ArrayAdapter<String> {

    ArrayList<String> CatName=new ArrayList<String>();
    /**
     * Indexed by grid position; Glide's load(int) treats each value as a drawable resource id, so
     * the array needs at least as many entries as CatName.
     */
    int[] CatImage;
    ArrayList<Bitmap> CatImageBitmap=new ArrayList<Bitmap>();
    private final Context context;
    View screener;
    public CategoryAdapter(Context context, ArrayList<String> CatName, int[] CatImage, ArrayList<Bitmap> CatImageBitmap)
    {
        // No backing list is passed to ArrayAdapter; the getCount override supplies the count from
        // CatName instead.
        super(context, R.layout.griditem);
        this.context=context;
        this.CatName=CatName;
        this.CatImage=CatImage;
        this.CatImageBitmap=CatImageBitmap;


    }
    public int getCount()
    {
        return this.CatName.size();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // convertView is ignored, so every call inflates a new cell. Any exception is swallowed,
        // and the method then returns either the partly filled view or null if inflation itself
        // failed.
        View rowView = null;

            try {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.griditem, parent, false);
                ImageView img_Logo_GridItem = (ImageView) rowView.findViewById(R.id.img_Logo_GridItem);
                TextView txt_Name_GridItem = (TextView) rowView.findViewById(R.id.txt_Name_GridItem);
                TextView txt_Name_GridItem2 = (TextView) rowView.findViewById(R.id.txt_Name_GridItem2);

                Glide.with(this.context).load(CatImage[position]).into(img_Logo_GridItem);
                String b=CatName.get(position);
                txt_Name_GridItem.setText(CatName.get(position));
                txt_Name_GridItem2.setText(CatName.get(position));

            }
            catch (Exception e)
            {
             }

        return rowView;
}}
