/*
 * Shows school news as a horizontal carousel. onActivityCreated shows a blocking progress dialog,
 * queues a Volley GET for the news feed and sets up the RecyclerView. The response is parsed into
 * NewsSlidData items and handed to NewsSlider_adapter, and either listener closes the dialog. Each
 * card shows a title and an image, and a tap opens that item's article HTML in a FinestWebView.
 * The fragment owns its RequestQueue: it is created on first use and stopped in onDestroy.
 */
package kna.smart.application;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.thefinestartist.finestwebview.FinestWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kna.smart.application.DataModel.NewsSlidData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsSliderFragment extends Fragment {


    private static final String TAG = New_THome.class.getSimpleName();
    String admistn_link, calender_link;
    RecyclerView recyclerView;
    /**
     * Timeout for the first attempt; the retry policy set in getnewsT derives the retry's timeout
     * from it.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private static String FullName, Address, CivilId, Nationality, GenderType, Phone1, Phone2, Phone3, Email1;
    private static TextView txt_address, txt_civilid, txt_email1, txt_fullnme, txt_gender, txt_nation, txt_phone1, txt_phone2, txt_phone3;

    ArrayList<NewsSlidData> news_data_list;
    NewsSlidData news_list;
    String unique_id;
    /**
     * Created lazily by getnewsT and released in onDestroy, so each fragment instance holds at
     * most one queue at a time.
     */
    RequestQueue requestQueue;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // stop halts the queue's dispatcher threads; nulling the field makes the next getnewsT
            // build a fresh queue instead of adding to a stopped one.
            requestQueue.stop();
            requestQueue = null;
        }
    }



    /**
     * Shown in onActivityCreated and dismissed by whichever listener answers the request.
     */
    private ProgressDialog pdia;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.slidernews, container, false);
        overrideFonts(getActivity(), view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The instance survives configuration changes, but onActivityCreated still runs again for
        // the new activity, which shows a new dialog and sends a new request.
        setRetainInstance(true);

        // An indeterminate dialog whose default look is replaced by the dialog layout on a
        // transparent window.
        pdia = ProgressDialog.show(getActivity(), null, null, true);
        pdia.setContentView(R.layout.dialog);
        pdia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pdia.show();


        // The request is only queued here; Volley delivers the response on the main thread after
        // this method returns, so recyclerView is assigned below before onResponse reads it.
        getnewsT();
        recyclerView = (RecyclerView) getActivity().findViewById(R.id.recy_home_news);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

    }
    protected void getnewsT() {
        String URL = "https://pay.school.example/EClass/WcfEClassService.svc/getschoolnews";

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL, new Response.Listener<String>() {
            JSONArray obj;



            @Override
            public void onResponse(String response) {
                String status = "";
                try {
                    // If parsing fails, obj keeps its previous value, null on first use: the list
                    // then stays empty.
                    obj = new JSONArray( response);

                } catch (JSONException e) {
                }

                Log.e("status",status);
                JSONObject itemcategoryjosn;
                try {


                    // The list is created before anything here can throw, so the adapter never
                    // receives null; a malformed item ends the loop but keeps the items read
                    // before it.
                    news_data_list = new ArrayList<NewsSlidData>();
                    for (int i = 0; obj != null && i < obj.length(); i++) {
                        itemcategoryjosn = obj.getJSONObject(i);
                        news_list = new NewsSlidData(itemcategoryjosn);
                        news_data_list.add(news_list);
                    }
                } catch (JSONException e) {
                }
                // Each response installs a new adapter, and when parsing failed that adapter holds
                // an empty list.
                NewsSlider_adapter location_adapter = new NewsSlider_adapter(getActivity(), news_data_list);
                recyclerView.setAdapter(location_adapter);
                pdia.dismiss();
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {


                // The fragment may be detached when the error arrives; without an activity there
                // is no context for the toast, so the handler returns early.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "No response", Toast.LENGTH_LONG).show();
                pdia.dismiss();



            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Supplies no parameters, so the request goes to the URL exactly as written.
                Map<String, String> map = new HashMap<String, String>();


                return map;
            }

        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
        // With a 10000 ms initial timeout, one retry and a backoff of 1.0, the first attempt waits
        // up to 10000 ms and the retry up to 10000 + 10000 × 1.0 = 20000 ms before the error
        // listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
    }
    /**
     * Recursive font walk over the fragment's tree: every TextView gets the font, and because each
     * call has its own try, a failure on one view skips only that view.
     */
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
    /**
     * Binds the parsed news list to cards, showing it in the order given without changing it.
     */
    private class NewsSlider_adapter extends RecyclerView.Adapter<NewsSlider_adapter.ViewHolder> {

        Context context;
        ArrayList<NewsSlidData> product_cate_list;
        ViewHolder viewHolder1;
        ArrayList<String> Rooms;
        ArrayList<String> ShortNames;
        ArrayList<String> StartTimes;
        View v;

        public NewsSlider_adapter(Context context1, ArrayList<NewsSlidData> product_cate_lis) {

            context = context1;

            product_cate_list = product_cate_lis;


        }

        @Override
        public NewsSlider_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            v = LayoutInflater.from(context).inflate(R.layout.news_item, parent, false);

            viewHolder1 = new NewsSlider_adapter.ViewHolder(v);

            return viewHolder1;
        }

        @Override
        public void onBindViewHolder(NewsSlider_adapter.ViewHolder holder, final int position) {
            // A Typeface is created from assets on every bind.
            Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");

            holder.news_title.setTypeface(type);
            holder.news_article.setTypeface(type);
            // The article text stays hidden on the card; it is seen only through the web view
            // opened on tap.
            holder.news_article.setVisibility(View.GONE);
            holder.news_title.setText(product_cate_list.get(position).getTitle());

            // Glide loads the photo resized to 200 × 200 pixels and shows ic_log while it loads.
            Glide.with(context)
                    .load(product_cate_list.get(position).getPhoto())
                    .override(200, 200)
                    .placeholder(R.drawable.ic_log)
                    .into(holder.news_grid_img);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position captured at bind time selects the article; the list is never
                    // changed after the adapter is set, so it stays valid.
                    String html = product_cate_list.get(position).getArticle();
                    // Loads the article as an HTML string rather than a URL, so there is no page
                    // address to show, in keeping with showUrl(false) and the empty default title.
                    new FinestWebView.Builder(context)
                            .theme(R.style.FinestWebViewTheme)
                            .titleDefault("")
                            .showUrl(false)
                            .statusBarColorRes(R.color.colorPrimary)
                            .toolbarColorRes(R.color.colorPrimary)
                            .titleColorRes(R.color.finestWhite)
                            .urlColorRes(R.color.colorPrimary)
                            .iconDefaultColorRes(R.color.finestWhite)
                            .progressBarColorRes(R.color.finestWhite)
                            .stringResCopiedToClipboard(R.string.copied_to_clipboard)
                            .stringResCopiedToClipboard(R.string.copied_to_clipboard)
                            .stringResCopiedToClipboard(R.string.copied_to_clipboard)
                            .showSwipeRefreshLayout(true)
                            .swipeRefreshColorRes(R.color.colorPrimary)
                            .showIconBack(true)
                            .showIconMenu(false)
                            .dividerHeight(0)
                            .gradientDivider(false)
                            .setCustomAnimations(R.anim.slide_up, R.anim.hold, R.anim.hold, R.anim.slide_down)
                            .load(html, "text/html; charset=utf-8", "utf-8");

                }
            });

        }

        @Override
        public int getItemCount() {

            // Zero when the feed was empty or unreadable, which leaves the carousel blank.
            return product_cate_list.size();
        }

        // Inner class to define the holder for each grid  items
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView news_title, news_article;
            public ImageView news_grid_img;
            public ViewHolder(View v) {

                super(v);

                this.news_title = (TextView) v.findViewById(R.id.news_title);
                this.news_grid_img = (ImageView) v.findViewById(R.id.news_grid_img);
                this.news_article = (TextView) v.findViewById(R.id.news_article);

            }

        }

    }
}
