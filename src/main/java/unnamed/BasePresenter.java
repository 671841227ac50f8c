/*
 * Base for presenters that hold a context and a view until destruction. Subclasses override the
 * empty lifecycle hooks they need. After onDestroy the view field is null and destroyed is true,
 * so callbacks that arrive later must check one of them before touching the view.
 */
package unnamed;

import android.content.Context;

/**
 * A screen's presenter: holds the view until the screen is destroyed and follows its lifecycle.
 */
public abstract class BasePresenter<V> {

    protected Context context;
    protected V view;
    protected boolean destroyed;

    public BasePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /**
     * Clearing the view drops the presenter's reference to the screen, so work that finishes after
     * destruction cannot update it.
     */
    public void onDestroy() {
        destroyed = true;
        view = null;
    }
}
