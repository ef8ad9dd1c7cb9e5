/*
 * Builds two stored days, yesterday as a bare total row and today through Home's Calculate, then
 * checks the History list. It covers expanding and recycling rows, deleting with confirmation, the
 * e-mail form filled from a row, and the day view. That view adds entries to a past day but offers
 * no add button for today.
 */
package com.galrabex.dtm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galrabex.dtm.BusinessLayer.DebitBL;
import com.galrabex.dtm.BusinessLayer.TotalBL;
import com.galrabex.dtm.dao.DebitDao;
import com.galrabex.dtm.dao.TotalDao;

import org.junit.Test;

import java.util.Vector;

public class HistoryTest extends AppTest {

	/**
	 * Yesterday's total as that day's Calculate stored it, and today's through Home's Calculate;
	 * then the menu's History entry.
	 */
	private static HistoryActivity history() {
		launch();
		TotalDao yesterday = new TotalDao();
		yesterday.today_date = day(-1);
		yesterday.today_day = "Yesterday";
		yesterday.total_today = "100";
		yesterday.total_debit = "50.0";
		yesterday.total_credit = "20.0";
		yesterday.total_extra = "10.0";
		yesterday.total_amount = "120.0";
		// Only a total row is stored for yesterday, with no debit rows, so its day view lists no
		// entries.
		new TotalBL().insertData(yesterday);

		// Today starts at 200 with a 300 debit; Calculate then stores today's total, making two
		// History rows.
		HomeActivity home = HomeTest.home("200");
		HomeTest.add(home, R.id.btnAddDebit, "rent", "300");
		click(home, R.id.btnCalculateAmount);
		click(home, R.id.btnMenu);
		click(home, R.id.llHistory);
		return (HistoryActivity) next(home);
	}

	private static View row(Activity history, int position) {
		ListView list = (ListView) history.findViewById(R.id.lvHistoryList);
		// A null convertView makes the adapter build a fresh, collapsed row on each call.
		return list.getAdapter().getView(position, null, list);
	}

	private static int rows(Activity history) {
		ListView list = (ListView) history.findViewById(R.id.lvHistoryList);
		// A hidden list counts as empty, because with no rows left the screen hides the list and
		// shows tvAlertForList.
		return list.getVisibility() == View.VISIBLE ? list.getAdapter().getCount() : 0;
	}

	@Test
	public void historyListsExpandsAndDeletesDays() {
		HistoryActivity history = history();
		// Row 0 is yesterday and row 1 is today, as the delete, e-mail and view checks below rely
		// on.
		assertEquals(2, rows(history));

		View row = row(history, 0);
		View detail = row.findViewById(R.id.llDetail);
		assertEquals(View.GONE, detail.getVisibility());
		row.findViewById(R.id.llTopCell).performClick();
		assertEquals(View.VISIBLE, detail.getVisibility());
		// An open row shows the down arrow; a closed one shows ivLeft instead.
		assertEquals(View.VISIBLE, row.findViewById(R.id.ivDown).getVisibility());
		row.findViewById(R.id.llTopCell).performClick();
		assertEquals(View.GONE, detail.getVisibility());

		// An expanded row bound again, as on scroll, shows closed and opens with one tap
		row.findViewById(R.id.llTopCell).performClick();
		ListView list = (ListView) history.findViewById(R.id.lvHistoryList);
		// The same object coming back means the adapter reuses convertView rather than inflating a
		// new row.
		assertTrue(row == list.getAdapter().getView(1, row, list));
		assertEquals(View.GONE, detail.getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.ivLeft).getVisibility());
		row.findViewById(R.id.llTopCell).performClick();
		assertEquals(View.VISIBLE, detail.getVisibility());
		// The recycled row now holds position 1, today, so row 0 is built again before deleting
		// yesterday.
		row = row(history, 0);

		row.findViewById(R.id.btnDeleteTransaction).performClick();
		// The negative button cancels and both rows remain.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, rows(history));
		row.findViewById(R.id.btnDeleteTransaction).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, rows(history));
		// The remaining total is today's, which proves that row 0 was yesterday.
		assertEquals(day(0), new TotalBL().getAllTotalBalance().get(0).today_date);

		row(history, 0).findViewById(R.id.btnDeleteTransaction).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, rows(history));
		assertEquals(View.VISIBLE, history.findViewById(R.id.tvAlertForList).getVisibility());
	}

	@Test
	public void emailOpensTheFormWithTheDaysAmounts() {
		HistoryActivity history = history();
		row(history, 0).findViewById(R.id.btnEmail).performClick();
		// Unlike the menu entries, e-mail leaves History open underneath the form.
		assertFalse(history.isFinishing());
		Intent intent = shadowOf(history).peekNextStartedActivity();
		assertTrue(intent.getBooleanExtra("isEmail", false));
		Activity form = next(history);
		assertTrue(form instanceof FeedbackActivity);
		assertEquals("SEND E-MAIL", text(form, R.id.tvHeader));
		// The subject uses the row's date, and the body quotes the stored sums, such as the 50.0
		// debit and the 120.0 total.
		assertEquals("Transaction Detail of Date " + day(-1), text(form, R.id.etSubject));
		String message = text(form, R.id.etMessege);
		assertTrue(message, message.contains("Debit Amount : 50.0")
				&& message.contains("Total Amount : 120.0"));
	}

	@Test
	public void viewShowsThePastDayAndAddsToIt() {
		HistoryActivity history = history();
		row(history, 0).findViewById(R.id.btnViewTransaction).performClick();
		Activity day = next(history);
		assertTrue(day instanceof ViewHistoryActivity);
		assertEquals(day(-1), text(day, R.id.tvDate));
		assertEquals("100", text(day, R.id.tvTodayAmount));
		assertEquals("120.0", text(day, R.id.tvTotalAmount));
		// Yesterday has no entry rows of its own.
		assertEquals(0, HomeTest.rows(day));

		click(day, R.id.btnAddNewTransaction);
		// On a past day the add button reveals the row of entry buttons.
		assertEquals(View.VISIBLE, day.findViewById(R.id.llAddButton).getVisibility());
		HomeTest.add(day, R.id.btnAddDebit, "fuel", "40");
		HomeTest.add(day, R.id.btnAddCredit, "refund", "15");
		assertEquals(1, HomeTest.rows(day));
		// The new debit is stored under the viewed day's date, not today's.
		Vector<DebitDao> debits = new DebitBL().getAllDebitDetailByDate(day(-1));
		assertEquals(1, debits.size());
		assertEquals("fuel", debits.get(0).name);
		click(day, R.id.btnDebit);
		assertEquals(1, HomeTest.rows(day));

		click(day, R.id.btnCalculateAmount);
		// Net is the start amount plus debits minus credits and extras: 100 + 40 − 15 − 0 = 125.0.
		assertEquals("125.0", text(day, R.id.tvTotalAmount));
		Vector<TotalDao> totals = new TotalBL().getAllTotalBalance();
		// Recalculating replaces yesterday's total rather than adding a third row.
		assertEquals(2, totals.size());
		assertEquals("125.0", totals.get(0).total_amount);
		assertEquals("40.0", totals.get(0).total_debit);
		assertEquals("15.0", totals.get(0).total_credit);

		HomeTest.tapRow(day, 0);
		// For a past day's entry the dialog hides its negative button, the one Home uses to save
		// an edit.
		assertEquals(View.GONE, dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		HomeTest.fill("fuel", "99", "p", DialogInterface.BUTTON_POSITIVE);
		// Pressing the positive button with 99 leaves the stored money at 40, and the entry stays.
		assertEquals("40", new DebitBL().getAllDebitDetailByDate(day(-1)).get(0).money);
	}

	@Test
	public void todayCannotBeAddedToFromHistory() {
		HistoryActivity history = history();
		row(history, 1).findViewById(R.id.btnViewTransaction).performClick();
		Activity today = next(history);
		// Today's row opens the day view without an add button; its one entry is the 300 debit
		// made in history().
		assertEquals(View.GONE, today.findViewById(R.id.btnAddNewTransaction).getVisibility());
		assertEquals(1, HomeTest.rows(today));
	}
}
