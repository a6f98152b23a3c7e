package com.velterex.dialmicrometer;

/**
 * Offset from a first point (MainPilar) to a second one (a linked part), kept when the part is
 * linked.
 */
public class Distanceo
{
    private int dx, dy;
    
    /**
     * Second point minus first: from (10, 20) to (15, 12) gives dx 5 and dy -8.
     */
    public Distanceo(int x1, int y1, int x2, int y2) {
        dx = x2 - x1;
        dy = y2 - y1;
    }
    
    public int getDx() {
        return dx;
    }
    
    public int getDy() {
        return dy;
    }
}
