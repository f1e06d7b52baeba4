/*
 * Typed access to the fragment_dashboard layout: inflate builds the tree and hands it to bind,
 * which finds compose_view and pairs it with the root FrameLayout through the private constructor.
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
 * View binding of layout/fragment_dashboard.xml: a frame holding the ComposeView compose_view.
 */
public final class DashboardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ComposeView composeView;

    private DashboardBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for correct layout params but never attached here, so attaching
        // happens once, below, only when asked; passing attachToParent true with a null parent
        // throws.
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardBinding bind(@NonNull View rootView) {
        ComposeView composeView = rootView.findViewById(R.id.compose_view);
        // A missing compose_view fails fast here instead of leaving a null field.
        if (composeView == null) {
            throw new NullPointerException("Missing required view with ID: compose_view");
        }
        return new DashboardBinding((FrameLayout) rootView, composeView);
    }
}
