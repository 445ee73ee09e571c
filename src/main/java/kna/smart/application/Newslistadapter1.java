/*
 * Fills rows of the news_item1 layout from a list of news items. Each bind sets three text views
 * in an asset font and scans the summary HTML for an img src to form a Glide thumbnail URL. It
 * also attaches a click that opens NewsDetails for that position inside nav_fragment. The item
 * list is a static field, so building another Newslistadapter1 changes what every instance of this
 * class binds.
 */
package kna.smart.application;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Variant of the news adapter for the news_item1 layout. It shows the title, the raw summary and
 * the post date instead of cleaned article text, and binds every item.
 */
class Newslistadapter1 extends RecyclerView.Adapter<Newslistadapter1.ViewHolder> {
    ViewHolder viewHolder1;
    View view1;
    Context context;

    // Define a static class ViewHolder
    static ArrayList<Newsdata> news_lists;
    /**
     * Holds the four views looked up once for each inflated news_item1 row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView news_title,news_date,news_summ;
        public ImageView news_grid_img;

        public ViewHolder(View v) {
            super(v);
            news_title = (TextView) v.findViewById(R.id.news_title);
            news_summ = (TextView)v.findViewById(R.id.news_summ);
            news_date = (TextView)v.findViewById(R.id.news_date);
            news_grid_img = (ImageView)v.findViewById(R.id.news_grid_img);
        }
    }

    // Constructor to initalize context and objects
    public Newslistadapter1(Context context, ArrayList<Newsdata> news_list) {
        this.context = context;
        // Static assignment: the latest constructor call sets the list that all instances of this
        // class read in binding and counting.
        news_lists = news_list;
    }
    @Override
    public Newslistadapter1.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view by inflating the custom layout view
        view1 = LayoutInflater.from(context).inflate(R.layout.news_item1, parent, false);
        viewHolder1 = new ViewHolder(view1);
        return viewHolder1;
    }

    @Override
    public void onBindViewHolder(Newslistadapter1.ViewHolder holder, final int position) {
        // The typeface is created from assets on each bind and applied to the title, date and
        // summary views.
        Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");
        holder.news_title.setText(news_lists.get(position).gettitle());
        holder.news_title.setTypeface(type);
        holder.news_date.setTypeface(type);
        holder.news_summ.setTypeface(type);
        // The summary is set as a plain String, so any markup in it shows as literal text; the
        // same string is scanned for an image below.
        holder.news_summ.setText(news_lists.get(position).getsummary());
        holder.news_date.setText(news_lists.get(position).getpostdate());
        // -- extract img from string_text
        String url= news_lists.get(position).getsummary();
        // Case-insensitive; group 1 is the quoted src value, so <IMG src="/up/b.png"> yields
        // /up/b.png.
        String imgRegex = "(?i)<img[^>]+?src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";
        Pattern p = Pattern.compile(imgRegex);
        // A null summary is matched as an empty string, so no image is found.
        Matcher m = p.matcher(url == null ? "" : url);
        String out=null;
        // Each match overwrites out, so the last img tag in the summary wins.
        while (m.find()) {
            out = m.group(1);
        }
        // -- Set value image
        Glide.with(context).load("http://www.news-site.example"+out).override(200, 200).placeholder(R.drawable.ic_log).into(holder.news_grid_img);
        // Every bound item gets a fresh listener, replacing whatever listener the recycled holder
        // had.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new NewsDetails(context,news_lists,position);
                // Requires the adapter's Context to be an AppCompatActivity; any other Context
                // makes this cast throw on click.
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                // The back-stack entry named after the fragment class lets Back restore the list
                // after the replace.
                FragmentTransaction fragmentTransaction = fm.beginTransaction().addToBackStack(fragment.getClass().getName());
                fragmentTransaction.replace(R.id.nav_fragment, fragment);
                fragmentTransaction.commit();
            }
        });
    }
    @Override
    public int getItemCount() {
        return news_lists.size();
    }
}
