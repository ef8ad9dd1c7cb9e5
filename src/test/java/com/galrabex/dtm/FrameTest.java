/*
 * Walks the frame from screen to screen: the menu toggle, History replacing the start screen, the
 * header note button, and Home from the note screen.
 */
package com.galrabex.dtm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

public class FrameTest extends AppTest {

	@Test
	public void menuAndNoteButtonOpenTheScreens() {
		Activity main = launch();
		assertEquals(View.GONE, main.findViewById(R.id.llMenu).getVisibility());
		click(main, R.id.btnMenu);
		assertEquals(View.VISIBLE, main.findViewById(R.id.llMenu).getVisibility());

		click(main, R.id.llHistory);
		assertTrue(main.isFinishing());
		Activity history = next(main);
		assertTrue(history instanceof HistoryActivity);

		click(history, R.id.btnNote);
		Activity note = next(history);
		assertTrue(note instanceof NoteActivity);
		// The note screen disables its own header button.
		assertFalse(note.findViewById(R.id.btnNote).isEnabled());

		// performClick fires the listener even though the menu on this screen was never opened.
		click(note, R.id.llHome);
		assertTrue(next(note) instanceof HomeActivity);
	}
}
