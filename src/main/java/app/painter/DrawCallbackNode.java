/*
 * Node interface adding one draw method that receives the draw scope.
 */
package app.painter;

import E0.G_2;

import f0.m_2;

public interface DrawCallbackNode extends m_2 {
    void draw(G_2 scope);
}
