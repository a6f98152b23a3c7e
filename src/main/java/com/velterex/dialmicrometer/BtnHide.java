package com.velterex.dialmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

/**
 * Hide-ads button: a click plays the rewarded video, and the button leaves the world.
 */
public class BtnHide extends Actor
{
    /**
     * The image is set only once the button is placed in a world.
     */
    public void addedToWorld(World Latar) {
        setImage(new GreenfootImage("btnhide.png"));
    }
    
    public void act()
    {
        if (Greenfoot.mouseClicked(this)) {
            Latar latar = (Latar) getWorld();
            latar.playVideo();
            // Removed right after the click, so this button starts the video at most once.
            latar.removeObject(this);
        }
    }
}
