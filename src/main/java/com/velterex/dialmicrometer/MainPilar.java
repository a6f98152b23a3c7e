/*
 * Frame actor of the micrometer that carries the other parts. Each setter records a part's offset
 * from the frame, and updateLocation places every part at the frame position plus that offset plus
 * a slide derived from the thimble's turn. calcValue must run before updateLocation for a new turn
 * to show, and MainPutar calls both while it is dragged.
 */
package com.velterex.dialmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.MouseInfo;
import com.velterex.greenfoot.World;

import java.text.DecimalFormat;

public class MainPilar extends Actor
{
    private MiniBesi minibesi;
    private MainPutar mainputar;
    private SubPutar subputar;
    private Jarum jarum;
    private Popon popon;
    
    private DecimalFormat decimalFormat;
    
    private boolean dragged;
    private int rx, ry;
    /**
     * Offsets from the frame to the spindle, thimble, sub-dial, needle and popon, in that order;
     * each slot is filled by its setter.
     */
    private Distanceo mjarak[];
    
    /**
     * Pixel slides used by updateLocation: dminibesi for the spindle, dvalue for the thimble,
     * sub-dial and popon.
     */
    private int dminibesi;
    private int dvalue;
    
    /**
     * rotjarum is the needle angle in degrees; value is the turn as a fraction from 0 to 1 of the
     * thimble's maximum.
     */
    private double rotjarum;
    private double value;
    
    public MainPilar() {
        decimalFormat = new DecimalFormat("0.0###");
        
        dragged = false;
        rx = 0;
        ry = 0;
        
        mjarak = new Distanceo[5];
        
        dminibesi = 0;
        dvalue = 0;
        
        rotjarum = 0;
        value = 0;
    }
    
    public void addedToWorld(World Latar) {
        setImage(new GreenfootImage("mainpilar.png"));
    }
    
    /**
     * Reads both actors' current positions, so both must already be in the world and placed where
     * they should sit relative to each other.
     */
    public void setMiniBesi(MiniBesi minibesi) {
        this.minibesi = minibesi;
        mjarak[0] = new Distanceo(getX(), getY(), minibesi.getX(), minibesi.getY());
    }
    
    public void setMainPutar(MainPutar mainputar) {
        this.mainputar = mainputar;
        mainputar.setMainPilar(this);
        mjarak[1] = new Distanceo(getX(), getY(), mainputar.getX(), mainputar.getY());
    }
    
    public void setSubPutar(SubPutar obyek) {
        subputar = obyek;
        obyek.setMainPilar(this);
        mjarak[2] = new Distanceo(getX(), getY(), obyek.getX(), obyek.getY());
    }
    
    public void setJarum(Jarum obyek) {
        jarum = obyek;
        mjarak[3] = new Distanceo(getX(), getY(), obyek.getX(), obyek.getY());
    }
    
    public void setPopon(Popon obyek) {
        popon = obyek;
        mjarak[4] = new Distanceo(getX(), getY(), obyek.getX(), obyek.getY());
    }
    
    // GET VALUE
    public double getValue() {
        return value;
    }
    
    // CALCULATION
    public void calcValue() {
        // At full turn the thimble and its parts slide 382 px and the spindle 316 px; for example,
        // putaran 3600 of 7200 gives dvalue 191 and dminibesi 158.
        if (mainputar != null) {
            dvalue = (int)Math.round(mainputar.getPutaran()*382.0 / mainputar.getMaxPutaran());
            dminibesi = (int)Math.round(mainputar.getPutaran()*316.0 / mainputar.getMaxPutaran());
        } else {
            dvalue = 0;
            dminibesi = 0;
        }
        
        value = (mainputar.getPutaran()*1.0 / mainputar.getMaxPutaran());
        // The needle makes one revolution per 0.1 of value: putaran 900 of 7200 gives value 0.125,
        // which rounds to 1250, leaves a remainder of 250, and 250*360/1000 = 90 degrees.
        rotjarum = ((int)Math.round(value * 10000) % 10000) % 1000;
        rotjarum = rotjarum * 360 / 1000.0;
    }
    
    // UPDATE LOCATION
    public void updateLocation(int xo, int yo) {
        this.setLocation(xo, yo);
        
        // Each part is skipped until its setter has run, which also means its mjarak slot is
        // filled; the needle never slides and only turns.
        if (minibesi != null)
            minibesi.setLocation(getX() + mjarak[0].getDx() + dminibesi, getY() + mjarak[0].getDy());
        
        if (mainputar != null)
            mainputar.setLocation(getX() + mjarak[1].getDx() + dvalue, getY() + mjarak[1].getDy());
        
        if (subputar != null)
            subputar.setLocation(getX() + mjarak[2].getDx() + dvalue, getY() + mjarak[2].getDy());
        
        if (jarum != null) {
            jarum.setLocation(getX() + mjarak[3].getDx(), getY() + mjarak[3].getDy());
            jarum.setRotation((int)Math.round(rotjarum));
        }
        
        if (popon != null)
            popon.setLocation(getX() + mjarak[4].getDx() + dvalue, getY() + mjarak[4].getDy());
    }
    
    public void act()
    {
        if (Greenfoot.mouseDragged(this)) {
            MouseInfo mi = Greenfoot.getMouseInfo();
            
            // The first drag event only records the offset from the cursor to the frame, so the
            // frame does not jump to put its centre under the cursor.
            if (!dragged) {
                dragged = true;
                rx = getX() - mi.getX();
                ry = getY() - mi.getY();
            } else {
                updateLocation(mi.getX() + rx, mi.getY() + ry);
            }
            
        }
        
        if (Greenfoot.mouseDragEnded(this)) {
            dragged = false;
        }
    }
}
