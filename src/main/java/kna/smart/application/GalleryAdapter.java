/*
 * RecyclerView adapter that pairs a list of ImageModel entries with a parallel list of titles.
 * Each row loads its entry's URL into an image through Glide and shows the matching title in bold
 * with the font/arabic.ttf asset.
 */
package kna.smart.application;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<ImageModel> data = new ArrayList<>();
    ArrayList<String> title = new ArrayList<>();
    Context context;


    /**
     * Keeps references to both lists. data needs at least as many entries as title, because the
     * count comes from title and binding indexes data by the same position.
     */
    public GalleryAdapter(Context context, List<ImageModel> data,ArrayList title) {
        this.context = context;
        this.data = data;
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new MyItemHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");
            // Glide first shows a half-size thumbnail, resizes the image to 200×200 pixels,
            // cross-fades it in, and caches both the source and the resized result on disk.
            Glide.with(context).load(data.get(i).getUrl())
                    .thumbnail(0.5f)
                    .override(200, 200)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(((MyItemHolder) viewHolder).mImg);
            ((MyItemHolder) viewHolder).text.setText(title.get(i));

        if(type.isBold()){
            ((MyItemHolder) viewHolder).text.setTypeface(type,Typeface.BOLD);
        }
        else{
            ((MyItemHolder) viewHolder).text.setTypeface(type,Typeface.BOLD);

        }

    }

    @Override
    public int getItemCount() {
        // Row count follows the titles; with an empty title list no rows are bound and data is
        // never read.
        return title.size();
    }

    /**
     * Static holder that caches the image and text views of one list_item row, so binding avoids
     * repeated lookups.
     */
    public static class MyItemHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView text;
        public MyItemHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.item_img);
            text =(TextView) itemView.findViewById(R.id.text);
        }
    }
}
