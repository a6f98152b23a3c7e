/*
 * Actor that renders a string as white 72-point text centred in a 400×100 image, using the
 * constructor's text, or "Tulisan" by default, when it joins a world, and any later text passed to
 * setTulisan.
 */
package com.velterex.dialmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Font;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class Title extends Actor
{
    private String judul;
    
    public Title()
    {
        judul="Tulisan";
    }
    public Title(String tulis)
    {
       judul=tulis;
    }
    
    public void setTulisan(String tulis)
    {
        GreenfootImage image=new GreenfootImage(400,100);
        Font font = image.getFont();        
        font.setStyle(1);
        image.setFont(font.deriveFont(72.0f));
        image.setColor(Color.WHITE);
        image.drawStringCentered(tulis,(int)(image.getWidth()*0.5),56);
        
        setImage(image);
    }
    
    public void addedToWorld(World Latar)
    {        
        setTulisan(judul);
    }
}
