package com.velterex.greenfoot;

/**
 * Where the mouse (the touch) is, in world pixels.
 */
public class MouseInfo {
    private final int x, y;

    MouseInfo(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
