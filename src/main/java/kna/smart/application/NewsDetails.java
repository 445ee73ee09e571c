/*
 * Shows one item from a news list chosen by index. The list, the index and a context for image
 * loading come in through the three-argument constructor. onActivityCreated then fills the title,
 * date, article and image views from that item, with Glide loading the picture.
 */
package kna.smart.application;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * The tapped news item in full: its title, date, image and article text.
 */
public class NewsDetails extends Fragment {

    Context context;
    ArrayList<Newsdata> news_lists;
    int position;

    /**
     * The framework uses this no-argument form when it re-creates the fragment, which leaves the
     * list null, so onActivityCreated shows the bare layout.
     */
    public NewsDetails() {
    }

    /**
     * position must be a valid index into news_lists; onActivityCreated reads it without checking.
     */
    public NewsDetails(Context context, ArrayList<Newsdata> news_lists, int position) {
        this.context = context;
        this.news_lists = news_lists;
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_details, container, false);
        overrideFonts(getActivity(), view);
        return view;
    }

    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf"));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView news_title = (TextView) getActivity().findViewById(R.id.details_title);
        TextView news_date = (TextView) getActivity().findViewById(R.id.details_date);
        TextView news_article = (TextView) getActivity().findViewById(R.id.details_article);
        ImageView news_img = (ImageView) getActivity().findViewById(R.id.details_img);
        if (news_lists == null) {
            return;
        }

        Newsdata news = news_lists.get(position);
        news_title.setText(news.gettitle());
        news_date.setText(news.getpostdate());
        // The article is HTML: its images are dropped and its text shown, as in the news strip.
        if (news.getarticle() != null) {
            Document document = Jsoup.parse(news.getarticle());
            document.select("img").remove();
            // The cleaned document is serialized and parsed again so that text() returns only its
            // visible text, with tags removed and whitespace collapsed.
            news_article.setText(Jsoup.parse(document.toString()).text());
        }
        // Glide uses the context given to the constructor, not getActivity(), and shows ic_log
        // while the image loads.
        Glide.with(context).load(news.getimage()).placeholder(R.drawable.ic_log).into(news_img);
    }
}
