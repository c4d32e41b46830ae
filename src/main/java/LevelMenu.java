/*
 * Message overlay that belongs to one screen and shows stage texts page by page, each message
 * wrapped into lines centered in a frame. The stage builders advance their own static counter,
 * pick the next text, usually place a marker Decoration of kind -9 and center the camera on it,
 * then pass the text to GameScreen3.hud through setMessages, which wraps it and sizes the frame
 * with layoutPage. onPageDone steps through pages and, after the last one, picks the next step
 * from Config2.mapId. When a counter reaches its text count, showResult shows the result texts and
 * sets locked; resetProgress zeroes the counters.
 */
import javax.microedition.lcdui.Graphics;

// Message overlay that pages through stage dialogue and marks the spots it talks about.
public final class LevelMenu extends GameScreen2 {

    /**
     * One entry per message; each entry holds that message's wrapped lines.
     */
    private String[][] pages;
    /**
     * Page being shown; onPageDone advances it, and the constructor and showResult set it to 0.
     */
    private int pageIndex3;
    /**
     * Frame geometry from layoutPage: top edge and height in pixels.
     */
    private int top;
    private int listHeight;
    private int margin;
    private String[][] dialogTexts;	
    private String[][] menuTexts;
    private String[][] stageTexts;	
    /**
     * Shared by every instance; while set, the frame is drawn steadily and the touch hint is
     * painted.
     */
    public static boolean active = false;	

    /**
     * Marker positions for the current stage, replaced by each builder and indexed by that
     * builder's counter.
     */
    private static short[] xs;
    private static short[] ys;		

    public static int helpStep = 0;
	private String[][] levelTexts;
	private String[][] levelTexts2;

	/**
	 * Per-builder counters, each advanced once per shown text: step for nextMessage, stageIndex
	 * for buildStageOne (map 9 in isValidKey), stageCounter for buildStageTwo (map 23),
	 * stageNumber for buildStageThree (map 25), phase for buildStageFour (map 24), counter for
	 * buildStageFive (map 57), helpStep for buildStageSix (map 13).
	 */
	private static int step = 0;
	/**
	 * Holds no entries, so nextMessage never sets a selected index and ends its sequence once step
	 * is 1.
	 */
	private static byte[] emptyBytes = {};
	/**
	 * Set by showResult; it makes isValidKey accept any key and stops the map 13 and map 24
	 * follow-ups in onPageDone.
	 */
	public static boolean locked = false;	

    private static int counter = 0;       
    private static int phase = 0;
    private static int stageCounter = 0;
    /**
     * Keys accepted by isValidKey, compared at the current counter minus one.
     */
    private static byte[] keys; 
    
    static int pending = 0;	
    public byte frame = 0;	
	String[][] texts;
	public static int stageIndex = 0;		
	public static int stageNumber = 0;	
	/**
	 * Screen the overlay belongs to; paint and handleInput do nothing while another screen is
	 * current.
	 */
	private static GameCanvasScreen currentScreen;
	private String[][] wordTexts;
	private String[][] itemTexts;

    /**
     * A new overlay starts active and unlocked on its first page; the fire command wraps this
     * instance.
     */
    public LevelMenu() {
        locked = false;
        active = true;
        margin = 10;
        pageIndex3 = 0;

        // buttons:
        fireCommand = new MenuItem("", new ByTaskWrapper(this));
        leftCommand = new MenuItem(Strings.infoLabel, new InfoOpener());
    }

    public final void onHide(Object[] a) {
    }

    public final void handleInput(Object[] a) {
        if(active) {
            super.handleInput(new Object[0]);
        }
        
        // Continues only when this overlay is active, owns the current screen and no overlay or
        // popup lies on top.
        if (!active || currentScreen != GameScreen3.currentScreen || 
        		GameScreen3.overlay != null || GameScreen3.popup != null) {
            return;
        } else {

            if(pages != null){
                // While messages are loaded, these key states are cleared each tick so they never
                // reach the screen below.
                GameScreen3.keyDownStates[8] = false;
                GameScreen3.keyDownStates[6] = false;
	            GameScreen3.keyDownStates[4] = false; 
	            GameScreen3.keyDownStates[2] = false; 
            }
            
            // while more pages are left, pointer input is swallowed
            if(pages != null) {
	                // Pointer flags are cleared on every page but the last, except on the blank
	                // page screen, so the screen below reacts only once the final page is showing.
	                if ( pageIndex3 < pages.length - 1) {
	                	if(GameScreen3.currentScreen != BlankPageScreen.getInstance(new Object[0])){
		                    GameScreen3.pointerDragging = false;
		                    GameScreen3.pointerDown = false;
		                    GameScreen3.pointerEvent = false;	                		
	                	}
	                }
            }
        }

    }
    private void layoutPage(Object[] a) {

    	// Height is the line count times pageIndex plus twice frameCounter, raised to at least two
    	// lines' worth; with pageIndex 12 and frameCounter 4, three lines give 44 and one line is
    	// raised from 20 to 32.
    	listHeight = pages[pageIndex3].length * GameScreen2.pageIndex
                + (GameScreen2.frameCounter << 1);

        if (listHeight < (GameScreen2.pageIndex << 1)
                + (GameScreen2.frameCounter << 1)) {
        	listHeight = (GameScreen2.pageIndex << 1) + 
        			(GameScreen2.frameCounter << 1);
        } 
        top = 5;
    }

    public final void paint(Object[] a) {
    	Graphics g = (Graphics) a[0];
        int y;
        int lineY;
        int summaryStart = 0;
        Source f;
        String menuTexts;
    	String[] lTable = GameCanvasScreen.getLabelTable();
        
    	if(currentScreen != GameScreen3.currentScreen || 
    			GameScreen3.overlay != null || GameScreen3.popup != null) {
            return;
        } else {
            GameScreen3.resetClip(new Object[]{});
            
            g.translate(0, GameScreen3.messageScroll);
            
	        // When inactive the frame blinks: it is drawn when tickCounter mod 20 is 3 to 19, so
	        // on 17 of every 20 ticks.
	        if (active || GameScreen3.tickCounter % 20 > 2) {
	            TextPopup.drawFrame(new Object[]{g, 
	            		new Integer(this.margin), 
	            		new Integer(this.top),
	                    new Integer(GameScreen3.screenWidth - (this.margin << 1)), 
	                    new Integer(this.listHeight), 
	                    new Integer(0xffffff), new Integer(1), 
	                    new Integer(0)});    
	            if (pages != null && pages[pageIndex3] != null) {
		            // A single line is shifted 2 pixels up.
		            if (pages[pageIndex3].length == 1)
		                summaryStart = 2;
	
		            for(int k = 0; k < pages[pageIndex3].length; ++k) {
		                f = GameScreen3.fontTiny;
		                menuTexts = pages[pageIndex3][k];
		                // Every line is centered horizontally on the frame.
		                y = margin
		                            + (GameScreen3.screenWidth - (margin << 1)) / 2;
		                // Lines are stacked around the frame's vertical middle; with top 5, height
		                // 32, pageIndex 12 and one line, the line sits at 5 + 16 - 6 + 0 - 2 = 13.
		                lineY = top
		                        + listHeight / 2
		                        - pages[pageIndex3].length * GameScreen2.pageIndex
		                        / 2 + k * GameScreen2.pageIndex - summaryStart;
		                f.run(new Object[]{g, menuTexts, new Integer(y),
		                		new Integer(lineY), new Integer(2)});
		            } // for
	
		            // Cycles 0 to 7, one step per painted page.
		            frame++;
		            if (frame >= 8)
		            	frame = 0;
			        // On the Config screen the origin is moved by its scroll and origin values; on
			        // any other screen, or when no label table exists, it is moved by the camera
			        // offset, so both shifts apply on the Config screen without a label table.
			        if(GameScreen3.currentScreen == Config.instance){
			        	g.translate(-Config.scrollX+Config.getInstance(new Object[0]).originX,-Config.scrollY2+Config.getInstance(new Object[0]).originY);
			        }
			        if(GameScreen3.currentScreen != Config.instance || lTable == null) {
			            g.translate(-Camera.getInstance(new Object[0]).cameraX, 
			            		-Camera.getInstance(new Object[0]).cameraY);
			        }
	            }
	        }
            if (active) {
                super.paint(new Object[]{g});
                // At scale 0 the hint blinks, shown when tickCounter mod 10 is 6 to 9; at larger
                // scales it is always shown, in the bold font.
                if (GameScreen3.tickCounter % 10 > 5 || GameScreen3.scale > 0) {
                    f = GameScreen3.fontSmall;
                    
                    if(GameScreen3.scale > 0){
                        f = GameScreen3.fontBold; 
                    }
                    
                    menuTexts = Strings.touchHint;
                    
                    // The hint is anchored at touch cell 1, offset by half of itemCount across and
                    // by half of lineCount minus half of pageFlag down.
                    y = GameScreen3.touchCells[1].x + GameCanvasScreen.itemCount / 2;
                    summaryStart = GameScreen3.touchCells[1].y + GameScreen3.lineCount / 2
                            - GameScreen2.pageFlag / 2;
                    f.run(new Object[]{g, menuTexts, new Integer(y), 
                    		new Integer(summaryStart),
                            new Integer(2)});
                }
            }
        }
    } 
    	                    
    public final void nextMessage(Object[] a) {
    	
        // The first call shows dialogTexts[0] and moves step to 1, so the next call clears the hud
        // and ends the sequence.
        if (step == emptyBytes.length + 1) {
            GameScreen3.hud = null;
            GameScreen3.repaintPending = false;
            return;
        }
        
        if (dialogTexts == null) {
            dialogTexts = Strings.getDialogTexts(new Object[0]);
        }
        
        // Binds the overlay to the Config screen; the text goes to the current hud, which need not
        // be this instance.
        currentScreen = Config.instance;
        active = true;
        
		if (step < emptyBytes.length) {		
			Config.getInstance(new Object[0]).selectedIndex8 = emptyBytes[step];
		}

        GameScreen3.hud.setMessages(new Object[] { dialogTexts[step++] });
    }
    
    void setMessages(Object[] a) {
    	String[] message = (String[]) a[0];
    	
        // Each message becomes one page, wrapped to the frame width minus 35 per scale unit; with
        // a 240-pixel screen, margin 10 and scale 1 that is 185 pixels.
        pages = new String[message.length][];
        
        for(int i = 0; i < pages.length; i++) {
            pages[i] = GameScreen3.fontTiny.getNames(new Object[]{message[i], 
                    new Integer(GameScreen3.screenWidth - (margin << 1)
                    - 35 * GameScreen2.scale)});
        }        
        // pageIndex3 is not reset here, so the frame is sized for whichever page is current.
        layoutPage(new Object[0]);
        active = true;
    }

    public final void buildStageOne(Object[] a){

    	if(levelTexts == null)
        	levelTexts = Strings.getLevelTexts(new Object[0]);

    	currentScreen = MapScreen2.instance;
    	
    	// Marker x positions 180, 312 and 720 are unscaled; the camera target below multiplies
    	// them by GameScreen2.scale.
    	xs = new short[3];
        xs[0] = (short) (15 * 12);	
        xs[1] = (short) (26 * 12);	
        xs[2] = (short) (60 * 12);	
        
        keys = new byte[]{};
    	
    	// The first stage leaves the camera alone; later ones center it on their marker and lock
    	// camera input, and once all three positions are used the result is shown instead.
    	if (stageIndex != 0){
    		if (stageIndex == xs.length){
	        	showResult(new Object[]{new Integer(288), new Integer(150)});
	        	return;
    		}
	        Camera.getInstance(new Object[0]).centerOn(new Object[]{new Integer(
	        		xs[stageIndex] * GameScreen2.scale), 
	        		new Integer(20 * GameScreen2.scale)});
	        Camera.inputLocked = true;
    	}
        
        Decoration decoration = new Decoration(-9, xs[stageIndex], 50, 20);
        
                Config2.displayList.addElement(decoration);
                Config2.updateEntities(new Object[]{Config2.displayList});    	
        
                // Shows this stage's text, then advances stageIndex.
                GameScreen3.hud.setMessages(new Object[]{levelTexts[stageIndex++]});
    }
    
    public final void buildStageTwo(Object[] a){

    	if(levelTexts2 == null)
        	levelTexts2 = Strings.getLevelTexts2(new Object[0]);

    	currentScreen = MapScreen2.instance;
    	
    	xs = new short[3];
        xs[0] = (short) 865;	
        xs[1] = (short) 445;	
        xs[2] = (short) 95;	
        
        keys = new byte[]{};
        
        // The first marker is not placed here; onPageDone places it at xs[0] when stageCounter is
        // 1 and the last page is reached on map 23.
        if (stageCounter != 0){
        	if (stageCounter == xs.length){
	        	showResult(new Object[]{new Integer(640), new Integer(150)});
	        	return;
        	}
    		Camera.getInstance(new Object[0]).centerOn(new Object[]{new Integer(
    				xs[stageCounter] * GameScreen2.scale), 
    				new Integer(20 * GameScreen2.scale)});	        
	        Camera.inputLocked = true;
    	
	        Decoration decoration = new Decoration(-9, xs[stageCounter], 50, 20);
	            	        
	        Config2.displayList.addElement(decoration);
	        Config2.updateEntities(new Object[]{Config2.displayList}); 
    	}
    	GameScreen3.hud.setMessages(new Object[]{levelTexts2[stageCounter++]});	
    		
   	}

    /**
     * Any key passes once locked; otherwise the key must equal keys at the current map's counter
     * minus one, and maps other than 9, 23, 25 and 57 reject every key. On map 57 after the first
     * buildStageFive call, counter is 1 and keys holds '8', so only '8' passes.
     */
    public static boolean isValidKey(Object[] a){
    	
        int key = (Integer) a[0];
       
    	if(locked)
    		return true;    	
    	
    	switch(Config2.mapId){
        
                case 9:
                         if (stageIndex - 1 < keys.length && key == keys[stageIndex - 1]){                        
                                 return true;
                         }
                         break;
                         
                case 23:
                         if (stageCounter - 1 < keys.length && 
                         		key == keys[stageCounter - 1] ){
                                 return true;                                 
                         }
                         break;
                         
                case 25:
                        if (stageNumber <= keys.length && 
                        		key == keys[stageNumber - 1]){
                                return true;
                        }
                        break;
	                        
                case 57:
                        if (counter <= keys.length && 
                        		key == keys[counter - 1]){
                                return true;
                        }
                        break;   
        }           	
    	
    	return false;
    }
    
    public final void buildStageThree(Object[] a){

    	currentScreen = (GameCanvasScreen) a[0];
    	String[] lTable = GameCanvasScreen.getLabelTable();

    	if(wordTexts == null)
        	wordTexts = Strings.getWordTexts(new Object[0]);

        if (stageNumber == 0){
        	
        	// The first call sets the single marker 12 units into the first block origin's tile.
        	xs = new short[]{(short) (MapScreen3.getInstance(new Object[0]).blockOrigins[0].x * Config2.tileSize + 12)};	// the first field
        	ys = new short[]{(short) (MapScreen3.getInstance(new Object[0]).blockOrigins[0].y * Config2.tileSize + 12)};
        	
        	keys = new byte[]{};

        }
        // The result replaces the next text when stageNumber equals the word count, except on a
        // first call while a label table exists.
        if ((stageNumber != 0 || lTable == null) && stageNumber == wordTexts.length){
        	showResult(new Object[]{new Integer(170), new Integer(150)});
        	return;
    	}
        // From the second text on, earlier markers are removed before the new one is added.
        if (stageNumber == 1){
        	removeTransientBoxes(new Object[0]);
        }

        Decoration decoration = new Decoration(-9, xs[stageNumber], 
        		ys[stageNumber], 20);
                    	        
        Config2.displayList.addElement(decoration);
        Config2.updateEntities(new Object[]{Config2.displayList});    	
        
		Camera.getInstance(new Object[0]).centerOn(new Object[]{new Integer(xs[stageNumber]
		                    * GameScreen2.scale), 
		                    new Integer(20 * GameScreen2.scale)});	

		Camera.inputLocked = true;
                
        GameScreen3.hud.setMessages(new Object[]{wordTexts[stageNumber++]});

    }
    
    private void buildStageFour(Object[] a){
        if (itemTexts == null)
            itemTexts = Strings.getItemTexts(new Object[0]);
        
        currentScreen = MapScreen3.instance;
        
        
        // Phase 0 gathers five marker positions: first block origin tile, map bottom, pending
        // point, player and map start, with 12 added to some.
        if (phase == 0){
			xs = new short[5];
			xs[0] = (short) (
					MapScreen3.getInstance(new Object[0]).blockOrigins[0].x
					* Config2.tileSize + 12
					);        			
			xs[1] = (short) (MapScreen3.mapBottom.x + 12);
			xs[2] = (short) (MapScreen3.pendingX);
			xs[3] = (short) (MapScreen3.player.x);
			xs[4] = (short) (MapScreen3.mapStart.x + 12);
						
        	ys = new short[]{(short) (MapScreen3.getInstance(new Object[0]).blockOrigins[0].y * Config2.tileSize + 12), (short) (MapScreen3.mapBottom.y + 12), (short) MapScreen3.pendingY, (short) MapScreen3.player.y, (short) (MapScreen3.mapStart.y + 12)};
      	
        }        
        // the first three messages share the first marker
		int stageID = phase;
      	// Phases 0 to 2 share marker 0, and 3 to 6 map to markers 1 to 4; later phases index by
      	// phase itself. Phase 4, for example, uses xs[2], the pending point.
      	if(phase < 3)
	        stageID = 0;
      	else if (phase == 3)
      		stageID = 1;      		
      	else if (phase == 4)
      		stageID = 2;
    	else if (phase == 5)
    		stageID = 3;         		
        else if (phase == 6)
        	stageID = 4;
          
 		// Only phases 0 to 2, 4 and 5 add a marker; phases 3 and 6 just move the camera.
 		if(phase < 3 || phase == 4 || phase == 5){
			Decoration decoration6 = new Decoration(-9, xs[stageID], ys[stageID], 20);
			Config2.displayList.addElement(decoration6);
            Config2.updateEntities(new Object[]{Config2.displayList});    	
		}	        
               
        Camera.getInstance(new Object[0]).centerOn(new Object[]{new Integer(xs[stageID] 
		                    * GameScreen2.scale), 
		                    new Integer(36 * GameScreen2.scale)});
    	
		Camera.inputLocked = true;

		GameScreen3.hud.setMessages(new Object[]{itemTexts[phase++]});
		

		// Removes the map screen's left command while the item texts run.
		MapScreen3.getInstance(new Object[0]).leftCommand = null;
	}
    
    public final void buildStageFive(Object[] a) {

    	GameCanvasScreen stackScreen = (GameCanvasScreen) a[0];
    	if (menuTexts == null)
            menuTexts = Strings.getMenuTexts(new Object[0]);

        currentScreen = stackScreen;
        
        // First call: one marker at x 204, y 135, accepted key '8', and the camera centered there
        // without scaling x.
        if(counter == 0) {
		    xs = new short[1];
		    xs[0] = (short) (192);
		        
			keys = new byte[]{'8'};
			
			Decoration decorationExit = new Decoration(-9, xs[counter] + 12, 135, 20);
			
	        Config2.displayList.addElement(decorationExit);
	        Config2.updateEntities(new Object[]{Config2.displayList}); 
	        Camera.getInstance(new Object[0]).centerOn(new Object[]{new Integer(xs[counter] 
	                             + 12), 
	                             new Integer(130 * GameScreen2.scale)});	        
        } else if (counter == menuTexts.length) {
            // Once every menu text was shown, the result replaces the next text.
            showResult(new Object[]{new Integer(180), new Integer(240)});
            return;
		}else {
            // Later calls only lock the camera before showing the next text.
            Camera.inputLocked = true;
        }
        
        GameScreen3.hud.setMessages(new Object[]{menuTexts[counter++]});
    }    

    public final void buildStageSix(Object[] a){

    	String[] lTable = GameCanvasScreen.getLabelTable();

    	if(stageTexts == null)
    	stageTexts = Strings.getStageTexts(new Object[0]);

        currentScreen = MapScreen2.instance;

        if(helpStep == 0){
	        keys = new byte[]{'8'};
        }
        // With a label table, the first call only shows stageTexts[0]; marker positions are
        // indexed by helpStep - 1, so steps 1 to 3 use entries 0 to 2.
        if (helpStep != 0 || lTable == null) {
	        if(helpStep == stageTexts.length){
	        	showResult(new Object[]{new Integer(170), new Integer(170)});
	        	return;
			} else if(helpStep < 4){
				
		        xs = new short[3];
		        xs[0] = (short) (1 * 12);	
		        xs[1] = (short) (40 * 12);	
		        xs[2] = (short) 230;	
	
		        ys = new short[3];
		        ys[0] = (short) (9 * 12 + 2);	
		        ys[1] = (short) (9 * 12 + 2);	
		        ys[2] = (short) (1 * 12);	
		        
			    Camera.getInstance(new Object[0]).centerOn(new Object[]{new Integer(xs[helpStep - 1]
			                     * GameScreen2.scale), 
			                     new Integer(ys[helpStep - 1]
			                     * GameScreen2.scale)});	
			    Camera.inputLocked = true;
			    
			    Decoration decoration = new Decoration(-9, xs[helpStep - 1], ys[helpStep - 1], 20);
			        
		        Config2.displayList.addElement(decoration);
		        Config2.updateEntities(new Object[]{Config2.displayList});    	
		        
		        // Without a label table the camera stays free even while a marker is shown.
		        if (lTable == null) {
		        	Camera.inputLocked = false;
		        }
			}  else {
				// From step 4 on, no marker is placed and the camera is released.
				Camera.inputLocked = false;
			}
        }
        		
        GameScreen3.hud.setMessages(new Object[]{stageTexts[helpStep++]});
    	
    }       

	// Removes the marker decorations (kind -9) from the entity list.
	private static void removeTransientBoxes(Object[] a) {
    	int i = 0;

    	// i steps back after a removal so the element that slid into slot i is checked too; only
    	// layer 1 entities are cast to Decoration.
    	for (i = 0; i < Config2.displayList.size(); i++) {
            Entity entity = (Entity) Config2.displayList.elementAt(i);

            if (entity.layer == 1 && ((Decoration) entity).kind == -9) {
                Config2.displayList.removeElement(entity);
                i--;
            }
        }
	}

    private void showResult(Object[] a) {
        int x= (Integer) a[0];
        int y= (Integer) a[1];
        // Restarts at page 0 so the result text begins on its first page, and locked makes
        // isValidKey accept every key.
        pageIndex3 = 0;
        locked = true;

        //show final box:
        removeTransientBoxes(new Object[0]);
        Decoration decoration = new Decoration(-9, x, 
                y, 20);
        
        Config2.displayList.addElement(decoration);
        Config2.updateEntities(new Object[]{Config2.displayList});
        Camera.getInstance(new Object[0]).centerOn(new Object[]{new Integer(x * GameScreen2.scale), 
                             new Integer(y * GameScreen2.scale)});	                                  
        Camera.inputLocked = true;
        
        String[] msg = Strings.getResultTexts(new Object[0]);
        
        GameScreen3.hud.setMessages(new Object[]{msg});
    }     

    public static void nextStage(Object[] a){
    	// Maps phase to a marker index as buildStageFour does and, while that index lies within
    	// xs, replaces the hud with a fresh overlay showing the next item text. With phase 5 and
    	// five positions, index 5 is not below 5, so nothing is built.
    	int stageID = phase;
    	if(phase < 3)
	        stageID = 0;
    	else if (phase == 3)
    		stageID = 1;
		else if (phase == 4)
			stageID = 2;    	
    	
        if(stageID < xs.length) {
            GameScreen3.hud = new LevelMenu();
            GameScreen3.hud.buildStageFour(new Object[]{});
    	}
    }
    
    public static void resetProgress(Object[] a){
        //reset counters:   
        GameScreen3.repaintPending = true;

        // Zeroes every stage counter, unlocks and deactivates the overlay, and requests a repaint.
        phase = 0;
        stageNumber = 0;
        helpStep = 0;
        stageIndex = 0;
        stageCounter = 0;
        step = 0;
        counter = 0;
        locked = false;
        active = false;
	}    
    
    // Advances to the next dialogue page, or finishes the current message.
    static void onPageDone(Object[] a) {
        LevelMenu instance = (LevelMenu) a[0];

        // Not yet on the last page: advance, reactivate and resize the frame for the new page's
        // line count.
        if(instance.pageIndex3 < (instance.pages.length - 1)) {
            ++instance.pageIndex3;
            active = true;
            instance.layoutPage(new Object[0]);

            // Map 23's first stage defers its camera move and first marker to the last page of its
            // first text.
            if(Config2.mapId == 23) {
            	if(stageCounter == 1 && instance.pageIndex3 == (instance.pages.length - 1)){
	            	Camera.getInstance(new Object[0]).centerOn(new Object[]{new Integer(xs[0]), 
	                            new Integer(20)});	                                  
	                Camera.inputLocked = true;
	            	
	            	Decoration decoration = new Decoration(-9, xs[stageCounter - 1], 50, 20);
	            	
	                Config2.displayList.addElement(decoration);
	                Config2.updateEntities(new Object[]{Config2.displayList});
            	}
            } else if(Config2.mapId == 9) {
	        	// Map 9 only recenters the camera at that point, without a marker.
	        	if(stageIndex == 1 && instance.pageIndex3 == (instance.pages.length - 1)){
	                Camera.getInstance(new Object[0]).centerOn(new Object[]{new Integer(xs[0]), 
	                                         new Integer(20)});	                                  
	                Camera.inputLocked = true;
	            }            	
            }
        }else {

            // Continues only when pageIndex3 is exactly the last page.
            if(instance.pageIndex3 != (instance.pages.length - 1)) {
            	return;
            }else {

                // The last page is done, so camera input is released before the map-specific next
                // step is chosen.
                Camera.inputLocked = false;
                
                // Map 100 only closes the overlay.
                if(100 == Config2.mapId){
	                GameScreen3.hud = null;
	                return;
                }
                
                // On the Config screen after all dialog texts, nextMessage runs again and decides
                // whether the sequence ends.
                if(GameScreen3.currentScreen == Config.instance && 
                		instance.dialogTexts != null &&
                		step == instance.dialogTexts.length){
					instance.nextMessage(new Object[0]);		
					return;
                }   

                if(Config2.mapId == 24){ 	
                    // Map 24 phases 3 to 6: old markers are cleared and a fresh overlay shows the
                    // next item text.
                    if(phase == 3 ||
                       phase == 4 || 
                       phase == 5 || 
                       phase == 6){
                       	
                        removeTransientBoxes(new Object[0]);
                        GameScreen3.hud = new LevelMenu();
                        GameScreen3.hud.buildStageFour(new Object[0]); 
                        active = true;
                        return;             		
                  	}
                    // At phase 7 the result is shown once; showResult sets locked, so this branch
                    // is not taken again.
                    if(phase == 7 && active && !locked){
                        instance.showResult(new Object[]{new Integer(470), new Integer(168)});
                    	return; 
                    }
                }
                
            	// On map 25 the hud is cleared when stageNumber is one below the word count, and
            	// this instance still resets below.
            	if(Config2.mapId == 25 && stageNumber == instance.wordTexts.length - 1) {
            		GameScreen3.hud = null;
            	}			    
                
                // Map 13 moves to the next help step unless the result has already locked it.
                if(Config2.mapId == 13){
                    instance.pageIndex3 = 0;
                    if(!locked){
                    	instance.buildStageSix(new Object[0]);
                    	return;
                    } 
                }                
                
                // Otherwise the overlay restores its top edge and goes inactive.
                instance.top = 5;
                active = false;
            }
        }
    }
}
