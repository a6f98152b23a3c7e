/*
 * Actor that shows the popon.png image once added; MainPilar slides it along with the thimble.
 */
package com.velterex.dialmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class Popon extends Actor
{
    public Popon() {
        
    }
    
    // OBJECK ADDED TO WORLD
    public void addedToWorld(World Latar) {
        setImage(new GreenfootImage("popon.png"));
    }
}
