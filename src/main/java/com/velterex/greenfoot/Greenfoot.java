package com.velterex.greenfoot;

/**
 * Mouse (touch) state as the actors see it in one act cycle. WorldView hands in the touches and
 * starts each cycle.
 */
public class Greenfoot {
    private static Actor ditekan;     // the actor under the press that is down now
    private static boolean bergerak;  // that press has moved
    // What happened since the last cycle, and what the running cycle sees.
    private static Actor drag, dragSelesai, klik;
    private static Actor cycleDrag, cycleDragSelesai, cycleKlik;
    /**
     * cycleMouse starts as mouse, so getMouseInfo() is never null.
     */
    private static MouseInfo mouse = new MouseInfo(0, 0), cycleMouse = mouse;

    // True while the press that began on obj moves.
    public static boolean mouseDragged(Object obj) {
        return obj != null && obj == cycleDrag;
    }

    // True in the cycle after the press that began on obj and moved was released.
    public static boolean mouseDragEnded(Object obj) {
        return obj != null && obj == cycleDragSelesai;
    }

    // True after a press on obj was released without moving.
    public static boolean mouseClicked(Object obj) {
        return obj != null && obj == cycleKlik;
    }

    public static MouseInfo getMouseInfo() {
        return cycleMouse;
    }

    static void mousePressed(Actor actor, int x, int y) {
        // A press on empty space stores null, so its click or drag reaches no actor.
        ditekan = actor;
        bergerak = false;
        mouse = new MouseInfo(x, y);
    }

    static void mouseMoved(int x, int y) {
        bergerak = true;
        // Kept until the next cycle takes it, even if the press is released first. One cycle may
        // then see both a drag and its end.
        drag = ditekan;
        mouse = new MouseInfo(x, y);
    }

    static void mouseReleased(int x, int y) {
        // Only the latest release before a cycle counts; an earlier one not yet seen is
        // overwritten.
        if (bergerak) dragSelesai = ditekan;
        else klik = ditekan;
        ditekan = null;
        mouse = new MouseInfo(x, y);
    }

    // The events gathered so far become what this cycle's act() calls see.
    static void startCycle() {
        cycleDrag = drag;
        cycleDragSelesai = dragSelesai;
        cycleKlik = klik;
        cycleMouse = mouse;
        // Cleared, so each event is seen by exactly one cycle.
        drag = dragSelesai = klik = null;
    }
}
