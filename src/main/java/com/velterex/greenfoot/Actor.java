package com.velterex.greenfoot;

/**
 * Something in a world: its location is the centre of its image, its rotation is in degrees,
 * clockwise about that centre.
 */
public class Actor {
    private int x, y, rotation;
    private GreenfootImage image;
    /**
     * Package-private so World can set it on add and clear it on remove; null while the actor is
     * in no world.
     */
    World world;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setLocation(int x, int y) {
        // A bounded world keeps the actor inside its cells.
        if (world != null && world.isBounded()) {
            // In a world 600 wide, x 650 becomes 599 and x -3 becomes 0.
            x = Math.max(0, Math.min(world.getWidth() - 1, x));
            y = Math.max(0, Math.min(world.getHeight() - 1, y));
        }
        this.x = x;
        this.y = y;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public GreenfootImage getImage() {
        return image;
    }

    public void setImage(GreenfootImage image) {
        this.image = image;
    }

    public World getWorld() {
        return world;
    }

    // Called once the actor stands in a world.
    public void addedToWorld(World world) {
    }

    // Called once each act cycle.
    public void act() {
    }

    // The image's rectangle holds the point (rotation left aside).
    boolean holds(int px, int py) {
        // An actor without an image is never hit.
        if (image == null) return false;
        int w = image.getWidth(), h = image.getHeight();
        // The left edge is x - w/2. An image 40 wide at x 100 holds 80 to 119; one 41 wide holds
        // 80 to 120.
        return px >= x - w / 2 && px < x - w / 2 + w && py >= y - h / 2 && py < y - h / 2 + h;
    }
}
