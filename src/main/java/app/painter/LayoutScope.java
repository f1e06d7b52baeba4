package app.painter;

import Z0.k_2;

/**
 * DefaultLayoutScope answers with unit density, the size sentinel and Ltr.
 */
public interface LayoutScope {
    Z0.b_2 getDensity();

    long getSize();

    k_2 getLayoutDirection();
}
