/*
 * Runs the home screen of a ledger of named money entries. It shows today's date, the previous day
 * and the weekday, a starting amount for the day, and one list at a time of debit, credit or extra
 * entries read through the business-layer classes. The three tab buttons swap one shared ListView
 * between DebitAdapter, CreditAdapter and ExtraAdapter. The add buttons and each row's dialog
 * insert, update or delete an entry and then reload that category's list. The calculate button
 * sums each category into the activity's float fields, combines them with today's amount, and
 * saves the on-screen texts as a TotalDao record.
 */
package com.galrabex.dtm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrabex.dtm.BusinessLayer.CreditBL;
import com.galrabex.dtm.BusinessLayer.DebitBL;
import com.galrabex.dtm.BusinessLayer.ExtraBL;
import com.galrabex.dtm.BusinessLayer.TodayBL;
import com.galrabex.dtm.BusinessLayer.TotalBL;
import com.galrabex.dtm.dao.CreditDao;
import com.galrabex.dtm.dao.DebitDao;
import com.galrabex.dtm.dao.ExtraDao;
import com.galrabex.dtm.dao.TodayDao;
import com.galrabex.dtm.dao.TotalDao;
import com.galrabex.dtm.database.AppConstants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import java.util.Calendar;
import java.util.Vector;

/**
 * Runs inside the frame BaseActivity provides: initialize is the overridden setup hook, and
 * inflater, llMiddle, tvHeader, showAlert, getCurrentDate and getYesterdayDate are used here
 * without being declared in this class.
 */
public class HomeActivity extends BaseActivity {

	private static Context context;
	Button btnCalculateAmount, btnDebit, btnCredit, btnExtra, btnAddDebit,
			btnAddCredit, btnAddExtra;
	TextView tvNoDetail, tvDebitAmount, tvCreditAmount, tvExtraAmount,
			tvTodayAmount, tvUpdatedAmount, tvTodayAmt, tvTodayColon, tvDate,
			tvPreviousDay, tvWeekDay;
	LinearLayout llHome;
	ListView lvDetailList;
	String amnt, date;
	AdRequest request;
	private AdView madview, mAdView;
	TotalDao totalDao;
	TodayDao objTodayDao;
	Vector<DebitDao> vecDebitDao;
	Vector<CreditDao> vecCreditDao;
	Vector<ExtraDao> vecExtraDao;
	Vector<TotalDao> vecTotalDao;
	Vector<TodayDao> vecTodayDao;
	DebitDao objDebitDao;
	CreditDao objCreditDao;
	ExtraDao objExtraDao;
	private String title, value, description, selectedDate, time;
	boolean isOldCustomer = false;
	/**
	 * Running accumulators for totalDebit, totalCredit and totalExtra. Each method adds into its
	 * own field and sets it back to 0 after copying the sum out, so the next call starts again
	 * from zero instead of adding onto the last result.
	 */
	float extra_total_amount = 0;
	float debit_total_amount = 0, credit_total_amount = 0;
	/**
	 * The last sums produced by totalDebit, totalCredit and totalExtra, which totalAmount combines
	 * into the net figure. Each keeps its earlier value when its category's load returns null,
	 * because the else branches in those methods only set the text view.
	 */
	float debit_amount = 0, credit_amount = 0, extra_amount = 0;

	DebitAdapter debitAdapter;
	CreditAdapter creditAdapter;
	boolean isMore = false;

	@Override
	public void initialize() {
		// Inflated with a null parent, so the layout parameters come from the addView call below,
		// which makes the home layout fill llMiddle in both directions.
		llHome = (LinearLayout) inflater.inflate(R.layout.home, null);
		llMiddle.addView(llHome, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);

		// Must follow the addView above. The ids looked up in initializationControl belong to the
		// home layout, and findViewById finds them only once that layout is part of the activity's
		// view tree; called earlier, every field would be null.
		initializationControl();
		
		AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
		AdBuddiz.cacheAds(this);
		AdBuddiz.showAd(this);

		tvHeader.setText("HOME");
		final Calendar calendar = Calendar.getInstance();
		// tvDate's text serves as the date key for the whole screen. It is passed to TodayBL and
		// TotalBL just below and stamped onto every entry and total saved from this screen, so
		// whatever getCurrentDate writes here is the form stored.
		tvDate.setText(getCurrentDate());
		tvPreviousDay.setText(getYesterdayDate());
		// Calendar.DAY_OF_WEEK yields 1 for Sunday through 7 for Saturday;
		// AppConstants.getWeekName turns that number into the text shown here, which is later
		// saved as each entry's day and the total's today_day.
		tvWeekDay.setText(AppConstants.getWeekName(calendar
				.get(Calendar.DAY_OF_WEEK)));

		// The banner with id ad gets its listener before loadAd, so the listener is in place when
		// the load reports back.
		madview = (AdView) findViewById(R.id.ad);
		madview.setAdListener(new SpeedListener(this));
		madview.loadAd(new AdRequest.Builder().build());

		// The worker thread does nothing but post a runnable to the UI thread. Both lookups and
		// all the view changes below therefore run later on the main thread, not in the
		// background.
		new Thread(new Runnable() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						String date = tvDate.getText().toString();
						TodayDao objTodayDao = new TodayBL().getData(date);
						TotalDao objTotalDao = new TotalBL()
								.getPreviousDayTotalAmount(date);

						// A today_amt from the day's record takes priority. Without one, the total
						// returned by getPreviousDayTotalAmount for the date is shown. With neither,
						// the today caption, value and colon are all hidden.
						if (objTodayDao.today_amt != null) {
							tvTodayAmt.setVisibility(View.VISIBLE);
							tvTodayAmount.setVisibility(View.VISIBLE);
							tvTodayColon.setVisibility(View.VISIBLE);
							tvTodayAmount.setText(objTodayDao.today_amt);
						} else if (objTotalDao.total_amount != null) {
							tvTodayAmt.setVisibility(View.VISIBLE);
							tvTodayAmount.setVisibility(View.VISIBLE);
							tvTodayColon.setVisibility(View.VISIBLE);
							tvTodayAmount.setText(objTotalDao.total_amount);
						} else {
							tvTodayAmt.setVisibility(View.GONE);
							tvTodayAmount.setVisibility(View.GONE);
							tvTodayColon.setVisibility(View.GONE);
						}
					}

				});
			}
		}).start();
		// Each press recomputes every category sum from stored entries and then saves one TotalDao
		// built from the texts now on screen.
		btnCalculateAmount.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {

					@Override
					public void run() {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// totalAmount builds the net from the three sums.
								totalDebit();
								totalCredit();
								totalExtra();
								// totalAmount reads debit_amount, credit_amount and extra_amount,
								// which the three calls above set, so it must come after them;
								// moved earlier, it would use the sums left from the previous
								// press.
								totalAmount();
								// The record is filled from the text views, not the float fields,
								// so it stores exactly the strings shown, such as "150.0".
								// total_today holds whatever text tvTodayAmount has, even while
								// that row is hidden.
								TotalDao objTotalDao = new TotalDao();
								objTotalDao.total_today = tvTodayAmount
										.getText().toString();
								objTotalDao.total_debit = tvDebitAmount
										.getText().toString();
								objTotalDao.total_credit = tvCreditAmount
										.getText().toString();
								objTotalDao.total_extra = tvExtraAmount
										.getText().toString();
								objTotalDao.today_date = tvDate.getText()
										.toString();
								objTotalDao.today_day = tvWeekDay.getText()
										.toString();
								objTotalDao.total_amount = tvUpdatedAmount
										.getText().toString();
								new TotalBL().insertData(objTotalDao);
							}
						});
					}
				}).start();

			}
		});

		// The first list is the debit one, loaded directly on the main thread during setup. A null
		// or empty result hides the list and shows tvNoDetail instead.
		vecDebitDao = new DebitBL().getAllDebitDetail();
		if (vecDebitDao != null && vecDebitDao.size() > 0) {
				lvDetailList.setAdapter(new DebitAdapter(vecDebitDao));
		} else {
			lvDetailList.setVisibility(View.GONE);
			tvNoDetail.setVisibility(View.VISIBLE);
		}

		// The three tab buttons share one list view. The pressed button gets the hover background,
		// the other two the plain one, and the list's adapter is replaced with one for that
		// category.
		btnDebit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				btnDebit.setBackgroundResource(R.drawable.gotodate_hover);
				btnCredit.setBackgroundResource(R.drawable.gotodate);
				btnExtra.setBackgroundResource(R.drawable.gotodate);
				// The field is set to an empty vector first; the worker thread then replaces it
				// with getAllDebitDetail's result, and only after that assignment is the UI
				// runnable posted, so the check below sees the loaded vector.
				vecDebitDao = new Vector<DebitDao>();
				new Thread(new Runnable() {

					@Override
					public void run() {
						vecDebitDao = new DebitBL().getAllDebitDetail();
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// A null or empty result hides the list and shows tvNoDetail.
								// Otherwise a new adapter is built around the fresh vector, and
								// the list and message visibility are reversed, which undoes an
								// earlier empty state.
								if (vecDebitDao != null
										&& vecDebitDao.size() > 0) {
										lvDetailList.setVisibility(View.VISIBLE);
										tvNoDetail.setVisibility(View.GONE);
										lvDetailList
										.setAdapter(new DebitAdapter(
												vecDebitDao));
								} else {
									lvDetailList.setVisibility(View.GONE);
									tvNoDetail.setVisibility(View.VISIBLE);
								}
							}
						});
					}
				}).start();
			}
		});

		btnCredit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				btnCredit.setBackgroundResource(R.drawable.gotodate_hover);
				btnDebit.setBackgroundResource(R.drawable.gotodate);
				btnExtra.setBackgroundResource(R.drawable.gotodate);
				// Same flow as the debit tab, reading through CreditBL and showing rows with
				// CreditAdapter.
				vecCreditDao = new Vector<CreditDao>();
				new Thread(new Runnable() {

					@Override
					public void run() {
						vecCreditDao = new CreditBL().getAllCreditDetail();
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (vecCreditDao != null
										&& vecCreditDao.size() > 0) {
									lvDetailList.setVisibility(View.VISIBLE);
									tvNoDetail.setVisibility(View.GONE);
									lvDetailList
											.setAdapter(new CreditAdapter(
													vecCreditDao));
								} else {
									lvDetailList.setVisibility(View.GONE);
									tvNoDetail.setVisibility(View.VISIBLE);
								}

							}
						});
					}
				}).start();
			}
		});

		btnExtra.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				btnExtra.setBackgroundResource(R.drawable.gotodate_hover);
				btnDebit.setBackgroundResource(R.drawable.gotodate);
				btnCredit.setBackgroundResource(R.drawable.gotodate);
				// Same flow as the debit tab, reading through ExtraBL and showing rows with
				// ExtraAdapter.
				vecExtraDao = new Vector<ExtraDao>();
				new Thread(new Runnable() {

					@Override
					public void run() {
						vecExtraDao = new ExtraBL().getAllExtraDetail();
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (vecExtraDao != null
										&& vecExtraDao.size() > 0) {
									lvDetailList.setVisibility(View.VISIBLE);
									tvNoDetail.setVisibility(View.GONE);
									lvDetailList
											.setAdapter(new ExtraAdapter(
													vecExtraDao));
								} else {
									lvDetailList.setVisibility(View.GONE);
									tvNoDetail.setVisibility(View.VISIBLE);
								}
							}
						});
					}
				}).start();
			}
		});

		// Builds the entry form in code: three label and EditText pairs stacked in a vertical
		// LinearLayout, which becomes the AlertDialog's content.
		btnAddDebit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						HomeActivity.this);

				final LinearLayout layout = new LinearLayout(HomeActivity.this);
				layout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(10, 0, 10, 0);

				TextView Name = new TextView(HomeActivity.this);
				Name.setText("Name :");
				Name.setPadding(7, 5, 10, 3);
				Name.setTextColor(Color.BLACK);
				final EditText tvName = new EditText(HomeActivity.this);
				tvName.setPadding(7, 0, 10, 0);
				tvName.setSingleLine(true);

				TextView Money = new TextView(HomeActivity.this);
				Money.setText("Money :");
				Money.setTextColor(Color.BLACK);
				Money.setPadding(7, 5, 10, 3);
				final EditText tvMoney = new EditText(HomeActivity.this);
				tvMoney.setPadding(7, 0, 10, 0);
				tvMoney.setSingleLine(true);
				// TYPE_CLASS_NUMBER brings up a numeric keyboard for the amount. The value is
				// still kept as a string and is parsed as a float only when totals are calculated.
				tvMoney.setInputType(InputType.TYPE_CLASS_NUMBER);

				TextView Purpose = new TextView(HomeActivity.this);
				Purpose.setText("Purpose :");
				Purpose.setPadding(7, 5, 10, 3);
				Purpose.setTextColor(Color.BLACK);
				final EditText tvPurpose = new EditText(HomeActivity.this);
				tvPurpose.setPadding(7, 0, 10, 0);
				tvPurpose.setSingleLine(true);

				layout.addView(Name);
				layout.addView(tvName);
				layout.addView(Money);
				layout.addView(tvMoney);
				layout.addView(Purpose);
				layout.addView(tvPurpose);

				alert.setView(layout);
				alert.setTitle("Add Debit");

				alert.setPositiveButton("Submit",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								DebitDao objDebitDao = new DebitDao();
								objDebitDao.name = tvName.getText().toString();
								objDebitDao.money = tvMoney.getText()
										.toString();
								objDebitDao.purpose = tvPurpose.getText()
										.toString();
								// Date and day come from the header text views, so a new entry is
								// stamped with the date and weekday shown on screen at the time of
								// Submit.
								objDebitDao.date = tvDate.getText().toString();
								objDebitDao.day = tvWeekDay.getText()
										.toString();
								// Only a record whose name, money and purpose are all non-empty is
								// inserted. When validate fails it shows its toast, yet the steps
								// below still run, so the list is reloaded and the debit tab
								// selected either way.
								if (validate(objDebitDao))
									new DebitBL().insertDebitInfo(objDebitDao);
								// Reloading from storage makes the new row appear; the debit tab
								// is then highlighted and the list shown, so adding an entry
								// switches the view to its category whichever tab was open.
								vecDebitDao = new DebitBL()
										.getAllDebitDetail();
								lvDetailList.setVisibility(View.VISIBLE);
								tvNoDetail.setVisibility(View.GONE);
								btnDebit
										.setBackgroundResource(R.drawable.gotodate_hover);
								btnCredit
										.setBackgroundResource(R.drawable.gotodate);
								btnExtra
										.setBackgroundResource(R.drawable.gotodate);
								lvDetailList.setAdapter(new DebitAdapter(
										vecDebitDao));
							}
						});
				// Cancel only closes the dialog; the typed values are dropped and nothing is
				// stored.
				alert.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				alert.show();
			}
		});

		// Same form and flow as Add Debit. Fields are checked with validateCredit, which reports
		// missing values through showAlert rather than a toast, and the entry is saved with
		// CreditBL.insertCreditInfo.
		btnAddCredit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						HomeActivity.this);

				final LinearLayout layout = new LinearLayout(HomeActivity.this);
				layout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(10, 0, 10, 0);

				TextView Name = new TextView(HomeActivity.this);
				Name.setText("Name :");
				Name.setPadding(7, 5, 10, 3);
				Name.setTextColor(Color.BLACK);
				final EditText tvName = new EditText(HomeActivity.this);
				tvName.setPadding(7, 0, 10, 0);
				tvName.setSingleLine(true);

				TextView Money = new TextView(HomeActivity.this);
				Money.setText("Money :");
				Money.setTextColor(Color.BLACK);
				Money.setPadding(7, 5, 10, 3);
				final EditText tvMoney = new EditText(HomeActivity.this);
				tvMoney.setPadding(7, 0, 10, 0);
				tvMoney.setSingleLine(true);
				tvMoney.setInputType(InputType.TYPE_CLASS_NUMBER);

				TextView Purpose = new TextView(HomeActivity.this);
				Purpose.setText("Purpose :");
				Purpose.setPadding(7, 5, 10, 3);
				Purpose.setTextColor(Color.BLACK);
				final EditText tvPurpose = new EditText(HomeActivity.this);
				tvPurpose.setPadding(7, 0, 10, 0);
				tvPurpose.setSingleLine(true);

				layout.addView(Name);
				layout.addView(tvName);
				layout.addView(Money);
				layout.addView(tvMoney);
				layout.addView(Purpose);
				layout.addView(tvPurpose);

				alert.setView(layout);
				alert.setTitle("Add Credit");

				alert.setPositiveButton("Submit",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								CreditDao objCreditDao = new CreditDao();
								objCreditDao.name = tvName.getText().toString();
								objCreditDao.money = tvMoney.getText()
										.toString();
								objCreditDao.purpose = tvPurpose.getText()
										.toString();
								objCreditDao.date = tvDate.getText().toString();
								objCreditDao.day = tvWeekDay.getText()
										.toString();
								// On failure nothing is inserted, but the reload and the switch to
								// the credit tab below still happen.
								if (validateCredit(objCreditDao))
									new CreditBL()
											.insertCreditInfo(objCreditDao);
								vecCreditDao = new CreditBL()
										.getAllCreditDetail();
								lvDetailList.setVisibility(View.VISIBLE);
								tvNoDetail.setVisibility(View.GONE);
								btnCredit
										.setBackgroundResource(R.drawable.gotodate_hover);
								btnDebit
										.setBackgroundResource(R.drawable.gotodate);
								btnExtra
										.setBackgroundResource(R.drawable.gotodate);
								lvDetailList.setAdapter(new CreditAdapter(
										vecCreditDao));
							}
						});
				alert.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				alert.show();
			}
		});

		// Same form and flow as Add Debit, checked with validateExtra and saved with
		// ExtraBL.insertExtraValue; afterwards the extra tab is selected.
		btnAddExtra.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						HomeActivity.this);

				final LinearLayout layout = new LinearLayout(HomeActivity.this);
				layout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(10, 0, 10, 0);

				TextView Name = new TextView(HomeActivity.this);
				Name.setText("Name :");
				Name.setPadding(7, 5, 10, 3);
				Name.setTextColor(Color.BLACK);
				final EditText tvName = new EditText(HomeActivity.this);
				tvName.setPadding(7, 0, 10, 0);
				tvName.setSingleLine(true);

				TextView Money = new TextView(HomeActivity.this);
				Money.setText("Money :");
				Money.setTextColor(Color.BLACK);
				Money.setPadding(7, 5, 10, 3);
				final EditText tvMoney = new EditText(HomeActivity.this);
				tvMoney.setPadding(7, 0, 10, 0);
				tvMoney.setSingleLine(true);
				tvMoney.setInputType(InputType.TYPE_CLASS_NUMBER);

				TextView Purpose = new TextView(HomeActivity.this);
				Purpose.setText("Purpose :");
				Purpose.setPadding(7, 5, 10, 3);
				Purpose.setTextColor(Color.BLACK);
				final EditText tvPurpose = new EditText(HomeActivity.this);
				tvPurpose.setPadding(7, 0, 10, 0);
				tvPurpose.setSingleLine(true);

				layout.addView(Name);
				layout.addView(tvName);
				layout.addView(Money);
				layout.addView(tvMoney);
				layout.addView(Purpose);
				layout.addView(tvPurpose);

				alert.setView(layout);
				alert.setTitle("Add Extra");

				alert.setPositiveButton("Submit",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								ExtraDao objExtraDao = new ExtraDao();
								objExtraDao.name = tvName.getText().toString();
								objExtraDao.money = tvMoney.getText()
										.toString();
								objExtraDao.purpose = tvPurpose.getText()
										.toString();
								objExtraDao.date = tvDate.getText().toString();
								objExtraDao.day = tvWeekDay.getText()
										.toString();
								if (validateExtra(objExtraDao)) {
									new ExtraBL().insertExtraValue(objExtraDao);

								}
								vecExtraDao = new ExtraBL().getAllExtraDetail();
								lvDetailList.setVisibility(View.VISIBLE);
								tvNoDetail.setVisibility(View.GONE);
								btnExtra
										.setBackgroundResource(R.drawable.gotodate_hover);
								btnDebit
										.setBackgroundResource(R.drawable.gotodate);
								btnCredit
										.setBackgroundResource(R.drawable.gotodate);
								lvDetailList.setAdapter(new ExtraAdapter(
										vecExtraDao));
							}
						});
				alert.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				alert.show();
			}
		});

	}

	/**
	 * Sums the money strings of every entry DebitBL returns, shows the sum in tvDebitAmount and
	 * keeps it in debit_amount for totalAmount. Entries whose money does not parse are skipped:
	 * for "100", "abc" and "50", parsing "abc" throws, the exception is caught and printed, and
	 * the sum is 150.0, shown as "150.0".
	 */
	public void totalDebit() {

		TotalDao objTotalDao = new TotalDao();
		vecDebitDao = new DebitBL().getAllDebitDetail();

		if (vecDebitDao != null) {
			for (int i = 0; i < vecDebitDao.size(); i++) {
				try {
					debit_total_amount = debit_total_amount
							+ Float.parseFloat(vecDebitDao.get(i).money);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Concatenating a float with "" gives Java's float text, so whole sums carry one
			// decimal, for example 150.0 becomes "150.0".
			objTotalDao.total_debit = debit_total_amount + "";
			tvDebitAmount.setText(objTotalDao.total_debit);
			debit_amount = debit_total_amount;
			// Reset so the next call sums from zero rather than adding onto this total.
			debit_total_amount = 0;
		} else {
			// With a null vector the view shows 0.0 but debit_amount keeps its previous value, so
			// totalAmount then works with the older sum.
			tvDebitAmount.setText("0.0");
		}
	}

	/**
	 * Same summing as totalDebit over CreditBL's entries: unparseable amounts are skipped, the sum
	 * goes to tvCreditAmount and credit_amount, and the accumulator is reset to 0.
	 */
	public void totalCredit() {
		TotalDao objTotalDao = new TotalDao();
		vecCreditDao = new CreditBL().getAllCreditDetail();

		if (vecCreditDao != null) {
			for (int i = 0; i < vecCreditDao.size(); i++) {
				try {
					credit_total_amount = credit_total_amount
							+ Float.parseFloat(vecCreditDao.get(i).money);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			objTotalDao.total_credit = credit_total_amount + "";
			credit_amount = credit_total_amount;
			tvCreditAmount.setText(objTotalDao.total_credit);
			credit_total_amount = 0;
		} else {
			tvCreditAmount.setText("0.0");
		}
	}

	/**
	 * Same summing as totalDebit over ExtraBL's entries: unparseable amounts are skipped, the sum
	 * goes to tvExtraAmount and extra_amount, and the accumulator is reset to 0.
	 */
	public void totalExtra() {
		TotalDao objTotalDao = new TotalDao();
		vecExtraDao = new ExtraBL().getAllExtraDetail();

		if (vecExtraDao != null) {
			for (int i = 0; i < vecExtraDao.size(); i++) {
				try {
					extra_total_amount = extra_total_amount
							+ Float.parseFloat(vecExtraDao.get(i).money);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			objTotalDao.total_extra = extra_total_amount + "";
			extra_amount = extra_total_amount;
			tvExtraAmount.setText(objTotalDao.total_extra);
			extra_total_amount = 0;
		} else {
			tvExtraAmount.setText("0.0");
		}
	}

	/**
	 * Computes the net as debit_amount plus today's amount minus the sum of credit_amount and
	 * extra_amount, and writes it to tvUpdatedAmount. For example debit 500, today 1000, credit
	 * 200 and extra 100 give 500 + 1000 - 300 = 1200.0 in green; debit 100, today 50, credit 300
	 * and extra 0 give -150.0 in red.
	 */
	public void totalAmount() {

		float today_total_amount = 0;

		TotalDao objTotalDao = new TotalDao();
		objTotalDao.total_debit = debit_total_amount + "";
		objTotalDao.total_credit = credit_total_amount + "";
		objTotalDao.total_extra = extra_total_amount + "";

		String today = tvTodayAmount.getText().toString();
		// Empty or blank today text counts as 0, so the net is debit minus credit plus extra
		// combined; in this branch the text color is not set and keeps whatever it had before.
		if (today == null || today.trim().length() <= 0) {
			objTotalDao.total_amount = debit_amount
					+ today_total_amount
					- (credit_amount + extra_amount) + "";
			tvUpdatedAmount.setText(objTotalDao.total_amount);
		} else {
			// A today text that is not a number makes parseFloat throw NumberFormatException,
			// which is not caught here and passes up to the caller.
			today_total_amount = Float.parseFloat(today);
			objTotalDao.total_amount = debit_amount
					+ today_total_amount
					- (credit_amount + extra_amount) + "";
			// Below zero is shown in red, and zero or above in green.
			if (Float.parseFloat(objTotalDao.total_amount) < 0) {
				tvUpdatedAmount.setTextColor(Color.RED);
				tvUpdatedAmount.setText(objTotalDao.total_amount);
			} else {
				// #008000 is a darker green than Color.GREEN, which is full-intensity green.
				tvUpdatedAmount.setTextColor(Color.parseColor("#008000"));
				tvUpdatedAmount.setText(objTotalDao.total_amount);
			}
		}
	}

	/**
	 * Adapter over a debit vector it holds itself. Inside this class the field's name hides the
	 * activity's vecDebitDao, so rows come from the vector handed to the constructor or to
	 * refresh.
	 */
	public class DebitAdapter extends BaseAdapter {
		Vector<DebitDao> vecDebitDao;

		public DebitAdapter(Vector<DebitDao> vecDebitDao) {
			this.vecDebitDao = vecDebitDao;
		}

		@Override
		public int getCount() {
			return vecDebitDao.size();
		}

		/**
		 * getItem and getItemId return placeholders; every row is read straight from the vector by
		 * position in getView instead.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			// The entry is captured as a final local so the row's click listener and its dialog
			// buttons act on the entry this row was bound to.
			final DebitDao objDebitDao = vecDebitDao.get(position);
			// A recycled row is reused as it stands; its texts, tag and click listener are all set
			// again below, so nothing from the entry it showed before remains.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.list_item_entry, null);
			}

			TextView debit_name = (TextView) convertView
					.findViewById(R.id.debitName);
			TextView debit_purpose = (TextView) convertView
					.findViewById(R.id.debit_purpose);
			// This TextView local hides the activity's float field debit_amount for the rest of
			// getView.
			TextView debit_amount = (TextView) convertView
					.findViewById(R.id.debit_amount);
			ImageView view = (ImageView) convertView.findViewById(R.id.ivOpen);

			debit_name.setText(objDebitDao.name);
			debit_purpose.setText(objDebitDao.purpose);
			debit_amount.setText(objDebitDao.money);

			// The tag holds the entry's id; the click listener uses the captured objDebitDao, not
			// the tag, to find the id again.
			convertView.setTag(objDebitDao.debit_id);
			convertView.setClickable(true);
			convertView.setFocusable(true);

			// Tapping a row opens a dialog prefilled with the entry, where the positive button
			// deletes it and the negative button saves edits.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					AlertDialog.Builder alert = new AlertDialog.Builder(
							HomeActivity.this);

					final LinearLayout layout = new LinearLayout(
							HomeActivity.this);
					layout.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(10, 0, 10, 0);

					TextView Name = new TextView(HomeActivity.this);
					Name.setText("Name :");
					Name.setPadding(7, 5, 10, 3);
					Name.setTextColor(Color.BLACK);
					final EditText tvName = new EditText(HomeActivity.this);
					tvName.setPadding(7, 0, 10, 0);
					tvName.setSingleLine(true);

					TextView Money = new TextView(HomeActivity.this);
					Money.setText("Money :");
					Money.setTextColor(Color.BLACK);
					Money.setPadding(7, 5, 10, 3);
					final EditText tvMoney = new EditText(HomeActivity.this);
					tvMoney.setPadding(7, 0, 10, 0);
					tvMoney.setSingleLine(true);
					tvMoney.setInputType(InputType.TYPE_CLASS_NUMBER);

					TextView Purpose = new TextView(HomeActivity.this);
					Purpose.setText("Purpose :");
					Purpose.setPadding(7, 5, 10, 3);
					Purpose.setTextColor(Color.BLACK);
					final EditText tvPurpose = new EditText(HomeActivity.this);
					tvPurpose.setPadding(7, 0, 10, 0);
					tvPurpose.setSingleLine(true);

					tvName.setText(objDebitDao.name);
					tvMoney.setText(objDebitDao.money);
					tvPurpose.setText(objDebitDao.purpose);

					layout.addView(Name);
					layout.addView(tvName);
					layout.addView(Money);
					layout.addView(tvMoney);
					layout.addView(Purpose);
					layout.addView(tvPurpose);

					alert.setView(layout);
					alert.setTitle("Debit Detail");
					alert.setPositiveButton("Delete",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									DebitDao debitDao = new DebitDao();
									debitDao.name = tvName.getText()
											.toString();
									debitDao.money = tvMoney.getText()
											.toString();
									debitDao.purpose = tvPurpose.getText()
											.toString();

									// Delete also goes through validate, so clearing any field in
									// the dialog blocks the delete and shows the fill-all-values
									// toast. The record passed to deleteDebitDetail carries the
									// edited texts together with the original entry's id.
									if (validate(debitDao)) {
										debitDao.debit_id = objDebitDao.debit_id;
										new DebitBL()
												.deleteDebitDetail(debitDao);

										Toast.makeText(
												getApplicationContext(),
												"Deleted", Toast.LENGTH_LONG)
												.show();
									}
									// Inside this adapter vecDebitDao is the adapter's own field,
									// not the activity's. The reloaded vector goes into a new
									// DebitAdapter, which replaces this one on the list.
									vecDebitDao = new DebitBL()
											.getAllDebitDetail();
									if (vecDebitDao != null
											&& vecDebitDao.size() > 0) {
											lvDetailList
													.setVisibility(View.VISIBLE);
											tvNoDetail.setVisibility(View.GONE);
											lvDetailList
													.setAdapter(new DebitAdapter(
															vecDebitDao));
									} else {
										lvDetailList.setVisibility(View.GONE);
										tvNoDetail.setVisibility(View.VISIBLE);
									}
								}
							});
					alert.setNegativeButton("Save",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									DebitDao debitDao = new DebitDao();
									debitDao.name = tvName.getText()
											.toString();
									debitDao.money = tvMoney.getText()
											.toString();
									debitDao.purpose = tvPurpose.getText()
											.toString();
									// The update keeps the id of the tapped entry and writes the
									// dialog's current name, money and purpose; date and day are
									// not set on this record.
									if (validate(debitDao)) {
										debitDao.debit_id = objDebitDao.debit_id;
										new DebitBL()
												.updateDebitInfo(debitDao);
										Toast.makeText(
												getApplicationContext(),
												"Edited", Toast.LENGTH_LONG)
												.show();
									}
									vecDebitDao = new DebitBL()
											.getAllDebitDetail();
									lvDetailList.setVisibility(View.VISIBLE);
									tvNoDetail.setVisibility(View.GONE);
									lvDetailList
											.setAdapter(new DebitAdapter(
													vecDebitDao));
								}
							});
					alert.show();

				}
			});

			return convertView;

		}

		/**
		 * Swaps in a new vector and tells the ListView to rebind the existing adapter, instead of
		 * building a new adapter as the dialogs do.
		 */
		public void refresh(Vector<DebitDao> vecDebitDao) {
			this.vecDebitDao = vecDebitDao;
			notifyDataSetChanged();
		}

		public View getView1(int position, View convertView, ViewGroup parent) {
			return null;
		}
	}

	/**
	 * Same row layout and dialog as DebitAdapter, backed by CreditBL. The row reuses
	 * list_item_entry, so its text views keep the debit ids and the local names used in the debit
	 * adapter.
	 */
	public class CreditAdapter extends BaseAdapter {
		Vector<CreditDao> vecCreditDao;

		public CreditAdapter(Vector<CreditDao> vecCreditDao) {
			this.vecCreditDao = vecCreditDao;
		}

		@Override
		public int getCount() {
			return vecCreditDao.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			// Captured as final so the dialog's Delete and Save handlers refer to the entry this
			// row was bound to.
			final CreditDao objCreditDao = vecCreditDao.get(position);

			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.list_item_entry, null);
			}

			TextView debit_name = (TextView) convertView
					.findViewById(R.id.debitName);
			TextView debit_purpose = (TextView) convertView
					.findViewById(R.id.debit_purpose);
			TextView debit_amount = (TextView) convertView
					.findViewById(R.id.debit_amount);

			ImageView view = (ImageView) convertView.findViewById(R.id.ivOpen);

			debit_name.setText(objCreditDao.name);
			debit_purpose.setText(objCreditDao.purpose);
			debit_amount.setText(objCreditDao.money);

			convertView.setTag(objCreditDao.credit_id);
			convertView.setClickable(true);
			
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					AlertDialog.Builder alert = new AlertDialog.Builder(
							HomeActivity.this);

					final LinearLayout layout = new LinearLayout(
							HomeActivity.this);
					layout.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(10, 0, 10, 0);

					TextView Name = new TextView(HomeActivity.this);
					Name.setText("Name :");
					Name.setPadding(7, 5, 10, 3);
					Name.setTextColor(Color.BLACK);
					final EditText tvName = new EditText(HomeActivity.this);
					tvName.setPadding(7, 0, 10, 0);
					tvName.setSingleLine(true);

					TextView Money = new TextView(HomeActivity.this);
					Money.setText("Money :");
					Money.setTextColor(Color.BLACK);
					Money.setPadding(7, 5, 10, 3);
					final EditText tvMoney = new EditText(HomeActivity.this);
					tvMoney.setPadding(7, 0, 10, 0);
					tvMoney.setSingleLine(true);
					tvMoney.setInputType(InputType.TYPE_CLASS_NUMBER);

					TextView Purpose = new TextView(HomeActivity.this);
					Purpose.setText("Purpose :");
					Purpose.setPadding(7, 5, 10, 3);
					Purpose.setTextColor(Color.BLACK);
					final EditText tvPurpose = new EditText(HomeActivity.this);
					tvPurpose.setPadding(7, 0, 10, 0);
					tvPurpose.setSingleLine(true);

					tvName.setText(objCreditDao.name);
					tvMoney.setText(objCreditDao.money);
					tvPurpose.setText(objCreditDao.purpose);

					layout.addView(Name);
					layout.addView(tvName);
					layout.addView(Money);
					layout.addView(tvMoney);
					layout.addView(Purpose);
					layout.addView(tvPurpose);

					alert.setView(layout);
					alert.setTitle("Credit Detail");
					alert.setPositiveButton("Delete",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									CreditDao creditDao = new CreditDao();
									creditDao.name = tvName.getText()
											.toString();
									creditDao.money = tvMoney.getText()
											.toString();
									creditDao.purpose = tvPurpose.getText()
											.toString();

									// As with debits, a blank field blocks the delete;
									// validateCredit reports it through showAlert and no delete is
									// requested.
									if (validateCredit(creditDao)) {
										creditDao.credit_id = objCreditDao.credit_id;
										new CreditBL()
												.deleteCreditDetail(creditDao);

										Toast.makeText(
												getApplicationContext(),
												"Deleted", Toast.LENGTH_SHORT)
												.show();
									}
									// This assignment targets the adapter's own vecCreditDao; the
									// rebuilt list gets a new CreditAdapter around the reloaded
									// vector.
									vecCreditDao = new CreditBL()
											.getAllCreditDetail();
									if (vecCreditDao != null
											&& vecCreditDao.size() > 0) {
										lvDetailList.setVisibility(View.VISIBLE);
										tvNoDetail.setVisibility(View.GONE);
										lvDetailList
												.setAdapter(new CreditAdapter(
														vecCreditDao));
									} else {
										lvDetailList.setVisibility(View.GONE);
										tvNoDetail.setVisibility(View.VISIBLE);
									}

									dialog.dismiss();

								}
							});
					alert.setNegativeButton("Save",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									CreditDao creditDao = new CreditDao();
									creditDao.name = tvName.getText()
											.toString();
									creditDao.money = tvMoney.getText()
											.toString();
									creditDao.purpose = tvPurpose.getText()
											.toString();

									// The update writes the edited texts under the tapped entry's
									// credit_id; on a failed check nothing is written, but the
									// list is still reloaded below.
									if (validateCredit(creditDao)) {
										creditDao.credit_id = objCreditDao.credit_id;
										new CreditBL()
												.updateCreditInfo(creditDao);

										Toast.makeText(
												getApplicationContext(),
												"Edited", Toast.LENGTH_SHORT)
												.show();
									}
									vecCreditDao = new CreditBL()
											.getAllCreditDetail();
									lvDetailList.setVisibility(View.VISIBLE);
									tvNoDetail.setVisibility(View.GONE);
									lvDetailList
											.setAdapter(new CreditAdapter(
													vecCreditDao));
									dialog.dismiss();
								}
							});
					alert.show();

				}
			});

			return convertView;

		}

		/**
		 * Replaces the backing vector and asks the list to rebind in place.
		 */
		public void refresh(Vector<CreditDao> vecCreditDao) {
			this.vecCreditDao = vecCreditDao;
			notifyDataSetChanged();
		}

	}

	/**
	 * Same row layout and dialog as the other two adapters, backed by ExtraBL and keyed by
	 * extra_id.
	 */
	public class ExtraAdapter extends BaseAdapter {
		Vector<ExtraDao> vecExtraDao;

		public ExtraAdapter(Vector<ExtraDao> vecExtraDao) {
			this.vecExtraDao = vecExtraDao;
		}

		@Override
		public int getCount() {
			return vecExtraDao.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			// Captured as final so the dialog's handlers refer to the entry this row was bound to.
			final ExtraDao objExtraDao = vecExtraDao.get(position);

			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.list_item_entry, null);
			}

			TextView debit_name = (TextView) convertView
					.findViewById(R.id.debitName);
			TextView debit_purpose = (TextView) convertView
					.findViewById(R.id.debit_purpose);
			TextView debit_amount = (TextView) convertView
					.findViewById(R.id.debit_amount);
			ImageView view = (ImageView) convertView.findViewById(R.id.ivOpen);

			debit_name.setText(objExtraDao.name);
			debit_purpose.setText(objExtraDao.purpose);
			debit_amount.setText(objExtraDao.money);

			convertView.setTag(objExtraDao.extra_id);
			
			convertView.setClickable(true);

			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					AlertDialog.Builder alert = new AlertDialog.Builder(
							HomeActivity.this);

					final LinearLayout layout = new LinearLayout(
							HomeActivity.this);
					layout.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(10, 0, 10, 0);

					TextView Name = new TextView(HomeActivity.this);
					Name.setText("Name :");
					Name.setPadding(7, 5, 10, 3);
					Name.setTextColor(Color.BLACK);
					final EditText tvName = new EditText(HomeActivity.this);
					tvName.setPadding(7, 0, 10, 0);
					tvName.setSingleLine(true);

					TextView Money = new TextView(HomeActivity.this);
					Money.setText("Money :");
					Money.setTextColor(Color.BLACK);
					Money.setPadding(7, 5, 10, 3);
					final EditText tvMoney = new EditText(HomeActivity.this);
					tvMoney.setPadding(7, 0, 10, 0);
					tvMoney.setSingleLine(true);
					tvMoney.setInputType(InputType.TYPE_CLASS_NUMBER);

					TextView Purpose = new TextView(HomeActivity.this);
					Purpose.setText("Purpose :");
					Purpose.setPadding(7, 5, 10, 3);
					Purpose.setTextColor(Color.BLACK);
					final EditText tvPurpose = new EditText(HomeActivity.this);
					tvPurpose.setPadding(7, 0, 10, 0);
					tvPurpose.setSingleLine(true);

					tvName.setText(objExtraDao.name);
					tvMoney.setText(objExtraDao.money);
					tvPurpose.setText(objExtraDao.purpose);

					layout.addView(Name);
					layout.addView(tvName);
					layout.addView(Money);
					layout.addView(tvMoney);
					layout.addView(Purpose);
					layout.addView(tvPurpose);

					alert.setView(layout);
					alert.setTitle("Extra Detail");
					alert.setPositiveButton("Delete",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									ExtraDao extraDao = new ExtraDao();
									extraDao.name = tvName.getText()
											.toString();
									extraDao.money = tvMoney.getText()
											.toString();
									extraDao.purpose = tvPurpose.getText()
											.toString();
									// A blank field blocks the delete; validateExtra reports it
									// through showAlert. The record sent to deleteExtraDetail has
									// the edited texts with the original extra_id.
									if (validateExtra(extraDao)) {
										extraDao.extra_id = objExtraDao.extra_id;
										new ExtraBL()
												.deleteExtraDetail(extraDao);
										Toast.makeText(
												getApplicationContext(),
												"Deleted", Toast.LENGTH_LONG)
												.show();
									}

									// The reload assigns this adapter's own vecExtraDao; an empty
									// or null result hides the list and shows tvNoDetail.
									vecExtraDao = new ExtraBL()
											.getAllExtraDetail();
									if (vecExtraDao != null
											&& vecExtraDao.size() > 0) {
											lvDetailList
													.setVisibility(View.VISIBLE);
											tvNoDetail.setVisibility(View.GONE);
											lvDetailList
													.setAdapter(new ExtraAdapter(
															vecExtraDao));
									} else {
										lvDetailList.setVisibility(View.GONE);
										tvNoDetail.setVisibility(View.VISIBLE);
									}
									dialog.dismiss();

								}
							});
					alert.setNegativeButton("Save",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									ExtraDao extraDao = new ExtraDao();
									extraDao.name = tvName.getText()
											.toString();
									extraDao.money = tvMoney.getText()
											.toString();
									extraDao.purpose = tvPurpose.getText()
											.toString();
									// The update uses the tapped entry's extra_id and the dialog's
									// current texts; the list is reloaded whether or not the check
									// passed.
									if (validateExtra(extraDao)) {
										extraDao.extra_id = objExtraDao.extra_id;
										new ExtraBL()
												.updateExtraInfo(extraDao);
										Toast.makeText(
												getApplicationContext(),
												"Edited", Toast.LENGTH_LONG)
												.show();
									}
									vecExtraDao = new ExtraBL().getAllExtraDetail();
									lvDetailList.setVisibility(View.VISIBLE);
									tvNoDetail.setVisibility(View.GONE);
									lvDetailList
											.setAdapter(new ExtraAdapter(vecExtraDao));
									dialog.dismiss();
								}
							});
					alert.show();
				}
			});
			return convertView;
		}

		public void refresh(Vector<ExtraDao> vecExtraDao) {
			this.vecExtraDao = vecExtraDao;
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns false after a toast when name, purpose or money is the empty string.
	 * equalsIgnoreCase("") matches only "", so a value of spaces counts as filled. A null field
	 * would throw NullPointerException; the dialogs avoid that because every field comes from
	 * EditText.getText().toString(), which gives a string.
	 */
	private boolean validate(DebitDao debit) {
		boolean valid = true;
		if (debit.name.equalsIgnoreCase("")
				|| debit.purpose.equalsIgnoreCase("")
				|| debit.money.equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "Please fill all values",
					Toast.LENGTH_LONG).show();
			valid = false;
		}
		return valid;
	}

	/**
	 * Same empty-string test as validate, but the message goes through showAlert with its own
	 * wording instead of a toast.
	 */
	private boolean validateCredit(CreditDao credit) {
		boolean valid = true;
		if (credit.name.equalsIgnoreCase("")
				|| credit.purpose.equalsIgnoreCase("")
				|| credit.money.equalsIgnoreCase("")) {
			showAlert("Please fill all details.");
			valid = false;
		}
		return valid;
	}

	/**
	 * Same empty-string test as validateCredit, applied to an extra entry and reported through
	 * showAlert.
	 */
	private boolean validateExtra(ExtraDao extra) {
		boolean valid = true;
		if (extra.name.equalsIgnoreCase("")
				|| extra.purpose.equalsIgnoreCase("")
				|| extra.money.equalsIgnoreCase("")) {
			showAlert("Please fill all details.");
			valid = false;
		}
		return valid;
	}

	/**
	 * Shows a message with Yes and No buttons, both of which only dismiss the dialog; no action is
	 * attached to either answer.
	 */
	private void showAlertWithTwoButton(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Message");
		builder.setMessage(msg);
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * Replaces the default back behavior, since super is not called: the activity closes only when
	 * Yes is chosen. setCancelable(false) stops the back key or an outside tap from dismissing the
	 * question itself.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Alert");
		alert.setMessage("Do you want to close this app?");
		alert.setCancelable(false);
		alert.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// overridePendingTransition right after finish applies the enter and exit
						// animations to this closing transition.
						finish();
						overridePendingTransition(R.anim.enter_anim,
								R.anim.exit_anim);
					}
				});
		alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alert.show();
	}

	/**
	 * Stores the context in a static field, shared by every instance of this activity.
	 */
	public static void passContext(Context con) {
		context = con;
	}

	/**
	 * Looks up every view the listeners and total methods use. Each id must exist in the home
	 * layout, since findViewById returns null for a missing id and the first call on that field
	 * would then throw.
	 */
	private void initializationControl() {
		btnCalculateAmount = (Button) findViewById(R.id.btnCalculateAmount);
		btnDebit = (Button) findViewById(R.id.btnDebit);
		btnCredit = (Button) findViewById(R.id.btnCredit);
		btnExtra = (Button) findViewById(R.id.btnExtra);
		btnAddDebit = (Button) findViewById(R.id.btnAddDebit);
		btnAddCredit = (Button) findViewById(R.id.btnAddCredit);
		btnAddExtra = (Button) findViewById(R.id.btnAddExtra);

		lvDetailList = (ListView) findViewById(R.id.lvDetailList);

		tvNoDetail = (TextView) findViewById(R.id.tvNoDetail);
		tvTodayAmt = (TextView) findViewById(R.id.tvTodayAmt);
		tvTodayAmount = (TextView) findViewById(R.id.tvTodayAmount);
		tvDebitAmount = (TextView) findViewById(R.id.tvDebitAmount);
		tvCreditAmount = (TextView) findViewById(R.id.tvCreditAmount);
		tvExtraAmount = (TextView) findViewById(R.id.tvExtraAmount);
		tvUpdatedAmount = (TextView) findViewById(R.id.tvUpdateAmount);
		tvTodayColon = (TextView) findViewById(R.id.todayColon);
		tvDate = (TextView) findViewById(R.id.tvDate);
		tvWeekDay = (TextView) findViewById(R.id.tvWeekDay);
		tvPreviousDay = (TextView) findViewById(R.id.tvPreviousDay);
	}

}
