/*
 * Thimble actor that the user drags vertically to turn the micrometer. Its turn count, clamped to
 * 0–7200, scrolls the scale and grip images and drives MainPilar's reading and part positions.
 * While the turn is inside the limits, a drag also turns the linked SubPutar by the same mouse
 * travel.
 */
package com.velterex.dialmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.MouseInfo;
import com.velterex.greenfoot.World;

public class MainPutar extends Actor
{
    private GreenfootImage skala;
    private GreenfootImage pattern;
    
    private MainPilar mainpilar;
    private SubPutar subputar;
    
    private boolean dragged;
    /**
     * putaran is the current turn; putarano, yo and subputaro hold the turn, mouse y and sub-dial
     * turn at the start of a drag.
     */
    private int putaran, subputaro;
    private int maxputar, minputar;
    private int yo, putarano;
    
    public MainPutar() {
        dragged = false;
        subputaro = 0;
    }
    
    public void addedToWorld(World Latar) {
        // The range and turn are set each time the actor is added, so a re-added thimble restarts
        // at 0.
        putaran = 0;
        minputar = 0;
        maxputar = 7200;
        
        skala = new GreenfootImage("svertical.png");
        pattern = new GreenfootImage("pegangan.png");
        
        updateGambar();
    }
    
    public void updateGambar() {
        int tpy;
        
        GreenfootImage image = new GreenfootImage(513, 163);
        image.setColor(new Color(202,206,210));
        image.fill();
        
        // The clamp happens only here, not in setPutaran; act calls this before calcValue, so the
        // reading never uses an out-of-range turn.
        if (putaran < minputar) putaran = minputar;
        if (putaran > maxputar) putaran = maxputar;
        
        // The images scroll down one pixel per turn unit and repeat every 360. Copies drawn one
        // image height higher, and past 350 a second one higher still, fill the area above the
        // scrolled image.
        tpy = putaran % 360;
        
        image.drawImage(skala,0, tpy);
        image.drawImage(skala,0, tpy - skala.getHeight());
        if (tpy>350)
            image.drawImage(skala,0, tpy - skala.getHeight()*2);
            
        image.drawImage(pattern,skala.getWidth()+10, tpy);
        image.drawImage(pattern,skala.getWidth()+10, tpy - pattern.getHeight());
        if (tpy>350)
            image.drawImage(pattern,skala.getWidth()+10, tpy - pattern.getHeight()*2);
            
        setImage(image);
    }
    
    // OBJECT HUBUNGAN
    public void setMainPilar(MainPilar mainpilar) {
        this.mainpilar = mainpilar;
    }
    
    public void setSubPutar(SubPutar back) {
        subputar = back;
        back.setMainPutar(this);
    }
    
    // GET PUTAR
    public int getPutaran() {
        return putaran;
    }
    
    // SET PUTAR
    public void setPutaran(int putar) {
        this.putaran = putar;
    }
    
    // GET MAX PUTAR
    public int getMaxPutaran() {
        return maxputar;
    }
    
    // GET MIN PUTAR
    public int getMinPutaran() {
        return minputar;
    }
    
    public void act()
    {
        if (Greenfoot.mouseDragged(this)) {
            MouseInfo mi = Greenfoot.getMouseInfo();
            
            if (!dragged) {
                dragged = true;
                putarano = putaran;
                yo = mi.getY();
                
                if (subputar != null) subputaro = subputar.getPutaran();
            } else {
                // The turn follows vertical mouse travel from the drag start: starting at 100 and
                // dragging 30 px down gives 130, and dragging up lowers it.
                putaran = putarano + (mi.getY() - yo);
                updateGambar();
                
                if (mainpilar != null) {
                    mainpilar.calcValue();
                    mainpilar.updateLocation(mainpilar.getX(), mainpilar.getY());
                }
                
                if (subputar != null)
                    if (putaran > minputar && putaran < maxputar) {
                        subputar.setPutaran(subputaro + (mi.getY() - yo));
                        subputar.updateGambar();
                    }
                
            }
        }
        
        if (Greenfoot.mouseDragEnded(this)) {
            dragged = false;
            
        }
    }
}
