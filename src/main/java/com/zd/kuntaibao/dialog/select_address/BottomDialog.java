/*
 * Wraps an AddressSelector in a dialog pinned to the bottom, full width and 360 dp tall, and
 * passes the styling and listener setters straight through to it. The picker's close button
 * dismisses the dialog by default.
 */
package com.zd.kuntaibao.dialog.select_address;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zd.kuntaibao.R;

/**
 * The area picker (AddressSelector) in a dialog at the bottom of the screen.
 */
public class BottomDialog extends Dialog {

    private final AddressSelector selector;

    public BottomDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        selector = new AddressSelector(context);
        setContentView(selector.getView());
        // Default close handler. setDialogDismisListener replaces it.
        selector.setOnDialogCloseListener(this::dismiss);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Converts dp to pixels. For example, at density 3.0 the height is 360 × 3 = 1080 px.
        params.height = (int) (360 * context.getResources().getDisplayMetrics().density);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Picking a district does not close this dialog. The listener must dismiss it if it should
     * close.
     */
    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    /** listener hears the picker's close button; the dialog closes too. */
    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        // Replaces the handler set in the constructor but still dismisses after notifying.
        // listener must not be null.
        selector.setOnDialogCloseListener(() -> {
            listener.dialogclose();
            dismiss();
        });
    }

    public void setTextSize(float dp) {
        selector.setTextSize(dp);
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        selector.setIndicatorBackgroundColor(colorRes);
    }

    public void setTextSelectedColor(int colorRes) {
        selector.setTextSelectedColor(colorRes);
    }

    public void setTextUnSelectedColor(int colorRes) {
        selector.setTextUnSelectedColor(colorRes);
    }
}
