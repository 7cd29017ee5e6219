/*
 * Exercises the notes screens against the server's notes table, which starts with one seeded note.
 * The first test walks one new note through its life. The add screen writes it and the list
 * reloads; a tap opens its detail, and the detail's edit button reopens the add screen prefilled.
 * The list's edit mode then selects and deletes the note. The second test checks that a blank
 * title is refused before anything reaches the server.
 */
package com.telletia.Iyouwen.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.main.mine.note.AddNewNoteActivity;
import com.telletia.Iyouwen.ui.main.mine.note.NoteActivity;
import com.telletia.Iyouwen.ui.main.mine.note.NoteDataActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** B28: notes from Mine's 笔记 row: list, add, view, edit, delete; an empty title is refused. */
public class NoteTest extends MineTest {

    @Test
    public void addViewEditDelete() {
        NoteActivity list = fromMine(PHONE, R.id.mine_text_biji, NoteActivity.class);
        waitFor("seeded note", () -> shows(list, "一次函数笔记"));

        click(list, R.id.add_note_text);
        AddNewNoteActivity add = next(AddNewNoteActivity.class);
        type(add, R.id.newnote_title, "物理笔记");
        type(add, R.id.newnote_content, "F=ma");
        click(add, R.id.newnote_commit);
        waitFor("list reloads", () -> shows(list, "物理笔记"));
        // Two rows: the seeded note and the new one.
        assertEquals(2, server.state().t("notes").size());

        // Position 0 is the new note, since its detail shows the new content. The assertion fails
        // unless a click listener handled the row click.
        assertTrue(shadowOf((ListView) list.findViewById(R.id.mListview_note)).performItemClick(0));
        NoteDataActivity view = next(NoteDataActivity.class);
        waitFor("detail", () -> shows(view, "F=ma"));
        click(view, R.id.newnote_xiugai);
        AddNewNoteActivity edit = next(AddNewNoteActivity.class);
        // The edit screen opens with the note's current title filled in.
        assertEquals("物理笔记", ((android.widget.TextView) edit.findViewById(R.id.newnote_title)).getText().toString());
        type(edit, R.id.newnote_title, "力学笔记");
        click(edit, R.id.newnote_commit);
        // Both halves are needed: the edit screen closes and the list shows the renamed title.
        waitFor("edited", () -> shows(list, "力学笔记") && edit.isFinishing());

        // Edit mode comes first, so the following row click selects the note for deletion.
        click(list, R.id.mTextview_bianji);
        shadowOf((ListView) list.findViewById(R.id.mListview_note)).performItemClick(0);
        click(list, R.id.del_note_text);
        // The seeded note must survive, so only the selected row was deleted.
        waitFor("deleted", () -> !shows(list, "力学笔记") && shows(list, "一次函数笔记"));
        assertEquals(1, server.state().t("notes").size());
    }

    @Test
    public void emptyTitleIsRefused() {
        NoteActivity list = fromMine(PHONE, R.id.mine_text_biji, NoteActivity.class);
        click(list, R.id.add_note_text);
        AddNewNoteActivity add = next(AddNewNoteActivity.class);
        // A title of spaces only is refused just like an empty one.
        type(add, R.id.newnote_title, "  ");
        type(add, R.id.newnote_content, "正文");
        click(add, R.id.newnote_commit);
        assertEquals("请输入标题~", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
        // Only the seeded note is in the table, so nothing was written.
        assertEquals(1, server.state().t("notes").size());
    }
}
