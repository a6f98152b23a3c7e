/*
 * Draws a vertical strip tiled from an image and lets the user drag it up and down. Each drag step
 * redraws this dial, turns the linked MainPutar by 0.15 of the same offset, and asks the linked
 * MainPilar to recompute and reposition. Both links are optional and are set through setMainPutar
 * and setMainPilar.
 */
package com.velterex.dialmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.MouseInfo;
import com.velterex.greenfoot.World;

public class SubPutar extends Actor
{
    private GreenfootImage pattern;
    /**
     * Drag-start anchors; every move is measured from them, not from the previous frame.
     */
    private int putaran,putarano,putardepano;
    private MainPutar mainputar;
    private MainPilar mainpilar;
    private int yo;
    private boolean dragged=false;

    public void addedToWorld(World Latar)
    {
        pattern=new GreenfootImage("subpegangan.png");
        
        putaran=0; updateGambar();
    }
    
    public void updateGambar()
    {
        GreenfootImage out=new GreenfootImage(115,70);
        out.setColor(new Color(202,206,210));
        out.fill();
        
        // Java's % keeps the sign, so the offset stays in -359..359: 370 becomes 10 and -400
        // becomes -40.
        putaran %=360;
        
        out.drawImage(pattern,15,putaran);
        out.drawImage(pattern,15,putaran-pattern.getHeight());
        out.drawImage(pattern,15,putaran+pattern.getHeight());
        // Near either end of the range an extra copy two pattern heights away is drawn, so the
        // strip stays filled.
        if (putaran>350)
        {
            out.drawImage(pattern,15,putaran-2*pattern.getHeight());
        }if (putaran<-350)
        {
            out.drawImage(pattern,15,putaran+2*pattern.getHeight());
        }
        setImage(out);
    }
    public void setMainPilar(MainPilar a)
    {
        mainpilar=a;
    }
    public int getPutaran()
    {
        return putaran;
    }
    /**
     * Only stores the value; updateGambar must be called to redraw.
     */
    public void setPutaran(int put)
    {
        putaran=put;
    }
    
    public void setMainPutar(MainPutar main)
    {
        mainputar=main;
    }
    
    /**
     * Dragging vertically turns this dial and the main dial at a reduced rate.
     */
    public void act() 
    {
        if (Greenfoot.mouseDragged(this)){
            MouseInfo info= Greenfoot.getMouseInfo();            
            // The first drag event only records the anchors, so the dial moves from the second
            // event on.
            if (!dragged){
                dragged=true;
                putarano=putaran;
                yo=info.getY();
                if (mainputar!=null) putardepano=mainputar.getPutaran();
            }else{
                putaran=putarano+(info.getY()-yo);
                updateGambar();
                if(mainputar!=null)
                {
                    // A 20 px drag moves this dial 20 and the main dial round(20*0.15) = 3.
                    mainputar.setPutaran((int)Math.round(putardepano+(info.getY()-yo)*0.15));
                    mainputar.updateGambar();
                }
                if (mainpilar!=null)
                {
                    mainpilar.calcValue();
                    mainpilar.updateLocation(mainpilar.getX(),mainpilar.getY());
                }
            }
        }
        // Clearing the flag makes the next drag take fresh anchors.
        if (Greenfoot.mouseDragEnded(this)){
            dragged=false;
        }
    }    
}
