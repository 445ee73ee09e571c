/*
 * Lists received notifications in a RecyclerView from five parallel string lists that share one
 * index per row: date, message text, message id, read status and sender. A status containing
 * "false" marks an unread row. Tapping an unread row greys it and runs a background task that
 * calls Web_message.set_read_msg with the row's id behind a progress dialog, then shows the text
 * in an alert. Tapping a read row shows the alert directly, and a long press opens a bottom sheet
 * with text, date and sender. The view and builder1 fields hold the latest inflated row and the
 * latest dialog builder.
 */
package kna.smart.application;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class notifylist extends RecyclerView.Adapter<notifylist.ViewHolder>{
    /**
     * Used for loading the font, building dialogs and as the background task's Context.
     */
    Context context;

    /**
     * Looks up the msg, date and sender views of one inflated row once, so binding does not search
     * the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView msg, date,sender;
        ImageView newsimageView;
        Button book;

        public ViewHolder(View itemView) {
            super(itemView);

            msg = (TextView) itemView.findViewById(R.id.msg);
            date = (TextView) itemView.findViewById(R.id.date);
            sender = (TextView) itemView.findViewById(R.id.sender);

        }
    }
    /**
     * Entry i of each list describes row i. The constructor replaces these empty lists with the
     * caller's lists, which are kept by reference, not copied.
     */
    ArrayList<String> date = new ArrayList<String>();
    ArrayList<String> msg_shw = new ArrayList<String>();
    ArrayList<String> id = new ArrayList<String>();
    ArrayList<String> status = new ArrayList<String>();
    ArrayList<String> sender = new ArrayList<String>();

    /**
     * Last row view inflated by onCreateViewHolder. dialog() takes its root view's context, so a
     * row must have been created before a long press can open the sheet.
     */
    View view;

    public notifylist(Context context, ArrayList<String> date, ArrayList<String> msg_shw, ArrayList<String> id, ArrayList<String> status, ArrayList<String> sender) {
        this.context = context;
        this.date = date;
        this.msg_shw = msg_shw;
        this.id = id;
        this.status = status;
        this.sender = sender;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_notification, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Loads font/arabic.ttf from the app's assets on every bind and applies it to all three
        // text views.
        Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");
        holder.msg.setTypeface(type);
        holder.date.setTypeface(type);
        holder.sender.setTypeface(type);

        // getItemCount follows msg_shw, so every other list needs at least as many entries or get
        // throws IndexOutOfBoundsException.
        holder.msg.setText(msg_shw.get(position));
        holder.date.setText(date.get(position));
        holder.sender.setText("مرسل : " + sender.get(position));
        // Messages already read are shown greyed out
        if (!status.get(position).contains("false")){
            // Any status without the substring "false", for example "true" or an empty string,
            // counts as read.
            holder.itemView.setBackgroundColor(Color.parseColor("#BEBEBE"));
        }

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                dialog(context,msg_shw.get(position),date.get(position),sender.get(position));
                // Consumes the long press, so the tap's handling does not run as well.
                return true;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The status is read at tap time. The entry itself is not changed here, so a later
                // tap on the same row takes this branch again until the lists are replaced.
                if (status.get(position).contains("false")){
                    holder.itemView.setBackgroundColor(Color.parseColor("#BEBEBE"));
                    // The row turns grey before the server call. The task gets the id to mark and
                    // the text to show when it finishes.
                    LongOperation_new_home runner = new LongOperation_new_home(context, id.get(position), msg_shw.get(position));
                    runner.execute("");
                }else{
                    // Read rows skip the server call and show the text at once in a dialog themed
                    // with R.style.myDialog.
                    builder1 = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.myDialog));

                    builder1.setMessage(msg_shw.get(position));
                    builder1.setCancelable(true);
                    builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                }
            }
        });



    }
    /**
     * Shared by the tap handler and the background task's onPostExecute; each use replaces it with
     * a new builder before showing a dialog.
     */
    AlertDialog.Builder builder1;
    /**
     * Marks one message read off the UI thread: a progress dialog runs before the call, and an
     * alert with the message text follows it.
     */
    private class LongOperation_new_home extends AsyncTask<String, Void, Void> {

        String messageId, message;
        Context context;
        private ProgressDialog pdia;

        public LongOperation_new_home(Context Applibrarysearch, String messageId, String message) {

            this.messageId = messageId;
            context = Applibrarysearch;
            this.message = message;
        }

        @Override
        protected void onPreExecute() {

            // ProgressDialog.show opens an indeterminate dialog at once. The custom layout and a
            // fully transparent background (colour 0) then replace its default look.
            pdia = ProgressDialog.show(context, null, null, true);
            pdia.setContentView(R.layout.dialog);
            pdia.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            pdia.show();


        }

        @Override
        protected Void doInBackground(String... params) {

            Web_message web_message = new Web_message();

            // Runs on the worker thread, so the blocking SOAP call stays off the UI thread. The
            // call returns nothing, so the alert below appears whether or not the server accepted
            // it.
            web_message.set_read_msg(context, messageId);
            return null;

        }

        @Override
        protected void onPostExecute(final Void unused) {
            super.onPostExecute(unused);

            // Runs on the UI thread after the call: closes the progress dialog, then shows the
            // message text.
            pdia.dismiss();
            builder1 = new AlertDialog.Builder(
                    new ContextThemeWrapper(context, R.style.myDialog));

            builder1.setMessage(message);
            builder1.setCancelable(true);
            builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            AlertDialog alert11 = builder1.create();
            alert11.show();



        }

        @Override
        protected void onProgressUpdate(final Void... values) {

        }
    }

    /**
     * Builds a bottom sheet from item_list_notification1. The sheet's Context comes from the last
     * inflated row, while the layout is inflated with the adapter's context.
     */
    private void dialog(Context context, String msg, String date, String sender) {

        BottomSheetDialog mBottomSheetDialog =
                new BottomSheetDialog(view.getRootView().getContext());
        View sheetView = LayoutInflater.from(context).inflate(R.layout.item_list_notification1, null);

        TextView msg_dialog = (TextView) sheetView.findViewById(R.id.msg);
        TextView date_dialog = (TextView) sheetView.findViewById(R.id.date);
        TextView sender_dialog = (TextView) sheetView.findViewById(R.id.sender);

        msg_dialog.setText(msg);
        date_dialog.setText(date);
        sender_dialog.setText("Sender : " + sender);

        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();



    }

    @Override
    public int getItemCount() {
        // Row count follows msg_shw alone.
        return msg_shw.size();
    }

}
