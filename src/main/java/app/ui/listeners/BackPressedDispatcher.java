/*
 * Back-press callback whose behaviour depends on the owner given at construction. Built for
 * MainActivity, it starts enabled with state 0 and finishes that activity on back. Built for a
 * Fragment, it starts disabled with state 1 and does nothing.
 */
package app.ui.listeners;

import androidx.activity.OnBackPressedCallback;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.welvovio.cartoonify._activity.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BackPressedDispatcher extends OnBackPressedCallback {

    public final CopyOnWriteArrayList callbacks;

    public boolean enabled;

    public Object owner;

    public int state;

    public Consumer callback;


    public BackPressedDispatcher(Fragment fragment) {
        // Starting disabled means the framework routes no back presses here until the callback is
        // enabled.
        this(false);
        this.state  = 1;
        this.owner = fragment;
    }
    public BackPressedDispatcher(MainActivity activity) {
        this(true);
        this.state  = 0;
        this.owner = activity;
    }

    public BackPressedDispatcher(boolean enabled) {
        super(enabled);
        this.enabled = enabled;
        this.callbacks = new CopyOnWriteArrayList<>();
    }

    /**
     * Back on the menu (state 0) finishes the MainActivity owner.
     */
    @Override
    public void handleOnBackPressed() {
        // The cast holds because only the MainActivity constructor sets state 0; if state were set
        // to 0 with another owner, it would throw ClassCastException.
        if (state == 0) {
            ((MainActivity) owner).finish();
        }
    }
}
