/*
 * Binds news items to RecyclerView rows built from the news_item layout. Each bind sets the title
 * in an asset font, reduces the article HTML to plain text and pulls an img src out of the summary
 * HTML to build a Glide thumbnail URL. Tapping a row swaps a NewsDetails fragment into the
 * nav_fragment container, passing the list and the tapped position. Rows whose article is null are
 * blanked rather than filled.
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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class Newslistadapter extends RecyclerView.Adapter<Newslistadapter.ViewHolder> {
    ViewHolder viewHolder1;
    View view1;
    Context context;
    // Define a static class ViewHolder
    static ArrayList<Newsdata> news_lists;
    /**
     * Caches the three views of one news_item row, so binding does not repeat the findViewById
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView news_title,news_article;
        public ImageView news_grid_img;

        public ViewHolder(View v) {
            super(v);
            news_title = (TextView) v.findViewById(R.id.news_title);
            news_grid_img = (ImageView)v.findViewById(R.id.news_grid_img);
            news_article = (TextView)v.findViewById(R.id.news_article);

        }
    }

    // Constructor to initalize context and objects
    public Newslistadapter(Context context, ArrayList<Newsdata> news_list) {
        this.context = context;
        // The list field is static, so the most recent constructor call decides what every
        // instance of this class shows and counts.
        news_lists = news_list;
    }
    @Override
    public Newslistadapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view by inflating the custom layout view
        view1 = LayoutInflater.from(context).inflate(R.layout.news_item, parent, false);
        // Each call returns a new holder for a newly inflated view; the two fields only keep the
        // most recent one.
        viewHolder1 = new ViewHolder(view1);
        return viewHolder1;
    }

    @Override
    public void onBindViewHolder(Newslistadapter.ViewHolder holder, final int position) {
        // The font is loaded from assets again on every bind.
        Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");
        String content= news_lists.get(position).getarticle();
        // Items with a null article get their views cleared and no click listener, so a recycled
        // holder shows nothing from an earlier item.
        if(content!=null) {
            // -- Set value title
            holder.news_title.setText(news_lists.get(position).gettitle());
            holder.news_title.setTypeface(type);

            // -- Set value html to text
            Document document = Jsoup.parse(news_lists.get(position).getarticle());
            // Dropping img elements before extracting text keeps images out of the preview; for
            // example, <p>Hi<img src=a.png> there</p> ends up as Hi there.
            document.select("img").remove();
            String content1 = Jsoup.parse(document.toString()).text();
            holder.news_article.setText(content1);

            // -- extract img from string_text
            String url= news_lists.get(position).getsummary();
            // Case-insensitive; group 1 captures the quoted src value of an img tag, so <img alt=x
            // src='/up/a.jpg'> yields /up/a.jpg.
            String imgRegex = "(?i)<img[^>]+?src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";
            Pattern p = Pattern.compile(imgRegex);
            Matcher m = p.matcher(url != null ? url : "");
            String out=null;
            // Only the last match is kept, so when the summary holds several img tags the final
            // one supplies the thumbnail.
            while (m.find()) {
                out = m.group(1);
            }
            // -- Set value image
            Glide.with(context).load("http://www.news-site.example"+out).override(200, 200).placeholder(R.drawable.ic_log).into(holder.news_grid_img);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the index captured at bind time, and NewsDetails receives the
                    // whole list along with it.
                    Fragment fragment = new NewsDetails(context,news_lists,position);
                    // Clicking works only if the adapter was built with an AppCompatActivity as
                    // its Context, since the cast would otherwise throw ClassCastException.
                    FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                    // Adding the transaction to the back stack under the fragment class name lets
                    // Back return to the list after the replace.
                    FragmentTransaction fragmentTransaction = fm.beginTransaction().addToBackStack(fragment.getClass().getName());
                    fragmentTransaction.replace(R.id.nav_fragment, fragment);
                    fragmentTransaction.commit();
                }
            });
        } else {
            holder.news_title.setText(null);
            holder.news_article.setText(null);
            // Cancels any pending Glide load into this recycled view, so a late image from an
            // earlier item cannot appear after clearing.
            Glide.clear(holder.news_grid_img);
            holder.news_grid_img.setImageDrawable(null);
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return news_lists.size();
    }
}
