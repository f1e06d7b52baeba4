/*
 * Draw node that runs its callback with the node scope and then calls nodeScope.a().
 */
package app.painter;

import E0.G_2;
import E0.l_2;

import f0.n_2;

public final class CallbackDrawNode extends n_2 implements l_2 {
    public b9.c_2 callback;

    @Override
    public final void P() {

    }

    @Override
    public final void e(G_2 nodeScope) {
        callback.invoke(nodeScope);
        nodeScope.a();
    }
}
