/*
 * Spindle actor drawn as a plain grey 483 by 58 px bar when it is added; MainPilar moves it.
 */
package com.velterex.dialmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class MiniBesi extends Actor
{
    public void addedToWorld(World Latar)
    {
        GreenfootImage image = new GreenfootImage(483,58);
        image.setColor(new Color(156,156,156));
        image.fill();
        
        setImage(image);
    }
}
