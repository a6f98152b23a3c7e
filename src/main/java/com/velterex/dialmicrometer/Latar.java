/*
 * Game world for one micrometer-reading task. prepare(level) lays out the task header, buttons,
 * one or two measured objects and a question chosen by level. It then assembles the micrometer
 * parts and links them to the frame actor, so that dragging and turning move them together. After
 * prepare, getAnswer reports the expected reading taken from the placed objects, using their
 * difference when two are shown. The width and height statics are shared by every instance, and
 * the sized constructor overwrites them.
 */
package com.velterex.dialmicrometer;

import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.World;

public class Latar extends World {

    /**
     * Shared by every Latar; the two-argument constructor replaces them, so a world built later
     * with the no-argument constructor takes the last size set.
     */
    public static int WIDTHSCREEN = 1800, HEIGHTSCREEN = 1100;

    private MainPilar mainpilar;
    private MiniBesi minibesi;
    private MainPutar mainputar;
    private SubPutar subputar;
    private Jarum jarum;
    /**
     * benda2 is set only on levels that compare two objects; whether it is non-null is what
     * switches getNumBenda and getAnswer to difference mode.
     */
    private Benda benda1, benda2;

    /**
     * ADAVIDEO makes prepare add the hide button; SUDAHADA records that the button was already
     * added, so addBtnHide adds it at most once per world.
     */
    public boolean ADAVIDEO = false, SUDAHADA = false;

    /**
     * Constructor for objects of class Latar.
     * 
     */
    public Latar() {
        super(WIDTHSCREEN, HEIGHTSCREEN, 1, false);
        this.setColor(new Color(9,114,147));
    }
    
    /**
     * Stores w and h in the shared statics, so later code reading WIDTHSCREEN or HEIGHTSCREEN sees
     * this world's size.
     */
    public Latar(int w, int h) {
        super(w, h, 1, false);
        WIDTHSCREEN = w;
        HEIGHTSCREEN = h;
        this.setColor(new Color(9,114,147));
    }
    
    /**
     * Meant to be called once after construction, with level from 0 to 17; the title shows
     * level+1, so level 0 reads TASK 1/18. Any other level adds the title and buttons but no
     * object or question, leaving benda1 as it was.
     */
    public void prepare(int level) {
        mainpilar = new MainPilar();
        minibesi = new MiniBesi();
        mainputar = new MainPutar();
        subputar = new SubPutar();
        jarum = new Jarum();
        Popon popon = new Popon();
        
        addObject(new Title("TASK "+(level+1)+"/18"), 500, 100);
        addObject(new BtnClick(), getWidth() - 403, 100);
        addObject(new BtnAnswer(), getWidth() - 626, 100);
        
        if (ADAVIDEO) addBtnHide();
        
        if (level == 0) {
            benda1 = new Benda(level);
            addObject(benda1, (int)(getWidth()*0.5 + 486), (int)(getHeight()*0.5 + 253));
            
            addObject(new Pertanyaan("How wide the square?"), 500, 200);
        }
        else if (level == 1){
            benda1 = new Benda(level);
            addObject(benda1, (int)(getWidth()*0.5 + 486), (int)(getHeight()*0.5 + 253));
            
            addObject(new Pertanyaan("How wide the circle?"), 500, 200);
        }
        else if (level == 2){
            // On two-object levels the second object sits one first-image width plus a 40 px gap
            // to the right of the first; in an 1800 px world with a 200 px wide first image at x
            // 1156, the second lands at 1396.
            benda1 = new Benda(level);
            addObject(benda1, (int)(getWidth()*0.5 + 256), (int)(getHeight()*0.5 + 253));
            benda2 = new Benda(level);
            addObject(benda2, (int)(getWidth()*0.5 + 256 + benda1.getImage().getWidth() + 40), (int)(getHeight()*0.5 + 253));
            
            addObject(new Pertanyaan("How difference wide the squares?"), 500, 200);
        }
        else if (level == 3){
            benda1 = new Benda(level);
            addObject(benda1, (int)(getWidth()*0.5 + 256), (int)(getHeight()*0.5 + 253));
            benda2 = new Benda(level);
            addObject(benda2, (int)(getWidth()*0.5 + 256 + benda1.getImage().getWidth() + 40), (int)(getHeight()*0.5 + 253));
            
            addObject(new Pertanyaan("How difference wide the circles?"), 500, 200);
        }
        else if (level == 4) {
            benda1 = new Benda(level);
            addObject(benda1, (int)(getWidth()*0.5 + 486), (int)(getHeight()*0.5 + 253));
            
            addObject(new Pertanyaan("How wide the head of screw?"), 500, 200);
        }
        else if (level == 5) {
            benda1 = new Benda(level);
            addObject(benda1, (int)(getWidth()*0.5 + 486), (int)(getHeight()*0.5 + 253));
            benda2 = new Benda(level);
            addObject(benda2, (int)(getWidth()*0.5 + 486 + benda1.getImage().getWidth() + 40), (int)(getHeight()*0.5 + 253));
            
            addObject(new Pertanyaan("How difference wide the head of screws?"), 500, 200);
        }
        else if (level == 6) {
            benda1 = new Benda(level);
            addObject(benda1, (int)(getWidth()*0.5 + 486), (int)(getHeight()*0.5 + 253));
            
            addObject(new Pertanyaan("How long the head of screw?"), 500, 200);
        }
        else if (level == 7) {
            benda1 = new Benda(level);
            addObject(benda1, (int)(getWidth()*0.5 + 486), (int)(getHeight()*0.5 + 253));
            
            addObject(new Pertanyaan("How wide the nut?"), 500, 200);
        }
        else if (level == 8) {
            benda1 = new Benda(level);
            addObject(benda1, (int)(getWidth()*0.5 + 486), (int)(getHeight()*0.5 + 253));
            
            addObject(new Pertanyaan("How wide capacitor?"), 500, 200);
        }
        else if (level == 9) {
            benda1 = new Benda(level);
            addObject(benda1, (int)(getWidth()*0.5 + 486), (int)(getHeight()*0.5 + 253));
            
            addObject(new Pertanyaan("How wide the wood?"), 500, 200);
        }
        else if (level == 10) {
            benda1 = new Benda(level);
            addObject(benda1, (int)(getWidth()*0.5 + 486), (int)(getHeight()*0.5 + 253));
            
            addObject(new Pertanyaan("How wide the CMOS battery?"), 500, 200);
        }
        else if (level == 11){
            benda1 = new Benda(level);
            addObject(benda1, (int)(getWidth()*0.5 + 386), (int)(getHeight()*0.5 + 253));
            benda2 = new Benda(level);
            addObject(benda2, (int)(getWidth()*0.5 + 386 + benda1.getImage().getWidth() + 40), (int)(getHeight()*0.5 + 253));
            
            addObject(new Pertanyaan("How difference wide CMOS batteries?"), 500, 200);
        }
        else if (level == 12) {
            benda1 = new Benda(level);
            addObject(benda1, (int)(getWidth()*0.5 + 486), (int)(getHeight()*0.5 + 253));
            
            addObject(new Pertanyaan("How wide the marble?"), 500, 200);
        }
        else if (level == 13) {
            benda1 = new Benda(level);
            addObject(benda1, (int)(getWidth()*0.5 + 486), (int)(getHeight()*0.5 + 253));
            
            addObject(new Pertanyaan("How wide the resistor?"), 500, 200);
        }
        else if (level == 14) {
            benda1 = new Benda(level);
            addObject(benda1, (int)(getWidth()*0.5 + 486), (int)(getHeight()*0.5 + 253));
            
            addObject(new Pertanyaan("How wide the screw?"), 500, 200);
        }
        else if (level == 15) {
            benda1 = new Benda(level);
            addObject(benda1, (int)(getWidth()*0.5 + 386), (int)(getHeight()*0.5 + 253));
            benda2 = new Benda(level);
            addObject(benda2, (int)(getWidth()*0.5 + 386 + benda1.getImage().getWidth() + 40), (int)(getHeight()*0.5 + 253));
            
            addObject(new Pertanyaan("How difference wide screws?"), 500, 200);
        }
        else if (level == 16) {
            benda1 = new Benda(level);
            addObject(benda1, (int)(getWidth()*0.5 + 486), (int)(getHeight()*0.5 + 253));
            
            addObject(new Pertanyaan("How wide the flashdisk?"), 500, 200);
        }
        else if (level == 17) {
            benda1 = new Benda(level);
            addObject(benda1, (int)(getWidth()*0.5 + 486), (int)(getHeight()*0.5 + 253));
            
            addObject(new Pertanyaan("How wide the coin?"), 500, 200);
        }
            
        // the micrometer parts are placed 10000 px to the right, then moved back together below
        addObject(minibesi, (int)(getWidth()*0.5 + 10000 - 277), (int)(getHeight()*0.5 - 196));
        addObject(mainpilar, (int)(getWidth()*0.5 + 10000), (int)(getHeight()*0.5));
        addObject(popon, (int)(getWidth()*0.5 + 10000 + 600), (int)(getHeight()*0.5 - 191));
        addObject(mainputar, (int)(getWidth()*0.5 + 10000 + 353), (int)(getHeight()*0.5 - 195));
        addObject(subputar, (int)(getWidth()*0.5 + 10000 + 680), (int)(getHeight()*0.5 - 191));
        addObject(jarum, (int)(getWidth()*0.5 + 10000 - 130), (int)(getHeight()*0.5 + 90));
        
        // Linking must come after every part is added, because each setter records the part's
        // offset from the frame using current positions; mainputar.setSubPutar lets the thimble
        // turn the sub-dial during drags.
        mainpilar.setMiniBesi(minibesi);
        mainpilar.setMainPutar(mainputar);
        mainpilar.setSubPutar(subputar);
        mainpilar.setJarum(jarum);
        mainpilar.setPopon(popon);
        mainputar.setSubPutar(subputar);
        
        // updateLocation re-places each linked part at the frame position plus its recorded
        // offset, so the parts keep the layout they were added with.
        mainpilar.updateLocation(mainpilar.getX() - 10000, mainpilar.getY());
        
    }
    
    public void addBtnHide() {
        if (!SUDAHADA){
            addObject(new BtnHide(), 400, getHeight() - 150);
            SUDAHADA = true;
        }
    }
    
    /**
     * Counts objects by whether benda2 was ever set, not by what is currently in the world.
     */
    public int getNumBenda() {
        if (benda2 != null) return 2;
        else return 1;
    }
    
    /**
     * With two objects this returns the absolute difference of their values, so their order
     * doesn't matter: values 5.2 and 3.7 give 1.5 either way. Otherwise it returns the single
     * object's value.
     */
    public double getAnswer() {
        if (getNumBenda() == 2) return Math.abs(benda2.getValue() - benda1.getValue());
        else return benda1.getValue();
    }
    
    /**
     * Returns only the first object, even on two-object levels.
     */
    public Benda getBenda() {
        return benda1;
    }
    
    public boolean isADAVIDEO() {
        return ADAVIDEO;
    }

    public void setADAVIDEO(boolean ADAVIDEO) {
        this.ADAVIDEO = ADAVIDEO;
    }
    
    public void playVideo() {
        
    }
    
    public void inputResult() {
        
    }
    
    public void onPlayAgain() {
        
    }
    
    public void onExit() {
        
    }

}
