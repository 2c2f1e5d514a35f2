/*
 * Generated AndroidAnnotations subclass that inflates tab_selected_button into the view and binds
 * its child views. Each constructor registers the instance as a listener on its own notifier.
 * onFinishInflate then inflates the layout once and fires that notifier, which calls onViewChanged
 * to assign the fields that the base class reads.
 */
package net.gartelor.energybar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.gartelor.energybar.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TabSelectedButton_
    extends TabSelectedButton
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated at most once per instance, even if onFinishInflate is called
     * more than once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TabSelectedButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TabSelectedButton_(Context context) {
        super(context);
        init_();
    }

    public static TabSelectedButton build(Context context, AttributeSet attrs) {
        TabSelectedButton_ instance = new TabSelectedButton_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TabSelectedButton build(Context context) {
        TabSelectedButton_ instance = new TabSelectedButton_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.tab_selected_button, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to the current static notifier. This line swaps in
        // the instance's own notifier for that one call and then restores the previous one,
        // leaving other views' registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller expects must match the view with that id, or a
        // ClassCastException follows at the assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs from notifyViewChanged inside onFinishInflate. After it returns, the fields in
        // TabSelectedButton can be used.
        tv_tab_selected_text = ((TextView) hasViews.internalFindViewById(R.id.tv_tab_selected_text));
        iv_tab_selected_img = ((ImageView) hasViews.internalFindViewById(R.id.iv_tab_selected_img));
    }

}
