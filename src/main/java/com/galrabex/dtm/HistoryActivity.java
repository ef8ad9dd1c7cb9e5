/*
 * Lists saved daily totals from TotalBL, or shows a notice when none exist. Each row has a detail
 * area that opens and closes using a "0"/"1" tag on its top cell. Each row also has buttons to
 * open that day's transactions, to e-mail its figures through FeedbackActivity, and to delete the
 * day after confirmation. A delete reloads all totals and installs a fresh adapter. The history
 * view is then replaced by the notice once the list is empty. Back navigation explicitly starts
 * HomeActivity instead of returning to whatever screen came before.
 */
package com.galrabex.dtm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrabex.dtm.BusinessLayer.TotalBL;
import com.galrabex.dtm.dao.TotalDao;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Vector;

public class HistoryActivity extends BaseActivity {

	LinearLayout llHistory;
	ListView lvHistoryList;
	TextView tvNotice;
	/**
	 * Holds the totals loaded in initialize. The adapter keeps its own reference to the same list.
	 */
	Vector<TotalDao> vecTotalDao;

	private InterstitialAd interstitial;
	AdRequest request;
	private AdView mAdView;
	private AdView madview;
	private static Context context;

	@Override
	public void initialize() {

		// The history layout must be attached to llMiddle first, because initializationControl
		// looks up the list and notice through the activity's findViewById.
		llHistory = (LinearLayout) inflater.inflate(R.layout.history, null);
		llMiddle.addView(llHistory, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

		initializationControl();

		tvHeader.setText("Transaction History");

		vecTotalDao = new TotalBL().getAllTotalBalance();

		// A null or empty result hides the list and shows the notice text instead.
		if (vecTotalDao != null && vecTotalDao.size() > 0) {
			HistoryAdapter objAdapter = new HistoryAdapter(vecTotalDao);
			lvHistoryList.setAdapter(objAdapter);
		} else {
			lvHistoryList.setVisibility(View.GONE);
			tvNotice.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onBackPressed() {
		// Starts HomeActivity and finishes this one, so history is not left on the back stack.
		Intent in = new Intent(HistoryActivity.this, HomeActivity.class);
		startActivity(in);
		finish();
	}

	public static void passContext(Context con) {
		context = con;
	}

	private void initializationControl() {
		lvHistoryList = (ListView) findViewById(R.id.lvHistoryList);
		tvNotice = (TextView) findViewById(R.id.tvAlertForList);
	}

	/**
	 * Binds each TotalDao to a row and wires the row's expand, view, delete and e-mail actions to
	 * that entry.
	 */
	public class HistoryAdapter extends BaseAdapter {

		Vector<TotalDao> vecTotalDao;

		public HistoryAdapter(Vector<TotalDao> vecTotalDao) {
			this.vecTotalDao = vecTotalDao;
		}

		@Override
		public int getCount() {
			return vecTotalDao.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {

			final TotalDao objTotalDao = vecTotalDao.get(position);
			// A recycled convertView is reused, so every lookup, listener and visibility setting
			// below runs again on each bind.
			if (convertView == null) {

				convertView = getLayoutInflater().inflate(R.layout.history_item_entry, null);

			}
			final LinearLayout llTopCell = (LinearLayout) convertView.findViewById(R.id.llTopCell);
			TextView date_name = (TextView) convertView.findViewById(R.id.tvDateName);
			TextView week_name = (TextView) convertView.findViewById(R.id.tvWeekName);

			final ImageView ivLeft = (ImageView) convertView.findViewById(R.id.ivLeft);
			final ImageView ivDown = (ImageView) convertView.findViewById(R.id.ivDown);
			final LinearLayout llDetail = (LinearLayout) convertView.findViewById(R.id.llDetail);

			TextView tvTotalDebit = (TextView) convertView.findViewById(R.id.tvTotalDebit);
			TextView tvTotalCredit = (TextView) convertView.findViewById(R.id.tvTotalCredit);
			TextView tvTotalExtra = (TextView) convertView.findViewById(R.id.tvTotalExtra);
			TextView tvTotalAmount = (TextView) convertView.findViewById(R.id.tvTotalAmount);

			Button btnView = (Button) convertView.findViewById(R.id.btnViewTransaction);
			Button btnDelete = (Button) convertView.findViewById(R.id.btnDeleteTransaction);
			ImageView btnEmail = (ImageView) convertView.findViewById(R.id.btnEmail);

			// The banner sits in the activity layout, not the row, so this is the activity's
			// findViewById.
			madview = (AdView) findViewById(R.id.ad);
			madview.setAdListener(new SpeedListener(HistoryActivity.this));
			AdRequest bannerRequest = new AdRequest.Builder().build();
			madview.loadAd(bannerRequest);

			// Tag "0" means the detail row is collapsed, "1" means expanded
			llTopCell.setTag("0");
			// Each bind resets the row to collapsed, so an expanded row that scrolls away and
			// returns shows as collapsed.
			ivLeft.setVisibility(View.VISIBLE);
			ivDown.setVisibility(View.GONE);
			llDetail.setVisibility(View.GONE);
			llTopCell.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// A tag of "0" expands the row and sets it to "1". The next tap sees "1",
					// collapses the row and restores "0".
					if (llTopCell.getTag().toString().equalsIgnoreCase("0")) {

						ivLeft.setVisibility(View.GONE);
						ivDown.setVisibility(View.VISIBLE);
						llDetail.setVisibility(View.VISIBLE);
						llTopCell.setTag("1");

					} else {

						ivLeft.setVisibility(View.VISIBLE);
						ivDown.setVisibility(View.GONE);
						llDetail.setVisibility(View.GONE);
						llTopCell.setTag("0");

					}

				}
			});

			date_name.setText(objTotalDao.today_date);
			week_name.setText(objTotalDao.today_day);

			tvTotalDebit.setText(objTotalDao.total_debit);
			tvTotalCredit.setText(objTotalDao.total_credit);
			tvTotalExtra.setText(objTotalDao.total_extra);
			tvTotalAmount.setText(objTotalDao.total_amount);

			convertView.setTag(objTotalDao.total_id);

			btnDelete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					AlertDialog.Builder alert = new AlertDialog.Builder(HistoryActivity.this);

					alert.setTitle("Alert");
					alert.setMessage("Do you want to delete transaction history of " + objTotalDao.today_date + " \n You can't get this transaction again?");

					alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

							// Only the id and date are copied, which are the two fields this
							// delete call receives.
							TotalDao totalDao = new TotalDao();

							totalDao.total_id = objTotalDao.total_id;
							totalDao.today_date = objTotalDao.today_date;

							new TotalBL().deleteTotalHistoryById(totalDao);

							// Inside this listener the name refers to the adapter's own field,
							// which shadows the activity's. The reloaded list then feeds a
							// brand-new adapter.
							vecTotalDao = new TotalBL().getAllTotalBalance();

							if (vecTotalDao != null && vecTotalDao.size() > 0) {
								HistoryAdapter objAdapter = new HistoryAdapter(vecTotalDao);
								lvHistoryList.setAdapter(objAdapter);
							} else {
								// When the deleted day was the last one, the list is hidden and
								// the notice appears.
								lvHistoryList.setVisibility(View.GONE);
								tvNotice.setVisibility(View.VISIBLE);
							}

						}
					});

					alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
						}
					});

					alert.show();
				}
			});

			btnView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					TotalDao totalDao = new TotalDao();

					totalDao.total_id = objTotalDao.total_id;
					totalDao.today_date = objTotalDao.today_date;
					totalDao.today_day = objTotalDao.today_day;

					totalDao.total_debit = objTotalDao.total_debit;
					totalDao.total_credit = objTotalDao.total_credit;
					totalDao.total_extra = objTotalDao.total_extra;
					totalDao.total_amount = objTotalDao.total_amount;

					// The copy and the original hold the same values, so taking some extras from
					// each gives identical data. Finishing afterwards keeps this list off the back
					// stack.
					Intent in = new Intent(HistoryActivity.this, ViewHistoryActivity.class);
					in.putExtra("date", totalDao.today_date);
					in.putExtra("day", totalDao.today_day);
					in.putExtra("debit", totalDao.total_debit);
					in.putExtra("credit", objTotalDao.total_credit);
					in.putExtra("extra", totalDao.total_extra);
					in.putExtra("total", objTotalDao.total_amount);
					in.putExtra("today_amt", objTotalDao.total_today);

					startActivity(in);
					finish();

				}
			});

			btnEmail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// Only isEmail is set, so FeedbackActivity reads isFeedback as false and
					// builds the prefilled e-mail. This activity stays open, so back returns here.
					Intent in = new Intent(HistoryActivity.this, FeedbackActivity.class);
					in.putExtra("isEmail", true);

					in.putExtra("debit", objTotalDao.total_debit);
					in.putExtra("credit", objTotalDao.total_credit);
					in.putExtra("extra", objTotalDao.total_extra);
					in.putExtra("total", objTotalDao.total_amount);
					in.putExtra("date", objTotalDao.today_date);

					startActivity(in);
				}
			});

			return convertView;
		}

		/**
		 * Swaps in a new list and asks the ListView to redraw the current adapter, instead of
		 * creating a new adapter as the delete path does.
		 */
		public void refresh(Vector<TotalDao> vecTotalDao) {
			this.vecTotalDao = vecTotalDao;
			HistoryAdapter.this.notifyDataSetChanged();
		}

	}

}
