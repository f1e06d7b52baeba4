/*
 * Inflates the consentable banner layout and keeps typed references to its save button, separator
 * and root linear layout. Both inflate overloads end in bind, which looks up each required child
 * by id and returns a binding only when every one is found; otherwise it throws with the resource
 * name of the missing view.
 */
package com.fenmelio.appconsentv3.ui.databinding;

import bindingutil.DbUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fenmelio.appconsentv3.ui.R;

public final class AppconsentV3ViewConsentableBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatButton buttonSave;

    @NonNull
    public final LinearLayoutCompat layoutConsentActionBanner;

    @NonNull
    public final View separator;

    private AppconsentV3ViewConsentableBannerBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatButton buttonSave,
            @NonNull LinearLayoutCompat layoutConsentActionBanner,
            @NonNull View separator
    ) {
        this.rootView = rootView;
        this.buttonSave = buttonSave;
        this.layoutConsentActionBanner = layoutConsentActionBanner;
        this.separator = separator;
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static AppconsentV3ViewConsentableBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the caller must add the returned root to a view
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppconsentV3ViewConsentableBannerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates without attaching and adds the view afterwards, so that root is the banner
        // layout and not the parent; when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.appconsent_v3_view_consentable_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppconsentV3ViewConsentableBannerBinding bind(@NonNull View rootView) {
        int id = R.id.button_save;
        AppCompatButton buttonSave = (AppCompatButton) DbUtil.findChildViewById(id, rootView);
        if (buttonSave != null) {
            // The banner layout is the root view itself; the cast throws ClassCastException if the
            // layout's root is not a LinearLayoutCompat.
            LinearLayoutCompat layoutConsentActionBanner = (LinearLayoutCompat) rootView;
            // Reusing id matters: if the button is found but the separator is not, id is left as
            // R.id.separator for the error message.
            id = R.id.separator;
            View separator = DbUtil.findChildViewById(id, rootView);
            if (separator != null) {
                return new AppconsentV3ViewConsentableBannerBinding((LinearLayoutCompat) rootView, buttonSave, layoutConsentActionBanner, separator);
            }
        }
        // id holds the resource that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
