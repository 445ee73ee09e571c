/*
 * Adapts two parallel lists, photo URLs and titles, to a RecyclerView of press items, one row per
 * index. Each row inflates item_press, sets its title in the bundled Arabic font and loads its
 * photo through Glide.
 */
package kna.smart.application;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Press_adapter extends RecyclerView.Adapter<Press_adapter.ViewHolder> {

			/**
			 * Overwritten with each bound position, so it follows scrolling order rather than list
			 * order.
			 */
			int lastPosition=-1;
            ArrayList<String> pressPhotoUrl=new ArrayList<>();
            ArrayList<String> pressTitle=new ArrayList<>();

            private Context context;

            /**
             * Keeps the caller's lists by reference. getItemCount follows pressPhotoUrl, so
             * pressTitle must be at least as long, or binding throws IndexOutOfBoundsException.
             */
            public Press_adapter(Context context, ArrayList<String> pressPhotoUrl,ArrayList<String> pressTitle) {

                this.context = context;
                this.pressPhotoUrl=pressPhotoUrl;
                this.pressTitle=pressTitle;
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {


                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_press, viewGroup, false);
                ViewHolder viewHolder = new ViewHolder(view);
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(Press_adapter.ViewHolder viewHolder, int i) {
                // Loads the typeface from assets on every bind; only the title view is restyled.
                Typeface type= Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");
                viewHolder.news_title1.setTypeface(type);

                lastPosition=i;
                viewHolder.news_title1.setText(pressTitle.get(i));
                // Glide fetches the URL asynchronously and clears any earlier request on this
                // ImageView when the holder is rebound to another row.
                Glide.with(context).load(pressPhotoUrl.get(i)).into(viewHolder.news_grid_img1);

            }

            @Override
            public int getItemCount() {
                return pressPhotoUrl.size();
            }

    public class ViewHolder extends RecyclerView.ViewHolder {
        Button book;
        TextView message_tv;
        TextView news_title1;
        ImageView news_grid_img1;

        public ViewHolder(View convertView) {
            super(convertView);
            news_title1 = (TextView) convertView.findViewById(R.id.news_title1);
            news_grid_img1 = (ImageView) convertView.findViewById(R.id.news_grid_img1);
        }
    }
}
