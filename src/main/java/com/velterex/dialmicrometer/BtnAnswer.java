/*
 * Shows btnanswer.png and, when clicked in an act cycle, calls inputResult on its Latar world,
 * which MainActivity's world answers with the reading dialog.
 */
package com.velterex.dialmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

/**
 * Answer button: a click asks for the reading.
 */
public class BtnAnswer extends Actor
{
    public void addedToWorld(World Latar) {
        setImage(new GreenfootImage("btnanswer.png"));
    }
    
    public void act()
    {
        if (Greenfoot.mouseClicked(this)) {
            ((Latar) getWorld()).inputResult();
        }
    }
}
