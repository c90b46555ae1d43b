/*
 * Helpers for the wallet screen tests: lay out a screen's recyclerView and flatten each row into
 * its visible texts, read one text view, and look up a user's balances record in the test server's
 * database.
 */
package com.zd.kuntaibao.ui.wallet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.R;

import java.util.ArrayList;
import java.util.List;

/** The wallet screens' tests: reads a screen's list rows and a user's stored balances. */
abstract class WalletTestCase extends AppTestCase {

    /** The shown texts of each row of the screen's recyclerView, joined by "|". */
    static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Unmeasured, the RecyclerView attaches no rows and getChildCount is 0; rows beyond the
        // 5000 px height may stay unattached and so missing from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            StringBuilder text = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                // Hidden children are skipped; visible ones must be TextViews or the cast throws.
                // Visible texts "Top up" and "10.00" give "Top up|10.00|".
                if (row.getChildAt(j).getVisibility() == View.VISIBLE) {
                    text.append(((TextView) row.getChildAt(j)).getText()).append('|');
                }
            }
            rows.add(text.toString());
        }
        return rows;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static JsonObject balance(int userId) {
        return server.db.find("balances", "user_id", userId);
    }
}
