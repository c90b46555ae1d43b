package com.zd.kuntaibao.ui.video;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.login.LoginActivity;
import com.zd.kuntaibao.ui.video.fragment.FxVideoFragment;
import com.zd.kuntaibao.ui.video.fragment.TjVideoFragment;
import com.zd.kuntaibao.ui.video.model.VideoModel;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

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

    @Test
    public void discoverFeedKeepsServerOrderWithAServerAdAfterEveryFour() {
        loginAs("13800000001");
        FxVideoFragment fragment = new FxVideoFragment();
        AppCompatActivity activity = host(fragment);
        waitFor(() -> shownIds(fragment.getView()).size() > 0);
        assertEquals(Arrays.asList(10, 9, 8, 7, 11, 6, 5, 4, 3, 11), shownIds(fragment.getView()));
        // The two left over wait for the next load.
        String kept = (String) SPUtils.get(activity, "oldlist", "");
        assertEquals(Arrays.asList(2, 1), Arrays.asList(GsonUtil.jsonToList(kept, VideoModel.ListBean.class).stream().map(VideoModel.ListBean::getId).toArray()));
    }

    @Test
    public void homePlayerStartsAtTheTappedVideo() {
        loginAs("13800000001");
        // As the home grid of category 1 hands over the videos from the tapped one on.
        List<VideoModel.ListBean> grid = ApiRetrofit.getApiService().get_findvideo("1", "").blockingFirst().getList();
        Constants.VideoList = grid.subList(1, grid.size());
        Intent intent = new Intent().setClassName("com.zd.kuntaibao", VideoPalyActivity.class.getName()).putExtra("category_id", 1).putExtra("i", 1);
        VideoPalyActivity player = Robolectric.buildActivity(VideoPalyActivity.class, intent).setup().get();
        View root = player.getWindow().getDecorView();
        waitFor(() -> shownIds(root).size() > 0);
        // Too few for a group of four: the player fetched the category again and put a server ad after four.
        assertEquals(Arrays.asList(8, 4, 1, 10, 11), shownIds(root));
        RecyclerView pager = pager(root);
        waitFor(() -> pager.findViewHolderForAdapterPosition(0) != null);
        assertEquals("手工水饺", ((TextView) pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentTxt)).getText().toString());
    }

    @Test
    public void likeWithoutLoginLeadsToTheLoginScreen() {
        TjVideoFragment fragment = new TjVideoFragment();
        AppCompatActivity activity = host(fragment);
        RecyclerView pager = pager(fragment.getView());
        waitFor(() -> pager != null && pager.findViewHolderForAdapterPosition(0) != null);
        pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.likeButton).performClick();
        waitForToast("登录过期");
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(3, server.db.table("video_likes").size());
    }
}
