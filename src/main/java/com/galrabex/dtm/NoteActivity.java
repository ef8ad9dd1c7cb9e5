/*
 * Shows a note screen where the user types a note, saves it, and sees all stored notes in a list
 * under today's date and weekday. initialize inflates the layout into the inherited middle
 * container, binds the controls, loads the ads and fills the list from NoteBL. Tapping a row swaps
 * the add button for edit and delete buttons, both wired to that row's note. After any add, edit
 * or delete the whole list is fetched again and a fresh NoteAdapter is set, so the shared
 * vecNoteDao field holds the latest fetched list.
 */
package com.galrabex.dtm;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrabex.dtm.BusinessLayer.NoteBL;
import com.galrabex.dtm.dao.NoteDao;
import com.galrabex.dtm.database.AppConstants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;
import java.util.Vector;

public class NoteActivity extends BaseActivity {

	LinearLayout llNote;
	TextView tvNoNote, tvDate, tvWeekDay;
	AdRequest request;
	EditText etNote;
	Button btnEditNote, btnAddNote, btnDeleteNote;
	Vector<NoteDao> vecNoteDao;
	ListView lvNoteDetail;
	private AdView mAdView, madview;
	private InterstitialAd interstitial;
	private String note, date;
	NoteDao noteDao;

	@Override
	public void initialize() {

		// The note layout must be added to llMiddle before initializationControl runs, because
		// findViewById only searches views already attached to the activity.
		llNote = (LinearLayout) inflater.inflate(R.layout.note, null);
		llMiddle.addView(llNote, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		initializationControl();
		tvHeader.setText("Note");
		btnNote.setEnabled(false);

		// Calendar.DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday, and
		// AppConstants.getWeekName turns that into the label shown beside the date.
		Calendar now = Calendar.getInstance();

		tvDate.setText(getCurrentDate());
		tvWeekDay.setText(AppConstants.getWeekName(now.get(Calendar.DAY_OF_WEEK)));

		madview = (AdView) findViewById(R.id.ad);
		madview.setAdListener(new SpeedListener(this));
		madview.loadAd(new AdRequest.Builder().build());
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(
				R.string.ad_unit_idinter));
		interstitial.loadAd(new AdRequest.Builder().build());

		// getting all note detail
		Thread trd = new Thread(new Runnable() {
			@Override
			public void run() {
				// The worker thread only posts this block to the UI thread, so the NoteBL query
				// and the view updates both run on the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						vecNoteDao = new NoteBL().getAllNoteDetail();
						// A null or empty result hides the list and shows the no-note text
						// instead; otherwise a new adapter wraps the fetched vector.
						if (vecNoteDao == null || vecNoteDao.size()<=0) {
							lvNoteDetail.setVisibility(View.GONE);
							tvNoNote.setVisibility(View.VISIBLE);

						} else {
							lvNoteDetail.setAdapter(new NoteAdapter(vecNoteDao));
							lvNoteDetail.setVisibility(View.VISIBLE);
							tvNoNote.setVisibility(View.GONE);
						}

					};
				});
			}
		});
		trd.start();
		
		// Edit and delete stay hidden until a row is clicked, so add is the only action at first.
		btnDeleteNote.setVisibility(Button.GONE);
		btnEditNote.setVisibility(Button.GONE);

		btnAddNote.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {

				// insert note
				NoteDao noteDao = new NoteDao();
				noteDao.note_detail = etNote.getText().toString();
				// The note is stamped with the date text currently on screen, not a freshly read
				// date.
				noteDao.note_date = tvDate.getText().toString();
				noteDao.note_time = getCurrentTime();

				if (validate(noteDao)) {
					new NoteBL().insertNoteInfo(noteDao);

					Toast.makeText(NoteActivity.this,
							"'" + noteDao.note_detail
									+ "'You have been successfully submitted.",
							Toast.LENGTH_LONG).show();

					
				}
				// Refreshing after entring data
				vecNoteDao = new NoteBL().getAllNoteDetail();

				if (vecNoteDao == null
						|| vecNoteDao.size() <= 0) {
					lvNoteDetail.setVisibility(View.GONE);
					tvNoNote.setVisibility(View.VISIBLE);
				} 
				else {
					lvNoteDetail.setAdapter(new NoteAdapter(vecNoteDao));
					etNote.setText("");
					lvNoteDetail.setVisibility(View.VISIBLE);
					tvNoNote.setVisibility(View.GONE);
				}
			}

		});

	}

	/**
	 * Returns false and shows a toast only when the note text is empty; a whitespace-only note
	 * passes, and the date check never changes the result.
	 */
	private boolean validate(NoteDao _noteDao) {

		boolean valid = true;
		if (_noteDao.note_detail.equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "Please Write a note",
					Toast.LENGTH_LONG).show();
			valid = false;
		} else if (_noteDao.note_date.equalsIgnoreCase("")) {

		}
		return valid;
	}

	@Override
	public void onBackPressed() {

		Intent in = new Intent(NoteActivity.this, HomeActivity.class);
		startActivity(in);
		finish();
	}

	private void initializationControl() {
		btnDeleteNote = (Button) findViewById(R.id.btnDeleteNote);
		btnAddNote = (Button) findViewById(R.id.btnAddNote);
		etNote = (EditText) findViewById(R.id.etNote);
		tvNoNote = (TextView) findViewById(R.id.tvNoNote);
		lvNoteDetail = (ListView) findViewById(R.id.lvNoteDetail);
		tvDate = (TextView) findViewById(R.id.tvDate);
		tvWeekDay = (TextView) findViewById(R.id.tvWeekDay);
		btnEditNote = (Button) findViewById(R.id.btnEditNote);
	}

	/**
	 * Binds each NoteDao in the vector to one note_list_entry row by position, and the row tag
	 * carries the note id.
	 */
	public class NoteAdapter extends BaseAdapter {

		Vector<NoteDao> vecNoteDaos;

		public NoteAdapter(Vector<NoteDao> vecNoteDao) {
			vecNoteDaos = vecNoteDao;
		}

		@Override
		public int getCount() {
			return vecNoteDaos.size();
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
				ViewGroup parent) {
			// The note is captured as final so the listener below acts on the note at this
			// position; every call attaches a new listener, so a recycled row never keeps an old
			// note.
			final NoteDao objNoteDao = vecNoteDaos.get(position);

			// Inflate only when the list offers no recycled row; a reused row just gets its texts
			// and listener replaced.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.note_list_entry, null);

			}

			TextView tvNoteDate = (TextView) convertView
					.findViewById(R.id.tvNoteDate);
			TextView tvNoteDetail = (TextView) convertView
					.findViewById(R.id.tvNoteDetail);
			TextView tvTime = (TextView) convertView
					.findViewById(R.id.tvTime);
			ImageView ivOpen = (ImageView) convertView
					.findViewById(R.id.ivOpen);


			tvNoteDate.setText(objNoteDao.note_date);
			tvNoteDetail.setText(objNoteDao.note_detail);
			tvTime.setText(objNoteDao.note_time);
			
			convertView.setTag(objNoteDao.note_id);
			convertView.setClickable(true);

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// Clicking a row loads its text for editing and resets the date to today; the
					// edit and delete listeners are replaced on every row click, so they act on
					// the row clicked last.
					btnDeleteNote.setVisibility(Button.VISIBLE);
					btnEditNote.setVisibility(Button.VISIBLE);
					btnAddNote.setVisibility(Button.GONE);
					etNote.setText(objNoteDao.note_detail);
					tvDate.setText(getCurrentDate());

					btnEditNote.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							
							NoteDao noteDao = new NoteDao();
							noteDao.note_detail = etNote.getText().toString();
							noteDao.note_date = tvDate.getText().toString();
							noteDao.note_time = getCurrentTime();
							
							if(validate(noteDao))
							{
								// The id comes from the clicked row, so the update targets that
								// stored note while its text, date and time come from the form.
								noteDao.note_id = objNoteDao.note_id;
								new NoteBL().updateNoteInfo(noteDao);
								etNote.setText("");
								Toast.makeText(getApplicationContext(),
										"'" + noteDao.note_detail + "'You have been successfully edited.",
										Toast.LENGTH_LONG).show();
								btnDeleteNote.setVisibility(Button.GONE);
								btnEditNote.setVisibility(Button.GONE);
								btnAddNote.setVisibility(Button.VISIBLE);
							}
							
							// Refreshing the listview after editing the note detail
							vecNoteDao = new NoteBL().getAllNoteDetail();

							if (vecNoteDao == null
									|| vecNoteDao.size() <= 0) {
								lvNoteDetail.setVisibility(View.GONE);
								tvNoNote.setVisibility(View.VISIBLE);
							} else {
								lvNoteDetail.setAdapter(new NoteAdapter(vecNoteDao));
								etNote.setText("");
								lvNoteDetail.setVisibility(View.VISIBLE);
								tvNoNote.setVisibility(View.GONE);
							}
							
						}
					});

					btnDeleteNote.setVisibility(Button.VISIBLE);
					btnEditNote.setVisibility(Button.VISIBLE);
					btnAddNote.setVisibility(Button.GONE);

					btnDeleteNote.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// delete note detail
							NoteDao noteDao = new NoteDao();
							noteDao.note_detail = etNote.getText().toString();
							noteDao.note_date = tvDate.getText().toString();
							// Deletion proceeds only when the edit field still has text, because
							// validate checks the note text; with an empty field the note stays
							// but the list is still reloaded.
							if (validate(noteDao)) {
								noteDao.note_id = objNoteDao.note_id;
								new NoteBL()
										.deleteNoteDetail(noteDao);
								etNote.setText("");
								Toast.makeText(
										getApplicationContext(),
										"'" + noteDao.note_detail
												+ "'You have been successfully deleted.",
										Toast.LENGTH_LONG).show();
								btnDeleteNote.setVisibility(Button.GONE);
								btnEditNote.setVisibility(Button.GONE);
								btnAddNote.setVisibility(Button.VISIBLE);
							}
							// Refreshing the listview after deleting the note detail
							vecNoteDao = new NoteBL()
									.getAllNoteDetail();
							if (vecNoteDao == null || vecNoteDao.size() <= 0) 
							{
								lvNoteDetail.setVisibility(View.GONE);
								tvNoNote.setVisibility(View.VISIBLE);
							} 
							else {
								lvNoteDetail.setAdapter(new NoteAdapter(
										vecNoteDao));
								etNote.setText("");
								lvNoteDetail.setVisibility(View.VISIBLE);
								tvNoNote.setVisibility(View.GONE);
							}
						}
					});

				}
			});

			return convertView;
		}

		/**
		 * Swaps in a new vector and asks the list to redraw while keeping the same adapter; the
		 * handlers in this activity set a new adapter after each change instead.
		 */
		public void refresh(Vector<NoteDao> vecNoteDao) {
			vecNoteDaos = vecNoteDao;
			notifyDataSetChanged();
		}

	}

}
