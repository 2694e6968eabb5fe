/*
 * Static lookup tables built once when the class loads. caseByOrdinal turns an iType constant's
 * ordinal into a fixed case number from 1 to 14, and modeMapping maps indexes 0 to 2 onto 1, 2 and
 * 3. Any ordinal or index that is never assigned keeps the default 0.
 */
package app.listeners;

import com.calravik.app.tools.iType;

import enums.EnumValues;

public abstract class ToolSwitchMap {
   /**
    * The array is sized by iType.values(), so every ordinal is a valid index. For example,
    * caseByOrdinal[iType.CROP.ordinal()] is 11 wherever CROP sits in the enum.
    */
   public static final int[] caseByOrdinal = new int[iType.values().length];
   public static final int[] modeMapping;

   static {
      // Each assignment sits in its own try, so a NoSuchFieldError for one constant leaves that
      // slot at 0 while the rest still fill.
      try {
         caseByOrdinal[iType.LAYER.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         caseByOrdinal[iType.PADDING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         caseByOrdinal[iType.RATIO.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         caseByOrdinal[iType.TEXT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         caseByOrdinal[iType.STICKER.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         caseByOrdinal[iType.GRADIENT.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         caseByOrdinal[iType.REPLACE.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         caseByOrdinal[iType.H_FLIP.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         caseByOrdinal[iType.V_FLIP.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         caseByOrdinal[iType.ROTATE.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         caseByOrdinal[iType.CROP.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         caseByOrdinal[iType.EDIT.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         caseByOrdinal[iType.COLLAGE.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         caseByOrdinal[iType.NONE.ordinal()] = 14;
      } catch (NoSuchFieldError e) {}
      // The length comes from EnumValues.values(3), and only indexes 0 to 2 are written.
      modeMapping = new int[EnumValues.values(3).length];
      try {
         modeMapping[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         modeMapping[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         modeMapping[2] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
