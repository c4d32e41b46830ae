import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MessageScreen extends GameCanvasScreen {
   private Vector items;
   private GameCanvasScreen parent;
   public MessageList backEntry;
   public int selected;
   public static TextEditor inputField;
   public static MessageScreen instance;
   public static int margin;
   private static int top;
   public MenuItem cornerLabel;
   private boolean inputVisible;
   private static final String[] decodedStrings;

   public static MessageScreen getInstance(Object[] var0) {
      if (instance == null) {
         instance = new MessageScreen();
      }

      return instance;
   }

   public final void enter(Object[] var1) {
      this.parent = (GameCanvasScreen)var1[0];
      GameCanvasScreen.scrollY = 0;
      getInstance(new Object[0]).selected = getInstance(new Object[0]).items.size() - 1;
      this.layoutItems(new Object[0]);
      PagedMenu.getInstance(new Object[0]).selectedIndex = this.selected;
      getInstance(new Object[0]).refreshSelection(new Object[0]);
      this.inputVisible = this.getItem(new Object[]{new Integer(this.selected)}).flagged;
      this.layoutInput(new Object[0]);
      PagedMenu var2 = PagedMenu.getInstance(new Object[0]);
      String var3 = this.getItem(new Object[]{new Integer(this.selected)}).text;
      var2.setSelection(new Object[]{var3, new Integer(this.selected)});
      super.onEnter(new Object[0]);
   }

   private void layoutItems(Object[] var1) {
      int var15;
      if (LevelSelectScreen2.ready && GameScreen3.scale == 0) {
         PagedMenu var2 = PagedMenu.getInstance(new Object[0]);
         String var3 = this.getItem(new Object[]{new Integer(this.selected)}).text;
         int var4 = GameScreen3.screenWidth - (margin << 1);
         int var5 = GameScreen3.bottomY - GameScreen3.lineCount - (margin << 1);
         int var6 = this.items.size();
         var2.configure(new Object[]{var3, new Integer(var4), new Integer(var5), new Integer(var6)});
      } else {
         PagedMenu var10 = PagedMenu.getInstance(new Object[0]);
         String var11 = this.getItem(new Object[]{new Integer(this.selected)}).text;
         int var13 = GameScreen3.screenWidth - (margin << 1);
         int var14 = GameScreen3.screenHeight - GameScreen3.messageScroll - GameScreen3.lineCount - 10;
         if (LevelSelectScreen2.ready && this.parent != GameScreen.centerCamera) {
            var15 = -20;
         } else {
            var15 = 0;
         }

         int var16 = this.items.size();
         var10.configure(new Object[]{var11, new Integer(var13), new Integer(var14 + var15), new Integer(var16)});
         top = PagedMenu.getInstance(new Object[0]).originY = 10 + GameScreen3.messageScroll;
      }

   }

   public final void onPointerDragged(Object[] var1) {
      int var2 = ((Integer)var1[0]).intValue();
      int var3 = ((Integer)var1[1]).intValue();
      switch(var2) {
      case 2:
         this.parent.onEnter(new Object[0]);
         this.parent = null;
      default:
         break;
      case 10:
         MessageList var4 = this.getItem(new Object[]{new Integer(this.selected)});
         this.removeItem(new Object[]{var4});
      }

   }

   public final void onPointerPressed(Object[] var1) {
      int var2 = ((Integer)var1[0]).intValue();
      int var3 = ((Integer)var1[1]).intValue();
      String[] var4 = GameCanvasScreen.getLabelTable();
      switch(var2) {
      case 1:
         NetworkCommands.getInstance(new Object[0]).sendMessage(new Object[]{inputField.text});
         inputField.setText(new Object[]{""});
         break;
      case 2:
         this.parent.onEnter(new Object[0]);
         this.parent = null;
         break;
      case 3:
         if (!inputField.text.equals("")) {
            MessageList var5 = this.getItem(new Object[]{new Integer(this.selected)});
            String var6 = inputField.text;
            if (var6.indexOf(decodedStrings[3]) != -1) {
               var5.append(new Object[]{new StringBuffer(String.valueOf(GameMidlet.profile.label)).append(decodedStrings[0]).append(var6).toString()});
               String var7 = new StringBuffer(String.valueOf(var6)).append(" ").toString();
               int var19 = 0;
               boolean var21;
               if (var4 == null) {
                  var21 = false;
               } else {
                  var21 = true;
               }

               // the text is sent followed by every line already in the conversation
               while(true) {
                  if (var21) {
                     if (var19 >= var5.lines.size()) {
                        PacketSender.getInstance(new Object[0]).sendIntAndStringB(new Object[]{new Integer(var5.kind), var7});
                        inputField.setText(new Object[]{""});
                        return;
                     }

                     var21 = false;
                     continue;
                  }

                  String var10 = (String)var5.lines.elementAt(var19);
                  var7 = new StringBuffer(String.valueOf(var7)).append(var10).toString();
                  ++var19;
                  var21 = true;
               }
            }

            PacketSender.getInstance(new Object[0]).sendIntAndString(new Object[]{new Integer(var5.kind), var6});
            inputField.setText(new Object[]{""});
            String var11 = new StringBuffer(String.valueOf(GameMidlet.profile.label)).append(decodedStrings[2]).append(var6).toString();
            var5.append(new Object[]{var11});
         }
         break;
      case 4:
         this.parent.onEnter(new Object[0]);
         this.parent = null;
         break;
      case 5:
         Vector var20 = new Vector();
         if (this.getItem(new Object[]{new Integer(this.selected)}) != this.backEntry) {
            var20.addElement(new MenuItem(Strings.firstLabel, 10));
         }

         var20.addElement(new MenuItem(Strings.secondLabel, 2));
         ItemListView.getInstance(new Object[0]).showList(new Object[]{var20, new Integer(0)});
         break;
      case 10:
         MessageList var18 = this.getItem(new Object[]{new Integer(this.selected)});
         this.removeItem(new Object[]{var18});
      }

   }

   public final void onShow(Object[] var1) {
      String[] var2 = GameCanvasScreen.getLabelTable();
      label1: {
         if (GameScreen3.scale == 0) {
            if (LevelSelectScreen2.ready) {
               this.leftCommand = new MenuItem(Strings.secondLabel, 4);
               if (var2 != null) {
                  break label1;
               }
            }

            this.leftCommand = new MenuItem(Strings.thirdLabel, 5);
            if (var2 != null) {
               break label1;
            }
         }

         if (this.getItem(new Object[]{new Integer(this.selected)}) == this.backEntry) {
            this.leftCommand = new MenuItem(Strings.secondLabel, 4);
            if (var2 != null) {
               break label1;
            }
         }

         this.leftCommand = new MenuItem(Strings.firstLabel, 10);
      }

      if (this.backEntry == null) {
         this.backEntry = new MessageList(Strings.emptyTitle, -1, (MenuItem)null, (MenuItem)null, false);
      }
   }

   public MessageScreen() {
      String[] var1 = GameCanvasScreen.getLabelTable();
      this.items = new Vector();
      this.inputVisible = true;
      this.cornerLabel = new MenuItem(Strings.firstLabel, 10);
      if (GameScreen3.scale == 0) {
         margin = top = 10;
         if (var1 == null) {
            margin = top = GameScreen2.tickCount;
         }
      } else {
         margin = top = GameScreen2.tickCount;
      }

      inputField = new TextEditor();
      inputField.x = margin + 5;
      this.layoutInput(new Object[0]);
      inputField.setFocused(new Object[]{new Boolean(true)});
      inputField.maxLength = 40;
      this.onShow(new Object[0]);
      this.backEntry.viewHeight += 20;
      this.items.addElement(this.backEntry);
      this.selected = 0;
      this.refreshSelection(new Object[0]);
   }

   public final void layoutInput(Object[] var1) {
      if (GameScreen3.currentScreen == this) {
         this.layoutItems(new Object[0]);
         this.getItem(new Object[]{new Integer(this.selected)}).reset(new Object[0]);
      }

      inputField.y = PagedMenu.getInstance(new Object[0]).originY + PagedMenu.getInstance(new Object[0]).itemWidth - inputField.height - 6;
      inputField.width = GameScreen3.screenWidth - (PagedMenu.getInstance(new Object[0]).originX << 1) - 10;
   }

   private void refreshSelection(Object[] var1) {
      this.getItem(new Object[]{new Integer(this.selected)}).valid = false;
      this.fireCommand = this.getItem(new Object[]{new Integer(this.selected)}).primary;
      this.rightCommand = this.getItem(new Object[]{new Integer(this.selected)}).secondary;
      if (this.fireCommand != null) {
         TextEditor var2 = inputField;
         String var3 = this.getItem(new Object[]{new Integer(this.selected)}).prefix;
         var2.setText(new Object[]{var3});
      }

      this.inputVisible = this.getItem(new Object[]{new Integer(this.selected)}).flagged;
      this.getItem(new Object[]{new Integer(this.selected)}).reset(new Object[0]);
      if (GameScreen3.currentScreen == this) {
         PagedMenu var4 = PagedMenu.getInstance(new Object[0]);
         String var5 = this.getItem(new Object[]{new Integer(this.selected)}).text;
         var4.setSelection(new Object[]{var5, new Integer(this.selected)});
      }

   }

   public final void addMessage(Object[] var1) {
      int var2 = ((Integer)var1[0]).intValue();
      String var3 = (String)var1[1];
      String var4 = (String)var1[2];
      String[] var5 = GameCanvasScreen.getLabelTable();
      MessageList var6;
      label63: {
         if ((var6 = this.findItemById(new Object[]{new Integer(var2)})) == null) {
            MenuItem var10002;
            if (!var3.equals(decodedStrings[1])) {
               var10002 = new MenuItem(Strings.fourthLabel, 3);
            } else {
               var10002 = null;
            }

            MenuItem var10003;
            if (!var3.equals(decodedStrings[4])) {
               var10003 = inputField.getView(new Object[0]);
            } else {
               var10003 = null;
            }

            var6 = new MessageList(var3, var2, var10002, var10003, !var3.equals(decodedStrings[4]));
            this.addItem(new Object[]{var6});
            if (var5 != null) {
               break label63;
            }
         }

         var6.valid = true;
         if (GameScreen3.currentScreen == this) {
            this.refreshItemMarks(new Object[0]);
         }
      }

      var6.valid = true;
      var6.append(new Object[]{new StringBuffer(String.valueOf(var3)).append(decodedStrings[2]).append(var4).toString()});
      EventCounter.onMessage(new Object[]{var3, var4});
   }

   private MessageList findItemById(Object[] var1) {
      int var2 = ((Integer)var1[0]).intValue();
      String[] var3 = GameCanvasScreen.getLabelTable();
      int var4 = 0;
      boolean var5;
      if (var3 == null) {
         var5 = false;
      } else {
         var5 = true;
      }

      while(true) {
         if (var5) {
            if (var4 >= this.items.size()) {
               return null;
            }

            var5 = false;
            continue;
         }

         if (((MessageList)this.items.elementAt(var4)).kind == var2) {
            return (MessageList)this.items.elementAt(var4);
         }

         ++var4;
         var5 = true;
      }
   }

   public final MessageList getItem(Object[] var1) {
      int var2 = ((Integer)var1[0]).intValue();
      return var2 < this.items.size() ? (MessageList)this.items.elementAt(var2) : null;
   }

   public final void paint(Object[] var1) {
      Graphics var2 = (Graphics)var1[0];
      this.parent.paintOverlay(new Object[]{var2});
      GameScreen3.resetClip(new Object[0]);
      String[] var3 = GameCanvasScreen.getLabelTable();
      PagedMenu.getInstance(new Object[0]).paintPanel(new Object[]{var2});
      var2.translate(margin, top + PagedMenu.styleCode + GameScreen2.frameCounter);
      MessageList var4 = this.getItem(new Object[]{new Integer(this.selected)});
      ScrollBar.getInstance(new Object[0]).draw(new Object[]{var2, new Integer(GameScreen3.screenWidth - 50)});
      var2.setClip(0, 0, GameScreen3.screenWidth - (margin << 1), var4.viewHeight + 4);
      var2.translate(0, -MessageList.scrollPos);
      // only the lines inside the visible window are drawn
      int var5;
      if ((var5 = MessageList.scrollPos / MessageList.lineHeight) < 0) {
         var5 = 0;
      }

      int var6;
      if ((var6 = var5 + var4.viewHeight / MessageList.lineHeight + 1) > var4.lines.size()) {
         var6 = var4.lines.size();
      }

      boolean var7;
      if (var3 == null) {
         var7 = false;
      } else {
         var7 = true;
      }

      while(true) {
         if (var7) {
            if (var5 >= var6) {
               if (this.inputVisible) {
                  var2.translate(-var2.getTranslateX(), -var2.getTranslateY());
                  inputField.paint(new Object[]{var2});
               }

               if (LevelSelectScreen2.ready) {
                  LevelSelectScreen2.drawOverlay(new Object[]{var2, this.leftCommand, this.fireCommand, this.rightCommand});
                  return;
               }

               super.paint(new Object[]{var2});
               return;
            }

            var7 = false;
            continue;
         }

         Source var10000 = GameScreen3.fontTiny;
         String var8 = (String)var4.lines.elementAt(var5);
         int var10001 = 10 * GameScreen2.scale;
         int var10002 = var5 * MessageList.lineHeight + 5;
         var10000.run(new Object[]{var2, var8, new Integer(var10001), new Integer(var10002), new Integer(0)});
         ++var5;
         var7 = true;
      }
   }

   private void moveSelection(Object[] var1) {
      int var2 = ((Integer)var1[0]).intValue();
      this.getItem(new Object[]{new Integer(this.selected)}).prefix = inputField.text;
      this.selected += var2;
      if (this.selected < 0) {
         this.selected = this.items.size() - 1;
      }

      if (this.selected >= this.items.size()) {
         this.selected = 0;
      }

      this.refreshSelection(new Object[0]);
      this.getItem(new Object[]{new Integer(this.selected)}).updateScroll(new Object[0]);
      MessageList.contentHeight = MessageList.maxScroll;
   }

   public final void onTick(Object[] var1) {
      int var2 = ((Integer)var1[0]).intValue();
      if (var2 == -3) {
         this.moveSelection(new Object[]{new Integer(-1)});
      }

      if (var2 == -4) {
         this.moveSelection(new Object[]{new Integer(1)});
      }

      if (this.inputVisible) {
         inputField.onKeyPressed(new Object[]{new Integer(var2)});
      }

      super.onTick(new Object[]{new Integer(var2)});
   }

   public final void handleInput(Object[] var1) {
      String[] var3 = GameCanvasScreen.getLabelTable();
      if (LevelSelectScreen2.ready && GameScreen3.scale != 0) {
         GameScreen3.cache.updateButtonStates(new Object[]{this.leftCommand, this.fireCommand, this.rightCommand});
         if (var3 == null) {
            super.handleInput(new Object[0]);
         }
      } else {
         super.handleInput(new Object[0]);
      }

      int var4;
      if (GameScreen3.isPhoneA && (var4 = PagedMenu.getInstance(new Object[0]).countScrollSteps(new Object[0])) != 0) {
         this.moveSelection(new Object[]{new Integer(var4)});
         GameScreen3.isPhoneA = false;
      }

      MessageList var5 = this.getItem(new Object[]{new Integer(this.selected)});
      var5.timeA += 1L;
      boolean var2 = false;
      label1: {
         if (GameScreen3.keyDownStates[2]) {
            var2 = true;
            MessageList.contentHeight -= MessageList.lineHeight;
            if (var3 != null) {
               break label1;
            }
         }

         if (GameScreen3.keyDownStates[8]) {
            MessageList.contentHeight += MessageList.lineHeight;
            var2 = true;
         }
      }

      if (GameScreen3.isPhoneA) {
         GameScreen3.isPhoneA = false;
         var5.pad = MessageList.scrollPos;
         var5.hidden = true;
         var5.extra = 0;
      }

      if (var5.hidden) {
         if (GameScreen3.pointerDown) {
            if (GameScreen3.tickCounter % 3 == 0) {
               var5.spacing = GameScreen3.pointerY;
               var5.timeB = var5.timeA;
            }

            var5.extra = 0;
            if ((MessageList.contentHeight = var5.pad + GameScreen3.remainingY(new Object[0])) < 0 || MessageList.contentHeight > MessageList.maxScroll) {
               MessageList.contentHeight = var5.pad + GameScreen3.remainingY(new Object[0]) / 2;
            }

            MessageList.scrollPos = MessageList.contentHeight;
         }

         if (GameScreen3.pointerDragging) {
            // a quick, long enough drag starts a fling
            int var22 = (int)(var5.timeA - var5.timeB);
            int var23 = var5.spacing - GameScreen3.pointerY;
            if (GameUtils.abs(new Object[]{new Integer(var23)}) > 40 && var22 < 10 && MessageList.contentHeight > 0 && MessageList.contentHeight < MessageList.maxScroll) {
               var5.extra = var23 / var22 * 10;
            }

            var5.timeB = -1L;
         }
      }

      if (var2) {
         if (MessageList.contentHeight < 0) {
            MessageList.contentHeight = 0;
         }

         if (MessageList.contentHeight > MessageList.maxScroll) {
            MessageList.contentHeight = MessageList.maxScroll;
         }
      }

      label299: {
         if (var5.extra != 0) {
            if (MessageList.scrollPos < 0 || MessageList.scrollPos > MessageList.maxScroll) {
               var5.extra -= var5.extra / 4;
               MessageList.scrollPos += var5.extra / 20;
               if (var5.extra / 10 <= 1) {
                  var5.extra = 0;
               }
            }

            label300: {
               if (MessageList.scrollPos < 0) {
                  if (MessageList.scrollPos >= -var5.viewHeight / 2) {
                     break label300;
                  }

                  MessageList.scrollPos = -var5.viewHeight / 2;
                  MessageList.contentHeight = 0;
                  var5.extra = 0;
                  if (var3 != null) {
                     break label300;
                  }
               }

               if (MessageList.scrollPos > MessageList.maxScroll) {
                  if (MessageList.scrollPos > MessageList.maxScroll + var5.viewHeight / 2) {
                     MessageList.scrollPos = MessageList.maxScroll + var5.viewHeight / 2;
                     MessageList.contentHeight = MessageList.maxScroll;
                     var5.extra = 0;
                     if (var3 == null) {
                        MessageList.scrollPos += var5.extra / 10;
                     }
                  }
               } else {
                  MessageList.scrollPos += var5.extra / 10;
               }
            }

            MessageList.contentHeight = MessageList.scrollPos;
            var5.extra -= var5.extra / 10;
            if (var5.extra / 10 != 0) {
               break label299;
            }

            var5.extra = 0;
            if (var3 != null) {
               break label299;
            }
         }

         if (MessageList.scrollPos < 0) {
            MessageList.contentHeight = 0;
            if (var3 != null) {
               break label299;
            }
         }

         if (MessageList.scrollPos > MessageList.maxScroll) {
            MessageList.contentHeight = MessageList.maxScroll;
         }
      }

      // eases the scroll offset towards its target
      if (MessageList.scrollPos != MessageList.contentHeight) {
         MessageList.countA = MessageList.contentHeight - MessageList.scrollPos << 2;
         MessageList.countB += MessageList.countA;
         MessageList.scrollPos += MessageList.countB >> 4;
         MessageList.countB &= 15;
      }

      ScrollBar.getInstance(new Object[0]).updateDrag(new Object[]{new Integer(MessageList.scrollPos), new Integer(MessageList.contentHeight)});
   }

   public final void onHide(Object[] var1) {
      if (this.inputVisible) {
         inputField.update(new Object[0]);
      }

      if (this.parent != null) {
         this.parent.onHide(new Object[0]);
      }

   }

   public final void removeItem(Object[] var1) {
      MessageList var2 = (MessageList)var1[0];
      this.items.removeElement(var2);
      if (this.selected >= this.items.size()) {
         this.selected = this.items.size() - 1;
      }

      PagedMenu.getInstance(new Object[0]).selectedIndex = this.selected;
      PagedMenu var3 = PagedMenu.getInstance(new Object[0]);
      int var4 = this.items.size();
      var3.setCapacity(new Object[]{new Integer(var4)});
      this.refreshItemMarks(new Object[0]);
      this.refreshSelection(new Object[0]);
   }

   public final void selectOrAddItem(Object[] var1) {
      int var2 = ((Integer)var1[0]).intValue();
      String var3 = (String)var1[1];
      String[] var4 = GameCanvasScreen.getLabelTable();
      MessageList var7 = this.findItemById(new Object[]{new Integer(var2)});
      if (var7 == null) {
         var7 = new MessageList(var3, var2, new MenuItem(Strings.fourthLabel, 3), inputField.getView(new Object[0]), true);
         this.addItem(new Object[]{var7});
         String var8 = new StringBuffer(String.valueOf(Strings.prefixLabel)).append(var3).toString();
         var7.append(new Object[]{var8});
      }

      int var9 = 0;
      boolean var10;
      if (var4 == null) {
         var10 = false;
      } else {
         var10 = true;
      }

      while(true) {
         if (var10) {
            if (var9 >= this.items.size()) {
               this.refreshSelection(new Object[0]);
               return;
            }

            var10 = false;
            continue;
         }

         if (this.items.elementAt(var9) == var7) {
            this.selected = var9;
         }

         ++var9;
         var10 = true;
      }
   }

   public final void addItem(Object[] var1) {
      MessageList var2 = (MessageList)var1[0];
      this.items.addElement(var2);
      if (GameScreen3.currentScreen == this) {
         PagedMenu var3 = PagedMenu.getInstance(new Object[0]);
         int var4 = this.items.size();
         var3.setCapacity(new Object[]{new Integer(var4)});
         this.refreshItemMarks(new Object[0]);
      }

   }

   private void refreshItemMarks(Object[] var1) {
      String[] var2 = GameCanvasScreen.getLabelTable();
      int var3 = 0;
      boolean var4;
      if (var2 == null) {
         var4 = false;
      } else {
         var4 = true;
      }

      while(true) {
         if (var4) {
            if (var3 >= this.items.size()) {
               return;
            }

            var4 = false;
            continue;
         }

         label2: {
            if (this.getItem(new Object[]{new Integer(var3)}).valid) {
               PagedMenu var5 = PagedMenu.getInstance(new Object[0]);
               Object[] var8 = new Object[2];
               var8[1] = new Integer(var3);
               var8[0] = new Integer(4);
               var5.setItemValue(var8);
               if (var2 != null) {
                  break label2;
               }
            }

            PagedMenu var7 = PagedMenu.getInstance(new Object[0]);
            Object[] var10004 = new Object[2];
            var10004[1] = new Integer(var3);
            var10004[0] = new Integer(0);
            var7.setItemValue(var10004);
         }

         ++var3;
         var4 = true;
      }
   }

   private static char[] toXorChars(String a) {
      char[] c = a.toCharArray();
      if (c.length < 2) {
         c[0] ^= 34;
      }
      return c;
   }

   private static String decodeString9(int k, char[] a) {
      for(int i = 0; i < a.length; i++) {
         int k2 = 0;
         switch (i%7) {
         case 0: k2 = 72; break;
         case 1: k2 = 80; break;
         case 2: k2 = 48; break;
         case 3: k2 = 24; break;
         case 4: k2 = 122; break;
         case 5: k2 = 95; break;
         default: k2 = 34; break;
         }
         a[i] ^= k ^ k2;
      }
      return new String(a).intern();
   }

   // builds the string table from two length-prefixed encoded blocks
   static {
      String[] x = new String[5];
      int i = 0;
      String s = " \"\u0006I{\u0011>M`\u0002 \"";
      int n = " \"\u0006I{\u0011>M`\u0002 \"".length();
      char step = '\u0002';
      int p = -1;
      outer: while (true) {
         int key = 82;
         p++;
         String s1 = s.substring(p, p + step);
         int n0 = -1;
         while (true) {
            String decoded = decodeString9(key, toXorChars(s1));
            switch (n0) {
            case 0:
               x[i++] = decoded;
               if ((p += step) < n) {
                  step = s.charAt(p);
                  break;
               }
               decodedStrings = x;
               break outer;
            default:
               x[i++] = decoded;
               if ((p += step) < n) {
                  step = s.charAt(p);
                  continue outer;
               }
               s = "\u001eD,A\u0006bL;\u0017fT";
               n = "\u001eD,A\u0006bL;\u0017fT".length();
               step = '\u0004';
               p = -1;
               break;
            }
            key = 121;
            p++;
            s1 = s.substring(p, p + step);
            n0 = 0;
         }
      }
   }
}
