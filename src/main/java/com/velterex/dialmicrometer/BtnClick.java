package com.velterex.dialmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

/**
 * Exit button: a click ends the run and shows the scores.
 */
public class BtnClick extends Actor
{
    /**
     * The image is set only once the button is placed in a world.
     */
    public void addedToWorld(World Latar) {
        setImage(new GreenfootImage("btnclick.png"));
    }
    
    public void act()
    {
        // act() runs only while the button is in a world, which must be a Latar for this cast.
        if (Greenfoot.mouseClicked(this)) {
            ((Latar) getWorld()).onExit();
        }
    }
}
