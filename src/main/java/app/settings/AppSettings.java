/*
 * Keeps the wallpaper settings in static fields shared by all callers. They start from built-in
 * defaults that loadSettings replaces with stored values, and two name lists are built on first
 * request.
 */
package app.settings;

import app.butterfly.fly.pool.Settings;

public class AppSettings {
  /**
   * Null until the matching getter first runs; after that the getters return the same array each
   * time.
   */
  public static String[] buttonNames, backgroundNames;

  public static String fillingOptions = "crop";
  public static String imagePath = "";

  public static String backgroundOptions = "background_standard";
  public static int imageColor = 0;

  public static int objectsCount = 20;

  public static float objectsSize = 0.8f;

  public static float objectsSpeed = 1.5f;

  /**
   * Zero until loadSettings derives it from objectsSpeed; minSize and maxSize work the same way
   * from objectsSize.
   */
  public static double minSpeed = 0;

  public static double maxSpeed = 0;

  public static String moveDirection = "bubble_move_up";

  public static boolean starsEnabled = true;

  public static float minSize = 0;

  public static float maxSize = 0;

  public static int showTime = 60;

  public static int objectsTypes = -1;

  public static int backgroundTypes = 0;

  /**
   * Builds seven names, but0 to but6, on the first call only.
   */
  public static String[] getButtonNames() {
    if (buttonNames == null) {
      buttonNames = new String[7];
      buttonNames[0] = "but0";
      buttonNames[1] = "but1";
      buttonNames[2] = "but2";
      buttonNames[3] = "but3";
      buttonNames[4] = "but4";
      buttonNames[5] = "but5";
      buttonNames[6] = "but6";
    }

    return buttonNames;
  }

  /**
   * Builds fifteen names, bgr0 to bgr14, also only once.
   */
  public static String[] getBackgroundNames() {
    if (backgroundNames == null) {
      backgroundNames = new String[15];
      backgroundNames[0] = "bgr0";
      backgroundNames[1] = "bgr1";
      backgroundNames[2] = "bgr2";
      backgroundNames[3] = "bgr3";
      backgroundNames[4] = "bgr4";
      backgroundNames[5] = "bgr5";
      backgroundNames[6] = "bgr6";
      backgroundNames[7] = "bgr7";
      backgroundNames[8] = "bgr8";
      backgroundNames[9] = "bgr9";
      backgroundNames[10] = "bgr10";
      backgroundNames[11] = "bgr11";
      backgroundNames[12] = "bgr12";
      backgroundNames[13] = "bgr13";
      backgroundNames[14] = "bgr14";
    }
    return backgroundNames;
  }

  /**
   * Overwrites every field except the two name arrays, so the defaults above hold only until the
   * first call.
   */
  public static void loadSettings() {
    fillingOptions = Settings.getString("filling_options");
    backgroundOptions = Settings.getString("background_image_options");
    imageColor = Settings.getInt("image_color");
    imagePath = Settings.getString("image_path");

    objectsCount = Settings.getInt("objects_count");

    starsEnabled = Settings.getBoolean("stars_enabled");

    objectsSize = Settings.getFloat("objects_size");
    // The size range is plus or minus 0.15: a size of 0.8 gives 0.65 to 0.95.
    minSize = objectsSize - 0.15f;
    maxSize = objectsSize + 0.15f;

    objectsSpeed = Settings.getFloat("objects_speed");
    // The speed range is plus or minus 0.8, computed in float and then widened to double. A speed
    // of 1.5 gives about 0.7 to 2.3, and any speed under 0.8 gives a negative minSpeed.
    minSpeed = objectsSpeed - 0.8f;
    maxSpeed = objectsSpeed + 0.8f;
    moveDirection = Settings.getString("objects_move_direction");

    showTime = Settings.getInt("show_time");

    objectsTypes = Settings.getInt("objects_types");

    backgroundTypes = Settings.getInt("background_types");
  }
}
