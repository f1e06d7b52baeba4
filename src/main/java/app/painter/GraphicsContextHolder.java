/*
 * Wraps an optional graphics context. Layers obtained through b() are recorded in layerStack, and
 * releaseLayers passes every recorded layer back through a(), which forwards to the wrapped
 * context when one is set.
 */
package app.painter;

import O8.l_2;

import m0.C_2;

import t.x_2;

public final class GraphicsContextHolder implements C_2 {
    public x_2 layerStack;
    public C_2 graphicsContext;

    @Override
    public final void a(p0.b_2 layer) {
        C_2 graphicsContext = this.graphicsContext;

        if (graphicsContext != null) {
            graphicsContext.a(layer);
        }
    }

    @Override
    public final p0.b_2 b() {
        C_2 graphicsContext = this.graphicsContext;

        // Without a context, N9.d_2.e0 is called with a message; if it returns, throw null raises
        // NullPointerException.
        if (graphicsContext == null) {
            N9.d_2.e0("GraphicsContext not provided");

            throw null;
        } else {
            p0.b_2 graphicsLayer = graphicsContext.b();

            x_2 layerStack = this.layerStack;

            // layerStack is created with the first layer, so releaseLayers does nothing until b()
            // has succeeded once.
            if (layerStack == null) {
                layerStack = new x_2(1);
                layerStack.a(graphicsLayer);

                this.layerStack = layerStack;
            } else {
                layerStack.a(graphicsLayer);
            }

            return graphicsLayer;
        }
    }

    public final void releaseLayers() {
        x_2 layerStack = this.layerStack;

        if (layerStack != null) {
            Object[] content = layerStack.a;
            int length = layerStack.b;

            for (int i = 0; i < length; i++) {
                a((p0.b_2) content[i]);
            }

            // Setting b to 0 empties the record, so a later releaseLayers call doesn't hand the
            // same layers to a() again.
            l_2.l1(layerStack.a, null, 0, layerStack.b);
            layerStack.b = 0;
        }
    }
}
