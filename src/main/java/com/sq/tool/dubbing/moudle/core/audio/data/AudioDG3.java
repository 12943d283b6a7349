package com.sq.tool.dubbing.moudle.core.audio.data;

// Automatic gain control: the gain rises while the peak stays below 0.9
// and falls once the scaled sample reaches 1.
public class AudioDG3 {

   private static double log9 = Math.log(9.);
   double gu, gd, max, gain;

   public AudioDG3(double s, double ta, double tr)
   {
      gu = Math.exp(log9*s/ta);
      gd = Math.exp(-log9*s/tr);
      reset();
   }

   public double process(double x)
   {
      // After ta/s rising calls the gain has grown ninefold; after tr/s clipping calls it has
      // fallen to one ninth.
      double y = gain*x;
      if (y > max) max = y;
      if (y >= 1.) {
         gain *= gd;
         max  *= gd;
      }else{
         // max only drops while clipping, so after a peak of 0.9 or more the gain stops rising
         // until reset().
         if (max < .9) gain *= gu;
      }
      return gain;
   }

   public void reset()
   {
      max = 0.;
      gain = 1.;
   }

}
