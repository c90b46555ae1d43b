/*
 * Checks that the car and sort screens are tabs of the main screen. The `tab` helper switches tabs
 * by their label, and the fragments are then found by that same label as their tag. Switching from
 * the car tab to the sort tab must hide the car fragment, not remove it.
 */
package com.zd.kuntaibao.ui.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.MainActivity;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.sort.SortFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CarAndSortTabsTest extends AppTestCase {

    /**
     * Every child of tabLin is cast to TextView, so a non-text child throws ClassCastException; an
     * unknown title ends in AssertionError.
     */
    private static void tab(MainActivity main, String title) {
        ViewGroup tabs = main.findViewById(R.id.tabLin);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    @Test
    public void carAndSortAreTabsOfTheMainScreen() {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, "汽车");
        Fragment car = main.getSupportFragmentManager().findFragmentByTag("汽车");
        assertTrue(car instanceof CarFragment && car.isVisible());
        RecyclerView list = car.getView().findViewById(R.id.recyclerView);
        // The list is measured and laid out by hand at 1080×2000 so it creates row views to read
        // without a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        assertEquals("坤泰葆", ((TextView) list.getChildAt(0).findViewById(R.id.nameTxt)).getText().toString());

        tab(main, "分类");
        Fragment sort = main.getSupportFragmentManager().findFragmentByTag("分类");
        assertTrue(sort instanceof SortFragment && sort.isVisible());
        // The car fragment stays attached but hidden after the switch.
        assertTrue(car.isHidden());
    }
}
