/*
 * Per-SavedStateHandle component that creates the providers for three view models and one
 * repository.
 */
package app.inject;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ViewModelComponentImpl implements C8.f_2, GeneratedComponent {
    public final Provider lazyProvider;

    public final SwitchingProvider firstProvider;
    public final SwitchingProvider secondProvider;
    public final SwitchingProvider thirdProvider;

    public final SavedStateHandle storeOwner;

    public ViewModelComponentImpl(AppScopeComponent appScope, ScopedComponent scopedComponent, SavedStateHandle savedStateHandle) {
        this.storeOwner = savedStateHandle;
        // Switch id 1 builds the repository. The DoubleCheck wrapper keeps a single repository for
        // every view model this component creates.
        this.lazyProvider = DoubleCheck.provider(new SwitchingProvider(appScope, this, 1));
        // The providers receive this before the constructor finishes and read storeOwner and
        // lazyProvider only inside get(), so get() must not run until construction is complete.
        this.firstProvider = new SwitchingProvider(appScope, this, 0);
        this.secondProvider = new SwitchingProvider(appScope, this, 2);
        this.thirdProvider = new SwitchingProvider(appScope, this, 3);
    }
}
