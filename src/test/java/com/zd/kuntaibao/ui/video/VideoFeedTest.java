package com.zd.kuntaibao.ui.video;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.video.fragment.TjVideoFragment;

import org.junit.Test;

import java.util.Arrays;

public class VideoFeedTest extends VideoTestCase {

    @Test
    public void recommendedFeedPlaysServerOrderAndLikeAndFollowReachServer() {
        loginAs("13800000001");
        TjVideoFragment fragment = new TjVideoFragment();
        AppCompatActivity activity = host(fragment);
        View root = fragment.getView();
        waitFor(() -> shownIds(root).size() > 0);
        assertEquals(Arrays.asList(5, 10, 9, 8, 7, 6, 4, 3, 2, 1), shownIds(root));
        RecyclerView pager = pager(root);
        waitFor(() -> pager.findViewHolderForAdapterPosition(0) != null);
        View page = pager.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("清东陵游记", ((TextView) page.findViewById(R.id.contentTxt)).getText().toString());
        waitFor(() -> page.findViewById(R.id.img_thumb).getVisibility() == View.GONE);

        page.findViewById(R.id.likeButton).performClick();
        TextView likes = page.findViewById(R.id.zan_numTxt);
        waitFor(() -> "1".equals(likes.getText().toString()));
        assertEquals(1, server.db.where("video_likes", l -> l.get("user_id").getAsInt() == 1 && l.get("video_id").getAsInt() == 5).size());

        View follow = page.findViewById(R.id.followImg);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        waitFor(() -> follow.getVisibility() == View.INVISIBLE);
        assertEquals(1, server.db.where("follows", f -> f.get("user_id").getAsInt() == 1 && f.get("account_id").getAsInt() == 4).size());
    }
}
