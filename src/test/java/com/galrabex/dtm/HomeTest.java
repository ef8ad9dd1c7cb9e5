/*
 * Drives the Home screen, reached from the start screen after entering today's amount. It checks
 * the per-tab lists of today's entries, the entry dialog's checks, editing and deleting, and the
 * sums and stored total from Calculate. It also covers the exit dialog. The static helpers are
 * reused by HistoryTest, because the day view has the same list and dialog.
 */
package com.galrabex.dtm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrabex.dtm.BusinessLayer.DebitBL;
import com.galrabex.dtm.BusinessLayer.TotalBL;
import com.galrabex.dtm.dao.DebitDao;
import com.galrabex.dtm.dao.TotalDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Vector;

public class HomeTest extends AppTest {

	/** Enters today's amount on the start screen and follows it to Home. */
	static HomeActivity home(String amount) {
		MainActivity main = launch();
		((EditText) main.findViewById(R.id.etAmount)).setText(amount);
		click(main, R.id.btnAmountSubmit);
		return (HomeActivity) next(main);
	}

	/** Fills the open entry dialog's name, money and purpose, then presses one of its buttons. */
	static void fill(String name, String money, String purpose, int button) {
		// The name, money and purpose fields sit at child indices 1, 3 and 5 of the dialog's view,
		// so this helper depends on that order.
		ViewGroup form = (ViewGroup) shadowOf(dialog()).getView();
		((EditText) form.getChildAt(1)).setText(name);
		((EditText) form.getChildAt(3)).setText(money);
		((EditText) form.getChildAt(5)).setText(purpose);
		press(button);
	}

	static void add(Activity screen, int button, String name, String money) {
		// The add button opens the entry dialog that fill then completes.
		click(screen, button);
		fill(name, money, "p", DialogInterface.BUTTON_POSITIVE);
	}

	/** Taps a row of the entry list. */
	static void tapRow(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.lvDetailList);
		// A fresh row built with a null convertView still carries the adapter's click listener;
		// settle then lets the dialog appear.
		list.getAdapter().getView(position, null, list).performClick();
		settle();
	}

	static int rows(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.lvDetailList);
		// An empty tab hides the list and shows tvNoDetail, so a hidden list counts as zero rows.
		return list.getVisibility() == View.VISIBLE ? list.getAdapter().getCount() : 0;
	}

	@Test
	public void homeShowsTodaysAmountAndTodaysEntriesPerTab() {
		launch();
		DebitDao old = new DebitDao();
		old.name = "old";
		old.money = "5";
		old.purpose = "p";
		old.date = day(-1);
		// The insert comes after launch() because the database path is only set then; the debit is
		// dated yesterday so that it stays off Home.
		new DebitBL().insertDebitInfo(old);

		HomeActivity home = home("200");
		assertEquals("200", text(home, R.id.tvTodayAmount));
		assertEquals(View.VISIBLE, home.findViewById(R.id.tvNoDetail).getVisibility());

		add(home, R.id.btnAddCredit, "salary", "300");
		click(home, R.id.btnDebit);
		// The debit tab is empty despite yesterday's debit, because only today's entries are
		// listed.
		assertEquals(0, rows(home));
		assertEquals(View.VISIBLE, home.findViewById(R.id.tvNoDetail).getVisibility());
		click(home, R.id.btnCredit);
		assertEquals(1, rows(home));
		click(home, R.id.btnExtra);
		assertEquals(0, rows(home));
	}

	@Test
	public void entriesAreStoredForTodayAndListed() {
		HomeActivity home = home("200");
		add(home, R.id.btnAddDebit, "rent", "300");
		add(home, R.id.btnAddDebit, "food", "200");
		// After an add, the list shows that entry's tab: two debits, then one credit, then one
		// extra.
		assertEquals(2, rows(home));
		add(home, R.id.btnAddCredit, "salary", "300");
		assertEquals(1, rows(home));
		add(home, R.id.btnAddExtra, "gift", "100");
		assertEquals(1, rows(home));

		Vector<DebitDao> debits = new DebitBL().getAllDebitDetailByDate(day(0));
		assertEquals(2, debits.size());
		// Entries come back in insertion order, so food is second.
		assertEquals("food", debits.get(1).name);
		assertEquals("200", debits.get(1).money);
	}

	@Test
	public void anEmptyFieldStoresNothing() {
		HomeActivity home = home("200");
		// A missing amount is reported by a toast, while a missing purpose or name below gets an
		// alert dialog.
		add(home, R.id.btnAddDebit, "rent", "");
		assertEquals("Please fill all values", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(home));

		click(home, R.id.btnAddCredit);
		fill("salary", "300", "", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Please fill all details.", shadowOf(dialog()).getMessage().toString());
		assertEquals(0, rows(home));

		add(home, R.id.btnAddExtra, "", "100");
		assertEquals("Please fill all details.", shadowOf(dialog()).getMessage().toString());
		assertEquals(0, rows(home));
	}

	@Test
	public void aRowCanBeEditedOrDeleted() {
		HomeActivity home = home("200");
		add(home, R.id.btnAddDebit, "rent", "300");
		tapRow(home, 0);
		// On Home the negative button saves the edit; the positive one deletes the entry, as the
		// check below shows.
		fill("rent", "350", "house", DialogInterface.BUTTON_NEGATIVE);
		DebitDao saved = new DebitBL().getAllDebitDetail().get(0);
		assertEquals("350", saved.money);
		assertEquals("house", saved.purpose);

		tapRow(home, 0);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, new DebitBL().getAllDebitDetail().size());
		assertEquals(View.VISIBLE, home.findViewById(R.id.tvNoDetail).getVisibility());
	}

	@Test
	public void calculateShowsAndStoresTheDaysNet() {
		HomeActivity home = home("200");
		add(home, R.id.btnAddDebit, "rent", "300");
		add(home, R.id.btnAddDebit, "food", "200");
		add(home, R.id.btnAddCredit, "salary", "300");
		add(home, R.id.btnAddExtra, "gift", "100");
		click(home, R.id.btnCalculateAmount);

		// The sums are shown as doubles, so 300 + 200 appears as 500.0.
		assertEquals("500.0", text(home, R.id.tvDebitAmount));
		assertEquals("300.0", text(home, R.id.tvCreditAmount));
		assertEquals("100.0", text(home, R.id.tvExtraAmount));
		TextView net = (TextView) home.findViewById(R.id.tvUpdateAmount);
		// Net = 200 + 500 − 300 − 100 = 300.0, shown in green here and in red for −300 below.
		assertEquals("300.0", net.getText().toString());
		assertEquals(Color.parseColor("#008000"), net.getCurrentTextColor());

		Vector<TotalDao> totals = new TotalBL().getAllTotalBalance();
		assertEquals(1, totals.size());
		assertEquals(day(0), totals.get(0).today_date);
		assertEquals("300.0", totals.get(0).total_amount);
		assertEquals("500.0", totals.get(0).total_debit);
		// The start amount is stored as typed, "200", while the sums are stored as formatted
		// doubles.
		assertEquals("200", totals.get(0).total_today);

		add(home, R.id.btnAddCredit, "bill", "600");
		click(home, R.id.btnCalculateAmount);
		// Credits are now 900, so 200 + 500 − 900 − 100 = −300.0.
		assertEquals("-300.0", net.getText().toString());
		assertEquals(Color.RED, net.getCurrentTextColor());
		totals = new TotalBL().getAllTotalBalance();
		// Recalculating replaces today's total, so there is still one row.
		assertEquals(1, totals.size());
		assertEquals("-300.0", totals.get(0).total_amount);
	}

	@Test
	public void sumsSkipMoneyThatIsNotANumber() {
		HomeActivity home = home("0");
		add(home, R.id.btnAddDebit, "rent", "300");
		DebitDao odd = new DebitDao();
		odd.name = "odd";
		odd.money = "abc";
		odd.purpose = "p";
		odd.date = day(0);
		// Stored directly, so the dialog's checks are skipped and money that is not a number
		// reaches the sum.
		new DebitBL().insertDebitInfo(odd);
		click(home, R.id.btnCalculateAmount);
		// "abc" is skipped, leaving 300.0; the net is 0 + 300 = 300.0.
		assertEquals("300.0", text(home, R.id.tvDebitAmount));
		assertEquals("300.0", text(home, R.id.tvUpdateAmount));
	}

	@Test
	public void backClosesTheAppAfterAsking() {
		HomeActivity home = home("200");
		home.onBackPressed();
		// The negative button keeps the app open; the positive one finishes the screen.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(home.isFinishing());
		home.onBackPressed();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(home.isFinishing());
	}
}
