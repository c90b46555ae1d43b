/*
 * Drives the user profile screen in Robolectric against the fake server from VideoTestCase. Each
 * test logs in, builds PersonalInformationActivity with an "account_id" extra of 2, and polls the
 * UI until the server's data shows. The helpers find the RecyclerView of the works or likes
 * fragment, read a text from a bound row, and count rows in the server's "follows" table. The
 * tests cover the two tab lists, opening the player at the tapped work, the follow toggle reaching
 * the server, surviving recreation, and the message row starting a chat with this account.
 */
package com.zd.kuntaibao.ui.personal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.chat.ChatActivity;
import com.zd.kuntaibao.ui.personal.fragment.UserLikeFragment;
import com.zd.kuntaibao.ui.personal.fragment.UserWorkFragment;
import com.zd.kuntaibao.ui.video.UserVideoPalyActivity;
import com.zd.kuntaibao.ui.video.VideoTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PersonalInformationTest extends VideoTestCase {

    /**
     * Reads the text of view id in the row bound at position. findViewHolderForAdapterPosition
     * returns null for a row that is not laid out, so callers first wait until the holder exists;
     * otherwise this throws a NullPointerException.
     */
    private static String title(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Returns the list of the first attached fragment of the given type. If no such fragment is
     * attached yet, it throws an AssertionError naming the type, so the test fails here and not
     * later on a null.
     */
    private static RecyclerView page(PersonalInformationActivity profile, Class<?> type) {
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + type);
    }

    /**
     * Counts the server's follows rows that link follower user to followed account, so the
     * assertions check what was stored and not only which button is showing.
     */
    private int follows(int user, int account) {
        return server.db.where("follows", f -> f.get("user_id").getAsInt() == user && f.get("follow_id").getAsInt() == account).size();
    }

    @Test
    public void profileListsTheUsersVideosAndLikesAndFollowToggles() {
        loginAs("13800000001");
        // As the feed opens it from a video's author.
        Intent intent = new Intent().putExtra("account_id", 2).putExtra("live_state", "").putExtra("is_focus_user", true);
        PersonalInformationActivity profile = Robolectric.buildActivity(PersonalInformationActivity.class,
                intent.setClassName("com.zd.kuntaibao", PersonalInformationActivity.class.getName())).setup().get();
        TextView name = profile.findViewById(R.id.phoneTxt);
        // The name comes from the server asynchronously, so this wait shows the profile loaded
        // before any view is checked.
        waitFor(() -> "李娜".equals(name.getText().toString()));
        View follow = profile.findViewById(R.id.focusLin);
        View unfollow = profile.findViewById(R.id.nofocusLin);
        // With "is_focus_user" set to true, the unfollow control must already be visible before
        // any click.
        assertEquals(View.VISIBLE, unfollow.getVisibility());

        RecyclerView works = page(profile, UserWorkFragment.class);
        // Waiting for the holder at position 3 as well as the count of 4 makes sure every row that
        // title reads below is bound.
        waitFor(() -> works.getAdapter().getItemCount() == 4 && works.findViewHolderForAdapterPosition(3) != null);
        assertEquals("低糖蛋糕", title(works, 0, R.id.titleTxt));
        assertEquals("燕麦早餐做法", title(works, 1, R.id.titleTxt));
        assertEquals("手工水饺", title(works, 3, R.id.titleTxt));
        // The likes fragment's list is looked up only after typeTxt2 is clicked, so the tab is
        // showing when page searches for it.
        click(profile, R.id.typeTxt2);
        RecyclerView likes = page(profile, UserLikeFragment.class);
        waitFor(() -> likes.getAdapter().getItemCount() == 1 && likes.findViewHolderForAdapterPosition(0) != null);
        assertEquals("早餐三明治", title(likes, 0, R.id.titleTxt));

        // Returns to the works tab before tapping row 1, the second work.
        click(profile, R.id.typeTxt1);
        works.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = nextStarted(profile);
        assertEquals(UserVideoPalyActivity.class.getName(), open.getComponent().getClassName());
        UserVideoPalyActivity player = Robolectric.buildActivity(UserVideoPalyActivity.class, open).setup().get();
        RecyclerView pager = pager(player.getWindow().getDecorView());
        waitFor(() -> pager.findViewHolderForAdapterPosition(1) != null);
        // The player must open scrolled to the tapped item, index 1, not to the top of the list.
        assertEquals(1, ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("燕麦早餐做法", title(pager, 1, R.id.contentTxt));

        // Each click must swap which control is visible and change the stored rows: unfollow
        // leaves 0 rows for users 1 and 2, and follow adds back exactly 1.
        unfollow.performClick();
        waitFor(() -> follow.getVisibility() == View.VISIBLE && unfollow.getVisibility() == View.GONE);
        assertEquals(0, follows(1, 2));
        follow.performClick();
        waitFor(() -> unfollow.getVisibility() == View.VISIBLE);
        assertEquals(1, follows(1, 2));
    }

    @Test
    public void recreatedProfileStillListsThatUsersVideosAndLikes() {
        loginAs("13800000001");
        Intent intent = new Intent().putExtra("account_id", 2).setClassName("com.zd.kuntaibao", PersonalInformationActivity.class.getName());
        ActivityController<PersonalInformationActivity> controller = Robolectric.buildActivity(PersonalInformationActivity.class, intent).setup();
        // recreate replaces the activity, so the profile is taken from controller.get() afterwards
        // and the lists are found on the new instance's fragments.
        controller.recreate();
        PersonalInformationActivity profile = controller.get();
        RecyclerView works = page(profile, UserWorkFragment.class);
        waitFor(() -> works.getAdapter().getItemCount() == 4 && works.findViewHolderForAdapterPosition(0) != null);
        assertEquals("低糖蛋糕", title(works, 0, R.id.titleTxt));
        click(profile, R.id.typeTxt2);
        RecyclerView likes = page(profile, UserLikeFragment.class);
        waitFor(() -> likes.getAdapter().getItemCount() == 1 && likes.findViewHolderForAdapterPosition(0) != null);
        assertEquals("早餐三明治", title(likes, 0, R.id.titleTxt));
    }

    @Test
    public void messageOpensTheChatWithThisUser() {
        loginAs("13800000001");
        Intent intent = new Intent().putExtra("account_id", 2).setClassName("com.zd.kuntaibao", PersonalInformationActivity.class.getName());
        PersonalInformationActivity profile = Robolectric.buildActivity(PersonalInformationActivity.class, intent).setup().get();
        waitFor(() -> "李娜".equals(((TextView) profile.findViewById(R.id.phoneTxt)).getText().toString()));
        // setLin must start ChatActivity with "accountId" set to the viewed account, 2, and
        // "title1" set to the name the profile shows.
        click(profile, R.id.setLin);
        Intent chat = nextStarted(profile);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("accountId", 0));
        assertEquals("李娜", chat.getStringExtra("title1"));
    }
}
