/*
 * Builds lookup tables, indexed by enum ordinal, that map Bitmap.Config and ImageView.ScaleType
 * constants to small case numbers for switch statements. Constants that are not listed keep 0,
 * which falls to a switch's default branch.
 */
package app.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

// Ordinal lookup tables used by switches over these enums.
public abstract class EnumSwitchMaps {
   public static final int[] $SwitchMap$android$graphics$Bitmap$Config;
   public static final int[] $SwitchMap$android$widget$ImageView$ScaleType;

   static {
      int[] configMap = new int[Bitmap.Config.values().length];
      try {
         // Each assignment is wrapped on its own, so a constant missing on the running platform
         // throws NoSuchFieldError. The error is caught and that slot stays 0 instead of failing
         // class initialization.
         configMap[Bitmap.Config.ARGB_8888.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$android$graphics$Bitmap$Config = configMap;
      int[] scaleTypeMap = new int[ImageView.ScaleType.values().length];
      try {
         // For example, CENTER_CROP's ordinal slot gets 1 and FIT_END's gets 6.
         scaleTypeMap[ImageView.ScaleType.CENTER_CROP.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         scaleTypeMap[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         scaleTypeMap[ImageView.ScaleType.FIT_XY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         scaleTypeMap[ImageView.ScaleType.FIT_CENTER.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         scaleTypeMap[ImageView.ScaleType.FIT_START.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         scaleTypeMap[ImageView.ScaleType.FIT_END.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$android$widget$ImageView$ScaleType = scaleTypeMap;
   }
}
