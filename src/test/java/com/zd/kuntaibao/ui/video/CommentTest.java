/*
 * Tests the comment sheet of the recommended video feed: writing a comment and a reply through the
 * editor screen, deleting one's own comment, keeping a like after a row is bound again, and the
 * emoji panel's delete key. Each write goes through write, which fills the editor screen, passes
 * its result back to the host activity and waits out the sheet's reload before the next step reads
 * the lists. Rows are read by adapter position, so each read comes after a wait for that
 * position's holder.
 */
package com.zd.kuntaibao.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.dialog.CommonDialog;
import com.zd.kuntaibao.ui.video.fragment.TjVideoFragment;
import com.zd.kuntaibao.view.editorview.EditorViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class CommentTest extends VideoTestCase {

    /** Writes text in the comment editor the sheet opened and hands the editor's result back. */
    private static void write(AppCompatActivity host, String text) {
        // The sheet starts the editor for a result from the host activity, so the intent is taken
        // from the host's queue.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(EditorViewActivity.class.getName(), started.intent.getComponent().getClassName());
        EditorViewActivity editor = Robolectric.buildActivity(EditorViewActivity.class, started.intent).setup().get();
        type(editor, R.id.comment_content, text);
        click(editor, R.id.comment_submit);
        // Submitting finishes the editor at once; its result intent is what carries the text back.
        assertTrue(editor.isFinishing());
        // Clearing earlier toasts means the wait below can only be ended by the toast this write
        // raises.
        ShadowToast.reset();
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // The sheet reloads a second after the server took the text.
        waitFor(() -> ShadowToast.showedToast("评论成功"));
        // Without this second of looper time the delayed reload would not run, and the list counts
        // callers wait for would never change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that isn't laid out, so
        // callers wait for that holder before calling this.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void commentAndReplyAppearAndOwnCommentDeletes() {
        loginAs("13800000001");
        TjVideoFragment fragment = new TjVideoFragment();
        AppCompatActivity host = host(fragment);
        RecyclerView pager = pager(fragment.getView());
        waitFor(() -> pager.findViewHolderForAdapterPosition(0) != null);
        pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.commentLinear).performClick();
        idle();
        Dialog sheet = shown(CommonDialog.class);
        RecyclerView comments = sheet.findViewById(R.id.comments);
        waitFor(() -> comments.getAdapter().getItemCount() == 1 && comments.findViewHolderForAdapterPosition(0) != null);
        // The title counts two while the list holds one row; the seeded comment has one reply, as
        // the reply check below shows.
        assertEquals("2条评论", text(sheet.getWindow().getDecorView(), R.id.title));

        sheet.findViewById(R.id.comment_text).performClick();
        write(host, "我也去过");
        waitFor(() -> comments.getAdapter().getItemCount() == 2 && comments.findViewHolderForAdapterPosition(1) != null);
        // The new comment is listed first, and since it is the user's own, its reply button reads
        // 删除.
        assertEquals("我也去过", text(row(comments, 0), R.id.comment_content));
        assertEquals("删除", text(row(comments, 0), R.id.reply));

        // The other user's comment, now second: open its replies, then reply under it.
        View theirs = row(comments, 1);
        theirs.findViewById(R.id.zhankai).performClick();
        RecyclerView replies = theirs.findViewById(R.id.twoLevelComment);
        waitFor(() -> replies.getAdapter().getItemCount() == 1);
        theirs.findViewById(R.id.reply).performClick();
        write(host, "同感");
        // The new reply is listed ahead of the seeded one.
        waitFor(() -> replies.getAdapter().getItemCount() == 2 && replies.findViewHolderForAdapterPosition(1) != null);
        assertEquals("同感", text(row(replies, 0), R.id.comment_content));
        assertEquals("下次一起去", text(row(replies, 1), R.id.comment_content));
        // On the server the reply hangs under comment 1 through parent_id, exactly once.
        assertEquals(1, server.db.where("video_comments", c -> c.get("parent_id").getAsInt() == 1 && "同感".equals(c.get("content").getAsString())).size());

        // On the user's own comment the reply button deletes it.
        row(comments, 0).findViewById(R.id.reply).performClick();
        waitFor(() -> ShadowToast.showedToast("删除成功"));
        // After the delete only the other user's comment is left, and the server holds no comment
        // with the deleted text.
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("风景真美", text(row(comments, 0), R.id.comment_content));
        assertTrue(server.db.where("video_comments", c -> "我也去过".equals(c.get("content").getAsString())).isEmpty());
    }

    @Test
    public void aLikedCommentOrReplyKeepsItsLikeWhenItsRowIsBoundAgain() {
        loginAs("13800000001");
        TjVideoFragment fragment = new TjVideoFragment();
        host(fragment);
        RecyclerView pager = pager(fragment.getView());
        waitFor(() -> pager.findViewHolderForAdapterPosition(0) != null);
        pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.commentLinear).performClick();
        idle();
        RecyclerView comments = shown(CommonDialog.class).findViewById(R.id.comments);
        waitFor(() -> comments.findViewHolderForAdapterPosition(0) != null);
        likeFirstRowAndBindItAgain(comments);

        // And so does a liked reply.
        row(comments, 0).findViewById(R.id.zhankai).performClick();
        RecyclerView replies = row(comments, 0).findViewById(R.id.twoLevelComment);
        waitFor(() -> replies.getAdapter().getItemCount() == 1 && replies.findViewHolderForAdapterPosition(0) != null);
        likeFirstRowAndBindItAgain(replies);
    }

    /** Likes the first row of list, then checks that the row bound again still shows the new count. */
    private static void likeFirstRowAndBindItAgain(RecyclerView list) {
        // The start count is read from the row, so the check holds for any seeded count; a row
        // showing 3 must show 4 after the tap.
        int likes = Integer.parseInt(text(row(list, 0), R.id.like_count));
        row(list, 0).findViewById(R.id.comment_like).performClick();
        waitFor(() -> text(row(list, 0), R.id.like_count).equals(String.valueOf(likes + 1)));
        // notifyItemChanged binds row 0 again from the adapter's data, so the new count survives
        // only if the like was stored in the item and not just written into the view.
        list.getAdapter().notifyItemChanged(0);
        idle();
        assertEquals(String.valueOf(likes + 1), text(row(list, 0), R.id.like_count));
    }

    @Test
    public void theEmojiPanelsDeleteKeyRemovesOnlyTheLastCharacter() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditorViewActivity.class);
        open.putExtra("content", "好看");
        open.putExtra("type", 100);
        open.putExtra("hint", "");
        EditorViewActivity editor = Robolectric.buildActivity(EditorViewActivity.class, open).setup().get();
        idle();
        GridView emojis = editor.findViewById(R.id.emoji_grad);
        // The last grid cell is the delete key; on 好看 it must leave 好, removing one character and
        // not the whole text.
        emojis.performItemClick(null, emojis.getAdapter().getCount() - 1, 0);
        assertEquals("好", text(editor.getWindow().getDecorView(), R.id.comment_content));
    }
}
