/*
 * Holds a fixed schedule of repetitions. table has 54 rows, and each row lists per-set counts
 * followed by their sum. Rows are 6, 9 or 10 entries long, so a row holds five, eight or nine
 * sets; for example, 4+3+3+2+6 = 18 in the first row. Three of the 10-entry rows are built from
 * randomCount as fields are initialized, so changing randomCount afterwards leaves those rows as
 * they are. intervalSeconds is a static 18-entry array shared by all instances.
 */
package com.seltavio.situps;

import android.content.Context;

import com.seltavio.situps.utils.SettingsPrefs;

public final class WorkoutPlan {

  /**
   * Only the constructor assigns this field, and the plan keeps it for its whole lifetime.
   */
  private Context context;

  public WorkoutPlan(Context context) {
      this.context = context;
  }

  /**
   * Of the 18 entries, 14 are 60 and 4 are 45. final fixes only the array reference, so the
   * entries themselves can still be changed.
   */
  public final static int[] intervalSeconds = new int[] { 60, 60, 60, 60, 60, 60, 60, 60, 60,
                                                        60, 60, 60, 60, 45, 45, 60, 45, 45};

  /**
   * randomCount must stay declared above table, because field initializers run in textual order.
   * The three rows that add it read this value once, at construction. Their nine sets are each
   * offset by it, so the total is randomCount * 9 plus the base sum: 2 gives 18 + 261 = 279.
   */
  public int randomCount = SettingsPrefs.getRandomCount(context);

  // Repetitions per set; the last entry of each row is the total.
  public final int[][] table = new int[][]{
          {4, 3, 3, 2, 6, 18},
          {6, 5, 4, 4, 6, 25},
          {5, 6, 7, 6, 9, 33},
          {7, 7, 7, 9, 9, 39},
          {8, 11, 9, 11, 9, 48},
          {13, 14, 11, 12, 15, 65},
          {14, 17, 12, 12, 11, 66},
          {14, 16, 18, 15, 17, 80},
          {18, 20, 15, 13, 22, 88},
          {5, 8, 6, 6, 9, 34},
          {8, 9, 7, 6, 10, 40},
          {9, 11, 10, 8, 13, 51},
          {13, 17, 12, 13, 14, 69},
          {15, 17, 13, 13, 20, 78},
          {17, 21, 16, 15, 21, 90},
          {20, 22, 17, 15, 24, 98},
          {23, 25, 19, 17, 25, 109},
          {25, 24, 22, 23, 29, 123},
          {14, 17, 12, 11, 15, 69},
          {16, 17, 14, 13, 17, 77},
          {17, 19, 15, 16, 20, 87},
          {19, 24, 20, 18, 24, 105},
          {22, 26, 23, 21, 27, 119},
          {25, 32, 24, 23, 32, 136},
          {23, 26, 22, 21, 30, 122},
          {30, 35, 24, 24, 38, 151},
          {35, 40, 32, 31, 45, 183},
          {17, 21, 18, 16, 24, 96},
          {20, 25, 19, 18, 27, 109},
          {23, 26, 20, 19, 31, 119},
          {28, 32, 25, 24, 37, 146},
          {31, 37, 31, 30, 43, 172},
          {36, 43, 34, 35, 51, 199},
          {33, 37, 32, 32, 46, 180},
          {37, 45, 38, 39, 52, 211},
          {46, 49, 46, 46, 58, 245},
          {27, 30, 24, 24, 30, 135},
          {16, 15, 19, 20, 16, 16, 15, 39, 156},
          {19, 18, 21, 22, 19, 17, 16, 45, 177},
          {41, 51, 39, 34, 53, 218},
          {28, 28, 29, 30, 22, 21, 23, 59, 240},
          {27, 26, 30, 29, 27, 26, 31, 68, 264},
          {53, 69, 45, 37, 60, 264},
          {29, 29, 34, 35, 29, 28, 32, 68, 284},
          {31, 31, 35, 37, 31, 31, 39, 76, 311},
          {37, 44, 29, 24, 58, 192},
          {22, 22, 24, 24, 20, 20, 16, 16, 66, 230},
          {randomCount + 21, randomCount + 21, randomCount + 25, randomCount + 27, randomCount + 25, randomCount + 22, randomCount + 22, randomCount + 22, randomCount + 76, randomCount * 9 + 261},
          {61, 74, 36, 37, 77, 285},
          {31,31,36,33,31,31,28,28,78,327},
          {randomCount + 34, randomCount + 34, randomCount + 46, randomCount + 43, randomCount + 35, randomCount + 35, randomCount + 28, randomCount + 27, randomCount + 89, randomCount * 9 + 371},
          {72,83,54,46,86,341},
          {35,35,44,44,38,38,30,30,92,386},
          { randomCount + 41, randomCount + 41, randomCount + 49, randomCount + 49, randomCount + 40, randomCount + 40, randomCount + 35, randomCount + 35, randomCount + 101, randomCount * 9 + 431},

  };


}
