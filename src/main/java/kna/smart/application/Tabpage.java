/*
 * Builds a tabbed page inside the host activity whose tabs depend on the stored user type,
 * "Student" or "Teacher", and for teachers on the stored "PdfSett" value. onActivityCreated reads
 * the "key" argument as the starting tab index and registers a page listener on the activity's
 * pager. It then runs AsyncTaskRunner, whose onPreExecute fills the pager, links the tab strip,
 * selects the starting tab and sets icons before changeTabsFont restyles the tab labels. Every
 * setting and "no data" flag goes through the private "myPrefs" SharedPreferences file, and each
 * page change is written back there as "pos".
 */
package kna.smart.application;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kna.smart.application.Complaint.ComplaintResult;

public class Tabpage extends Fragment
{
	private Toolbar toolbar;
	/**
	 * Found in the activity's layout rather than this fragment's own view, so the activity must
	 * contain R.id.viewpager1.
	 */
	public ViewPager1 viewPager;
	/**
	 * Stays null until onPreExecute assigns it, so changeTabsFont and setupTabIcons only work
	 * after the runner has started.
	 */
	private CustomTabLayout tabLayout;
	/**
	 * pass is the "key" argument string and is parsed as a tab index. user_type is compared
	 * case-insensitively to "Student" and "Teacher"; any other value gets no pages, icons or flag
	 * checks.
	 */
	String pass,user_type;
	Dialog dialog_alret;
	private boolean swipeable;
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view= inflater.inflate(R.layout.tabpage, container,false);
		// Only this fragment's own layout is restyled here; the tab labels live in the activity
		// and are handled by changeTabsFont.
		overrideFonts(getActivity(),view);
		return view;
	}
	/**
	 * Walks the view tree depth-first and gives every TextView, including Buttons, the asset font.
	 * Each recursive call catches its own exceptions, so a failure on one child is swallowed there
	 * and its siblings are still processed. A new Typeface is loaded for each TextView.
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

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A view only receives onKey callbacks while it has focus, so the root view is made
		// focusable and given focus before the listener is attached.
		this.getView().setFocusableInTouchMode(true);
		this.getView().requestFocus();
		// Back key returns to MainActivity
		this.getView().setOnKeyListener( new View.OnKeyListener()
		{
		    @Override
		    public boolean onKey( View v, int keyCode, KeyEvent event )
		    {

		        // Only the key release is consumed, so one back press starts MainActivity once
		        // rather than on both the down and up events.
		        if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
		        {
		        	Intent i = new Intent(getActivity(),MainActivity.class);
		        	startActivity(i);
		        	// Finishing the host activity keeps a later back press from returning to this
		        	// tabbed screen.
		        	getActivity().finish();
		            return true;
		        }

		        return false;
		    }
		} );
		Bundle b =new Bundle();
		// The arguments must be set and must hold "key". If getArguments returns null, the next
		// line throws.
		b=this.getArguments();
		pass=b.getString("key");
		// "user_type" must already be stored. A null value makes the equalsIgnoreCase calls in the
		// listener and setup methods throw.
		user_type=SharedPreferencesContain(getActivity(),"user_type");
		dialog_alret = new Dialog(getActivity());
		dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_alret.setCancelable(false);
		dialog_alret.setContentView(R.layout.dialog);
		dialog_alret.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar);
		// The cast requires the activity's pager view to be a ViewPager1. setupViewPager accepts
		// it as a plain ViewPager.
		viewPager = (ViewPager1) getActivity().findViewById(R.id.viewpager1);
		// setOnPageChangeListener keeps a single listener, so setting it here replaces any
		// listener set earlier on this pager.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}

			@Override
			public void onPageSelected(int pos) {	

				// The selected index is saved as a decimal string, for example page 2 becomes "2",
				// whether or not a dialog follows.
				setSharedPreferences(getActivity(), "pos",Integer.toString(pos));	

				// A flag fires when its stored string contains "1" anywhere, so "1" and "10" both
				// count. If several flags match the same index, a dialog is stacked for each one.
				if(user_type.equalsIgnoreCase("Student"))
				{

					// The null check comes first because a missing key returns null, and contains
					// would then throw.
					if(SharedPreferencesContain(getActivity(),"noabsent")!=null){
						// Student flag to tab index: "nopersonal" 0, "nograde" 2, "nofinancial" 3.
						// "noadmission", "noacademic" and "noabsent" belong to no tab here.
						if(pos==4&&SharedPreferencesContain(getActivity(),"noabsent").contains("1"))

						{
							// Each matching flag builds a fresh dialog from the alertnodata layout
							// with the asset font, centred and full-screen. Its OK button only
							// dismisses it and does not change the selected tab.
							final Dialog dialog = new Dialog(getActivity());
							View alert = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
							Button ok = (Button) alert.findViewById(R.id.ok);
							TextView tt = (TextView) alert.findViewById(R.id.tt);
							Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
							tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
							ok.setTypeface(type);
							tt.setTypeface(type);
							ok.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});

							Window window = dialog.getWindow();
							window.setGravity(Gravity.CENTER);
							window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

							dialog.setContentView(alert);
							dialog.show();

						}
					}

					if(SharedPreferencesContain(getActivity(),"noacademic")!=null){


						if(pos==4&&SharedPreferencesContain(getActivity(),"noacademic").contains("1"))

						{
							final Dialog dialog = new Dialog(getActivity());
							View alert = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
							Button ok = (Button) alert.findViewById(R.id.ok);
							TextView tt = (TextView) alert.findViewById(R.id.tt);
							Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
							tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
							ok.setTypeface(type);
							tt.setTypeface(type);
							ok.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});

							Window window = dialog.getWindow();
							window.setGravity(Gravity.CENTER);
							window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

							dialog.setContentView(alert);
							dialog.show();

						}
					}

					if(SharedPreferencesContain(getActivity(),"noadmission")!=null){

						if(pos==4&&SharedPreferencesContain(getActivity(),"noadmission").contains("1"))

						{
							final Dialog dialog = new Dialog(getActivity());
							View alert = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
							Button ok = (Button) alert.findViewById(R.id.ok);
							TextView tt = (TextView) alert.findViewById(R.id.tt);
							Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
							tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
							ok.setTypeface(type);
							tt.setTypeface(type);
							ok.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});

							Window window = dialog.getWindow();
							window.setGravity(Gravity.CENTER);
							window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

							dialog.setContentView(alert);
							dialog.show();

						}
					}

					if(SharedPreferencesContain(getActivity(),"nofinancial")!=null){


						// Index 3 is the Financial page in the student order set by
						// setupViewPager.
						if(pos==3&&SharedPreferencesContain(getActivity(),"nofinancial").contains("1"))

						{
							final Dialog dialog = new Dialog(getActivity());
							View alert = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
							Button ok = (Button) alert.findViewById(R.id.ok);
							TextView tt = (TextView) alert.findViewById(R.id.tt);
							Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
							tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
							ok.setTypeface(type);
							tt.setTypeface(type);
							ok.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});

							Window window = dialog.getWindow();
							window.setGravity(Gravity.CENTER);
							window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

							dialog.setContentView(alert);
							dialog.show();

						}
					}

					if(SharedPreferencesContain(getActivity(),"nograde")!=null){


						// Index 2 is the Grade page in the student order.
						if(pos==2&&SharedPreferencesContain(getActivity(),"nograde").contains("1"))

						{
							final Dialog dialog = new Dialog(getActivity());
							View alert = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
							Button ok = (Button) alert.findViewById(R.id.ok);
							TextView tt = (TextView) alert.findViewById(R.id.tt);
							Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
							tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
							ok.setTypeface(type);
							tt.setTypeface(type);
							ok.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});

							Window window = dialog.getWindow();
							window.setGravity(Gravity.CENTER);
							window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

							dialog.setContentView(alert);
							dialog.show();

						}
					}

					if(SharedPreferencesContain(getActivity(),"nopersonal")!=null){


						// Index 0 is the Personal page in the student order.
						if(pos==0&&SharedPreferencesContain(getActivity(),"nopersonal").contains("1"))

						{
							final Dialog dialog = new Dialog(getActivity());
							View alert = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
							Button ok = (Button) alert.findViewById(R.id.ok);
							TextView tt = (TextView) alert.findViewById(R.id.tt);
							Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
							tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
							ok.setTypeface(type);
							tt.setTypeface(type);
							ok.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});

							Window window = dialog.getWindow();
							window.setGravity(Gravity.CENTER);
							window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

							dialog.setContentView(alert);
							dialog.show();

						}
					}

				}






				// Teacher indices follow the order in setupViewPager. When "PdfSett" contains "0",
				// index 3 is the complaints page. Otherwise index 3 is the files page and index 4
				// is complaints.
				if(user_type.equalsIgnoreCase("Teacher"))
				{





					if(SharedPreferencesContain(getActivity(),"nopdf")!=null){
						if(pos==3&&SharedPreferencesContain(getActivity(),"nopdf").contains("1"))

						{
							final Dialog dialog = new Dialog(getActivity());
							View alert = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
							Button ok = (Button) alert.findViewById(R.id.ok);
							TextView tt = (TextView) alert.findViewById(R.id.tt);
							Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
							tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
							ok.setTypeface(type);
							tt.setTypeface(type);
							ok.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});

							Window window = dialog.getWindow();
							window.setGravity(Gravity.CENTER);
							window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

							dialog.setContentView(alert);
							dialog.show();

						}
					}

					if(SharedPreferencesContain(getActivity(),"nostd")!=null){


						// Index 2 is the Student_list page in both teacher layouts.
						if(pos==2&&SharedPreferencesContain(getActivity(),"nostd").contains("1"))

						{
							final Dialog dialog = new Dialog(getActivity());
							View alert = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
							Button ok = (Button) alert.findViewById(R.id.ok);
							TextView tt = (TextView) alert.findViewById(R.id.tt);
							Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
							tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
							ok.setTypeface(type);
							tt.setTypeface(type);
							ok.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});

							Window window = dialog.getWindow();
							window.setGravity(Gravity.CENTER);
							window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

							dialog.setContentView(alert);
							dialog.show();

						}
					}

					if(SharedPreferencesContain(getActivity(),"notpersonal")!=null){


						// Index 0 is Teacher_personalinfo.
						if(pos==0&&SharedPreferencesContain(getActivity(),"notpersonal").contains("1"))

						{
							final Dialog dialog = new Dialog(getActivity());
							View alert = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
							Button ok = (Button) alert.findViewById(R.id.ok);
							TextView tt = (TextView) alert.findViewById(R.id.tt);
							Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
							tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
							ok.setTypeface(type);
							tt.setTypeface(type);
							ok.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});

							Window window = dialog.getWindow();
							window.setGravity(Gravity.CENTER);
							window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

							dialog.setContentView(alert);
							dialog.show();

						}
					}
				}




			}
		});
		AsyncTaskRunner runner = new AsyncTaskRunner();
		// AsyncTask.execute runs onPreExecute on this thread before it returns. That is why
		// tabLayout is already assigned when changeTabsFont runs on the next line. The ""
		// parameter is not read.
		runner.execute("");
		changeTabsFont();

	}

	/**
	 * Assumes the tab layout's first child is the strip ViewGroup and that each of its children is
	 * a ViewGroup holding the tab's views. Any other structure makes a cast throw. Only direct
	 * TextView children of each tab are restyled.
	 */
	private void changeTabsFont() {
		ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
		int tabsCount = vg.getChildCount();
		for (int j = 0; j < tabsCount; j++) {
			ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
			int tabChildsCount = vgTab.getChildCount();

			for (int i = 0; i < tabChildsCount; i++) {

				View tabViewChild = vgTab.getChildAt(i);
				if (tabViewChild instanceof TextView) {
					((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf"));
				}
			}
		}

	}

	/**
	 * Shows a progress dialog around the pager setup. All the tab work happens in onPreExecute on
	 * the UI thread, and the dialog is dismissed in onPostExecute.
	 */
	private class AsyncTaskRunner extends AsyncTask<String, Void, Void> {
		private ProgressDialog pdia;
		@Override
		protected void onPreExecute() {
			//showing a progress dialog
			pdia = ProgressDialog.show(getActivity(), null,null, true);
			pdia.setContentView(R.layout.dialog);
			pdia.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			pdia.setProgressStyle(R.style.ProgressBar);
			pdia.show();
			
                  // Runs on the UI thread before doInBackground, so the pager adapter, tab links
                  // and icons are all set up here; the order matters because the tabs must exist
                  // before getTabAt is called. The pages read "pos", so it is stored first.
                  setSharedPreferences(getActivity(), "pos", pass);
                  setupViewPager(viewPager);  
                  tabLayout = (CustomTabLayout) getActivity().findViewById(R.id.tabs);
                  tabLayout.setupWithViewPager(viewPager); 
    			 	// pass must parse as an int that is a valid tab index. For example, "2"
    			 	// selects the third tab. A non-numeric value throws NumberFormatException, and
    			 	// an index past the last tab makes getTabAt return null.
    			 	int a=Integer.parseInt(pass);
    			 	tabLayout.getTabAt(a).select();
   				   // Icons are set after setupWithViewPager because that call rebuilds the tabs
   				   // from the adapter's titles and would drop icons set earlier.
   				   setupTabIcons(); 
			                     
			
		}    
		@Override
		protected Void doInBackground(String... params) {
			
			
			pdia.show();
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread once doInBackground returns, closing the dialog opened in
			// onPreExecute.
			pdia.dismiss();
		            		super.onPostExecute(result);
		}

		
		@Override
		protected void onProgressUpdate(Void... values) {
			pdia.show();
			
		}

	}
	/**
	 * Icons are placed by index and must match the page count built by setupViewPager. Students
	 * get 4 tabs, 0 to 3. Teachers get 4 tabs when "PdfSett" contains "0" and 5 otherwise.
	 */
	private void setupTabIcons() {
		
		 if(user_type.equalsIgnoreCase("Student"))
		 {
		 
      
        tabLayout.getTabAt(0).setIcon(R.drawable.selector); 
        tabLayout.getTabAt(1).setIcon(R.drawable.selectors); 
        tabLayout.getTabAt(2).setIcon(R.drawable.selectorg); 
        tabLayout.getTabAt(3).setIcon(R.drawable.selectorf); 
       
    
        
		}
		 
		 if(user_type.equalsIgnoreCase("Teacher"))
		 {
			 tabLayout.getTabAt(0).setIcon(R.drawable.selector); 
			 tabLayout.getTabAt(1).setIcon(R.drawable.selectors); 
			 tabLayout.getTabAt(2).setIcon(R.drawable.student_selecter); 
			 
			 
			 
				String PdfSett=SharedPreferencesContain(getActivity(),"PdfSett");
				if(PdfSett!=null)
				{
				// Uses the same "PdfSett" test as setupViewPager, so the icon count and the tab
				// count follow the same rule.
				if (SharedPreferencesContain(getActivity(), "PdfSett").contains("0"))

				{

					tabLayout.getTabAt(3).setIcon(R.drawable.selectorg);
				}

				else
				{
					tabLayout.getTabAt(3).setIcon(R.drawable.student_selecter); 
					tabLayout.getTabAt(4).setIcon(R.drawable.selectorg); 
					} 
				}else
				{
					tabLayout.getTabAt(3).setIcon(R.drawable.student_selecter); 
					tabLayout.getTabAt(4).setIcon(R.drawable.selectorg); 
				} 
			 
		 }
	}
	private void setupViewPager(ViewPager viewPager) {
			// getFragmentManager returns the manager holding this fragment, so the pages are added
			// alongside it in the host activity rather than as child fragments.
			ViewPagerAdapter adapter = new ViewPagerAdapter(getFragmentManager());
			
			 if(user_type.equalsIgnoreCase("Student"))
			 {
			 
				 // The student adapter holds four pages, 0 to 3, the keys Data_list sends.
				 adapter.addFrag(new Personal(),"البيانات الشخصية");
	             adapter.addFrag(new SunStdSechedule(),"الجدول الدراسي");
	             adapter.addFrag(new Grade(),"الدرجات");
	             adapter.addFrag(new Financial(),"المكافئة الإجتماعية");
			    
			}
			 
			 // Teachers always get three fixed pages first. The files page is added only when
			 // "PdfSett" is missing or does not contain "0", and the complaints page is always
			 // last.
			 if(user_type.equalsIgnoreCase("Teacher"))
			 {
				 adapter.addFrag(new Teacher_personalinfo(),"  المعلومات الشخصية  ");
				 adapter.addFrag(new SunSechedule(),"  جدول المحاضرات  ");
				 adapter.addFrag(new Student_list(),"  قائمة الطلاب  ");
				 String PdfSett=SharedPreferencesContain(getActivity(),"PdfSett");
				 if(PdfSett!=null)
				 {
				 if (SharedPreferencesContain(getActivity(), "PdfSett").contains("0"))

				 {
					 adapter.addFrag(new ComplaintResult(), "  الشكاوي  ");
					}
				 else
				 {
					 adapter.addFrag(new ProfilePDF(), "  قائمة الملفات  ");
					 adapter.addFrag(new ComplaintResult(), "  الشكاوي  ");
				 }
				 }else
				 {
					 adapter.addFrag(new ProfilePDF(), "  قائمة الملفات  ");
					 adapter.addFrag(new ComplaintResult(), "  الشكاوي  ");
				 }                 
				
			    
			}        
			// Setting the adapter here lets setupWithViewPager, which is called next in
			// onPreExecute, build one tab per page with the titles given to addFrag.
			viewPager.setAdapter(adapter);
		}
	
	/**
	 * Two index-aligned lists hold the pages and their titles. addFrag appends to both, so
	 * position n always pairs page n with title n.
	 */
	class ViewPagerAdapter extends FragmentStatePagerAdapter {
		private final List<Fragment> mFragmentList = new ArrayList<>();
		private final List<String> mFragmentTitleList = new ArrayList<>();
		public ViewPagerAdapter(FragmentManager manager) {
			super(manager);
		}
		@Override
		public Fragment getItem(int position) {
			// Returns the same pre-built instance for a position. FragmentStatePagerAdapter calls
			// this only when it needs to create that page.
			return mFragmentList.get(position);
		}
		@Override
		public int getCount() {
			return mFragmentList.size();
		}
		public void addFrag(Fragment fragment, String title) {
			mFragmentList.add(fragment);
			mFragmentTitleList.add(title);
		}
		@Override    
		public CharSequence getPageTitle(int position) {
			return mFragmentTitleList.get(position);      
		}            
	
		  
		
	}
	/**
	 * Reads a string from the private "myPrefs" file. The result is null when the key is absent,
	 * which is why callers check for null before calling contains.
	 */
	public static String SharedPreferencesContain(Context contect,String key){  
	     SharedPreferences myPrefs = contect.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
	     return myPrefs.getString(key, null);
	    }
	    /**
	     * Writes one string to "myPrefs". commit writes it to storage before returning on the
	     * calling thread.
	     */
	    public static void setSharedPreferences(Context contect,String key,String Value)
	    {
	       String id=Value;

	    SharedPreferences myPrefs = contect.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
	    SharedPreferences.Editor prefsEditor = myPrefs.edit();
	    prefsEditor.putString(key, id);
	    prefsEditor.commit();
	    }


	   
}
