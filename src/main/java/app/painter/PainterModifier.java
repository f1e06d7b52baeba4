/*
 * Draws a painter inside a layout node, sizing and placing it against the node's constraints.
 * Measurement in b and the four intrinsic queries pass constraints through computeConstraints,
 * which may narrow them using the painter's size from h(). Drawing in e resolves the painter's
 * size against the node size, scales it with contentScale, positions it with alignment and draws
 * with alpha and colorFilter. All fields are mutable and read on each call, so changes take effect
 * at the next measure or draw.
 */
package app.painter;

import C.C_2;

import C0.F_2;
import C0.I_2;
import C0.J_2;
import C0.Q_2;

import E0.G_2;
import E0.P_2;
import E0.l_2;
import E0.v_2;

import O8.y_2;

import f0.n_2;

import i8.q_2;

import m0.m_2;

import s0.H_2;

public final class PainterModifier extends n_2 implements v_2, l_2 {
    public H_2 painter;
    public boolean sizeToIntrinsics;
    public f0.g_2 alignment;
    public J_2 contentScale;
    public float alpha;
    public m_2 colorFilter;

    @Override
    public final void P() {

    }

    /**
     * In this method and in d, the adjusted constraints matter only when there is an intrinsic
     * size. The answer is then the larger of Z0.a_2.k of the adjusted constraints and the
     * measurable's own result; otherwise the measurable answers alone.
     */
    @Override
    public final int a(P_2 scope, F_2 measurable, int height) {
        if (hasIntrinsicSize()) {
            long constraints = computeConstraints(D9.l_2.b(0, height, 7));

            int intrinsicWidth = measurable.E(height);

            return Math.max(Z0.a_2.k(constraints), intrinsicWidth);
        }

        return measurable.E(height);
    }

    @Override
    public final int d(P_2 scope, F_2 measurable, int height) {
        if (hasIntrinsicSize()) {
            long constraints = computeConstraints(D9.l_2.b(0, height, 7));

            int intrinsicWidth = measurable.C(height);

            return Math.max(Z0.a_2.k(constraints), intrinsicWidth);
        }

        return measurable.C(height);
    }

    /**
     * Height counterpart of a and d, used by h as well: the same rule, using Z0.a_2.j of
     * constraints built from the given width.
     */
    @Override
    public final int f(P_2 scope, F_2 measurable, int width) {
        if (hasIntrinsicSize()) {
            long constraints = computeConstraints(D9.l_2.b(width, 0, 13));

            int intrinsicHeight = measurable.b(width);

            return Math.max(Z0.a_2.j(constraints), intrinsicHeight);
        }

        return measurable.b(width);
    }

    @Override
    public final int h(P_2 scope, F_2 measurable, int width) {
        if (hasIntrinsicSize()) {
            long constraints = computeConstraints(D9.l_2.b(width, 0, 13));

            int intrinsicHeight = measurable.r(width);

            return Math.max(Z0.a_2.j(constraints), intrinsicHeight);
        }

        return measurable.r(width);
    }

    @Override
    public final boolean j0() {
        return false;
    }

    /**
     * The child is measured with the adjusted constraints, and the layout takes exactly the
     * placeable's b and c as its width and height.
     */
    @Override
    public final C0.H_2 b(I_2 measureScope, F_2 measurable, long constraints) {
        Q_2 placeable = measurable.F(computeConstraints(constraints));

        int width = placeable.b;
        int height = placeable.c;

        return measureScope.Z(width, height, y_2.b, new C_2(placeable, 9));
    }

    @Override
    public final void e(G_2 nodeScope) {
        long srcSize = painter.h();

        boolean isWidthFinite = isWidthFinite(srcSize);
        // A side that the painter reports as non-finite, or the sentinel constant as a whole, is
        // replaced by the matching side of nodeScope.b.c.F(). For example, a painter with width 40
        // and NaN height resolves to width 40 and the node's height.
        float width = isWidthFinite ? l0.e_2.d(srcSize) : l0.e_2.d(nodeScope.b.c.F());
        boolean isHeightFinite = isHeightFinite(srcSize);
        float height = isHeightFinite ? l0.e_2.b(srcSize) : l0.e_2.b(nodeScope.b.c.F());

        long resolvedSize = com.bumptech.glide.e_2.d(width, height);

        // If either side of the node's size is 0, srcSize2 becomes 0L and contentScale.a is never
        // called with an empty destination.
        long srcSize2 = l0.e_2.d(nodeScope.b.c.F()) == 0.0f ||
                l0.e_2.b(nodeScope.b.c.F()) == 0.0f ? 0L :
                C0.e_2.h(resolvedSize, contentScale.a(resolvedSize, nodeScope.b.c.F()));

        long size = nodeScope.b.c.F();

        long offset = alignment.a(com.bumptech.glide.c_2.f(Math.round(l0.e_2.d(srcSize2)), Math.round(l0.e_2.b(srcSize2))),
                com.bumptech.glide.c_2.f(Math.round(l0.e_2.d(size)), Math.round(l0.e_2.b(size))), nodeScope.getLayoutDirection());

        // offset packs x in the upper 32 bits and y in the lower 32 bits; for example, (5L << 32)
        // | 7 gives offsetX 5 and offsetY 7.
        float offsetX = (int) (offset >> 32);
        float offsetY = (int) (offset & 4294967295L);
        ((q_2) nodeScope.b.c.c).F(offsetX, offsetY);

        // The same call with the negated offset runs in finally, so it follows painter.g even if
        // that throws.
        try {
            painter.g(nodeScope, srcSize2, alpha, colorFilter);
        }finally {
            ((q_2) nodeScope.b.c.c).F(-offsetX, -offsetY);
        }

        nodeScope.a();
    }

    public final String toString() {
        return "PainterModifier(painter=" + painter + ", sizeToIntrinsics=" + sizeToIntrinsics + ", alignment=" + alignment + ", alpha=" + alpha + ", colorFilter=" + colorFilter + ")";
    }

    /**
     * True only when sizeToIntrinsics is set and painter.h() isn't the constant
     * 9205357640488583168L. A painter reporting that constant therefore never drives the intrinsic
     * queries or the content scaling in computeConstraints.
     */
    public final boolean hasIntrinsicSize() {
        return sizeToIntrinsics && painter.h() != 9205357640488583168L;
    }

    /**
     * When the height is fixed, or the width is fixed with no intrinsic size, the else branch
     * rebuilds constraints from Z0.a_2.i and Z0.a_2.h of the input. Otherwise a size is taken from
     * painter.h(), using a value read from the constraints for any non-finite side. Each side is
     * passed through D9.l_2.p or D9.l_2.o with the constraints and, with an intrinsic size,
     * rescaled by contentScale, where a zero side collapses the size to 0L. The result is rounded
     * and passed through the same helpers again.
     */
    public final long computeConstraints(long constraints) {
        boolean isFixedWidth = Z0.a_2.e(constraints) && Z0.a_2.d(constraints);
        boolean isFixedHeight = Z0.a_2.g(constraints) && Z0.a_2.f(constraints);

        if ((hasIntrinsicSize() || !isFixedWidth) && !isFixedHeight) {
            long intrinsicSize = painter.h();

            int width = isWidthFinite(intrinsicSize) ? Math.round(l0.e_2.d(intrinsicSize)) : Z0.a_2.k(constraints);
            int height = isHeightFinite(intrinsicSize) ? Math.round(l0.e_2.b(intrinsicSize)) : Z0.a_2.j(constraints);

            int width2 = D9.l_2.p(width, constraints);
            int height2 = D9.l_2.o(height, constraints);

            long size = com.bumptech.glide.e_2.d(width2, height2);

            if (hasIntrinsicSize()) {
                long srcSize = com.bumptech.glide.e_2.d(
                        !isWidthFinite(painter.h()) ? l0.e_2.d(size) : l0.e_2.d(painter.h()),
                        !isHeightFinite(painter.h()) ? l0.e_2.b(size) : l0.e_2.b(painter.h())
                );

                if (l0.e_2.d(size) == 0.0f || l0.e_2.b(size) == 0.0f) {
                    size = 0L;
                } else {
                    size = C0.e_2.h(srcSize, contentScale.a(srcSize, size));
                }
            }

            int width3 = Math.round(l0.e_2.d(size));
            int height3 = Math.round(l0.e_2.b(size));

            return Z0.a_2.b(constraints, D9.l_2.p(width3, constraints), 0, D9.l_2.o(height3, constraints), 0, 10);
        } else {
            return Z0.a_2.b(constraints, Z0.a_2.i(constraints), 0, Z0.a_2.h(constraints), 0, 10);
        }
    }

    /**
     * Returns false when l0.e_2.a matches rawSize to the sentinel constant, or when the width is
     * infinite or NaN. For example, Float.POSITIVE_INFINITY yields false and 24f yields true.
     */
    public static boolean isWidthFinite(long rawSize) {
        if (!l0.e_2.a(rawSize, 9205357640488583168L)) {
            float width = l0.e_2.d(rawSize);
            if (Float.isInfinite(width) || Float.isNaN(width)) {
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * Applies the same test as isWidthFinite to the height read by l0.e_2.b.
     */
    public static boolean isHeightFinite(long rawSize) {
        if (!l0.e_2.a(rawSize, 9205357640488583168L)) {
            float height = l0.e_2.b(rawSize);
            if (Float.isInfinite(height) || Float.isNaN(height)) {
                return false;
            } else {
                return true;
            }
        }

        return false;
    }
}
