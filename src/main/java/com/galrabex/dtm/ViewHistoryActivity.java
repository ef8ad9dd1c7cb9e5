/*
 * Shows one day's saved debit, credit and extra entries for the date passed in the launching
 * intent, lets the user add entries for that day, and recomputes the day's totals on request.
 * initialize() builds the screen, copies the header values from intent extras and wires every
 * button. The three tab buttons reload the list through the matching BL class and swap in one of
 * the three inner adapters, while the add buttons build a dialog in code, insert after validation
 * and reload the list. totalDebit, totalCredit and totalExtra must run before totalAmount, because
 * they leave their sums in debit_amount, credit_amount and extra_amount, which totalAmount reads.
 */
package com.galrabex.dtm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.galrabex.dtm.BusinessLayer.TotalBL;
import com.galrabex.dtm.dao.CreditDao;
import com.galrabex.dtm.dao.DebitDao;
import com.galrabex.dtm.dao.ExtraDao;
import com.galrabex.dtm.dao.TotalDao;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Vector;

/**
 * Relies on inherited members (inflater, llMiddle, tvHeader, getCurrentDate, showAlert) that are
 * not declared here; initialize() is the override where all set-up of this screen happens.
 */
public class ViewHistoryActivity extends BaseActivity{
	/**
	 * llAddNewTransaction and llAddButton are toggled as a pair: the calculate button shows the
	 * first and hides the second, and the add-new-transaction button does the reverse.
	 */
	LinearLayout llViewHistory,llAddNewTransaction,llAddButton;
	
	ListView lvDetailList;
	/**
	 * tvDate and tvWeekDay hold the day being viewed; the add dialogs and the total methods read
	 * the date and day back from these views, and the calculate handler saves the texts of the
	 * amount views as they stand.
	 */
	TextView tvDate,tvWeekDay,tvDebitAmount,tvCreditAmount,tvExtraAmount,tvTotalAmount,tvNoDetail,tvTotalText,tvTodayAmount,tvTodayAmt;
	
	/**
	 * Shared by the tab handlers, the submit handlers and the total methods; every reload replaces
	 * the reference with a fresh query result instead of clearing the old vector.
	 */
	Vector<DebitDao> vecDebitDao;
	Vector<CreditDao> vecCreditDao;
	Vector<ExtraDao> vecExtraDao;
	Vector<TotalDao> vecTotalDao;
	Button btnDebit,btnCredit,btnExtra,btnAddNewTransaction,btnCalculateAmount,btnAddDebit,btnAddCredit,btnAddExtra;

	private AdView mAdView,madview;
	AdRequest request;
	
    /**
     * The *_total_amount fields are running sums used inside totalDebit, totalCredit and
     * totalExtra and set back to 0 after each sum so the next call starts clean; the *_amount
     * fields keep the finished sum for totalAmount. Example: entries "10" and "2.5" take
     * debit_total_amount 0 to 10 to 12.5, debit_amount becomes 12.5 and debit_total_amount returns
     * to 0.
     */
    float extra_total_amount = 0;
    float debit_total_amount = 0,credit_total_amount=0;
	float debit_amount=0,credit_amount=0,extra_amount=0;
	
	/**
	 * The date extra is captured in a final local so every listener created below queries the same
	 * day, whatever later happens to tvDate.
	 */
	@SuppressWarnings({ "static-access", "deprecation" })
	@Override
	public void initialize() {
		// The ids looked up by initializationControl live in this inflated layout, so the lookup
		// runs only after the layout has been added to llMiddle.
		llViewHistory = (LinearLayout) inflater.inflate(R.layout.view_history,null);
		llMiddle.addView(llViewHistory,ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		initializationControl();
		
		tvHeader.setText("View History");
		// Loads an ad with a default request; SpeedListener receives the ad callbacks.
		madview = (AdView) findViewById(R.id.ad);
		madview.setAdListener(new SpeedListener(ViewHistoryActivity.this));
		madview.loadAd(new AdRequest.Builder().build());
		// Each extra is cast to String; a missing extra comes back as null, and setText(null) on
		// the views below shows an empty field.
		final String date = (String) getIntent().getSerializableExtra("date");
		String day = (String) getIntent().getSerializableExtra("day");
		String debit = (String) getIntent().getSerializableExtra("debit");
		String credit = (String) getIntent().getSerializableExtra("credit");
		String extra = (String) getIntent().getSerializableExtra("extra");
		String total = (String) getIntent().getSerializableExtra("total");
		String today_amt = (String) getIntent().getSerializableExtra("today_amt");
		tvDate.setText(date);
		tvWeekDay.setText(day);
		tvDebitAmount.setText(debit);
		tvCreditAmount.setText(credit);
		tvExtraAmount.setText(extra);
		tvTodayAmount.setText(today_amt);
		// parseFloat needs the "total" extra to be a number string: null or non-numeric text
		// throws here. Example: "-5.0" is drawn in red, "0" or "12.5" in black.
		if(Float.parseFloat(total) >= 0)
		{
			tvTotalAmount.setTextColor(Color.BLACK);
			tvTotalAmount.setText(total);
		}
		else
		{
			tvTotalAmount.setTextColor(Color.RED);
			tvTotalAmount.setText(total);
		}
		
		// The add-new-transaction button is hidden only when the viewed date equals today's date
		// string, compared ignoring case, so the date extra must use the same text format as
		// getCurrentDate for the match to work.
		String d = getCurrentDate();
		if(d.equalsIgnoreCase(date))
			btnAddNewTransaction.setVisibility(View.GONE);
		else
			btnAddNewTransaction.setVisibility(View.VISIBLE);
		
		// Switches to the totals panel, then recomputes the three sums and the total and stores a
		// TotalDao snapshot of the values now on screen.
		btnCalculateAmount.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				llAddNewTransaction.setVisibility(View.VISIBLE);
				llAddButton.setVisibility(View.GONE);
				btnCalculateAmount.setVisibility(View.GONE);
				tvTotalText.setVisibility(View.VISIBLE);
				
			// The worker thread only posts its runnable back to the UI thread, so the database
			// reads, the sums and the view updates all run on the main thread.
			new Thread(new Runnable() {
					 public void run() {
		                 runOnUiThread(new Runnable() {
		                	     public void run() 
		                         {
		                	    	 // Order matters: totalAmount reads debit_amount,
		                	    	 // credit_amount and extra_amount, which only the three calls
		                	    	 // before it refresh.
		                	    	 totalDebit();
						                	    	 totalCredit();
						                	    	 totalExtra();
						                	    	 totalAmount();
						                	    	 // The snapshot is filled from the view texts after
						                	    	 // the totals rewrote them, so the stored strings are
						                	    	 // exactly what is displayed, e.g. "12.5" rather than
						                	    	 // the float 12.5.
						                	    	 TotalDao totalDao = new TotalDao();
						                	    	 totalDao.total_today = tvTodayAmount.getText().toString();
						                	    	 totalDao.total_debit = tvDebitAmount.getText().toString();
						                	    	 totalDao.total_credit = tvCreditAmount.getText().toString();
						                	    	 totalDao.total_extra = tvExtraAmount.getText().toString();
						                	    	 totalDao.today_date = tvDate.getText().toString();
						                	    	 totalDao.today_day = tvWeekDay.getText().toString();
						                	    	 totalDao.total_amount = tvTotalAmount.getText().toString();
						                	    	 TotalBL totalBl = new TotalBL();
						                	    	 totalBl.insertData(totalDao);
											      }
						                     });
						                 }
								   }).start();
			}
		}); 
		
		// Debit is the default tab: its entries are loaded on the main thread before any button is
		// pressed. A null or empty result hides the list and shows the no-detail text instead.
		vecDebitDao = new DebitBL().getAllDebitDetailByDate(date);
		 if(vecDebitDao != null && vecDebitDao.size() > 0)
	 		{
			  
			  lvDetailList.setAdapter(new DebitAdapter(vecDebitDao));
	 		}
	 	else
	 		{
	 			lvDetailList.setVisibility(View.GONE);
	 			tvNoDetail.setVisibility(View.VISIBLE);
	 		}
		
		 // Highlights this tab and resets the other two, then queries on a worker thread and posts
		 // the list update back to the UI thread, since views may only be touched there.
		 btnDebit.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					btnDebit.setBackgroundResource(R.drawable.gotodate_hover);
					btnCredit.setBackgroundResource(R.drawable.gotodate);
					btnExtra.setBackgroundResource(R.drawable.gotodate);
					// Replaced by the query result on the worker thread before the UI runnable is
					// posted, so the runnable reads the new result.
					vecDebitDao = new Vector<DebitDao>();
					new Thread(new Runnable() {
						 public void run() {
						vecDebitDao = new DebitBL().getAllDebitDetailByDate(date);
						runOnUiThread(new Runnable() {
							 public void run() 
								{
								 if(vecDebitDao != null && vecDebitDao.size() > 0)
								 		{
									  lvDetailList.setVisibility(View.VISIBLE);
									  tvNoDetail.setVisibility(View.GONE);
									  lvDetailList.setAdapter(new DebitAdapter(vecDebitDao));
								 		}
								 	else
								 		{
								 			lvDetailList.setVisibility(View.GONE);
								 			tvNoDetail.setVisibility(View.VISIBLE);
								 		}
								}
							});
						 }}).start();
				}
				});
			
			// Same flow as the debit tab, but loads credit entries for the captured date and shows
			// them through CreditAdapter.
			btnCredit.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					btnCredit.setBackgroundResource(R.drawable.gotodate_hover);
					btnDebit.setBackgroundResource(R.drawable.gotodate);
					btnExtra.setBackgroundResource(R.drawable.gotodate);
					vecCreditDao = new Vector<CreditDao>();
					new Thread(new Runnable() {
						 public void run() {
					vecCreditDao = new CreditBL().getAllCreditDetailByDate(date);
					runOnUiThread(new Runnable() {
						 public void run() 
							{
							 if(vecCreditDao != null && vecCreditDao.size() > 0)
							 		{
								  lvDetailList.setVisibility(View.VISIBLE);
								  tvNoDetail.setVisibility(View.GONE);
								  lvDetailList.setAdapter(new CreditAdapter(vecCreditDao));
							 		}
							 	else
							 		{
							 			lvDetailList.setVisibility(View.GONE);
							 			tvNoDetail.setVisibility(View.VISIBLE);
							 		}
							}
						});
					}
				}).start();
			}
			});
			
			// Same flow as the debit tab, but loads extra entries for the captured date and shows
			// them through ExtraAdapter.
			btnExtra.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					btnExtra.setBackgroundResource(R.drawable.gotodate_hover);
					btnDebit.setBackgroundResource(R.drawable.gotodate);
					btnCredit.setBackgroundResource(R.drawable.gotodate);
					vecExtraDao = new Vector<ExtraDao>();
					new Thread(new Runnable() {
						 public void run() {
					vecExtraDao = new ExtraBL().getAllExtraDetailByDate(date);
					runOnUiThread(new Runnable() {
						 public void run() 
							{
							 if(vecExtraDao != null && vecExtraDao.size() > 0)
							 		{
								  lvDetailList.setVisibility(View.VISIBLE);
								  tvNoDetail.setVisibility(View.GONE);
								  lvDetailList.setAdapter(new ExtraAdapter(vecExtraDao));
							 		}
							 	else
							 		{
							 			lvDetailList.setVisibility(View.GONE);
							 			tvNoDetail.setVisibility(View.VISIBLE);
							 		}
							}
						});
					}
				}).start();
			}
			});
			
			// Undoes the calculate toggle: the add buttons and the calculate button come back and
			// the totals caption is hidden.
			btnAddNewTransaction.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					llAddNewTransaction.setVisibility(View.GONE);
					llAddButton.setVisibility(View.VISIBLE);
					tvTotalText.setVisibility(View.GONE);
					btnCalculateAmount.setVisibility(View.VISIBLE);
				}
			});	
			
		
		// Builds the add-debit form in code with three labelled fields stacked vertically; the
		// dialog's Submit handler saves and reloads.
		btnAddDebit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(ViewHistoryActivity.this);

				LinearLayout layout = new LinearLayout(ViewHistoryActivity.this);
				layout.setOrientation(LinearLayout.VERTICAL);
			    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		        layoutParams.setMargins(10, 0, 10, 0);	
		        
		        TextView Name = new TextView(ViewHistoryActivity.this);
				Name.setText("Name :");
				Name.setPadding(7, 5, 10, 3);
				Name.setTextColor(Color.BLACK);
				final EditText tvName = new EditText(ViewHistoryActivity.this);
				tvName.setPadding(7, 0, 10, 0);
				tvName.setSingleLine(true);
				
				TextView Money = new TextView(ViewHistoryActivity.this);
				Money.setText("Money :");
				Money.setTextColor(Color.BLACK);
				Money.setPadding(7, 5, 10, 3);
				final EditText tvMoney = new EditText(ViewHistoryActivity.this);
				tvMoney.setPadding(7, 0, 10, 0);
				tvMoney.setSingleLine(true);
				// TYPE_CLASS_NUMBER without flags gives a digits-only field, so amounts entered
				// here are whole numbers such as "250", with no decimal point or minus sign.
				tvMoney.setInputType(InputType.TYPE_CLASS_NUMBER);
				
				TextView Purpose = new TextView(ViewHistoryActivity.this);
				Purpose.setText("Purpose :");
				Purpose.setPadding(7, 5, 10, 3);
				Purpose.setTextColor(Color.BLACK);
				final EditText tvPurpose = new EditText(ViewHistoryActivity.this);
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

				alert.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The entry takes its date and day from the header views, so it is filed under
					// the day being viewed rather than today.
					DebitDao debitDao = new DebitDao();
					debitDao.name = tvName.getText().toString();
					debitDao.money = tvMoney.getText().toString();
					debitDao.purpose = tvPurpose.getText().toString();
					debitDao.date = tvDate.getText().toString();
					debitDao.day = tvWeekDay.getText().toString();
					// Insertion happens only when validate passes; the reload below runs in both
					// cases, so a rejected form still refreshes the debit list.
					if(validate(debitDao))
					{
						DebitBL debitBL = new DebitBL();
						debitBL.insertDebitInfo(debitDao);	
					}
					// Runs synchronously in the dialog callback on the main thread, then switches
					// the tab styling to debit so the list matches the highlighted button.
					vecDebitDao = new DebitBL().getAllDebitDetailByDate(date);
								  lvDetailList.setVisibility(View.VISIBLE);
								  tvNoDetail.setVisibility(View.GONE);
								  btnDebit.setBackgroundResource(R.drawable.gotodate_hover);
									btnCredit.setBackgroundResource(R.drawable.gotodate);
									btnExtra.setBackgroundResource(R.drawable.gotodate);
								  lvDetailList.setAdapter(new DebitAdapter(vecDebitDao));
					 		
					  }});
				// Cancel only dismisses the dialog; nothing is stored and the list is left as it
				// was.
				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {

						dialog.dismiss();

					}});
		alert.show();	
			}
		});
		
		// Same form as the debit dialog, titled for credit; Submit checks with validateCredit and
		// inserts through CreditBL.
		btnAddCredit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(ViewHistoryActivity.this);

				LinearLayout layout = new LinearLayout(ViewHistoryActivity.this);
				layout.setOrientation(LinearLayout.VERTICAL);
			    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		        layoutParams.setMargins(10, 0, 10, 0);	
		        
		        TextView Name = new TextView(ViewHistoryActivity.this);
				Name.setText("Name :");
				Name.setPadding(7, 5, 10, 3);
				Name.setTextColor(Color.BLACK);
				final EditText tvName = new EditText(ViewHistoryActivity.this);
				tvName.setPadding(7, 0, 10, 0);
				tvName.setSingleLine(true);
				
				TextView Money = new TextView(ViewHistoryActivity.this);
				Money.setText("Money :");
				Money.setTextColor(Color.BLACK);
				Money.setPadding(7, 5, 10, 3);
				final EditText tvMoney = new EditText(ViewHistoryActivity.this);
				tvMoney.setPadding(7, 0, 10, 0);
				tvMoney.setSingleLine(true);
				tvMoney.setInputType(InputType.TYPE_CLASS_NUMBER);
				
				TextView Purpose = new TextView(ViewHistoryActivity.this);
				Purpose.setText("Purpose :");
				Purpose.setPadding(7, 5, 10, 3);
				Purpose.setTextColor(Color.BLACK);
				final EditText tvPurpose = new EditText(ViewHistoryActivity.this);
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

				alert.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					CreditDao creditDao = new CreditDao();
					creditDao.name = tvName.getText().toString();
					creditDao.money = tvMoney.getText().toString();
					creditDao.purpose = tvPurpose.getText().toString();
					creditDao.date = tvDate.getText().toString();
					creditDao.day = tvWeekDay.getText().toString();
					// validateCredit reports a missing field with showAlert rather than a Toast;
					// the credit list is reloaded whether or not the insert happened.
					if(validateCredit(creditDao))
					{
						CreditBL creditBL = new CreditBL();
						creditBL.insertCreditInfo(creditDao);
					}
					vecCreditDao = new CreditBL().getAllCreditDetailByDate(date);
								  lvDetailList.setVisibility(View.VISIBLE);
								  tvNoDetail.setVisibility(View.GONE);
								  btnCredit.setBackgroundResource(R.drawable.gotodate_hover);
									btnDebit.setBackgroundResource(R.drawable.gotodate);
									btnExtra.setBackgroundResource(R.drawable.gotodate);
								  lvDetailList.setAdapter(new CreditAdapter(vecCreditDao));
					  }});
				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {

						dialog.dismiss();

					}});
		alert.show();	
			}
		});
		
		// Same form as the debit dialog, titled for extra; Submit checks with validateExtra and
		// inserts through ExtraBL.
		btnAddExtra.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(ViewHistoryActivity.this);

				LinearLayout layout = new LinearLayout(ViewHistoryActivity.this);
				layout.setOrientation(LinearLayout.VERTICAL);
			    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		        layoutParams.setMargins(10, 0, 10, 0);	
		        
		        TextView Name = new TextView(ViewHistoryActivity.this);
				Name.setText("Name :");
				Name.setPadding(7, 5, 10, 3);
				Name.setTextColor(Color.BLACK);
				final EditText tvName = new EditText(ViewHistoryActivity.this);
				tvName.setPadding(7, 0, 10, 0);
				tvName.setSingleLine(true);
				
				TextView Money = new TextView(ViewHistoryActivity.this);
				Money.setText("Money :");
				Money.setTextColor(Color.BLACK);
				Money.setPadding(7, 5, 10, 3);
				final EditText tvMoney = new EditText(ViewHistoryActivity.this);
				tvMoney.setPadding(7, 0, 10, 0);
				tvMoney.setSingleLine(true);
				tvMoney.setInputType(InputType.TYPE_CLASS_NUMBER);
				
				TextView Purpose = new TextView(ViewHistoryActivity.this);
				Purpose.setText("Purpose :");
				Purpose.setPadding(7, 5, 10, 3);
				Purpose.setTextColor(Color.BLACK);
				final EditText tvPurpose = new EditText(ViewHistoryActivity.this);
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

				alert.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					ExtraDao extraDao = new ExtraDao();
					extraDao.name = tvName.getText().toString();
					extraDao.money = tvMoney.getText().toString();
					extraDao.purpose = tvPurpose.getText().toString();
					extraDao.date = tvDate.getText().toString();
					extraDao.day = tvWeekDay.getText().toString();
					// Only a passing check reaches insertExtraValue; the extra list and tab
					// styling are refreshed afterwards either way.
					if(validateExtra(extraDao))
					{
						ExtraBL extraBL = new ExtraBL();
						extraBL.insertExtraValue(extraDao);
					}
					vecExtraDao = new ExtraBL().getAllExtraDetailByDate(date);
								  lvDetailList.setVisibility(View.VISIBLE);
								  tvNoDetail.setVisibility(View.GONE);
								  btnExtra.setBackgroundResource(R.drawable.gotodate_hover);
									btnDebit.setBackgroundResource(R.drawable.gotodate);
									btnCredit.setBackgroundResource(R.drawable.gotodate);
								  lvDetailList.setAdapter(new ExtraAdapter(vecExtraDao));
					  }});
				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {

						dialog.dismiss();

					}});
		alert.show();	
			}
		});
		
	}

  /**
   * Only empty strings are rejected; whitespace-only values pass. Reports with a long Toast.
   */
  private boolean validate(DebitDao debit)
  {
  	boolean isSuccess = true;
  	if(debit.name.equalsIgnoreCase("") || debit.purpose.equalsIgnoreCase("") || debit.money.equalsIgnoreCase(""))
  	{
  		isSuccess = false;
  		Toast.makeText(getApplicationContext(), "Please fill all values.", Toast.LENGTH_LONG).show();
  	}
  	return isSuccess;
  }
  /**
   * Rejects a credit entry when name, purpose or money is exactly empty; whitespace such as " "
   * passes. The message goes through the inherited showAlert.
   */
  private boolean validateCredit(CreditDao credit)
  {
  	boolean isSuccess = true;
  	if(credit.name.equalsIgnoreCase("") || credit.purpose.equalsIgnoreCase("") || credit.money.equalsIgnoreCase(""))
  	{
  		isSuccess = false;
  		showAlert("Please fill all details.");
  	}
  	return isSuccess;
  }
  /**
   * Same empty-field rule as validateCredit, applied to an extra entry, with the same showAlert
   * message.
   */
  private boolean validateExtra(ExtraDao extra)
  {
  	boolean isSuccess = true;
  	if(extra.name.equalsIgnoreCase("") || extra.purpose.equalsIgnoreCase("") || extra.money.equalsIgnoreCase(""))
  	{
  		isSuccess = false;
  		showAlert("Please fill all details.");
  	}
  	return isSuccess;
  }
  
  
	/**
	 * Re-queries debit entries for the date shown in tvDate and sums their money strings. A value
	 * that does not parse is printed and skipped, so "10", "x", "5" sum to 15.0. A null result
	 * sets the text to "0.0" and leaves debit_amount as it was.
	 */
	public void totalDebit()
	{
		TotalDao totalDao = new TotalDao();
		String date = tvDate.getText().toString();
		vecDebitDao = new DebitBL().getAllDebitDetailByDate(date);
		if(vecDebitDao != null)
	 		{	for(int i=0; i<vecDebitDao.size(); i++)
				{
					try {
						// Float addition: amounts with cents may pick up rounding error as they
						// accumulate.
						debit_total_amount = debit_total_amount+Float.parseFloat(vecDebitDao.get(i).money);
					} catch (Exception e) {
						e.printStackTrace();
					}
				
				}
			// String concatenation uses Float.toString, so 15f becomes "15.0" and values of
			// 10,000,000 or more switch to exponent form such as "1.0E7".
			totalDao.total_debit = ""+debit_total_amount;
			tvDebitAmount.setText(totalDao.total_debit);
			debit_amount = debit_total_amount; 
			debit_total_amount = 0;
	 		}
	 	else
	 		{
	 			tvDebitAmount.setText("0.0");
	 		}
	}
	/**
	 * Same summing as totalDebit over credit entries for the shown date; the finished sum goes to
	 * credit_amount and tvCreditAmount.
	 */
	public void totalCredit()
	{
		TotalDao totalDao = new TotalDao();
		String date = tvDate.getText().toString();
		vecCreditDao = new CreditBL().getAllCreditDetailByDate(date);
		if(vecCreditDao != null)
	 		{	for(int i=0; i<vecCreditDao.size(); i++)
				{
					try {
						credit_total_amount = credit_total_amount+Float.parseFloat(vecCreditDao.get(i).money);
					} catch (Exception e) {
						e.printStackTrace();
					}
				
				}
			totalDao.total_credit = ""+credit_total_amount;
			credit_amount = credit_total_amount;
			tvCreditAmount.setText(totalDao.total_credit);
			credit_total_amount = 0;
	 		}
	 	else
	 		{
	 			tvCreditAmount.setText("0.0");
	 		}
	}
	
	/**
	 * Same summing as totalDebit over extra entries for the shown date; the finished sum goes to
	 * extra_amount and tvExtraAmount.
	 */
	public void totalExtra()
	{
		TotalDao totalDao = new TotalDao();
		String date = tvDate.getText().toString();
		vecExtraDao = new ExtraBL().getAllExtraDetailByDate(date);
		if(vecExtraDao != null)
	 		{	for(int i=0; i<vecExtraDao.size(); i++)
				{
					try {
						extra_total_amount = extra_total_amount+Float.parseFloat(vecExtraDao.get(i).money);
					} catch (Exception e) {
						e.printStackTrace();
					}
				
				}
			totalDao.total_extra = ""+extra_total_amount;
			extra_amount = extra_total_amount;
			tvExtraAmount.setText(totalDao.total_extra);
			extra_total_amount = 0;
	 		}
	 	else
	 		{
	 			tvExtraAmount.setText("0.0");
	 		}
	}
	
	/**
	 * Worked example: debit_amount 100, today text "50", credit_amount 30, extra_amount 20 give
	 * (100 + 50) - (30 + 20) = 100.0, drawn in green. With an empty today text, today_total_amount
	 * stays 0 and the text is set without touching its color.
	 */
	public void totalAmount()
	{
		float today_total_amount=0;
		TotalDao totalDao = new TotalDao();
		totalDao.total_debit = ""+debit_total_amount;
		totalDao.total_credit = ""+credit_total_amount;
		totalDao.total_extra = ""+extra_total_amount;
		String today = tvTodayAmount.getText().toString();
		// total = debit + today's amount - (credit + extra); negative totals are shown in red
		if(today != null && today.trim().length() >0)
		{
			// parseFloat is not guarded here: non-numeric today text throws NumberFormatException
			// out of this method.
			today_total_amount = today_total_amount+Float.parseFloat(today);
			totalDao.total_amount = ""+((debit_amount+today_total_amount)-(credit_amount+extra_amount));
			if(Float.parseFloat(totalDao.total_amount) < 0)
			{
				tvTotalAmount.setTextColor(Color.RED);
				tvTotalAmount.setText(totalDao.total_amount);
			}
				
			else
			{
				// Zero is not below 0, so a balance of exactly 0.0 is drawn in green too.
				tvTotalAmount.setTextColor(Color.parseColor("#008000"));
				tvTotalAmount.setText(totalDao.total_amount);
				
			}
		}
		else
		{
			totalDao.total_amount = ""+((debit_amount+today_total_amount)-(credit_amount+extra_amount));
			tvTotalAmount.setText(totalDao.total_amount);
		}
		
	}
  
  /**
   * After the default back handling, HomeActivity is started and this activity finished, so back
   * leads to the home screen.
   */
  public void onBackPressed() {
		super.onBackPressed();
		Intent in = new Intent(ViewHistoryActivity.this, HomeActivity.class);
		startActivity(in);
		finish();
	}
  /**
   * Binds every view field used by this activity; each id must exist in view_history, or the field
   * stays null and the first use throws.
   */
  private void initializationControl() {
	  	btnDebit = (Button)findViewById(R.id.btnDebit);
	  	btnCredit = (Button)findViewById(R.id.btnCredit);
	  	btnExtra = (Button)findViewById(R.id.btnExtra);
	  	btnAddNewTransaction = (Button)findViewById(R.id.btnAddNewTransaction);
	  	btnAddDebit = (Button)findViewById(R.id.btnAddDebit);
	  	btnAddCredit = (Button)findViewById(R.id.btnAddCredit);
	  	btnAddExtra = (Button)findViewById(R.id.btnAddExtra);
	  	btnCalculateAmount = (Button)findViewById(R.id.btnCalculateAmount);
	  	lvDetailList = (ListView)findViewById(R.id.lvDetailList);
	  	tvNoDetail = (TextView)findViewById(R.id.tvNoDetail);
	  	tvDate = (TextView)findViewById(R.id.tvDate);
	  	tvWeekDay = (TextView)findViewById(R.id.tvWeekDay);
	  	tvDebitAmount = (TextView)findViewById(R.id.tvDebitAmount);
	  	tvCreditAmount = (TextView)findViewById(R.id.tvCreditAmount);
	  	tvExtraAmount = (TextView)findViewById(R.id.tvExtraAmount);
	  	tvTotalAmount = (TextView)findViewById(R.id.tvTotalAmount);
	  	tvTotalText = (TextView)findViewById(R.id.tvTotalText);
	  	tvTodayAmount = (TextView)findViewById(R.id.tvTodayAmount);
	  	tvTodayAmt = (TextView)findViewById(R.id.tvTodayAmt);
	  	llAddNewTransaction = (LinearLayout)findViewById(R.id.llAddNewTransaction);
	  	llAddButton = (LinearLayout)findViewById(R.id.llAddButton);
	  	
	  }
  
  /**
   * Binds debit entries to rows of view_history_item_entry; the vector passed in is used directly,
   * so getCount requires it to be non-null.
   */
  public class DebitAdapter extends BaseAdapter
  {
  	Vector<DebitDao> vecDebitDao;
  	
  	public DebitAdapter(Vector<DebitDao> vecDebitDao)
  	{
  		this.vecDebitDao = vecDebitDao;
  	}
      public int getCount() {
          return vecDebitDao.size();
      }

      public Object getItem(int position) {
          return null;
      }

      public long getItemId(int position) {
          return 0;
      }

      /**
       * Reuses convertView when the list offers one and inflates the row layout otherwise, then
       * rebinds all three texts so a recycled row never shows the previous entry.
       */
      public View getView(int position, View convertView, ViewGroup parent) {
          View vi=convertView;
          final DebitDao objDebitDao = vecDebitDao.get(position);
          if(convertView==null)
              vi = getLayoutInflater().inflate(R.layout.view_history_item_entry, null);
          TextView debit_name = (TextView)vi.findViewById(R.id.debitName);
          TextView debit_purpose = (TextView)vi.findViewById(R.id.debit_purpose);
          TextView debit_amount = (TextView)vi.findViewById(R.id.debit_amount);
          ImageView ivOpen = (ImageView)vi.findViewById(R.id.ivOpen);
          debit_name.setText(objDebitDao.name);
          debit_purpose.setText(objDebitDao.purpose);
          debit_amount.setText(objDebitDao.money);
          // The row tag is the entry's id and the click listener is installed again on every bind,
          // capturing this position's entry, so a recycled row opens the entry it now shows.
          vi.setTag(objDebitDao.debit_id);
          vi.setClickable(true);
          // Opens a dialog prefilled with the entry's name, money and purpose; the fields can be
          // edited, but OK only dismisses, so nothing typed here is stored.
          vi.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								AlertDialog.Builder alert = new AlertDialog.Builder(ViewHistoryActivity.this);

								LinearLayout layout = new LinearLayout(ViewHistoryActivity.this);
								layout.setOrientation(LinearLayout.VERTICAL);
							    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						        layoutParams.setMargins(10, 0, 10, 0);	
						        
						        TextView Name = new TextView(ViewHistoryActivity.this);
								Name.setText("Name :");
								Name.setPadding(7, 5, 10, 3);
								Name.setTextColor(Color.BLACK);
								final EditText tvName = new EditText(ViewHistoryActivity.this);
								tvName.setPadding(7, 0, 10, 0);
								tvName.setSingleLine(true);
								
								TextView Money = new TextView(ViewHistoryActivity.this);
								Money.setText("Money :");
								Money.setTextColor(Color.BLACK);
								Money.setPadding(7, 5, 10, 3);
								final EditText tvMoney = new EditText(ViewHistoryActivity.this);
								tvMoney.setPadding(7, 0, 10, 0);
								tvMoney.setSingleLine(true);
								tvMoney.setInputType(InputType.TYPE_CLASS_NUMBER);
								
								TextView Purpose = new TextView(ViewHistoryActivity.this);
								Purpose.setText("Purpose :");
								Purpose.setPadding(7, 5, 10, 3);
								Purpose.setTextColor(Color.BLACK);
								final EditText tvPurpose = new EditText(ViewHistoryActivity.this);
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

								alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									
									    dialog.dismiss();
								}});
							alert.show();
								
							}
						});
          return vi;
      }
      
      /**
       * Swaps in a new vector and calls notifyDataSetChanged so the list asks getCount and getView
       * again.
       */
      public void refresh(Vector<DebitDao> vecDebitDao)
      {
      	this.vecDebitDao = vecDebitDao;
      	this.notifyDataSetChanged();
      }
  }
  
  
/**
 * Same row binding as DebitAdapter for credit entries; it reuses the debit-named ids of the shared
 * row layout and tags each row with credit_id.
 */
public class CreditAdapter extends BaseAdapter
  {
  	Vector<CreditDao> vecCreditDao;
  	
  	public CreditAdapter(Vector<CreditDao> vecCreditDao)
  	{
  		this.vecCreditDao = vecCreditDao;
  	}
      public int getCount() {
          return vecCreditDao.size();
      }

      public Object getItem(int position) {
          return null;
      }

      public long getItemId(int position) {
          return 0;
      }

      /**
       * Rebinds the shared row on each call and attaches a listener holding this position's credit
       * entry.
       */
      public View getView(int position, View convertView, ViewGroup parent) {
          View vi=convertView;
          final CreditDao objCreditDao = vecCreditDao.get(position);
          if(convertView==null)
              vi = getLayoutInflater().inflate(R.layout.view_history_item_entry, null);
          TextView debit_name = (TextView)vi.findViewById(R.id.debitName);
          TextView debit_purpose = (TextView)vi.findViewById(R.id.debit_purpose);
          TextView debit_amount = (TextView)vi.findViewById(R.id.debit_amount);
          ImageView ivOpen = (ImageView)vi.findViewById(R.id.ivOpen);
          debit_name.setText(objCreditDao.name);
          debit_purpose.setText(objCreditDao.purpose);
          debit_amount.setText(objCreditDao.money);
          vi.setTag(objCreditDao.credit_id);
          vi.setClickable(true);
          vi.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								AlertDialog.Builder alert = new AlertDialog.Builder(ViewHistoryActivity.this);

								LinearLayout layout = new LinearLayout(ViewHistoryActivity.this);
								layout.setOrientation(LinearLayout.VERTICAL);
							    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						        layoutParams.setMargins(10, 0, 10, 0);	
						        
						        TextView Name = new TextView(ViewHistoryActivity.this);
								Name.setText("Name :");
								Name.setPadding(7, 5, 10, 3);
								Name.setTextColor(Color.BLACK);
								final EditText tvName = new EditText(ViewHistoryActivity.this);
								tvName.setPadding(7, 0, 10, 0);
								tvName.setSingleLine(true);
								
								TextView Money = new TextView(ViewHistoryActivity.this);
								Money.setText("Money :");
								Money.setTextColor(Color.BLACK);
								Money.setPadding(7, 5, 10, 3);
								final EditText tvMoney = new EditText(ViewHistoryActivity.this);
								tvMoney.setPadding(7, 0, 10, 0);
								tvMoney.setSingleLine(true);
								tvMoney.setInputType(InputType.TYPE_CLASS_NUMBER);
								
								TextView Purpose = new TextView(ViewHistoryActivity.this);
								Purpose.setText("Purpose :");
								Purpose.setPadding(7, 5, 10, 3);
								Purpose.setTextColor(Color.BLACK);
								final EditText tvPurpose = new EditText(ViewHistoryActivity.this);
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

								alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									
									    dialog.dismiss();
								}});
							alert.show();
								
							}
						});
          return vi;
      }
      
      /**
       * Replaces the credit vector and asks the list to redraw from it.
       */
      public void refresh(Vector<CreditDao> vecCreditDao)
      {
    	  this.vecCreditDao = vecCreditDao;
      	this.notifyDataSetChanged();
      }
  }
  
/**
 * Same row binding as DebitAdapter for extra entries, tagging each row with extra_id.
 */
public class ExtraAdapter extends BaseAdapter
  {
  	Vector<ExtraDao> vecExtraDao;
  	
  	public ExtraAdapter(Vector<ExtraDao> vecExtraDao)
  	{
  		this.vecExtraDao = vecExtraDao;
  	}
      public int getCount() {
          return vecExtraDao.size();
      }

      public Object getItem(int position) {
          return null;
      }

      public long getItemId(int position) {
          return 0;
      }

      /**
       * Rebinds the shared row on each call and attaches a listener holding this position's extra
       * entry.
       */
      public View getView(int position, View convertView, ViewGroup parent) {
          View vi=convertView;
          final ExtraDao objExtraDao = vecExtraDao.get(position);
          if(convertView==null)
              vi = getLayoutInflater().inflate(R.layout.view_history_item_entry, null);
          TextView debit_name = (TextView)vi.findViewById(R.id.debitName);
          TextView debit_purpose = (TextView)vi.findViewById(R.id.debit_purpose);
          TextView debit_amount = (TextView)vi.findViewById(R.id.debit_amount);
          ImageView ivOpen = (ImageView)vi.findViewById(R.id.ivOpen);
          debit_name.setText(objExtraDao.name);
          debit_purpose.setText(objExtraDao.purpose);
          debit_amount.setText(objExtraDao.money);
          vi.setTag(objExtraDao.extra_id);
          vi.setClickable(true);
          vi.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								AlertDialog.Builder alert = new AlertDialog.Builder(ViewHistoryActivity.this);

								LinearLayout layout = new LinearLayout(ViewHistoryActivity.this);
								layout.setOrientation(LinearLayout.VERTICAL);
							    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						        layoutParams.setMargins(10, 0, 10, 0);	
						        
						        TextView Name = new TextView(ViewHistoryActivity.this);
								Name.setText("Name :");
								Name.setPadding(7, 5, 10, 3);
								Name.setTextColor(Color.BLACK);
								final EditText tvName = new EditText(ViewHistoryActivity.this);
								tvName.setPadding(7, 0, 10, 0);
								tvName.setSingleLine(true);
								
								TextView Money = new TextView(ViewHistoryActivity.this);
								Money.setText("Money :");
								Money.setTextColor(Color.BLACK);
								Money.setPadding(7, 5, 10, 3);
								final EditText tvMoney = new EditText(ViewHistoryActivity.this);
								tvMoney.setPadding(7, 0, 10, 0);
								tvMoney.setSingleLine(true);
								tvMoney.setInputType(InputType.TYPE_CLASS_NUMBER);
								
								TextView Purpose = new TextView(ViewHistoryActivity.this);
								Purpose.setText("Purpose :");
								Purpose.setPadding(7, 5, 10, 3);
								Purpose.setTextColor(Color.BLACK);
								final EditText tvPurpose = new EditText(ViewHistoryActivity.this);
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

								// The handler is empty, but an AlertDialog button still closes the
								// dialog after its listener returns.
								alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}});
							alert.show();
								
							}
						});
          return vi;
      }
      
      /**
       * Replaces the extra vector and asks the list to redraw from it.
       */
      public void refresh(Vector<ExtraDao> vecExtraDao)
      {
    	  this.vecExtraDao = vecExtraDao;
      	this.notifyDataSetChanged();
      }
  }
}
