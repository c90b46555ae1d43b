// Stand-in for zxing-lite's unserved viewfinderview dependency: the overlay view of the scan
// screen's layout. zxing-lite only finds it by id and keeps it in a field, so it draws nothing.
package com.king.view.viewfinderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
