/**
 * Remaps a selection index, whose mapped values run from 0 to 7, for keys 8, 2, 6 and 4, each
 * polled through GameScreen3.consumeKey. The index is read from the shared Config and passed
 * through a fixed table for each key. It is written back only when the Config moved flag is set.
 */
final class ModeCycler implements Task {
   public final void execute(Object[] args) {
      // A null label table turns the per-key breaks off, so matching carries on after a remap and
      // later keys are still polled.
      String[] labelTable = GameCanvasScreen.getLabelTable();
      // Working copy; nothing reaches Config until the write-back at the end.
      int index = Config.getInstance(new Object[0]).selectedIndex8;
      // With a label table loaded, each key remaps the index at most once and later keys are skipped.
      keys: {
         // Key 8 table with a label table loaded: 0 to 5, 1 to 4, 3 to 6, 2 to 7, 4 to 7; any
         // other index, such as 5, is left as it is.
         if(GameScreen3.consumeKey(new Object[]{new Integer(8)})) {
            key8: {
               if(index == 0) {
                  index = 5;
                  if(labelTable != null) {
                     break key8;
                  }
               }

               if(index == 1) {
                  index = 4;
                  if(labelTable != null) {
                     break key8;
                  }
               }

               if(index == 3) {
                  index = 6;
                  if(labelTable != null) {
                     break key8;
                  }
               }

               if(index == 2) {
                  index = 7;
                  if(labelTable != null) {
                     break key8;
                  }
               }

               if(index == 4) {
                  index = 7;
               }
            }

            // Set whenever the key was consumed, even when no table entry matched and the index is
            // unchanged.
            Config.getInstance(new Object[0]).moved = true;
            if(labelTable != null) {
               break keys;
            }
         }

         // Key 2 table: 4 to 1, 5 to 0, 6 to 3, 7 to 4, 3 to 0; for example, the 5 that key 8
         // gives from 0 returns to 0.
         if(GameScreen3.consumeKey(new Object[]{new Integer(2)})) {
            key2: {
               if(index == 4) {
                  index = 1;
                  if(labelTable != null) {
                     break key2;
                  }
               }

               if(index == 5) {
                  index = 0;
                  if(labelTable != null) {
                     break key2;
                  }
               }

               if(index == 6) {
                  index = 3;
                  if(labelTable != null) {
                     break key2;
                  }
               }

               if(index == 7) {
                  index = 4;
                  if(labelTable != null) {
                     break key2;
                  }
               }

               if(index == 3) {
                  index = 0;
               }
            }

            Config.getInstance(new Object[0]).moved = true;
            if(labelTable != null) {
               break keys;
            }
         }

         // Key 6 table: 0 to 3, 1 to 2, 3 to 4, 4 to 2, 6 to 7, 5 to 3.
         if(GameScreen3.consumeKey(new Object[]{new Integer(6)})) {
            key6: {
               if(index == 0) {
                  index = 3;
                  if(labelTable != null) {
                     break key6;
                  }
               }

               if(index == 1) {
                  index = 2;
                  if(labelTable != null) {
                     break key6;
                  }
               }

               if(index == 3) {
                  index = 4;
                  if(labelTable != null) {
                     break key6;
                  }
               }

               if(index == 4) {
                  index = 2;
                  if(labelTable != null) {
                     break key6;
                  }
               }

               if(index == 6) {
                  index = 7;
                  if(labelTable != null) {
                     break key6;
                  }
               }

               if(index == 5) {
                  index = 3;
               }
            }

            Config.getInstance(new Object[0]).moved = true;
            if(labelTable != null) {
               break keys;
            }
         }

         // Key 4 table: 1 to 3, 2 to 1, 3 to 0, 6 to 5, 7 to 6, 4 to 3; as the last key it needs
         // no break out of keys.
         if(GameScreen3.consumeKey(new Object[]{new Integer(4)})) {
            key4: {
               if(index == 1) {
                  index = 3;
                  if(labelTable != null) {
                     break key4;
                  }
               }

               if(index == 2) {
                  index = 1;
                  if(labelTable != null) {
                     break key4;
                  }
               }

               if(index == 3) {
                  index = 0;
                  if(labelTable != null) {
                     break key4;
                  }
               }

               if(index == 6) {
                  index = 5;
                  if(labelTable != null) {
                     break key4;
                  }
               }

               if(index == 7) {
                  index = 6;
                  if(labelTable != null) {
                     break key4;
                  }
               }

               if(index == 4) {
                  index = 3;
               }
            }

            Config.getInstance(new Object[0]).moved = true;
         }
      }

      // This method only sets the flag and never clears it, so if the flag is already true on
      // entry the index is stored even when no key was consumed.
      if(Config.getInstance(new Object[0]).moved) {
         Config.getInstance(new Object[0]).selectedIndex8 = index;
      }

   }
}
