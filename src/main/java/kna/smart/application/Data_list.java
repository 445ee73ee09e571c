/*
 * Drives a grid of icon cells for the home screen whose number and images depend on two values in
 * the app's private preferences: the user type and a PDF setting. The item count and the bound
 * icons are recomputed from those preferences on each call, and no data set is held. A tap on a
 * cell maps its position to a page index and, when the e-services flag contains "0", swaps a
 * Tabpage fragment into the navigation container. Otherwise it shows a full-screen notice. Two
 * static helpers read and write the shared preference file.
 */
package kna.smart.application;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The adapter holds no list of its own, so getItemCount and onBindViewHolder must branch on the
 * same preference values to stay in step.
 */
class Data_list  extends RecyclerView.Adapter<Data_list.ViewHolder>{
    /**
     * Used for preferences, Glide, the fragment manager and the dialog; a tap casts it to
     * FragmentActivity, so it must be one.
     */
    private Context context;
    /**
     * Rewritten by every onBindViewHolder and getItemCount call and read by ViewHolder.onClick, so
     * a tap uses the value from the latest of those calls.
     */
    String user_type;
    /**
     * Rebuilt on each bind; if the user type is neither Student nor Teacher it keeps whatever
     * array it held before.
     */
    Integer[] image;

   public Data_list(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the view itself; passing the parent
        // still gives the cell the parent's layout params.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.grid_item, viewGroup, false);

       return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
       // Read again on every bind, so a change in stored user type takes effect on the next bind
       // without recreating the adapter.
       user_type = Data_list.SharedPreferencesContain(context, "user_type");
       if (user_type.equalsIgnoreCase("Student")) {
          image = new Integer[]{
                   R.drawable.persnl_icont,
                   R.drawable.admsn_icont,
                   R.drawable.acdmict,
                   R.drawable.schdlet,
                   R.drawable.absnce_icont,
                   R.drawable.grde_icont,
                   R.drawable.finclt, };
       }
       if (user_type.equalsIgnoreCase("Teacher")) {
           // A missing PdfSett (null) falls through to the five-icon set, the same as any value
           // without "0".
           String PdfSett= Data_list.SharedPreferencesContain(context,"PdfSett");
           if(PdfSett!=null)
           {
               // contains is a substring test, so a stored value such as "10" also selects the
               // four-icon set without the PDF icon.
               if(Data_list.SharedPreferencesContain(context,"PdfSett").contains("0"))
               {

                  image = new Integer[]{
                          R.drawable.teacher_pert,
                          R.drawable.teacher_shedulet,
                          R.drawable.teacher_st_listt,
                          R.drawable.compimgicont,};
               }
              else
               {
                   image = new Integer[]{
                           R.drawable.teacher_pert,
                           R.drawable.teacher_shedulet,
                           R.drawable.teacher_st_listt,
                           R.drawable.profilepdft,
                           R.drawable.compimgicont,
                   };
               }
           }
           else
               {
                   image = new Integer[]{
                           R.drawable.teacher_pert,
                           R.drawable.teacher_shedulet,
                           R.drawable.teacher_st_listt,
                           R.drawable.profilepdft,
                           R.drawable.compimgicont,
                   };
               }

       }


       // i indexes the array directly, so its length must equal getItemCount's result for the same
       // preferences: 7 for Student, 4 or 5 for Teacher.
       Glide.with(context).load(image[i]).into(viewHolder.img);
    }

    @Override
    public int getItemCount() {
        // Any other user type yields 0 cells, so nothing is bound or clicked.
        int s=0;
        user_type = Data_list.SharedPreferencesContain(context, "user_type");
        if (user_type.equalsIgnoreCase("Student")) {
            s = 7;
        }else if (user_type.equalsIgnoreCase("Teacher")) {
            // Mirrors the icon choice in onBindViewHolder: null or no "0" gives 5 cells, a value
            // containing "0" gives 4.
            String PdfSett= Data_list.SharedPreferencesContain(context,"PdfSett");
            if(PdfSett!=null)
            {
                if (Data_list.SharedPreferencesContain(context, "PdfSett").contains("0")) {
                   s=4;
                }
                else
                    s=5;
            }
        else
            s=5;
        }
        else
            s=0;
      return s;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
         ImageView img;
          Button book;
         @Override
        public void onClick(View view) {
         Bundle args = new Bundle();
         // Adapter position of the tapped cell; for a Teacher it is used as the page index
         // unchanged.
         int position=getPosition();
         // Student cells open the tab of their page (personal 0, schedule 1, grade 2, financial 3);
         // admission, academic and absence have no page and get the no-data notice (-1).
         if (user_type.equalsIgnoreCase("Student")) {
             // Worked example: a Student taps cell 5 (the grade icon), the table gives 2, and
             // Tabpage opens with key "2"; cell 1 gives -1 and leads to the notice.
             position = new int[]{0, -1, -1, 1, -1, 2, 3}[position];
         }
         // The flag is read on every tap; only a value containing "0" together with a non-negative
         // index opens a page.
         String expired_service= Data_list.SharedPreferencesContain(context,"expservice");
         if(expired_service.contains("0") && position >= 0) {

             // Checked before the generic branches; for a Teacher, index 3 is the PDF icon when
             // five cells show and the last icon when four show, and both open Tabpage with key
             // "3".
             if (user_type.equalsIgnoreCase("Teacher") && position==3) {
                 Fragment ct = new Tabpage();
                 String msg = "3";
                 args.putString("key", msg);
                 ct.setArguments(args);

                 // replace removes whatever fragment sits in the nav_fragment container; commit
                 // schedules the transaction rather than running it at once.
                 FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                 FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                 fragmentTransaction.replace(R.id.nav_fragment, ct);
                 fragmentTransaction.commit();
             }  else if (position == 0) {
                 // Each branch differs only in the key: the page index passed as a string under
                 // "key" in the fragment's arguments.
                 Fragment ct = new Tabpage();
                 String msg = "0";
                 args.putString("key", msg);
                 ct.setArguments(args);

                 FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                 FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                 fragmentTransaction.replace(R.id.nav_fragment, ct);
                 fragmentTransaction.commit();
             } else if (position == 1) {

                 Fragment ct = new Tabpage();
                 String msg = "1";
                 args.putString("key", msg);
                 ct.setArguments(args);

                 FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                 FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                 fragmentTransaction.replace(R.id.nav_fragment, ct);
                 fragmentTransaction.commit();

             } else if (position == 2) {

                 Fragment ct = new Tabpage();
                 String msg = "2";
                 args.putString("key", msg);
                 ct.setArguments(args);

                 FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                 FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                 fragmentTransaction.replace(R.id.nav_fragment, ct);
                 fragmentTransaction.commit();

             } else if (position == 3) {

                 Fragment ct = new Tabpage();
                 String msg = "3";
                 args.putString("key", msg);
                 ct.setArguments(args);

                 FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                 FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                 fragmentTransaction.replace(R.id.nav_fragment, ct);
                 fragmentTransaction.commit();

             } else if (position == 4) {

                 Fragment ct = new Tabpage();
                 String msg = "4";
                 args.putString("key", msg);
                 ct.setArguments(args);

                 FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                 FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                 fragmentTransaction.replace(R.id.nav_fragment, ct);
                 fragmentTransaction.commit();

             } else if (position == 5) {

                 Fragment ct = new Tabpage();
                 String msg = "5";
                 args.putString("key", msg);
                 ct.setArguments(args);

                 FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                 FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                 fragmentTransaction.replace(R.id.nav_fragment, ct);
                 fragmentTransaction.commit();

             } else if (position == 6) {

                 Fragment ct = new Tabpage();
                 String msg = "6";
                 args.putString("key", msg);
                 ct.setArguments(args);

                 FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                 FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                 fragmentTransaction.replace(R.id.nav_fragment, ct);
                 fragmentTransaction.commit();

             }else if (position == 7) {

                 Fragment ct = new Tabpage();
                 String msg = "7";
                 args.putString("key", msg);
                 ct.setArguments(args);

                 FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                 FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                 fragmentTransaction.replace(R.id.nav_fragment, ct);
                 fragmentTransaction.commit();

             } else if (position == 8) {

                 Fragment ct = new Tabpage();
                 String msg = "8";
                 args.putString("key", msg);
                 ct.setArguments(args);

                 FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                 FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                 fragmentTransaction.replace(R.id.nav_fragment, ct);
                 fragmentTransaction.commit();

             }

         }
         else
             {
                 // Full-screen notice shown while the e-services flag is not "0", or for a cell
                 // without a page. Its text and OK
                 // button use the Arabic font from assets.
                 final Dialog dialog = new Dialog(context);
                 // Inflated with no parent because the dialog window supplies the layout params
                 // once setContentView runs.
                 View view1 = LayoutInflater.from(context)
                         .inflate(R.layout.alertnodata, null);
                 Button ok=(Button) view1.findViewById(R.id.ok);
                 TextView tt=(TextView) view1.findViewById(R.id.tt);
                 // The first text is used when the flag contains "0", which means the notice was
                 // reached only because the index was -1; the second is used when e-services are
                 // off.
                 tt.setText(expired_service.contains("0") ? "عفوا .. لا توجد بيانات في الوقت الحالي " : "عفوا الخدمات الالكترونية غير متاحة حاليا يرجي المحاولة لاحقا");
                 // The typeface is loaded from assets on each tap that shows the notice.
                 Typeface type=Typeface.createFromAsset(context.getAssets(),"font/arabic.ttf");
                 ok.setTypeface(type);
                 tt.setTypeface(type);
                 ok.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         dialog.dismiss();
                     }
                 });
                 // The window is stretched to full width and height and centred, so the notice
                 // covers the screen.
                 Window window = dialog.getWindow();
                 window.setGravity(Gravity.CENTER);
                 window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                 // Content is set before show so the dialog opens with this layout.
                 dialog.setContentView(view1);
                 dialog.show();

             }



        }



        /**
         * Each holder listens for clicks on its own cell; onClick runs in the adapter instance and
         * reads its context and user_type.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // This is the view that onBindViewHolder fills through Glide.
            img= (ImageView) itemView.findViewById(R.id.imageView3);
            int hh=img.getHeight();
            // The whole cell, not just the image, is the click target.
            itemView.setOnClickListener(this);
        }


    }
    /**
     * Reads a string from the private "myPrefs" file; returns null when the key was never stored,
     * which the PdfSett checks above handle.
     */
    public static String SharedPreferencesContain(Context contect, String key) {
        SharedPreferences myPrefs = contect.getSharedPreferences("myPrefs",
                Context.MODE_PRIVATE);

        return myPrefs.getString(key, null);

    }

    /**
     * Writes to the same "myPrefs" file that SharedPreferencesContain reads; commit writes
     * synchronously, so a read right after sees the new value.
     */
    public static void setSharedPreferences(Context contect, String key,
                                            String Value) {
        SharedPreferences myPrefs = contect.getSharedPreferences("myPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = myPrefs.edit();
        prefsEditor.putString(key, Value);
        prefsEditor.commit();

    }

}
