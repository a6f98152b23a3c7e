package com.velterex.dialmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

/**
 * Needle of the dial; MainPilar turns it. Its image is loaded from jarum.png when it is added.
 */
public class Jarum extends Actor
{
    // OBJECK ADDED TO WORLD
    public void addedToWorld(World Latar) {
        // The file is read again every time the needle is added to a world.
        setImage(new GreenfootImage("jarum.png"));
    }
}
