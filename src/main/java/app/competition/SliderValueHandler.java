/*
 * Handles a slider value change for one of four numeric channels. invoke takes the new value as a
 * Float and builds a four-entry map keyed 0 to 3, where the key at channelIndex holds the new
 * value. It passes that map, the index, the colour list, the slider position and onValueChange to
 * AppUtils.showColorSlider, along with the fixed values 1.0 and 50.0, then returns Unit.
 */
package app.competition;

import app.coroutines.AppUtils;
import collections.MapUtils;
import functions.Callback;
import functions.Function2;
import java.util.List;
import java.util.Map;
import lang.Pair;
import lang.Unit;

public final class SliderValueHandler implements Callback {
   public final double blueValue;
   /**
    * 0 to 2 select their own key; any other value, including negatives, is treated as key 3.
    */
   public final int channelIndex;
   public final List colors;
   public final double greenValue;
   public final Function2 onValueChange;
   public final double redValue;
   public final double sliderPosition;

   public SliderValueHandler(double redValue, double greenValue, double blueValue, List colors, double sliderPosition, Function2 onValueChange, int channelIndex) {
      this.channelIndex = channelIndex;
      this.redValue = redValue;
      this.greenValue = greenValue;
      this.blueValue = blueValue;
      this.colors = colors;
      this.sliderPosition = sliderPosition;
      this.onValueChange = onValueChange;
   }

   public Object invoke(Object input) {
      Unit unit = Unit.INSTANCE;
      // The three stored doubles fill the other three keys in the order red, green, blue, so their
      // keys shift with the index. With channelIndex 0 red sits at key 1, but with channelIndex 3
      // it sits at key 0.
      double blue = this.blueValue;
      double green = this.greenValue;
      double red = this.redValue;
      float value;
      Map values;
      // The slider value replaces the channel selected by channelIndex; the other channels keep their values.
      switch(this.channelIndex) {
      case 0:
         // input must be a boxed Float, or the cast throws. The float is widened to double, so
         // 0.5f stays exactly 0.5 while 0.1f becomes about 0.10000000149.
         value = (float)(Float)input;
         values = MapUtils.mapOf(new Pair(0, (double)value), new Pair(1, red), new Pair(2, green), new Pair(3, blue));
         AppUtils.showColorSlider(values, 0, this.colors, this.sliderPosition, (double)1.0F, (double)50.0F, this.onValueChange);
         break;
      case 1:
         value = (float)(Float)input;
         values = MapUtils.mapOf(new Pair(0, red), new Pair(1, (double)value), new Pair(2, green), new Pair(3, blue));
         AppUtils.showColorSlider(values, 1, this.colors, this.sliderPosition, (double)1.0F, (double)50.0F, this.onValueChange);
         break;
      case 2:
         value = (float)(Float)input;
         // Example: red 10, green 20, blue 30, channelIndex 2 and input 0.5f give {0=10.0, 1=20.0,
         // 2=0.5, 3=30.0}.
         values = MapUtils.mapOf(new Pair(0, red), new Pair(1, green), new Pair(2, (double)value), new Pair(3, blue));
         AppUtils.showColorSlider(values, 2, this.colors, this.sliderPosition, (double)1.0F, (double)50.0F, this.onValueChange);
         break;
      default:
         value = (float)(Float)input;
         values = MapUtils.mapOf(new Pair(0, red), new Pair(1, green), new Pair(2, blue), new Pair(3, (double)value));
         AppUtils.showColorSlider(values, 3, this.colors, this.sliderPosition, (double)1.0F, (double)50.0F, this.onValueChange);
      }

      return unit;
   }
}
