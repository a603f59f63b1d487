package app.ui.listeners;

import androidx.activity.t_2;
import androidx.fragment.app.E;

import com.welvovio.cartoonify._activity.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds back-press callbacks for an owner. A CopyOnWriteArrayList allows iterating the callbacks
 * while others are added or removed.
 */
public final class BackPressedDispatcher {

    public final CopyOnWriteArrayList callbacks;

    public boolean enabled;

    public Object owner;

    public int state;

    public t_2 callback;


    /**
     * A fragment owner starts disabled with state 1; a MainActivity owner starts enabled with
     * state 0.
     */
    public BackPressedDispatcher(E fragment) {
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
        this.enabled = enabled;
        this.callbacks = new CopyOnWriteArrayList<>();
    }
}
