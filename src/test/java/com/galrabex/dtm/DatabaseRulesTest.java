/*
 * Checks the array shape that DatabaseHelper.get returns and the note id counter, against the
 * schema a launch creates.
 */
package com.galrabex.dtm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galrabex.dtm.BusinessLayer.NoteBL;
import com.galrabex.dtm.dao.NoteDao;
import com.galrabex.dtm.database.DatabaseHelper;
import com.galrabex.dtm.database.DictionaryEntry;

import org.junit.Before;
import org.junit.Test;

public class DatabaseRulesTest extends AppTest {

	@Before
	public void start() {
		// Launching runs BaseActivity.onCreate, which sets the database path and creates the
		// tables before any query.
		launch();
	}

	@Test
	public void getGivesRowsByColumnsWithNullCells() {
		// An aggregate over an empty table still yields one row, and its NULL cell comes back as
		// null.
		assertNull(DatabaseHelper.get("SELECT max(note_id) FROM note")[0][0].value);

		NoteDao note = new NoteDao();
		note.note_detail = "milk";
		note.note_date = "Jan 01,2026";
		new NoteBL().insertNoteInfo(note);
		DictionaryEntry[][] rows = DatabaseHelper.get("SELECT note_id, note_detail, note_time FROM note");
		assertEquals(1, rows.length);
		assertEquals(3, rows[0].length);
		assertEquals("note_detail", rows[0][1].key);
		assertEquals("milk", rows[0][1].value);
		// an unset field is bound as the text "null", not as NULL
		assertEquals("null", rows[0][2].value);
		// A query with no match gives a zero-length array, not null.
		assertEquals(0, DatabaseHelper.get("SELECT * FROM note WHERE note_id = 7").length);
	}

	@Test
	public void newIdsCountPastNine() {
		NoteDao note = new NoteDao();
		note.note_detail = "n";
		// insertNoteInfo returns the new id. Compared as text, "9" would outrank "10", so the
		// eleventh insert proves the ids compare as numbers.
		for (int i = 1; i <= 10; i++)
			assertEquals(i, new NoteBL().insertNoteInfo(note));
		assertEquals(11, new NoteBL().insertNoteInfo(note));
	}
}
