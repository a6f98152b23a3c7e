package com.velterex.dialmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Font;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

/**
 * Actor that draws its text as a bold 72-point white line, centred in a 400x100 image.
 */
public class Title extends Actor
{
    private String tanya;
    
    public Title()
    {
        tanya="Tulisan";
    }
    public Title(String tulis)
    {
       tanya=tulis;
    }
    
    public void setTulisan(String tekan)
    {
        GreenfootImage pertanyaan=new GreenfootImage(400,100);
        Font font = pertanyaan.getFont();        
        font.setStyle(1);
        pertanyaan.setFont(font.deriveFont(72.0f));
        pertanyaan.setColor(Color.WHITE);
        // Baseline y=56 roughly centres 72-point text vertically in the 100 px height; longer text
        // is clipped at the 400 px width.
        pertanyaan.drawStringCentered(tekan,(int)(pertanyaan.getWidth()*0.5),56);
        
        setImage(pertanyaan);
    }
    
    public void addedToWorld(World Latar)
    {        
        setTulisan(tanya);
    }
}
