/*
 * The home screen asks for today's amount, stores it, then moves on to HomeActivity. initialize
 * adds the layout, binds the views and fills the date labels. It loads a banner ad and an
 * interstitial, then looks up whether the current date already has an amount row (vecTodayDao) and
 * a total row (vecTotalDao). Submit and Skip branch on those two lookups. Skip can also reuse the
 * last day's balance, a choice the "skipMessage" preference can make permanent. onResume backfills
 * total rows for days missed since the last stored total, and a back press asks before closing.
 */
package com.galrabex.dtm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrabex.dtm.BusinessLayer.TodayBL;
import com.galrabex.dtm.BusinessLayer.TotalBL;
import com.galrabex.dtm.dao.TodayDao;
import com.galrabex.dtm.dao.TotalDao;
import com.galrabex.dtm.database.AppConstants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class MainActivity extends BaseActivity {

	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private AdView mAdView;
	Button btnAmountSubmit, btnSkip;
	EditText etAmount;
	LinearLayout llAmountScreen;
	TextView tvDate, tvWeekDay, tvPreviousDay;
	public CheckBox dontShowAgain;
	private AdView madview;
	private InterstitialAd interstitial;
	/**
	 * Both stay null until the lookups posted in initialize have run; every branch in the Submit
	 * and Skip handlers checks for null or empty before using them.
	 */
	Vector<TodayDao> vecTodayDao;
	Vector<TotalDao> vecTotalDao;
	/**
	 * This preferences file holds only the "skipMessage" key, which the Skip dialog writes and
	 * then reads on later Skip clicks.
	 */
	public static final String PREFS_NAME = "MyPrefsFile1";

	@Override
	public void initialize() {
		llAmountScreen = (LinearLayout) inflater.inflate(R.layout.main, null);
		llMiddle.addView(llAmountScreen, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		tvHeader.setText("HOME");
		// Must come before the date labels are filled below, since it binds tvDate, tvWeekDay and
		// tvPreviousDay from the layout added just above.
		initialization();
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources()
				.getString(R.string.ad_unit_idinter));

		interstitial.loadAd(new AdRequest.Builder().build());
		Calendar calendar = Calendar.getInstance();
		// The text placed in tvDate becomes the key for every later query in this class, including
		// the lookups below, both button handlers and onResume.
		String currentDate = getCurrentDate();
		tvDate.setText(currentDate);
		tvPreviousDay.setText(getYesterdayDate());
		String dayName = AppConstants.getWeekName(calendar
				.get(Calendar.DAY_OF_WEEK));
		tvWeekDay.setText(dayName);

		madview = (AdView) findViewById(R.id.ad);
		madview.setAdListener(new SpeedListener(this));
		AdRequest request = new AdRequest.Builder().build();
		madview.loadAd(request);

		// The outer thread only posts the query back to the UI thread, so reading tvDate and
		// assigning vecTodayDao both happen on the main thread, like the click handlers that read
		// it.
		new Thread(new Runnable() {
			public void run() {
				MainActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						TodayDao todayDao = new TodayDao();

						String date = tvDate.getText().toString();
						todayDao.today_date = date;
						TodayBL todayBL = new TodayBL();
						vecTodayDao = todayBL.getTodayAmount(todayDao);
					}
				});
			}
		}).start();

		new Thread(new Runnable() {
			public void run() {
				MainActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						TotalDao totalDao = new TotalDao();
						String date = tvDate.getText().toString();
						totalDao.today_date = date;
						TotalBL totalBL = new TotalBL();
						vecTotalDao = totalBL.getTodayTotalAmount(totalDao);
					}
				});
			}
		}).start();
		btnAmountSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final String Todayamount = etAmount.getText().toString();
				// Blank or whitespace-only input falls through to the toast at the end of this
				// handler, and nothing is stored.
				if (Todayamount != null && Todayamount.trim().length() > 0) {
					// Today already has an amount, so the stored one from getData is shown. Yes
					// stores the newly typed amount with another insert and passes it as the
					// "amnt" extra. No clears the field and hides the keyboard.
					if (vecTodayDao != null && vecTodayDao.size() > 0) {
						String date = tvDate.getText().toString();
						TodayBL todayBL = new TodayBL();
						TodayDao todayDao = todayBL.getData(date);
						AlertDialog.Builder alert = new AlertDialog.Builder(
								MainActivity.this);
						alert.setTitle("Alert");
						alert.setMessage("You have already entered today's amount!"
								+ getString(R.string.Rs)
								+ " "
								+ todayDao.today_amt
								+ ". \n Do you want to go with recently entered amount?");
						alert.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										// The field is read and checked again at click time,
										// because the dialog stays open while the user can still
										// edit it.
										final String Todayamount = etAmount
												.getText().toString();
										if (Todayamount != null
												&& Todayamount.trim().length() > 0) {
											TodayDao todayDao = new TodayDao();
											todayDao.today_amt = etAmount
													.getText().toString();
											todayDao.today_date = tvDate
													.getText().toString();
											todayDao.today_day = tvWeekDay
													.getText().toString();

											TodayBL todayBL = new TodayBL();
											todayBL.insertTodayAmount(todayDao);

											Intent in = new Intent(
													MainActivity.this,
													HomeActivity.class);
											in.putExtra("amnt",
													todayDao.today_amt);
											startActivity(in);
											// Finishing here removes this screen from the back
											// stack, so returning from HomeActivity does not show
											// the entry form again.
											finish();
										} else {
											Toast.makeText(
													getApplicationContext(),
													"Please enter today's amount first!",
													Toast.LENGTH_LONG).show();
										}

									}
								});
						alert.setNegativeButton("No",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										Toast.makeText(
												getApplicationContext(),
												"Click on skip button for work on already entered amount",
												Toast.LENGTH_LONG).show();
										etAmount.setText("");
										InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
										imm.hideSoftInputFromWindow(
												llAmountScreen
														.getWindowToken(), 0);
										dialog.dismiss();

									}
								});
						alert.show();
					} else {
						// First entry for the date: it is stored straight away without a dialog,
						// and unlike the confirm path no "amnt" extra is passed.
						TodayDao todayDao = new TodayDao();
						todayDao.today_amt = etAmount.getText().toString();
						todayDao.today_date = tvDate.getText().toString();
						todayDao.today_day = tvWeekDay.getText().toString();
						TodayBL todayBL = new TodayBL();
						todayBL.insertTodayAmount(todayDao);
						Intent in = new Intent(MainActivity.this,
								HomeActivity.class);
						startActivity(in);
						finish();
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Please Enter Today Amount", Toast.LENGTH_LONG)
							.show();
				}

			}
		});

		btnSkip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// An amount already exists for today, so Skip just moves on without writing
				// anything.
				if (vecTodayDao != null && vecTodayDao.size() > 0) {
					Intent intent = new Intent(MainActivity.this,
							HomeActivity.class);
					startActivity(intent);
					finish();
				} else if (vecTotalDao != null && vecTotalDao.size() > 0) {
					String date = tvDate.getText().toString();
					TotalBL totalBL = new TotalBL();
					TotalDao totalDao = totalBL.getPreviousDayTotalAmount(date);
					AlertDialog.Builder alert = new AlertDialog.Builder(
							MainActivity.this);
					LayoutInflater factory = LayoutInflater
							.from(MainActivity.this);
					// The inflated checkbox becomes dontShowAgain; both dialog buttons save its
					// state under "skipMessage" before acting.
					final View checkboxLayout = factory.inflate(R.layout.checkbox,
							null);
					alert.setView(checkboxLayout);
					dontShowAgain = (CheckBox) checkboxLayout.findViewById(R.id.skip);
					alert.setTitle("Alert");
					alert.setMessage("Your last day balance amount is "
							+ getString(R.string.Rs) + " "
							+ totalDao.total_amount
							+ ". \n Do you want to go with last day balance amount?");
					alert.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									String checkBoxResult = "NOT checked";
									if(dontShowAgain.isChecked())
									{
										checkBoxResult = "checked";
									}
									SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
									SharedPreferences.Editor editor = settings.edit();
									editor.putString("skipMessage", checkBoxResult);
									editor.commit();
									TodayDao todayDao = new TodayDao();
									// Yes turns the previous balance into today's amount row, so
									// later Submit and Skip clicks see an entry for today.
									todayDao.today_amt = totalDao.total_amount;
									todayDao.today_date = tvDate.getText()
											.toString();
									todayDao.today_day = tvWeekDay.getText()
											.toString();
									TodayBL todayBL = new TodayBL();
									todayBL.insertTodayAmount(todayDao);

									Intent intent = new Intent(
											MainActivity.this,
											HomeActivity.class);
									startActivity(intent);
									finish();
								}
							});
					alert.setNegativeButton("No",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									String checkBoxResult = "NOT checked";
									if(dontShowAgain.isChecked())
									{
										checkBoxResult = "checked";

									}
									SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
									SharedPreferences.Editor editor = settings.edit();
									editor.putString("skipMessage", checkBoxResult);
									// No saves the checkbox state and leaves the user on this
									// screen to type an amount.
									Toast.makeText(getApplicationContext(),"Please Enter today's amount first" , Toast.LENGTH_LONG).show();
									// Commit the edits!
									editor.commit();

								}
							});
					// Once "checked" is saved, the dialog is never shown again. Skip then goes
					// straight to HomeActivity without inserting a today row, so no balance is
					// carried over.
					SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
					String skipMessage = settings.getString("skipMessage", "NOT checked");
					if(!"checked".equals(skipMessage)){
						alert.show();
					}
					else
					{
						Intent intent = new Intent(MainActivity.this,
								HomeActivity.class);
						startActivity(intent);
						finish();
					}

				} else {

					// With neither a today row nor any total rows, Skip simply moves on.
					Intent intent = new Intent(MainActivity.this,
							HomeActivity.class);
					startActivity(intent);
					finish();
				}

			}
		});

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		TotalBL totalBL = new TotalBL();
		// Backfilling runs only when matchPreviousDay accepts the current date text.
		if(totalBL.matchPreviousDay(tvDate.getText().toString()))
		{
			new Thread(new Runnable() {
				public void run() {
					String date = tvDate.getText().toString();
					TotalBL totalBL = new TotalBL();
					// The database read runs on the worker thread. Its today_date is the last
					// stored date, which must be in "MMM dd,yyyy" form for the parse below.
					TotalDao totalDao = totalBL.getPreviousDayTotalAmount(date);
					String lastDate = totalDao.today_date;
					
					runOnUiThread(new Runnable() {
						public void run() {
							SimpleDateFormat dfDate = new SimpleDateFormat("MMM dd,yyyy");
							Date d = null,d1 = null;
							// days between the last stored date and today
							Calendar cal = Calendar.getInstance();
							try {
								d = dfDate.parse(lastDate);
								d1 = dfDate.parse(dfDate.format(cal.getTime()));
							} catch (ParseException e) {
								e.printStackTrace();
								// If the last date cannot be parsed, the whole backfill is skipped
								// and nothing is inserted.
								return;
							}
							long diff = d1.getTime() - d.getTime();
							// Rounded to whole days of 86,400,000 ms, so a day of 23 or 25 hours
							// at a clock change still counts as one: a last stored date three
							// days before today gives 3.
							int numOfDays = (int) Math.round(diff / (1000.0 * 60 * 60 * 24));
							// Starting at 1 gives numOfDays - 1 inserts, one per day strictly
							// between the last stored date and today. For last Mar 01 and today
							// Mar 04, numOfDays is 3, so Mar 02 and Mar 03 are added and today is
							// not.
							int count=1;
							String date = tvDate.getText().toString();
							TotalBL totalBL = new TotalBL();
							// This one object is reused as the row written on every pass, and all
							// the fields the loop sets are overwritten before each insert.
							TotalDao totalDao = totalBL.getPreviousDayTotalAmount(date);
							String nextDate = totalDao.today_date;
							// fill in the missing days with the carried-over balance
							while (count < numOfDays) {
								SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy");
								Calendar c = Calendar.getInstance();
								try{
									c.setTime(sdf.parse(nextDate));
								}
								catch(ParseException e){
									e.printStackTrace();
								}
								// nextDate moves forward one day from the previous pass's value,
								// so consecutive passes produce consecutive dates.
								c.add(Calendar.DATE, 1);// number of days to add
								nextDate = (sdf.format(c.getTime()));

								SimpleDateFormat dsdf = new SimpleDateFormat("MMM dd,yyyy");
								Calendar calendar = Calendar.getInstance();
								try{
									calendar.setTime(dsdf.parse(nextDate));
								}
								catch(ParseException e){
									e.printStackTrace();
								}
								String dayName = AppConstants.getWeekName(calendar.get(Calendar.DAY_OF_WEEK));
								
								// Each added day has no activity: debit, credit and extra are
								// zero. The balance from getPreviousDayTotalAmount for that date
								// goes into both total_today and total_amount.
								TotalDao previousTotalDao = totalBL.getPreviousDayTotalAmount(nextDate);
								totalDao.total_today = previousTotalDao.total_amount;
								totalDao.total_debit = "0.0";
								totalDao.total_credit = "0.0";
								totalDao.total_extra = "0.0";
								totalDao.today_date = nextDate;
								totalDao.today_day = dayName;
								totalDao.total_amount = previousTotalDao.total_amount;
								totalBL.insertData(totalDao);
								count = count +1;
							}
						}
					});

				}
			}).start();
		}
	}

	/**
	 * findViewById only resolves these ids after the main layout has been added to llMiddle, which
	 * initialize does first.
	 */
	private void initialization() {
		btnAmountSubmit = (Button) findViewById(R.id.btnAmountSubmit);
		etAmount = (EditText) findViewById(R.id.etAmount);
		btnSkip = (Button) findViewById(R.id.btnSkip);
		tvDate = (TextView) findViewById(R.id.tvDate);
		tvWeekDay = (TextView) findViewById(R.id.tvWeekDay);
		tvPreviousDay = (TextView) findViewById(R.id.tvPreviousDay);

	}

	/**
	 * If the interstitial has not finished loading, nothing is shown and closing goes ahead
	 * without it.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Alert");
		alert.setMessage("Do you want to close this app?");
		// The dialog cannot be cancelled, so the user has to pick Yes or No to leave it.
		alert.setCancelable(false);
		alert.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						displayInterstitial();
						finish();
					}
				});
		alert.setNegativeButton("No",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		alert.show();

	}
}
