/*
 * Covers the note screen, reached from the header button, where notes are added, edited and
 * deleted. It also covers the feedback form reached from the side menu: its disabled recipient,
 * the mail intent wrapped in a chooser, and marking an empty field on send.
 */
package com.galrabex.dtm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrabex.dtm.BusinessLayer.NoteBL;
import com.galrabex.dtm.dao.NoteDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Vector;

public class NoteFeedbackTest extends AppTest {

	private static Activity notes() {
		MainActivity main = launch();
		click(main, R.id.btnNote);
		return next(main);
	}

	private static void write(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	private static View row(Activity notes, int position) {
		ListView list = (ListView) notes.findViewById(R.id.lvNoteDetail);
		// Builds a fresh row for the position, without recycling, so each call reflects the stored
		// note.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void notesAreAddedEditedAndDeleted() {
		Activity notes = notes();
		assertEquals(View.VISIBLE, notes.findViewById(R.id.tvNoNote).getVisibility());
		write(notes, R.id.etNote, "buy milk");
		click(notes, R.id.btnAddNote);
		write(notes, R.id.etNote, "pay rent");
		click(notes, R.id.btnAddNote);
		assertEquals(View.VISIBLE, notes.findViewById(R.id.lvNoteDetail).getVisibility());
		View first = row(notes, 0);
		// Each note is stamped with today's date in the stored pattern and a non-empty time.
		assertEquals(day(0), ((TextView) first.findViewById(R.id.tvNoteDate)).getText().toString());
		assertFalse(((TextView) first.findViewById(R.id.tvTime)).getText().toString().isEmpty());
		assertEquals(2, new NoteBL().getAllNoteDetail().size());

		// Tapping a row loads its text and swaps Add for Edit, so the next press updates that note
		// instead of inserting a new one.
		row(notes, 1).performClick();
		assertEquals("pay rent", text(notes, R.id.etNote));
		assertEquals(View.VISIBLE, notes.findViewById(R.id.btnEditNote).getVisibility());
		assertEquals(View.GONE, notes.findViewById(R.id.btnAddNote).getVisibility());
		write(notes, R.id.etNote, "pay rent today");
		click(notes, R.id.btnEditNote);
		Vector<NoteDao> saved = new NoteBL().getAllNoteDetail();
		// Notes come back in insertion order, so the edited "pay rent" is at index 1.
		assertEquals("pay rent today", saved.get(1).note_detail);
		assertEquals(View.VISIBLE, notes.findViewById(R.id.btnAddNote).getVisibility());

		// Tapping selects the first note, and the delete button then removes only that one.
		row(notes, 0).performClick();
		click(notes, R.id.btnDeleteNote);
		saved = new NoteBL().getAllNoteDetail();
		assertEquals(1, saved.size());
		assertEquals("pay rent today", saved.get(0).note_detail);
	}

	@Test
	public void anEmptyNoteIsNotStored() {
		Activity notes = notes();
		click(notes, R.id.btnAddNote);
		// An empty field only gives a toast; nothing is stored and the empty-list text stays.
		assertEquals("Please Write a note", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new NoteBL().getAllNoteDetail().size());
		assertEquals(View.VISIBLE, notes.findViewById(R.id.tvNoNote).getVisibility());
	}

	private static Activity feedback(MainActivity main) {
		click(main, R.id.btnMenu);
		// Feedback opens on top of the start screen, which stays alive, as the next test checks.
		click(main, R.id.llFeedback);
		return next(main);
	}

	@Test
	public void feedbackSendsTheMailThroughTheChooser() {
		MainActivity main = launch();
		Activity form = feedback(main);
		assertFalse(main.isFinishing());
		assertEquals("SEND FEEDBACK", text(form, R.id.tvHeader));
		EditText to = (EditText) form.findViewById(R.id.etTo);
		assertFalse(to.isEnabled());
		// The recipient is read from the disabled field so the sent mail can be compared against
		// it.
		String address = to.getText().toString();
		assertEquals("contact@mail.example", address);

		write(form, R.id.etSubject, "Hello");
		write(form, R.id.etMessege, "Nice app");
		click(form, R.id.btnSend);
		Intent chooser = shadowOf(form).getNextStartedActivity();
		// The send intent is wrapped in a chooser; "message/rfc822" is the e-mail MIME type, so
		// the chooser offers mail apps.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertEquals(address, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Nice app", mail.getStringExtra(Intent.EXTRA_TEXT));
		// Sending closes the form and returns to the screen beneath.
		assertTrue(form.isFinishing());
	}

	@Test
	public void sendMarksTheFirstEmptyField() {
		Activity form = feedback(launch());
		write(form, R.id.etMessege, "Nice app");
		click(form, R.id.btnSend);
		// Only the empty subject is marked with an error; the filled message field is not.
		assertNotNull(((EditText) form.findViewById(R.id.etSubject)).getError());
		assertNull(((EditText) form.findViewById(R.id.etMessege)).getError());
		assertEquals("Please fill all fields.", shadowOf(dialog()).getMessage().toString());
		// A failed check starts nothing and keeps the form open.
		assertNull(shadowOf(form).getNextStartedActivity());
		assertFalse(form.isFinishing());
	}
}
