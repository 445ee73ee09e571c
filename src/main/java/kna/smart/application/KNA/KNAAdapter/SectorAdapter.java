/*
 * Grid adapter for the sector publications: each cell shows a remote image and a name taken from
 * two parallel lists at the same position. getView inflates a new griditem layout, normalises the
 * image path to forward slashes, parses it as a Uri and has Glide load it at a fixed size with
 * disk caching. The same name goes into two text views. The cell count comes only from CatName, so
 * CatImage must hold at least as many entries.
 */
package kna.smart.application.KNA.KNAAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import kna.smart.application.R;

public class SectorAdapter extends ArrayAdapter<String> {

    ArrayList<String> CatName=new ArrayList<String>();
    ArrayList<String> CatImage;
    /**
     * Stored from the constructor but not read by getView.
     */
    ArrayList<Bitmap> CatImageBitmap=new ArrayList<Bitmap>();
    private final Context context;
    View screener;
    /**
     * Keeps references to the caller's lists rather than copies, so later changes to those lists
     * show up on the next redraw.
     */
    public SectorAdapter(Context context, ArrayList<String> CatName, ArrayList<String> CatImage, ArrayList<Bitmap> CatImageBitmap)
    {
        super(context, R.layout.griditem);
        this.context=context;
        this.CatName=CatName;
        this.CatImage=CatImage;
        this.CatImageBitmap=CatImageBitmap;


    }
    public int getCount()
    {
        // Overrides the count because no list is given to the ArrayAdapter superclass; an empty
        // CatName gives an empty grid.
        return this.CatName.size();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // convertView is not reused, so each call inflates a fresh cell. Any exception, such as
        // CatImage being shorter than CatName, is swallowed, and the method then returns the
        // partly filled view.
        View rowView = null;

            try {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.griditem, parent, false);
                ImageView img_Logo_GridItem = (ImageView) rowView.findViewById(R.id.img_Logo_GridItem);
                TextView txt_Name_GridItem = (TextView) rowView.findViewById(R.id.txt_Name_GridItem);
                TextView txt_Name_GridItem2 = (TextView) rowView.findViewById(R.id.txt_Name_GridItem2);
                // image paths may come with Windows-style separators
                String imagePath = CatImage.get(position).toString();
                imagePath=imagePath.replace('\\', '/');

                Uri uritalaat = Uri.parse(imagePath);
                        // thumbnail(0.5f) shows a half-resolution preview first, override(200,
                        // 200) decodes to 200×200 pixels, crossFade animates the swap, and
                        // DiskCacheStrategy.ALL caches both the source and the resized result.
                        Glide
                                .with(this.context)
                                .load(uritalaat)
                                .thumbnail(0.5f)
                                .override(200, 200)
                                .crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(img_Logo_GridItem);

                String b=CatName.get(position);
                // Both text views show the same name, and a failure here leaves the image request
                // already started.
                txt_Name_GridItem.setText(CatName.get(position));
                txt_Name_GridItem2.setText(CatName.get(position));

            }
            catch (Exception e)
            {
             }

        return rowView;
}}
