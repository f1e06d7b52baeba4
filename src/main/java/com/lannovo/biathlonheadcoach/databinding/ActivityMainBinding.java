/*
 * Wraps the activity_main layout; with a private constructor, inflate is the only way to build it,
 * and getRoot returns the FragmentContainerView for the caller to show.
 */
package com.lannovo.biathlonheadcoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.lannovo.biathlonheadcoach.R;

/**
 * View binding of layout/activity_main.xml: the nav host is the root.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    private ActivityMainBinding(@NonNull FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ params are dropped; the cast throws if the root
        // changes type.
        return new ActivityMainBinding((FragmentContainerView) inflater.inflate(R.layout.activity_main, null, false));
    }
}
