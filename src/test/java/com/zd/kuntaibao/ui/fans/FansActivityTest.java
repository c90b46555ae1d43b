package com.zd.kuntaibao.ui.fans;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.video.VideoTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class FansActivityTest extends VideoTestCase {

    private FansActivity fans;

    /** The header and the names the page of this type shows once loaded. */
    private String shown(Class<?> type, int rows) {
        for (Fragment f : fans.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                waitFor(() -> list.getAdapter().getItemCount() == rows && (rows == 0 || list.findViewHolderForAdapterPosition(rows - 1) != null));
                List<String> names = new ArrayList<>();
                for (int i = 0; i < rows; i++) {
                    names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.nameTxt)).getText().toString());
                }
                return ((TextView) f.getView().findViewById(R.id.sunTxt)).getText() + " " + names;
            }
        }
        throw new AssertionError("no page " + type);
    }

    @Test
    public void fansScreenShowsEachCountOnItsOwnPage() {
        loginAs("13800000001");
        int followers = server.db.where("follows", f -> f.get("follow_id").getAsInt() == 1).size();
        int following = server.db.where("follows", f -> f.get("user_id").getAsInt() == 1).size();
        // As the "我的" tab opens it from its follows count.
        Intent intent = new Intent().setClassName("com.zd.kuntaibao", FansActivity.class.getName())
                .putExtra("type", 2).putExtra("fans", followers).putExtra("focus", following);
        fans = Robolectric.buildActivity(FansActivity.class, intent).setup().get();
        assertEquals("我的关注（1） [李娜]", shown(FansInfoFragment2.class, 1));
        click(fans, R.id.typeLin3);
        assertEquals("我的粉丝（3） [李娜, 王强, 刘洋]", shown(FansInfoFragment3.class, 3));
        // The mutual page loads too; it asks the server for the fans list.
        click(fans, R.id.typeLin1);
        shown(FansInfoFragment1.class, followers);
    }
}
