package com.velterex.greenfoot;

import java.util.ArrayList;
import java.util.List;

/**
 * A width x height grid of cells holding actors. Actors keep their add order: later ones paint on
 * top and are hit first.
 */
public class World {
    private final int width, height, cellSize;
    private final boolean bounded;
    private Color background = Color.WHITE;
    /**
     * Package-private for WorldView's drawing and hit tests; list order is paint order.
     */
    final List<Actor> actors = new ArrayList<Actor>();

    public World(int width, int height, int cellSize, boolean bounded) {
        this.width = width;
        this.height = height;
        this.cellSize = cellSize;
        this.bounded = bounded;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    int getCellSize() {
        return cellSize;
    }

    boolean isBounded() {
        return bounded;
    }

    // Background colour.
    public void setColor(Color color) {
        background = color;
    }

    Color getColor() {
        return background;
    }

    public void addObject(Actor actor, int x, int y) {
        // An actor from another world moves here; one already here moves to the top.
        if (actor.world != null) actor.world.removeObject(actor);
        actor.world = this;
        // world is set first, so setLocation clamps to this world when it is bounded.
        actor.setLocation(x, y);
        actors.add(actor);
        // Called last, once the actor has its place and its list entry.
        actor.addedToWorld(this);
    }

    public void removeObject(Actor actor) {
        // Removing an actor that is not here leaves its world as it was.
        if (actors.remove(actor)) actor.world = null;
    }

    // The topmost actor whose image holds the point, or null.
    Actor getActorAt(int x, int y) {
        for (int i = actors.size() - 1; i >= 0; i--) {
            if (actors.get(i).holds(x, y)) return actors.get(i);
        }
        return null;
    }

    // One act cycle: every actor's act() in add order; an actor removed meanwhile is left out.
    void actAll() {
        // Copied so act() may add or remove actors during the loop; actors added now first act
        // next cycle.
        for (Actor actor : new ArrayList<Actor>(actors)) {
            // Also skips an actor that was moved to another world during this cycle.
            if (actor.world == this) actor.act();
        }
    }
}
