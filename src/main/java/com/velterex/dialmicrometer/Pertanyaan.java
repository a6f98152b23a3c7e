/*
 * Text actor that shows a question string in large white text, centred on a 900 by 100 px image
 * drawn when it is added to the world. setTulisan redraws the image with new text but does not
 * store that text in tanya.
 */
package com.velterex.dialmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Font;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class Pertanyaan extends Actor
{
    private String tanya;
    
    public Pertanyaan() {
        tanya = "Tulisan";
    }
    
    public Pertanyaan(String tulis) {
        tanya = tulis;
    }

    public void setTulisan(String tanya) {
        GreenfootImage image = new GreenfootImage(900, 100);
        Font f = image.getFont();
        f.setStyle(1);
        image.setFont(f.deriveFont(48.0f));
        image.setColor(Color.WHITE);
        image.drawStringCentered(tanya, (int)(image.getWidth()*0.5), 56);
        
        setImage(image);
    }
    
    public void addedToWorld(World Latar)
    {
        setTulisan(tanya);
    }
}
