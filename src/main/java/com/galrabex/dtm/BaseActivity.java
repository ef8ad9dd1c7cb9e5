/*
 * Builds the shared frame that every screen sits in. onCreate loads the base layout, stores its
 * header, middle area, side menu and buttons in public fields, and creates a DatabaseHelper so the
 * schema exists. It then wires the header and menu clicks and calls the subclass's initialize
 * last. Home, History and Note replace the current screen, while Feedback opens on top of it. The
 * date and time helpers produce the strings that screens store and query by, and showAlert shows a
 * dialog with a single OK button.
 */
package com.galrabex.dtm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrabex.dtm.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The frame of every screen: the header with the menu and note buttons, the side menu, the middle
 * area each screen adds its layout to, and the banner.
 */
public abstract class BaseActivity extends Activity {

	public LayoutInflater inflater;
	public LinearLayout llMiddle, llMenu;
	public TextView tvHeader;
	public Button btnNote, btnMenu;

	/**
	 * Runs at the end of onCreate, after every field above is set, so a subclass can fill llMiddle
	 * and adjust the header buttons here.
	 */
	public abstract void initialize();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base);
		inflater = getLayoutInflater();
		llMiddle = (LinearLayout) findViewById(R.id.llMiddle);
		llMenu = (LinearLayout) findViewById(R.id.llMenu);
		tvHeader = (TextView) findViewById(R.id.tvHeader);
		btnNote = (Button) findViewById(R.id.btnNote);
		btnMenu = (Button) findViewById(R.id.btnMenu);
		// The instance is discarded because only the constructor's work matters: it records the
		// database path, closes the shared handle and opens the file once, which creates the
		// tables on first run.
		new DatabaseHelper(this);

		btnMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any state other than VISIBLE, including INVISIBLE, opens the menu, so the button
				// toggles between shown and GONE.
				llMenu.setVisibility(llMenu.getVisibility() == View.VISIBLE ? View.GONE
						: View.VISIBLE);
			}
		});
		findViewById(R.id.llHome).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open(HomeActivity.class);
			}
		});
		findViewById(R.id.llHistory).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open(HistoryActivity.class);
			}
		});
		btnNote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open(NoteActivity.class);
			}
		});
		// Feedback opens on top, so its form returns to this screen.
		findViewById(R.id.llFeedback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This screen stays alive underneath the form, so the menu is hidden first;
				// otherwise it would still be open on return.
				llMenu.setVisibility(View.GONE);
				Intent in = new Intent(BaseActivity.this, FeedbackActivity.class);
				// The flag puts the form in feedback mode, with the header "SEND FEEDBACK" in the
				// tests; History opens the same screen with an isEmail extra instead.
				in.putExtra("isFeedback", true);
				startActivity(in);
			}
		});

		// Called after the listeners are set, so a subclass may replace any of them.
		initialize();
	}

	/**
	 * Finishing after the start keeps only one frame screen alive, so Back from the new screen
	 * does not return to the old one.
	 */
	private void open(Class<?> screen) {
		startActivity(new Intent(this, screen));
		finish();
	}

	/**
	 * Dates are stored and queried in this pattern and the default locale.
	 */
	public String getCurrentDate() {
		// For example, the pattern gives "Jan 05,2026" with default-locale month names. A fresh
		// formatter on each call avoids sharing a SimpleDateFormat, which is not thread-safe.
		return new SimpleDateFormat("MMM dd,yyyy").format(Calendar.getInstance().getTime());
	}

	public String getYesterdayDate() {
		Calendar calendar = Calendar.getInstance();
		// Calendar rolls the month and year, so Jan 01 gives Dec 31 of the year before.
		calendar.add(Calendar.DATE, -1);
		return new SimpleDateFormat("MMM dd,yyyy").format(calendar.getTime());
	}

	public String getCurrentTime() {
		// A 12-hour clock with a marker, such as "03:07 PM".
		return new SimpleDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
	}

	public void showAlert(String msg) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Alert");
		alert.setMessage(msg);
		// A null listener means OK only closes the dialog.
		alert.setPositiveButton("OK", null);
		alert.show();
	}
}
