/*
 * Checks the system message list against the test server. The list shows the server's messages
 * newest first and marks them read once opened. Plain messages and HTML messages open different
 * screens, and a logged-out user is sent to login. unread() asks the API directly, so the unread
 * count can be compared before and after the list opens.
 */
package com.zd.kuntaibao.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.ui.login.LoginActivity;
import com.zd.kuntaibao.util.TimeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MessageActivityTest extends AppTestCase {

    /**
     * Calls the message endpoint synchronously through the app's own Retrofit service and returns
     * the server's unread count.
     */
    static int unread() {
        return ApiRetrofit.getApiService().get_systemmessage().blockingFirst().getUnread_count();
    }

    /**
     * Waits for the three messages, then measures and lays out the list at a fixed 1080×1920.
     * RecyclerView only returns view holders for laid-out rows, and the tests fetch rows by
     * position.
     */
    MessageActivity open() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 3);
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 1920);
        return activity;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsServerMessagesAndMarksThemRead() {
        loginAs("13800000001");
        assertEquals(3, unread());
        MessageActivity activity = open();
        View newest = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("系统维护公告", text(newest, R.id.titleTxt));
        // The expected time comes from the app's own TimeUtil formatting of the stored stamp, so
        // both sides use the same zone.
        assertEquals(TimeUtil.stampToDate(1727913600L), text(newest, R.id.timeTxt));
        // Opening the list records reads on the server; once the reads table has grown to four
        // rows, nothing is left unread.
        waitFor(() -> server.db.table("message_reads").size() == 4);
        assertEquals(0, unread());
    }

    @Test
    public void plainMessageOpensAsTextAndHtmlMessageAsPage() {
        loginAs("13800000002");
        MessageActivity activity = open();
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent plain = nextStarted(activity);
        assertEquals(MessageDelActivity.class.getName(), plain.getComponent().getClassName());
        MessageDelActivity del = Robolectric.buildActivity(MessageDelActivity.class, plain).setup().get();
        assertEquals("10月5日凌晨2点至4点系统维护。", ((TextView) del.findViewById(R.id.contentTxt)).getText().toString());

        // The second message is the HTML one: its id goes in the id extra, and the info screen
        // renders it into the WebView through loadDataWithBaseURL.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent html = nextStarted(activity);
        assertEquals(2, html.getIntExtra("id", 0));
        MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, html).setup().get();
        WebView web = info.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("国庆期间商城全场包邮"));
    }

    @Test
    public void withoutLoginTheListSendsToLogin() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Without a session the list finishes itself, and the login screen is the next activity
        // the application started.
        waitFor(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
