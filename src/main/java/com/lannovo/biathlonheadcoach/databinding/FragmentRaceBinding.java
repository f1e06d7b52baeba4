/*
 * Typed access to the fragment_race layout: inflate creates the tree and delegates to bind, which
 * looks up compose_race_content and stores it beside the root FrameLayout; bind alone serves a
 * view inflated elsewhere.
 */
package com.lannovo.biathlonheadcoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.lannovo.biathlonheadcoach.R;

/**
 * View binding of layout/fragment_race.xml: a frame holding the ComposeView compose_race_content.
 */
public final class FragmentRaceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ComposeView composeRaceContent;

    private FragmentRaceBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeRaceContent) {
        this.rootView = rootView;
        this.composeRaceContent = composeRaceContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachment stays off, so the view is added at
        // most once, by the step below; attachToParent true with a null parent throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_race, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRaceBinding bind(@NonNull View rootView) {
        ComposeView composeRaceContent = rootView.findViewById(R.id.compose_race_content);
        if (composeRaceContent == null) {
            throw new NullPointerException("Missing required view with ID: compose_race_content");
        }
        // The cast assumes the layout root is a FrameLayout and throws ClassCastException
        // otherwise.
        return new FragmentRaceBinding((FrameLayout) rootView, composeRaceContent);
    }
}
