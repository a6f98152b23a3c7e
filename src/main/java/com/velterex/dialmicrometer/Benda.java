/*
 * A draggable object whose true size is measured in the world, chosen by id. When added to a world
 * it rolls a random scale, sets a base size and an image for its id, and shrinks both by that
 * scale, so getValue reports the size matching what is drawn. act moves it with the mouse while it
 * is dragged, keeping the grab offset. Ids 0 to 17 are handled; any other id gets no image and a
 * value of 0.
 */
package com.velterex.dialmicrometer;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.MouseInfo;
import com.velterex.greenfoot.World;

import java.util.Random;

public class Benda extends Actor
{
    /**
     * True from the first drag event until the drag ends, so the offset is captured once per drag.
     */
    private boolean dragged;
    /**
     * Offset from the mouse pointer to the actor's location, captured at the start of a drag.
     */
    private int rx;
    private int ry;
    /**
     * Selects the base size and the image set in addedToWorld.
     */
    private int id;
    /**
     * Base size before scaling; stays 0 until addedToWorld runs.
     */
    private double value;
    /**
     * Set in addedToWorld; 1.0 until then.
     */
    private double scale;

    /**
     * Nothing is drawn here; the image and scale wait for addedToWorld.
     */
    public Benda(int Id)
    {
        dragged = false;
        rx = 0;
        ry = 0;
        id = Id;
        value = 0;
        scale = 1.0;
    }
    
    /**
     * Example: id 4 with scale 0.8 gives 0.35708 × 0.8 = 0.285664; before being added to a world
     * it returns 1.0 × 0 = 0.
     */
    public double getValue()
    {
        return scale * value;
    }

    /**
     * Unit of the number getValue returns.
     */
    public static String getSatuanString()
    {
        return "inch";
    }

    @Override
    public void addedToWorld(World Latar)
    {
        // Each addition to a world re-rolls the scale, so the same object can change size.
        GreenfootImage tempImage;
        // random size factor between 0.75 and 1.0
        scale = new Random().nextDouble() * 0.25 + 0.75;
        
        // Ids 0 and 1 draw shapes instead of loading files; the rectangle's width scales but its
        // height stays 172, so scale 0.8 gives 240 × 172.
        if (id == 0)
        {
            value = 0.94902;
            tempImage = new GreenfootImage((int) Math.round(scale * 300), 172);
            tempImage.setColor(new Color(23,90,90));
            tempImage.fill();
        
            setImage(tempImage);
        }
        else if (id == 1)
        {
            // Lingkaran
            value = 0.94264;
            // Both sides scale, and filling to width-1 and height-1 keeps the circle inside the
            // image's pixel bounds.
            tempImage = new GreenfootImage((int) Math.round(scale * 300), (int) Math.round(scale * 300));
            tempImage.setColor(new Color(45,132,115));
            tempImage.fillOval(0, 0, tempImage.getWidth() - 1, tempImage.getHeight() - 1);
            
            setImage(tempImage);
        }
        
        // A second if chain starts here; ids 0 and 1 match none of its branches, so their image
        // from the first chain stays.
        if (id == 2)
        {
            value = 0.94902;
            tempImage = new GreenfootImage((int) Math.round(scale * 300), 172);
            tempImage.setColor(new Color(23,90,90));
            tempImage.fill();
        
            setImage(tempImage);
        }
        else if (id == 3)
        {
            // Lingkaran
            value = 0.94264;
            tempImage = new GreenfootImage((int) Math.round(scale * 300), (int) Math.round(scale * 300));
            tempImage.setColor(new Color(45,132,115));
            tempImage.fillOval(0, 0, tempImage.getWidth() - 1, tempImage.getHeight() - 1);
            
            setImage(tempImage);
        }
        else if (id == 4)
        {
            value = 0.35708;
            tempImage = new GreenfootImage("screw3.png");
            // The image and the value share one scale factor, so at 0.9 the picture and the
            // reported size both become 90 percent.
            tempImage.scale((int) Math.round(scale * tempImage.getWidth()), (int) Math.round(scale * tempImage.getHeight()));
            
            setImage(tempImage);
        }
        else if (id == 5)
        {
            value = 0.35708;
            tempImage = new GreenfootImage("screw3.png");
            tempImage.scale((int) Math.round(scale * tempImage.getWidth()), (int) Math.round(scale * tempImage.getHeight()));
            
            setImage(tempImage);
        }
        else if (id == 6)
        {
            value = 0.604722;
            tempImage = new GreenfootImage("screw1.png");
            tempImage.scale((int) Math.round(scale * tempImage.getWidth()), (int) Math.round(scale * tempImage.getHeight()));
            
            setImage(tempImage);
        }
        else if (id == 7)
        {
            value = 0.5698611;
            tempImage = new GreenfootImage("moor.png");
            tempImage.scale((int) Math.round(scale * tempImage.getWidth()), (int) Math.round(scale * tempImage.getHeight()));
            
            setImage(tempImage);
        }
        else if (id == 8)
        {
            value = 0.678611;
            tempImage = new GreenfootImage("capacitor.png");
            tempImage.scale((int) Math.round(scale * tempImage.getWidth()), (int) Math.round(scale * tempImage.getHeight()));
            
            setImage(tempImage);
        }
        else if (id == 9)
        {
            value = 0.6815278;
            tempImage = new GreenfootImage("kayu.png");
            tempImage.scale((int) Math.round(scale * tempImage.getWidth()), (int) Math.round(scale * tempImage.getHeight()));
            
            setImage(tempImage);
        }
        else if (id == 10)
        {
            value = 0.736667;
            tempImage = new GreenfootImage("baterai.png");
            tempImage.scale((int) Math.round(scale * tempImage.getWidth()), (int) Math.round(scale * tempImage.getHeight()));
            
            setImage(tempImage);
        }
        else if (id == 11)
        {
            value = 0.736667;
            tempImage = new GreenfootImage("baterai.png");
            tempImage.scale((int) Math.round(scale * tempImage.getWidth()), (int) Math.round(scale * tempImage.getHeight()));
            
            setImage(tempImage);
        }
        else if (id == 12)
        {
            value = 0.571111;
            tempImage = new GreenfootImage("kelereng.png");
            tempImage.scale((int) Math.round(scale * tempImage.getWidth()), (int) Math.round(scale * tempImage.getHeight()));
            
            setImage(tempImage);
        }
        else if (id == 13)
        {
            value = 0.6931944;
            tempImage = new GreenfootImage("resistor.png");
            tempImage.scale((int) Math.round(scale * tempImage.getWidth()), (int) Math.round(scale * tempImage.getHeight()));
            
            setImage(tempImage);
        }
        else if (id == 14)
        {
            value = 0.6316667;
            tempImage = new GreenfootImage("screw2.png");
            tempImage.scale((int) Math.round(scale * tempImage.getWidth()), (int) Math.round(scale * tempImage.getHeight()));
            
            setImage(tempImage);
        }
        else if (id == 15)
        {
            value = 0.6316667;
            tempImage = new GreenfootImage("screw2.png");
            tempImage.scale((int) Math.round(scale * tempImage.getWidth()), (int) Math.round(scale * tempImage.getHeight()));
            
            setImage(tempImage);
        }
        else if (id == 16)
        {
            value = 0.6725;
            tempImage = new GreenfootImage("flash.png");
            tempImage.scale((int) Math.round(scale * tempImage.getWidth()), (int) Math.round(scale * tempImage.getHeight()));
            
            setImage(tempImage);
        }
        else if (id == 17)
        {
            value = 0.5881944;
            tempImage = new GreenfootImage("uang.png");
            tempImage.scale((int) Math.round(scale * tempImage.getWidth()), (int) Math.round(scale * tempImage.getHeight()));
            
            setImage(tempImage);
        }

    }
    
    /**
     * On the first drag event only the offset is recorded and the object does not move, which
     * stops it jumping so its location sits under the pointer. Example: actor at (400,300) and
     * pointer at (390,310) give rx 10 and ry -10; when the pointer reaches (420,330) the actor
     * moves to (430,320).
     */
    @Override
    public void act() 
    {
        if (Greenfoot.mouseDragged(this))
        {
            MouseInfo mouseInfo = Greenfoot.getMouseInfo();
            if (! dragged)
            {
                dragged = true;
                rx = getX() - mouseInfo.getX();
                ry = getY() - mouseInfo.getY();
            }
            else
            {
                setLocation(mouseInfo.getX() + rx, mouseInfo.getY() + ry);
            }
        }
        // Clearing the flag makes the next drag measure a new offset from wherever it is grabbed.
        if (Greenfoot.mouseDragEnded(this))
        {
            dragged = false;
        }
    }
}
