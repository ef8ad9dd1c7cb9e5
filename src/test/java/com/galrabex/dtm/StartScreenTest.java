/*
 * Checks the start screen: the dates shown, storing today's amount, and the confirmation before a
 * second amount replaces the first. It also covers Skip carrying the last balance over unless its
 * dialog was silenced, back-filling totals for missed days on start, and the exit dialog. Each
 * extra launch() stands for reopening the app over the same database.
 */
package com.galrabex.dtm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galrabex.dtm.BusinessLayer.TodayBL;
import com.galrabex.dtm.BusinessLayer.TotalBL;
import com.galrabex.dtm.dao.TodayDao;
import com.galrabex.dtm.dao.TotalDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class StartScreenTest extends AppTest {

	private static void submit(MainActivity main, String amount) {
		((EditText) main.findViewById(R.id.etAmount)).setText(amount);
		click(main, R.id.btnAmountSubmit);
	}

	/**
	 * A total row with zero sums whose start and net both equal the balance, the form that
	 * back-filled days copy.
	 */
	private static void storeTotal(String date, String balance) {
		TotalDao total = new TotalDao();
		total.today_date = date;
		total.today_day = "Day";
		total.total_debit = "0.0";
		total.total_credit = "0.0";
		total.total_extra = "0.0";
		total.total_today = balance;
		total.total_amount = balance;
		new TotalBL().insertData(total);
	}

	@Test
	public void launcherShowsTheStartScreen() {
		MainActivity main = launch();
		assertEquals("HOME", text(main, R.id.tvHeader));
		// The date lines use the stored pattern, so they match day(0) and day(-1).
		assertEquals(day(0), text(main, R.id.tvDate));
		assertEquals(day(-1), text(main, R.id.tvPreviousDay));
		// The weekday is expected in English whatever the default locale.
		assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()),
				text(main, R.id.tvWeekDay));
	}

	@Test
	public void submitStoresTodaysAmountAndOpensHome() {
		MainActivity main = launch();
		submit(main, "500");
		assertEquals("500", new TodayBL().getData(day(0)).today_amt);
		assertTrue(next(main) instanceof HomeActivity);
		assertTrue(main.isFinishing());
	}

	@Test
	public void submitWithoutAmountOnlyWarns() {
		MainActivity main = launch();
		// Blank spaces count as no amount.
		submit(main, "  ");
		assertEquals("Please Enter Today Amount", ShadowToast.getTextOfLatestToast());
		// With nothing stored, getData still returns an object whose today_amt is null.
		assertNull(new TodayBL().getData(day(0)).today_amt);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void secondSubmitOfTheDayAsksBeforeReplacing() {
		submit(launch(), "500");
		// A second launch on the same day finds 500 already stored.
		MainActivity main = launch();
		submit(main, "700");
		press(DialogInterface.BUTTON_NEGATIVE);
		// The negative button keeps 500 and shows this hint.
		assertEquals("Click on skip button for work on already entered amount",
				ShadowToast.getTextOfLatestToast());
		assertEquals("500", new TodayBL().getData(day(0)).today_amt);

		submit(main, "700");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("700", new TodayBL().getData(day(0)).today_amt);
		// Replacing leaves a single row for today, not two.
		assertEquals(1, new TodayBL().getTodayAmount(todayDao()).size());
		assertTrue(next(main) instanceof HomeActivity);
	}

	private static TodayDao todayDao() {
		TodayDao dao = new TodayDao();
		dao.today_date = day(0);
		return dao;
	}

	@Test
	public void skipWithNothingStoredOpensHome() {
		MainActivity main = launch();
		// With no stored total, Skip opens Home without a dialog.
		click(main, R.id.btnSkip);
		assertTrue(next(main) instanceof HomeActivity);
	}

	/** Yesterday's total of 250.0 stored, the app started anew and Skip pressed. */
	private static MainActivity skipAfterYesterdaysTotal() {
		launch();
		// Inserted after the first launch, which sets the database path; the next launch then sees
		// it as the last balance.
		storeTotal(day(-1), "250.0");
		MainActivity main = launch();
		click(main, R.id.btnSkip);
		return main;
	}

	@Test
	public void skipCarriesTheLastBalanceOver() {
		MainActivity main = skipAfterYesterdaysTotal();
		// The dialog quotes the last stored balance.
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("250.0"));
		press(DialogInterface.BUTTON_POSITIVE);
		// Accepting stores that balance as today's amount.
		assertEquals("250.0", new TodayBL().getData(day(0)).today_amt);
		assertTrue(next(main) instanceof HomeActivity);
	}

	@Test
	public void skipRemembersTheDontShowAgainBox() {
		MainActivity main = skipAfterYesterdaysTotal();
		((CheckBox) dialog().findViewById(R.id.skip)).setChecked(true);
		press(DialogInterface.BUTTON_NEGATIVE);
		// With the box checked, dismissing stores "checked" under skipMessage in the screen's
		// preferences.
		assertEquals("checked", main.getSharedPreferences(MainActivity.PREFS_NAME,
				Context.MODE_PRIVATE).getString("skipMessage", null));

		// The saved preference skips the dialog, and Home opens without storing an amount.
		click(main, R.id.btnSkip);
		assertTrue(next(main) instanceof HomeActivity);
		assertNull(new TodayBL().getData(day(0)).today_amt);
	}

	@Test
	public void missingDaysAreBackFilledWithTheLastBalance() {
		launch();
		storeTotal(day(-3), "120.0");
		// The new launch fills each missing day between the stored total and today.
		launch();
		Vector<TotalDao> totals = new TotalBL().getAllTotalBalance();
		// Three rows: the stored day plus day(-2) and day(-1), each with net 120.0 and zero sums.
		assertEquals(3, totals.size());
		for (int offset = -2; offset <= -1; offset++) {
			TotalDao filled = find(totals, day(offset));
			assertEquals("120.0", filled.total_amount);
			assertEquals("0.0", filled.total_debit);
		}

		// A day stored while the phone was set to French does not parse now: the start screen
		// still opens and fills nothing in.
		storeTotal(new SimpleDateFormat("MMM dd,yyyy", Locale.FRENCH).format(new Date()), "90.0");
		assertEquals("HOME", text(launch(), R.id.tvHeader));
		// Four rows: the three above plus the French one; nothing was added for it.
		assertEquals(4, new TotalBL().getAllTotalBalance().size());
	}

	private static TotalDao find(Vector<TotalDao> totals, String date) {
		for (TotalDao total : totals)
			if (date.equals(total.today_date))
				return total;
		// A missing date fails the test with the date in the message.
		throw new AssertionError("no total for " + date);
	}

	@Test
	public void closingTheAppAsksFirst() {
		Activity main = launch();
		main.onBackPressed();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
		main.onBackPressed();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
		// Confirming the exit finishes the screen without starting another.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
