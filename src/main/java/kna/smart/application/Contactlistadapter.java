/*
 * Binds ContactData entries to contact_itemlist rows, showing the name, location, first telephone,
 * fax and email in the bundled Arabic font. The context and the list are static, so all instances
 * share them, and constructing a new adapter switches any existing one to the newest list. The
 * list is held by reference, so its contents at bind time are what appear.
 */
package kna.smart.application;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class Contactlistadapter extends RecyclerView.Adapter<Contactlistadapter.ViewHolder> {
    View view1 ;
    static Context context;
    ViewHolder viewHolder1;
    static ArrayList<ContactData> contact_lists;


    public Contactlistadapter(Context ctx, ArrayList<ContactData> contact_list){
        context = ctx;
        contact_lists = contact_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view1 = LayoutInflater.from(context).inflate(R.layout.contact_itemlist, parent, false);
        viewHolder1 = new ViewHolder(view1);
        return viewHolder1;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A Typeface is loaded from assets on every bind, once for each row as it scrolls into
        // view.
        Typeface type = Typeface.createFromAsset(context.getAssets(),"font/arabic.ttf");
        holder.name.setTypeface(type);
        holder.location.setTypeface(type);
        holder.phoneno.setTypeface(type);
        holder.fax.setTypeface(type);

        holder.name.setText(contact_lists.get(position).getNAME());
        holder.location.setText(contact_lists.get(position).getLOCATION());
        holder.phoneno.setText(contact_lists.get(position).getTEL1());
        holder.fax.setText(contact_lists.get(position).getFAX());
        // Only this adapter fills txt_emailid; search-result rows leave that view as the layout
        // defines it.
        holder.email.setText(contact_lists.get(position).getEMAIL());
    }

    @Override
    public int getItemCount() {
        return contact_lists.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name,location,phoneno,fax,email;


        public ViewHolder(View v) {
            super(v);
            name = (TextView)v.findViewById(R.id.txt_name);
            location= (TextView)v.findViewById(R.id.txt_location);
            phoneno = (TextView)v.findViewById(R.id.txt_phneno);
            fax = (TextView)v.findViewById(R.id.txt_fax);
            email= (TextView)v.findViewById(R.id.txt_emailid);
        }
    }
}
