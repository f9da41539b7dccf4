/*
 * Click listener that passes any click on to the static close listener held by CloseableContent.
 */
package dialog;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final CloseableContent owner;

    public CloseClickListener(CloseableContent owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CloseableContent.CloseListener listener = CloseableContent.closeListener;
        // The static listener may be unset, and then the click does nothing.
        if (listener != null) {
            listener.onCloseClick();
        }
    }
}
